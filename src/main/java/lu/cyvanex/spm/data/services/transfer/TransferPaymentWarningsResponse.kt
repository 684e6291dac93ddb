/*
 * Warnings reply in which both the list and each of its entries may be null, so a reader has to
 * check both levels.
 */
package lu.cyvanex.spm.data.services.transfer

class TransferPaymentWarningsResponse(var paymentWarnings: List<PaymentWarning?>? = null)
