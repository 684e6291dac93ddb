/*
 * Pager adapter that shows one NotificationsSliderCard fragment per account, built from the
 * account list and the notification preferences. refreshCards throws away every card and builds
 * new ones. getItemPosition then reports the old fragments as gone, so the pager rebuilds its
 * pages after notifyDataSetChanged.
 */
package lu.cyvanex.spm.core.activities.modules.notifications.adapter

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import lu.cyvanex.spm.core.activities.modules.notifications.util.NotificationsSliderCard
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount
import lu.cyvanex.spm.data.domain.notifications.SPMNotificationsPreferences

class NotificationsSliderPageAdapter(fragment: Fragment, accounts: ArrayList<SPMAccount>, notificationsPreferences: SPMNotificationsPreferences) :
        FragmentStatePagerAdapter(fragment.childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var accounts = ArrayList<SPMAccount>()
    private var notificationsPreferences: SPMNotificationsPreferences
    private val notificationsSliderCardList: ArrayList<NotificationsSliderCard> = ArrayList()

    /**
     * The init block builds the first set of cards from the constructor arguments, so the adapter
     * has pages before it is attached to a pager.
     */
    init {
        this.accounts = accounts
        this.notificationsPreferences = notificationsPreferences
        refreshCards(this.accounts, this.notificationsPreferences)
    }

    /**
     * Cards follow the order of accounts, and all of them share the same preferences object. An
     * empty list leaves the adapter with zero pages.
     */
    fun refreshCards(accounts: ArrayList<SPMAccount>, notificationsPreferences: SPMNotificationsPreferences?) {
        this.accounts = accounts
        notificationsSliderCardList.clear()
        for(account in accounts) {
            val card = NotificationsSliderCard()
            card.setAccount(account)
            card.setNotificationsPreferences(notificationsPreferences)
            notificationsSliderCardList.add(card)
        }
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment {
        // A position outside 0 until size gives null, and the !! then throws a
        // NullPointerException.
        val notificationFragment = if(position >= 0 && position < notificationsSliderCardList.size) notificationsSliderCardList[position] else null
        return notificationFragment!!
    }

    override fun getCount() = notificationsSliderCardList.size

    override fun getItemPosition(`object`: Any): Int {
        // Fragments made before the last refreshCards call are no longer in the list, so indexOf
        // returns -1. POSITION_NONE then makes the pager destroy and recreate that page.
        val indexOfObject = notificationsSliderCardList.indexOf(`object` as NotificationsSliderCard?)
        return if(indexOfObject < 0) {
            POSITION_NONE
        } else {
            indexOfObject
        }
    }

    /**
     * Returning null means the adapter saves no fragment state. After a restore, pages come only
     * from the current card list.
     */
    override fun saveState(): Parcelable? {
        return null
    }


}
