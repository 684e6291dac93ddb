/*
 * Plain holder for one feedback session: question texts, the user's answers, and an opinion label
 * and comment, each read and set through its own getter and setter. No method validates or links
 * the fields, so any combination of values can be stored.
 */
package lu.cyvanex.spm.data.models.myfeedback;

public class MyFeedbackModel {

    /**
     * The text fields default to null, so their getters return null for any question or answer not
     * yet set.
     */
    private String opinionLabel;
    private String opinionComment;
    /**
     * Defaults to false until setQuestionsAlreadyAnswered is called.
     */
    private boolean questionsAlreadyAnswered;
    private String bankRatingFragmentQuestion;
    private String reasonQuestion;
    private String reasonResponse;
    private String privateBankerSupportRatingFragmentQuestion;
    private String servicesRatingFragmentQuestion;
    private String response;
    /**
     * Like responseInSlider, this int defaults to 0 and accepts any value, so an unset answer
     * reads the same as an answer of 0.
     */
    private int responseWithStars;
    private String responseComment;
    private int responseInSlider;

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

    public boolean isQuestionsAlreadyAnswered() {
        return questionsAlreadyAnswered;
    }

    public void setQuestionsAlreadyAnswered(boolean questionsAlreadyAnswered) {
        this.questionsAlreadyAnswered = questionsAlreadyAnswered;
    }

    public String getBankRatingFragmentQuestion() {
        return bankRatingFragmentQuestion;
    }

    public void setBankRatingFragmentQuestion(String bankRatingFragmentQuestion) {
        this.bankRatingFragmentQuestion = bankRatingFragmentQuestion;
    }

    public String getReasonQuestion() {
        return reasonQuestion;
    }

    public void setReasonQuestion(String reasonQuestion) {
        this.reasonQuestion = reasonQuestion;
    }

    public int getResponseInSlider() {
        return responseInSlider;
    }

    public void setResponseInSlider(int responseInSlider) {
        this.responseInSlider = responseInSlider;
    }

    public String getPrivateBankerSupportRatingFragmentQuestion() {
        return privateBankerSupportRatingFragmentQuestion;
    }

    public void setPrivateBankerSupportRatingFragmentQuestion(String privateBankerSupportRatingFragmentQuestion) {
        this.privateBankerSupportRatingFragmentQuestion = privateBankerSupportRatingFragmentQuestion;
    }

    public String getReasonResponse() {
        return reasonResponse;
    }

    public void setReasonResponse(String reasonResponse) {
        this.reasonResponse = reasonResponse;
    }

    public int getResponseWithStars() {
        return responseWithStars;
    }

    public void setResponseWithStars(int responseWithStars) {
        this.responseWithStars = responseWithStars;
    }

    public String getResponseComment() {
        return responseComment;
    }

    public void setResponseComment(String responseComment) {
        this.responseComment = responseComment;
    }

    public String getServicesRatingFragmentQuestion() {
        return servicesRatingFragmentQuestion;
    }

    public void setServicesRatingFragmentQuestion(String servicesRatingFragmentQuestion) {
        this.servicesRatingFragmentQuestion = servicesRatingFragmentQuestion;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
