/*
 * Error payload read by Jackson that keeps its own errorCode, bound to the JSON property "code",
 * together with a reason and a card limit end date, all plain strings. Its errorCode field hides
 * the public one in SPMServerError, and the overridden accessors read and write only this class's
 * field.
 */
package lu.cyvanex.spm.data.utils.network.errors;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMPaymentWrapperError extends SPMServerError {

    @JsonProperty("code")
    private String errorCode;
    private String reason;
    private String cardLimitEndDate;

    public SPMPaymentWrapperError()
    {}

    public SPMPaymentWrapperError(String errorCode)
    {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "SPMPaymentWrapperError{" +
                "errorCode='" + errorCode + '\'' +
                ", reason='" + reason + '\'' +
                ", cardLimitEndDate='" + cardLimitEndDate + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // super.equals compares the parent's hidden errorCode field, which this class's
        // constructors and setters leave untouched.
        if (!super.equals(o)) return false;

        SPMPaymentWrapperError that = (SPMPaymentWrapperError) o;

        // Like the other fields, errorCode may be null and is compared null-safely.
        if (errorCode != null ? !errorCode.equals(that.errorCode) : that.errorCode != null) return false;
        if (reason != null ? !reason.equals(that.reason) : that.reason != null) return false;
        return cardLimitEndDate != null ? cardLimitEndDate.equals(that.cardLimitEndDate) : that.cardLimitEndDate == null;
    }

    @Override
    public int hashCode() {
        // Starts from the parent's hash of its own errorCode field, then folds in the three fields
        // that equals compares, each step multiplying by 31.
        int result = super.hashCode();
        result = 31 * result + (errorCode != null ? errorCode.hashCode() : 0);
        result = 31 * result + (reason != null ? reason.hashCode() : 0);
        result = 31 * result + (cardLimitEndDate != null ? cardLimitEndDate.hashCode() : 0);
        return result;
    }

    /* ------------------- GETTERS & SETTERS ------------------- */
    @Override
    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getCardLimitEndDate() {
        return cardLimitEndDate;
    }

    public void setCardLimitEndDate(String cardLimitEndDate) {
        this.cardLimitEndDate = cardLimitEndDate;
    }
}
