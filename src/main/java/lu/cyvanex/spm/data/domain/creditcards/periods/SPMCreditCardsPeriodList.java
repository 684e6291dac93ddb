/*
 * Wrapper filled from the creditCardPeriodList property; unknown properties are skipped.
 */
package lu.cyvanex.spm.data.domain.creditcards.periods;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Answer of creditCards/periods/list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMCreditCardsPeriodList {

    /**
     * Null, not empty, when the answer lacks the property, so check it before iterating; the
     * periods keep server order.
     */
    private List<SPMCreditCardsPeriod> creditCardPeriodList;

    public List<SPMCreditCardsPeriod> getCreditCardPeriodList() {
        return creditCardPeriodList;
    }

    public void setCreditCardPeriodList(List<SPMCreditCardsPeriod> creditCardPeriodList) {
        this.creditCardPeriodList = creditCardPeriodList;
    }
}
