package lu.cyvanex.spm.data.domain.creditcards.periods;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A credit card billing period: its label, its start and end dates (dd/MM/yyyy or dd-MM-yyyy)
 * and the date the period total is withdrawn.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMCreditCardsPeriod implements Serializable {

    private String label;
    private String startDate;
    private String endDate;
    private String withdrawalDate;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getWithdrawalDate() {
        return withdrawalDate;
    }

    public void setWithdrawalDate(String withdrawalDate) {
        this.withdrawalDate = withdrawalDate;
    }
}
