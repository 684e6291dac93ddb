/*
 * Wrapper filled from the creditCardMovementList property; the list is null, not empty, when the
 * property is absent.
 */
package lu.cyvanex.spm.data.domain.creditcards.movements;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Answer of creditCards/v2/movements/list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMCreditCardsMvtList {

    /**
     * Kept in server order, which matters because the last entry holds the period total.
     */
    private List<SPMCreditCardsMvt> creditCardMovementList;

    public List<SPMCreditCardsMvt> getCreditCardMovementList() {
        return creditCardMovementList;
    }

    public void setCreditCardMovementList(List<SPMCreditCardsMvt> creditCardMovementList) {
        this.creditCardMovementList = creditCardMovementList;
    }
}
