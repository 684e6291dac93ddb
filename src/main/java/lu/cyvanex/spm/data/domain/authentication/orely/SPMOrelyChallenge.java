/*
 * Holds a challenge description as five strings: a SAML request, the challenge id, a redirect URL,
 * an identity provider URL and a public key. Unknown JSON properties are ignored when Jackson
 * reads it.
 */
package lu.cyvanex.spm.data.domain.authentication.orely;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMOrelyChallenge {

    private String SAMLRequest;
    private String challengeId;
    private String redirectUrl;

    /**
     * Kept apart from redirectUrl; the two URLs are set and read independently.
     */
    private String identityProviderURL;
    /**
     * Kept as a String; no key format or encoding is checked here.
     */
    private String pubKey;

    public String getSAMLRequest() {
        return SAMLRequest;
    }

    public void setSAMLRequest(String SAMLRequest) {
        this.SAMLRequest = SAMLRequest;
    }

    public String getChallengeId() {
        return challengeId;
    }

    public void setChallengeId(String challengeId) {
        this.challengeId = challengeId;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getIdentityProviderURL() {
        return identityProviderURL;
    }

    public void setIdentityProviderURL(String identityProviderURL) {
        this.identityProviderURL = identityProviderURL;
    }

    public String getPubKey() {
        return pubKey;
    }

    public void setPubKey(String pubKey) {
        this.pubKey = pubKey;
    }
}
