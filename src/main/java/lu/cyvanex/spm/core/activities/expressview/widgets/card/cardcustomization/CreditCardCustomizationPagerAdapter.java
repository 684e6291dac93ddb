/*
 * Builds one customization card fragment for each dashboard config item and hands them to a
 * ViewPager as a FragmentStatePagerAdapter. The constructor stores the shared activation map and
 * then calls refreshAccounts, so every card it builds gets that map. refreshAccounts rebuilds both
 * lists together, keeping them index-aligned: card i always shows item i. It then calls
 * notifyDataSetChanged, and because getItemPosition returns POSITION_NONE, the pager drops its old
 * pages and shows the new cards.
 */
package lu.cyvanex.spm.core.activities.expressview.widgets.card.cardcustomization;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import lu.cyvanex.spm.core.utils.application.activities.SPMActivity;
import lu.cyvanex.spm.data.domain.expressview.SPMDashboardConfigItem;

/**
 * Custom adapter implements PagerAdapter
 */
public class CreditCardCustomizationPagerAdapter extends FragmentStatePagerAdapter {

    private SPMActivity context;

    /**
     * Holds the adapter's own copy of the items, filled element by element in refreshAccounts, so
     * later changes to the caller's list are seen as a difference on the next refresh.
     */
    private ArrayList<SPMDashboardConfigItem> xpvAccounts;
    private ArrayList<CreditCardWidgetCustomizationCard> creditCardWidgetCustomizationCards;
    /** Map that associates an xpvCreditCard's id with its activated/deactivated configuration.
     * It is handed to every customization card. **/
    @Nullable private HashMap<String,Boolean> dashboardXpvCreditCardsModified;

    /**
     * Constructor
     */
    public CreditCardCustomizationPagerAdapter(@NonNull final SPMActivity context, @NonNull final ArrayList<SPMDashboardConfigItem> accounts, @Nullable final HashMap<String,Boolean> dashboardXpvCreditCardsModified) {
        super(context.getSupportFragmentManager());
        this.context = context;
        xpvAccounts = new ArrayList<>();
        creditCardWidgetCustomizationCards = new ArrayList<>();
        // The map is set before refreshAccounts runs; reversing these two calls would give the
        // cards built here a null map.
        setDashboardXpvCreditCardsModified(dashboardXpvCreditCardsModified);
        refreshAccounts(accounts);
    }

    /**
     * Return the card at the given position, or null when out of range
     */
    @Override
    public Fragment getItem(int position) {
        if (position >= 0 && position < creditCardWidgetCustomizationCards.size())
            return creditCardWidgetCustomizationCards.get(position);
        return null;
    }

    /**
     * Return the number of cards
     */
    @Override
    public int getCount() {
        return creditCardWidgetCustomizationCards.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every current page as removed when
        // notifyDataSetChanged is called, so the newly created card instances replace the old
        // ones.
        return POSITION_NONE;
    }

    public void refreshAccounts(final ArrayList<SPMDashboardConfigItem> accounts) {
        // accounts must be non-null. ArrayList.equals compares elements in order, so passing the
        // same items in the same order rebuilds nothing and sends no notification.
        if (!accounts.equals(xpvAccounts)) {
            xpvAccounts.clear();
            creditCardWidgetCustomizationCards.clear();
            for (int i = 0; i < accounts.size(); ++i) {
                xpvAccounts.add(accounts.get(i));
                creditCardWidgetCustomizationCards.add(new CreditCardWidgetCustomizationCard());
                final CreditCardWidgetCustomizationCard card = creditCardWidgetCustomizationCards.get(i);
                card.setXPVAccount(xpvAccounts.get(i));
                // Each card receives the map held at this moment; calling
                // setDashboardXpvCreditCardsModified later reaches only cards built by a later
                // refresh.
                card.setDashboardXpvCreditCardsModified(getDashboardXpvCreditCardsModified());
            }
            notifyDataSetChanged();
        }
    }

    @Nullable public HashMap<String, Boolean> getDashboardXpvCreditCardsModified() {
        return dashboardXpvCreditCardsModified;
    }

    public void setDashboardXpvCreditCardsModified(@Nullable HashMap<String, Boolean> dashboardXpvCreditCardsModified) {
        this.dashboardXpvCreditCardsModified = dashboardXpvCreditCardsModified;
    }
}
