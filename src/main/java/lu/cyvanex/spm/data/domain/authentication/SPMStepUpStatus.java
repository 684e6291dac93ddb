/*
 * Holds a user's step-up status: an active flag and the signature that Jackson reads from the JSON
 * key "signatureRequest". equals and hashCode use the same two fields, so equal objects always get
 * equal hashes. toString shows selected signature fields.
 */
package lu.cyvanex.spm.data.domain.authentication;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lu.cyvanex.spm.data.domain.authentication.signature.SPMSignature;

/**
 *  User step up status
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMStepUpStatus
{
    private boolean active;

    @JsonProperty("signatureRequest")
    private SPMSignature signature;

    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        // The instanceof test lets a subclass instance compare equal if its active flag and
        // signature match.
        if (!(o instanceof SPMStepUpStatus))
        {
            return false;
        }

        SPMStepUpStatus that = (SPMStepUpStatus) o;

        if ((active) != that.active)
        {
            return false;
        }
        // Two null signatures count as equal, while a null and a non-null signature do not.
        return !((signature != null) ? !signature.equals(that.signature) : that.signature != null);

    }

    public String toString()
    {
        if (signature != null)
        {
            // Shows the signature's ssn, otp, answer and type instead of the signature object
            // itself.
            return "{" +
                    "active=" + active +
                    ", ssn=" + signature.getSsn() +
                    ", otp=" + signature.getOtp() +
                    ", answer=" + signature.getAnswer() +
                    ", type=" + signature.getType() +
                    '}';
        }
        else
        {
            return "{" +
                    "active=" + active +
                    ", signatureRequest=null" +
                    '}';
        }
    }

    public int hashCode()
    {
        int result;
        result = (active ? 1 : 0);
        // Example: active true with a null signature gives 31 * 1 + 0 = 31.
        result = (31 * result) + ((signature != null) ? signature.hashCode() : 0);
        return result;
    }

    public boolean isActive()
    {
        return active;
    }

    public void setActive(boolean active)
    {
        this.active = active;
    }

    public SPMSignature getSignature()
    {
        return signature;
    }

    public void setSignature(SPMSignature signature)
    {
        this.signature = signature;
    }
}
