/*
 * Jackson bean sent as the unsubscribe body. The no-argument constructor serves Jackson, and the
 * other builds a body in one call.
 */
package lu.cyvanex.spm.data.domain.expressview;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Body of ltwo/lgst/unsubscribe: the device whose long session token is revoked.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMLongSessionTokenUnsubscription {

    private String deviceId;

    public SPMLongSessionTokenUnsubscription() {
    }

    /**
     * Stored as given, null included.
     */
    public SPMLongSessionTokenUnsubscription(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
