package lu.cyvanex.spm.data.domain.expressview;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The long session token (LGST) issued by lgst/subscribe or wlo/spmlogin.auth, or read from the
 * lgst parameter of the login redirect.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMLgstSuscribeResponse {

    private String token;

    public SPMLgstSuscribeResponse() {
    }

    public SPMLgstSuscribeResponse(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
