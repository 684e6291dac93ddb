/*
 * Reacts to paging in the card header by finding the account for the new page, showing its trimmed
 * label as the title and showing or hiding the drawer activity's tab layout. It then forwards the
 * position to changeSelectedCardSlider. Pages past the end of the current family's account list
 * get a synthetic discover-cards account.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis.details.cards

import android.widget.TextView
import androidx.viewpager.widget.ViewPager

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount

/**
 * Updates the card header when a card page is selected
 */
class HeaderPageChangeListener(private val cardMovement: CardMovement,
                                private val cardTitle: TextView?) : ViewPager.OnPageChangeListener {

    /**
     * Only page selection matters here; scroll progress and scroll state are ignored.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageSelected(position: Int) {
        var accountSelected: SPMAccount? = SPMAccount()
        // With no family or account list the limit is 0, so every position takes the discover
        // branch. With 3 accounts, positions 0 to 2 are cards and position 3 is the discover page.
        if (position >= cardMovement.currentFamily?.accountList?.size ?: 0) {
            // TAB ACTION CARDS DISCOVER
            accountSelected?.type = "discover_cards"
            accountSelected?.label = cardMovement.resources?.getString(R.string.creditCard_discover_cards_discover_label)
            // This cast throws if the host activity is not a DrawerActivity.
            val mDrawerActivity = cardMovement.activity as DrawerActivity
            mDrawerActivity.hideTabLayout()
        } else {
            // CARDS TAB ACTIONS
            accountSelected = cardMovement.currentFamily?.accountList?.get(position)
            val mDrawerActivity = cardMovement.activity as DrawerActivity
            mDrawerActivity.showTabLayout()
        }

        // Update the card name
        cardTitle?.let {

            // A null account or label sets the title text to null.
            it.text = accountSelected?.label?.trim()
        }

        // Update the view accorded to the card selected
        cardMovement.changeSelectedCardSlider(position)

    }
}
