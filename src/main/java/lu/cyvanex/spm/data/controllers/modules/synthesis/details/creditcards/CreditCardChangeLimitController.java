/*
 * Loads the selected account's credit card characteristics when the screen starts and sends a
 * request to change the card's usage limit, reporting loaders, messages and errors through the
 * view interface. onStart fetches the characteristics, parses the response into a
 * CreditCardCharacteristic and hands it to the view. setNewLimitRequest should be called before
 * prepareChangeLimit, which builds the request from the shared change-limit model and the selected
 * contract; changeCreditCardLimit then sends it through the payment API. Both network paths retry
 * once on failure and share the hasRetried flag, which any received response clears, while
 * isChangingCreditCardLimit keeps a second send from starting while one is pending.
 */
package lu.cyvanex.spm.data.controllers.modules.synthesis.details.creditcards;

import java.io.IOException;
import java.math.BigDecimal;

import lu.cyvanex.spm.data.activities.modules.synthesis.details.cards.ChangeCreditCardLimitInterface;
import lu.cyvanex.spm.data.domain.authentication.orely.App2AppState;
import lu.cyvanex.spm.data.domain.contracts.CreditCardCharacteristic;
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount;
import lu.cyvanex.spm.data.models.SPMChangeLimitModel;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.services.RetrofitClient;
import lu.cyvanex.spm.data.services.comon.contracts.PrimaryContractsClient;
import lu.cyvanex.spm.data.services.payment.PaymentApi;
import lu.cyvanex.spm.data.services.payment.requests.SPMChangeLimitRequest;
import lu.cyvanex.spm.data.services.payment.requests.SPMChangeLimitResponse;
import lu.cyvanex.spm.data.utils.GlobalUtils;
import lu.cyvanex.spm.data.utils.network.callback.SPMCallBack;
import lu.cyvanex.spm.data.utils.network.responses.SPMServerResponse;

import retrofit2.Call;

public class CreditCardChangeLimitController {

    private SPMChangeLimitRequest changeLimitRequest;
    /**
     * Stays -1 until setNewLimitRequest stores the amount that prepareChangeLimit copies into the
     * request.
     */
    private long newLimitRequest = -1;
    /**
     * True while a change-limit call is pending; changeCreditCardLimit does nothing while it is
     * set, and both of its callbacks clear it.
     */
    private boolean isChangingCreditCardLimit = false;
    /**
     * Shared by both fetch paths: the first failure sets it and retries once, a second consecutive
     * failure shows the error, and any received response clears it.
     */
    private boolean hasRetried = false;

    private final ChangeCreditCardLimitInterface fragment;

    public CreditCardChangeLimitController(ChangeCreditCardLimitInterface fragment) {
        this.fragment = fragment;
    }

    public void onStart() {
        getCharacteristic();
    }

    private void getCharacteristic() {
        PrimaryContractsClient client = new PrimaryContractsClient();
        fragment.showLoader();
        // The account is looked up on each call, so a retry fetches for whichever account is
        // selected at that moment.
        SPMAccount selectedAccount = SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getFamilyModel().getSelectedAccount();
        client.fetchCreditCardsCharacteristics(fragment.getSPMContext(), selectedAccount,
                new SPMCallBack() {
                    CreditCardCharacteristic spmCreditCardCharacteristic;

                    @Override
                    public void callBack(SPMServerResponse response) {
                        try {
                            fragment.hideLoader();
                            // The response object is converted back to a string and read by the
                            // shared object mapper; a body that cannot be parsed goes to the
                            // IOException branch.
                            spmCreditCardCharacteristic = GlobalUtils.getObjectMapper().readValue(response.getObject().toString(), CreditCardCharacteristic.class);

                            fragment.setCharacteristics(spmCreditCardCharacteristic);

                            // The server message is shown only when the limit cannot be edited and
                            // a message was supplied; an editable limit shows nothing extra.
                            if (!spmCreditCardCharacteristic.isLimitAmountEditable() && spmCreditCardCharacteristic.getMessageAmountEditable() != null) {
                                fragment.displayMessage(spmCreditCardCharacteristic.getMessageAmountEditable());
                            }
                        } catch (IOException e) {
                            fragment.hideLoader();
                            fragment.showErrorCharacteristics();
                            e.printStackTrace();
                        }
                        // Runs after both the parsed branch and the parse-failure branch, so even
                        // a malformed body clears the retry flag.
                        hasRetried = false;
                    }
                }, response -> {
                    // On the first failure this calls getCharacteristic again, which shows the
                    // loader again; on a second consecutive failure it shows the characteristics
                    // error.
                    fragment.hideLoader();
                    if (hasRetried) {
                        fragment.showErrorCharacteristics();
                    } else {
                        hasRetried = true;
                        getCharacteristic();
                    }
                });
    }

    public void prepareChangeLimit() {
        // The action is logged before any check, so it is recorded even when no request can be
        // built.
        fragment.getSPMContext().getApplicativeConstants().log("changeLimit", "creditCard");

        // Both the shared change-limit model and its characteristic must exist; if either is
        // missing the generic error is shown and nothing is sent.
        if (getChangeLimitModel() != null && getChangeLimitModel().getCreditCardCharacteristic() != null) {
            changeLimitRequest = new SPMChangeLimitRequest();
            changeLimitRequest.setCardNumber(getChangeLimitModel().getCreditCardCharacteristic().getCardNumber());
            changeLimitRequest.setContractReference(SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getFamilyModel().getSelectedAccount().getCreditCardReference());
            changeLimitRequest.setPrimaryContract(SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract().getPrimaryContractReference());
            // The long becomes a whole-number BigDecimal, e.g. 2500 gives 2500 with scale 0.
            changeLimitRequest.setNewUsageLimitAmount(new BigDecimal(newLimitRequest));
            // longValue drops any fraction of the current limit, e.g. 1500.75 is sent as a
            // previous amount of 1500.
            changeLimitRequest.setPreviousUsageLimitAmount(new BigDecimal(getChangeLimitModel().getCreditCardCharacteristic().getUsageLimitAmount().longValue()));
            changeLimitRequest.setSignatureRequest(getChangeLimitModel().getSignature());

            // The request is kept in a field, so a retry in changeCreditCardLimit resends exactly
            // this request.
            changeCreditCardLimit();
        } else {
            fragment.showError();
        }
    }

    private SPMChangeLimitModel getChangeLimitModel() {
        return SPMMainModelBusLine.Companion.getInstance().getChangeLimitModel();
    }

    public void setNewLimitRequest(long newLimitRequest) {
        this.newLimitRequest = newLimitRequest;
    }

    // Methode for Retrofit request

    private void changeCreditCardLimit() {
        // The API is built on every call, including the retry, before the pending-call check.
        PaymentApi api = RetrofitClient.INSTANCE.buildPaymentApi(fragment.getSPMContext(), PaymentApi.class, false);
        // A call made while another is pending is dropped with no loader, message or error.
        if (!isChangingCreditCardLimit) {
            isChangingCreditCardLimit = true;

            Call call = api.changeCreditCardLimit(changeLimitRequest);

            RetrofitClient.INSTANCE.call(call, (SPMChangeLimitResponse response) -> {
                fragment.hideLoader();
                // "OK" is matched ignoring case: the view gets 0 and the end date, the app-to-app
                // state goes back to NONE, and the selected primary contract model refetches its
                // families.
                if (response.getCode().equalsIgnoreCase("OK")) {
                    fragment.displayMessage(0, response.getCardLimitEndDate());

                    SPMMainModelBusLine.Companion.getInstance().setApp2AppState(App2AppState.NONE);

                    SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().fetchFamilies(fragment.getSPMContext(),
                            SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel(), true);

                } else if (response.getCode().equalsIgnoreCase("NOK") && response.getReason() != null) {
                    // For "NOK" with a reason, the reason is shown and the state moves to
                    // VALIDATE_SIGNATURE; any other code, or "NOK" without a reason, only hides
                    // the loader.
                    fragment.displayMessage(response.getReason());

                    SPMMainModelBusLine.Companion.getInstance().setApp2AppState(App2AppState.VALIDATE_SIGNATURE);
                }

                // Cleared for every response, so the next submission can go out.
                isChangingCreditCardLimit = false;
                hasRetried = false;
                return null;
            }, e -> {
                fragment.hideLoader();
                // Cleared before the retry; otherwise the call to changeCreditCardLimit below
                // would be dropped by the pending-call check.
                isChangingCreditCardLimit = false;
                if (hasRetried) {
                    fragment.showError();
                } else {
                    hasRetried = true;
                    changeCreditCardLimit();
                }
                return null;
            });
        }
    }

    /**
     * Empty: no receivers or pending state are released when the screen pauses.
     */
    public void onPause() {
    }
}
