/*
 * Exposes a transfer's amount as a BigDecimal and its reference string.
 */
package lu.cyvanex.spm.data.models.transfer;

import java.math.BigDecimal;

public interface ISPMTransferHistory {
    BigDecimal getAmountBigDecimal();

    String getReference();
}
