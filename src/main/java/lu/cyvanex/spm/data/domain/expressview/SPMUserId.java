package lu.cyvanex.spm.data.domain.expressview;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Answer of ltwo/lgst/user: the user id bound to the long session token.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMUserId {

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
