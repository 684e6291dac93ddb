package lu.cyvanex.spm.data.services.loansimulator;

/**
 * This enum defines type of loan for loan simulator.
 */
public enum LoanSimulatorType {

    PRET_PERSO("perso"),
    PRET_IMMO("hypo");

    private final String text;

    LoanSimulatorType(final String text) {
        this.text = text;
    }

    /**
     * Returns the short code rather than the constant name; for example, PRET_IMMO gives "hypo".
     */
    @Override
    public String toString() {
        return text;
    }

}
