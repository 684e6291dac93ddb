/*
 * Request body naming a user and the calling application. Jackson writes and reads the two fields
 * under the JSON names "userName" and "appCode" rather than the Java field names.
 */
package lu.cyvanex.spm.data.domain.authentication.login;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMAllowedAppRequest {
    @JsonProperty(value = "userName")
    private String userId;
    @JsonProperty(value = "appCode")
    private String applicationCaller;

    public SPMAllowedAppRequest() {

    }

    /**
     * Builds a ready-to-send request; the no-argument constructor above is the one Jackson can use
     * for binding.
     */
    public SPMAllowedAppRequest(String userId, String applicationCaller) {
        this.userId = userId;
        this.applicationCaller = applicationCaller;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getApplicationCaller() {
        return applicationCaller;
    }

    public void setApplicationCaller(String applicationCaller) {
        this.applicationCaller = applicationCaller;
    }

}
