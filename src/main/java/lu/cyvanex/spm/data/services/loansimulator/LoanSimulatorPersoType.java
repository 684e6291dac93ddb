package lu.cyvanex.spm.data.services.loansimulator;

/**
 * This enum defines type of usage for perso loan simulator.
 */
public enum LoanSimulatorPersoType {

    REALESTATE(0),
    CAR(1),
    DECO(2),
    FAMILY(3),
    OTHER(4);

    /**
     * Codes 0 to 4 follow declaration order, so value equals ordinal() for every constant.
     */
    private Integer value;

    LoanSimulatorPersoType(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return this.value;
    }

}
