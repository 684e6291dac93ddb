/*
 * Jackson bean for one tile row, with unknown properties skipped. Because operationDate is a Joda
 * LocalDate, the mapper in use must be able to read and write Joda types.
 */
package lu.cyvanex.spm.data.domain.expressview;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.joda.time.LocalDate;

import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAmount;

/**
 * One credit card movement shown on an express view tile: operation date, amount and direction.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMCreditCardDashboardElementData {

    private LocalDate operationDate;
    /**
     * Null when the server sends no amount.
     */
    private SPMAmount mntOperationAmount;
    /**
     * Primitive, so a missing flag reads as false, meaning not a debit.
     */
    private boolean debit;

    public SPMCreditCardDashboardElementData() {
    }

    public LocalDate getOperationDate() {
        return operationDate;
    }

    public void setOperationDate(LocalDate operationDate) {
        this.operationDate = operationDate;
    }

    public SPMAmount getMntOperationAmount() {
        return mntOperationAmount;
    }

    public void setMntOperationAmount(SPMAmount mntOperationAmount) {
        this.mntOperationAmount = mntOperationAmount;
    }

    public boolean isDebit() {
        return debit;
    }

    public void setDebit(boolean debit) {
        this.debit = debit;
    }
}
