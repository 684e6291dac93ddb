/*
 * Shows an account's bank identity details (IBAN, currency, BIC, holder) inside the synthesis
 * screen and lets the user open them as a PDF or share them as plain text. An AccountRibController
 * is built in onCreate and receives onStart. The values arrive through the AccountRib callbacks:
 * loadRib takes the response and loadPdf takes the PDF bytes. Labels are read in onCreateView, but
 * the values change only in loadRib, so sharing before loadRib shares empty values. Loader and
 * toolbar changes go to the host activity only when it is a SynthesisActivity.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis.details.rib

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.android.material.button.MaterialButton

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.modules.synthesis.SynthesisActivity
import lu.cyvanex.spm.core.utils.application.activities.SPMActivity
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.core.utils.application.intents.IntentsUtil
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.activities.modules.synthesis.details.rib.AccountRib
import lu.cyvanex.spm.data.controllers.modules.synthesis.details.rib.AccountRibController
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccountRibResponse
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack

class AccountRibFragment : SPMFragment(), AccountRib {
    /**
     * Set in onCreate, which runs before onCreateView, so the open button's listener finds it
     * non-null.
     */
    private var controller: AccountRibController? = null

    /**
     * Stay empty until loadRib copies them from the response; the share text reads them at click
     * time.
     */
    private var ibanValue = ""
    private var currencyValue = ""
    private var bicValue = ""
    private var holderValue = ""


    /**
     * Filled from string resources in onCreateView and used only to build the shared text.
     */
    private var ibanLabel = ""
    private var currencyLabel = ""
    private var bicLabel = ""
    private var holderLabel = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.controller = AccountRibController(this)

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        val binding = inflater.inflate(R.layout.fragment_account_rib, container, false)


        // Shown while the view is built; hiding it is left to the hideLoader callback.
        showLoader()

        ibanLabel = resources.getString(R.string.account_rib_iban_bgl)
        currencyLabel = resources.getString(R.string.account_rib_currency)
        bicLabel = resources.getString(R.string.account_rib_bic_code)
        holderLabel = resources.getString(R.string.account_rib_holder)


        val openButton: MaterialButton = binding.findViewById(R.id.open_button)
        openButton.setOnClickListener {
            trackButtonAction(true,false)
            controller!!.getRibInformationsPdf()
        }

        val shareButton: MaterialButton = binding.findViewById(R.id.share_button)
        shareButton.setOnClickListener {
            trackButtonAction(false,true)
            (activity as? SynthesisActivity)?.ribIsOpened = true
            // Builds four "label : value" lines joined by newlines; for example, label "BIC" and
            // value "ABC" give the line "BIC : ABC". The holder is not trimmed here.
            val textToShare = "$ibanLabel : $ibanValue\n${currencyLabel} : $currencyValue\n${bicLabel} : $bicValue\n${holderLabel} : $holderValue"


            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, textToShare)
            startActivity(Intent.createChooser(intent, resources.getString(R.string.account_rib_bank_account_identification)))



        }


        return binding
    }

    override fun onStart() {
        super.onStart()

        controller?.onStart()
    }

    override fun onResume() {
        super.onResume()
        (activity as? SynthesisActivity)?.apply {
            disableRacineDropDown()
            getTabLayout()?.visibility = View.GONE
            getTopContainer()?.visibility = View.GONE
            setToolbarBottomMargin(0)
        }
    }


    override fun showError() {
    }

    override fun showLoader() {
        (activity as? SynthesisActivity)?.showLoader()

    }

    override fun hideLoader() {
        (activity as? SynthesisActivity)?.hideLoader()

    }

    override fun loadRib(ribResponse: SPMAccountRibResponse) {

        ribResponse?.let {
            ibanValue = it.iban
            currencyValue = it.currency
            bicValue = it.bic
            holderValue = it.titulaire


            // With no view attached, only the fields change, but a later share still uses them.
            view?.findViewById<TextView>(R.id.iban_value)?.text = ibanValue
            view?.findViewById<TextView>(R.id.currency_value)?.text = currencyValue
            view?.findViewById<TextView>(R.id.bic_value)?.text = bicValue
            // Only the displayed holder is trimmed; the stored value keeps its surrounding spaces.
            view?.findViewById<TextView>(R.id.holder_value)?.text = holderValue.trim()
        }

    }



    override fun loadPdf(stream: ByteArray) {
        (activity as? SynthesisActivity)?.ribIsOpened = true
        // The file name is the identification string with ".pdf" appended.
        IntentsUtil.openDownloadedPdf(activity as? SPMActivity, spmContext.getContextSingleton().context, stream, resources.getString(R.string.account_rib_bank_account_identification) + ".pdf")
    }


    /**
     * isOpen is checked first, so (true, true) tracks only the open event, and (false, false)
     * tracks nothing.
     */
    private fun trackButtonAction(isOpen :Boolean, isShare: Boolean) {

        if (isOpen) {
            val map = HashMap<String, String>()

            map["button.name"] = "bank_details_pdf"
            map["document.name"] = "bank_details"
            map["document.format"] = "pdf"

            val atdc = AdobeTrackingDataClass(
                "bank_details",
                null,
                null,
                "open_bank_details_pdf",
                map,
                BusinessLineToTrack.BOTH
            )

            AdobeTracking.trackAction("Click on OPEN button", atdc)
        } else if (isShare ) {
            val map = HashMap<String, String>()

            map["button.name"] = "share_bank_details"
            val atdc = AdobeTrackingDataClass(
                "bank_details",
                null,
                null,
                "share_bank_details",
                map,
                BusinessLineToTrack.BOTH
            )

            AdobeTracking.trackAction("Click on SHARE button", atdc)
        }

    }



}
