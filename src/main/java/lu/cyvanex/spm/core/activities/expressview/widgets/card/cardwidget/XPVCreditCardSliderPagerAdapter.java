/*
 * Serves credit-card slider fragments to a ViewPager, built in one of two ways. refreshAccounts
 * builds one card per account, with a logo resolved from the account type. refreshXpvAccounts
 * builds one card per activated dashboard config item, passing in the current xpvContext. Each
 * constructor sets up the data for only its own refresh method, so an adapter must be refreshed
 * through the method that matches how it was built. Every rebuild ends with notifyDataSetChanged,
 * and POSITION_NONE makes the pager recreate its pages.
 */
package lu.cyvanex.spm.core.activities.expressview.widgets.card.cardwidget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import lu.cyvanex.spm.core.activities.expressview.ExpressViewActivityImpl;
import lu.cyvanex.spm.core.utils.UI.pictures.SPMPictures;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount;
import lu.cyvanex.spm.data.domain.expressview.SPMDashboardConfigItem;

/**
 * Custom adapter implements PagerAdapter
 */
public class XPVCreditCardSliderPagerAdapter extends FragmentStatePagerAdapter {

    private SPMFragment context;

    private ArrayList<SPMAccount> accounts;
    private ArrayList<XPVCreditCardSliderWidgetCard> creditCardSliderWidgetCards;
    private ArrayList<SPMDashboardConfigItem> xpvCreditCardList;


    /**
     * Passed to each card built by refreshXpvAccounts; it must be set before that call for new
     * cards to receive it.
     */
    ExpressViewActivityImpl.SPMActionBarStatus xpvContext;

    public void setXpvContext(ExpressViewActivityImpl.SPMActionBarStatus xpvContext) {
        this.xpvContext = xpvContext;
    }

    /**
     * Constructor
     */
    public XPVCreditCardSliderPagerAdapter(final SPMFragment context, final ArrayList<SPMAccount> accounts, final boolean isSliding) {
        super(context.getChildFragmentManager());
        this.context = context;
        // Only this constructor creates accounts, so refreshAccounts works only on adapters built
        // here. xpvCreditCardList stays null.
        this.accounts = new ArrayList<>();
        creditCardSliderWidgetCards = new ArrayList<>();
        refreshAccounts(accounts);
    }

    public XPVCreditCardSliderPagerAdapter(final SPMFragment context, final ArrayList<SPMDashboardConfigItem> xpvCreditCardList) {
        super(context.getChildFragmentManager());
        this.context = context;
        // The caller's list is stored and then compared with itself, so this first refresh
        // rebuilds only because the card list is still empty. Cards built here get a null
        // xpvContext.
        this.xpvCreditCardList = xpvCreditCardList;
        creditCardSliderWidgetCards = new ArrayList<>();
        refreshXpvAccounts(xpvCreditCardList);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns null for any position outside the card list.
        if (position >= 0 && position < creditCardSliderWidgetCards.size())
            return creditCardSliderWidgetCards.get(position);
        return null;
    }

    /**
     * Return the number of views available.
     */
    @Override
    public int getCount() {
        return creditCardSliderWidgetCards.size();
    }

    @Override
    public int getItemPosition(final Object object) {
        // Forces the pager to drop existing pages on each notifyDataSetChanged so that the rebuilt
        // cards appear.
        return POSITION_NONE;
    }

    public void refreshAccounts(final ArrayList<SPMAccount> newAccounts) {
        if (!newAccounts.equals(accounts)) {
            accounts.clear();
            creditCardSliderWidgetCards.clear();
            for (int i = 0; i < newAccounts.size(); ++i) {
                accounts.add(newAccounts.get(i));

                // The logo resource id is looked up from the account's type.
                final int creditCardLogoId = SPMPictures.getCreditCardPicturesIntFromIconName(newAccounts.get(i).getType());

                creditCardSliderWidgetCards.add(XPVCreditCardSliderWidgetCard.newInstance(creditCardLogoId));
                creditCardSliderWidgetCards.get(i).setAccount(accounts.get(i));
            }
            notifyDataSetChanged();
        }
    }

    public void refreshXpvAccounts(final ArrayList<SPMDashboardConfigItem> xpvCreditCardList) {
        // Rebuilds when the list differs or when no cards exist. A list whose items are all
        // deactivated gives zero cards, so every call rebuilds again.
        if(!this.xpvCreditCardList.equals(xpvCreditCardList) || (creditCardSliderWidgetCards != null && creditCardSliderWidgetCards.size()==0)) {
            // The caller's reference is kept, not copied, so in-place changes to that same list
            // compare as equal and are missed unless the card list is empty.
            this.xpvCreditCardList = xpvCreditCardList;
            creditCardSliderWidgetCards.clear();
            for (SPMDashboardConfigItem xpvCreditCard : xpvCreditCardList) {
                // Deactivated items get no page, so a page index need not match the item's index
                // in the list.
                if (xpvCreditCard.isActivated()){
                    XPVCreditCardSliderWidgetCard card = new XPVCreditCardSliderWidgetCard();
                    card.setXpvCreditCard(xpvCreditCard);
                    card.setXpvContext(xpvContext);
                    creditCardSliderWidgetCards.add(card);
                }
            }
            notifyDataSetChanged();
        }
    }

}
