/*
 * Lets the user lock or unlock the selected credit card inside SynthesisActivity. onCreateView
 * reads from the arguments whether the card is locked. It shows a presentation card and a
 * lock/unlock choice card in a RecyclerView, and the choice card's callbacks enable or disable the
 * validate button through refreshUI. Locking sends a LockAndUnlockRequest straight to
 * CreditCardLockedController. Unlocking first fills the shared unlockCardRequest on
 * SPMMainModelBusLine and launches GenericSignatureActivity, and onResume sends the unlock once
 * the shared App2AppState reads EXECUTE. The four CreditCardLockUnlock callbacks hide the loader
 * and navigate to one success/error destination.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis.details.cards

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton

import java.io.Serializable
import java.util.Locale

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.activities.GenericSignatureActivity
import lu.cyvanex.spm.core.activities.modules.synthesis.SynthesisActivity
import lu.cyvanex.spm.core.utils.Constants
import lu.cyvanex.spm.core.utils.Utilities
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.core.utils.cardView.generic.RecyclerViewAdapter
import lu.cyvanex.spm.core.utils.cardView.unlocked_card.LockUnlockChoiceCardView
import lu.cyvanex.spm.core.utils.cardView.unlocked_card.LockedUnlockedPresentationView
import lu.cyvanex.spm.core.utils.components.SwitchDoubleButtonView
import lu.cyvanex.spm.core.utils.locales.Location
import lu.cyvanex.spm.data.activities.modules.synthesis.details.creditcards.CreditCardLockUnlock
import lu.cyvanex.spm.data.controllers.modules.synthesis.details.creditcards.CreditCardLockedController
import lu.cyvanex.spm.data.domain.authentication.CallUsage
import lu.cyvanex.spm.data.domain.authentication.orely.App2AppState
import lu.cyvanex.spm.data.domain.authentication.orely.OrelyChallengeContext
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.services.payment.requests.LockAndUnlockRequest

class LockCreditCardFragment :  SPMFragment(), CreditCardLockUnlock {
    /**
     * Assigned only on the non-unlock branch of onResume; the other methods cast activity directly
     * instead of reading this field.
     */
    private var synthesisActivity: SynthesisActivity? = null
    /**
     * Created in onCreate with this fragment passed as its CreditCardLockUnlock, so it exists
     * before onCreateView and onResume use it.
     */
    private var controller: CreditCardLockedController? = null
    /**
     * Kept so refreshUI can update the choice card; stays null when getCardview returns early
     * without an activity.
     */
    private var lockUnlockChoiceCardView : LockUnlockChoiceCardView? = null
    private var recyclerViewAdapter: RecyclerViewAdapter? = null
    private var buttonValidate: MaterialButton? = null

    var arrayList : ArrayList<View> = arrayListOf()

    /**
     * True makes the validate button start the signature-guarded unlock; false makes it lock
     * directly.
     */
    private var isCardLocked: Boolean = false
    /**
     * Used only to build the signature challenge value; it is empty when the argument is absent.
     */
    private var creditCardReference: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        controller = CreditCardLockedController(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root =
            inflater.inflate(R.layout.fragment_credit_card_locked_unlocked, container, false)

        // A missing bundle or key falls back to false, so the screen then behaves as for an
        // unlocked card and offers locking.
        isCardLocked = arguments?.getBoolean("lockedOrUnlocked",false) ?: false
        creditCardReference = arguments?.getString("creditCardReference","") ?: ""

        // Runs after both arguments are read because the cards are built from isCardLocked.
        arrayList = getCardview()
        recyclerViewAdapter = RecyclerViewAdapter(
            arrayList,
            (this.spmContext).applicativeConstants.flavor,
        activity as DrawerActivity
        )
        // Creation of recyclerview
        val recyclerView = root.findViewById<RecyclerView>(R.id.recyclerView_locked)
        recyclerView.layoutManager = LinearLayoutManager(root.context)
        recyclerView.adapter = recyclerViewAdapter

        buttonValidate = root.findViewById(R.id.button_validate_locked)

        // Enables the button and installs its click listener before any choice is made on the
        // card.
        refreshUI(true)

        return root
    }

    override fun onResume() {
        super.onResume()
        configureHeader()
        val app2AppState = SPMMainModelBusLine.instance.app2AppState
        // EXECUTE with a locked card means the user is back from the signature screen for this
        // unlock; the request sent is the one filled in before the signature was launched.
        if(app2AppState == App2AppState.EXECUTE && isCardLocked){
            (activity as? SynthesisActivity)?.showLoader()
            // Cleared before the call so a later resume does not send the same unlock again.
            SPMMainModelBusLine.instance.app2AppState = App2AppState.NONE
            controller?.unlockCard(SPMMainModelBusLine.instance.unlockCardRequest)
        }else{
            (activity as DrawerActivity).disableRacineDropDown()
            synthesisActivity = activity as? SynthesisActivity
        }
    }

    private fun getCardview(): ArrayList<View> {
        // Without an attached activity no cards are built, and lockUnlockChoiceCardView stays
        // null.
        if (activity == null) return arrayListOf()

        val views = arrayListOf<View>()
        val presentationCardView = LockedUnlockedPresentationView(
            activity as DrawerActivity,
            isCardLocked
        )

        views.add(presentationCardView)

        // The first lambda re-enables the validate button through refreshUI(true), and the second
        // disables it through refreshUI(false).
        lockUnlockChoiceCardView = LockUnlockChoiceCardView(
            SwitchDoubleButtonView.ActivationState.ACTIVATED,
            isCardLocked,
            {
                refreshUI(true)
            },
            {
                refreshUI(false)
            },
            activity as DrawerActivity
        )
        views.add(lockUnlockChoiceCardView!!)

        return views
    }

    private fun configureHeader() {
        (this.activity as? SynthesisActivity)?.setupHeaderForCardECommerce(

        )
        // Returns early if the host is not SynthesisActivity or the injected header has no title
        // view, leaving the title unchanged.
        val headerCardHolder =  (this.activity as? SynthesisActivity)?.viewToInject?.findViewById<TextView>(R.id.title_header)?:return

        headerCardHolder.text = SPMMainModelBusLine.instance.selectPrimaryContractModel?.familyModel?.getSelectedAccount()?.label?.trim()?.toString()

    }


    fun refreshUI(activate: Boolean) {
        lockUnlockChoiceCardView?.refreshUI(activate)
        buttonValidate?.isEnabled = activate
        buttonValidate?.isClickable = activate

        // Each call replaces the listener, and the new one captures the current activate value, so
        // a click follows the latest choice; only activate true sends a request or opens the
        // signature screen.
        buttonValidate?.setOnClickListener {
            (this.activity as? SynthesisActivity)?.showLoader()
            if(activate){
                if(isCardLocked){
                    // Filled on the shared bus instance so it is still there when onResume reads
                    // it after the signature screen returns.
                    SPMMainModelBusLine.instance.unlockCardRequest.primaryContract =
                        SPMMainModelBusLine.instance.selectPrimaryContractModel?.getCurrentPrimaryContract()?.primaryContractReference
                            ?: ""
                    SPMMainModelBusLine.instance.unlockCardRequest.contractReference =
                        SPMMainModelBusLine.instance.selectPrimaryContractModel?.getFamilyModel()?.getSelectedAccount()?.creditCardReference
                    showGenericSignature()
                } else{
                    val request = LockAndUnlockRequest(
                        SPMMainModelBusLine.instance.selectPrimaryContractModel?.getFamilyModel()?.getSelectedAccount()?.creditCardReference,
                        SPMMainModelBusLine.instance.selectPrimaryContractModel?.getCurrentPrimaryContract()?.primaryContractReference
                    )
                    controller?.lockCard(
                        request
                    )
                }
            }
        }
    }


    private fun showGenericSignature() {
        // Marks a signature as pending; onResume sends the unlock only once the shared state reads
        // EXECUTE.
        SPMMainModelBusLine.instance.app2AppState = App2AppState.VALIDATE_SIGNATURE
        (this.activity as? SynthesisActivity)?.showLoader()
        val intent = Intent(activity, GenericSignatureActivity::class.java)
        intent.putExtra(
            "PRIMARY_CONTRACT_ARG",
            SPMMainModelBusLine.instance.selectPrimaryContractModel!!.getCurrentPrimaryContract().primaryContractReference
        )
        intent.putExtra("CALL_USAGE_ARG", CallUsage.Signature.value)
        intent.putExtra("BUS_CONSTANT_ARG", "UNLOCK_CARD")
        val orelyContext = OrelyChallengeContext()

        // Picks the challenge label from the app locale: for example "fr" upper-cased to "FR"
        // gives "CARTE", and any locale other than DE, FR or NL gives "CARD".
        val key =
            when(Location.getLocale(requireActivity().baseContext).uppercase(Locale.getDefault())){
                "DE" -> "KARTE"
                "FR" -> "CARTE"
                "NL" -> "KAART"
                else -> "CARD"
            }

        orelyContext.operation = "${resources.getString(R.string.creditCard_locked_card_form_title_2_unlocked)}"

        orelyContext.keys = arrayOf(key)
        // keys and values are parallel one-entry arrays, so the label pairs with what
        // Utilities.getCardLast4Digit returns for creditCardReference.
        orelyContext.values = arrayOf(Utilities.getCardLast4Digit(creditCardReference))

        // Passed as Serializable so it travels in the intent extras, and the intent is launched
        // through SynthesisActivity's registered result launcher.
        intent.putExtra(
            "ORELY_CHALLENGE_CONTEXT_ARG",
            orelyContext as Serializable
        )

        (this.activity as? SynthesisActivity)?.registerForGenericSignatureActivityResult?.launch(
            intent
        )
    }

    /**
     * Hides the loader shown on click and opens the shared result destination with the
     * lock-success status.
     */
    override fun onCardLockSuccess() {
        (this.activity as? SynthesisActivity)?.hideLoader()
        val bundle = Bundle()
        // The status carries the enum's ordinal, so the receiver must decode it with the same
        // ValidationType order; reordering that enum changes the meaning of every value sent here.
        bundle.putInt("status", Constants.ValidationType.CARD_LOCKED_SUCCESS.ordinal)
        (this.activity as? SynthesisActivity)?.navController?.navigate(R.id.action_lockCreditCardFragment_to_genericSuccessErrorFragment2, bundle)
    }

    /**
     * Same destination as a successful lock, differing only in the lock-error status.
     */
    override fun onCardLockError() {
        (this.activity as? SynthesisActivity)?.hideLoader()
        val bundle = Bundle()
        bundle.putInt("status", Constants.ValidationType.CARD_LOCKED_ERROR.ordinal)
        (this.activity as? SynthesisActivity)?.navController?.navigate(R.id.action_lockCreditCardFragment_to_genericSuccessErrorFragment2, bundle)
    }

    /**
     * Reached after the signature-guarded unlock; navigates with the unlock-success status.
     */
    override fun onCardUnLockSuccess() {
        (this.activity as? SynthesisActivity)?.hideLoader()
        val bundle = Bundle()
        bundle.putInt("status", Constants.ValidationType.CARD_UNLOCKED_SUCCESS.ordinal)
        (this.activity as? SynthesisActivity)?.navController?.navigate(R.id.action_lockCreditCardFragment_to_genericSuccessErrorFragment2, bundle)
    }

    /**
     * Same destination, with the unlock-error status.
     */
    override fun onCardUnLockError() {
        (this.activity as? SynthesisActivity)?.hideLoader()
        val bundle = Bundle()
        bundle.putInt("status", Constants.ValidationType.CARD_UNLOCKED_ERROR.ordinal)
        (this.activity as? SynthesisActivity)?.navController?.navigate(R.id.action_lockCreditCardFragment_to_genericSuccessErrorFragment2, bundle)

    }
}
