package lu.cyvanex.spm.data.domain.notifications;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Answer of notificationsConfig/conditionsAccepted: whether the push notification terms were
 * accepted for the primary contract.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMNotificationsConditionsStatus {

    private boolean accepted;

    public boolean isAccepted() {
        return accepted;
    }

    public void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }
}
