package lu.cyvanex.spm.data.domain.notifications;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Body of notificationsConfig/addDevice and removeDevice: the push registration token of this
 * device.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMDeviceRequest {

    private String deviceToken;

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
