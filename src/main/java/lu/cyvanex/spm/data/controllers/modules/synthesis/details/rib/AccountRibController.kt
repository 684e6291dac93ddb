/*
 * Fetches the RIB of the account currently selected in SPMMainModelBusLine, either as a text
 * response or as a PDF body, and drives the AccountRib screen's loader, content and error views.
 * The customer API is built once, from the activity's context, when the controller is constructed;
 * onStart starts the text load. Each public loader reads the selected account's reference and
 * delegates to a private overload that wraps RetrofitClient.call. The outcome then goes back to
 * the screen. Screen calls run only when the activity is an AccountRib; otherwise they are skipped
 * silently.
 */
package lu.cyvanex.spm.data.controllers.modules.synthesis.details.rib

import java.io.IOException
import lu.cyvanex.spm.data.activities.modules.synthesis.details.rib.AccountRib
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccountRequest
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccountRibResponse
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.services.RetrofitClient
import lu.cyvanex.spm.data.services.comon.contracts.PrimaryContractsApi
import lu.cyvanex.spm.data.utils.application.activities.SPMActivityInterface
import okhttp3.ResponseBody

class AccountRibController(private val activity: SPMActivityInterface) {

    /**
     * This is built eagerly, so activity.spmContext must be usable when the controller is
     * constructed.
     */
    private val primaryContractsApi: PrimaryContractsApi = RetrofitClient.buildCustomerApi(activity.spmContext, PrimaryContractsApi::class.java)

    /**
     * Loads the RIB of the selected account in text format
     */
    fun onStart() {
        getRibInformationsTxt()
    }

    fun getRibInformationsTxt() {
        (activity as? AccountRib)?.showLoader()

        // let is called on the nullable value itself, so the block runs even when no account is
        // selected; the reference then becomes an empty string through orEmpty, and the request is
        // still sent.
        SPMMainModelBusLine.getInstance().selectPrimaryContractModel?.familyModel?.selectedAccount.let{
            val request = SPMAccountRequest().apply {
                reference = it?.reference.orEmpty()
            }

            getRibInformationsTxt(request,
                success = { accountRib ->
                    try {
                        (activity as? AccountRib)?.hideLoader()
                        (activity as? AccountRib)?.loadRib(accountRib)
                    }
                    catch (e: IOException) {
                        (activity as? AccountRib)?.showError()
                    }
                },
                failure = {
                    (activity as? AccountRib)?.hideLoader()
                    (activity as? AccountRib)?.showError()
                }
            )
        }
    }

    /**
     * Method to get account rib in txt format
     * @param accountReference
     *
     * @param success <AccountRibResponse> Return txt format rib
     * @param failure <Throwable>
     */
    private fun getRibInformationsTxt(accountReference: SPMAccountRequest, success: (returns: SPMAccountRibResponse) -> Unit, failure: (throwable: Throwable) -> Unit) {
        RetrofitClient.call(primaryContractsApi.getRibText(accountReference), success, failure)
    }

    fun getRibInformationsPdf() {
        (activity as? AccountRib)?.showLoader()

        // As in the text load, a missing selected account yields an empty reference and the PDF
        // request is still made.
        SPMMainModelBusLine.getInstance().selectPrimaryContractModel?.familyModel?.selectedAccount.let{
            val reference = it?.reference.orEmpty()

            getRibInformationsPdf(reference,
                    success = { accountRibPdf ->
                        try {
                            (activity as? AccountRib)?.hideLoader()
                            (activity as? AccountRib)?.loadPdf(accountRibPdf.source().readByteArray())
                        }
                        catch (e: IOException) {
                            (activity as? AccountRib)?.showError()
                        }
                        finally {
                            // This closes the response body whether reading its bytes succeeds or
                            // throws an IOException, after the full content was copied out with
                            // readByteArray.
                            accountRibPdf.close()
                        }
                    },
                    failure = {
                        (activity as? AccountRib)?.hideLoader()
                        (activity as? AccountRib)?.showError()
                    }
            )
        }
    }

    /**
     * Method to get account rib in pdf format
     * @param accountReference <String>
     *
     * @param success <ResponseBody> Return pdf format rib
     * @param failure <Throwable>
     */
    private fun getRibInformationsPdf(accountReference: String, success: (returns: ResponseBody) -> Unit, failure: (throwable: Throwable) -> Unit) {
        // Returns as soon as the call is handed to RetrofitClient; the callbacks above carry the
        // result.
        RetrofitClient.call(primaryContractsApi.getRibPdf(accountReference), success, failure)
    }
}
