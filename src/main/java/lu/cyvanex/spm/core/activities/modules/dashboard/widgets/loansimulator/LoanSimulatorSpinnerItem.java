/*
 * Holds a LoanSimulatorPersoType together with its display string for one spinner row. The adapter
 * shown reads only the string, through getLoanSimulatorPersoTypeTranslation. Both values can be
 * replaced at any time.
 */
package lu.cyvanex.spm.core.activities.modules.dashboard.widgets.loansimulator;

import lu.cyvanex.spm.data.services.loansimulator.LoanSimulatorPersoType;

public class LoanSimulatorSpinnerItem {

    /**
     * Public fields as well as getters and setters, so callers may change them either way; nothing
     * here rejects null.
     */
    public LoanSimulatorPersoType loanSimulatorPersoType;
    public String loanSimulatorPersoTypeTranslation;

    public LoanSimulatorSpinnerItem(LoanSimulatorPersoType loanSimulatorPersoType, String loanSimulatorPersoTypeTranslation) {
        this.loanSimulatorPersoType = loanSimulatorPersoType;
        this.loanSimulatorPersoTypeTranslation = loanSimulatorPersoTypeTranslation;
    }

    public LoanSimulatorPersoType getLoanSimulatorPersoType() {
        return loanSimulatorPersoType;
    }

    public void setLoanSimulatorPersoType(LoanSimulatorPersoType loanSimulatorPersoType) {
        this.loanSimulatorPersoType = loanSimulatorPersoType;
    }

    public String getLoanSimulatorPersoTypeTranslation() {
        return loanSimulatorPersoTypeTranslation;
    }

    public void setLoanSimulatorPersoTypeTranslation(String loanSimulatorPersoTypeTranslation) {
        this.loanSimulatorPersoTypeTranslation = loanSimulatorPersoTypeTranslation;
    }
}
