/*
 * Hosts the credit card discovery flow and checks card subscription eligibility when created,
 * storing the result on the shared SPMMainModelBusLine instance. onCreate starts the timers and
 * header controls and shows a loader that either eligibility callback hides. onStart reads the
 * "selectedMovements" and "comeFromWidget" extras and binds the action bar to navController, and
 * onStop undoes the dashboard-ready registration made in onStart. A back press from the selection
 * or result fragment navigates to another destination and finishes the activity.
 */
package lu.cyvanex.spm.core.activities.modules.discovercreditcards

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.OverlapActivityType
import lu.cyvanex.spm.core.activities.modules.GenericSuccessErrorFragment
import lu.cyvanex.spm.core.utils.Constants
import lu.cyvanex.spm.data.controllers.modules.subscription_card.CardSubscriptionEligibilityController
import lu.cyvanex.spm.data.domain.authentication.orely.App2AppState
import lu.cyvanex.spm.data.models.SPMMainModelBusLine

class DiscoverCreditCardsActivity : OverlapActivityType() {
    var controller: CardSubscriptionEligibilityController? = null

    /**
     * Both values are read again from the launching intent on every onStart and are passed on to
     * the accounts destination when the user leaves the selection fragment.
     */
    var comeFromWidget = false
    var selectedMovements: String? = null
    var selectedCardType: Constants.CardType = Constants.CardType.ALL_CARDS

    companion object {
        const val CREDIT_CARD_TYPE = "CREDIT_CARD_TYPE"
    }

    override fun onResume() {
        super.onResume()

        // The primary contract dropdown is filled and then disabled, so it shows the current
        // contract but cannot be changed on this screen.
        if (topMenu != null) {
            topMenu!!.setUpPrimaryContractsDropdown(getSPMContext())
        }

        if (topMenu != null) {
            topMenu!!.disabledPrimaryContractsSpinner()
        }

        // The success or error result screen is drawn without the overlap top, while every other
        // fragment gets the toolbar with it.
        if (getCurrentFragment() is GenericSuccessErrorFragment) {
            removeOverlapTop()
        } else {
            initToolbarWithOverlapTop()
        }
    }

    override fun onBackPressed() {
        if (getCurrentFragment() is DiscoverCreditCardSelectionFragment) {
            val bundle = Bundle()
            bundle.putBoolean("comeFromWidget", comeFromWidget)
            bundle.putString("selectedMovements", selectedMovements)
            navController?.navigate(
                R.id.action_discoverCreditCardSelectionFragment_to_nav_mes_comptes, bundle
            )
            // The activity finishes right after navigating, so it closes instead of staying under
            // the new destination.
            finish()
        } else if (getCurrentFragment() is GenericSuccessErrorFragment) {
            navController?.navigate(
                R.id.action_genericSuccessErrorFragment_to_nav_dashboard
            )
            finish()
        } else {
            super.onBackPressed()
        }
    }

    fun refreshOnPrimaryContractChange() {
        // empty
    }

    override fun onStart() {
        super.onStart()
        registerOnDashboardReady()
        selectedMovements = intent.getStringExtra("selectedMovements")
        comeFromWidget = intent.getBooleanExtra("comeFromWidget", false)
        val appBarConfiguration = AppBarConfiguration.Builder().build()
        // If navController is null, onStart returns here, which also skips attaching the toolbar's
        // navigation click listener.
        NavigationUI.setupActionBarWithNavController(
            this@DiscoverCreditCardsActivity,
            navController ?: return,
            appBarConfiguration
        )
        getMainToolbar()?.setNavigationOnClickListener { onBackPressed() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        launchPingTimer()
        launchAutoLogoutTimer(this)

        showCenterContainer()
        showRightContainer()
        showLogOutButton()
        showRacineDropDown()
        controller = CardSubscriptionEligibilityController(this)
        showLoader()
        // A failed request counts as not eligible, and both paths hide the loader shown just
        // before.
        controller?.isCardSubscriptionEligible(
            {
                SPMMainModelBusLine.instance.isSubscriptionEligible = it.eligible
                hideLoader()
            },
            {
                SPMMainModelBusLine.instance.isSubscriptionEligible = false
                hideLoader()
            }
        )
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            // For request 101, an OK result with data sets app2AppState to EXECUTE, but the loader
            // is hidden only when the argument is "SEND_NEW_CARD".
            if (requestCode == 101) {
                showLoader()
                if (data != null) {
                    val busLineArgument: String? = data?.getStringExtra("BUS_CONSTANT_ARG")
                    SPMMainModelBusLine.instance.app2AppState = App2AppState.EXECUTE

                    if (busLineArgument == "SEND_NEW_CARD") {
                        hideLoader()
                    }
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // A cancelled request 101 leaves app2AppState unchanged and only hides the loader for
            // "SEND_NEW_CARD".
            if (requestCode == 101) {
                if (data != null) {
                    val busLineArgument = data?.getStringExtra("BUS_CONSTANT_ARG")
                    if (busLineArgument == "SEND_NEW_CARD") {
                        hideLoader()
                    }
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        unRegisterToDashboardReady()
    }
}
