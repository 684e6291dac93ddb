/*
 * Jackson binding for the strong authentication token list response; unknown JSON properties are
 * skipped rather than failing the read.
 */
package lu.cyvanex.spm.data.domain.transfer.signature;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * {
 * "strongAuthentTokens": [
 * {
 * "transactionReference": 0,
 * "signatureRequestReference": "string",
 * "mobileId": "string"
 * }
 * ]
 * }
 */
@SuppressWarnings("unused")
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMStrongAuthTokenList {

    /**
     * The JSON key spelling differs from the field name. Renaming the field keeps the mapping, but
     * changing the annotation value stops the tokens from being read.
     */
    @JsonProperty("strongAuthentTokens")
    private List<SPMStrongAuthToken> strongAuthTokens;

    @Override
    public String toString() {
        return "SPMStrongAuthTokenList{" +
                "strongAuthTokens=" + strongAuthTokens +
                '}';
    }

    public List<SPMStrongAuthToken> getStrongAuthTokens() {
        return strongAuthTokens;
    }

    public void setStrongAuthTokens(List<SPMStrongAuthToken> strongAuthTokens) {
        this.strongAuthTokens = strongAuthTokens;
    }
}
