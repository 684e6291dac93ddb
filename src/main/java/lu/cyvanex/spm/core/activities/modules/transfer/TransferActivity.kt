/*
 * Runs the money-transfer flow inside a container activity. The activity hands itself to a
 * TransfertController as the TransferInterface, then moves between the payment step fragments
 * (debit, credit, infos, validation, completed) when the controller or a fragment calls
 * changeStep. Signing is delegated to GenericSignatureActivity. Its result comes back through
 * onActivityResult, which asks the controller to send the transfer. The app-to-app signature state
 * is kept both in app2AppState here and in the SPMMainModelBusLine singleton. It moves from NONE
 * to VALIDATE_SIGNATURE when a signature screen is launched, to EXECUTE on an OK result, and back
 * to NONE through cleanApp2AppState. Step screens and the instant-payment rejection sheet are
 * reported to AdobeTracking.
 */
package lu.cyvanex.spm.core.activities.modules.transfer

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GravityCompat
import androidx.customview.widget.Openable
import androidx.fragment.app.Fragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView

import java.util.HashMap
import java.util.Locale

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.ContainerActivityType
import lu.cyvanex.spm.core.activities.GenericSignatureActivity
import lu.cyvanex.spm.core.activities.navigateWithTryCatch
import lu.cyvanex.spm.core.activities.modules.transfer.history.PaymentHistoryFragmentImpl
import lu.cyvanex.spm.core.activities.modules.transfer.payment.steps.completed.CompletedSubFragmentImpl
import lu.cyvanex.spm.core.activities.modules.transfer.payment.steps.credit.CreditSubFragmentImpl
import lu.cyvanex.spm.core.activities.modules.transfer.payment.steps.debit.DebitSubFragmentImpl
import lu.cyvanex.spm.core.activities.modules.transfer.payment.steps.infos.InfosSubFragmentImpl
import lu.cyvanex.spm.core.activities.modules.transfer.payment.steps.validation.TransferInstErrorBottomSheet
import lu.cyvanex.spm.core.activities.modules.transfer.payment.steps.validation.TransferValidationStep2FragmentImpl
import lu.cyvanex.spm.core.activities.modules.transfer.payment.steps.validation.ValidationSubFragmentImpl
import lu.cyvanex.spm.core.activities.modules.transfer.signature.smartphone.BeneficiariesValidationStep0FragmentImpl
import lu.cyvanex.spm.core.utils.DpConverter
import lu.cyvanex.spm.core.utils.UI.DrawerLayoutView
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.cardView.subscription_card.DiscoverCreditCardsCardView
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.activities.modules.transfer.payment.PaymentFragment
import lu.cyvanex.spm.data.controllers.modules.transfer.TransferInterface
import lu.cyvanex.spm.data.controllers.modules.transfer.TransfertController
import lu.cyvanex.spm.data.domain.authentication.CallUsage
import lu.cyvanex.spm.data.domain.authentication.orely.App2AppState
import lu.cyvanex.spm.data.domain.authentication.orely.OrelyChallengeContext
import lu.cyvanex.spm.data.domain.authentication.orely.OrelyOperationContext
import lu.cyvanex.spm.data.domain.transfer.beneficiary.SPMTransferBeneficiary
import lu.cyvanex.spm.data.domain.transfer.history.SPMTransferHistory
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.models.SPMModel
import lu.cyvanex.spm.data.models.transfer.SPMNewTransferModel
import lu.cyvanex.spm.data.services.transfer.TransferEligibilityResponse
import lu.cyvanex.spm.data.utils.network.logError.LogError
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack

import timber.log.Timber

class TransferActivity : ContainerActivityType(), TransferInterface {

    /**
     * Built in onStart, not onCreate, and rebuilt on every start. onResume, onStop and changeStep
     * use it, so they depend on onStart having already run.
     */
    lateinit var controller: TransfertController
    /**
     * Stored so that onPause can dismiss the sheet if its dialog is still showing. Each call to
     * showTransferInstErrorModal replaces it with a new sheet.
     */
    private var transferInstErrorBottomSheet: TransferInstErrorBottomSheet? = null
    var listener: TabLayout.OnTabSelectedListener? = null
    /**
     * Set once in onCreate. It is true only when beneficiaries must be signed and the user's
     * authentication type is an LTAS token. It decides the first screen in onStart and which
     * dashboard action onBackPressed uses.
     */
    private var goToBeneficiaries: Boolean = false
    /**
     * Set in onPause and cleared in onResume, which runs after onStart. When the activity restarts
     * after being stopped, the flag is still true in onStart, so only the first start after
     * creation runs the initial routing.
     */
    private var activityPaused = false
    /**
     * Read in onResume: true selects tab index 1, false selects tab index 0.
     * setIsStartingPermanentHistory sets it, and the change shows on the next resume.
     */
    var isStartingPermanentHistory: Boolean = false
    /**
     * Filled from the "comeFromWidget" intent extra in onStart, defaulting to false. Most branches
     * of onBackPressed test it first.
     */
    var comeFrom: Boolean = false
    var transfer: SPMTransferHistory? = null
    /**
     * Starts as the first constant declared in SPMTransferState. changeStep overwrites it, and
     * backing out of ValidationSubFragmentImpl resets it to DEBIT.
     */
    var currentStep = PaymentFragment.SPMTransferState.values()[0]
    /**
     * Filled only by the CONFIRMATION step, from the transfer held by InfosSubFragmentImpl, and
     * only when that fragment has one.
     */
    var transferRef: String? = null
    /**
     * When true, back from DebitSubFragmentImpl goes to the payments destination instead of
     * popping, and the flag is cleared.
     */
    var standingorderModification: Boolean = false
    /**
     * Local copy of the signature round-trip state. cleanApp2AppState resets it together with the
     * singleton's copy.
     */
    var app2AppState = App2AppState.NONE
    /**
     * Timers and header containers are set up first. goToBeneficiaries is then computed from the
     * signature model and the user's authentication type, before onStart reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        launchPingTimer()
        launchAutoLogoutTimer(this)
        showCenterContainer()
        showRightContainer()
        showLogOutButton()
        showRacineDropDown()


        //Do the requirements apply to the beneficiary ?
        val beneficiaryRequirement = SPMMainModelBusLine.getInstance().signatureModel.needToSignBeneficiaries()
        // Does the user have LTAS signature enabled?
        val biometricAuthentication = SPMModel.getInstance().user.authenticationType?.isLtasToken ?: false
        //If both yes, go to the beneficiary signature
        goToBeneficiaries = beneficiaryRequirement && biometricAuthentication
    }

    override fun onStart() {
        super.onStart()

        // The activity is passed as the TransferInterface, so the controller calls back into
        // changeStep, refreshView and the error methods below.
        controller = TransfertController(this, spmContext, spmContext)

        // Registration is skipped while the state is VALIDATE_SIGNATURE, that is, while a
        // signature screen launched by changeStep has not yet returned.
        if (app2AppState != App2AppState.VALIDATE_SIGNATURE)
            controller.registerToTransferNotification()

        registerOnDashboardReady()
        registerOnSpinnerStateChanged()
        // Initial routing runs only when no signed transfer is executing and the activity has not
        // been paused since it was created.
        if (app2AppState != App2AppState.EXECUTE && !activityPaused) {
            comeFrom = intent.getBooleanExtra("comeFromWidget", false)


            // Three routes are possible. From the widget with beneficiaries to sign, the flow
            // opens beneficiary validation step 0. From the widget without them, it opens the
            // debit step. Not from the widget but with beneficiaries to sign, the drawer is
            // reconfigured before opening step 0. With neither, the graph keeps its own start.
            if (comeFrom && goToBeneficiaries) {
                val appBarConfiguration = AppBarConfiguration.Builder().build()

                // With no navController, onStart returns here, so the toolbar click listener below
                // is not set on that start.
                val navController = navController ?: return
                NavigationUI.setupActionBarWithNavController(
                    this,
                    navController,
                    appBarConfiguration
                )


                navController?.navigate(R.id.action_global_beneficiariesValidationStep0FragmentImpl)
            } else if (comeFrom && !goToBeneficiaries) {
                // Same action-bar setup as the branch above, with the debit step as the target.
                val appBarConfiguration = AppBarConfiguration.Builder().build()

                val navController = navController ?: return
                NavigationUI.setupActionBarWithNavController(
                    this,
                    navController,
                    appBarConfiguration
                )


                navController?.navigate(R.id.action_global_debitSubFragmentImpl)
            } else if (!comeFrom && goToBeneficiaries) {
                // Only this non-widget branch reconfigures the drawer, using the beneficiaries
                // screen as the destination id.
                changeConfigurationNavigationDrawer(R.id.beneficiariesValidationStep0FragmentImpl)
                navController?.navigate(R.id.action_global_beneficiariesValidationStep0FragmentImpl)
            }
        }
        // The toolbar's navigation icon goes through onBackPressed, so it follows the same
        // per-fragment rules as the system back button.
        var toolbar = getMainToolbar()
        toolbar?.setNavigationOnClickListener {
            onBackPressed()

        }
    }

    fun setIsStartingPermanentHistory(value: Boolean) {
        isStartingPermanentHistory = value
    }

    /**
     * Clears activityPaused here rather than in onStart. This ordering is what lets a restart skip
     * the initial routing.
     */
    override fun onResume() {
        super.onResume()
        activityPaused = false
        val mainModel = SPMMainModelBusLine.getInstance()

        // The primary contract dropdown is set up only while the shared model is not executing a
        // signed transfer.
        if (mainModel.app2AppState != App2AppState.EXECUTE) {
            topMenu?.setUpPrimaryContractsDropdown(getSPMContext())

        }

        controller.onResumeChecks()
        // Tab indexes follow the label order given in initHeaderForTransferList: 0 is the unique
        // transfer tab and 1 is the permanent one.
        if (isStartingPermanentHistory) {
            getTabLayout()?.getTabAt(1)?.select()
        } else {
            getTabLayout()?.getTabAt(0)?.select()
        }




    }

    /**
     * Sets the paused flag, then dismisses the instant-transfer error sheet if it is still
     * showing.
     */
    override fun onPause() {
        super.onPause()
        activityPaused = true
        if (transferInstErrorBottomSheet?.getDialog()?.isShowing == true) {
            transferInstErrorBottomSheet?.dismiss()


        }
    }

    /**
     * Undoes the registrations made in onStart. Because onStart builds a new controller each time,
     * each controller unregisters in the matching onStop.
     */
    override fun onStop() {
        super.onStop()
        controller.unregisterToNotifications()
        unRegisterToDashboardReady()
    }

    /**
     * Builds a step counter such as "(3/5)", with the total fixed at 5, then sends the tracking
     * event for that step.
     */
    fun changePartOfStepNumber(step: String, textView: MaterialTextView) {
        val boldtypefacebis = ResourcesCompat.getFont(context, R.font.bnpp_sans_cond_extra_bold)
        val span = SpannableString("($step/5)")
        val customTypefaceSpan = DiscoverCreditCardsCardView.CustomTypefaceSpan(boldtypefacebis)
        // The span covers the step number, which starts at index 1 of "(step/5)". With a step such
        // as "2", the text is "(2/5)" and the step "2" is drawn bold at 18dp, whatever its length.
        span.setSpan(customTypefaceSpan, 1, 1 + step.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The 18 dp size is converted to pixels for the current screen density, because
        // AbsoluteSizeSpan takes pixels here.
        val sizeSpan = AbsoluteSizeSpan(DpConverter.dpToPx(context, 18).toInt())

        span.setSpan(sizeSpan, 1, 1 + step.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.setText(span)
        // Tracking is keyed on the same step string that is displayed, so only "1" to "5" produce
        // an event.
        trackFragmentsScreenState(step)
    }


    /**
     * Header for the transfer list: the top container is hidden, the toolbar margin is set to
     * zero, and two tabs are shown (unique, then permanent).
     */
    fun initHeaderForTransferList() {
        getTopContainer()?.visibility = View.GONE

        setToolbarBottomMargin(0)

        showTabLayout()
        needTabLayout = true
        instantiateTabLayoutItems(
            listOf(
                resources.getString(R.string.payment_new_transfer_type_unique),
                resources.getString(R.string.payment_new_transfer_type_permanent)
            )
        )
    }

    /**
     * Same header reset as initHeaderForTransferList, but the tab layout is hidden instead of
     * filled.
     */
    fun hideTopContainerForTransfer() {
        getTopContainer()?.visibility = View.GONE

        setToolbarBottomMargin(0)

        hideTabLayout()
    }

    /**
     * The branches are tested in order and the first match wins. Widget entries (comeFrom) are
     * handled before the normal flow.
     */
    override fun onBackPressed() {
        //Prevent the user from pressing the back button if a loader is shown
        if (loaderIsShown) {
            // While a loader is visible, back presses are ignored completely.
            return
        }

        val currentFragment: Fragment? = getCurrentFragment()

        // On a widget entry, backing out of the first screen goes to the dashboard and finishes
        // this activity.
        if (comeFrom && (currentFragment is DebitSubFragmentImpl || currentFragment is BeneficiariesValidationStep0FragmentImpl)) {
            // The beneficiaries-to-dashboard action is used only on that fragment when
            // goToBeneficiaries is true. Every other case here, including the beneficiaries
            // fragment without goToBeneficiaries, uses the debit-to-dashboard action.
            if (goToBeneficiaries && currentFragment is BeneficiariesValidationStep0FragmentImpl)
                navController?.navigate(R.id.action_beneficiariesValidationStep0FragmentImpl_to_nav_dashboard)
            else
                navController?.navigate(R.id.action_debitSubFragmentImpl_to_nav_dashboard)
            finish()
        } else if (comeFrom && currentFragment is CompletedSubFragmentImpl) {
            // In any orientation other than landscape, back toggles the main drawer instead of
            // leaving the screen. In landscape, nothing happens.
            val orientation = resources.configuration.orientation
            if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
                val drawerLayout =
                    findViewById<DrawerLayoutView>(R.id.main_drawer_layout)
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START)
                } else {
                    drawerLayout.openDrawer(GravityCompat.START)
                }
            }

        } else if (comeFrom && currentFragment is PaymentHistoryFragmentImpl) {
            navController?.navigate(R.id.action_nav_paiements_to_nav_dashboard)
            finish()

        } else if (comeFrom && currentFragment is TransferValidationStep2FragmentImpl) {
            // The credit beneficiary, if there is one, is marked SIGNED before the default back
            // handling pops the password step.
            SPMMainModelBusLine.getInstance()
                .newTransferModel.creditBeneficiary?.signStatus =
                SPMTransferBeneficiary.SignedStatus.SIGNED
            super.onBackPressed()
        } else if (comeFrom) {
            // Any other fragment reached from the widget uses the default back behaviour.
            super.onBackPressed()
        } else if (currentFragment is PaymentHistoryFragmentImpl || currentFragment is CompletedSubFragmentImpl || currentFragment is BeneficiariesValidationStep0FragmentImpl) {
            val orientation = resources.configuration.orientation
            if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
                val drawerLayout =
                    findViewById<DrawerLayoutView>(R.id.main_drawer_layout)
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START)
                } else {
                    drawerLayout.openDrawer(GravityCompat.START)
                }
            }

        } else if (currentFragment is TransferValidationStep2FragmentImpl) {
            SPMMainModelBusLine.getInstance()
                .newTransferModel.creditBeneficiary?.signStatus =
                SPMTransferBeneficiary.SignedStatus.SIGNED
            super.onBackPressed()
        } else if (standingorderModification && currentFragment is DebitSubFragmentImpl) {
            standingorderModification = false
            navController?.navigate(R.id.action_global_nav_paiements)
        } else if (currentFragment is ValidationSubFragmentImpl) {
            // The step is reset before navigating, so a later changeStep is compared against DEBIT
            // rather than CONFIRMATION.
            currentStep = PaymentFragment.SPMTransferState.DEBIT
            navController?.navigate(R.id.action_validationSubFragmentImpl_to_infosSubFragmentImpl)
        } else {
            super.onBackPressed()
        }
    }


    /**
     * Called by the controller and the step fragments to move the flow. It records the requested
     * step in currentStep and then navigates, signs or completes according to that step.
     */
    override fun changeStep(step: PaymentFragment.SPMTransferState?) {
        // Because && binds tighter than ||, two pairs are rejected: GENERIC_SIGN after COMPLETED,
        // and DEBIT while in CONFIRMATION. In either case the error is logged with the frame at
        // index 2 of the stack trace, and currentStep is left unchanged.
        if (step == PaymentFragment.SPMTransferState.GENERIC_SIGN && currentStep == PaymentFragment.SPMTransferState.COMPLETED
            || step == PaymentFragment.SPMTransferState.DEBIT && currentStep == PaymentFragment.SPMTransferState.CONFIRMATION
        ) {
            LogError.logDataProtectionErrorToServer(
                spmContext,
                javaClass.name,
                Thread.currentThread().stackTrace[2].methodName,
                Thread.currentThread().stackTrace[2].lineNumber
            )
            return
        }

        // A null step is treated as DEBIT.
        currentStep = step ?: PaymentFragment.SPMTransferState.DEBIT

        when (currentStep) {
            PaymentFragment.SPMTransferState.DEBIT -> {
                hideLoader()

                // The first three steps each hide the loader and follow the next forward action:
                // payments to debit, debit to credit, credit to infos.
                navController?.navigate(R.id.action_nav_paiements_to_debitSubFragmentImpl)
            }
            PaymentFragment.SPMTransferState.CREDIT -> {
                hideLoader()
                navController?.navigate(R.id.action_debitSubFragmentImpl_to_creditSubFragmentImpl)
            }
            PaymentFragment.SPMTransferState.INFOS -> {
                hideLoader()
                navController?.navigate(R.id.action_creditSubFragmentImpl_to_infosSubFragmentImpl)
            }
            PaymentFragment.SPMTransferState.CHECK_SIGNATURE -> {
                // No navigation happens here. The controller decides which signing step to request
                // next.
                controller.checkSignatureRequired()
            }
            PaymentFragment.SPMTransferState.PASSWORD_SIGN -> {
                navController?.navigate(R.id.action_validationSubFragmentImpl_to_transferValidationStep2FragmentImpl)
            }
            // The state is set to VALIDATE_SIGNATURE before launching, so the next onStart does
            // not register transfer notifications. Request code 101 is the one onActivityResult
            // checks, and "SEND_TRANSFER" is the constant it expects back to send the transfer.
            PaymentFragment.SPMTransferState.GENERIC_SIGN -> {
                showLoader()
                app2AppState = App2AppState.VALIDATE_SIGNATURE
                controller.prepareTransfer()
                val genericSignatureIntent = Intent(this, GenericSignatureActivity::class.java)
                val primaryContract: String? =
                    SPMMainModelBusLine.getInstance().selectPrimaryContractModel!!.currentPrimaryContract.primaryContractReference
                genericSignatureIntent.putExtra(
                    "PRIMARY_CONTRACT_ARG",
                    primaryContract
                )

                genericSignatureIntent.putExtra("CALL_USAGE_ARG", CallUsage.Signature.value)
                genericSignatureIntent.putExtra("BUS_CONSTANT_ARG", "SEND_TRANSFER")
                // The challenge context describes the transfer being signed. It is built from the
                // shared new-transfer model by orelyContextForTransfer.
                genericSignatureIntent.putExtra(
                    "ORELY_CHALLENGE_CONTEXT_ARG",
                    orelyContextForTransfer(SPMMainModelBusLine.getInstance().newTransferModel)
                )
                startActivityForResult(genericSignatureIntent, 101)
            }
            // Same launch as GENERIC_SIGN with the IS_SIGNATURE_BIOMETRIC extra added. Here the
            // transfer is prepared before the loader is shown.
            PaymentFragment.SPMTransferState.BIOMETRIC_SIGN -> {
                app2AppState = App2AppState.VALIDATE_SIGNATURE
                controller.prepareTransfer()
                showLoader()
                val genericSignatureIntent = Intent(this, GenericSignatureActivity::class.java)
                val primaryContract: String? =
                    SPMMainModelBusLine.getInstance().selectPrimaryContractModel!!.currentPrimaryContract.primaryContractReference
                genericSignatureIntent.putExtra(
                    "PRIMARY_CONTRACT_ARG",
                    primaryContract
                )

                genericSignatureIntent.putExtra("CALL_USAGE_ARG", CallUsage.Signature.value)
                genericSignatureIntent.putExtra("BUS_CONSTANT_ARG", "SEND_TRANSFER")
                genericSignatureIntent.putExtra(
                    "ORELY_CHALLENGE_CONTEXT_ARG",
                    orelyContextForTransfer(SPMMainModelBusLine.getInstance().newTransferModel)
                )
                genericSignatureIntent.putExtra(
                    "IS_SIGNATURE_BIOMETRIC",
                    true
                )
                startActivityForResult(genericSignatureIntent, 101)
            }
            PaymentFragment.SPMTransferState.CHECK_INST_ELIGIBILITY -> {
                navController?.navigate(R.id.action_infosSubFragmentImpl_to_eligibilitySubFragment)

            }
            // Moves on only when the infos step is on screen, and keeps the transfer reference
            // held by that fragment.
            PaymentFragment.SPMTransferState.CONFIRMATION -> {
                val currentFragment: Fragment? = getCurrentFragment()
                if (currentFragment is InfosSubFragmentImpl) {

                    currentFragment.transfer?.let { transferRef = it.reference }
                    navController?.navigate(R.id.action_infosSubFragmentImpl_to_validationSubFragmentImpl)

                }
            }
            // The loader is always shown. After a signed app-to-app execution, the state is
            // cleared and the completed screen is reached through the global action, with a
            // "timeout" flag. For example, COMPLETED_WITH_TIMEOUT passes timeout = true. Otherwise
            // navigation happens only from ValidationSubFragmentImpl, and it is skipped when the
            // completed screen is already showing.
            PaymentFragment.SPMTransferState.COMPLETED, PaymentFragment.SPMTransferState.COMPLETED_WITH_TIMEOUT -> {
                showLoader()
                if (app2AppState == App2AppState.EXECUTE) {
                    // Cleared before navigating, so the completed screen and any later onResume
                    // see the NONE state.
                    cleanApp2AppState()
                    try {

                        val b = Bundle()
                        b.putBoolean("timeout", (step == PaymentFragment.SPMTransferState.COMPLETED_WITH_TIMEOUT))
                        navController?.navigate(R.id.action_global_completedSubFragmentImpl,b)
                    } catch (e: Exception) {
                        // A navigation failure is logged in the same way as a rejected transition,
                        // and the flow stays on the current screen.
                        LogError.logDataProtectionErrorToServer(
                            spmContext,
                            javaClass.name,
                            Thread.currentThread().stackTrace[2].methodName,
                            Thread.currentThread().stackTrace[2].lineNumber
                        )
                    }


                } else if (getCurrentFragment() !is CompletedSubFragmentImpl) {
                    if (getCurrentFragment() is ValidationSubFragmentImpl) {
                        val navController = navController
                        if (navController != null) {
                            navController.navigateWithTryCatch(
                                getSPMContext(),
                                R.id.action_validationSubFragmentImpl_to_completedSubFragmentImpl
                            )
                        }
                    }
                }
            }
            else -> null
        }
    }


    /**
     * The given destination becomes the graph's start. The action bar is then bound to the main
     * drawer, so the up button opens the drawer on that start screen.
     */
    fun setupConfigurationNavigationDrawer(startDestinationId: Int) {
        navController?.graph?.setStartDestination(startDestinationId)

        NavigationUI.setupActionBarWithNavController(
            this,
            navController!!,
            findViewById<DrawerLayoutView>(R.id.main_drawer_layout) as Openable
        )

        refreshDrawerSelector()
    }

    fun refreshOnPrimaryContractChange() {
        if (isFinishing) return
    }


    /**
     * The loader is shown before the result is inspected, and only the listed request 101 outcomes
     * act on it afterwards.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        showLoader()
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 101) {
                if (data != null) {
                    val busConstantArg = data.getStringExtra("BUS_CONSTANT_ARG")
                    val mainModel = SPMMainModelBusLine.getInstance()
                    // Any OK result with data switches the shared model to EXECUTE, whichever
                    // constant comes back.
                    mainModel.app2AppState = App2AppState.EXECUTE
                    // For "SEND_TRANSFER", the local state also becomes EXECUTE, and the transfer
                    // is prepared and sent. The completion then arrives through changeStep.
                    if (busConstantArg == "SEND_TRANSFER") {
                        app2AppState = App2AppState.EXECUTE
                        showLoader()
                        controller.prepareTransfer()
                        controller.sendTransfer()
                    } else if (busConstantArg == "VALID_BENEFICIARY_LIST_TO_SIGN") {
                        hideLoader()
                        app2AppState = App2AppState.EXECUTE
                    }
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // On cancel, the loader is hidden when no data is returned, or when data carries one
            // of the two known constants.
            if (requestCode == 101) {
                if (data == null) hideLoader()
                if (data != null) {
                    val busConstantArg = data.getStringExtra("BUS_CONSTANT_ARG")
                    if (busConstantArg != null) {
                        when (busConstantArg) {
                            "SEND_TRANSFER", "VALID_BENEFICIARY_LIST_TO_SIGN" -> {
                                hideLoader()
                            }
                        }

                    }
                }
            }
        }

    }

    /**
     * Acts only when the local state is EXECUTE, and resets the singleton's copy only if it is
     * EXECUTE too. A VALIDATE_SIGNATURE state is left untouched.
     */
    override fun cleanApp2AppState() {
        if (app2AppState == App2AppState.EXECUTE) {
            app2AppState = App2AppState.NONE
            val mainModel = SPMMainModelBusLine.getInstance()
            if (mainModel.app2AppState == App2AppState.EXECUTE)
                mainModel.app2AppState = App2AppState.NONE
        }

    }

    /**
     * Back handling runs first, so the error appears over whatever screen the rules of
     * onBackPressed lead to. A "BAD_SIGNATURE" code gets a message for either a unique transfer or
     * a standing order.
     */
    override fun registerToTransferErrorNotification(errorCode: String?) {
        onBackPressed()
        if (errorCode != null && errorCode == "BAD_SIGNATURE") {
            var message = ""
            if (getTransferModel().transferIsUnique) {
                message =
                    resources.getString(R.string.payment_error_transfer_bad_signature_failed)

            } else {
                message =
                    resources.getString(R.string.payment_error_standing_order_bad_signature_failed)
            }

            val alertDialog = AlertDialog.getDialog(
                this,
                AlertDialog.Type.ERROR_NOT_CANCELABLE,
                resources.getString(R.string.payment_error_prompt_title),
                SpannableString(message),
                { dialog, which ->
                    if (SPMMainModelBusLine.getInstance()
                            .newTransferModel.creditBeneficiary == null
                    ) {
                            // When the dialog is confirmed on a transfer with no credit
                            // beneficiary, fees set exactly to "1" are reset to null. The loader
                            // is hidden in every case.
                            if (SPMMainModelBusLine.getInstance()
                                    .newTransferModel.transferToSend!!.fees != null
                                && SPMMainModelBusLine.getInstance()
                                    .newTransferModel.transferToSend!!.fees == "1"
                            ) {
                                SPMMainModelBusLine.getInstance()
                                    .newTransferModel.transferToSend!!.fees = null
                            }
                    }
                    hideLoader()
                },
                null
            )

            alertDialog?.show()
        } else {
            // Any other code, including null, takes this path.
            Timber.w("TransferError : %s", errorCode)

            var errorID: String? = null
            try {
                // Removes the "mobile_transfer.error." prefix: "mobile_transfer.error.X" becomes
                // "X". A null code throws inside the try, so errorID stays null and the technical
                // message is used.
                errorID = errorCode!!.replace("mobile_transfer.error.".toRegex(), "")
            } catch (ignored: Exception) {

            }
            var message: String
            if (errorID == null) {

                message = context.getString(R.string.payment_error_technical)
            } else {

                spmContext.applicativeConstants.log("string", "payment_error_$errorID")

                // The message is looked up as the string resource "payment_error_<id>". When no
                // such resource exists, getIdentifier returns 0 and getText throws
                // NotFoundException, which leads to the generic validation-failed text.
                try {
                    message = resources
                        .getText(
                            resources.getIdentifier(
                                "payment_error_$errorID", "string",
                                spmContext.applicativeConstants.packageName
                            )
                        ) as String
                } catch (e: Resources.NotFoundException) {
                    message = if (getTransferModel().transferIsUnique)
                        resources.getString(R.string.payment_error_validation_failed)
                    else
                        resources.getString(R.string.payment_error_validation_standing_order_failed)
                }
                // An interrupted challenge, compared case-insensitively, shows no dialog at all.
                if (!errorID.equals("CHALLENGE_INTERRUPTED", ignoreCase = true)) {
                    val alertDialog = AlertDialog.getDialog(
                        this,
                        AlertDialog.Type.ERROR_NOT_CANCELABLE,
                        resources.getString(R.string.payment_error_prompt_title),
                        SpannableString(message),
                        { dialog, which ->
                            if (SPMMainModelBusLine.getInstance()
                                    .newTransferModel.creditBeneficiary == null
                            ) {
                                    // Same fee reset and loader hiding as in the bad-signature
                                    // dialog above.
                                    if (SPMMainModelBusLine.getInstance()
                                            .newTransferModel.transferToSend!!.fees != null
                                        && SPMMainModelBusLine.getInstance()
                                            .newTransferModel.transferToSend!!.fees == "1"
                                    ) {
                                        SPMMainModelBusLine.getInstance()
                                            .newTransferModel
                                            .transferToSend!!.fees = null
                                    }
                            }
                            hideLoader()
                        },
                        null
                    )

                    alertDialog?.show()
                }
            }
        }
    }

    /**
     * Always reads the current new-transfer model from the shared singleton.
     */
    private fun getTransferModel(): SPMNewTransferModel {
        return SPMMainModelBusLine.getInstance().newTransferModel

    }

    /**
     * Called by the controller to refresh the screen. The debit step reloads for the new primary
     * contract with the loader showing. The credit step and the password step only hide the
     * loader, and any other screen is left as it is.
     */
    override fun refreshView() {
        if (isFinishing) return

        val currentFragment: Fragment? = getCurrentFragment()
        if (currentFragment is DebitSubFragmentImpl) {
            val debitSubFragmentImpl = currentFragment
            showLoader()
            debitSubFragmentImpl.refreshViewOnPrimaryContractChanged()

        } else if (currentFragment is CreditSubFragmentImpl) {
            hideLoader()
        } else if (currentFragment is TransferValidationStep2FragmentImpl) {
            hideLoader()
        }
    }

    override fun showCantMakeTransferAlert() {
        val alertDialog =
            AlertDialog.getDialog(
                this,
                AlertDialog.Type.TRANSFER_CANT_MAKE_TRANSFER
            )
        alertDialog?.show()
    }

    /**
     * A new sheet is created and shown on each call, replacing the stored reference, and its
     * display is tracked.
     */
    override fun showTransferInstErrorModal() {
        transferInstErrorBottomSheet = TransferInstErrorBottomSheet(this)

        transferInstErrorBottomSheet?.show(
            supportFragmentManager,
            "transferInstErrorBottomSheet"
        )

        trackBottomSheetState()


    }

    override fun showDisabledForReadOnlyAlert() {
        val alertDialog =
            AlertDialog.getDialog(
                this,
                AlertDialog.Type.TRANSFER_READ_ONLY_DISABLED
            )
        alertDialog?.show()
    }

    /**
     * The loader is hidden before the dialog appears. Confirming it re-enables the validate button
     * only when the validation step is on screen.
     */
    override fun showGenericError() {
        hideLoader()
        val alertDialog = AlertDialog.getDialog(
            this,
            AlertDialog.Type.GENERIC_TECHNICAL_ERROR,
            positiveListener = { dialog, which ->
                when (val currentFragment = getCurrentFragment()) {
                    is ValidationSubFragmentImpl -> {
                        currentFragment.enableValidButtonAfterError()
                    }
                    else -> {}
                }
            })
        alertDialog?.show()
    }

    /**
     * Builds the signing challenge for a transfer. It returns null when there is no model.
     * Otherwise it pairs two keys (beneficiary, amount) with two values (account, amount text).
     */
    private fun orelyContextForTransfer(transferModel: SPMNewTransferModel?): OrelyChallengeContext? {
        if (transferModel == null) return null


        val isTransferUnique: Boolean = transferModel.transferIsUnique
        val beneficiary = transferModel.creditBeneficiary


        val operation: String
        // The operation depends on the transfer type. A unique instant (INST) transfer uses the
        // localized instant title in upper case. Any other unique transfer uses the above-limits
        // constant, and standing orders use the standing above-limits constant.
        if (isTransferUnique) {
            operation =
                if (SPMMainModelBusLine.getInstance().newTransferModel.typeOfTransferExecution == TransferEligibilityResponse.EligibilityType.INST.name)
                    resources.getString(R.string.payment_new_title_inst).uppercase(Locale.getDefault())
                else
                    OrelyOperationContext.TransferToBeneficiaryAboveLimits.value()
        } else {
            operation = OrelyOperationContext.StandingTransferToBeneficiaryAboveLimits.value()
        }


        val keys = arrayOf<String>(
            resources.getString(R.string.orely_key_beneficiary),
            resources.getString(R.string.orely_key_amount)
        )


        val staticPartOfTheBill: String
        // The amount comes from transferToSend when there is no credit beneficiary, and from
        // transferWithBeneficiaryToSend otherwise. It is built as amount and currency joined by a
        // space, for example "125.50 EUR", with toPlainString keeping the amount out of exponent
        // form. It is an empty string when either the transfer or its amount is missing.
        if (beneficiary == null) {
            staticPartOfTheBill =
                if (transferModel.transferToSend != null && transferModel.transferToSend!!.amount != null)
                    transferModel.transferToSend!!.amount!!.toPlainString() + " " + transferModel.transferToSend!!.currency
                else
                    ""
        } else {
            staticPartOfTheBill =
                if (transferModel.transferWithBeneficiaryToSend != null && transferModel.transferWithBeneficiaryToSend!!.amount != null)
                    transferModel.transferWithBeneficiaryToSend!!.amount!!.toPlainString() + " " + transferModel.transferWithBeneficiaryToSend!!.currency
                else
                    ""

        }


        // The account follows the same split: the beneficiary's account when one is set, otherwise
        // the transfer's target account.
        val isBeneficiary = transferModel.creditBeneficiary != null
        val selectedAccount: String?
        if (isBeneficiary) {
            selectedAccount = transferModel.creditBeneficiary?.account
        } else {
            selectedAccount = transferModel.transferToSend?.accountTo
        }

        return OrelyChallengeContext().apply {
            this.operation = operation
            this.keys = keys
            // Values are ordered to match keys: the account goes with the beneficiary key and the
            // amount text with the amount key.
            this.values = arrayOf(selectedAccount!!, staticPartOfTheBill)
            this.standing = !isTransferUnique
        }
    }

    /**
     * Maps a step string to tracking fields for unique transfers and standing orders. Both cover
     * steps "1" to "4". Step "5" is tracked only for a unique INST transfer, as a retail
     * confirmation. Any other step leaves formName null, so no event is sent.
     */
    private fun trackFragmentsScreenState(step: String) {
        var pageName: String? = null
        var sectionName: String? = null
        var formName: String? = null
        var requestForm: String? = null
        // Only set on the first step
        var formTypeName: String? = null
        val data = HashMap<String, String>()
        // Defaults to BOTH. Only the instant-payment confirmation changes it, to RETAIL.
        var Business: BusinessLineToTrack = BusinessLineToTrack.BOTH
        val isTransferUnique = SPMMainModelBusLine.getInstance().newTransferModel.transferIsUnique
        if (isTransferUnique) {
                when (step) {
                    "1" -> {
                        pageName = "transfer_step1_select_debit_account"
                        sectionName = "list_account_debit"
                        formName = "transfer_form"
                        requestForm = "transfer"
                        formTypeName = requestForm
                        data.put("form.name", requestForm)
                    }
                    "2" -> {
                        sectionName = "list_account_credit"
                        formName = "transfer_form"
                        requestForm = "transfer"
                        data.put("form.name", requestForm)
                    }
                    "3" -> {
                        sectionName = "transfer_amount"
                        formName = "transfer_form"
                        requestForm = "transfer"
                        data.put("form.name", requestForm)
                    }
                    "4" -> {
                        sectionName = "transfer_confirmation_screen"
                        formName = "transfer_form"
                        requestForm = "transfer"
                        data.put("form.name", requestForm)
                    }
                    "5" -> {
                        //Instant payment
                        if (SPMMainModelBusLine.getInstance().newTransferModel.typeOfTransferExecution == TransferEligibilityResponse.EligibilityType.INST.name) {
                            Business = BusinessLineToTrack.RETAIL
                            formName = "instant_payment_confirmation"
                        }
                    }
                }


        } else {
            when (step) {
                "1" -> {
                    pageName = "standing_order_step1_select_debit_account"
                    sectionName = "list_account_debit"
                    formName = "standing_order_form"
                    requestForm = "standing_order"
                    formTypeName = requestForm
                    data.put("form.name", requestForm)

                }
                "2" -> {
                    sectionName = "list_account_credit"
                    formName = "standing_order_form"
                    requestForm = "standing_order"
                    data.put("form.name", requestForm)

                }
                "3" -> {
                    sectionName = "standing_order_amount"
                    formName = "standing_order_form"
                    requestForm = "standing_order"
                    data.put("form.name", requestForm)
                }
                "4" -> {
                    sectionName = "standing_order_confirmation_screen"
                    formName = "standing_order_form"
                    requestForm = "standing_order"
                    data.put("form.name", requestForm)

                }

            }
        }
        // Section name is added only when a step set one. For the INST step "5" it is absent, and
        // the data map stays empty.
        if (formName != null) {
            if (sectionName != null)
                data.put("section.name", sectionName)
            val tc = AdobeTrackingDataClass(
                formName,
                formTypeName,
                pageName,
                null,
                data,
                Business
            )
            AdobeTracking.trackState(tc)
        }
    }

    /**
     * Sends a fixed retail event for the instant-payment rejection sheet, with no page, form type
     * or extra data.
     */
    private fun trackBottomSheetState() {
        val bs = AdobeTrackingDataClass(
            "instant_payment_rejection",
            null,
            null,
            null,
            null,
            BusinessLineToTrack.RETAIL
        )
        AdobeTracking.trackState(bs)
    }
}
