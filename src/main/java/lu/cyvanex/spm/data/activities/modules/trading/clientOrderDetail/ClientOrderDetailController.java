/*
 * Fills a client order detail screen from an SPMClientOrderDetail and keeps it current through the
 * event bus. onResume subscribes a receiver to the CLIENTORDER_DETAIL_STATE_CHANGE topic and then
 * pushes the order, execution and fee values, formatted as text, into the
 * ClientOrderDetailFragment. onPause and onStop drop that subscription. A load started by
 * getClientOrderDetail reaches this controller only through the receiver, which on READY takes the
 * detail held by the trading model, stores it and repaints the whole screen. setFragment must be
 * called before onResume, since the bus, the model and every setter are reached through the
 * fragment.
 */
package lu.cyvanex.spm.data.activities.modules.trading.clientOrderDetail;

import java.math.BigDecimal;

import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAmount;
import lu.cyvanex.spm.data.domain.trading.clientorder.ClientOrderLimitType;
import lu.cyvanex.spm.data.domain.trading.clientorder.InstrumentCategory;
import lu.cyvanex.spm.data.domain.trading.clientorder.SPMClientOrderDetail;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.models.trading.SPMTradingModel;
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter;
import lu.cyvanex.spm.data.utils.formatters.SPMDateFormatter;
import lu.cyvanex.spm.data.utils.notifications.events.SPMEventBus;
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotification;
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotificationReceiver;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class ClientOrderDetailController {
    /**
     * View that receives every formatted value; null until setFragment, and every method except
     * the constructor, the detail accessors and the empty lifecycle hooks dereferences it.
     */
    private ClientOrderDetailFragment mFragment;
    /**
     * Built lazily in registerOnClientOrderDetailChanged and reset to null on unregister, so null
     * also means "not subscribed" and a later register builds a fresh receiver.
     */
    private SPMNotificationReceiver notificationReceiverEventClientOrderDetailStateChanged;
    /**
     * Two-digit day, then month, four-digit year and 24-hour time with seconds; used only for
     * creation and execution timestamps, while value and expiration dates go through
     * SPMDateFormatter.
     */
    private DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("dd/MM/yyyy HH:mm:ss");
    /**
     * Detail currently displayed; set by the constructor, replaced on each READY notification that
     * carries a non-null detail, and read by populateClientOrderDetail.
     */
    private SPMClientOrderDetail clientOrderDetail;

    public ClientOrderDetailController(SPMClientOrderDetail clientOrderDetail) {
        this.clientOrderDetail = clientOrderDetail;
    }

    /**
     * Subscribes first and then paints from the detail given to the constructor or last received,
     * so the screen shows stored data at once and a later READY repaints it.
     */
    public void onResume() {
        registerOnClientOrderDetailChanged();
        populateClientOrderDetail();
    }

    /**
     * Reads the order, execution and fee parts of the current detail and turns each value into the
     * string the fragment expects; the marker for a missing value (null, "", "0" or "clean") is
     * chosen per field. getOrderDetail, getExecutionDetail, the execution category, status and
     * creation date are dereferenced directly, so they must be present.
     */
    private void populateClientOrderDetail() {
        mFragment.setOrderNumber(clientOrderDetail.getOrderDetail().getOrderNumber());
        mFragment.setOrderName(clientOrderDetail.getOrderDetail().getOrderName());
        mFragment.setIsinCode(clientOrderDetail.getOrderDetail().getIsinCode());
        mFragment.setCurrencyCode(clientOrderDetail.getOrderDetail().getCurrencyCode());
        mFragment.setStockReference(clientOrderDetail.getOrderDetail().getStockRef());

        mFragment.setTransactionType(clientOrderDetail.getOrderDetail().getTransactionType());
        mFragment.setOrderType(clientOrderDetail.getOrderDetail().getOrderType());

        mFragment.refreshCancelButton();

        // The expiration date becomes null when it is absent, or when the order is both in the
        // FUND category and of BEST type; FUND with any other type, or BEST in any other category,
        // still shows the date.
        if (clientOrderDetail.getOrderDetail().getExpirationDate() != null &&
//      we don't display the expiration date when the category of order is FUND
// and when the order is BEST OPTION TYPE
                !(InstrumentCategory.FUND.equals(clientOrderDetail.getOrderDetail().getOrderCategory())
                        &&
                        ClientOrderLimitType.BEST.equals(clientOrderDetail.getOrderDetail().getOrderType()))) {
            mFragment.setExpirationDate(SPMDateFormatter.formatDate(clientOrderDetail.getOrderDetail().getExpirationDate().toDate(),
                    false));
        } else {
            mFragment.setExpirationDate(null);
        }

        // The ordered value prefers the quantity; only when it is null is the amount used, shown
        // with its currency and at most three decimals. A missing or zero amount prints the
        // literal "0". compareTo is used so that 0.00 also counts as zero, which BigDecimal.equals
        // would not treat as equal to ZERO.
        if (clientOrderDetail.getOrderDetail().getOrderedQuantity() == null) {
            if (clientOrderDetail.getOrderDetail().getOrderedAmount() == null ||
                    clientOrderDetail.getOrderDetail().getOrderedAmount().getNumber().compareTo(BigDecimal.ZERO) == 0) {
                mFragment.setOrderedValue("0");
            } else {
                mFragment.setOrderedValue(AmountFormatter.formatAmountWithMaxDecimals(
                        clientOrderDetail.getOrderDetail().getOrderedAmount().getCurrency(),
                        clientOrderDetail.getOrderDetail().getOrderedAmount().getNumber(), 3));
            }
        } else {
            // For nominal orders the formatted quantity is followed by a space and the order's
            // currency code, so a nominal 1500 in EUR becomes the formatted 1500 followed by "
            // EUR". Otherwise the bare formatted number is shown.
            if (clientOrderDetail.getOrderDetail().isNominal())
                // voir la devise
                mFragment.setOrderedValue(AmountFormatter.formatNumberWithMaxDecimals(
                    clientOrderDetail.getOrderDetail().getOrderedQuantity(), 3) + " " +
                    clientOrderDetail.getOrderDetail().getCurrencyCode());
            else
                mFragment.setOrderedValue(AmountFormatter.formatNumberWithMaxDecimals(
                        clientOrderDetail.getOrderDetail().getOrderedQuantity(), 3));
        }


        // Limit precedence: a quantity is shown as a percentage with a space before "%", else an
        // amount whose currency is non-empty, else the literal "clean". An amount with an empty
        // currency therefore also ends up as "clean".
        if (clientOrderDetail.getOrderDetail().getLimitQuantity() != null) {
            mFragment.setLimitValue(AmountFormatter.formatNumberWithMaxDecimals(
                    clientOrderDetail.getOrderDetail().getLimitQuantity(), 3) + " %");
        } else if (clientOrderDetail.getOrderDetail().getLimitAmount() != null &&
                !"".equals(clientOrderDetail.getOrderDetail().getLimitAmount().getCurrency())) {
            mFragment.setLimitValue(AmountFormatter.formatAmountWithMaxDecimals(
                    clientOrderDetail.getOrderDetail().getLimitAmount().getCurrency(),
                    clientOrderDetail.getOrderDetail().getLimitAmount().getNumber(), 3));
        } else {
            mFragment.setLimitValue("clean");
        }

        // Stop loss follows the same three-way precedence and markers as the limit above.
        if (clientOrderDetail.getOrderDetail().getStopLossQuantity() != null) {
            mFragment.setStopLossValue(AmountFormatter.formatNumberWithMaxDecimals(
                    clientOrderDetail.getOrderDetail().getStopLossQuantity(), 3) + " %");
        } else if (clientOrderDetail.getOrderDetail().getStopLossAmount() != null &&
                !"".equals(clientOrderDetail.getOrderDetail().getStopLossAmount().getCurrency())) {
            mFragment.setStopLossValue(AmountFormatter.formatAmountWithMaxDecimals(
                    clientOrderDetail.getOrderDetail().getStopLossAmount().getCurrency(),
                    clientOrderDetail.getOrderDetail().getStopLossAmount().getNumber(), 3));
        } else {
            mFragment.setStopLossValue("clean");
        }

        mFragment.setSecurityDeposit(clientOrderDetail.getOrderDetail().getSecurityDeposit());
        mFragment.setOrderAccount(clientOrderDetail.getOrderDetail().getAccount());

        // The status is passed through unformatted; the same getOrderStatus value later decides
        // whether the fee section is shown.
        mFragment.setExecutionDetailStatus(clientOrderDetail.getExecutionDetail().getOrderStatus());

        // The executed price uses up to twelve decimals instead of three. Nominal executions show
        // the quantity with "%" appended directly, with no space, or "" when it is null. Others
        // show the amount, with "" when it is null and "0" when it compares equal to zero.
        if (clientOrderDetail.getExecutionDetail().isNominal()) {
            if (clientOrderDetail.getExecutionDetail().getExecutionPriceQuantity() == null) {
                mFragment.setExecutionDetailExectuedPriceValue("");
            } else {
                mFragment.setExecutionDetailExectuedPriceValue(AmountFormatter.formatNumberWithMaxDecimals(
                        clientOrderDetail.getExecutionDetail().getExecutionPriceQuantity(), 12) + "%");
            }
        } else {
            if (clientOrderDetail.getExecutionDetail().getExecutionPriceAmount() == null) {
                mFragment.setExecutionDetailExectuedPriceValue("");
            } else if (clientOrderDetail.getExecutionDetail().getExecutionPriceAmount().getNumber().compareTo(BigDecimal.ZERO) == 0) {
                mFragment.setExecutionDetailExectuedPriceValue("0");
            } else {
                mFragment.setExecutionDetailExectuedPriceValue(AmountFormatter.formatAmountWithMaxDecimals(
                        clientOrderDetail.getExecutionDetail().getExecutionPriceAmount().getCurrency(),
                        clientOrderDetail.getExecutionDetail().getExecutionPriceAmount().getNumber(), 12));
            }
        }


        // Branches on an execution category equal to OBLIGATION in any letter case. Inside that
        // branch, nominal executions show the quantity plus the order detail's currency code, not
        // the execution's. Non-nominal ones show the amount, with "" for null and "0" for zero.
        if (clientOrderDetail.getExecutionDetail().getOrderCategory().equalsIgnoreCase("OBLIGATION")) {
            if (clientOrderDetail.getExecutionDetail().isNominal()) {
                // voir la devise
                if (clientOrderDetail.getExecutionDetail().getExecutedQuantity() == null) {
                    mFragment.setExecutionDetailExecutedValue("");
                } else {
                    mFragment.setExecutionDetailExecutedValue(AmountFormatter.formatNumberWithMaxDecimals(
                            clientOrderDetail.getExecutionDetail().getExecutedQuantity(), 3) +
                            " " + clientOrderDetail.getOrderDetail().getCurrencyCode());
                }
            } else {
                if (clientOrderDetail.getExecutionDetail().getExecutedAmount() == null) {
                    mFragment.setExecutionDetailExecutedValue("");
                } else if (clientOrderDetail.getExecutionDetail().getExecutedAmount().getNumber().compareTo(BigDecimal.ZERO) == 0) {
                    mFragment.setExecutionDetailExecutedValue("0");
                } else {
                    mFragment.setExecutionDetailExecutedValue(AmountFormatter.formatAmountWithMaxDecimals(
                            clientOrderDetail.getExecutionDetail().getExecutedAmount().getCurrency(),
                            clientOrderDetail.getExecutionDetail().getExecutedAmount().getNumber(), 3));
                }
            }
        } else {
            // Other categories ignore the nominal flag. They prefer the executed quantity as a
            // bare number and fall back to the amount, using the same "" and "0" markers.
            if (clientOrderDetail.getExecutionDetail().getExecutedQuantity() == null) {
                if (clientOrderDetail.getExecutionDetail().getExecutedAmount() == null) {
                    mFragment.setExecutionDetailExecutedValue("");
                } else if (clientOrderDetail.getExecutionDetail().getExecutedAmount().getNumber().compareTo(BigDecimal.ZERO) == 0) {
                    mFragment.setExecutionDetailExecutedValue("0");
                } else {
                    mFragment.setExecutionDetailExecutedValue(AmountFormatter.formatAmountWithMaxDecimals(
                            clientOrderDetail.getExecutionDetail().getExecutedAmount().getCurrency(),
                            clientOrderDetail.getExecutionDetail().getExecutedAmount().getNumber(), 3));
                }
            } else {
                mFragment.setExecutionDetailExecutedValue(AmountFormatter.formatNumberWithMaxDecimals(
                        clientOrderDetail.getExecutionDetail().getExecutedQuantity(), 3));
            }
        }

        mFragment.setExecutionDetailStockExchange(clientOrderDetail.getExecutionDetail().getStockExchange());
        // The creation date must be present here; the value and execution dates below are optional
        // and become null when absent.
        mFragment.setExecutionDetailCreationDate((clientOrderDetail.getExecutionDetail().getCreationDate().toString(dateTimeFormatter)));
        if (clientOrderDetail.getExecutionDetail().getValueDate() != null) {
            mFragment.setExecutionDetailValueDate(SPMDateFormatter.formatDate(clientOrderDetail.getExecutionDetail().getValueDate().toDate(),
                    false));
        } else {
            mFragment.setExecutionDetailValueDate(null);
        }


        if (clientOrderDetail.getExecutionDetail().getExecutionDate() != null) {
            mFragment.setExecutionDetailExecutionDate((clientOrderDetail.getExecutionDetail().getExecutionDate().toString(dateTimeFormatter)));
        } else {
            mFragment.setExecutionDetailExecutionDate(null);
        }


        // Fees are shown only for status EXECUTED or DONE, compared ignoring case; any other
        // status hides the section and calls none of the fee setters. getFeesDetail must be
        // non-null in this branch.
        if (clientOrderDetail.getExecutionDetail().getOrderStatus().equalsIgnoreCase("EXECUTED") ||
                clientOrderDetail.getExecutionDetail().getOrderStatus().equalsIgnoreCase("DONE")) {
            mFragment.showFeesDetail(true);

            // Each fee goes through checkIfEmptyAmount, so null, a null number or a zero number
            // all count as empty. Gross, net, total fees and exchange commission show "" when
            // empty; brokerage, withholding tax, stamp duty, entry fee, exit fee and issuance
            // costs show "clean".
            if (checkIfEmptyAmount(clientOrderDetail.getFeesDetail().getOrderGrossAmount())) {
                mFragment.setOrderGrossAmount("");
            } else {
                mFragment.setOrderGrossAmount(AmountFormatter.formatAmountWithMaxDecimals(
                        clientOrderDetail.getFeesDetail().getOrderGrossAmount().getCurrency(),
                        clientOrderDetail.getFeesDetail().getOrderGrossAmount().getNumber(), 3));
            }

            if (checkIfEmptyAmount(clientOrderDetail.getFeesDetail().getOrderNetAmount())) {
                mFragment.setOrderNetAmount("");
            } else {
                mFragment.setOrderNetAmount(AmountFormatter.formatAmountWithMaxDecimals(
                        clientOrderDetail.getFeesDetail().getOrderNetAmount().getCurrency(),
                        clientOrderDetail.getFeesDetail().getOrderNetAmount().getNumber(), 3));
            }


            if (checkIfEmptyAmount(clientOrderDetail.getFeesDetail().getTotalFees())) {
                mFragment.setTotalFees("");
            } else {
                mFragment.setTotalFees(AmountFormatter.formatAmountWithMaxDecimals(
                        clientOrderDetail.getFeesDetail().getTotalFees().getCurrency(),
                        clientOrderDetail.getFeesDetail().getTotalFees().getNumber(), 3));
            }

            if (checkIfEmptyAmount(clientOrderDetail.getFeesDetail().getBrokerageCommission())) {
                mFragment.setBrokerageCommission("clean");
            } else {
                mFragment.setBrokerageCommission(AmountFormatter.formatAmountWithMaxDecimals(
                        clientOrderDetail.getFeesDetail().getBrokerageCommission().getCurrency(),
                        clientOrderDetail.getFeesDetail().getBrokerageCommission().getNumber(), 3));
            }

            if (checkIfEmptyAmount(clientOrderDetail.getFeesDetail().getWithHoldingTax())) {
                mFragment.setWithHoldingTax("clean");
            } else {
                mFragment.setWithHoldingTax(AmountFormatter.formatAmountWithMaxDecimals(
                        clientOrderDetail.getFeesDetail().getWithHoldingTax().getCurrency(),
                        clientOrderDetail.getFeesDetail().getWithHoldingTax().getNumber(), 3));
            }

            if (checkIfEmptyAmount(clientOrderDetail.getFeesDetail().getStampDuty())) {
                mFragment.setStampDuty("clean");
            } else {
                mFragment.setStampDuty(AmountFormatter.formatAmountWithMaxDecimals(
                        clientOrderDetail.getFeesDetail().getStampDuty().getCurrency(),
                        clientOrderDetail.getFeesDetail().getStampDuty().getNumber(), 3));
            }

            if (checkIfEmptyAmount(clientOrderDetail.getFeesDetail().getEntryFee())) {
                mFragment.setEntryFee("clean");
            } else {
                mFragment.setEntryFee(AmountFormatter.formatAmountWithMaxDecimals(
                        clientOrderDetail.getFeesDetail().getEntryFee().getCurrency(),
                        clientOrderDetail.getFeesDetail().getEntryFee().getNumber(), 3));
            }

            if (checkIfEmptyAmount(clientOrderDetail.getFeesDetail().getExitFee())) {
                mFragment.setExitFee("clean");
            } else {
                mFragment.setExitFee(AmountFormatter.formatAmountWithMaxDecimals(
                        clientOrderDetail.getFeesDetail().getExitFee().getCurrency(),
                        clientOrderDetail.getFeesDetail().getExitFee().getNumber(), 3));
            }

            if (checkIfEmptyAmount(clientOrderDetail.getFeesDetail().getIssuanceCosts())) {
                mFragment.setIssuanceCosts("clean");
            } else {
                mFragment.setIssuanceCosts(AmountFormatter.formatAmountWithMaxDecimals(
                        clientOrderDetail.getFeesDetail().getIssuanceCosts().getCurrency(),
                        clientOrderDetail.getFeesDetail().getIssuanceCosts().getNumber(), 3));
            }

            if (checkIfEmptyAmount(clientOrderDetail.getFeesDetail().getExchangeCommission())) {
                mFragment.setExchangeCommission("");
            } else {
                mFragment.setExchangeCommission(AmountFormatter.formatAmountWithMaxDecimals(
                        clientOrderDetail.getFeesDetail().getExchangeCommission().getCurrency(),
                        clientOrderDetail.getFeesDetail().getExchangeCommission().getNumber(), 3));
            }
        } else {
            mFragment.showFeesDetail(false);
        }
    }


    /**
     * Returns true for a null amount, a null number, or a number numerically equal to zero (0.000
     * counts too, via compareTo); otherwise it returns false. All fee fields in
     * populateClientOrderDetail share this test.
     */
    public boolean checkIfEmptyAmount(SPMAmount amount) {
        if (amount == null) {
            return true;
        }
        if (amount.getNumber() == null) {
            return true;
        }

        if (amount.getNumber().compareTo(BigDecimal.ZERO) == 0) {
            return true;
        }

        if (amount.getNumber().equals("")) {
            return true;
        }
        return false;
    }


    /**
     * Both onPause and onStop unregister. The second call finds the receiver already null and does
     * nothing, so the two can run in either order or repeatedly.
     */
    public void onPause() {
        unRegisterOnClientOrderDetailChanged();
    }

    public void onStop() {
        unRegisterOnClientOrderDetailChanged();
    }

    /**
     * onCreate and onStart do no work, so the subscription starts only in onResume.
     */
    public void onCreate() {

    }

    public void onStart() {

    }

    /**
     * Must be called before onResume or any method that reaches the context, because the bus and
     * the trading model are obtained through the fragment.
     */
    public void setFragment(ClientOrderDetailFragment mFragment) {
        this.mFragment = mFragment;
    }


    public SPMTradingModel getTradingModel() {
        return mFragment.getSPMContext().getTradingModel();
    }

    /**
     * Builds the receiver once and reuses it while subscribed. IN_PROGRESS shows the loader. READY
     * hides it, takes the model's current client order detail and repaints only if that detail is
     * non-null, otherwise the old data stays. ERROR only hides the loader, and other states are
     * ignored.
     */
    public void registerOnClientOrderDetailChanged() {
        if (notificationReceiverEventClientOrderDetailStateChanged == null) {
            notificationReceiverEventClientOrderDetailStateChanged = new SPMNotificationReceiver() {
                @Override
                public void notify(SPMNotification notification) {
                    switch (notification.getDataState()) {
                        case IN_PROGRESS:
                            mFragment.showLoaderHelper();
                            break;
                        case READY:
                            mFragment.hideLoaderHelper();

                            SPMClientOrderDetail clientOrderDetail = getTradingModel().getClientOrderDetail();

                            if (clientOrderDetail != null) {
                                setClientOrderDetail(clientOrderDetail);
                                populateClientOrderDetail();
                            }
                            break;
                        case ERROR:
                            mFragment.hideLoaderHelper();
                            break;
                        default:
                            break;
                    }
                }
            };
        }
        // Runs on every call, including when the receiver was reused. It uses the same topic
        // string as unRegisterOnClientOrderDetailChanged, and the two must match for the
        // unregister to reach this registration.
        getEventBus().registerOnceOn("CLIENTORDER_DETAIL_STATE_CHANGE", notificationReceiverEventClientOrderDetailStateChanged);
    }

    /**
     * Clears the field after unregistering so the next registerOnClientOrderDetailChanged builds a
     * new receiver.
     */
    private void unRegisterOnClientOrderDetailChanged() {
        // notificationReceiverEventClientOrderDetailStateChanged can be null - no impact
        if (notificationReceiverEventClientOrderDetailStateChanged != null) {
            getEventBus().unregisterOn("CLIENTORDER_DETAIL_STATE_CHANGE", notificationReceiverEventClientOrderDetailStateChanged);
            notificationReceiverEventClientOrderDetailStateChanged = null;
        }
    }

    public SPMEventBus getEventBus() {
        return mFragment.getSPMContext().getEventBus();
    }

    /**
     * Replaces the detail without repainting; populateClientOrderDetail must be called afterwards,
     * as the READY branch does.
     */
    public void setClientOrderDetail(SPMClientOrderDetail clientOrderDetail) {
        this.clientOrderDetail = clientOrderDetail;
    }

    public SPMClientOrderDetail getCurrentClientOrderDetail() {
        return clientOrderDetail;
    }

    /**
     * Starts a load through the trading model for the given order reference, under the current
     * primary contract taken from the bus line singleton. Nothing is returned; this controller
     * sees a result only in the READY branch of its receiver, which reads the detail back from the
     * trading model.
     */
    public void getClientOrderDetail(String clientOrderReference) {
        getTradingModel().loadClientOrderDetailtWithConnectionLostWorkAround(mFragment.getSPMContext(),
                SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract().getPrimaryContractReference(),
                clientOrderReference);
    }
}
