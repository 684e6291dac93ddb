/*
 * Holds the dashboard account screen state in one eagerly created shared instance: the account
 * list, the selected family index and a display state. Every caller of getInstance reads and
 * writes the same fields, so a value set in one place is seen everywhere until it is overwritten.
 */
package lu.cyvanex.spm.data.models.dashboard;

import java.util.List;

import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount;

public final class SPMAccountFragmentModel {

    private static final SPMAccountFragmentModel INSTANCE = new SPMAccountFragmentModel();
    public static final int DONUT_INT = 1;
    public static final int EXPAND_INT = 2;
    public static final int COLLAPSE_INT = 3;

    /**
     * Each state carries a fixed int code from 1 to 3, taken from the public constants so that the
     * int form and the enum stay in step.
     */
    public enum FragmentState {
        DONUT(DONUT_INT),
        EXPAND(EXPAND_INT),
        COLLAPSE(COLLAPSE_INT);
        private final int value;

        private FragmentState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Null until setAccountList is called; the list reference passed in is stored as it is.
     */
    private List<SPMAccount> accountList;
    /**
     * Starts at 0 and is never checked against the size of accountList.
     */
    private int currentFamilyIndexSelected = 0;

    private SPMAccountFragmentModel() {
        // Intentional
    }

    public static SPMAccountFragmentModel getInstance() {
        return INSTANCE;
    }


    public List<SPMAccount> getAccountList() {
        return accountList;
    }

    public void setAccountList(List<SPMAccount> accountList) {
        this.accountList = accountList;
    }

    private FragmentState currentState = FragmentState.DONUT;

    public FragmentState getCurrentState() {
        return currentState;
    }

    public void setCurrentState(FragmentState currentState) {
        this.currentState = currentState;
    }

    public int getCurrentFamilyIndexSelected() {
        return currentFamilyIndexSelected;
    }

    public void setCurrentFamilyIndexSelected(int currentFamilyIndexSelected) {
        this.currentFamilyIndexSelected = currentFamilyIndexSelected;
    }
}
