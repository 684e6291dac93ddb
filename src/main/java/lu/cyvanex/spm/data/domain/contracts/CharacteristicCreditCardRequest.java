/*
 * Carries a credit card contract reference and an optional card number in JSON form. Both fields
 * go on the wire under other names, and unknown JSON properties are ignored when reading.
 */
package lu.cyvanex.spm.data.domain.contracts;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Characteristic credit card request domain data.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CharacteristicCreditCardRequest {

    /**
     * Read and written as the JSON property "contractReference", not under the field name.
     */
    @JsonProperty("contractReference")
    private String creditCardReference;

    /**
     * Read and written as the JSON property "reference"; it holds the card number, not the
     * contract reference above.
     */
    @JsonProperty("reference")
    private String creditCardNumber;

    public CharacteristicCreditCardRequest() {
    }

    public CharacteristicCreditCardRequest(String creditCardReference) {
        // Delegates to the two-argument constructor, so the card number stays null when only the
        // reference is known.
        this(creditCardReference, null);
    }

    public CharacteristicCreditCardRequest(String creditCardReference, String creditCardNumber) {
        this.creditCardReference = creditCardReference;
        this.creditCardNumber = creditCardNumber;
    }

    public String getCreditCardReference() {
        return creditCardReference;
    }

    public void setCreditCardReference(String creditCardReference) {
        this.creditCardReference = creditCardReference;
    }

    public String getCreditCardNumber() {
        return creditCardNumber;
    }

    public void setCreditCardNumber(String creditCardNumber) {
        this.creditCardNumber = creditCardNumber;
    }
}
