/*
 * Shows the login layout for LoginActivityImpl and drives that activity each time the fragment
 * resumes. onResume rebinds and resets the activity's UI, stops on rooted devices, and keeps the
 * long session token alive. It then reads the launching intent for the auto-logout flag, an
 * express view error and the EV extra, which may route straight to the SMP flow. Finally it picks
 * between the password part and the connection part, depending on whether the user came back from
 * the signature activity.
 */
package lu.cyvanex.spm.core.activities.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import lu.cyvanex.spm.SPMApplication
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.utils.application.SharedPreferences.SPMSecureSharedPreferences
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.models.SPMModel
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack

import timber.log.Timber

class LoginFragmentImpl : Fragment(){
    private var loginActivity: LoginActivityImpl? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cast once in onCreate; the fragment must be hosted by LoginActivityImpl.
        loginActivity = activity as LoginActivityImpl
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Tracked each time the view is created, not on every resume.
        trackStateForLogin()


        return inflater.inflate(R.layout.login, container, false)
    }

    override fun onResume() {
        super.onResume()

        // bind view elements
        loginActivity?.bindView()
        loginActivity?.hideLoadingHelper()
        loginActivity?.hideKeyboard()
        loginActivity?.spmContextImpl?.refreshContext(this)
        loginActivity?.initializeSpinner()

        // on a rooted device only the not-available view is shown
        if (SPMApplication.app().isRooted()) {
            loginActivity?.showNotAvailabilityView()
            return
        }
        // Done only after the rooted check, with the token stored in the secure preferences.
        loginActivity?.controller?.keepLgstAlive(
            SPMSecureSharedPreferences.getLongSessionTokenFromSecureSharedPreferences(
                requireContext()
            )
        )

        // init intent variable
        if (loginActivity?.intent != null) {
            val intent = loginActivity!!.intent
            val ev = intent.getStringExtra("EV")
            SPMModel.getInstance().isHasBeenDisconnected =
                intent.getBooleanExtra("AUTO_LOGOUT_ARG", false)
            // The splash hands on the express view's error (the name of its message) when it falls back to the login.
            val expressViewError = intent.getStringExtra("generique_error_technique")
            if (!expressViewError.isNullOrEmpty()) {
                // Removed after use so that later resumes with the same intent do not show the
                // error again.
                intent.removeExtra("generique_error_technique")
                loginActivity!!.showError(expressViewError, false)
            }
            // Going to SMP only needs an EV extra, a non-empty long session token and no OTP or
            // TAN card flow in progress.
            if (!loginActivity!!.controller!!.isHandlingOtpOrTanCard && ev != null && loginActivity!!.controller!!.longSessionToken
                    ?.isNotEmpty() == true
            ) {
                loginActivity!!.controller!!.goToSMPOnly()
            }
        } else {
            // Without an intent, the model's cookies are cleared instead.
            Timber.d("MainActivityImpl : cleanCookies - OnResume")
            loginActivity?.spmContext?.model?.cleanCookies()
        }

        // handle lifecycle method onResume
        loginActivity?.controller?.onResume()

        // Back from the signature activity: the login part and password field are shown and the
        // connection part is hidden.
        if (loginActivity?.goneToSignatureActivity!!) {
            requireView().findViewById<ConstraintLayout>(R.id.loginPart).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.connexionPart).visibility =
                View.GONE

            loginActivity?.mRelativeLayoutLogin?.visibility = View.GONE
            loginActivity?.mRelativeLayoutPassword?.visibility = View.VISIBLE
            loginActivity?.doConnectionAnimation()
            loginActivity?.controller?.showPasswordField();
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.connexionPart).visibility =
                View.VISIBLE
        }
    }

    private fun trackStateForLogin() {
        val atdc = AdobeTrackingDataClass(
            "login",
            null,
            null,
            null,
            businessLineToTrack = BusinessLineToTrack.BOTH
        )
        AdobeTracking.trackState(atdc)
    }
}
