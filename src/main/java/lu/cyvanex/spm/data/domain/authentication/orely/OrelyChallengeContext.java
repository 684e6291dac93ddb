package lu.cyvanex.spm.data.domain.authentication.orely;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * What the user is asked to sign, shown by Orely: the operation title and parallel arrays of keys
 * and values (e.g. beneficiary and amount). isin tells that the first value is an ISIN rather than
 * a security deposit, standing that a transfer is a standing order. Passed between screens as the
 * ORELY_CHALLENGE_CONTEXT_ARG extra.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrelyChallengeContext implements Serializable {

    private static final long serialVersionUID = 1L;

    private String operation;
    private String[] keys;
    private String[] values;
    private boolean isin;
    private boolean standing;

    public OrelyChallengeContext() {
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String[] getKeys() {
        return keys;
    }

    public void setKeys(String[] keys) {
        this.keys = keys;
    }

    public String[] getValues() {
        return values;
    }

    public void setValues(String[] values) {
        this.values = values;
    }

    public boolean isIsin() {
        return isin;
    }

    public void setIsin(boolean isin) {
        this.isin = isin;
    }

    public boolean getStanding() {
        return standing;
    }

    public void setStanding(boolean standing) {
        this.standing = standing;
    }
}
