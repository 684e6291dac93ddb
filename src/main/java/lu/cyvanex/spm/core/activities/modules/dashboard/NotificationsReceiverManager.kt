/*
 * Derives one DASHBOARD_READY state on the event bus from a set of keys that the dashboard depends
 * on. init stores the context, marks DASHBOARD_READY as IN_PROGRESS, registers one receiver per
 * key and runs one evaluation. After that, a receiver re-runs checkIfAllNotificationAreReady each
 * time its key is pushed as READY or ERROR. The check reads the current state of every key back
 * from the event bus, not from the notification, so the only state the receivers write is the
 * shared error flag. primaryContractChangeAction resets the contract-dependent keys so they must
 * settle again, and unRegisterToAllNotifications detaches the receivers.
 */
package lu.cyvanex.spm.core.activities.modules.dashboard

import lu.cyvanex.spm.core.BuildConfig
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.data.utils.constants.ApplicationTypeUtils
import lu.cyvanex.spm.data.utils.context.SPMContext
import lu.cyvanex.spm.data.utils.notifications.SPMDataState
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotificationReceiver
import timber.log.Timber

object NotificationsReceiverManager {

     private var activity: DrawerActivity? = null
     /**
      * Read by every method except unRegisterToAllNotifications without a guard.
      * checkIfAllNotificationAreReady, logAllNotifState and primaryContractChangeAction therefore
      * need init to have run first, or the lateinit access throws.
      */
     private lateinit var spmContext: SPMContext

     /**
      * Each receiver is kept in a field so that the same instance passed to registerOnceOn can
      * later be passed to unregisterOn. Each one is created only while its field is null, so a
      * second init reuses the existing instance instead of building a new lambda.
      */
     private var notificationReceiverGeniusReady: SPMNotificationReceiver? = null
     private var notificationReceiverRekeyAlertReady: SPMNotificationReceiver? = null
     private var notificationReceiverLuxtrustExpirationTokenReady: SPMNotificationReceiver? = null
     private var notificationReceiverMifidProfilExpiredReady: SPMNotificationReceiver? = null
     private var notificationReceiverFamilyReady: SPMNotificationReceiver? = null
     private var notificationReceiverDeviceSignature: SPMNotificationReceiver? = null
     private var notificationReceiverPrimaryContract: SPMNotificationReceiver? = null
     private var notificationReceiverFamilyPrimaryContractAndCurrency: SPMNotificationReceiver? = null
     private var notificationReceiverPerformance: SPMNotificationReceiver? = null
     private var notificationReceiverOverView: SPMNotificationReceiver? = null
     private var notificationReceiverCustomerProfileBeAdvisedEligibility: SPMNotificationReceiver? = null
     /**
      * Set by the primary contract, family, family-currency and device signature receivers on
      * ERROR. primaryContractChangeAction sets it back to false when the contract-dependent keys
      * reload. It only matters when a gate in checkIfAllNotificationAreReady fails.
      */
     private var oneNotificationsIsInError: Boolean = false

    fun init(activity: DrawerActivity, spmContext: SPMContext) {
        NotificationsReceiverManager.activity = activity
        NotificationsReceiverManager.spmContext = spmContext

        // the dashboard starts as in progress
        spmContext.eventBus.pushNotification("DASHBOARD_READY", SPMDataState.IN_PROGRESS)

        // Receivers are registered before the explicit check below. A key that settles after this
        // point triggers a re-evaluation, and the direct call covers keys whose state was already
        // stored before the receivers were attached.
        registerToAllNotifications()

        // check if all ready for init
        checkIfAllNotificationAreReady()
    }

    /**
     * Listeners to know when all events are ready
     * When all are ready then push a new notification eventDashboardReady
     */
    private fun registerToAllNotifications() {

        // The Genius key is tracked only when the flavor is not "wm". The same condition is used
        // at unregistration, in primaryContractChangeAction and in the check, where a "wm" flavor
        // skips the Genius gate entirely.
        if (BuildConfig.FLAVOR != "wm") {
            if (notificationReceiverGeniusReady == null) {
                // READY and ERROR both just re-evaluate. The check accepts either state for this
                // key, so an ERROR here does not set the error flag. Other states, such as
                // IN_PROGRESS, are ignored.
                notificationReceiverGeniusReady = SPMNotificationReceiver { notification ->
                    when (notification.dataState) {
                        SPMDataState.READY -> {
                            checkIfAllNotificationAreReady()
                        }
                        SPMDataState.ERROR -> {
                            checkIfAllNotificationAreReady()
                        }
                        else -> {
                            // not ready
                        }
                    }
                }
            }
            spmContext.eventBus.registerOnceOn(
                "GENIUS_STATUS_STATE_READY",
                notificationReceiverGeniusReady
            )
        }



        if (notificationReceiverRekeyAlertReady == null) {
            notificationReceiverRekeyAlertReady = SPMNotificationReceiver { notification ->
                when (notification.dataState) {
                    SPMDataState.READY -> {
                        checkIfAllNotificationAreReady()
                    }
                    SPMDataState.ERROR -> {
                        checkIfAllNotificationAreReady()
                    }
                    else -> {
                        // not ready
                    }
                }
            }
        }
        spmContext.eventBus.registerOnceOn(
            "REKEY_ALERT_FLAG_READY",
            notificationReceiverRekeyAlertReady
        )


        if (notificationReceiverLuxtrustExpirationTokenReady == null) {
            notificationReceiverLuxtrustExpirationTokenReady = SPMNotificationReceiver { notification ->
                when (notification.dataState) {
                    SPMDataState.READY -> {
                        checkIfAllNotificationAreReady()
                    }
                    SPMDataState.ERROR -> {
                        checkIfAllNotificationAreReady()
                    }
                    else -> {
                        // not ready
                    }
                }
            }
        }
        spmContext.eventBus.registerOnceOn(
            "LUXTRUST_EXPIRATION_TOKEN_FLAG_READY",
            notificationReceiverLuxtrustExpirationTokenReady
        )



        // This receiver and the device signature, primary contract and family-currency receivers
        // are the four that set the error flag on ERROR. Their keys are exactly those the check
        // requires to be strictly READY, so an ERROR on any of them fails a gate. The check then
        // reaches the fall-through and reports DASHBOARD_READY as ERROR.
        if (notificationReceiverFamilyReady == null) {
            notificationReceiverFamilyReady = SPMNotificationReceiver { notification ->
                when (notification.dataState) {
                    SPMDataState.READY -> {
                        checkIfAllNotificationAreReady()
                    }
                    SPMDataState.ERROR -> {
                        oneNotificationsIsInError = true
                        checkIfAllNotificationAreReady()
                    }
                    else -> {
                        // not ready
                    }
                }
            }
        }
        spmContext.eventBus.registerOnceOn(
            "FAMILIES_STATE_CHANGE",
            notificationReceiverFamilyReady
        )


        // Like Rekey and Luxtrust, a MiFID ERROR counts as settled. It does not set the flag, and
        // it does not block DASHBOARD_READY from becoming READY.
        if (notificationReceiverMifidProfilExpiredReady == null) {
            notificationReceiverMifidProfilExpiredReady = SPMNotificationReceiver { notification ->
                when (notification.dataState) {
                    SPMDataState.READY -> {
                        checkIfAllNotificationAreReady()
                    }
                    SPMDataState.ERROR -> {
                        checkIfAllNotificationAreReady()
                    }
                    else -> {
                        // not ready
                    }
                }
            }
        }
        spmContext.eventBus.registerOnceOn(
            "MIFID_PROFILE_EXPIRY_FLAG_READY",
            notificationReceiverMifidProfilExpiredReady
        )



        if (notificationReceiverDeviceSignature == null) {
            notificationReceiverDeviceSignature = SPMNotificationReceiver { notification ->
                when (notification.dataState) {
                    SPMDataState.READY -> {
                        checkIfAllNotificationAreReady()
                    }
                    SPMDataState.ERROR -> {
                        oneNotificationsIsInError = true
                        checkIfAllNotificationAreReady()
                    }
                    else -> {
                        // not ready
                    }
                }
            }
        }
        spmContext.eventBus.registerOnceOn(
            "GET_DEVICES_FOR_SIGNATURE",
            notificationReceiverDeviceSignature
        )

        if (notificationReceiverPrimaryContract == null) {
            notificationReceiverPrimaryContract = SPMNotificationReceiver { notification ->
                when (notification.dataState) {
                    SPMDataState.READY -> {
                        checkIfAllNotificationAreReady()
                    }
                    SPMDataState.ERROR -> {
                        oneNotificationsIsInError = true
                        checkIfAllNotificationAreReady()
                    }
                    else -> {
                        // not ready
                    }
                }
            }
        }
        spmContext.eventBus.registerOnceOn(
            "PRIMARY_CONTRACT_STATE_CHANGE",
            notificationReceiverPrimaryContract
        )

        if (notificationReceiverFamilyPrimaryContractAndCurrency == null) {
            notificationReceiverFamilyPrimaryContractAndCurrency = SPMNotificationReceiver { notification ->
                when (notification.dataState) {
                    SPMDataState.READY -> {
                        checkIfAllNotificationAreReady()
                    }
                    SPMDataState.ERROR -> {
                        oneNotificationsIsInError = true
                        checkIfAllNotificationAreReady()
                    }
                    else -> {
                        // not ready
                    }
                }
            }
        }
        spmContext.eventBus.registerOnceOn(
            "FAMILIES_STATE_CHANGE_FOR_PRIMARY_CONTRACT_AND_CURRENCY",
            notificationReceiverFamilyPrimaryContractAndCurrency
        )

        // The performance and overview keys are only consulted by the check for some application
        // types. They are still registered for every type, so a change to them re-runs the check,
        // which then ignores them for other types.
        if (notificationReceiverPerformance == null) {
            notificationReceiverPerformance = SPMNotificationReceiver { notification ->
                when (notification.dataState) {
                    SPMDataState.READY -> {
                        checkIfAllNotificationAreReady()
                    }
                    SPMDataState.ERROR -> {
                        checkIfAllNotificationAreReady()
                    }
                    else -> {
                        // not ready
                    }
                }
            }
        }
        spmContext.eventBus.registerOnceOn(
            "PORTFOLIO_FRAGMENT_PERFORMANCE_STATE_CHANGE",
            notificationReceiverPerformance
        )


        if (notificationReceiverOverView == null) {
            notificationReceiverOverView = SPMNotificationReceiver { notification ->
                when (notification.dataState) {
                    SPMDataState.READY -> {
                        checkIfAllNotificationAreReady()
                    }
                    SPMDataState.ERROR -> {
                        checkIfAllNotificationAreReady()
                    }
                    else -> {
                        // not ready
                    }
                }
            }
        }

        spmContext.eventBus.registerOnceOn(
            "PORTFOLIO_FRAGMENT_OVERVIEW_STATE_CHANGE",
            notificationReceiverOverView
        )

        // The BeAdvised eligibility key is tracked only in the "wm" flavor. In the "retail" flavor
        // its gate in the check passes on the flavor alone.
        if (BuildConfig.FLAVOR == "wm") {
            if (notificationReceiverCustomerProfileBeAdvisedEligibility == null) {
                notificationReceiverCustomerProfileBeAdvisedEligibility = SPMNotificationReceiver { notification ->
                    when (notification.dataState) {
                        SPMDataState.READY -> {
                            checkIfAllNotificationAreReady()
                        }
                        SPMDataState.ERROR -> {
                            checkIfAllNotificationAreReady()
                        }
                        else -> {
                            // not ready
                        }
                    }
                }
            }
            spmContext.eventBus.registerOnceOn(
                "BEADVISED_ELIGIBILITY_STAT",
                notificationReceiverCustomerProfileBeAdvisedEligibility
            )
        }
    }

    /**
     * Detaches every receiver that registerToAllNotifications attached and clears the stored
     * activity. The receiver fields are left as they are, so a later init registers the same
     * instances again. The flavor conditions below mirror those used at registration, so each key
     * is unregistered only in the flavor where it was registered. spmContext stays set after this
     * call.
     */
    fun unRegisterToAllNotifications() {
        activity = null
        // This guard lets the method be called before init without touching the uninitialised
        // lateinit field, in which case it unregisters nothing.
        if (::spmContext.isInitialized) {
            spmContext.eventBus.unregisterOn(
                "GET_DEVICES_FOR_SIGNATURE",
                notificationReceiverDeviceSignature
            )
            spmContext.eventBus.unregisterOn(
                "FAMILIES_STATE_CHANGE",
                notificationReceiverFamilyReady
            )
            spmContext.eventBus.unregisterOn(
                "PRIMARY_CONTRACT_STATE_CHANGE",
                notificationReceiverPrimaryContract
            )
            spmContext.eventBus.unregisterOn(
                "FAMILIES_STATE_CHANGE_FOR_PRIMARY_CONTRACT_AND_CURRENCY",
                notificationReceiverFamilyPrimaryContractAndCurrency
            )
            spmContext.eventBus.unregisterOn(
                "REKEY_ALERT_FLAG_READY",
                notificationReceiverRekeyAlertReady
            )
            spmContext.eventBus.unregisterOn(
                "LUXTRUST_EXPIRATION_TOKEN_FLAG_READY",
                notificationReceiverLuxtrustExpirationTokenReady
            )
            spmContext.eventBus.unregisterOn(
                "MIFID_PROFILE_EXPIRY_FLAG_READY",
                notificationReceiverMifidProfilExpiredReady
            )
            spmContext.eventBus.unregisterOn(
                "PORTFOLIO_FRAGMENT_OVERVIEW_STATE_CHANGE",
                notificationReceiverOverView
            )
            spmContext.eventBus.unregisterOn(
                "PORTFOLIO_FRAGMENT_PERFORMANCE_STATE_CHANGE",
                notificationReceiverPerformance
            )

            if (BuildConfig.FLAVOR != "wm") {
                spmContext.eventBus.unregisterOn(
                    "GENIUS_STATUS_STATE_READY",
                    notificationReceiverGeniusReady
                )
            }
            if (BuildConfig.FLAVOR == "wm") {
                spmContext.eventBus.unregisterOn(
                    "BEADVISED_ELIGIBILITY_STAT",
                    notificationReceiverCustomerProfileBeAdvisedEligibility
                )
            }
        }
    }

    /**
     * Evaluates all tracked keys and pushes the combined DASHBOARD_READY state. It logs every key
     * first, then walks nested gates in order. Three outcomes are possible. If every gate passes,
     * it pushes READY. If the gates pass but the portfolio keys are unsettled, it pushes
     * IN_PROGRESS. If an earlier gate fails, it pushes ERROR or IN_PROGRESS depending on the
     * shared flag. Example: primary contract pushes ERROR, its receiver sets the flag, the first
     * gate fails and ERROR is pushed.
     */
    private fun checkIfAllNotificationAreReady() {

        logAllNotifState()

        // The first four gates (primary contract, family-currency, device signature, families)
        // require exactly READY. An ERROR or IN_PROGRESS on any of them skips everything below and
        // lands on the fall-through at the end.
        if (spmContext.eventBus.getCurrentStatOfKey("PRIMARY_CONTRACT_STATE_CHANGE") == SPMDataState.READY) {
            if (spmContext.eventBus.getCurrentStatOfKey("FAMILIES_STATE_CHANGE_FOR_PRIMARY_CONTRACT_AND_CURRENCY") == SPMDataState.READY) {
                if (spmContext.eventBus.getCurrentStatOfKey("GET_DEVICES_FOR_SIGNATURE") == SPMDataState.READY) {
                    if (spmContext.eventBus.getCurrentStatOfKey("FAMILIES_STATE_CHANGE") == SPMDataState.READY) {
                        // Rekey, Luxtrust and MiFID accept READY or ERROR. Either state counts as
                        // settled, so a failure in one of these flags does not stop the dashboard
                        // from becoming ready.
                        if (spmContext.eventBus.getCurrentStatOfKey("REKEY_ALERT_FLAG_READY") == SPMDataState.READY || spmContext.eventBus.getCurrentStatOfKey("REKEY_ALERT_FLAG_READY") == SPMDataState.ERROR) {
                            if (spmContext.eventBus.getCurrentStatOfKey("LUXTRUST_EXPIRATION_TOKEN_FLAG_READY") == SPMDataState.READY || spmContext.eventBus.getCurrentStatOfKey("LUXTRUST_EXPIRATION_TOKEN_FLAG_READY") == SPMDataState.ERROR) {
                                // The next two gates depend on the flavor. Genius must be READY or
                                // ERROR unless the flavor is "wm". For BeAdvised, && binds tighter
                                // than ||, so it passes for "wm" with BEADVISED settled or for
                                // "retail" unconditionally. Any other flavor value fails the
                                // BeAdvised gate.
                                if (spmContext.eventBus.getCurrentStatOfKey("MIFID_PROFILE_EXPIRY_FLAG_READY") == SPMDataState.READY || spmContext.eventBus.getCurrentStatOfKey("MIFID_PROFILE_EXPIRY_FLAG_READY") == SPMDataState.ERROR) {

                                    // Genius status
                                    if (BuildConfig.FLAVOR == "wm" || spmContext.eventBus.getCurrentStatOfKey("GENIUS_STATUS_STATE_READY") == SPMDataState.READY || spmContext.eventBus.getCurrentStatOfKey("GENIUS_STATUS_STATE_READY") == SPMDataState.ERROR) {
                                        // BeAdvised eligibility
                                        if (BuildConfig.FLAVOR == "wm" && (spmContext.eventBus.getCurrentStatOfKey("BEADVISED_ELIGIBILITY_STAT") == SPMDataState.READY || spmContext.eventBus.getCurrentStatOfKey("BEADVISED_ELIGIBILITY_STAT") == SPMDataState.ERROR) || BuildConfig.FLAVOR == "retail") {

                                            // Only these three application types wait for the
                                            // portfolio fragment keys. Performance must be READY
                                            // or ERROR, and then overview must be READY or ERROR.
                                            // Every other application type is ready as soon as the
                                            // gates above pass.
                                            if (ApplicationTypeUtils.isPrivate() || ApplicationTypeUtils.isBPD() || ApplicationTypeUtils.isPersonnalInvestor()) {
                                                // waiting for [PORTFOLIO_FRAGMENT_PERFORMANCE_STATE_CHANGE] event
                                                if (spmContext.eventBus.getCurrentStatOfKey("PORTFOLIO_FRAGMENT_PERFORMANCE_STATE_CHANGE") == SPMDataState.READY || spmContext.eventBus.getCurrentStatOfKey("PORTFOLIO_FRAGMENT_PERFORMANCE_STATE_CHANGE") == SPMDataState.ERROR) {

                                                    // waiting for [PORTFOLIO_FRAGMENT_OVERVIEW_STATE_CHANGE] event
                                                    if (spmContext.eventBus.getCurrentStatOfKey("PORTFOLIO_FRAGMENT_OVERVIEW_STATE_CHANGE") == SPMDataState.READY) {
                                                        // An overview READY and an overview ERROR lead to
                                                        // the same READY push. Each branch returns so that
                                                        // the IN_PROGRESS push below is not reached.
                                                        pushDashboardReadyNotification()
                                                        return
                                                    } else if (spmContext.eventBus.getCurrentStatOfKey("PORTFOLIO_FRAGMENT_OVERVIEW_STATE_CHANGE") == SPMDataState.ERROR) {
                                                        pushDashboardReadyNotification()
                                                        return
                                                    }
                                                }
                                            } else {
                                                // For application types outside the three above,
                                                // passing the earlier gates is enough.
                                                pushDashboardReadyNotification()
                                                return
                                            }

                                            // Reached when performance or overview has not yet
                                            // settled for one of the three application types.
                                            // IN_PROGRESS is pushed here regardless of the error
                                            // flag, and the early return keeps the fall-through
                                            // from running.
                                            spmContext.eventBus.pushNotification("DASHBOARD_READY", SPMDataState.IN_PROGRESS)
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a gate from primary contract through BeAdvised fails. Example:
        // families is ERROR, so its receiver set the flag and ERROR is pushed here. If primary
        // contract is still IN_PROGRESS and no error receiver has fired, the result is
        // IN_PROGRESS.
        if (oneNotificationsIsInError) {
            spmContext.eventBus.pushNotification("DASHBOARD_READY", SPMDataState.ERROR)
        } else {
            spmContext.eventBus.pushNotification("DASHBOARD_READY", SPMDataState.IN_PROGRESS)
        }
    }

    /**
     * Every READY outcome of the check passes through here, so the "notifState" log line marks
     * each time the dashboard is declared ready.
     */
    private fun pushDashboardReadyNotification() {
        Timber.tag("notifState").i("DASHBOARD_READY READY")
        spmContext.eventBus.pushNotification("DASHBOARD_READY", SPMDataState.READY)
    }



    /**
     * Marks the contract-dependent notifications as in progress when the primary contract changes
     */
    fun primaryContractChangeAction() {
        // Puts every contract-dependent key back to IN_PROGRESS. Rekey, Luxtrust and MiFID keep
        // their settled state and still pass the check. The receivers ignore IN_PROGRESS, so
        // DASHBOARD_READY keeps its last value until one of these keys settles again. The error
        // flag is cleared. init must have run first.
        oneNotificationsIsInError = false
        spmContext.eventBus.pushNotification("PRIMARY_CONTRACT_STATE_CHANGE", SPMDataState.IN_PROGRESS)
        spmContext.eventBus.pushNotification("FAMILIES_STATE_CHANGE", SPMDataState.IN_PROGRESS)
        spmContext.eventBus.pushNotification("GET_DEVICES_FOR_SIGNATURE", SPMDataState.IN_PROGRESS)
        spmContext.eventBus.pushNotification("FAMILIES_STATE_CHANGE_FOR_PRIMARY_CONTRACT_AND_CURRENCY", SPMDataState.IN_PROGRESS)
        spmContext.eventBus.pushNotification("PORTFOLIO_FRAGMENT_PERFORMANCE_STATE_CHANGE", SPMDataState.IN_PROGRESS)
        spmContext.eventBus.pushNotification("PORTFOLIO_FRAGMENT_OVERVIEW_STATE_CHANGE", SPMDataState.IN_PROGRESS)
        // Genius is reset only in the flavor where it is tracked. The BeAdvised key, like Rekey,
        // Luxtrust and MiFID, keeps its settled state across a contract change.
        if (BuildConfig.FLAVOR != "wm") {
            spmContext.eventBus.pushNotification("GENIUS_STATUS_STATE_READY", SPMDataState.IN_PROGRESS)
        }
    }

    /**
     * Called at the start of every check, so each evaluation leaves a full snapshot under the
     * "notifState" tag. It reads the Genius and BeAdvised keys regardless of flavor, so one of
     * them is always logged even though its receiver is not registered in the current flavor.
     */
    private fun logAllNotifState() {
        Timber.tag("notifState").i("notifState START")
        Timber.tag("notifState").i("PRIMARY_CONTRACT_STATE_CHANGE = %s", spmContext.eventBus.getCurrentStatOfKey("PRIMARY_CONTRACT_STATE_CHANGE").toString())
        Timber.tag("notifState").i("FAMILIES_STATE_CHANGE_FOR_PRIMARY_CONTRACT_AND_CURRENCY = %s", spmContext.eventBus.getCurrentStatOfKey("FAMILIES_STATE_CHANGE_FOR_PRIMARY_CONTRACT_AND_CURRENCY").toString())
        Timber.tag("notifState").i("GET_DEVICES_FOR_SIGNATURE = %s", spmContext.eventBus.getCurrentStatOfKey("GET_DEVICES_FOR_SIGNATURE").toString())
        Timber.tag("notifState").i("FAMILIES_STATE_CHANGE = %s", spmContext.eventBus.getCurrentStatOfKey("FAMILIES_STATE_CHANGE").toString())
        Timber.tag("notifState").i("REKEY_ALERT_FLAG_READY = %s", spmContext.eventBus.getCurrentStatOfKey("REKEY_ALERT_FLAG_READY").toString())
        Timber.tag("notifState").i("LUXTRUST_EXPIRATION_TOKEN_FLAG_READY = %s", spmContext.eventBus.getCurrentStatOfKey("LUXTRUST_EXPIRATION_TOKEN_FLAG_READY").toString())
        Timber.tag("notifState").i("MIFID_PROFILE_EXPIRY_FLAG_READY = %s", spmContext.eventBus.getCurrentStatOfKey("MIFID_PROFILE_EXPIRY_FLAG_READY").toString())
        Timber.tag("notifState").i("GENIUS_STATUS_STATE_READY = %s", spmContext.eventBus.getCurrentStatOfKey("GENIUS_STATUS_STATE_READY").toString())
        Timber.tag("notifState").i("isPrivate = %s", ApplicationTypeUtils.isPrivate().toString())
        Timber.tag("notifState").i("isBPD = %s", ApplicationTypeUtils.isBPD().toString())
        Timber.tag("notifState").i("isPersonnalInvestor = %s", ApplicationTypeUtils.isPersonnalInvestor().toString())
        Timber.tag("notifState").i("PORTFOLIO_FRAGMENT_PERFORMANCE_STATE_CHANGE = %s", spmContext.eventBus.getCurrentStatOfKey("PORTFOLIO_FRAGMENT_PERFORMANCE_STATE_CHANGE").toString())
        Timber.tag("notifState").i("PORTFOLIO_FRAGMENT_OVERVIEW_STATE_CHANGE = %s", spmContext.eventBus.getCurrentStatOfKey("PORTFOLIO_FRAGMENT_OVERVIEW_STATE_CHANGE").toString())
        Timber.tag("notifState").i("BEADVISED_ELIGIBILITY_STAT = %s", spmContext.eventBus.getCurrentStatOfKey("BEADVISED_ELIGIBILITY_STAT").toString())
        Timber.tag("notifState").i("notifState END")
    }
}
