package lu.cyvanex.spm.data.models.contracts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount;
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMFamily;
import lu.cyvanex.spm.data.domain.contracts.assetshistory.SPMAssetHistory;
import lu.cyvanex.spm.data.domain.creditcards.movements.SPMCreditCardsMvt;
import lu.cyvanex.spm.data.domain.creditcards.periods.SPMCreditCardsPeriod;
import lu.cyvanex.spm.data.models.cards.SPMCreditCardsMvtModel;
import lu.cyvanex.spm.data.models.contracts.assets.AssetHistoryModel;

/**
 * Holds the client's families, the current account and card period, and per-account caches of
 * asset history and card movements.
 */
public class SPMFamilyModel
{
    private List<SPMFamily>                      families;
    private SPMAccount                           selectedAccount;
    private SPMCreditCardsPeriod                 selectedPeriod;
    private Map<String, AssetHistoryModel>        assetsHistoryList          = new HashMap<>();
    // keyed by account reference followed by the selected period
    Map<String, SPMCreditCardsMvtModel> creditCardsMvtList         = new HashMap<>();

    public List<SPMFamily> getFamilies() {
        return families;
    }

    public void setFamilies(List<SPMFamily> families) {
        this.families = families;
    }

    public SPMAccount getSelectedAccount() {
        return selectedAccount;
    }

    public void setSelectedAccount(final SPMAccount selectedAccount) {
        this.selectedAccount = selectedAccount;
    }

    public SPMCreditCardsPeriod getSelectedPeriod() {
        return selectedPeriod;
    }

    public void setSelectedPeriod(SPMCreditCardsPeriod selectedPeriod) {
        this.selectedPeriod = selectedPeriod;
    }

    /**
     * This method read from List for object
     * 
     * @param account
     * @return creditCardsMvt: <code>SPMCreditCardsMvtModel</code> for the account and the selected period
     */
    public SPMCreditCardsMvtModel getCreditCardsMvt(SPMAccount account) {
        // Scans the keys for the account's reference followed by the current selectedPeriod.
        // Returns null if nothing matches, so entries added under another period are not found.
        Iterator<String> iterator = creditCardsMvtList.keySet().iterator();

        while ( iterator.hasNext() ) {
            String key = iterator.next();
            // String concatenation uses the period's toString, or "null" when no period is set.
            // For example, reference "A1" with a period printing "P" gives key "A1P".
            if ( key.equals(account.getReference() + selectedPeriod) ) {
                return creditCardsMvtList.get(key);
            }
        }
        return null;
    }

    /**
     * This method read from List for object
     * 
     * @param account
     * @return assetHistoryList: <code>AssetHistoryModel</code>
     */
    public AssetHistoryModel getAssetHistory(SPMAccount account) {
        // Keyed by account reference only, so the selected period plays no part here. Returns null
        // if the account has no history.
        Iterator<String> iterator = assetsHistoryList.keySet().iterator();

        while ( iterator.hasNext() ) {
            String key = iterator.next();
            if ( key.equals(account.getReference()) ) {
                return assetsHistoryList.get(key);
            }
        }
        return null;
    }

    /**
     * This method is used to add an Asset History to the list
     * 
     * @param assetHistory
     * @param account
     */
    public void addAssetHistory(ArrayList<SPMAssetHistory> assetHistory, SPMAccount account) {
        AssetHistoryModel model = new AssetHistoryModel();
        model.setAssetHistoryList(assetHistory);
        // A second call for the same reference replaces the earlier model.
        assetsHistoryList.put(account.getReference(), model);
    }

    /**
     * This method is used to add an Credit Cards History to the list
     * 
     * @param creditCardsMvt
     * @param account
     */
    public void addCreditCardsMvt(List<SPMCreditCardsMvt> creditCardsMvt, SPMAccount account) {
        SPMCreditCardsMvtModel model = new SPMCreditCardsMvtModel();
        model.setCreditCardsMvtList(creditCardsMvt);
        // The key takes the period selected at this moment, so set the period before adding.
        // Changing it afterwards hides this entry from getCreditCardsMvt.
        creditCardsMvtList.put(account.getReference() + selectedPeriod, model);
    }
}
