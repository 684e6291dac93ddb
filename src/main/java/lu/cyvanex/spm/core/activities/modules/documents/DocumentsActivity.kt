/*
 * Hosts the documents screens: it sets up the shared containers and timers, reads from the intent
 * which screen opened it, and uses that to decide where back navigation goes. State is shared
 * through the SPMMainModelBusLine singleton. The selected account is copied into
 * currentSelectedAccount, the primary contract reference is tracked in currentpc, and
 * resetFiltersModel writes defaults back into the documents filter model. The origin flags are set
 * in onStart and later packed into a Bundle by onBackPressed, so onStart must run before back
 * navigation depends on them.
 */
package lu.cyvanex.spm.core.activities.modules.documents

import android.os.Bundle
import android.util.SparseArray

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

import lu.cyvanex.spm.core.activities.SingleActivityType
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.models.documents.AccountType
import lu.cyvanex.spm.data.models.documents.SPMDocumentsModel

import org.joda.time.LocalDate

class DocumentsActivity : SingleActivityType() {

    /**
     * Captured when the activity object is built, so it is null if no primary contract was
     * selected at that time.
     */
    var currentpc: String? =
        SPMMainModelBusLine.instance.selectPrimaryContractModel?.currentPrimaryContract?.primaryContractReference

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        launchPingTimer()
        launchAutoLogoutTimer(this)
        showCenterContainer()
        showRightContainer()
        showLogOutButton()
        showRacineDropDown()
        showSystemButtons()
    }

    override fun onStart() {
        super.onStart()
        registerOnDashboardReady()
        registerOnSpinnerStateChanged()
        // Trims every character up to and including space, then appends one space; for example "
        // LU12 " becomes "LU12 ".
        val iban =
            SPMMainModelBusLine.instance.selectPrimaryContractModel?.familyModel?.selectedAccount?.ibanAccount?.trim { it <= ' ' } + " "
        val listType = ArrayList<AccountType>()
        // With a label, the label is shown and the IBAN kept separately; without one, the IBAN
        // fills both fields. Either way the list holds exactly one entry.
        if (SPMMainModelBusLine.instance.selectPrimaryContractModel?.familyModel?.selectedAccount?.label != null) {
            listType.add(
                0,
                AccountType(
                    SPMMainModelBusLine.instance.selectPrimaryContractModel?.familyModel?.selectedAccount!!.label.trim { it <= ' ' },
                    iban,
                    SPMMainModelBusLine.instance.selectPrimaryContractModel?.familyModel?.selectedAccount!!.balance
                )
            )
        } else {
            listType.add(
                0,
                AccountType(
                    iban,
                    iban,
                    SPMMainModelBusLine.instance.selectPrimaryContractModel?.familyModel?.selectedAccount?.balance
                )
            )
        }
        currentSelectedAccount = listType

        // Each flag falls back to false when its extra is absent.
        comeFromDashboard = intent.getBooleanExtra("comeFromDash", false)
        comeFromAccountMovementsFragment = intent.getBooleanExtra("comeFromAccountAction", false)
        comeForLinkedAccount = intent.getBooleanExtra("comeForLinkedAccount", false)
        selectedMovements = intent?.getStringExtra("selectedMovements")
        // If navController is null, onStart returns here, and the widget flags and toolbar
        // listener below are never set.
        if (comeFromDashboard || comeFromAccountMovementsFragment) {
            val appBarConfiguration = AppBarConfiguration.Builder().build()
            val activity = this
            NavigationUI.setupActionBarWithNavController(
                (activity as AppCompatActivity), navController ?: return,
                appBarConfiguration
            )
        }
        // These extras are read only for the account-movements origin; otherwise the fields keep
        // their previous values.
        if (comeFromAccountMovementsFragment) {
            comeFromWidget = intent.getBooleanExtra("comeFromWidget", false)
            comeFromSelectedAccount = intent.getBooleanExtra("comeFromSelectedAccount", false)
            comeFromSelectedCreditCard =
                intent.getBooleanExtra("comeFromSelectedCreditCard", false)
            selectedCreditCard = intent?.getStringExtra("selectedCreditCardRef")
        }

        // Sends toolbar navigation through onBackPressed, so it follows the same origin-based
        // routing.
        getMainToolbar()?.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        topMenu?.setUpPrimaryContractsDropdown(getSPMContext())
    }

    override fun onPause() {
        // Resets only when the activity is finishing, so filters survive a pause or a
        // configuration change.
        if (isFinishing) resetFiltersModel()
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        // Matches the registerOnDashboardReady call in onStart.
        unRegisterToDashboardReady()
    }

    override fun onBackPressed() {
        val currentFragment = getCurrentFragment()
        // The dashboard origin is checked first, so it wins if both origin flags are set.
        if (comeFromDashboard && currentFragment is DocumentsFragmentImplSmartphone
        ) {
            resetFiltersModel()
            navController?.navigate(lu.cyvanex.spm.core.R.id.action_documentsFragmentImplSmartphone_to_nav_dashboard)

            finish()
        } else if (comeFromAccountMovementsFragment && currentFragment is DocumentsFragmentImplSmartphone) {
            resetFiltersModel()
            // Returns the original origin flags so the synthesis screen can rebuild its previous
            // state.
            val bundle = Bundle()
            bundle.putBoolean("comeFromDocument", true)
            bundle.putBoolean("comeFromWidget", comeFromWidget)
            bundle.putBoolean("comeFromSelectedAccount", comeFromSelectedAccount)
            bundle.putBoolean("comeFromSelectedCreditCard", comeFromSelectedCreditCard)
            bundle.putBoolean("comeForLinkedAccount", comeForLinkedAccount)
            bundle.putString("selectedMovements", selectedMovements)
            bundle.putString("selectedCreditCardRef", selectedCreditCard)
            bundle.putBoolean("isBglAccount", true)
            navController?.navigate(
                lu.cyvanex.spm.core.R.id.action_documentsFragmentImplSmartphone_to_nav_synthesis,
                bundle
            )

            finish()
        } else if (currentFragment is DocumentsFilterFragmentImpl) {
            (currentFragment as DocumentsFilterFragmentImpl).onBackPressed()
            super.onBackPressed()
        } else if (currentFragment is PaperlessConfirmFragmentImpl) {
            // Goes forward to the documents list instead of popping back.
            navController?.navigate(
                lu.cyvanex.spm.core.R.id.action_paperlessConfirmFragmentImpl_to_documentsFragmentImplSmartphone)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Refreshes the list only when a known contract reference has changed. For example, if
     * currentpc is "A" and the singleton now holds "B", currentpc becomes "B" and the fragment
     * refreshes. If currentpc is null or empty, the reference is only recorded. The method does
     * nothing unless the documents list fragment is showing.
     */
    fun refreshOnPrimaryContractChange() {
        if (isFinishing) return
        val currentFragment = getCurrentFragment()
        if (currentFragment is DocumentsFragmentImplSmartphone) {
            if (currentpc != null && currentpc != SPMMainModelBusLine.instance.selectPrimaryContractModel?.currentPrimaryContract?.primaryContractReference) {
                currentpc =
                    SPMMainModelBusLine.instance.selectPrimaryContractModel?.currentPrimaryContract?.primaryContractReference
                currentFragment.refreshOnPrimaryContractChange()
            } else if (currentpc == null || currentpc!!.isEmpty()) {
                currentpc =
                    SPMMainModelBusLine.instance.selectPrimaryContractModel?.currentPrimaryContract?.primaryContractReference
            }
            // Opened from account movements, the contract dropdown stays disabled.
            if (comeFromAccountMovementsFragment) disableRacineDropDown()
        }
    }

    fun resetFiltersModel() {
        val model: SPMDocumentsModel = SPMMainModelBusLine.instance.documentsModel
        // Restores the defaults: the current year, a single "ALL" account, no category selection
        // and no checked positions.
        model.documentsFilterModel.currentSelectedYear = LocalDate.now().year
        model.documentsFilterModel.currentSelectedAccount =
            arrayListOf(AccountType("ALL", "", ""))
        model.documentsFilterModel.currentSelectedDocumentsByCategory = null
        model.documentsFilterModel.currentCheckedPosition = SparseArray()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Updates currentpc from the singleton before saving; the value is not written into
        // outState.
        currentpc =
            SPMMainModelBusLine.instance.selectPrimaryContractModel?.currentPrimaryContract?.primaryContractReference
        super.onSaveInstanceState(outState)

    }

    /**
     * Origin flags and extras filled in onStart, read by onBackPressed and
     * refreshOnPrimaryContractChange.
     */
    var comeFromDashboard: Boolean = false
    var comeFromAccountMovementsFragment: Boolean = false
    var comeFromWidget: Boolean = false
    var comeFromSelectedAccount: Boolean = false
    var comeFromSelectedCreditCard: Boolean = false
    var comeForLinkedAccount: Boolean = false
    var selectedMovements: String? = null
    var selectedCreditCard: String? = null
    var currentSelectedAccount: ArrayList<AccountType> = ArrayList<AccountType>()


}
