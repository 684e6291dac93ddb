/*
 * Says whether an order is entered as a quantity or as an amount.
 */
package lu.cyvanex.spm.data.domain.trading.clientorder;

public enum ClientOrderInputMode {
    IN_QUANTITY,
    IN_AMOUNT;
}
