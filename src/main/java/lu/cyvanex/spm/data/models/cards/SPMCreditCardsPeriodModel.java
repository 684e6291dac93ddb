/*
 * Holds a list of credit card periods and one selected period. The two are set separately, so
 * nothing here ensures that the selection belongs to the list or updates it when the list changes.
 */
package lu.cyvanex.spm.data.models.cards;

import java.util.List;

import lu.cyvanex.spm.data.domain.creditcards.periods.SPMCreditCardsPeriod;

public class SPMCreditCardsPeriodModel {

    private List<SPMCreditCardsPeriod> creditCardsPeriod;
    private SPMCreditCardsPeriod selectedCreditCardsPeriod;

    public List<SPMCreditCardsPeriod> getCreditCardsPeriod() {
        return creditCardsPeriod;
    }

    public void setCreditCardsPeriod(List<SPMCreditCardsPeriod> creditCardsPeriod) {
        this.creditCardsPeriod = creditCardsPeriod;
    }

    public SPMCreditCardsPeriod getSelectedCreditCardsPeriod() {
        return selectedCreditCardsPeriod;
    }

    public void setSelectedCreditCardsPeriod(SPMCreditCardsPeriod selectedCreditCardsPeriod) {
        this.selectedCreditCardsPeriod = selectedCreditCardsPeriod;
    }
}
