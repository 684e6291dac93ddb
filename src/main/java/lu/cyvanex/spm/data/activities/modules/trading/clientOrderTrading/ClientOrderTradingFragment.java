/*
 * Declares the client order entry screen, which is also Serializable so an instance can be stored
 * in serialized state. Its getters supply the order parameters. Account and asset information are
 * pushed in through the two load methods, and createOrder starts the submission. Separate error
 * methods cover asset failures, generic failures and invalid signatures.
 */
package lu.cyvanex.spm.data.activities.modules.trading.clientOrderTrading;

import java.io.Serializable;

import lu.cyvanex.spm.data.domain.trading.clientorder.SPMAssetInformationsResult;
import lu.cyvanex.spm.data.domain.trading.clientorder.SPMClientOrderAccounts;
import lu.cyvanex.spm.data.utils.application.activities.SPMActivityInterface;

public interface ClientOrderTradingFragment extends SPMActivityInterface, Serializable {

    void bindView();

    /**
     * The transaction type, ISIN and currency are all read back from the screen as plain strings.
     */
    String getTransactionType();

    String getIsin();

    String getCurrency();

    void loadClientOrderAccounts(SPMClientOrderAccounts clientOrderAccounts);

    void loadAssetInformation(SPMAssetInformationsResult assetInformation);

    void showAssetError();

    void showLoaderHelper();

    void hideLoaderHelper();

    void showGenericError();

    /**
     * Kept apart from showGenericError so a rejected signature can get its own message.
     */
    void showGenericInvalidSignatureError();

    void createOrder();

    /**
     * The order flow's four stages, declared in the order form, validate, confirmation, signature,
     * which is also their ordinal order.
     */
    enum ClientOrderStep {
        SPMClientOrderForm, SPMClientOrderValidate, SPMClientOrderConfirmation, SPMClientOrderSignature
    }
}
