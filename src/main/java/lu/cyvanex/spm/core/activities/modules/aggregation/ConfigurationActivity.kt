/*
 * Reads the entry flags and connection data from the launching intent, uses the shared aggregation
 * model's connection when none was passed, and for three of the entry paths jumps straight to the
 * bank configuration screen. Each start restarts the ping and auto-logout timers, and each resume
 * resets the top bar. Loader calls are posted to the UI thread, so callers on any thread can use
 * them. Back presses pick a destination from the visible fragment and the entry flags, and may
 * finish the activity.
 */
package lu.cyvanex.spm.core.activities.modules.aggregation

import android.os.Bundle
import lu.cyvanex.spm.core.NavGraphAggConfigurationDirections
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.OverlapActivityType
import lu.cyvanex.spm.data.controllers.modules.aggregation.AddBankController
import lu.cyvanex.spm.data.controllers.modules.aggregation.ConfigurationController
import lu.cyvanex.spm.data.domain.aggregation.ConnectionData
import lu.cyvanex.spm.data.domain.aggregation.ConnectionPermissionStatus
import lu.cyvanex.spm.data.models.SPMMainModelBusLine

class ConfigurationActivity : OverlapActivityType() {

	// controller
	var addBankController: AddBankController = AddBankController()
	/**
	 * Fragments reach these controllers through their activity reference. For example, the bank
	 * fragment calls addBankController to fetch accounts.
	 */
	var configurationController: ConfigurationController = ConfigurationController()

	// variables
	var isComeFromSynthesis = false
	/**
	 * Each flag is false when its extra is absent. Together they choose the first screen in
	 * onCreate and the back-press target.
	 */
	var isComeFromSettings = false
	var isSettingsAddAccount = false
	var isSettingsAddBank = false
	var isSettingsError = false

	private var bankConnection: ConnectionData? = null
	private var connectionId: String? = null
	private var permissionStatus: ConnectionPermissionStatus? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		isComeFromSynthesis = intent.getBooleanExtra("isComeFromSynthesis", false)
		isComeFromSettings = intent.getBooleanExtra("isComeFromSettings", false)
		isSettingsAddAccount = intent.getBooleanExtra("isSettingsAddAccount", false)
		isSettingsAddBank = intent.getBooleanExtra("isSettingsAddBank", false)
		isSettingsError = intent.getBooleanExtra("isSettingsError", false)

		bankConnection = intent.getParcelableExtra("bankConnection")
		connectionId = intent.getStringExtra("connectionId")
		permissionStatus = intent.getParcelableExtra("permissionStatus")

		// When no parcelable connection was sent, the one last stored in the shared aggregation
		// model is used. That value may itself be null.
		if (bankConnection == null) {
			bankConnection = SPMMainModelBusLine.instance.aggregationModel.currentConnectionData
		}

		// Only these three flags skip the graph's start screen. For example,
		// isComeFromSettings=true with isSettingsAddBank=true navigates nowhere here.
		if (isComeFromSynthesis || isSettingsAddAccount || isSettingsError) {
			val action = NavGraphAggConfigurationDirections.actionGlobalConfigurationBankFragment()
			action.bankConnection = bankConnection
			action.connectionId = connectionId
			action.permissionStatus = permissionStatus
			action.isComeFromSynthesis = isComeFromSynthesis
			action.isComeFromSettings = isComeFromSettings
			// If navController is null, no navigation happens and the start screen stays.
			navController?.navigate(action)
		}
	}

	/**
	 * CYCLE OF LIFE
	 */
	override fun onStart() {
		super.onStart()

		// These timers run on every onStart, so they are relaunched each time the activity comes
		// back to the foreground.
		launchPingTimer()
		launchAutoLogoutTimer(this)
	}

	override fun onResume() {
		super.onResume()

		refreshTopBar(
			isBackVisible = false,
			isAggregationCancelVisible = false, isCancelRightButtonVisible = false, titleText = resources.getString(R.string.aggregation_settings_button_main_label),
			isRootSpinnerVisible = false
		)
	}

	/**
	 * LOADER
	 */
	override fun hideLoader() {
		// Wrapping the call lets network callbacks hide or show the loader without touching views
		// off the main thread.
		runOnUiThread { super.hideLoader() }
	}

	override fun showLoader() {
		runOnUiThread { super.showLoader() }
	}

	/**
	 * onBackPressed
	 */
	override fun onBackPressed() {
		val fragment = getCurrentFragment()

		// From the start screen the activity always finishes. When no entry flag matches, it
		// finishes without navigating first.
		if (fragment is ConfigurationFragment) {
			if (isComeFromSynthesis) {
				navController?.navigate(NavGraphAggConfigurationDirections.actionGlobalNavMesComptes())
			} else if (isComeFromSettings || isSettingsAddAccount || isSettingsAddBank) {
				navController?.navigate(NavGraphAggConfigurationDirections.actionGlobalNavSettings())
			}
			finish()
		} else if (fragment is ConfigurationBankFragment) {
			// On the bank screen, only synthesis and settings-error entries leave the activity.
			// Every other case gets the default back handling.
			if (isComeFromSynthesis) {
				navController?.navigate(NavGraphAggConfigurationDirections.actionGlobalNavMesComptes())
				finish()
			} else if (isSettingsError) {
				navController?.navigate(NavGraphAggConfigurationDirections.actionGlobalNavSettings())
				finish()
			} else {
				super.onBackPressed()
			}
		} else {
			super.onBackPressed()
		}
	}
}
