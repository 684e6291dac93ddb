/*
 * Carries a user's opinion as two free-text strings, a label and a comment; both stay null until
 * their setters are called, and neither is checked.
 */
package lu.cyvanex.spm.data.domain.myfeedback;

public class MyFeedbackMyOpinionRequest {
    private String opinionLabel;
    private String opinionComment;

    public String getOpinionLabel() {
        return opinionLabel;
    }

    public void setOpinionLabel(String opinionLabel) {
        this.opinionLabel = opinionLabel;
    }

    public String getOpinionComment() {
        return opinionComment;
    }

    public void setOpinionComment(String opinionComment) {
        this.opinionComment = opinionComment;
    }
}
