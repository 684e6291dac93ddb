/*
 * Drives a settings screen with a master switch that turns push notifications on or off, a
 * new-message switch and, outside the "wm" flavor, a pager of per-account notification cards.
 * Requests go through the shared notifications model, and results come back as event-bus
 * notifications keyed by strings such as "GET_NOTIFICATIONS", each handled by a receiver that
 * reacts to IN_PROGRESS, READY and ERROR. Turning the switch on runs a chain: conditions dialog,
 * signature activity, "ACTIVE_NOTIFICATIONS", device token, "ADD_DEVICE", acceptance request,
 * "CREATE_NOTIFICATIONS_CONDITIONS_ACCEPTED", then a settings fetch whose READY shows the content.
 * While the code sets switches itself, the quietChecked flag is raised so the switch listeners
 * skip tracking and dialogs.
 */
package lu.cyvanex.spm.core.activities.modules.notifications

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.tabs.TabLayout
import java.io.Serializable
import java.util.Locale
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.activities.GenericSignatureActivity
import lu.cyvanex.spm.core.activities.modules.notifications.adapter.NotificationsSliderPageAdapter
import lu.cyvanex.spm.core.activities.modules.settings.SettingsActivity
import lu.cyvanex.spm.core.utils.application.SharedPreferences.SPMSharedPreferencesSingleton
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.core.utils.fcm.NotificationsManager
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.controllers.cms.CMSController
import lu.cyvanex.spm.data.domain.authentication.CallUsage
import lu.cyvanex.spm.data.domain.authentication.SPMStepUpStatus
import lu.cyvanex.spm.data.domain.authentication.orely.App2AppState
import lu.cyvanex.spm.data.domain.authentication.orely.OrelyChallengeContext
import lu.cyvanex.spm.data.domain.authentication.orely.OrelyOperationContext
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMFamily
import lu.cyvanex.spm.data.domain.notifications.SPMDeviceRequest
import lu.cyvanex.spm.data.domain.notifications.SPMNotificationsConditionsRequest
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.models.SPMModel
import lu.cyvanex.spm.data.utils.lists.SPMListItem
import lu.cyvanex.spm.data.utils.notifications.SPMDataState
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotification
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotificationReceiver
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack
import okhttp3.ResponseBody

/**
 * Views are looked up through requireView each time rather than cached, so every method that
 * touches them must run while the fragment has a view, that is between onCreateView and
 * onDestroyView.
 */
class NotificationsFragment : SPMFragment(), View.OnClickListener {
    /**
     * Each receiver is created once, on its first registration, and then reused. Because of this,
     * the unregisterOn calls in onStop and onDestroy get the same instance that was registered,
     * even after several start and stop cycles.
     */
    private var notificationReceiverCreateNotificationsConditionsAccepted: SPMNotificationReceiver? =
        null
    private var notificationReceiverNotificationsConfiguration: SPMNotificationReceiver? = null
    private var notificationReceiverOnAddDeviceHasChanged: SPMNotificationReceiver? = null
    private var notificationReceiverOnConditionsAcceptedHasChanged: SPMNotificationReceiver? = null
    private var notificationReceiverSaveNotifications: SPMNotificationReceiver? = null
    private var notificationReceiverOnSignatureHasChanged: SPMNotificationReceiver? = null
    private var notificationReceiverOnRemoveDeviceHasChanged: SPMNotificationReceiver? = null

    /**
     * Replaced by a new adapter in onStart and in renderView, and read back from the pager when
     * saved preferences are refreshed.
     */
    private var mNotificationsSliderPageAdapter: NotificationsSliderPageAdapter? = null
    /**
     * Leaves the activate switch untouched, so the user can still turn notifications on while
     * everything else is hidden. The account pager, its container and its tabs are hidden only for
     * flavors other than "wm", because onStart already hides them for "wm".
     */
    fun hideContent() {
        requireView().findViewById<View>(R.id.relativeLayout_new_message).visibility = View.GONE

        if (spmContext.applicativeConstants.flavor != "wm") {
            requireView().findViewById<View>(R.id.notifications_accounts_view_pager).visibility =
                View.GONE
            requireView().findViewById<TabLayout>(R.id.tab_layout_notification).visibility =
                View.GONE
            requireView().findViewById<View>(R.id.notifications_accounts_view_pager_container).visibility =
                View.GONE
        }

        requireView().findViewById<SwitchMaterial>(R.id.switch_new_message).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.textView_message).visibility = View.GONE
    }

    /**
     * Records the screen-view tracking state each time the view is created. Listeners are wired in
     * onStart, because they look up views through requireView, which needs the returned view to be
     * attached first.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view: View = inflater.inflate(R.layout.notifications_fragment, container, false)

        trackState()

        return view
    }

    /**
     * The five receivers are registered before onResume fires the first request, so its
     * IN_PROGRESS and READY notifications are not missed. The signature receiver is registered
     * only when a signature is actually started.
     */
    override fun onStart() {
        super.onStart()
        registerOnNotificationSaved()
        registerCreateNotificationsConditionsAccepted()
        registerNotificationsConfigurationChanged()
        registerOnAddDeviceHasChanged()
        registerOnConditionsAcceptedHasChanged()

        // ORs the underline flag into the existing paint flags, so the other flags, such as
        // antialiasing, are kept.
        requireView().findViewById<TextView>(R.id.textView_terms_of_use).setPaintFlags(
            requireView().findViewById<TextView>(R.id.textView_terms_of_use).getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG
        )
        requireView().findViewById<TextView>(R.id.textView_terms_of_use).setOnClickListener(this)

        // The switch stays disabled until a response handler quietly sets its state and re-enables
        // it. This stops the user from toggling it before the acceptance status is known.
        requireView().findViewById<SwitchMaterial>(R.id.switch_activate_notifications)
            .setEnabled(false)
        // The same listener is installed again in onResume. Setting a listener replaces the
        // previous one, so only one is active.
        if (requireView().findViewById<SwitchMaterial?>(R.id.switch_activate_notifications) != null) {
            requireView().findViewById<SwitchMaterial>(R.id.switch_activate_notifications)
                .setOnCheckedChangeListener { button: CompoundButton?, b: Boolean ->
                    if (!quietChecked) {
                        trackNotificationSwitch(b)
                        showConditions(b, false)
                    }
                }
        }

        // Writes the new value into the shared preferences object and saves the whole object; the
        // result arrives on "SAVE_NOTIFICATIONS". The !! expects preferences to be loaded. The
        // switch is made visible only by showContent, which runs from the "GET_NOTIFICATIONS"
        // READY handler.
        requireView().findViewById<SwitchMaterial>(R.id.switch_new_message)
            .setOnCheckedChangeListener { button: CompoundButton?, b: Boolean ->
                if (!quietChecked) {
                    trackNewMsgSwitch(b)
                    requireView().findViewById<SwitchMaterial>(R.id.switch_new_message)
                        .setChecked(b)
                    SPMMainModelBusLine.getInstance().notificationsModel.notificationsPreferences!!
                        .isMailNotification = b
                    SPMMainModelBusLine.getInstance()
                        .notificationsModel.saveNotifications(
                            getSPMContext(),
                            SPMMainModelBusLine.getInstance()
                                .notificationsModel.notificationsPreferences
                        )
                }
            }

        requireView().findViewById<TextView>(R.id.textView_message).visibility = View.GONE

        // With autoRefresh set to true, the tabs follow the pager's adapter, so they are rebuilt
        // when renderView installs a new adapter.
        val layout = requireView().findViewById<TabLayout>(R.id.tab_layout_notification)
        layout.setupWithViewPager(requireView().findViewById(R.id.notifications_accounts_view_pager), true)

        // An adapter is built here only when preferences are already in the model, for example
        // from an earlier visit. At this point accounts may still be empty; it is filled later by
        // loadViewWithArray, which builds a fresh adapter.
        if (spmContext.applicativeConstants.flavor != "wm") {
            // Instantiate a ViewPager and a PagerAdapter.
            if (SPMMainModelBusLine.getInstance().notificationsModel.notificationsPreferences != null) {
                mNotificationsSliderPageAdapter = NotificationsSliderPageAdapter(
                    this,
                    accounts,
                    SPMMainModelBusLine.getInstance().notificationsModel.notificationsPreferences
                )

                requireView().findViewById<ViewPager>(R.id.notifications_accounts_view_pager)
                    .adapter = mNotificationsSliderPageAdapter
            }
        } else {
            requireView().findViewById<View>(R.id.notifications_accounts_view_pager).visibility =
                View.GONE
            requireView().findViewById<View>(R.id.notifications_accounts_view_pager_container).visibility =
                View.GONE
            requireView().findViewById<TabLayout>(R.id.tab_layout_notification).visibility =
                View.GONE
        }

        // Content starts hidden on every start. It is shown again only when a "GET_NOTIFICATIONS"
        // READY arrives.
        hideContent()
    }

    /**
     * The cast requires this fragment to be hosted by SettingsActivity; any other host throws a
     * ClassCastException.
     */
    override fun onResume() {
        super.onResume()

        (activity as SettingsActivity).removeOverlapTop()

        if (requireView().findViewById<SwitchMaterial?>(R.id.switch_activate_notifications) != null) {
            requireView().findViewById<SwitchMaterial>(R.id.switch_activate_notifications)
                .setOnCheckedChangeListener { button: CompoundButton?, b: Boolean ->
                    if (!quietChecked) {
                        trackNotificationSwitch(b)
                        showConditions(b, false)
                    }
                }
        }

        // Builds the account list right away only when both the primary contract and its families
        // are already loaded. Otherwise the list is built later, when the "GET_NOTIFICATIONS"
        // handler finds accounts empty.
        if (getSPMContext().eventBus.getCurrentStatOfKey("PRIMARY_CONTRACT_STATE_CHANGE") === SPMDataState.READY &&  //CHECK IF WE HAVE ALL FAMILIES FOR ALL CONTRACTS
            getSPMContext().eventBus.getCurrentStatOfKey("FAMILIES_STATE_CHANGE") === SPMDataState.READY
        ) {
            refreshListForFamilyList()
        }

        // When a loaded status says the conditions are accepted, settings are fetched at once and
        // the answer arrives on "GET_NOTIFICATIONS".
        if (SPMMainModelBusLine.getInstance()
                .notificationsModel.notificationsConditionsStatus != null &&
            SPMMainModelBusLine.getInstance()
                .notificationsModel.notificationsConditionsStatus.isAccepted
        ) {
            if (SPMMainModelBusLine.getInstance()
                    .notificationsModel.notificationsConditionsStatus != null
            ) {
                if (SPMMainModelBusLine.getInstance()
                        .notificationsModel.notificationsConditionsStatus.isAccepted
                ) {
                    SPMMainModelBusLine.getInstance()
                        .notificationsModel.getNotifications(getSPMContext())
                } else {
                    quietChecked = true
                    requireView().findViewById<SwitchMaterial>(R.id.switch_activate_notifications)
                        .setChecked(false)
                    requireView().findViewById<SwitchMaterial>(R.id.switch_activate_notifications)
                        .setEnabled(true)
                    quietChecked = false
                    hideContent()
                }
            } else {
                quietChecked = true
                requireView().findViewById<SwitchMaterial>(R.id.switch_activate_notifications)
                    .setChecked(false)
                requireView().findViewById<SwitchMaterial>(R.id.switch_activate_notifications)
                    .setEnabled(true)
                quietChecked = false
                hideContent()
                showError(
                    SPMMainModelBusLine.getInstance()
                        .notificationsModel.notificationsConditionsStatus.isAccepted
                )
            }
        } else {
            // When no status is loaded, or the status is not accepted, the status is requested for
            // the current primary contract and handled by the "NOTIFICATIONS_CONDITIONS_ACCEPTED"
            // receiver. The safe calls pass null when no primary contract is selected.
            SPMMainModelBusLine.getInstance()
                .notificationsModel.getConditionsAccepted(
                    getSPMContext(),
                    SPMMainModelBusLine.getInstance()
                        .selectPrimaryContractModel?.currentPrimaryContract?.primaryContractReference
                )
        }
    }

    /**
     * Unregisters every receiver except the signature one before calling super.onStop.
     * GenericSignatureActivity runs in front of this screen and stops the fragment, and its
     * outcome on "ACTIVE_NOTIFICATIONS" must still reach this fragment, so that receiver is
     * removed only in onDestroy.
     */
    override fun onStop() {

        getSPMContext().eventBus.unregisterOn(
            "SAVE_NOTIFICATIONS",
            notificationReceiverSaveNotifications
        )
        getSPMContext().eventBus.unregisterOn(
            "CREATE_NOTIFICATIONS_CONDITIONS_ACCEPTED",
            notificationReceiverCreateNotificationsConditionsAccepted
        )
        getSPMContext().eventBus.unregisterOn(
            "GET_NOTIFICATIONS",
            notificationReceiverNotificationsConfiguration
        )
        getSPMContext().eventBus.unregisterOn(
            "ADD_DEVICE",
            notificationReceiverOnAddDeviceHasChanged
        )
        getSPMContext().eventBus.unregisterOn(
            "NOTIFICATIONS_CONDITIONS_ACCEPTED",
            notificationReceiverOnConditionsAcceptedHasChanged
        )
        getSPMContext().eventBus.unregisterOn(
            "REMOVE_NOTIFICATIONS",
            notificationReceiverOnRemoveDeviceHasChanged
        )

        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()

        getSPMContext().eventBus.unregisterOn(
            "ACTIVE_NOTIFICATIONS",
            notificationReceiverOnSignatureHasChanged
        )
    }

    /**
     * Mirror of hideContent. The pager views are shown only outside the "wm" flavor, where they
     * exist in use.
     */
    private fun showContent() {
        requireView().findViewById<View>(R.id.relativeLayout_new_message).visibility = View.VISIBLE

        if (spmContext.applicativeConstants.flavor != "wm") {
            requireView().findViewById<View>(R.id.notifications_accounts_view_pager).visibility =
                View.VISIBLE
            requireView().findViewById<TabLayout>(R.id.tab_layout_notification).visibility =
                View.VISIBLE
            requireView().findViewById<View>(R.id.notifications_accounts_view_pager_container).visibility =
                View.VISIBLE
        }

        requireView().findViewById<SwitchMaterial>(R.id.switch_new_message).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.textView_message).visibility = View.VISIBLE
    }

    /**
     * Hides the loader and shows the generic technical-error dialog only when the argument is
     * false. For example, the creation handler passes true for a bad signature on a non-accepted
     * status, and then no dialog appears. In every case the activate switch is quietly reset to
     * off and enabled, so the user can try again.
     */
    fun showError(isBadSignature: Boolean) {
        (activity as DrawerActivity?)!!.hideLoader()
        if (!isBadSignature) {
            val dialog: AlertDialog? = lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.getDialog(
                requireActivity() as Activity,
                lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.Type.GENERIC_TECHNICAL_ERROR, null, null,
                null, null
            )
            dialog?.show()
        }
        quietChecked = true
        requireView().findViewById<SwitchMaterial>(R.id.switch_activate_notifications)
            .setChecked(false)
        requireView().findViewById<SwitchMaterial>(R.id.switch_activate_notifications)
            .setEnabled(true)
        quietChecked = false
    }

    /**
     * The most recent conditions dialog. showGenericSignature, getToken, getNotificationsToken and
     * the signature receiver cancel it with !!, so they rely on showConditions having created it
     * first.
     */
    private var dialogCondition: AlertDialog? = null
    /**
     * The fallback value the "CREATE_NOTIFICATIONS_CONDITIONS_ACCEPTED" READY handler uses when no
     * acceptance status object is loaded.
     */
    private var requestedConditionsAccepted = false

    /**
     * Chooses between two dialogs. Switching off with readOnly false asks for confirmation to
     * revoke. Every other case loads the conditions text from the CMS and shows it. For example,
     * onClick passes readOnly true, so even with the switch off the condition is false and the
     * text dialog opens with no side effects.
     */
    private fun showConditions(isChecked: Boolean, readOnly: Boolean) {
        if (!isChecked && !readOnly) {
            // Confirming sends a revocation through createNotification(false). The other button
            // quietly puts the switch back on, because notifications stay active.
            val dialog: AlertDialog? = lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.getDialog(
                activity as DrawerActivity,
                lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.Type.SETTINGS_NOTIFICATIONS_REVOKE_ALERT, null, null,
                { dialog1: DialogInterface?, which: Int -> createNotification(false) },
                { dialog1: DialogInterface?, which: Int ->
                    quietChecked = true
                    requireView().findViewById<SwitchMaterial>(R.id.switch_activate_notifications)
                        .setChecked(true)
                    requireView().findViewById<SwitchMaterial>(R.id.switch_activate_notifications)
                        .setEnabled(true)
                    quietChecked = false
                }
            )
            dialog?.show()
        } else {
            val controller = CMSController()
            val spmContext = (activity as DrawerActivity?)!!.spmContext
            // The request is asynchronous. The dialog is built in the success callback, and the
            // failure callback handles errors.
            controller.getNotificationsConditionsContent(spmContext,
                { responseBody: ResponseBody ->
                    val buttonOKListener =
                        DialogInterface.OnClickListener { dialog1: DialogInterface?, which: Int ->
                            if (!readOnly) {
                                showGenericSignature()
                            }
                        }
                    // Cancelling or dismissing an accept dialog quietly returns the switch to off
                    // and enables it, so no half-activated state is left.
                    val hiddenListener =
                        DialogInterface.OnCancelListener { dialogInterface: DialogInterface? ->
                            if (!readOnly) {
                                quietChecked = true
                                requireView().findViewById<SwitchMaterial>(R.id.switch_activate_notifications)
                                    .setChecked(false)
                                requireView().findViewById<SwitchMaterial>(R.id.switch_activate_notifications)
                                    .setEnabled(true)
                                quietChecked = false
                            }
                        }
                    val dismissListener =
                        DialogInterface.OnDismissListener { dialog1: DialogInterface? ->
                            if (!readOnly) {
                                quietChecked = true
                                requireView().findViewById<SwitchMaterial>(R.id.switch_activate_notifications)
                                    .setChecked(false)
                                requireView().findViewById<SwitchMaterial>(R.id.switch_activate_notifications)
                                    .setEnabled(true)
                                quietChecked = false
                            }
                        }
                    dialogCondition = lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.getNotificationsConditionsDialog(
                        (activity as DrawerActivity?)!!,
                        responseBody.string(),
                        readOnly,
                        buttonOKListener,
                        hiddenListener,
                        dismissListener
                    )
                    dialogCondition?.show()
                }
            ) { throwable: Throwable? ->
                if (!readOnly) {
                    quietChecked = true
                    requireView().findViewById<SwitchMaterial>(R.id.switch_activate_notifications)
                        .setChecked(false)
                    requireView().findViewById<SwitchMaterial>(R.id.switch_activate_notifications)
                        .setEnabled(true)
                    quietChecked = false
                }
                showError(false)
            }
        }
    }

    /**
     * Registers the "ACTIVE_NOTIFICATIONS" receiver before launching the activity, because that
     * key is passed as BUS_CONSTANT_ARG and the signature outcome is published on it. The
     * app-to-app state is set to VALIDATE_SIGNATURE first, so later steps know a signature is in
     * progress.
     */
    private fun showGenericSignature() {
        SPMMainModelBusLine.getInstance()
            .app2AppState = App2AppState.VALIDATE_SIGNATURE
        registerOnSignatureHasChanged()
        (activity as DrawerActivity?)!!.showLoader()
        val `in` = Intent(activity, GenericSignatureActivity::class.java)
        `in`.putExtra(
            "PRIMARY_CONTRACT_ARG",
            SPMMainModelBusLine.getInstance()
                .selectPrimaryContractModel!!.currentPrimaryContract.primaryContractReference
        )
        `in`.putExtra("CALL_USAGE_ARG", CallUsage.Signature.value)
        `in`.putExtra(
            "BUS_CONSTANT_ARG",
            "ACTIVE_NOTIFICATIONS"
        )

        val orelyChallengeContext = OrelyChallengeContext()
        orelyChallengeContext.setOperation(OrelyOperationContext.Notifications.value())
        `in`.putExtra(
            "ORELY_CHALLENGE_CONTEXT_ARG",
            orelyChallengeContext as Serializable
        )

        // Started from the host activity, so request code 101 is delivered to the activity's
        // onActivityResult, not to this fragment's.
        requireActivity().startActivityForResult(`in`, 101)
        dialogCondition!!.cancel()
        hideContent()
    }

    private fun createNotification(isAccepted: Boolean) {
        // The local status, when loaded, is updated before the request is sent. The
        // CREATE_NOTIFICATIONS_CONDITIONS_ACCEPTED handlers read it, or the requested value when no
        // status was loaded.
        requestedConditionsAccepted = isAccepted
        SPMMainModelBusLine.getInstance()
            .notificationsModel.notificationsConditionsStatus?.isAccepted = isAccepted
        val notificationsConditionsRequest = SPMNotificationsConditionsRequest()

        notificationsConditionsRequest.primaryContract =
            SPMMainModelBusLine.getInstance()
                .selectPrimaryContractModel!!.currentPrimaryContract.primaryContractReference
        notificationsConditionsRequest.notificationConditionsAccepted = isAccepted

        // Without a step-up status, an empty one is created and the request goes out with no
        // signature. With one, its signature is attached to the request. Either way the outcome
        // arrives on "CREATE_NOTIFICATIONS_CONDITIONS_ACCEPTED".
        if (getSPMContext().model.user.stepUpStatus == null) {
            getSPMContext().model.user.stepUpStatus = SPMStepUpStatus()
        } else {
            notificationsConditionsRequest.signatureRequest =
                getSPMContext().model.user.stepUpStatus.signature
        }

        SPMMainModelBusLine.getInstance()
            .notificationsModel.createNotificationsConditionsAccepted(
                getSPMContext(),
                notificationsConditionsRequest
            )
    }

    /**
     * Registers the device when a push token is already stored under "token"; the result arrives
     * on "ADD_DEVICE". Otherwise it hands over to getNotificationsToken. The two methods call each
     * other only when a token is present, and getToken then registers without calling back, so the
     * pair ends after at most one extra round.
     */
    private fun getToken() {
        val sharedPreferences: SharedPreferences =
            SPMSharedPreferencesSingleton.getInstance().getSharedPreferences(activity)
        val token = sharedPreferences.getString("token", null)
        if (!token.isNullOrEmpty()) {
            val notificationsTokenRequest = SPMDeviceRequest()
            notificationsTokenRequest.deviceToken = token

            SPMMainModelBusLine.getInstance()
                .notificationsModel.addDevice(getSPMContext(), notificationsTokenRequest)
            dialogCondition!!.cancel()
        } else {
            getNotificationsToken()
        }
    }

    /**
     * If the preference is still empty, a token is requested from NotificationsManager and the
     * preference is read again straight after. Example: on a first run with no stored token,
     * getToken finds it empty and calls this method, which fetches a token; a stored value then
     * goes back through getToken to addDevice. If the value is still empty, the content is hidden,
     * the dialog closed and the error dialog shown.
     */
    private fun getNotificationsToken() {
        val sharedPreferences: SharedPreferences =
            SPMSharedPreferencesSingleton.getInstance().getSharedPreferences(activity)
        val token = sharedPreferences.getString("token", null)
        if (!token.isNullOrEmpty()) {
            getToken()
        } else {
            NotificationsManager.getNotificationsToken(activity)
            val token2 = sharedPreferences.getString("token", null)
            if (!token2.isNullOrEmpty()) {
                getToken()
            } else {
                hideContent()
                dialogCondition!!.cancel()
                showError(false)
            }
        }
    }

    /**
     * Raised around every programmatic setChecked, so the switch listeners ignore those changes.
     * Each such block lowers the flag again afterward, or later listener calls would be swallowed.
     */
    var quietChecked: Boolean = false
    /**
     * The same list instance is given to each adapter and to refreshCards. loadViewWithArray
     * clears it and refills it before building a new adapter.
     */
    private val accounts = ArrayList<SPMAccount>()
    /**
     * Flattens the families into one list, each family followed by its accounts. For example,
     * families A(a1, a2) and B(b1) become [A, a1, a2, B, b1]. loadViewWithArray then reads only
     * the family entries from this list.
     */
    fun refreshListForFamilyList() {
        val jsonArray = ArrayList<SPMListItem>()
        for (family in families) {
            jsonArray.add(family)

            for (account in family.accountList) {
                jsonArray.add(account)
            }
        }

        (activity as DrawerActivity?)!!.hideLoader()
        loadViewWithArray(jsonArray)
    }

    /**
     * Does nothing for the "SPM_WM" app code or a null list. Otherwise it keeps accounts from
     * families whose names match "viewaccount" or "savings", then "creditcard", ignoring case and
     * keeping list order. For example, families savings(s1), loan(l1) and creditcard(c1) give
     * accounts [s1, c1]. The adapter is then rebuilt.
     */
    fun loadViewWithArray(arrayList: MutableList<out SPMListItem?>?) {
        if (SPMModel.getInstance().getAppCode(spmContext.applicativeConstants.flavor) != "SPM_WM"
            && arrayList != null
        ) {
            accounts.clear()
            for (model in arrayList) {
                if (model is SPMFamily) {
                    val family = model
                    if ((family.name.lowercase(Locale.getDefault()).equals(
                            "viewaccount".lowercase(Locale.getDefault()),
                            ignoreCase = true
                        ) || family.name.equals(
                            "savings",
                            ignoreCase = true
                        )) && family.accountList != null
                    ) {
                        for (account in family.accountList) {
                            accounts.add(account)
                        }
                    }
                    if (family.name.equals(
                            "creditcard",
                            ignoreCase = true
                        ) && family.accountList != null
                    ) {
                        for (account in family.accountList) {
                            accounts.add(account)
                        }
                    }
                }
            }

            renderView()
        }
    }

    /**
     * Read from the selected primary contract on every access, so it always reflects the current
     * contract. The !! throws when no contract model is selected.
     */
    private val families: List<SPMFamily>
        get() {
            return SPMMainModelBusLine.getInstance().selectPrimaryContractModel!!.familyList
        }

    /**
     * Builds a new adapter instead of refreshing the old one, so the pager and its tabs pick up
     * the current accounts. Without loaded preferences the pager keeps its previous adapter.
     */
    private fun renderView() {
        if (SPMMainModelBusLine.getInstance().notificationsModel.notificationsPreferences != null) {
            mNotificationsSliderPageAdapter = NotificationsSliderPageAdapter(
                this,
                accounts,
                SPMMainModelBusLine.getInstance().notificationsModel.notificationsPreferences
            )

            requireView().findViewById<ViewPager>(R.id.notifications_accounts_view_pager).adapter =
                mNotificationsSliderPageAdapter
        }
    }

    /**
     * Handles the result of saving preferences from the new-message switch or the account cards.
     * On READY, outside the "wm" flavor, the existing cards are refreshed in place. The cast
     * expects the pager to already hold a NotificationsSliderPageAdapter.
     */
    private fun registerOnNotificationSaved() {
        if (notificationReceiverSaveNotifications == null) {
            notificationReceiverSaveNotifications = SPMNotificationReceiver { notification: SPMNotification ->
                when (notification.dataState) {
                    SPMDataState.IN_PROGRESS ->
                        (activity as DrawerActivity?)!!.showLoader()

                    SPMDataState.READY -> {
                        if (spmContext.applicativeConstants.flavor != "wm" &&
                            SPMMainModelBusLine.getInstance().notificationsModel.notificationsPreferences != null
                        ) {
                            val adapter = requireView().findViewById<ViewPager>(R.id.notifications_accounts_view_pager).adapter
                            (adapter as NotificationsSliderPageAdapter).refreshCards(
                                accounts,
                                SPMMainModelBusLine.getInstance().notificationsModel.notificationsPreferences
                            )
                        }
                        (activity as DrawerActivity?)!!.hideLoader()
                    }

                    // Passes the acceptance flag as the argument, so the generic error dialog
                    // appears only while the conditions are not accepted. The switch is reset
                    // either way.
                    SPMDataState.ERROR -> showError(
                        SPMMainModelBusLine.getInstance()
                            .notificationsModel.notificationsConditionsStatus
                            .isAccepted
                    )

                    else -> {
                    }
                }
            }
        }
        getSPMContext().eventBus.registerOnceOn(
            "SAVE_NOTIFICATIONS",
            notificationReceiverSaveNotifications
        )
    }

    /**
     * Handles the answer to an acceptance or revocation request. On READY, an accepted result,
     * taken from the status or else the requested value, fetches settings. A revoked result
     * quietly turns the switch off and hides the content. Example: a revoke with no status loaded
     * reads requestedConditionsAccepted false and takes the hiding branch.
     */
    private fun registerCreateNotificationsConditionsAccepted() {
        if (notificationReceiverCreateNotificationsConditionsAccepted == null) {
            notificationReceiverCreateNotificationsConditionsAccepted =
                SPMNotificationReceiver { notification: SPMNotification ->
                    when (notification.dataState) {
                        SPMDataState.IN_PROGRESS ->
                            (activity as DrawerActivity?)!!.showLoader()

                        SPMDataState.READY -> {
                            if (SPMMainModelBusLine.getInstance()
                                    .notificationsModel.notificationsConditionsStatus
                                    ?.isAccepted ?: requestedConditionsAccepted
                            ) {
                                SPMMainModelBusLine.getInstance()
                                    .notificationsModel.getNotifications(getSPMContext())
                            } else {
                                quietChecked = true
                                requireView().findViewById<SwitchMaterial>(R.id.switch_activate_notifications)
                                    .setChecked(false)
                                requireView().findViewById<SwitchMaterial>(R.id.switch_activate_notifications)
                                    .setEnabled(true)
                                quietChecked = false
                                hideContent()
                            }
                            (activity as DrawerActivity?)!!.hideLoader()
                        }

                        // isError ends up true only when the status is not accepted and the model
                        // reports a bad signature. showError then skips the dialog for that case.
                        // Example: status accepted gives false, so the dialog is shown.
                        SPMDataState.ERROR -> {
                            var isError = true
                            if (SPMMainModelBusLine.getInstance()
                                    .notificationsModel.notificationsConditionsStatus
                                    ?.isAccepted == true
                            ) {
                                isError = false
                            } else if (!SPMMainModelBusLine.getInstance()
                                    .notificationsModel.hasBadSignature()
                            ) {
                                isError = false
                            }
                            showError(isError)
                        }

                        else -> {
                        }
                    }
                }
        }
        getSPMContext().eventBus.registerOnceOn(
            "CREATE_NOTIFICATIONS_CONDITIONS_ACCEPTED",
            notificationReceiverCreateNotificationsConditionsAccepted
        )
    }

    /**
     * Handles the fetched settings. On READY, outside "wm", accounts are built on first use or
     * otherwise re-rendered with the new preferences. Then, inside a quiet block, the new-message
     * switch mirrors the saved value and the activate switch is set on and enabled before the
     * content is shown.
     */
    private fun registerNotificationsConfigurationChanged() {
        if (notificationReceiverNotificationsConfiguration == null) {
            notificationReceiverNotificationsConfiguration = SPMNotificationReceiver { notification: SPMNotification ->
                when (notification.dataState) {
                    SPMDataState.IN_PROGRESS ->
                        (activity as DrawerActivity?)!!.showLoader()

                    SPMDataState.READY -> {
                        if (spmContext.applicativeConstants.flavor != "wm") {
                            if (accounts.isEmpty()) {
                                refreshListForFamilyList()
                            } else {
                                renderView()
                            }
                        }

                        quietChecked = true

                        if (SPMMainModelBusLine.getInstance()
                                .notificationsModel.notificationsPreferences != null
                        ) {
                            requireView().findViewById<SwitchMaterial>(R.id.switch_new_message)
                                .setChecked(
                                    SPMMainModelBusLine.getInstance()
                                        .notificationsModel.notificationsPreferences
                                        .isMailNotification
                                )
                        }

                        requireView().findViewById<SwitchMaterial>(R.id.switch_activate_notifications)
                            .setChecked(true)
                        requireView().findViewById<SwitchMaterial>(R.id.switch_activate_notifications)
                            .setEnabled(true)
                        quietChecked = false
                        showContent()
                        (activity as DrawerActivity?)!!.hideLoader()
                    }

                    // A failed fetch shows the generic error dialog and quietly turns the activate
                    // switch off.
                    SPMDataState.ERROR -> showError(false)
                    else -> {
                    }
                }
            }
        }
        getSPMContext().eventBus.registerOnceOn(
            "GET_NOTIFICATIONS",
            notificationReceiverNotificationsConfiguration
        )
    }

    /**
     * Handles the outcome of the signature activity. ERROR quietly turns the switch off. READY or
     * UNKNOWN removes any leftover fragment tagged "SignOrelyFragmentImpl", marks the app-to-app
     * state as EXECUTE, and then registers the device token.
     */
    private fun registerOnSignatureHasChanged() {
        if (notificationReceiverOnSignatureHasChanged == null) {
            notificationReceiverOnSignatureHasChanged = SPMNotificationReceiver { notification: SPMNotification ->
                val state = notification.dataState
                if (state === SPMDataState.ERROR) {
                    quietChecked = true
                    requireView().findViewById<SwitchMaterial>(R.id.switch_activate_notifications)
                        .setChecked(false)
                } else if (state === SPMDataState.READY || state === SPMDataState.UNKNOWN) {
                    val oldFragment =
                        requireActivity().supportFragmentManager.findFragmentByTag("SignOrelyFragmentImpl")

                    if (oldFragment != null) {
                        requireActivity().supportFragmentManager.beginTransaction()
                            .remove(oldFragment).commit()
                    }

                    SPMMainModelBusLine.getInstance()
                        .app2AppState = App2AppState.EXECUTE
                    // runOnUiThread runs the block at once on the main thread, or posts it there
                    // from another thread. getToken and the dialog both touch the UI.
                    requireActivity().runOnUiThread {
                        this@NotificationsFragment.getToken()
                        dialogCondition!!.cancel()
                    }
                }
            }
        }

        getSPMContext().eventBus.registerOnceOn(
            "ACTIVE_NOTIFICATIONS",
            notificationReceiverOnSignatureHasChanged
        )
    }

    /**
     * Handles device registration. On READY the app-to-app state is cleared to NONE and acceptance
     * is sent with createNotification(true), which keeps the chain going toward
     * "CREATE_NOTIFICATIONS_CONDITIONS_ACCEPTED".
     */
    private fun registerOnAddDeviceHasChanged() {
        if (notificationReceiverOnAddDeviceHasChanged == null) {
            notificationReceiverOnAddDeviceHasChanged = SPMNotificationReceiver { notification: SPMNotification ->
                when (notification.dataState) {
                    SPMDataState.IN_PROGRESS ->
                        (activity as DrawerActivity?)!!.showLoader()

                    SPMDataState.READY -> {
                        SPMMainModelBusLine.getInstance()
                            .app2AppState = App2AppState.NONE
                        createNotification(true)
                        (activity as DrawerActivity?)!!.hideLoader()
                    }

                    SPMDataState.ERROR -> showError(false)
                    else -> {
                    }
                }
            }
        }
        getSPMContext().eventBus.registerOnceOn(
            "ADD_DEVICE",
            notificationReceiverOnAddDeviceHasChanged
        )
    }

    /**
     * Handles the status requested from onResume. On READY, a missing status is treated as an
     * error, an accepted status fetches the settings, and a refused one quietly turns the switch
     * off and hides the content. The loader cast for IN_PROGRESS again requires a SettingsActivity
     * host.
     */
    private fun registerOnConditionsAcceptedHasChanged() {
        if (notificationReceiverOnConditionsAcceptedHasChanged == null) {
            notificationReceiverOnConditionsAcceptedHasChanged =
                SPMNotificationReceiver { notification: SPMNotification ->
                    when (notification.dataState) {
                        SPMDataState.IN_PROGRESS ->
                            (activity as SettingsActivity?)!!.showLoader()

                        SPMDataState.READY -> {
                            if (SPMMainModelBusLine.getInstance()
                                    .notificationsModel.notificationsConditionsStatus != null
                            ) {
                                if (SPMMainModelBusLine.getInstance()
                                        .notificationsModel.notificationsConditionsStatus
                                        .isAccepted
                                ) {
                                    SPMMainModelBusLine.getInstance()
                                        .notificationsModel.getNotifications(getSPMContext())
                                } else {
                                    quietChecked = true
                                    requireView().findViewById<SwitchMaterial>(R.id.switch_activate_notifications)
                                        .setChecked(false)
                                    requireView().findViewById<SwitchMaterial>(R.id.switch_activate_notifications)
                                        .setEnabled(true)
                                    quietChecked = false
                                    hideContent()
                                }
                            } else {
                                quietChecked = true
                                requireView().findViewById<SwitchMaterial>(R.id.switch_activate_notifications)
                                    .setChecked(false)
                                requireView().findViewById<SwitchMaterial>(R.id.switch_activate_notifications)
                                    .setEnabled(true)
                                quietChecked = false
                                hideContent()
                                showError(false)
                            }

                            (activity as DrawerActivity?)!!.hideLoader()
                        }

                        SPMDataState.ERROR -> showError(false)
                        else -> {
                        }
                    }
                }
        }

        getSPMContext().eventBus.registerOnceOn(
            "NOTIFICATIONS_CONDITIONS_ACCEPTED",
            notificationReceiverOnConditionsAcceptedHasChanged
        )
    }

    /**
     * The terms link shows the conditions read-only with the switch's current state. Read-only
     * means no signature, no revocation and no change to the switch.
     */
    override fun onClick(view: View?) {
        if (view != null && view.id == lu.cyvanex.spm.retail.R.id.textView_terms_of_use) {
            showConditions(
                requireView().findViewById<SwitchMaterial>(R.id.switch_activate_notifications)
                    .isChecked, true
            )
        }
    }

    /**
     * Records the screen view under "notifications_settings" for both business lines. It is called
     * once per view creation from onCreateView.
     */
    private fun trackState() {
        val atdc = AdobeTrackingDataClass(
            "notifications_settings",
            null,
            null,
            null,
            null,
            BusinessLineToTrack.BOTH
        )
        AdobeTracking.trackState(atdc)
    }

    /**
     * Records a toggle action whose "option.name" is "activated" or "deactivated" from the new
     * switch value. It is called only for user changes, because the listener checks quietChecked
     * first.
     */
    private fun trackNotificationSwitch(activated: Boolean) {
        val props = HashMap<String, String>()
        props["button.name"] = "notifications_settings_toggle"
        props["option.name"] = if (activated) "activated" else "deactivated"

        val atdc = AdobeTrackingDataClass(
            "notifications_settings",
            null,
            null,
            "switch_notifications_settings_toggle",
            props,
            BusinessLineToTrack.BOTH
        )
        AdobeTracking.trackAction("Switch on the NOTIFICATIONS toggle button", atdc)
    }

    /**
     * Same shape as trackNotificationSwitch, but with the new-mail button and action names. It is
     * called from the new-message switch listener before the preferences are saved.
     */
    private fun trackNewMsgSwitch(activated: Boolean) {
        val props = HashMap<String, String>()
        props["button.name"] = "new_mail_toggle"
        props["option.name"] = if (activated) "activated" else "deactivated"

        val atdc = AdobeTrackingDataClass(
            "notifications_settings",
            null,
            null,
            "switch_new_mail_toggle",
            props,
            BusinessLineToTrack.BOTH
        )
        AdobeTracking.trackAction("Switch on NEW MAIL toggle button", atdc)
    }
}
