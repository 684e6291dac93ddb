/*
 * Turns client order data into display text. Order-type enums, transaction-type codes and status
 * codes are mapped to localized string resources through the given Context. Ordered and executed
 * values are formatted with AmountFormatter, using a non-zero quantity first and falling back to a
 * monetary amount. The same quantity-then-amount order decides whether an order is only partly
 * executed. Every method is static and reads only its arguments and the class constants.
 */
package lu.cyvanex.spm.core.activities.modules.trading;

import android.content.Context;

import java.math.BigDecimal;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.data.domain.trading.clientorder.ClientOrderLimitType;
import lu.cyvanex.spm.data.domain.trading.clientorder.SPMClientOrder;
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class ClientOrderExecutionDetails {

    /**
     * Maximum fraction digits used for both quantities and amounts in the ordered and executed
     * value strings below.
     */
    public static final int DECIMAL_DIGIT_FOR_QUANTITY = 3;
    public static final int MIN_DECIMAL_DIGIT_FOR_QUANTITY = 0;
    public final static int DECIMAL_DIGIT_FOR_AMOUNT = 3;
    public static final int MIN_DECIMAL_DIGIT_FOR_AMOUNT = 0;
    public final static int DECIMAL_DIGIT_FOR_LAST_PRICE = 12;
    public final static int DECIMAL_DIGIT_FOR_LIMIT = 6;
    public final static String NA = "N/A";


    /**
     * Day/month/year pattern, e.g. 5 March 2024 prints as 05/03/2024; the field is public and not
     * final, so any caller can reassign it.
     */
    public static DateTimeFormatter DATE_FORMATTER = DateTimeFormat.forPattern("dd/MM/yyyy");


    public static String getClientOrderTradingOrderTypeLabel(Context context, ClientOrderLimitType typeLabel) {
        String textToDisplay;
        // Only LIMIT and STOP get their own label; every other value falls through to the "best"
        // label.
        if (typeLabel.equals(ClientOrderLimitType.LIMIT)) {
            textToDisplay = context.getResources().getString(R.string.portfolio_basketOrder_orderType_limit);
        } else if (typeLabel.equals(ClientOrderLimitType.STOP)) {
            textToDisplay = context.getResources().getString(R.string.portfolio_basketOrder_orderType_stop);
        } else {
            textToDisplay = context.getResources().getString(R.string.portfolio_basketOrder_orderType_best);
        }
        return textToDisplay;
    }

    public static String getClientOrderTransactionTypeLabel(Context context, String typeLabel) {
        String textToDisplay;
        // Matching ignores case, so "buy" and "Buy" both map to the purchase label; any other
        // code, including "ALL", gets the catch-all label.
        if (typeLabel.equalsIgnoreCase("BUY"))
            textToDisplay = context.getResources().getString(R.string.clientOrder_label_purchase);
        else if (typeLabel.equalsIgnoreCase("SELL"))
            textToDisplay = context.getResources().getString(R.string.clientOrder_label_sale);
        else
            textToDisplay = context.getResources().getString(R.string.portfolio_basketOrder_type_all);

        return textToDisplay;
    }


    public static String getClientOrderStatusLabel(Context context, SPMClientOrder spmClientOrder) {
        return getClientOrderStatusLabel(context, spmClientOrder.getOrderStatus());
    }

    /**
     * Matching is case-sensitive, and a null orderStatus throws NullPointerException in the string
     * switch.
     */
    public static String getClientOrderStatusLabel(Context context, String orderStatus) {
        String label;
        switch (orderStatus) {
            case "CREATED":
                label = context.getResources().getString(R.string.portfolio_basketOrder_status_created);
                break;
            case "CANCEL_REQUESTED":
                label = context.getResources().getString(R.string.portfolio_basketOrder_status_cancelDemanded);
                break;
            case "CANCELED":
                label = context.getResources().getString(R.string.portfolio_basketOrder_status_cancelled);
                break;
            case "IN_EXECUTION":
                label = context.getResources().getString(R.string.portfolio_basketOrder_status_inExecution);
                break;
            case "EXECUTED":
                label = context.getResources().getString(R.string.portfolio_basketOrder_status_executed);
                break;
            case "DONE":
                label = context.getResources().getString(R.string.portfolio_basketOrder_status_done);
                break;
            default :
                // An unknown status shows the generic error title instead of throwing.
                label = context.getResources().getString(R.string.generique_error_title);
                break;
        }

        return label;
    }

    public static String getClientOrderOrderedValue(Context context, SPMClientOrder spmClientOrder) {

        // compareTo is used instead of equals so that a zero with any scale, such as 0.00, counts
        // as zero. A non-zero quantity always takes precedence over the ordered amount.
        if (spmClientOrder.getOrderedQuantity() != null && spmClientOrder.getOrderedQuantity().compareTo(BigDecimal.ZERO) != 0) {
            // Nominal orders add the order currency code after the number. Quantity 1500 gives
            // "1500 EUR" if the code is EUR; without the nominal flag it gives just "1500".
            if (spmClientOrder.isNominal()) {
                return AmountFormatter.formatNumberWithMaxDecimals(spmClientOrder.getOrderedQuantity(), DECIMAL_DIGIT_FOR_QUANTITY) + " " + spmClientOrder.getCurrencyCode();
            } else {
                return AmountFormatter.formatNumberWithMaxDecimals(spmClientOrder.getOrderedQuantity(), DECIMAL_DIGIT_FOR_QUANTITY);
            }
        } else {
            // Reached when the quantity is null or zero; for example, quantity 0 and amount 250 in
            // USD gives the amount formatted with its own currency.
            if (spmClientOrder.getOrderedAmount() != null && spmClientOrder.getOrderedAmount().getNumber().compareTo(BigDecimal.ZERO) != 0) {
                return AmountFormatter.formatAmountWithMaxDecimals(spmClientOrder.getOrderedAmount().getCurrency(), spmClientOrder.getOrderedAmount().getNumber(), DECIMAL_DIGIT_FOR_QUANTITY);
            } else {
                return "0";
            }
        }
    }

    public static String getClientOrderExecutedValue(Context context, SPMClientOrder spmClientOrder) {

        // Same precedence as the ordered value: a non-zero executed quantity first, then the
        // executed amount, and "0" if neither is set.
        if (spmClientOrder.getExecutedQuantity() != null && spmClientOrder.getExecutedQuantity().compareTo(BigDecimal.ZERO) != 0) {
            if (spmClientOrder.isNominal()) {
                return AmountFormatter.formatNumberWithMaxDecimals(spmClientOrder.getExecutedQuantity(), DECIMAL_DIGIT_FOR_QUANTITY) + " " + spmClientOrder.getCurrencyCode();
            } else {
                return AmountFormatter.formatNumberWithMaxDecimals(spmClientOrder.getExecutedQuantity(), DECIMAL_DIGIT_FOR_QUANTITY);
            }
        } else {
            if (spmClientOrder.getExecutedAmount() != null && spmClientOrder.getExecutedAmount().getNumber().compareTo(BigDecimal.ZERO) != 0) {
                return AmountFormatter.formatAmountWithMaxDecimals(spmClientOrder.getExecutedAmount().getCurrency(), spmClientOrder.getExecutedAmount().getNumber(), DECIMAL_DIGIT_FOR_QUANTITY);
            } else {
                return "0";
            }
        }
    }

    public static boolean isPartial(SPMClientOrder spmClientOrder) {

        Boolean isPartial = false;

        // Partial means ordered strictly exceeds executed. Ordered quantity 10 with executed 4
        // gives true, executed 10 gives false, and a null executed quantity leaves false.
        if (!(spmClientOrder.getOrderedQuantity() == null || spmClientOrder.getOrderedQuantity().compareTo(BigDecimal.ZERO) == 0)) {
            if (spmClientOrder.getExecutedQuantity() != null) {
                if (spmClientOrder.getOrderedQuantity().compareTo(spmClientOrder.getExecutedQuantity()) == 1) {
                    isPartial = true;
                }
            }
        } else {
            // Without a usable ordered quantity, the monetary amounts are compared the same way; a
            // null executed amount leaves the result false.
            if (spmClientOrder.getExecutedAmount() != null) {
                if (spmClientOrder.getOrderedAmount().getNumber().compareTo(spmClientOrder.getExecutedAmount().getNumber()) == 1) {
                    isPartial = true;
                }
            }
        }

        return isPartial;
    }
}
