/*
 * Holds the fields of a new mailbox message request and defines value equality over body, reply id
 * and subject. Unknown JSON properties are ignored on deserialization, and businessLine takes no
 * part in equals or hashCode.
 */
package lu.cyvanex.spm.data.services.contact.mailbox.requests;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The SPMNewMessageRequest class is a request class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMNewMessageRequest {

    private String body;

    private String replyId;

    private String subject;

    private String businessLine;

    public SPMNewMessageRequest() {
    }

    /**
     * Leaves replyId null, so a message built here compares equal only to one whose replyId is
     * also null.
     */
    public SPMNewMessageRequest(String subject, String body, String businessLine) {
        this.body = body;
        this.subject = subject;
        this.businessLine = businessLine;
    }

    /**
     * A differing body returns false at once, replyId sets the result, and a differing subject
     * then forces it to false; two nulls count as a match for each field.
     */
    @Override
    public boolean equals(Object obj) {

        boolean isEquals = true;

        if (this == obj) return true;

        if (!(obj instanceof SPMNewMessageRequest)) return false;
        SPMNewMessageRequest req = (SPMNewMessageRequest) obj;

        if (body != null ? !body.equals(req.body) : req.body != null) return false;

        isEquals = replyId != null ? replyId.equals(req.replyId) : req.replyId == null;

        if (subject != null ? !subject.equals(req.subject) : req.subject != null) isEquals = false;

        return isEquals;
    }

    @Override
    public int hashCode() {
        // Uses 0 for each null field and folds the three fields equals compares with 31; for
        // example, body "a" with the rest null gives 97*31*31 = 93217.
        int result = body != null ? body.hashCode() : 0;
        result = 31 * result + (replyId != null ? replyId.hashCode() : 0);
        result = 31 * result + (subject != null ? subject.hashCode() : 0);
        return result;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBusinessLine() {
        return businessLine;
    }

    public void setBusinessLine(String businessLine) {
        this.businessLine = businessLine;
    }
}
