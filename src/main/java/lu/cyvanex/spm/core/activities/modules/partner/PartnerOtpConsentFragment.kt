/*
 * Runs the one-time-password step of a partner consent flow. Once the view exists, it asks for a
 * step-up challenge and saves the challenge id on the shared partner model. It then signs the
 * challenge, validates the step-up, and uses the validation's redirect type to continue into the
 * PISP flow, hand the partner a token, or fail. All state, controllers and navigation belong to
 * the hosting PartnerActivity, so every later call depends on onCreate having stored it first.
 */
package lu.cyvanex.spm.core.activities.modules.partner

import android.os.Bundle
import android.view.View

import lu.cyvanex.spm.core.NavGraphPartnerDirections
import lu.cyvanex.spm.core.utils.application.SharedPreferences.SPMSecureSharedPreferences
import lu.cyvanex.spm.data.controllers.modules.partner.AISPController
import lu.cyvanex.spm.data.controllers.modules.partner.PartnerError
import lu.cyvanex.spm.data.domain.partner.ChallengeResponse
import lu.cyvanex.spm.data.domain.partner.NavigationType
import lu.cyvanex.spm.data.models.partner.PartnerUtilsStepUpModel

class PartnerOtpConsentFragment : PartnerOtpFragment() {

    private var partnerActivity: PartnerActivity? = null
    /**
     * Throws if read before onCreate has set partnerActivity.
     */
    private val mActivity: PartnerActivity get() = partnerActivity!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the host activity is not a PartnerActivity.
        partnerActivity = activity as PartnerActivity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new challenge is requested each time the view is created, so a recreated view fetches
        // a fresh one.
        getChallenge()
    }


    /**
     * This method is used to get the challenge to sign
     */
    override fun getChallenge() {
        mActivity.aispController.getStepUpChallenge(mActivity.spmContext, mActivity.partnerModel, { stepUpChallengeResponse ->
            getChallengeSuccess(stepUpChallengeResponse)
        }, {
            errorOtp(it)
        })
    }

    override fun getChallengeSuccess(challenge: ChallengeResponse) {
        // The id must be stored before the base handling runs, because signChallenge checks
        // stepupChallengeId and reports stepUpVal when it is missing.
        mActivity.partnerModel.stepupChallengeId = challenge.challengeId
        super.getChallengeSuccess(challenge)
    }


    /**
     * This method is used to sign the challenge
     */
    override fun signChallenge(samlResponse: String) {
        // Signing needs a chosen token with an alias and a stored challenge id; otherwise it fails
        // at once with stepUpVal and shows no loader.
        if (mActivity.partnerModel.choosedToken != null && mActivity.partnerModel.choosedToken?.alias != null && samlResponse != null && mActivity.partnerModel.stepupChallengeId != null) {
            mActivity.showLoader()
            val model = PartnerUtilsStepUpModel(
                mActivity.partnerModel.choosedToken!!.alias!!,
                samlResponse,
                mActivity.partnerModel.applicationCaller,
                tppScope = mActivity.partnerModel.tppScope,
                tppAppId = mActivity.partnerModel.tppAppId,
                challengeId = mActivity.partnerModel.stepupChallengeId!!,
                connectionType = AISPController.ConnectionType.SMID.name,
                connectionEvent = true
            )

            // The redirect type picks the branch: "REDIRECT" continues through goToPISP, "FORM"
            // passes LH_token to the partner, and any other value, including null, becomes a
            // stepUpVal error.
            mActivity.aispController.validateStepUp(spmContext, model, {
                if (it.redirectType == "REDIRECT") {
                    mActivity.pispController.goToPISP(spmContext, mActivity.partnerModel, {

                        mActivity.hideLoader()
                        when (it) {
                            NavigationType.TO_ACCOUNT_LIST -> {
                                mActivity.navController?.navigate(
                                    PartnerOtpConsentFragmentDirections.actionPartnerOtpConsentFragmentToPartnerAccountFragment()
                                )
                            }
                            NavigationType.TO_PAYMENT_CONFIRMATION -> {
                                mActivity.navController?.navigate(
                                    PartnerOtpConsentFragmentDirections.actionPartnerOtpConsentFragmentToPartnerPaymentConfirmationFragment()
                                )
                            }
                            NavigationType.TO_LOGIN -> {
                                // A non-empty long-session token sets lgsToken and opens the
                                // password or biometric consent screen; an empty one opens the
                                // SMID fragment.
                                if (SPMSecureSharedPreferences.getLongSessionTokenFromSecureSharedPreferences(mActivity).isNotEmpty()) {
                                    mActivity.partnerModel.lgsToken = true
                                    mActivity.navController?.navigate(
                                        NavGraphPartnerDirections.actionGlobalPartnerPasswordBiometricConsentFragment()
                                    )
                                } else {
                                    mActivity.navController?.navigate(
                                        NavGraphPartnerDirections.actionGlobalPartnerSmidFragment()
                                    )
                                }
                            }
                            else -> {
                            }
                        }
                    }, {
                        // A goToPISP failure does not go through errorOtp; it closes the flow
                        // through decideNavigationClose.
                        mActivity.hideLoader()
                        mActivity.decideNavigationClose()
                    })

                } else if (it.redirectType == "FORM") {
                    mActivity.hideLoader()
                    mActivity.redirectToPartnerAISP(it.LH_token)
                } else {
                    mActivity.hideLoader()
                    errorOtp(PartnerError.stepUpVal)
                }

            }, {
                mActivity.hideLoader()
                errorOtp(it)
            })
        } else {
            errorOtp(PartnerError.stepUpVal)
        }
    }


    /**
     * This method is used to handle errors
     */
    override fun errorOtp(partnerError: PartnerError) {
        // Hides the loader here as well, because callers such as the missing-data branch of
        // signChallenge never hide it.
        mActivity.hideLoader()
        // Only cookiesExpired restarts at the partner; every other error goes back through
        // goBackSmid and carries the error with it.
        if (partnerError == PartnerError.cookiesExpired) {
            mActivity.redirectToPartner()
        } else {
            mActivity.goBackSmid(partnerError)
        }
    }


    /**
     * This method is used to cancel the otp
     */
    override fun cancelOtp() {
        mActivity.hideLoader()
        // Cancelling just hides the loader and runs the activity's back handling.
        mActivity.onBackPressed()
    }
}
