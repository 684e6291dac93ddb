/*
 * Response carrier for a device lookup: an error text and a list of LuxTrustToken entries, both
 * null until set. Unknown JSON properties are ignored.
 */
package lu.cyvanex.spm.data.domain.authentication.sf_wlo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lu.cyvanex.spm.data.domain.authentication.login.LuxTrustToken;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMGetDevicesResponse {

    private String errorInfo;
    /**
     * The accessors make the JSON property luxTrustsTokens, with the extra s, so incoming JSON
     * must use that spelling.
     */
    private List<LuxTrustToken> luxTrustsTokens;

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public List<LuxTrustToken> getLuxTrustsTokens() {
        return luxTrustsTokens;
    }

    public void setLuxTrustsTokens(List<LuxTrustToken> luxTrustsTokens) {
        this.luxTrustsTokens = luxTrustsTokens;
    }
}
