/*
 * Mutable value holder that Jackson fills through the no-argument constructor and setters,
 * skipping unknown JSON properties; it can also travel through Java serialization. Any field may
 * be null, and two signatures are equal only when all five strings match, nulls included.
 */
package lu.cyvanex.spm.data.domain.authentication.signature;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Objects;

/**
 * Signature attached to a signed request (signatureRequest): the signer's ssn or alias, the
 * answered challenge id and encrypted answer, or an otp, and the signature type such as
 * "signatureRequestOrely".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMSignature implements Serializable {

    /**
     * Fixed so that a serialized form stays readable as long as the field set stays compatible.
     */
    private static final long serialVersionUID = 1L;

    private String ssn;
    private String otp;
    private String challengeId;
    private String answer;
    private String type;

    public SPMSignature() {
    }

    public String getSsn() {
        return ssn;
    }

    public void setSsn(String ssn) {
        this.ssn = ssn;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getChallengeId() {
        return challengeId;
    }

    public void setChallengeId(String challengeId) {
        this.challengeId = challengeId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass test, rather than instanceof, means an instance of a subclass never equals
        // a plain SPMSignature.
        if (o == null || getClass() != o.getClass()) return false;
        SPMSignature that = (SPMSignature) o;
        return Objects.equals(ssn, that.ssn)
                && Objects.equals(otp, that.otp)
                && Objects.equals(challengeId, that.challengeId)
                && Objects.equals(answer, that.answer)
                && Objects.equals(type, that.type);
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals, so equal signatures hash alike; changing a field
        // changes the hash of an object already held in a hash set or map.
        return Objects.hash(ssn, otp, challengeId, answer, type);
    }
}
