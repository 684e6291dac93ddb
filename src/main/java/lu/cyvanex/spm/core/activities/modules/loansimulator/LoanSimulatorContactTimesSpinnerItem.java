/*
 * Holds one contact-time choice as the text the spinner adapter displays.
 */
package lu.cyvanex.spm.core.activities.modules.loansimulator;

public class LoanSimulatorContactTimesSpinnerItem {


    public LoanSimulatorContactTimesSpinnerItem(String value) {

        this.value = value;

    }

    String value;

    public String getValue() {
        return value;
    }


}
