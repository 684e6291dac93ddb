/*
 * Jackson bean sent as the subscribe body. The no-argument constructor and setters serve Jackson,
 * and the two-argument constructor builds a body in one call.
 */
package lu.cyvanex.spm.data.domain.expressview;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Body of lgst/subscribe: the device the long session token is issued for.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMLongSessionTokenSubscription {

    private String deviceId;
    private String deviceName;

    public SPMLongSessionTokenSubscription() {
    }

    /**
     * Both values are stored as given, null included; nothing checks them.
     */
    public SPMLongSessionTokenSubscription(String deviceId, String deviceName) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
