package lu.cyvanex.spm.data.utils.network.errors;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One error of a WLO answer; its type (e.g. UNAUTHORIZED, DEVICE_BLOCKED, BAD_APPLICATION)
 * decides the message shown.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WLOError {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
