/*
 * Holds a single flag saying whether the questions were already answered; as a primitive boolean
 * it reads false until it is set to true.
 */
package lu.cyvanex.spm.data.domain.myfeedback;

public class MyFeedbackMyOpinionResponse {
    private boolean questionsAlreadyAnswered;

    public boolean isQuestionsAlreadyAnswered() {
        return questionsAlreadyAnswered;
    }

    public void setQuestionsAlreadyAnswered(boolean questionsAlreadyAnswered) {
        this.questionsAlreadyAnswered = questionsAlreadyAnswered;
    }
}
