/*
 * Runs the account-opening flow inside a navigation-hosted activity. onCreate starts the ping and
 * auto-logout timers and shows the top-bar parts. onStart reads the opening type from the
 * launching intent, passes it to the type-selection fragment if that fragment is current, and
 * wires the toolbar up arrow to the back handling. goToConfirmation hands the currency and type to
 * the confirmation screen as arguments. Back presses from the selection or confirmation screens
 * leave the flow, and checkIsFin4GoodEligible reveals the Fin4Good option only when the
 * eligibility response lists it.
 */
package lu.cyvanex.spm.core.activities.modules.openingaccount

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.OverlapActivityType
import lu.cyvanex.spm.data.domain.authentication.orely.App2AppState
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.services.RetrofitClient
import lu.cyvanex.spm.data.services.customerprofiles.CustomerProfileApi
import lu.cyvanex.spm.data.utils.OpeningType

class OpenAccountActivity : OverlapActivityType() {

	companion object {
		const val OPENING_TYPE = "OPENING_TYPE"
		const val CHOSEN_CURRENCY = "CHOSEN_CURRENCY"
		const val COME_FROM_SYNTHESIS = "COME_FROM_SYNTHESIS"
	}

	/**
	 * Holds the enum ordinal rather than the OpeningType itself; it is re-read from the intent on
	 * every onStart and defaults to ACCOUNT.
	 */
	private var openingType : Int = OpeningType.ACCOUNT.ordinal
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		launchPingTimer()
		launchAutoLogoutTimer(this)
		showCenterContainer()
		showRightContainer()
		showLogOutButton()
		showRacineDropDown()
	}

	override fun onResume() {
		super.onResume()
		if (topMenu != null) {
			// Rebuilds the contracts dropdown from the current context and then disables it, so it
			// stays visible but cannot be used in this flow.
			topMenu?.setUpPrimaryContractsDropdown(getSPMContext())
			topMenu?.disabledPrimaryContractsSpinner()
		}
	}


	override fun onStart() {
		super.onStart()
		hideSystemButtons()
		registerOnDashboardReady()

		openingType = intent.getIntExtra(OPENING_TYPE, OpeningType.ACCOUNT.ordinal)
		if (getCurrentFragment() is OpenAccountTypeSelectionFragment) {
			val currentFragment = getCurrentFragment() as? OpenAccountTypeSelectionFragment
			// The card selection is set before the change listener is attached, and screen
			// tracking is sent with the same type.
			currentFragment?.accountTypeCardView?.setSelectedAccountType(intent.getIntExtra(OPENING_TYPE, 0))
			(currentFragment as OpenAccountTypeSelectionFragment).accountTypeChangeListener()
			(currentFragment as OpenAccountTypeSelectionFragment).trackScreenState(openingType)
		}
		val appBarConfiguration = AppBarConfiguration
			.Builder()
			.build()
		// Without a navController the toolbar setup below is skipped entirely.
		val navController = navController ?: return
		NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
		// Routes the up arrow through onBackPressed so it gets the same exit handling as the
		// system back button.
		getMainToolbar()?.setNavigationOnClickListener { onBackPressed() }
	}
	/**
	 * For example, goToConfirmation(SAVINGS, "EUR") stores "EUR" under CHOSEN_CURRENCY and
	 * SAVINGS.ordinal under OPENING_TYPE, which the confirmation fragment reads in onCreate; the
	 * action starts from the saving form destination.
	 */
	fun goToConfirmation(openingType: OpeningType, currency: String) {
		val args = Bundle()
		args.putString(CHOSEN_CURRENCY, currency)
		args.putInt(OPENING_TYPE, openingType.ordinal)
		navController?.navigate(R.id.action_openingAccountSavingFormFragment_to_openingAccountConfirmationFragmentImpl, args)
		initToolBarFixedSize()
	}

	override fun onBackPressed() {
		// Confirmation exits to the dashboard and type selection exits to the accounts list, and
		// both finish the activity; other screens pop normally.
		if (getCurrentFragment() is OpenAccountConfirmationFragment) {
			navController?.navigate(R.id.action_openingAccountConfirmationFragmentImpl_to_nav_dashboard)
			finish()
		} else if (getCurrentFragment() is OpenAccountTypeSelectionFragment) {
			navController?.navigate(R.id.action_openingAccountTypeSelectionFragmentImpl_to_nav_mes_comptes)
			finish()
		} else
			super.onBackPressed()
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)

		when (resultCode) {
			Activity.RESULT_OK -> {
				// For request 101 with OK, the shared bus state is set to EXECUTE whenever data is
				// present, and the loader is hidden only for SEND_NEW_ACCOUNT, otherwise it stays
				// shown.
				if (requestCode == 101) {
					showLoader()
					data?.let {
						val value = it.getStringExtra("BUS_CONSTANT_ARG")
						SPMMainModelBusLine.getInstance().app2AppState = App2AppState.EXECUTE
						when (value) {
							"SEND_NEW_ACCOUNT" -> {
								hideLoader()
							}
						}
					}
				}
			}
			Activity.RESULT_CANCELED -> {
				// A cancelled result never shows the loader or changes the bus state; it only
				// hides the loader for SEND_NEW_ACCOUNT.
				if (requestCode == 101) {
					data?.let {
						val value = it.getStringExtra("BUS_CONSTANT_ARG")
						when (value) {
							"SEND_NEW_ACCOUNT" -> {
								hideLoader()
							}
						}
					}
				}
			}
		}
	}

	fun checkIsFin4GoodEligible() {
		// A hard cast, so this must only be called while the selection fragment is current.
		val currentFragment = getCurrentFragment() as OpenAccountTypeSelectionFragment
		// Hidden first so that a null or empty list, or a failed request, leaves the option
		// hidden.
		currentFragment.setFin4GoodVisible(false)
		val service = RetrofitClient.buildCustomerProfileApi(this.spmContext, CustomerProfileApi::class.java).getEligibility()
		RetrofitClient.call(service, { response ->
			val functionalityList = response.functionalityList
			if (functionalityList.isNullOrEmpty().not()) {
				response.functionalityList?.forEach {
					// Exact, case-sensitive match on the functionality name.
					if (it.name.equals("FIN_4_GOOD")) {
						// Looked up again because the callback runs later; skipped when the
						// selection fragment is no longer current.
						val currentFragment = getCurrentFragment() as? OpenAccountTypeSelectionFragment
						currentFragment?.setFin4GoodVisible(true)
					}
				}
			}
		}, {
			// Errors are ignored; the Fin4Good option simply stays hidden
		})
	}

}
