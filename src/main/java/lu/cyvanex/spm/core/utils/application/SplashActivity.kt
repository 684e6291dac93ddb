/*
 * Launch screen that decides where the app opens. onCreate enables crash reporting, selects the
 * saved environment, builds the express view manager from the device id and name, and starts
 * tracking. onResume then routes the user: partner links go to the partner screen, an
 * EXTRA_ARG_URL opens in a browser, and the "wm" flavor goes to login. Otherwise a stored long
 * session token starts a token login. The interface callbacks below leave for the cookies, express
 * view or login screen.
 */
package lu.cyvanex.spm.core.utils.application

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings

import com.google.firebase.crashlytics.FirebaseCrashlytics

import lu.cyvanex.spm.BuildConfig
import lu.cyvanex.spm.SPMApplication
import lu.cyvanex.spm.core.activities.cookies.CookiesManagementActivity
import lu.cyvanex.spm.core.activities.expressview.ExpressViewActivityImpl
import lu.cyvanex.spm.core.activities.login.LoginActivityImpl
import lu.cyvanex.spm.core.activities.modules.partner.PartnerActivity
import lu.cyvanex.spm.core.utils.application.SharedPreferences.SPMSecureSharedPreferences
import lu.cyvanex.spm.core.utils.application.SharedPreferences.SPMSharedPreferencesSingleton
import lu.cyvanex.spm.core.utils.application.activities.SPMActivity
import lu.cyvanex.spm.core.utils.context.SPMContextImpl
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.activities.SPMExpressViewControllerInterface
import lu.cyvanex.spm.data.activities.SPMExpressViewControllerInterface.ExpressViewMode
import lu.cyvanex.spm.data.controllers.expressview.ExpressViewManager
import lu.cyvanex.spm.data.controllers.expressview.ExpressViewManagerInterface
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.models.SPMModel
import lu.cyvanex.spm.data.utils.constants.SPMConfig

class SplashActivity : SPMActivity(), SPMExpressViewControllerInterface {

  /**
   * Built in onCreate and dereferenced with !! in onResume, so onCreate must have run first.
   */
  private var expressViewManager: ExpressViewManager? = null
  private var appLinkIntent: Intent? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    SPMSharedPreferencesSingleton.getInstance().getSharedPreferences(this)
    setEnvironment()
    expressViewManager = ExpressViewManager(this, deviceID, deviceName)
    (spmContext as SPMContextImpl).refreshContext(this)
    AdobeTracking.init(spmContext)
  }

  override fun onResume() {
    super.onResume()

    // Set to the production config on every resume, then cleared to null on a rooted device.
    getSPMContext().model.currentConfig = SPMConfig.configForProd()
    if (SPMApplication.app().isRooted) {
      getSPMContext().model.currentConfig = null
    }

    // A relaunch from recents would replay the old link, so an empty Intent is used instead. Its
    // null dataString gives an empty session id, so no partner routing happens.
    appLinkIntent = if ((intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
      intent
    } else {
      Intent()
    }
    appLinkIntent?.let {
      // For example ".../validate-payment?sessionId=abc" gives "abc", and isValidatePayment is
      // true because the part before the marker contains validate-payment.
      val partnerSessionId = PartnerUtils.findPartnerURL(appLinkIntent?.dataString)
      if (partnerSessionId.isNotEmpty() && !SPMApplication.app().isRooted) {
        var partnerIntent = Intent(context, PartnerActivity::class.java)
        partnerIntent.putExtra("partnerSessionId", partnerSessionId)
        partnerIntent.putExtra("isValidatePayment", PartnerUtils.isValidatePaymentUrl(appLinkIntent?.dataString ?: ""))
        startActivity(partnerIntent)
        finishAffinity()
      } else {
        // Read from the activity's own intent, not appLinkIntent, so the extra is still seen on a
        // launch from history.
        val extraUrl = intent.getStringExtra("EXTRA_ARG_URL")
        if (extraUrl != null) {
          val i = Intent(Intent.ACTION_VIEW)
          i.data = Uri.parse(extraUrl)
          i.addCategory(Intent.CATEGORY_BROWSABLE)
          // With no component or selector set, the target is resolved only from the action, data
          // and category.
          i.component = null
          i.selector = null
          startActivity(i)
          // Removed so a later resume does not open the URL again; this path does not finish the
          // activity.
          intent.removeExtra("EXTRA_ARG_URL")
        } else if (BuildConfig.FLAVOR == "wm") {
          goToLogin()
        } else {

          // A null or empty stored token goes straight to login; a non-empty one starts a token
          // login in the manager.
          expressViewManager!!.longSessionToken = longSessionTokenFromPreferences
          if (null != expressViewManager!!.longSessionToken) {
            if (expressViewManager!!.longSessionToken.isNotEmpty()) {
              expressViewManager!!.loginWithToken()
            } else {
              goToLogin()
            }
          } else {
            goToLogin()
          }
        }
        // Checked after every non-partner route, including those that have already started another
        // screen.
        if (intent.getStringExtra("beAdvised") != null) {
          val model = SPMMainModelBusLine.getInstance()
          model.cleanBeAdvisedConnection(spmContext)
        }
      }
    }
  }

  private val deviceName: String
    get() = Build.BRAND + " " + Build.MODEL

  /**
   * The empty-string prefix turns a null ANDROID_ID into the text "null" rather than a null value.
   */
  private val deviceID: String
    get() = "" + Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

  private fun setEnvironment() {
    val sharedPreferences = SPMSharedPreferencesSingleton.getInstance().getSharedPreferences(this)
    // Defaults to code 0 when no environment was saved; the !! below throws if currentConfig is
    // still null after selection.
    val env = sharedPreferences.getInt("ENVIRONMENT", 0)
    SPMConfig.selectConfigForEnvironment(env)
    SPMModel.getInstance().currentConfig!!.environment = SPMConfig.codeToEnv[env]
    SPMModel.getInstance().currentConfig!!.environmentShort = SPMConfig.codeToEnvShort[env]
  }

  /**
   * SHOW goes to the cookies screen (whereToGo 2) while GDPR still needs configuring, and
   * otherwise to the express view. CONFIGURATION clears expressview_config and goes to login. Any
   * other mode, including null, does nothing.
   */
  override fun loadExpressView(expressViewMode: ExpressViewMode?) {
    when (expressViewMode) {
      ExpressViewMode.SHOW -> {
        getSPMContext().eventBus.unregisterAll()
        val intent: Intent
        if (SPMSecureSharedPreferences.needToConfigureGdpr(context)){
          intent = Intent(context, CookiesManagementActivity::class.java).apply {
            putExtra("whereToGo", 2)
          }
        } else {
          intent = Intent(this, ExpressViewActivityImpl::class.java)
          intent.putExtra("expressview_main", true)
        }
        startActivity(intent)
        finish()
      }

      ExpressViewMode.CONFIGURATION -> {
        // commit writes synchronously, so the flag is stored before login finishes this activity.
        SPMSharedPreferencesSingleton.getInstance().getEditor().putBoolean("expressview_config", false).commit()
        goToLogin()
      }

      else -> {}
    }
  }

  /**
   * This screen shows no loading UI, so these callbacks are empty.
   */
  override fun showLoadingHelper() {}
  override fun hideLoadingHelper() {}
  override fun loadMainActivity() {}

  override fun goToLogin() {
    getSPMContext().eventBus.unregisterAll()
    // Rooted devices skip the cookies screen even when GDPR still needs configuring.
    if (SPMSecureSharedPreferences.needToConfigureGdpr(context) && !SPMApplication.app().isRooted) {
      val loginIntent = Intent(context, CookiesManagementActivity::class.java)
      loginIntent.putExtra("whereToGo", 0)
      startActivity(loginIntent)
    } else {
      val i = Intent(context, LoginActivityImpl::class.java)
      startActivity(i)
    }
    finish()
  }

  override fun goToLoginWithError(errorNumber: Int) {
    // Unlisted codes leave the message key empty, and it is still passed on under
    // generique_error_technique.
    var error = ""
    when (errorNumber) {
      ExpressViewManagerInterface.LOGIN_WITH_LONG_SESSION_TOKEN_ERROR -> {
        error = "generique_connection_lost_alert_title"
      }

      ExpressViewManagerInterface.SUBSCRIBE_TO_LONG_SESSION_TOKEN_ERROR, ExpressViewManagerInterface.GET_DASHBOARD_CONFIGURATION_ERROR -> {
        error = "generique_error_technique"
      }

      ExpressViewManagerInterface.GET_DASHBOARD_CONFIGURATION_ERROR_LAST_CONNECTION_TOO_OLD -> {
        error = "access_psd2_reconnect_all_90_days"
      }
    }

    if (SPMSecureSharedPreferences.needToConfigureGdpr(context)) {
      val loginIntent = Intent(context, CookiesManagementActivity::class.java)
      loginIntent.putExtra("generique_error_technique", error)
      loginIntent.putExtra("whereToGo", 0)
      startActivity(loginIntent)
    } else {
      val i = Intent(this, LoginActivityImpl::class.java)
      i.putExtra("generique_error_technique", error)
      startActivity(i)
    }
    finish()
  }

  override fun getLongSessionTokenFromPreferences(): String {
      return SPMSecureSharedPreferences.getLongSessionTokenFromSecureSharedPreferences(context)
    }

  override fun storeLongSessionTokenToPreferences(longSessionToken: String) {
    SPMSecureSharedPreferences.storeLongSessionTokenToSecurePreferences(longSessionToken, context)
  }

  /**
   * Both flags default to true when the key has never been written.
   */
  override fun getExpressViewConfigurationFromPreferences(): Boolean =
    SPMSharedPreferencesSingleton.getInstance().getBooleanValue(context, "expressview_config", true)
  override fun getThreeStepsAuthentificationFromPreferences(): Boolean =
    SPMSharedPreferencesSingleton.getInstance().getBooleanValue(context, "three_step_connection", true)

  override fun showError(errorNumber: Int) {
    goToLoginWithError(errorNumber)
  }

  override fun getSMID() {
  }
}
