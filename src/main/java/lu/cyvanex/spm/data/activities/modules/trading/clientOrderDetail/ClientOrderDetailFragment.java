/*
 * Declares the view contract driven by the client order detail controller: lifecycle hooks,
 * showing and hiding a loader, one string setter per displayed field, and switches for the fee,
 * order and execution sections.
 */
package lu.cyvanex.spm.data.activities.modules.trading.clientOrderDetail;

import lu.cyvanex.spm.data.domain.trading.clientorder.ClientOrderLimitType;
import lu.cyvanex.spm.data.utils.application.activities.SPMActivityInterface;

public interface ClientOrderDetailFragment extends SPMActivityInterface {
    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void showLoaderHelper();

    void hideLoaderHelper();

    void setOrderNumber(String orderNumber);

    void setOrderName(String orderName);

    void setIsinCode(String isinCode);

    void setCurrencyCode(String currencyCode);

    void setStockReference(String stockRef);

    void setTransactionType(String transactionType);

    void setOrderType(ClientOrderLimitType orderType);

    /**
     * Receives null when the date is absent, or when it is hidden for FUND orders of BEST type.
     */
    void setExpirationDate(String expirationDate);

    /**
     * Despite the parameter name, this receives either a formatted quantity, possibly followed by
     * a currency code, or a formatted amount, or "0".
     */
    void setOrderedValue(String orderedQuantity);

    /**
     * Receives "clean" when there is neither a limit quantity nor a limit amount with a currency;
     * percentages arrive with " %" appended.
     */
    void setLimitValue(String limitValue);

    void setStopLossValue(String stopLossValue);

    void setSecurityDeposit(String securityDeposit);

    void setOrderAccount(String account);

    void setExecutionDetailStatus(String status);

    void setExecutionDetailExectuedPriceValue(String executedPrice);

    void setExecutionDetailExecutedValue(String executedQuantity);

    void setExecutionDetailCreationDate(String creationDate);

    void setExecutionDetailValueDate(String valueDate);

    void setExecutionDetailExecutionDate(String executionDate);

    void setExecutionDetailStockExchange(String stockExchange);

    void setOrderGrossAmount(String grossAmount);

    void setOrderNetAmount(String netAmount);

    void setTotalFees(String totalFees);

    void setIssuanceCosts(String issuanceCosts);

    void setEntryFee(String entryFee);

    void setExitFee(String exitFee);

    void setWithHoldingTax(String withHoldingTax);

    void setBrokerageCommission(String brokerageCommission);

    void setStampDuty(String stampDuty);

    void setExchangeCommission(String exchangeCommission);

    /**
     * The controller passes true only for status EXECUTED or DONE, and false otherwise.
     */
    void showFeesDetail(boolean isExecuted);

    void showOrderDetail(boolean isBold);

    void showExecutionDetail(boolean isBold);

    /**
     * Called on each repaint, after the header fields and the order type are set.
     */
    void refreshCancelButton();

    void bindView();

}
