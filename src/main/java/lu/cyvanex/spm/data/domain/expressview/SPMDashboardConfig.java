/*
 * A user's express view configuration as Jackson reads and writes it, with unknown properties
 * skipped. The static copy method builds the body to save: it rebuilds the tree of preferences and
 * items so that the movement lists filled in for display never go back to the server.
 */
package lu.cyvanex.spm.data.domain.expressview;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * Express view (dashboard) configuration of a user, read from and saved to
 * dashboard/dashboardConfigEx: whether the express view is activated, the primary contract it
 * shows, and per primary contract the accounts and cards chosen.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMDashboardConfig {

    private String userId;
    /**
     * Primitive, so a config without the flag reads as not activated.
     */
    private boolean activated;
    private String selectedPrimaryContractReference;
    private List<SPMDashBoardPreferences> dashboardPreferencesForPrimCtr;

    public SPMDashboardConfig() {
    }

    /**
     * Copy of the config for saving: the movements filled in for display (asset history and card
     * movements) are left out of every item. The given config is not changed.
     */
    public static SPMDashboardConfig getDashboardWithoutAssetHistoryAndWithoutCardMovementList(SPMDashboardConfig config) {
        // A new object always comes back, never null: for null input it is an empty config that is
        // not activated and has every other field null.
        SPMDashboardConfig copy = new SPMDashboardConfig();
        if (config == null) {
            return copy;
        }
        copy.userId = config.userId;
        copy.activated = config.activated;
        copy.selectedPrimaryContractReference = config.selectedPrimaryContractReference;
        // A null list stays null in the copy rather than becoming empty.
        if (config.dashboardPreferencesForPrimCtr != null) {
            copy.dashboardPreferencesForPrimCtr = new ArrayList<>();
            for (SPMDashBoardPreferences prefs : config.dashboardPreferencesForPrimCtr) {
                // Null entries are dropped, so the copy can be shorter: three entries with a null
                // in the middle give a list of two.
                if (prefs == null) {
                    continue;
                }
                SPMDashBoardPreferences prefsCopy = new SPMDashBoardPreferences();
                prefsCopy.setPrimaryContractReference(prefs.getPrimaryContractReference());
                prefsCopy.setViewAccounts(withoutMovements(prefs.getViewAccounts()));
                prefsCopy.setCreditCards(withoutMovements(prefs.getCreditCards()));
                copy.dashboardPreferencesForPrimCtr.add(prefsCopy);
            }
        }
        return copy;
    }

    /**
     * Applies the same rules one level down: a null list gives null, null items are skipped, and
     * each item is rebuilt from its six saved fields, so assetHistoryList and
     * creditCardMovementList stay null. A field added to SPMDashboardConfigItem but not copied
     * here is lost on save.
     */
    private static List<SPMDashboardConfigItem> withoutMovements(List<SPMDashboardConfigItem> items) {
        if (items == null) {
            return null;
        }
        List<SPMDashboardConfigItem> copies = new ArrayList<>();
        for (SPMDashboardConfigItem item : items) {
            if (item == null) {
                continue;
            }
            SPMDashboardConfigItem itemCopy = new SPMDashboardConfigItem();
            itemCopy.setAccountReference(item.getAccountReference());
            itemCopy.setTypeAccount(item.getTypeAccount());
            itemCopy.setPosition(item.getPosition());
            itemCopy.setActivated(item.isActivated());
            itemCopy.setIcon(item.getIcon());
            // Shared by reference, not copied: the copy and the original item point at the same
            // SPMDashboardAccountData.
            itemCopy.setLinkedAccount(item.getLinkedAccount());
            copies.add(itemCopy);
        }
        return copies;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    public String getSelectedPrimaryContractReference() {
        return selectedPrimaryContractReference;
    }

    public void setSelectedPrimaryContractReference(String selectedPrimaryContractReference) {
        this.selectedPrimaryContractReference = selectedPrimaryContractReference;
    }

    public List<SPMDashBoardPreferences> getDashboardPreferencesForPrimCtr() {
        return dashboardPreferencesForPrimCtr;
    }

    public void setDashboardPreferencesForPrimCtr(List<SPMDashBoardPreferences> dashboardPreferencesForPrimCtr) {
        this.dashboardPreferencesForPrimCtr = dashboardPreferencesForPrimCtr;
    }
}
