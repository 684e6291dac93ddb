/*
 * Hosts the bank-aggregation flow: onCreate copies boolean flags, the bank, the connection and a
 * connection id from the launching intent, and the first onStart uses those flags to pick a start
 * fragment through NavGraphAggAddBankDirections. The same flags later decide where the cancel
 * dialog and onBackPressed send the user before the activity finishes. getConditionsOfUse and
 * acceptConditions run requests through addBankController, show the loader around them and pass
 * results to AcceptCGUFragment if it is still the current fragment. Request failures open
 * showFailureWithRetryAlert, whose retry action depends on which fragment is showing.
 */
package lu.cyvanex.spm.core.activities.modules.aggregation

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.view.View
import androidx.core.view.GravityCompat
import lu.cyvanex.spm.core.NavGraphAggAddBankDirections
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.SingleActivityType
import lu.cyvanex.spm.core.utils.UI.DrawerLayoutView
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.controllers.modules.aggregation.AddBankController
import lu.cyvanex.spm.data.controllers.modules.aggregation.ConfigurationController
import lu.cyvanex.spm.data.domain.aggregation.Bank
import lu.cyvanex.spm.data.domain.aggregation.ConditionOfUse
import lu.cyvanex.spm.data.domain.aggregation.ConnectionData
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack

class AggregationActivity : SingleActivityType() {
    /////////////////////////
    //     Variables       //
    /////////////////////////

    var isAddExternalAccount = false
    /**
     * Each flag defaults to false and is set in onCreate from the extra named by the matching
     * IntentTag label. A caller that omits an extra leaves that flag false.
     */
    var isComeFromSettings = false
    var isComeFromSynthesis = false
    var isComeFromTeaser = false
    var isDiscover = false
    var isSettingsAddAccount = false
    var isSettingsAddBank = false
    var isSettingsError = false
    var isSynthesisError = false


    /**
     * Runs the conditions-of-use fetch and acceptance below; both calls take spmContext, a success
     * callback and a failure callback.
     */
    var addBankController = AddBankController()
    var configurationController = ConfigurationController()


    companion object {
        // The labels are the exact extra keys read in onCreate, so an extra put under any other
        // key is ignored and its flag stays false.
        enum class IntentTag(val label: String) {
            IS_COME_FROM_SYNTHESIS("isComeFromSynthesis"),
            IS_COME_FROM_SETTINGS("isComeFromSettings"),
            IS_COME_FROM_TEASER("isComeFromTeaser"),
            IS_DISCOVER("isDiscover"),
            IS_ADD_EXTERNAL_ACCOUNT("isAddExternalAccount"),
            IS_SETTINGS_ADD_ACCOUNT("isSettingsAddAccount"),
            IS_SETTINGS_ADD_BANK("isSettingsAddBank"),
            IS_SYNTHESIS_ERROR("isSynthesisError"),
            IS_SETTINGS_ERROR("isSettingsError")
        }
    }

    //Variables from the intent or the Data Bus
    private var connectionId: String = ""
    private var bankData: Bank? = null
    /**
     * Taken from the "connection" extra, or from the bus line's currentConnectionData when that
     * extra is absent; it may still be null and is passed on as is to the settings directions.
     */
    private var connectionData: ConnectionData? = null

    var isPrivateAccountLoaded = true

    /**
     * This is a plain field that is not written to the bundle, so a new instance of the activity
     * starts with it false again.
     */
    private var isStartScreenShown = false


    /////////////////////////
    //  LifeCycle         //
    /////////////////////////

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isAddExternalAccount =
            intent.getBooleanExtra(IntentTag.IS_ADD_EXTERNAL_ACCOUNT.label, false)
        isSettingsAddAccount = intent.getBooleanExtra(IntentTag.IS_SETTINGS_ADD_ACCOUNT.label, false)
        isSettingsAddBank = intent.getBooleanExtra(IntentTag.IS_SETTINGS_ADD_BANK.label, false)
        isSynthesisError = intent.getBooleanExtra(IntentTag.IS_SYNTHESIS_ERROR.label, false)
        isSettingsError = intent.getBooleanExtra(IntentTag.IS_SETTINGS_ERROR.label, false)
        isComeFromSynthesis = intent.getBooleanExtra(IntentTag.IS_COME_FROM_SYNTHESIS.label, false)
        isComeFromTeaser = intent.getBooleanExtra(IntentTag.IS_COME_FROM_TEASER.label, false)
        isComeFromSettings = intent.getBooleanExtra(IntentTag.IS_COME_FROM_SETTINGS.label, false)
        isDiscover = intent.getBooleanExtra(IntentTag.IS_DISCOVER.label, false)
        bankData = intent.getParcelableExtra("bank")
        connectionData = intent.getParcelableExtra("connection") ?: SPMMainModelBusLine.getInstance().aggregationModel.currentConnectionData
        // The string template turns a missing extra into the four-letter text "null" rather than
        // an empty string.
        connectionId = "${intent.getStringExtra("connectionId")}"
    }

    override fun onStart() {
        super.onStart()

        // Both timers are started on every onStart, not only the first.
        launchPingTimer()
        launchAutoLogoutTimer(this)

        // Only the first matching flag in this chain picks the start screen, so the add-bank flags
        // win over the settings, synthesis and error flags. The start screen is chosen only on
        // the first onStart, so returning to the activity keeps the current screen.
        if (!isStartScreenShown) {
        isStartScreenShown = true
        if (isAddExternalAccount || isSettingsAddBank)
            navController?.navigate(NavGraphAggAddBankDirections.actionGlobalChooseBankFragment())
        else if (isSettingsAddAccount) {
            // connectionData is forwarded here even when it is null.
            val action = NavGraphAggAddBankDirections.actionGlobalConnectToABankFragment().setConnection(connectionData).setIsSettingsAddAccount(isSettingsAddAccount)
            navController?.navigate(action)
        } else if (isSynthesisError) {
            // When the launcher gave no connectionId extra, this passes the text "null" as the id.
            val action = NavGraphAggAddBankDirections.actionGlobalConnectToABankFragment().setConnectionId(connectionId).setIsSynthesisError(isSynthesisError)
            navController?.navigate(action)
        } else if (isSettingsError) {
            val action = NavGraphAggAddBankDirections.actionGlobalConnectToABankFragment().setIsSettingsError(isSettingsError)
            navController?.navigate(action)
        } else if (isComeFromSettings || isComeFromSynthesis || isComeFromTeaser) {
            // A teaser-only launch reaches this branch with both arguments false, because
            // isComeFromTeaser itself is not passed to the fragment.
            val action = NavGraphAggAddBankDirections.actionGlobalAcceptCGUFragment()
                .setIsComeFromSettings(isComeFromSettings)
                .setIsComeFromSynthesis(isComeFromSynthesis)
            navController?.navigate(action)
        }
        }

        // Runs on every onStart and sends one tracking state for either of these two fragments;
        // any other current fragment sends nothing.
        when (getCurrentFragment()) {
            is ConnectToABankFragment -> {
                AdobeTracking.trackState(AdobeTrackingDataClass("bank_credentials", null, null, null, businessLineToTrack =  BusinessLineToTrack.BOTH))
            }
            is ChooseBankFragment -> {
                AdobeTracking.trackState(AdobeTrackingDataClass("banks_list", null, null, null, businessLineToTrack =  BusinessLineToTrack.BOTH))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val activity = this
        // Called on every resume, so the title and cancel button are set up again each time the
        // activity comes back to the front.
        refreshTopBar(
            isRootSpinnerVisible = false,
            titleText = resources.getString(R.string.aggregation_settings_button_main_label),
            isDrawerVisible = true,
            isAggregationCancelVisible = true,
            cancelRightButtonClickListener = View.OnClickListener {
                AlertDialog.getDialog(
                    activity,
                    AlertDialog.Type.GENERIC_YES_NO_CHOISE,
                    message = SpannableString(getString(R.string.aggregation_settings_alert_leave_message)),
                    positiveListener = { _, _ ->
                        if(getCurrentFragment() !is ConnectToABankFragment) {
                            // The accounts exit is skipped while ConnectToABankFragment is
                            // showing. The checks below are independent, so overlapping flags such
                            // as isComeFromSynthesis plus isComeFromSettings trigger two
                            // navigations before finish.
                            if (isComeFromSynthesis || isAddExternalAccount || isSynthesisError)
                                navController?.navigate(
                                    NavGraphAggAddBankDirections.actionGlobalNavMesComptes()
                                )
                        }
                        if (isComeFromSettings || isSettingsAddAccount || isSettingsError || isSettingsAddBank) {
                            // Unlike onBackPressed, this direction carries isSettingsAddBank
                            // together with the other settings flags and the connection.
                            val settingsDirection = NavGraphAggAddBankDirections.actionGlobalNavAggConfiguration()
                                .setIsComeFromSettings(isComeFromSettings)
                                .setIsComeFromSynthesis(isComeFromSynthesis)
                                .setIsSettingsAddAccount(isSettingsAddAccount)
                                .setIsSettingsAddBank(isSettingsAddBank)
                                .setIsSettingsError(isSettingsError)
                                .setBankConnection(connectionData)

                            navController?.navigate(settingsDirection)
                        }
                        if (isComeFromTeaser)
                            navController?.navigate(NavGraphAggAddBankDirections.actionGlobalNavDashboard())

                        finish()
                    }
                )?.show()
            })
    }

    //////////////////////////
    //       Methods        //
    //////////////////////////

    fun getConditionsOfUse() {
        showLoader()

        addBankController.getConditionsOfUse(spmContext, { conditionOfUse: ConditionOfUse ->
            hideLoader()


            // Raw newlines would collapse into spaces when parsed as HTML, so each is first turned
            // into a line break; for example "a\nb" becomes "a<br>b" and shows on two lines. API
            // 24 and later use the two-argument call with legacy mode.
            val unSecureConditionsOfUse = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(conditionOfUse.body.replace("\n", "<br>", true), Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(conditionOfUse.body.replace("\n", "<br>", true))
            }

            val unSecurePsd2 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(conditionOfUse.psd2.replace("\n", "<br>", true), Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(conditionOfUse.psd2.replace("\n", "<br>", true))
            }

            // Stays empty and is passed to the fragment as is.
            val secondUrl = ArrayList<String>()

            // Each parsed Spanned is wrapped in a SpannableString, which holds its own copy of the
            // text and spans.
            val safeSpan = SpannableString(unSecureConditionsOfUse)
            val safePsd2Span = SpannableString(unSecurePsd2)

            // If the user has left AcceptCGUFragment by the time the response arrives, the result
            // is dropped and only the loader is hidden.
            if (getCurrentFragment() is AcceptCGUFragment) {
                (getCurrentFragment() as AcceptCGUFragment).showAggregationConditionsOfUse(safeSpan, safePsd2Span, secondUrl)
            }
        }, {
            hideLoader()
            // With the default false, a retry on AcceptCGUFragment fetches the conditions again.
            showFailureWithRetryAlert()
        })
    }

    fun acceptConditions() {
        showLoader()

        addBankController.acceptConditions(spmContext, {
            hideLoader()

            if (getCurrentFragment() is AcceptCGUFragment)
                (getCurrentFragment() as AcceptCGUFragment).hasAcceptedCGU()
        }, {
            hideLoader()
            // Passing true makes a retry on AcceptCGUFragment send the acceptance again instead of
            // fetching the text.
            showFailureWithRetryAlert(true)
        })
    }

    fun showFailureWithRetryAlert(isAcceptCGU: Boolean = false) {
        val activity = this

        // The retry path depends on the fragment shown when the button is tapped, not the one that
        // failed. The negative button backs out everywhere except AcceptCGUFragment, where it only
        // closes the dialog.
        AlertDialog.getDialog(
            this,
            AlertDialog.Type.GENERIC_LOADING_ERROR,
            message = SpannableString(resources.getString(R.string.generique_error_loading)),
            title = resources.getString(R.string.generique_error_title),
            positiveListener = { _, _ ->
                if (getCurrentFragment() is AcceptCGUFragment) {
                    if (isAcceptCGU)
                        activity.acceptConditions()
                    else
                        activity.getConditionsOfUse()
                } else if (getCurrentFragment() is ChooseBankFragment) {
                    (getCurrentFragment() as ChooseBankFragment).getBanks()
                } else if (getCurrentFragment() is ConnectToABankFragment) {
                    (getCurrentFragment() as ConnectToABankFragment).redirectConnection()
                }
            },
            negativeListener = { _, _ ->
                if (getCurrentFragment() !is AcceptCGUFragment) {
                    activity.onBackPressed()
                }
            }
        )?.show()
    }

    /**
     * runOnUiThread runs the block at once on the main thread and otherwise posts it there, so
     * these two overrides can be called from controller callbacks on any thread.
     */
    override fun hideLoader() {
        runOnUiThread {
            super.hideLoader()
        }
    }

    override fun showLoader() {
        runOnUiThread {
            super.showLoader()
        }
    }

    override fun onBackPressed() {
        // For these four fragments, back leaves the flow. The exits below are not exclusive, and
        // the activity always finishes at the end of this branch.
        if (getCurrentFragment() is ChooseBankFragment ||
            getCurrentFragment() is ChooseAccountFragment ||
            getCurrentFragment() is ConfigurationBankFragment ||
            getCurrentFragment() is AcceptCGUFragment
        ) {
            if (isComeFromSynthesis || isAddExternalAccount || isSynthesisError)
                navController?.navigate(
                    NavGraphAggAddBankDirections.actionGlobalNavMesComptes()
                )
            // isSettingsAddBank is not part of this check and gets its own direction below, which
            // carries only that flag and no connection.
            if (isComeFromSettings || isSettingsAddAccount || isSettingsError) {
                val settingsDirection = NavGraphAggAddBankDirections.actionGlobalNavAggConfiguration()
                    .setIsComeFromSettings(isComeFromSettings)
                    .setIsComeFromSynthesis(isComeFromSynthesis)
                    .setIsSettingsAddAccount(isSettingsAddAccount)
                    .setIsSettingsError(isSettingsError)
                    .setBankConnection(connectionData)

                navController?.navigate(settingsDirection)
            }
            if (isSettingsAddBank) {
                val settingsDirection = NavGraphAggAddBankDirections.actionGlobalNavAggConfiguration().setIsSettingsAddBank(isSettingsAddBank)
                navController?.navigate(settingsDirection)
            }
            if (isComeFromTeaser) {
                // On ChooseAccountFragment or ConfigurationBankFragment, a teaser launch takes the
                // default back step instead, and finish still follows.
                if (getCurrentFragment() is ChooseBankFragment || getCurrentFragment() is AcceptCGUFragment) {
                    navController?.navigate(NavGraphAggAddBankDirections.actionGlobalNavDashboard())
                } else {
                    super.onBackPressed()
                }
            }
            finish()
        } else if (getCurrentFragment() is CongratulationsFragment) {
            // On the congratulations screen, back only toggles the side drawer in portrait. In
            // landscape it does nothing, so the user cannot leave this screen with back.
            if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                if (findViewById<DrawerLayoutView>(R.id.main_drawer_layout).isDrawerOpen(GravityCompat.START)) {
                    findViewById<DrawerLayoutView>(R.id.main_drawer_layout).closeDrawer(GravityCompat.START)
                } else {
                    findViewById<DrawerLayoutView>(R.id.main_drawer_layout).openDrawer(GravityCompat.START)
                }
            }
        } else if (getCurrentFragment() is ConnectToABankFragment) {
            // Back from the credentials screen returns to the error origin and finishes; otherwise
            // it is a normal back step inside the flow.
            if (isSynthesisError) {
                navController?.navigate(NavGraphAggAddBankDirections.actionGlobalNavMesComptes())
                finish()
            } else if (isSettingsError || isSettingsAddAccount) {
                val settingsDirection = NavGraphAggAddBankDirections.actionGlobalNavAggConfiguration()
                    .setIsComeFromSettings(isComeFromSettings)
                    .setIsComeFromSynthesis(isComeFromSynthesis)
                    .setIsSettingsAddAccount(isSettingsAddAccount)
                    .setIsSettingsError(isSettingsError)

                // This is the same bus field that onCreate falls back to when no "connection"
                // extra is given.
                SPMMainModelBusLine.getInstance().aggregationModel.currentConnectionData = connectionData
                navController?.navigate(settingsDirection)
                finish()
            } else {
                // Here neither error flag nor settings-add-account is set, so back stays inside
                // the flow without finishing.
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }
}
