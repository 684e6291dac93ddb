/*
 * Runs the activation flow for the card of the account selected in the shared bus-line model.
 * onCreate reads that account, starts the ping and auto-logout timers, restores saved counters,
 * builds a generic header and asks the payment API whether the card can be activated. The answer
 * does one of three things: it routes to a contact or unactivable screen, it closes the activity
 * when the card is already active, or it passes the digit count and try count to the
 * CardActivation fragment. The fragments call setupHeaderForCardActivation to rebuild the header
 * and navigateToFragment to route on a result code.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis.details.cards.activation

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.ContainerActivityType
import lu.cyvanex.spm.core.utils.UI.pictures.SPMPictures
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.services.RetrofitClient
import lu.cyvanex.spm.data.services.payment.PaymentApi
import lu.cyvanex.spm.data.services.payment.requests.IsCardActivableRequest
import lu.cyvanex.spm.data.utils.formatters.SPMDateFormatter

class CardActivationActivity : ContainerActivityType() {

    /**
     * Read once in onCreate. It is null when any link of the model chain is null; the request then
     * sends an empty support reference, and the header text fields are set to null.
     */
    var account: SPMAccount? = null

    //number of digit the user needs to enter to activate his card
    var numberOfDigit: Int = 8

    //number of errors the user made to enter the correct number
    var numberOfErrors: Int = 0

    //error type of the isCardActivable request
    private val cardActivationErrorTypeOk = "OK"
    /**
     * The status check in getActivationStatus compares against this constant, and so does
     * navigateToFragment. The blocked case differs: getActivationStatus matches the literal
     * "ACTIVATION_BLOCKED", while navigateToFragment matches the constant below.
     */
    private val cardActivationErrorTypeCall = "ERROR"

    //means the card activation is blocked
    private val cardActivationErrorTypeActivationBlocked = "ERROR_ACTIVATION_BLOCKED"

    /**
     * Filled from the launching intent in onStart, defaulting to false, and passed on in the
     * bundle of each back navigation to the accounts destination.
     */
    var comeFromSelectedCreditCard = false

    /**
     * Becomes true only when onCreate receives a saved bundle, and stays false on a first launch.
     */
    var stateRestored = false
    /**
     * Set when the status response routes to the contact or unactivable screen; it is kept across
     * recreation through the saved-state bundle.
     */
    var noCardActivationAvailable = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        account =
            SPMMainModelBusLine.instance.selectPrimaryContractModel?.familyModel?.selectedAccount
        launchPingTimer()
        launchAutoLogoutTimer(this)
        showCenterContainer()
        showRightContainer()
        showLogOutButton()
        showRacineDropDown()

        // Restoring before the status call means saved counters are in place first, but the
        // response overwrites them whenever it carries values.
        restoreStateOnRotation(savedInstanceState)
        setupHeader()

        // Runs on every creation, including recreation after rotation, so the status is asked for
        // again each time.
        getActivationStatus()
    }

    override fun onStart() {
        super.onStart()
        showSystemButtons()
        registerOnDashboardReady()
        registerOnSpinnerStateChanged()
        val appBarConfiguration = AppBarConfiguration.Builder().build()
        // When there is no nav controller, the toolbar listener and the intent flag below are
        // skipped, and comeFromSelectedCreditCard keeps its earlier value.
        val controller = navController ?: return
        NavigationUI.setupActionBarWithNavController(
            this as AppCompatActivity,
            controller,
            appBarConfiguration
        )

        getMainToolbar()?.setNavigationOnClickListener { onBackPressed() }
        // Read on every onStart, not only the first, so it follows the current intent each time
        // the activity becomes visible.
        comeFromSelectedCreditCard =
            intent.getBooleanExtra("comeFromSelectedCreditCard", false)
    }

    override fun onResume() {
        super.onResume()
        topMenu?.setUpPrimaryContractsDropdown(spmContext)
        // The primary contract dropdown is built and then disabled while this activity is in
        // front.
        topMenu?.disabledPrimaryContractsSpinner()
    }

    private fun getActivationStatus() {
        showLoader()
        val isCardActivableRequest = IsCardActivableRequest()
        isCardActivableRequest.primaryContract = SPMMainModelBusLine.instance.selectPrimaryContractModel?.currentPrimaryContract?.primaryContractReference
        // An empty string is sent when the account or its card reference is missing.
        isCardActivableRequest.supportReference = account?.creditCardReference ?: ""
        RetrofitClient.call(
            RetrofitClient.buildPaymentApi(spmContext, PaymentApi::class.java)
                .isCardActivable(isCardActivableRequest), { isCardActivableResponse ->
                hideLoader()
                val code = isCardActivableResponse.status
                // Three statuses end the callback early; any other status, including null or "OK",
                // falls through to configure the entry fragment.
                when (code) {
                    cardActivationErrorTypeCall -> {
                        navController?.navigate(R.id.action_cardActivation_to_cardActivationContact)
                        noCardActivationAvailable = true
                        return@call
                    }
                    "ACTIVATION_BLOCKED" -> {
                        navController?.navigate(R.id.action_cardActivation_to_cardActivationUnactivable)
                        noCardActivationAvailable = true
                        return@call
                    }
                    "ACTIVE" -> {
                        // An already active card refreshes the families of the selected contract
                        // and then closes the activity.
                        SPMMainModelBusLine.instance.selectPrimaryContractModel?.fetchFamilies(
                            spmContext, SPMMainModelBusLine.instance.selectPrimaryContractModel,
                            true
                        )
                        finish()
                        return@call
                    }
                }

                // A null digit count keeps the current value, which is 8 by default or the
                // restored value.
                isCardActivableResponse.digitsToValidate?.let {
                    this.numberOfDigit = it
                }

                (getCurrentFragment() as? CardActivation)?.initView()

                // Any non-null count triggers displayError, including 0; a count of 2 sets
                // numberOfErrors to 2 before the fragment shows it.
                isCardActivableResponse.tryCount?.let {
                    this.numberOfErrors = it
                    (getCurrentFragment() as? CardActivation)?.displayError()
                }
            }, {
                hideLoader()
                // Any error here closes the activity
                finish()
            })
    }

    /**
     * Builds the generic synthesis header with a tab layout. Unlike setupHeaderForCardActivation,
     * it does not call initHeader itself.
     */
    fun setupHeader() {
        val viewToInject =
            layoutInflater.inflate(R.layout.account_synthesis_header, null)

        val title = viewToInject.findViewById<View>(R.id.account_movement_header_title)
        val viewToHide = viewToInject.findViewById<View>(R.id.account_movement_header_viewToHide)
        resetView()

        newView = false
        this.viewToInject = viewToInject
        viewNewOrViewToKeep = title
        this.viewToHide = viewToHide
        needTabLayout = true
        headerTypeMultiplier = HeaderType.mediumPlus
    }

    /**
     * Setup the expandable header with the correct fragment
     */
    fun setupHeaderForCardActivation(activated: Boolean) {
        val viewToInject = layoutInflater.inflate(R.layout.cards_movements_header_item, null)
        viewToInject.findViewById<AppCompatImageView>(R.id.card_image_view)
            .setImageDrawable(
                SPMPictures.getCreditCardDrawableFromIcon(
                    this,
                    account?.type
                )
            )

        // The activable section is hidden only for an activated card. The blocked section is
        // always hidden, and the card section is always shown.
        if (activated) viewToInject.findViewById<ConstraintLayout>(R.id.activable_layout)
            .setVisibility(View.GONE)

         viewToInject.findViewById<ConstraintLayout>(R.id.blocked_layout)
            .setVisibility(View.GONE)
        viewToInject.findViewById<ConstraintLayout>(R.id.card_layout).setVisibility(View.VISIBLE)

        viewToInject.findViewById<TextView>(R.id.tx_iban).text =
            account?.ibanAccount
        viewToInject.findViewById<TextView>(R.id.tx_name).text = account?.nomPorteurSupport

        // A missing expiry date falls back to 0 seconds, which is then formatted like any other
        // timestamp.
        viewToInject.findViewById<TextView>(R.id.tx_date).text =
            SPMDateFormatter.timestampInSecondToLocalizedDate(
                account?.expiryDate ?: 0L, true
            )

        // Debit accounts align the IBAN to the end; all others align it to the start.
        if (account?.debit == true) {
            viewToInject.findViewById<TextView>(R.id.tx_iban).setGravity(Gravity.END)
        } else {
            viewToInject.findViewById<TextView>(R.id.tx_iban).setGravity(Gravity.START)
        }

        // Clears the previous header state before the new header fields are assigned.
        resetView()

        newView = false
        this.viewToInject = viewToInject
        viewNewOrViewToKeep = viewToInject
        needTabLayout = false
        headerTypeMultiplier = HeaderType.mediumPlus

        initHeader()
        // The margin has to come after the multiplier is set above, because headerHeights reads
        // it.
        setToolbarBottomMargin(headerHeights)

        appBarLayout?.setExpanded(true)
    }

    /**
     * Routes on a result code. "OK" and the blocked code refresh the contract families before
     * navigating; any unknown code, including an empty one, goes to the error screen.
     */
    fun navigateToFragment(errorCode: String) {
        val primaryContract = SPMMainModelBusLine.instance.selectPrimaryContractModel
        if (errorCode == cardActivationErrorTypeCall) {
            navController?.navigate(R.id.action_cardActivation_to_cardActivationContact)

        } else if (errorCode == cardActivationErrorTypeActivationBlocked) {
            primaryContract?.fetchFamilies(
                spmContext,
                primaryContract,
                true
            )
            navController?.navigate(R.id.action_cardActivation_to_cardActivationUnactivable)

        } else if (errorCode == cardActivationErrorTypeOk) {
            primaryContract?.fetchFamilies(
                spmContext, primaryContract,
                true
            )
            navController?.navigate(R.id.action_cardActivation_to_cardActivationValidation)

        } else {
            navController?.navigate(R.id.action_cardActivation_to_cardActivationError)
        }
    }

    /**
     * Takes the theme's action bar size in pixels and multiplies it by the header type factor. For
     * example, 56dp at density 3 gives 168 px, and a factor of 2 would give 336. If the attribute
     * does not resolve, the result is 0.
     */
    private val headerHeights: Int
        get() {
            var height = 0
            val tv = TypedValue()
            if (theme.resolveAttribute(
                    android.R.attr.actionBarSize,
                    tv,
                    true
                )
            ) height = TypedValue.complexToDimensionPixelSize(
                tv.data,
                resources.displayMetrics
            )

            return height * headerTypeMultiplier.height()
        }

    override fun onBackPressed() {
        // Leaving the activation flow: navigate away before removing the activity
        when (getCurrentFragment()) {
            is CardActivation -> {
                // The three activation screens pass the origin flag to their accounts destination.
                // The validation screen goes to the dashboard without a bundle, and any other
                // fragment uses the default back behaviour.
                val bundle = Bundle()
                bundle.putBoolean(
                    "comeFromSelectedCreditCard",
                    comeFromSelectedCreditCard
                )
                navController?.navigate(
                    R.id.action_cardActivation_to_nav_mes_comptes,
                    bundle
                )
                finish()
            }
            is CardActivationUnactivable -> {
                val bundle = Bundle()
                bundle.putBoolean(
                    "comeFromSelectedCreditCard",
                    comeFromSelectedCreditCard
                )
                this.navController?.navigate(
                    R.id.action_cardActivationUnactivable_to_nav_mes_comptes,
                    bundle
                )
                finish()
            }
            is CardActivationContact -> {
                val bundle = Bundle()
                bundle.putBoolean(
                    "comeFromSelectedCreditCard",
                    comeFromSelectedCreditCard
                )
                navController?.navigate(
                    R.id.action_cardActivationContact_to_nav_mes_comptes,
                    bundle
                )
                finish()
            }
            is CardActivationValidation -> {
                navController?.navigate(R.id.action_cardActivationValidation_to_dashboardActivity2)
                finish()
            }
            else -> super.onBackPressed()
        }
    }

    private fun restoreStateOnRotation(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            return
        }

        // Set as soon as any bundle exists, even one that holds none of the keys below.
        stateRestored = true

        // Each key is checked first, so a missing key keeps the field's current default instead of
        // reading 0 or false.
        if (savedInstanceState.containsKey("numberOfDigit")) {
            numberOfDigit = savedInstanceState.getInt("numberOfDigit")
        }
        if (savedInstanceState.containsKey("numberOfErrors")) {
            numberOfErrors = savedInstanceState.getInt("numberOfErrors")
        }
        if (savedInstanceState.containsKey("noCardActivationAvailable")) {
            noCardActivationAvailable =
                savedInstanceState.getBoolean("noCardActivationAvailable")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written before super so all three values go into the same bundle that
        // restoreStateOnRotation reads later.
        outState.putInt("numberOfDigit", numberOfDigit)
        outState.putInt("numberOfErrors", numberOfErrors)
        outState.putBoolean("noCardActivationAvailable", noCardActivationAvailable)
        super.onSaveInstanceState(outState)
    }

}
