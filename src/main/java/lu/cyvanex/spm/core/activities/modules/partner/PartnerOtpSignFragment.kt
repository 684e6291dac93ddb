/*
 * Runs the OTP signing step of a partner payment against the shared partner model held by the
 * hosting PartnerActivity. It fetches a signature challenge, stores it on that model, then
 * validates the payment with the SAML response passed to signChallenge. After validation, instant
 * payments poll their transfer status before redirecting or showing the timeout screen, while
 * other payments redirect at once. Failures clear the stored password and biometric retry and
 * return to the password/biometric screen, except expired cookies, which redirect. onCreate must
 * set the activity before onViewCreated starts the challenge request.
 */
package lu.cyvanex.spm.core.activities.modules.partner

import android.os.Bundle
import android.view.View
import lu.cyvanex.spm.core.NavGraphPartnerDirections
import lu.cyvanex.spm.data.controllers.modules.partner.PartnerError
import lu.cyvanex.spm.data.domain.partner.ChallengeResponse
import lu.cyvanex.spm.data.domain.partner.PullingType
import lu.cyvanex.spm.data.models.partner.PartnerUtilsPaymentModel
import lu.cyvanex.spm.data.models.partner.PartnerUtilsValidatePaymentModel

class PartnerOtpSignFragment : PartnerOtpFragment() {

    private var partnerActivity: PartnerActivity? = null
    /**
     * Throws a NullPointerException if read before onCreate assigns partnerActivity, so every
     * other member depends on onCreate having run.
     */
    val mActivity: PartnerActivity
        get() = partnerActivity!!

    // DATA
    private var isLightAuthent: Boolean = false

    // LIFECYCLE
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws a ClassCastException if this fragment is hosted by any other activity.
        partnerActivity = activity as PartnerActivity
    }

    /**
     * isLightAuthent is read from the navigation arguments before getChallenge runs, because the
     * non-biometric challenge request sends it; with no arguments it stays false.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //DATA
        isLightAuthent = arguments?.let { PartnerOtpSignFragmentArgs.fromBundle(it) }?.lightAuthent ?: false

        //GET CHALLENGE
        this.getChallenge()
    }

    /**
     * The challenge is saved on the shared model before the parent handling runs, because
     * signChallenge later reads it back from the model rather than from this callback.
     */
    override fun getChallengeSuccess(challenge: ChallengeResponse) {
        //add challenge to model
        this.mActivity.partnerModel.challenge = challenge

        super.getChallengeSuccess(challenge)
    }


    override fun getChallenge() {
        // Both branches build the same PartnerUtilsPaymentModel; they differ only in the
        // controller call, which takes the activity context in the biometric case and the
        // light-authentication flag in the other.
        if (this.mActivity.partnerModel.isPaymentBiometric) {
            val model = PartnerUtilsPaymentModel(
                applicationCaller = mActivity.partnerModel.applicationCaller,
                tppScope = mActivity.partnerModel.tppScope,
                tppAppId = mActivity.partnerModel.tppAppId,
                choosedToken = mActivity.partnerModel.choosedToken,
                paymentDetails = mActivity.partnerModel.paymentDetails,
                selectedAccount = mActivity.partnerModel.choosedAccount)

            mActivity.pispController.getSignatureBiometricChallenge(
                spmContext = spmContext,
                context = this.mActivity.context,
                partnerModel = model,
                success = { challenge: ChallengeResponse -> getChallengeSuccess(challenge) },
                failure = { errorOtp(it) }
            )
        } else {
            val model = PartnerUtilsPaymentModel(
                applicationCaller = mActivity.partnerModel.applicationCaller,
                tppScope = mActivity.partnerModel.tppScope,
                tppAppId = mActivity.partnerModel.tppAppId,
                choosedToken = mActivity.partnerModel.choosedToken,
                paymentDetails = mActivity.partnerModel.paymentDetails,
                selectedAccount = mActivity.partnerModel.choosedAccount,
            )

            mActivity.pispController.getSignatureChallenge(
                spmContext = this.spmContext,
                partnerModel = model,
                isLightAuthent = isLightAuthent,
                success = {challenge: ChallengeResponse -> getChallengeSuccess(challenge) },
                failure = { errorOtp(it) }
            )
        }
    }

    override fun signChallenge(samlResponse: String) {
        // The loader is hidden in errorOtp and in cancelOtp.
        mActivity.showLoader()

        val isPaymentBiometric = this.mActivity.partnerModel.isPaymentBiometric
        val pinCode: String? = this.mActivity.partnerModel.password
        // choosedToken must be set, or the !! throws; its alias is sent as the deviceId.
        val token = this.mActivity.partnerModel.choosedToken!!.alias
        val tppScope = this.mActivity.partnerModel.tppScope
        val tppAppId = this.mActivity.partnerModel.tppAppId
        val accountDebit = this.mActivity.partnerModel.choosedAccount
        val jsonBodySignPayment = this.mActivity.partnerModel.paymentDetails
        // This is the challenge stored by getChallengeSuccess, or null if none was received.
        val challenge = this.mActivity.partnerModel.challenge

        val model = PartnerUtilsValidatePaymentModel(
            isBiometric = isPaymentBiometric,
            password = pinCode,
            samlResponse = samlResponse,
            deviceId = token,
            tppScope = tppScope,
            tppAppId = tppAppId,
            selectedDebitAccount = accountDebit,
            paymentDetails = jsonBodySignPayment,
            challenge = challenge
        )

        mActivity.pispController.validatePayment(
            spmContext = this.spmContext,
            partnerUtilsValidatePaymentModel = model,
            isLightAuthent = isLightAuthent,
            success = {
                //save bglJwt Token
                mActivity.partnerModel.bglJwtToken = it

                if (mActivity.partnerModel.paymentDetails?.isInstant == true) { //Instant payment, start checking transfer status...
                    // The bglJwt token returned by validation is both stored on the model and
                    // passed to the status polling, which starts with a timeOut of 60L and a
                    // timeSpent of 0L.
                    mActivity.pispController
                        .startCheckingTransferStatus(
                            spmContext = this.spmContext,
                            partnerModel = mActivity.partnerModel,
                            bglJwtToken = it,
                            timeOut = 60L,
                            timeSpent = 0L,
                            success = {
                                when(it) {
                                    // A final error status and a success status both lead to the
                                    // partner redirect; only a timeout, or a polling failure,
                                    // opens the timeout screen.
                                    PullingType.TO_ERROR,
                                    PullingType.TO_SUCCESS -> { mActivity.redirectToPartner() }
                                    PullingType.TO_TIME_OUT -> { mActivity.navController?.navigate(NavGraphPartnerDirections.actionGlobalPartnerPaymentTimeOutFragment()) }
                                }
                            },
                            failure = {
                                mActivity.navController?.navigate(NavGraphPartnerDirections.actionGlobalPartnerPaymentTimeOutFragment())
                            }
                        )
                } else {
                    //redirect to Partner (an instant payment does once its status is known)
                    mActivity.redirectToPartner()
                }
            },
            failure = { errorOtp(it) }
        )
    }

    override fun errorOtp(partnerError: PartnerError) {
        mActivity.hideLoader()

        // Expired cookies skip the cleanup below, so the password and canTryBiometric stay as they
        // were.
        if (partnerError == PartnerError.cookiesExpired) {
            this.mActivity.redirectToPartner() // CookiesExpired -> redirect
            return
        }

        //clear pwd to dont use it again
        this.mActivity.partnerModel.password = null
        // Clearing the password and disabling the biometric retry keeps either from being reused
        // automatically on the next attempt.
        this.mActivity.partnerModel.canTryBiometric = false

        //show password / biometric screen with the error
        val action = NavGraphPartnerDirections.actionGlobalPartnerPasswordBiometricSignFragment().apply { this.partnerError = partnerError.ordinal }
        // The error travels as its enum ordinal; if navController is null, no screen opens.
        mActivity.navController?.navigate(action)
    }

    override fun cancelOtp() {
        mActivity.hideLoader()

        // Where the user goes after a cancel is left to decideNavigationClosePayment.
        mActivity.decideNavigationClosePayment()
    }
}
