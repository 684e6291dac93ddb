/*
 * Holds three feature switches read from JSON (login, psd2 and forceThreeSteps) and prints all
 * three in toString.
 */
package lu.cyvanex.spm.data.domain.authentication.login;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class FeatureFlippingStatusResponse {

    private boolean login ;
    private boolean psd2;
    /**
     * The explicit false matches the primitive default, so a response without this field leaves
     * three steps not forced.
     */
    private boolean forceThreeSteps = false;

    public FeatureFlippingStatusResponse() {}

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public boolean isPsd2() {
        return psd2;
    }

    public void setPsd2(boolean psd2) {
        this.psd2 = psd2;
    }

    public boolean isForceThreeSteps() {
        return forceThreeSteps;
    }

    public void setForceThreeSteps(boolean forceThreeSteps) {
        this.forceThreeSteps = forceThreeSteps;
    }

    @Override
    public String toString() {
        // Yields, for example, FeatureFlippingStatusResponse{login=true, psd2=false,
        // forceThreeSteps=false}.
        return "FeatureFlippingStatusResponse{" +
                "login=" + login +
                ", psd2=" + psd2 +
                ", forceThreeSteps=" + forceThreeSteps +
                '}';
    }
}
