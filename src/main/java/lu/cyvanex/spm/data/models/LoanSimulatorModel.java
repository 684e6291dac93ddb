/*
 * Keeps the loan simulator limits, rates and legal texts copied from a server response, and
 * converts between seek bar positions and real amount or duration values. Each slider has a
 * minimum, a maximum, a step and a default. A position is the number of whole steps above the
 * minimum, so value = min + position × step and position = (value − min) / step, using integer
 * division. setLoanSimulatorResponse or the step setters must run before any conversion, because a
 * zero step makes the division throw ArithmeticException.
 */
package lu.cyvanex.spm.data.models;

import lu.cyvanex.spm.data.domain.loansimulator.LoanSimulatorResponse;
import lu.cyvanex.spm.data.utils.Utilities;

public class LoanSimulatorModel {
    public static final String DURATION_TYPE_MONTH = "month";
    private int amountMin;
    private int amountMax;
    private int amountStep;
    private int amountDefault;
    private String legal;
    private float taeg;
    private float bestRate;
    private float rateDefault;
    private float greenMobilityRate;
    private int durationMin;
    private int durationMax;
    private int durationStep;
    private String durationType;
    private int durationDefault;
    private String numericalPersoExample;
    private String legalDisclaimer;
    /**
     * This boxed flag starts false and is not touched by setLoanSimulatorResponse. Only
     * setLoanGreen changes it, and it is passed on when the legal text is formatted.
     */
    private Boolean isLoanGreen = false;

    /**
     * Copies every field from the response except isLoanGreen, which keeps its current value.
     */
    public void setLoanSimulatorResponse(LoanSimulatorResponse loanSimulatorResponse) {
        this.amountMin = loanSimulatorResponse.getAmountMin();
        this.amountMax = loanSimulatorResponse.getAmountMax();
        this.amountStep = loanSimulatorResponse.getAmountStep();
        this.amountDefault = loanSimulatorResponse.getAmountDefault();
        this.legal = loanSimulatorResponse.getLegal();
        this.taeg = loanSimulatorResponse.getTaeg();
        this.rateDefault = loanSimulatorResponse.getRateDefault();
        // The response gives this rate as a boxed value. When it is null, the previous rate is
        // kept (0 on a new model) instead of unboxing null.
        if (loanSimulatorResponse.getGreenMobilityRate() != null) {
            this.greenMobilityRate = loanSimulatorResponse.getGreenMobilityRate();
        }
        this.bestRate = loanSimulatorResponse.getBestRate();
        this.durationMin = loanSimulatorResponse.getDurationMin();
        this.durationMax = loanSimulatorResponse.getDurationMax();
        this.durationStep = loanSimulatorResponse.getDurationStep();
        this.durationType = loanSimulatorResponse.getDurationType();
        this.durationDefault = loanSimulatorResponse.getDurationDefault();
        this.numericalPersoExample = loanSimulatorResponse.getNumericalPersoExample();
        this.legalDisclaimer = loanSimulatorResponse.getLegalDisclaimer();

    }

    /**
     * Gives the highest seek bar position. With amountMin 1000, amountMax 50000 and amountStep
     * 500, this is 49000 / 500 = 98. A range that is not a multiple of the step is cut down to the
     * last whole step.
     */
    public int getAmoutSeekBarMax() {
        return (this.getAmountMax() - getAmountMin()) / amountStep;
    }

    /**
     * Gives the starting position for the default amount. A default of 10000, with the numbers
     * above, gives 9000 / 500 = 18.
     */
    public int getAmoutSeekBarProgress() {
        return (this.getAmountDefault() - getAmountMin()) / amountStep;
    }

    /**
     * @param progress
     * @return calculate value from progress step
     */
    public int getAmountValueForProgress(int progress) {
        // Inverts getProgressForAmount for whole steps: position 18 gives 1000 + 18 × 500 = 10000.
        return getAmountMin() + (progress * getAmountStep());
    }

    /**
     * @param amountText
     * @return calculate progres for amount, -1 if the text is not a number
     */
    public int getProgressForAmountValue(String amountText) {
        int amount;
        try {
            // Null, empty, spaced or decimal text throws NumberFormatException, and the method
            // then returns -1. An amount below the minimum can also give -1 (400 gives -600 / 500
            // = -1), so the value alone does not show that the text was bad.
            amount = Integer.parseInt(amountText);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return -1;
        }

        return getProgressForAmount(amount);
    }

    public int getProgressForAmount(int amount) {
        // Integer division truncates toward zero: 10250 gives 9250 / 500 = 18, and 750 gives -250
        // / 500 = 0. The result is not clamped to the seek bar range.
        return (amount - getAmountMin()) / amountStep;
    }

    /**
     * Uses the same step arithmetic for durations: durationMin 12, durationMax 84 and durationStep
     * 6 give 72 / 6 = 12.
     */
    public int getMonthSeekBarMax() {
        return (this.getDurationMax()- getDurationMin()) / durationStep;
    }

    public int getMonthSeekBarProgress() {
        return (this.getDurationDefault()- getDurationMin()) / durationStep;
    }


    /**
     * @param progress for seekbar month
     * @return the duration value for the progress step
     */
    public int getMonthValueForProgress(int progress) {
            // Position 4, with the numbers above, gives 12 + 4 × 6 = 36.
            return getDurationMin() + (progress * getDurationStep());
    }



    /**
     * @param monthText
     * @return calculate progres for month Value, -1 if the text is not a number
     */
    public int getProgressForMonthValue(String monthText) {
        int month;
        try {
            month = Integer.parseInt(monthText);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return -1;
        }

        return getProgressForMonth(month);
    }

    public int getProgressForMonth(int month) {
        // Truncates like getProgressForAmount, and throws ArithmeticException while durationStep
        // is 0.
        return (month - getDurationMin()) / durationStep;
    }

    public int getAmountMin() {
        return amountMin;
    }

    public void setAmountMin(int amountMin) {
        this.amountMin = amountMin;
    }

    public int getAmountMax() {
        return amountMax;
    }

    public void setAmountMax(int amountMax) {
        this.amountMax = amountMax;
    }

    public int getAmountStep() {
        return amountStep;
    }

    public void setAmountStep(int amountStep) {
        this.amountStep = amountStep;
    }

    public int getAmountDefault() {
        return amountDefault;
    }

    public void setAmountDefault(int amountDefault) {
        this.amountDefault = amountDefault;
    }

    public String getLegal() {
        return legal;
    }

    public void setLegal(String legal) {
        this.legal = legal;
    }

    public float getTaeg() {
        return taeg;
    }

    public void setTaeg(float taeg) {
        this.taeg = taeg;
    }

    public float getBestRate() {
        return bestRate;
    }

    public void setBestRate(float bestRate) {
        this.bestRate = bestRate;
    }

    public int getDurationMin() {
        return durationMin;
    }

    public void setDurationMin(int durationMin) {
        this.durationMin = durationMin;
    }

    public int getDurationMax() {
        return durationMax;
    }

    public void setDurationMax(int durationMax) {
        this.durationMax = durationMax;
    }

    public int getDurationStep() {
        return durationStep;
    }

    public void setDurationStep(int durationStep) {
        this.durationStep = durationStep;
    }

    public String getDurationType() {
        return durationType;
    }

    public void setDurationType(String durationType) {
        this.durationType = durationType;
    }

    public int getDurationDefault() {
        return durationDefault;
    }

    public void setDurationDefault(int durationDefault) {
        this.durationDefault = durationDefault;
    }

    public float getRateDefault() {
        return rateDefault;
    }

    public void setRateDefault(float rateDefault) {
        this.rateDefault = rateDefault;
    }

    public String getNumericalPersoExample() {
        return numericalPersoExample;
    }

    /**
     * Sets numericalPersoExample, which getNumericalPersoExample returns.
     */
    public void setExample(String example) {
        this.numericalPersoExample = example;
    }

    public String getLegalDisclaimer() {
        return legalDisclaimer;
    }

    public void setLegalDisclaimer(String legalDisclaimer) {
        this.legalDisclaimer = legalDisclaimer;
    }

    public Boolean getLoanGreen() {
        return isLoanGreen;
    }

    public void setLoanGreen(Boolean loanGreen) {
        isLoanGreen = loanGreen;
    }

    public float getGreenMobilityRate() {
        return greenMobilityRate;
    }

    public void setGreenMobilityRate(float greenMobilityRate) {
        this.greenMobilityRate = greenMobilityRate;
    }

    /**
     * Formats the legal text for web or mobile display
     *
     * @return the formatted legal text
     */
    public String parseHtlmLegalExampleNumeric(Boolean web) {
        // Passes the legal text, the web flag and the current isLoanGreen value to Utilities, so
        // the output depends on setLoanGreen having been called before.
        return Utilities.INSTANCE.parseHtlmLegalExampleNumeric(legal,web,isLoanGreen);
    }
}
