/*
 * Supplies the slider's ViewPager with one card fragment per activated account. The cards live in
 * accountSliderWidgetCards: refreshXpvAccounts rebuilds that list, reusing earlier cards slot by
 * slot, and getCount and getItem read from it. getItemPosition always returns POSITION_NONE, so
 * after each notifyDataSetChanged the pager treats every page as changed and fetches it again.
 */
package lu.cyvanex.spm.core.activities.expressview.widgets.account.accountwidget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import lu.cyvanex.spm.core.activities.expressview.ExpressViewActivityImpl;
import lu.cyvanex.spm.data.domain.expressview.SPMDashboardConfigItem;

/**
 * The Class XPVAccountWidgetSliderPageAdapter.
 */
public class XPVAccountWidgetSliderPageAdapter extends FragmentStatePagerAdapter {

    /**
     * The list applied by the last rebuild, compared against the next one in refreshXpvAccounts.
     */
    private ArrayList<SPMDashboardConfigItem> xpvAccountList;
    private ArrayList<XPVAccountSliderWidgetCard> accountSliderWidgetCards;
    /**
     * Handed to cards only during a rebuild, so a later change affects only cards built or reused
     * by the next refresh.
     */
    ExpressViewActivityImpl.SPMActionBarStatus xpvContext;

    public void setXpvContext(final ExpressViewActivityImpl.SPMActionBarStatus xpvContext) {
        this.xpvContext = xpvContext;
    }

    /**
     * Instantiates a new account widget slider page adapter.
     *
     * @param fragment                 the fragment
     * @param accountDataList          the account data list
     */
    public XPVAccountWidgetSliderPageAdapter(final Fragment fragment, final ArrayList<SPMDashboardConfigItem> accountDataList) {
        super(fragment.getChildFragmentManager());
        this.xpvAccountList = accountDataList;
        this.accountSliderWidgetCards = new ArrayList<>();
        // The card list is empty here, so this refresh always rebuilds, and with an empty account
        // list it builds no cards.
        this.refreshXpvAccounts(this.xpvAccountList);
    }

    @Override
    public Fragment getItem(final int position) {

        // A position outside the card list yields null.
        if ((position >= 0) && (position < accountSliderWidgetCards.size())) {
            return accountSliderWidgetCards.get(position);
        } else {
            return null;
        }
    }

    @Override
    public int getCount() {
        return accountSliderWidgetCards.size();
    }

    /**
     * Trigger page adapter refresh when the list of accounts is modified.
     *
     * @param newXpvAccountList the new account data list
     */
    public void refreshXpvAccounts(ArrayList<SPMDashboardConfigItem> newXpvAccountList) {
        // Rebuilds when the list differs or no cards exist, so an empty or all-inactive list
        // rebuilds on every call. Example: with old cards [A, B] and accounts [X active, Y
        // inactive, Z active], slot 0 reuses A for X and slot 1 reuses B for Z.
        if (!this.xpvAccountList.equals(newXpvAccountList) || (accountSliderWidgetCards != null && accountSliderWidgetCards.size() == 0)) {
            this.xpvAccountList = newXpvAccountList;
            // The copy is taken before clearing, so that old cards can be reused by slot index.
            final ArrayList<XPVAccountSliderWidgetCard> previousCards = new ArrayList<>(accountSliderWidgetCards);
            accountSliderWidgetCards.clear();
            for (int i = 0; i < newXpvAccountList.size(); i++) {
                final SPMDashboardConfigItem xpvAccount = newXpvAccountList.get(i);
                if (xpvAccount.isActivated()) {
                    XPVAccountSliderWidgetCard card;
                    final int page = accountSliderWidgetCards.size();
                    if (page < previousCards.size()) {
                        card = previousCards.get(page);
                    } else {
                        card = XPVAccountSliderWidgetCard.newInstance();
                    }
                    // If a reused card is already added, setXpvAccount redraws its view at once.
                    card.setXpvAccount(xpvAccount);
                    card.setXpvContext(xpvContext);
                    accountSliderWidgetCards.add(card);
                }
            }
            notifyDataSetChanged();

        }
    }

    @Override
    public int getItemPosition(final Object object) {
        // Every page is reported as changed, so the pager recreates all of them and reused cards
        // show their new account.
        return POSITION_NONE;
    }

}
