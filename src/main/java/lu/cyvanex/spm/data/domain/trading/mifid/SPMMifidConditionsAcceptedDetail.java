/*
 * Holds the outcome of a MiFID conditions check: an acceptance flag plus a title and message for
 * display.
 */
package lu.cyvanex.spm.data.domain.trading.mifid;

public class SPMMifidConditionsAcceptedDetail {

    /**
     * A primitive boolean, so it reads false until set, and an unset flag cannot be told apart
     * from an explicit false.
     */
    private boolean mifidConditionsAccepted;
    private String mifidMessage;
    private String mifidTitle;

    public boolean isMifidConditionsAccepted() {
        return mifidConditionsAccepted;
    }

    public void setMifidConditionsAccepted(boolean mifidConditionsAccepted) {
        this.mifidConditionsAccepted = mifidConditionsAccepted;
    }

    public String getMifidMessage() {
        return mifidMessage;
    }

    /**
     * Turns each line feed into an HTML break, e.g. "a\nb" becomes "a<br />b". A carriage return
     * is kept, so "\r\n" ends as "\r<br />". Null is stored unchanged.
     */
    public void setMifidMessage(String message) {
        this.mifidMessage = message != null ? message.replace("\n", "<br />") : message;
    }

    public String getMifidTitle() {
        return mifidTitle;
    }

    public void setMifidTitle(String mifidTitle) {
        this.mifidTitle = mifidTitle;
    }

    @Override
    public String toString() {
        return "SPMMifidConditionsAcceptedDetail{" +
                "mifidConditionsAccepted=" + mifidConditionsAccepted +
                ", mifidMessage='" + mifidMessage + '\'' +
                ", mifidTitle='" + mifidTitle + '\'' +
                '}';
    }
}
