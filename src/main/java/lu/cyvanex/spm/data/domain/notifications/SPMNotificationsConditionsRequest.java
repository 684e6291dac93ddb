/*
 * Records whether the notification conditions were accepted for one primary contract, together
 * with a signature object; unknown JSON properties are skipped when Jackson reads it.
 */
package lu.cyvanex.spm.data.domain.notifications;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lu.cyvanex.spm.data.domain.authentication.signature.SPMSignature;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMNotificationsConditionsRequest {
    /**
     * Primitive boolean, so a payload without this property yields false, meaning not accepted.
     */
    private boolean notificationConditionsAccepted;
    private String primaryContract;
    private SPMSignature signatureRequest;

    public String getPrimaryContract() {
        return primaryContract;
    }

    public void setPrimaryContract(String primaryContract) {
        this.primaryContract = primaryContract;
    }

    /**
     * Named with get rather than is; Jackson still maps it to the notificationConditionsAccepted
     * property.
     */
    public boolean getNotificationConditionsAccepted() {
        return notificationConditionsAccepted;
    }

    public void setNotificationConditionsAccepted(boolean notificationConditionsAccepted) {
        this.notificationConditionsAccepted = notificationConditionsAccepted;
    }

    public SPMSignature getSignatureRequest() {
        return signatureRequest;
    }

    public void setSignatureRequest(SPMSignature signatureRequest) {
        this.signatureRequest = signatureRequest;
    }
}
