package lu.cyvanex.spm.data.domain.notifications;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An alert threshold: an amount and its currency. Both stay null for an unset threshold.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMThreshold {

    private Double number;
    private String currency;

    public SPMThreshold() {
    }

    public SPMThreshold(Double number, String currency) {
        this.number = number;
        this.currency = currency;
    }

    public Double getNumber() {
        return number;
    }

    public void setNumber(Double number) {
        this.number = number;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
