/*
 * Mutable bean naming one attachment of one mail. It can be built empty and then filled through
 * setters, or built in one step with both ids.
 */
package lu.cyvanex.spm.data.services.contact.mailbox.requests;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Names one attachment of one mail, for opening or downloading it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMAttachmentRequest {

    private String messageId;

    private String attachmentId;

    /**
     * No-argument constructor, so Jackson can create the object and then fill it through the
     * setters.
     */
    public SPMAttachmentRequest() {
    }

    /**
     * Takes both ids at once without checking them, so a null passed in stays null.
     */
    public SPMAttachmentRequest(String messageId, String attachmentId) {
        this.messageId = messageId;
        this.attachmentId = attachmentId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }
}
