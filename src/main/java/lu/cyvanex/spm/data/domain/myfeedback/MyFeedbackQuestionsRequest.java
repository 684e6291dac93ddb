/*
 * Bundles three rating answers into one request. Each is a static nested class that pairs a
 * question text with the user's answer in a different form: a slider integer with a reason
 * question and answer, a star count with a comment, or a plain string response. The outer class
 * holds one reference of each kind, and any of them stays null when not set.
 */
package lu.cyvanex.spm.data.domain.myfeedback;

public class MyFeedbackQuestionsRequest {
    private BankRating bankRating;
    private PrivateBankerSupportRating privateBankerSupportRating;
    private ServicesRating servicesRating;

    public BankRating getBankRating() {
        return bankRating;
    }

    public void setBankRating(BankRating bankRating) {
        this.bankRating = bankRating;
    }

    public PrivateBankerSupportRating getPrivateBankerSupportRating() {
        return privateBankerSupportRating;
    }

    public void setPrivateBankerSupportRating(PrivateBankerSupportRating privateBankerSupportRating) {
        this.privateBankerSupportRating = privateBankerSupportRating;
    }

    public ServicesRating getServicesRating() {
        return servicesRating;
    }

    public void setServicesRating(ServicesRating servicesRating) {
        this.servicesRating = servicesRating;
    }

    /**
     * The answer is free text here, unlike the two numeric ratings below; since the class is
     * static, it can be created without an outer instance.
     */
    public static class ServicesRating {
        private String question;
        private String response;

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getResponse() {
            return response;
        }

        public void setResponse(String response) {
            this.response = response;
        }
    }

    public static class PrivateBankerSupportRating {
        private String question;
        /**
         * Primitive int, so an unset star count reads 0 and cannot be told apart from an explicit
         * 0; no range is applied here.
         */
        private int responseWithStars;
        private String responseComment;

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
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
    }

    public static class BankRating {
        private String question;
        /**
         * Same rule as the star count: 0 when never set, with no bounds checked, so any int value
         * passes through.
         */
        private int responseInSlider;
        /**
         * A second question and answer pair kept beside the slider value; both strings may be null
         * whatever the slider holds.
         */
        private String reasonQuestion;
        private String reasonResponse;

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public int getResponseInSlider() {
            return responseInSlider;
        }

        public void setResponseInSlider(int responseInSlider) {
            this.responseInSlider = responseInSlider;
        }

        public String getReasonQuestion() {
            return reasonQuestion;
        }

        public void setReasonQuestion(String reasonQuestion) {
            this.reasonQuestion = reasonQuestion;
        }

        public String getReasonResponse() {
            return reasonResponse;
        }

        public void setReasonResponse(String reasonResponse) {
            this.reasonResponse = reasonResponse;
        }
    }
}
