/*
 * Shows a credit card's characteristics as label/value rows stacked in a vertical LinearLayout.
 * onCreate records an analytics state and builds a CreditCardCharacteristicController around this
 * fragment. onStart and onPause forward to that controller. The fragment implements
 * CreditCardCharacteristics, and its overrides (showLoader, loadCharacteristic, hideLoader,
 * showError) are how results come back to the screen. loadCharacteristic walks a fixed key list,
 * filters keys by the selected account's debit flag, builds each row through getLine and adds
 * separators, using pixel sizes that onCreateView must compute first.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis.details.cards

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import java.util.HashMap

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.activities.modules.synthesis.SynthesisActivity
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.activities.modules.synthesis.details.cards.CreditCardCharacteristicErrorListener
import lu.cyvanex.spm.data.activities.modules.synthesis.details.creditcards.CreditCardCharacteristics
import lu.cyvanex.spm.data.controllers.modules.synthesis.details.creditcards.CreditCardCharacteristicController
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack

class CreditCardCharacteristicFragment : SPMFragment(), CreditCardCharacteristics {

    companion object {
        const val TAG = "CreditCardCharacteristic"
        /**
         * Sizes in dp, turned into pixels with the screen density: at density 2.0, MARGIN_IN_DP
         * gives 40 px of side padding and 20 px above and below each row.
         */
        private const val MARGIN_IN_DP = 20
        private const val SEPARATOR_HEIGHT_IN_DP = 1
        private const val TEXTSIZE_IN_DP = 14
    }

    /**
     * Created in onCreate; lifecycle calls use a safe call, so they do nothing before that.
     */
    private var controller: CreditCardCharacteristicController?=null
    /**
     * Set by the owner; showError forwards to it and does nothing while it is null.
     */
    var errorListener: CreditCardCharacteristicErrorListener? = null
    var verticalLayout: LinearLayout? = null
    /**
     * The array order is the order of rows on screen. ENDING_LIMIT_DATE is not listed, so it never
     * gets its own row and only appears inside the temporary limit text.
     */
    private val charactericsFields = arrayOf("APPLICATION_TYPE_LABEL", "CARD_NUMBER", "HOLDER",
            "EXPIRACY_DATE", "POSITION_AMOUNT", "AVAILABLE_AMOUNT", "USAGE_LIMIT_AMOUNT", "TEMPORARY_USAGE_LIMIT_AMOUNT", "IS_SECURED")
    /**
     * Pixel values stay 0 until onCreateView runs, so rows built earlier would have no padding and
     * invisible separators.
     */
    private var separatorHeight: Int = 0
    private var margin: Int = 0
    private var textsize: Float = 0.toFloat()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackCreditCardCharacteristicsState()
        controller = CreditCardCharacteristicController(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_credit_card_characteristic, container, false)
        verticalLayout = view.findViewById(R.id.characteristic_linear_layout)
        // The float product is truncated: at density 2.625 the separator is 2 px and the margin 52
        // px.
        separatorHeight = (SEPARATOR_HEIGHT_IN_DP * this.resources.displayMetrics.density).toInt()
        margin = (MARGIN_IN_DP * this.resources.displayMetrics.density).toInt()
        textsize = TEXTSIZE_IN_DP.toFloat()
        return view
    }

    override fun onStart() {
        super.onStart()
        controller?.onStart()
    }

    override fun onResume() {
        super.onResume()
        (activity as DrawerActivity).disableRacineDropDown()
        (activity as? SynthesisActivity)?.getTabLayout()?.visibility = View.GONE
        (activity as? SynthesisActivity)?.getTopContainer()?.visibility = View.GONE
        (activity as? SynthesisActivity)?.setToolbarBottomMargin(0)
    }

    override fun onPause() {
        super.onPause()
        controller?.onPause()
    }

    /**
     * Builds one row: the label comes from the string resource id, and the value is the given text
     * except for three captions that get their own text. The id also serves as the label's view
     * id, which places the value column.
     */
    private fun getLine(charactericsField: Int, value: String, characteristicMap: HashMap<String, String?>): View? {

        var string_value: String = value
        var selectedAccount: SPMAccount? = null

        // Reads the selected account from the shared model singleton, which can differ from the
        // data in the map.
        SPMMainModelBusLine.getInstance().selectPrimaryContractModel?.familyModel?.selectedAccount?.let {
            selectedAccount = it
        }

        when (charactericsField) {
            // The card number row shows the account's IBAN instead of the map value, and is empty
            // when there is no account or no IBAN.
            R.string.account_caracteristique_creditcard_number -> {
                string_value = ""
                selectedAccount?.let { cmeAccount ->
                    cmeAccount.ibanAccount?.let { iban -> string_value = iban }
                }
            }
            R.string.account_caracteristique_creditcard_temporarylimit -> {
                // Merges the temporary limit and ENDING_LIMIT_DATE from the map into one formatted
                // string; a missing key becomes an empty string.
                string_value = resources.getString(R.string.account_caracteristique_creditcard_temporarylimit_validitydate_smart, characteristicMap["TEMPORARY_USAGE_LIMIT_AMOUNT"] ?: "", characteristicMap["ENDING_LIMIT_DATE"] ?: "")
            }
            R.string.account_caracteristique_creditcard_3Dsecure -> {
                // parseBoolean is true only for "true" in any case, so "1" or "yes" shows the "no"
                // label.
                if (java.lang.Boolean.parseBoolean(value))
                    string_value = resources.getString(R.string.generique_label_yes)
                else
                    string_value = resources.getString(R.string.generique_label_no)
            }
        }

        val relativeLayout = RelativeLayout(activity)

        val params = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)

        relativeLayout.setPadding(margin, margin / 2, margin, margin / 2)
        relativeLayout.layoutParams = params

        val fieldTextView = TextView(activity)
        fieldTextView.setTypeface(null, Typeface.BOLD)
        fieldTextView.text = resources.getString(charactericsField)
        fieldTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.text14).toFloat())
        // Needed so the RIGHT_OF rule below can refer to this label; the id only has to be unique
        // inside this row's RelativeLayout.
        fieldTextView.id = charactericsField

        val fieldParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        fieldParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        fieldTextView.layoutParams = fieldParams
        relativeLayout.addView(fieldTextView)

        val linearLayout = LinearLayout(activity)
        linearLayout.orientation = LinearLayout.HORIZONTAL
        linearLayout.gravity = Gravity.END
        val valueParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        valueParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        // Pinned right and kept right of the label, so the value takes the remaining width and
        // wraps to at most two lines.
        valueParams.addRule(RelativeLayout.RIGHT_OF, charactericsField)
        linearLayout.layoutParams = valueParams
        val value_tv = TextView(activity)
        value_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.text14).toFloat())
        value_tv.gravity = Gravity.END
        value_tv.text = string_value
        value_tv.maxLines = 2
        linearLayout.addView(value_tv)
        relativeLayout.addView(linearLayout)

        return relativeLayout
    }

    /**
     * Builds a full-width line separatorHeight pixels tall in the main background color, laid out
     * for the vertical LinearLayout.
     */
    private fun getSeparatorView(): View {
        val separator = View(activity)
        separator.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.mainBackgroundColor))
        separator.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                separatorHeight
        )
        return separator
    }

    /**
     * Maps a data key to its caption resource; any unknown key falls back to the contract type
     * caption.
     */
    private fun getStringForField(charactericsField: String): Int {
        return when (charactericsField) {
            "APPLICATION_TYPE_LABEL" -> R.string.account_caracteristique_creditcard_contracttype
            "CARD_NUMBER" -> R.string.account_caracteristique_creditcard_number
            "HOLDER" -> R.string.account_caracteristique_creditcard_holder
            "EXPIRACY_DATE" -> R.string.account_caracteristique_creditcard_expirydate
            "POSITION_AMOUNT" -> R.string.account_caracteristique_creditcard_outstandingamount
            "AVAILABLE_AMOUNT" -> R.string.account_caracteristique_creditcard_available
            "USAGE_LIMIT_AMOUNT" -> R.string.account_caracteristique_creditcard_limit
            "TEMPORARY_USAGE_LIMIT_AMOUNT" -> R.string.account_caracteristique_creditcard_temporarylimit
            "ENDING_LIMIT_DATE" -> R.string.account_caracteristique_creditcard_temporarylimit_validitydate
            "IS_SECURED" -> R.string.account_caracteristique_creditcard_3Dsecure
            else -> R.string.account_caracteristique_creditcard_contracttype
        }
    }

    /**
     * Shows the loader only when the host is a DrawerActivity, otherwise does nothing.
     */
    override fun showLoader() {
        (activity as? DrawerActivity)?.showLoader()
    }

    override fun loadCharacteristic(characteristicMap: HashMap<String, String?>) {
        // Only builds rows while the fragment is attached, since resources and activity are used;
        // when detached it just hides the loader.
        if (isAdded) {
            // Clearing first stops a second load from appending duplicate rows.
            verticalLayout?.removeAllViews()

            val selectedAccount = SPMMainModelBusLine.getInstance()
                    .selectPrimaryContractModel?.familyModel?.selectedAccount
            charactericsFields.forEach {

                // A row is added only if the key is in the map and the account's debit flag allows
                // it. If no account is selected or debit is null, both debit checks are false and
                // no row is shown at all.
                val mCharacteristicsViewCaption = getStringForField(it)

                // Debit accounts skip the limit, amount and 3D Secure fields
                if (characteristicMap.containsKey(it) && (selectedAccount?.debit == false ||
                                (selectedAccount?.debit == true &&
                                        (mCharacteristicsViewCaption != R.string.account_caracteristique_creditcard_3Dsecure) &&
                                        (mCharacteristicsViewCaption != R.string.account_caracteristique_creditcard_limit) &&
                                        (mCharacteristicsViewCaption != R.string.account_caracteristique_creditcard_temporarylimit) &&
                                        (mCharacteristicsViewCaption != R.string.account_caracteristique_creditcard_temporarylimit_validitydate_smart) &&
                                        (mCharacteristicsViewCaption != R.string.account_caracteristique_creditcard_temporarylimit_validitydate) &&
                                        (mCharacteristicsViewCaption != R.string.account_caracteristique_creditcard_outstandingamount) &&
                                        (mCharacteristicsViewCaption != R.string.account_caracteristique_creditcard_available)))) {
                    // The row is built only when the mapped value is non-null; a key mapped to
                    // null adds no row, but the separator check below still runs.
                    characteristicMap[it]?.let { getLine(mCharacteristicsViewCaption, it, characteristicMap) }?.let { line -> verticalLayout?.addView(line) }

                    // Since && binds tighter than ||, a separator follows EXPIRACY_DATE,
                    // AVAILABLE_AMOUNT and TEMPORARY_USAGE_LIMIT_AMOUNT. It follows
                    // USAGE_LIMIT_AMOUNT only when no temporary limit key exists; with both keys
                    // present, a single separator closes the group after the temporary limit.
                    if ((it.equals("EXPIRACY_DATE", true) ||
                                    it.equals("AVAILABLE_AMOUNT", true) ||
                                    it.equals("USAGE_LIMIT_AMOUNT", true) && !characteristicMap.containsKey("TEMPORARY_USAGE_LIMIT_AMOUNT")) ||
                            it.equals("TEMPORARY_USAGE_LIMIT_AMOUNT", true)) {
                        verticalLayout?.addView(getSeparatorView())
                    }
                }
                // Runs on every pass of the loop, so the loader is hidden once per listed key.
                hideLoader()
            }
        } else {
            hideLoader()
        }
    }

    /**
     * Hides the loader only when the host is a DrawerActivity.
     */
    override fun hideLoader() {
        (activity as? DrawerActivity)?.hideLoader()
    }

    override fun showError() {
        // Errors are passed to the listener, not shown by this fragment.
        errorListener?.showCharacteristicError()
    }

    private fun trackCreditCardCharacteristicsState() {
        val data = HashMap<String, String>()
        // Tracks the credit card characteristics state with an empty data map for both business
        // lines, once per onCreate.
        val trackingDataClass = AdobeTrackingDataClass("credit_card_caracteristics", null, null, null, data, BusinessLineToTrack.BOTH)
        AdobeTracking.trackState(trackingDataClass)
    }
}
