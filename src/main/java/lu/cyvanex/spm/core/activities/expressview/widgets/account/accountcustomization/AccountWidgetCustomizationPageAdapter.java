/*
 * Supplies one AccountWidgetCustomizationCard per account to a ViewPager through the host
 * fragment's child fragment manager. It keeps its own copy of the account list and rebuilds every
 * card when a different list arrives. Every card receives the same modified-accounts map.
 */
package lu.cyvanex.spm.core.activities.expressview.widgets.account.accountcustomization;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import lu.cyvanex.spm.data.domain.expressview.SPMDashboardConfigItem;

public class AccountWidgetCustomizationPageAdapter extends FragmentStatePagerAdapter {

    private ArrayList<SPMDashboardConfigItem> xpvAccounts;
    private HashMap<String, XPVAccountActivated> dashboardXpvAccountsModified;
    private ArrayList<AccountWidgetCustomizationCard> accountWidgetCustomizationCards ;

    public AccountWidgetCustomizationPageAdapter(Fragment fr, ArrayList<SPMDashboardConfigItem> xpvAccounts, HashMap<String, XPVAccountActivated> dashboardXpvAccountsModified) {
        super(fr.getChildFragmentManager());
        this.xpvAccounts = new ArrayList<>();
        this.accountWidgetCustomizationCards = new ArrayList<>();
        // The map is set before refreshAccounts so the cards created there receive it.
        this.setDashboardXpvAccountsModified(dashboardXpvAccountsModified);
        this.refreshAccounts(xpvAccounts);
    }


    @Override
    public Fragment getItem(int position) {
        return position < 0 || position >= accountWidgetCustomizationCards.size() ? null : accountWidgetCustomizationCards.get(position);
    }

    @Override
    public int getCount() {
        return accountWidgetCustomizationCards.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager drop and recreate every page on notifyDataSetChanged,
        // so rebuilt cards replace the old ones.
        return POSITION_NONE;
    }

    /**
     * The incoming list must be non-null. Comparison uses ArrayList.equals, which checks elements
     * in order, so passing an equal list keeps the existing cards and their state. A different
     * list clears and rebuilds both lists and then notifies the pager.
     */
    public void refreshAccounts(ArrayList<SPMDashboardConfigItem> xpvAccounts) {
        if (!xpvAccounts.equals(this.xpvAccounts)) {
            this.xpvAccounts.clear();
            this.accountWidgetCustomizationCards.clear();
            for (int i = 0; i < xpvAccounts.size(); i++) {
                this.xpvAccounts.add(xpvAccounts.get(i));
                this.accountWidgetCustomizationCards.add(new AccountWidgetCustomizationCard());
                AccountWidgetCustomizationCard card = this.accountWidgetCustomizationCards.get(i);
                card.setAccount(this.xpvAccounts.get(i));
                card.setDashboardXpvAccountsModified(this.getDashboardXpvAccountsModified());
            }
            notifyDataSetChanged();
        }
    }

    public HashMap<String, XPVAccountActivated> getDashboardXpvAccountsModified() {
        return dashboardXpvAccountsModified;
    }

    public void setDashboardXpvAccountsModified(HashMap<String, XPVAccountActivated> dashboardXpvAccountsModified) {
        this.dashboardXpvAccountsModified = dashboardXpvAccountsModified;
    }
}
