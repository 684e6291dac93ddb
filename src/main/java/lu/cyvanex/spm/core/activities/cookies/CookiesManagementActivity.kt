/*
 * Hosts the cookie-consent flow and decides where the user goes after confirming. The intent flags
 * comeFromParams and comeFromInfo set the header layout in onCreate and the fragment onStart jumps
 * to, and on those paths back and confirm just close the screen. With neither flag, whereToGo,
 * read from the intent as an enum ordinal, picks the next activity. onSaveInstanceState and
 * restoreStateOnRotation keep these fields across recreation, and the stateRestored and
 * policyIsOpen flags make the next onStart return without navigating again.
 */
package lu.cyvanex.spm.core.activities.cookies

import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import lu.cyvanex.spm.SPMApplication
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.SingleActivityType
import lu.cyvanex.spm.core.activities.expressview.ExpressViewActivityImpl
import lu.cyvanex.spm.core.activities.login.LoginActivityImpl
import lu.cyvanex.spm.core.utils.DpConverter

class CookiesManagementActivity : SingleActivityType() {

    /**
     * Values are passed as ordinals, both in the whereToGo intent extra and in saved state, so
     * reordering or inserting constants changes what existing indices mean.
     */
    enum class NextStepEnum {
        GO_TO_LOGIN,
        GO_TO_XPV_CONFIG,
        GO_TO_XPV,
        GO_TO_XPV_CONFIG_AFTER_LOGOUT
    }

    var comeFromInfo = false
    var comeFromParams = false
    var whereToGo: NextStepEnum? = null
    var policyIsOpen = false
    var stateRestored = false
    /**
     * The flags are read before super.onCreate, and restoreStateOnRotation at the end can
     * overwrite them, so saved state wins over the intent. Only the comeFromParams path starts the
     * ping and auto-logout timers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        comeFromParams = intent.getBooleanExtra("comeFromParams", false)
        comeFromInfo = intent.getBooleanExtra("comeFromInfo", false)
        super.onCreate(savedInstanceState)
        if (comeFromParams) {
            showSystemButtons()
            launchPingTimer()
            launchAutoLogoutTimer(this)
            showCenterContainer()
            changeHeaderConstraint()
            showAndSetHeaderTitle(resources.getString(R.string.cookies_policy_main_title))
            hideRightContainer()
            hideRacineDropDown()
            hideLogOutButton()
        }
        if (comeFromInfo) {
            showSystemButtons()
            showCenterContainer()
            changeHeaderConstraint()
            showAndSetHeaderTitle(resources.getString(R.string.cookies_policy_main_title))
            hideRightContainer()
            hideRacineDropDown()
            hideLogOutButton()
        }

        restoreStateOnRotation(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        getMainToolbar()?.setNavigationOnClickListener { onBackPressed() }
        // Each flag suppresses one pass and is cleared here, so the next onStart runs normally.
        // This keeps a return from background or a rotation from navigating a second time.
        if (SPMApplication.isInBackground || policyIsOpen || stateRestored) {
            policyIsOpen = false
            stateRestored = false
            return
        }
        // A missing extra yields 0, which is GO_TO_LOGIN.
        val next = intent.getIntExtra("whereToGo", 0)
        whereToGo = NextStepEnum.values()[next]

        if (comeFromParams) {
            registerOnDashboardReady()
            // The jump to the configuration fragment happens only while the start fragment is
            // shown, so a later onStart on the configuration screen does not navigate again.
            if (getCurrentFragment() is CookiesManagementFragment) {
                navController?.navigate(R.id.action_nav_graph_cookies_management_to_cookiesManagementConfigurationFragment)
            }
        } else if (comeFromInfo) {
            val appBarConfiguration = AppBarConfiguration.Builder().build()
            navController?.let { NavigationUI.setupActionBarWithNavController(this, it, appBarConfiguration) }
            if (getCurrentFragment() is CookiesManagementFragment) {
                navController?.navigate(R.id.action_nav_graph_cookies_management_to_cookiesManagementConfigurationFragment)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // onStart runs before onResume, so a restored true has already skipped that onStart;
        // clearing it here keeps it from blocking the next one.
        policyIsOpen = false
        if (comeFromParams) {
            topMenu?.setUpPrimaryContractsDropdown(getSPMContext())
        }
    }

    override fun onStop() {
        super.onStop()
        unRegisterToDashboardReady()
    }

    /**
     * The center container's end constraint moves from the start of another view to the parent's
     * end, and the title gets a 42dp end margin.
     */
    private fun changeHeaderConstraint() {
        getCenterContainer()?.let {
            val param = it.layoutParams as ConstraintLayout.LayoutParams
            param.endToStart = ConstraintLayout.LayoutParams.UNSET
            param.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            it.layoutParams = param
        }
        getTextViewTitle()?.let {
            val param = it.layoutParams as ConstraintLayout.LayoutParams
            param.marginEnd = DpConverter.dpToPx(context, 42).toInt()
            it.layoutParams = param
        }
    }

    /**
     * Called from the confirm button. On the params and info paths it only goes back through
     * onBackPressed; otherwise it routes on whereToGo, and GO_TO_XPV_CONFIG or null leave the user
     * on this screen.
     */
    fun goToNextScreen() {
        if (comeFromParams || comeFromInfo) {
            onBackPressed()
        } else {
            when (whereToGo) {
                NextStepEnum.GO_TO_LOGIN -> {
                    val i = Intent(this, LoginActivityImpl::class.java)
                    // The technical error text is forwarded only when present, while the
                    // auto-logout flag is always forwarded and defaults to false.
                    val errorTechMessage = intent.getStringExtra("generique_error_technique")

                    val isAutoLogout = intent.getBooleanExtra("AUTO_LOGOUT_ARG", false)
                    if (errorTechMessage != null)
                        i.putExtra("generique_error_technique", errorTechMessage)
                    i.putExtra("AUTO_LOGOUT_ARG", isAutoLogout)
                    startActivity(i)
                    finish()
                }
                NextStepEnum.GO_TO_XPV_CONFIG -> {
                }
                NextStepEnum.GO_TO_XPV -> {
                    val intent = Intent(this, ExpressViewActivityImpl::class.java)
                    intent.putExtra("expressview_main", true)
                    startActivity(intent)
                    finish()
                }
                NextStepEnum.GO_TO_XPV_CONFIG_AFTER_LOGOUT -> {
                    launchExpressView()
                }
                else -> {
                }
            }
        }
    }

    /**
     * On the params path it navigates to the parameters destination with comeFromCookies set and
     * then finishes; on the info path it only finishes. With neither flag, back is ignored while
     * the start fragment is shown.
     */
    override fun onBackPressed() {
        val currentFragment = getCurrentFragment() as? CookiesManagementFragment
        if (comeFromParams) {
            val bundle = Bundle()
            bundle.putBoolean("comeFromCookies", true)
            navController?.navigate(R.id.action_cookiesManagementConfigurationFragment_to_nav_parametres, bundle)
            finish()
            return
        } else if (comeFromInfo) {
            finish()
            return
        }
        if (currentFragment == null) {
            super.onBackPressed()
        }
    }

    private fun restoreStateOnRotation(savedInstanceState: Bundle?) {
        if (savedInstanceState == null)
            return
        // Makes the onStart after recreation skip navigation. Each field is applied only if its
        // key exists; whereToGo is absent when it was null at save time.
        stateRestored = true
        if (savedInstanceState.containsKey("comeFromInfo"))
            comeFromInfo = savedInstanceState.getBoolean("comeFromInfo")
        if (savedInstanceState.containsKey("comeFromParams"))
            comeFromParams = savedInstanceState.getBoolean("comeFromParams")
        if (savedInstanceState.containsKey("whereToGo")) {
            val i = savedInstanceState.getInt("whereToGo")
            whereToGo = NextStepEnum.values()[i]
        }
        if (savedInstanceState.containsKey("policyIsOpen"))
            policyIsOpen = savedInstanceState.getBoolean("policyIsOpen")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("comeFromInfo", comeFromInfo)
        outState.putBoolean("comeFromParams", comeFromParams)
        whereToGo?.let { outState.putInt("whereToGo", it.ordinal) }
        outState.putBoolean("policyIsOpen", policyIsOpen)
        super.onSaveInstanceState(outState)
    }

    /**
     * Get notre cookie policy page en fonction de la langue actuelle
     */
    fun getCookiePolicyUrl(): String {
        // French and German have their own pages; any other language code falls back to the
        // English page.
        val language = spmContext.applicativeConstants.language
        return if (language == "fr")
            "https://www.bank.example/fr/documents-officiels/cookies.html"
        else if (language == "de")
            "https://www.bank.example/de/offizielle-dokumente/Cookies-Richtlinien.html"
        else
            "https://www.bank.example/en/documents-officiels/cookies.html"
    }
}
