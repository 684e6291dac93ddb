/*
 * Shows one account as a carousel card with its label, formatted online balance, IBAN and icon,
 * and colors the balance by its sign. The init block inflates the layout behind a skeleton
 * placeholder. It then fills the card through updateCardView, which hides the skeleton once every
 * field is set. The icon comes from the express-view dashboard configuration and falls back to a
 * default drawable. A long press on the icon navigates to the icon chooser and passes the account
 * and the icon id saved in shared preferences.
 */
package lu.cyvanex.spm.core.utils.cardView.carousel.account

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

import java.io.Serializable
import java.math.BigDecimal

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.modules.dashboard.DashboardActivity
import lu.cyvanex.spm.core.utils.SPMUtils
import lu.cyvanex.spm.core.utils.UI.skeleton.CustomSkeletonWithMarginDelegate
import lu.cyvanex.spm.core.utils.UI.skeleton.SkeletonConstraintLayout
import lu.cyvanex.spm.core.utils.application.SharedPreferences.SPMSharedPreferencesSingleton
import lu.cyvanex.spm.core.utils.application.activities.SPMActivity
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.core.utils.helpers.accountIconHelper.AccountIconsHelper
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAmount
import lu.cyvanex.spm.data.domain.expressview.SPMDashboardConfigItem
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.utils.context.SPMContext
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter

class AccountCarouselCardViewLayout
@JvmOverloads
constructor(
    context: Context,
    account: SPMAccount,
    activity: SPMActivity,
    spmContext: SPMContext,
    onClickListener: View.OnClickListener?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CardViewLayout(null, context, onClickListener, attrs, defStyleAttr) {
    // This placeholder instance is replaced by the inflated layout in init, and every later lookup
    // goes through the inflated one.
    private var cView:SkeletonConstraintLayout = SkeletonConstraintLayout(context)
    // These are assigned in init before updateCardView runs, so they are set before any method
    // reads them.
    private lateinit var activity:SPMActivity
    private lateinit var spmContext:SPMContext
    private lateinit var account:SPMAccount
    init{
        gradientType = CardViewLayout.GRADIENT_NONE
        leftViewVisibility = true
        cardViewState = CardViewLayout.ENABLE
        this.activity = activity
        this.spmContext = spmContext
        this.account = account

        // The layout is inflated without being attached, so the result is its root and can be
        // cast, and it is added with addView below.
        cView = LayoutInflater.from(context).inflate(R.layout.account_carousel_cardview, this, false) as SkeletonConstraintLayout
        cView.setSkeletonDelegate(CustomSkeletonWithMarginDelegate(cView, 3))
        // The skeleton stays visible until updateCardView finishes filling the fields.
        cView.showSkeleton()
        val constraintSet = ConstraintSet()
        this.addView(cView)
        constraintSet.match(cView, this)
        updateCardView(account)
        // The handler returns false, so the long click is not reported as consumed.
        cView.findViewById<ImageView>(R.id.icon_account).setOnLongClickListener {
            loadingChooseIconFragment()
            false
        }
    }

    // The account field is left unchanged here, so the icon chooser and the preference key keep
    // using the constructor's account.
    fun updateCardView(account:SPMAccount){
        findViewById<TextView>(R.id.title_account).text = account.label
        findViewById<TextView>(R.id.amount_account).text = AmountFormatter.formatAmountForLocale(account.mntOnlineBalance)
        findViewById<TextView>(R.id.iban_account).text = account.ibanAccount
        cView.findViewById<ImageView>(R.id.icon_account).setBackgroundResource(getIconFromExpressView(account))

        val amount:SPMAmount = account.mntOnlineBalance
        settingColorForAmount(amount)
        cView.hideSkeleton()
    }

    // A null number leaves the text color as it was. Zero counts as positive, so 0.00 gets the
    // positive color and -0.01 gets the negative one.
    private fun settingColorForAmount(amount: SPMAmount){
        if(amount.number != null){
            if(amount.number!! >= BigDecimal.ZERO){
                findViewById<TextView>(R.id.amount_account).setTextColor(ContextCompat.getColor(context, R.color.amount_positive_color))
            }else{
                findViewById<TextView>(R.id.amount_account).setTextColor(ContextCompat.getColor(context, R.color.amount_negative_color))
            }
        }
    }

    private fun getIconFromExpressView(account:SPMAccount):Int{
        val viewAccounts = SPMMainModelBusLine.getInstance().expressViewModel
            ?.dashboardConfig
            ?.getDashboardPreferencesForPrimCtr()

        var dashboardAccount:SPMDashboardConfigItem? = null

        //Retrieve Icon name from expressViewModel
        if(viewAccounts != null) {
            for (accounts in viewAccounts) {
                // An account with a non-empty credit card reference never gets a dashboard entry,
                // so it gets the default icon.
                if(account.creditCardReference == null || account.creditCardReference.isEmpty()){
                    for(viewAccount in accounts.viewAccounts){
                        // References are compared after stripping control characters and spaces at
                        // both ends, ignoring case, so " ab12 " matches "AB12". The loop does not
                        // stop at a match, so the last matching entry wins.
                        if(viewAccount.accountReference.trim { it <= ' ' }.equals(account.reference.trim { it <= ' ' }, ignoreCase = true)){
                            dashboardAccount = viewAccount
                        }
                    }
                }
            }
        }

        //Retrieve iconId, defaut if no icon is retrieve from ExpressViewModel
        var result = R.drawable.defaut
        if(dashboardAccount != null){
            //Convert {@iconName} into {@iconId}
            result = AccountIconsHelper.getInstance().getIconId(dashboardAccount.iconPicture)

            //Verify Icon exists
            try{
                // The drawable is loaded only to check that it exists. If the id resolves to no
                // drawable, the exception switches the icon back to the default.
                context.getDrawable(result)
            }catch (e: Resources.NotFoundException){
                result = R.drawable.defaut
            }
        }

        return result
    }

    // The activity must be a DashboardActivity, or the casts below throw.
    private fun loadingChooseIconFragment(){
        val bundle = Bundle()
        bundle.putBoolean("expressView", false)
        bundle.putSerializable("listener", null)
        bundle.putSerializable("account", account as Serializable)

        val iconPreference = getIconFromPreferences()

        // The value -1 means that no icon is stored, and in that case the default drawable is
        // sent.
        if(iconPreference != -1){
            bundle.putInt("iconId", iconPreference)
        }else{
            bundle.putInt("iconId", R.drawable.defaut)
        }

        (activity as DashboardActivity).comeFromChooseAccount = true

        val destination = R.id.action_nav_dashboard_to_ChooseAccountIcon
        (activity as DashboardActivity).navController?.navigate(destination, bundle)
    }

    // The key is SPMUtils.sha256 of the IBAN and the user id, so each account of each user has its
    // own entry. A missing or empty value returns -1.
    private fun getIconFromPreferences():Int{
        val iconId = SPMSharedPreferencesSingleton.getInstance().getStringValue(
            context,
            SPMUtils.sha256("ACCOUNT_ICON_"+account.ibanAccount+"_"+spmContext.model.user.userId)
        )

        return if(iconId != null && iconId.isNotEmpty()){
            iconId.toInt()
        }else{
            -1
        }
    }
}
