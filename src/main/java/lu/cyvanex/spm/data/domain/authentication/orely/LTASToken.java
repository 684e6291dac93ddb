/*
 * Pairs a device identifier with a security token in a mutable, Jackson-mapped value, and unknown
 * JSON properties are skipped on reading.
 */
package lu.cyvanex.spm.data.domain.authentication.orely;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LTASToken {
    private String deviceId;
    private String securityToken;

    /**
     * No no-argument constructor is declared, so Jackson needs creator support such as parameter
     * names to build one from JSON.
     */
    public LTASToken(String deviceId, String securityToken) {
        this.deviceId = deviceId;
        this.securityToken = securityToken;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }
}
