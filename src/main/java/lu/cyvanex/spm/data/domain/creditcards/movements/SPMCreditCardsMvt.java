/*
 * Jackson bean that keeps every value as the server sent it, with unknown properties skipped.
 * Dates and times stay text, and callers parse them with the patterns above. Any field may be null
 * when the JSON lacks it.
 */
package lu.cyvanex.spm.data.domain.creditcards.movements;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAmount;

/**
 * One credit card movement of a period. Dates and times are server text (dd.MM.yyyy, HH.mm);
 * i18ndescription is a translation key for special lines (commission, total spent). The last
 * movement of a period holds the period total.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMCreditCardsMvt implements Serializable {

    /**
     * Kept as text, so a value that does not follow dd.MM.yyyy is stored unchanged and fails only
     * where a caller parses it.
     */
    private String operationDate;
    private String operationTime;
    private String description;
    /**
     * Holds a key, not display text: it must be looked up in the translations before it is shown.
     */
    private String i18ndescription;
    private String country;
    private SPMAmount mntOperationAmount;
    /**
     * This second amount is named for euros; both amounts are SPMAmount objects taken as sent, and
     * no conversion is done here.
     */
    private SPMAmount mntOperationAmountInEur;

    public String getOperationDate() {
        return operationDate;
    }

    public void setOperationDate(String operationDate) {
        this.operationDate = operationDate;
    }

    public String getOperationTime() {
        return operationTime;
    }

    public void setOperationTime(String operationTime) {
        this.operationTime = operationTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getI18ndescription() {
        return i18ndescription;
    }

    public void setI18ndescription(String i18ndescription) {
        this.i18ndescription = i18ndescription;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public SPMAmount getMntOperationAmount() {
        return mntOperationAmount;
    }

    public void setMntOperationAmount(SPMAmount mntOperationAmount) {
        this.mntOperationAmount = mntOperationAmount;
    }

    public SPMAmount getMntOperationAmountInEur() {
        return mntOperationAmountInEur;
    }

    public void setMntOperationAmountInEur(SPMAmount mntOperationAmountInEur) {
        this.mntOperationAmountInEur = mntOperationAmountInEur;
    }
}
