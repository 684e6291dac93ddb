/*
 * Shows one credit card on a dashboard slider: its reference, formatted online balance, card
 * image, a usage bar animated to balance over maximum usage, and a list of its movements.
 * setXpvCreditCard (and optionally setAccount) should run before the view is created, because
 * onCreateView calls bindView, which fills the list and header from that item once; with no item
 * the list is hidden and the error shown. The inflated layout and its ViewHolder are cached, so a
 * recreated view reuses them without rebinding. Later movement updates arrive through
 * notifyCreditCardsMvtForXpvHasChanged, and the loader and error helpers switch between the
 * loading, error and list states.
 */
package lu.cyvanex.spm.core.activities.expressview.widgets.card.cardwidget;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.activities.expressview.ExpressViewActivityImpl;
import lu.cyvanex.spm.core.utils.UI.color.SPMColor;
import lu.cyvanex.spm.core.utils.UI.pictures.SPMPictures;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount;
import lu.cyvanex.spm.data.domain.expressview.SPMCreditCardDashboardElementData;
import lu.cyvanex.spm.data.domain.expressview.SPMDashboardConfigItem;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter;

public class XPVCreditCardSliderWidgetCard extends SPMFragment {

    private static final String ARG_DEFAULT_ICON = "ARG_DEFAULT_ICON";

    private XPVCreditCardSliderWidgetCard.ViewHolder viewHolder;
    /**
     * Zero means the image is chosen from the card type or icon; a positive value is a drawable
     * resource shown instead.
     */
    private int defaultIcon;
    private SPMDashboardConfigItem xpvCreditCard;
    /**
     * Created once in bindView and kept, so movements already loaded stay in place when the view
     * is rebuilt.
     */
    private CreditCardXPVMovementAdapter xpvCreditcardAdapter;
    ExpressViewActivityImpl.SPMActionBarStatus xpvContext;
    /**
     * Null until the first onCreateView; after that the same inflated tree is returned on every
     * later call.
     */
    private View mainLayout;
    private static final int NUMBER_OF_MOVEMENTS_TO_SHOW = 3;
    /**
     * Set by setAccount or by the first successful lookup in getAssociatedAccount; once non-null,
     * later lookups return it without searching.
     */
    private SPMAccount account;


    public XPVCreditCardSliderWidgetCard() {
    }


    public void setAccount(SPMAccount account) {
        this.account = account;
    }

    public void setXpvContext(ExpressViewActivityImpl.SPMActionBarStatus xpvContext) {
        this.xpvContext = xpvContext;
    }

    /**
     * Keeps the icon in the fragment arguments, which the framework restores when it recreates the
     * fragment, rather than in a field that would be lost.
     */
    public static XPVCreditCardSliderWidgetCard newInstance(int defaultIcon) {
        XPVCreditCardSliderWidgetCard fragment = new XPVCreditCardSliderWidgetCard();
        Bundle args = new Bundle();
        args.putInt(ARG_DEFAULT_ICON, defaultIcon);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.viewHolder = new XPVCreditCardSliderWidgetCard.ViewHolder();
        if (getArguments() != null) {
            // Without arguments defaultIcon stays 0, so the image is picked from the card type.
            defaultIcon = getArguments().getInt(ARG_DEFAULT_ICON);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and binds only once; attachToRoot is false because the fragment manager adds
        // the returned view to the container itself.
        if (null == mainLayout) {
            mainLayout = inflater.inflate(R.layout.xpv_credit_card_slider_widget_card, container, false);
            bindView();
            mainLayout.setTag(this.viewHolder);
        } else {
            // onCreate has just made a fresh, empty holder, so the one holding the bound views is
            // taken back from the cached layout's tag.
            this.viewHolder = (ViewHolder) mainLayout.getTag();
        }
        return mainLayout;
    }

    @Override
    public void onStart() {
        super.onStart();


    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Needs mainLayout to be inflated first; looks up every view into the holder, attaches the
     * movement adapter, then fills the list and the header from the current item.
     */
    public void bindView() {

        this.viewHolder.loadingContainer = mainLayout.findViewById(R.id.xpv_card_slider_widget_card_loadingContainer);

        this.viewHolder.creditcardLabelTextView = mainLayout.findViewById(R.id.xpv_creditcard_slider_widget_card_account_label_textview);
        this.viewHolder.creditcardNumberTextView = mainLayout.findViewById(R.id.xpv_creditcard_slider_widget_card_account_number_textview);
        this.viewHolder.creditcardAmountTextView = mainLayout.findViewById(R.id.xpv_creditcard_slider_widget_card_account_amount_textview);
        this.viewHolder.errorTextView = mainLayout.findViewById(R.id.xpv_creditcard_slider_widget_card_error_textview);

        this.viewHolder.creditcardImageView = mainLayout.findViewById(R.id.xpv_creditcard_slider_widget_card_imageview);
        this.viewHolder.amountProgressBar = mainLayout.findViewById(R.id.xpv_creditcard_slider_widget_card_account_amount_progressbar);
        this.viewHolder.recyclerView = mainLayout.findViewById(R.id.xpv_creditcard_slider_widget_card_listview);
        this.viewHolder.progressbar_layout = mainLayout.findViewById(R.id.progressbar_layout);

        this.viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(mainLayout.getContext()));
        if (xpvCreditcardAdapter == null) {

            xpvCreditcardAdapter = new CreditCardXPVMovementAdapter(getActivity());
        }
        this.viewHolder.recyclerView.setAdapter(xpvCreditcardAdapter);

        this.viewHolder.creditcardLabelTextView.setVisibility(View.INVISIBLE);
        this.viewHolder.creditcardNumberTextView.setVisibility(View.INVISIBLE);

        retrieveCreditCardMovementList();

        refreshView();
    }


    /**
     * A missing item, or a null or empty movement list, hides the list and shows the error text;
     * otherwise the adapter gets the movements and the loader and error are hidden.
     */
    private void retrieveCreditCardMovementList() {
        if (xpvCreditCard != null) {
            List<SPMCreditCardDashboardElementData> xpvCreditCardElements = xpvCreditCard.getCreditCardMovementList();
            if (xpvCreditCardElements != null && !xpvCreditCardElements.isEmpty()) {
                xpvCreditcardAdapter.refreshMovements(xpvCreditCardElements);
                this.viewHolder.recyclerView.setVisibility(View.VISIBLE);
                hideLoaders();
            } else {
                this.viewHolder.recyclerView.setVisibility(View.GONE);
                showError();
            }
        } else {
            this.viewHolder.recyclerView.setVisibility(View.GONE);
            showError();
        }
    }


    private void refreshView() {
        // Returns without doing anything when the view isn't inflated yet or the fragment is
        // detached, since the drawables and resources below need the activity.
        if (mainLayout == null || getActivity() == null) {
            return;
        }
        mainLayout.invalidate();
        this.viewHolder.creditcardLabelTextView.setText("");
        if (xpvCreditCard != null) {
            this.viewHolder.creditcardNumberTextView.setText(xpvCreditCard.getAccountReference());
            // A missing online balance shows "-" instead of a formatted amount.
            if (xpvCreditCard.getLinkedAccount().getMntOnlineBalance() != null) {
                this.viewHolder.creditcardAmountTextView.setText(AmountFormatter.formatAmount(xpvCreditCard.getLinkedAccount().getMntOnlineBalance().getCurrency(), xpvCreditCard.getLinkedAccount().getMntOnlineBalance().getNumber()));
            } else {
                this.viewHolder.creditcardAmountTextView.setText("-");

            }


            // With no default icon, the matching account's type picks the card image, falling back
            // to the item's own icon when no account matches.
            if (this.viewHolder.creditcardImageView != null && defaultIcon == 0) {
                // set the credit card image depending on the card type by using its reference

                SPMAccount CreditCard = getAssociatedAccount(xpvCreditCard.getAccountReference());

                if (CreditCard != null)
                    this.viewHolder.creditcardImageView.setImageDrawable(SPMPictures.getCreditCardDrawableFromIcon(getActivity(), CreditCard.getType()));
                else if (xpvCreditCard.getIcon() != null) {
                    this.viewHolder.creditcardImageView.setImageDrawable(SPMPictures.getCreditCardDrawableFromIcon(getActivity(), xpvCreditCard.getIcon()));
                } else {
                    this.viewHolder.creditcardImageView.setImageDrawable(SPMPictures.getCreditCardDrawableFromIcon(getActivity(), xpvCreditCard.getIcon()));

                }
            } else if (this.viewHolder.creditcardImageView != null && defaultIcon > 0) {
                this.viewHolder.creditcardImageView.setImageDrawable(getResources().getDrawable(defaultIcon));
                // The image view's id is replaced by the drawable's resource id, so a later lookup
                // with the layout's original id won't find it.
                this.viewHolder.creditcardImageView.setId(defaultIcon);
            }

            // Only an explicit true debit flag hides the usage bar; null or false shows and
            // animates it.
            if (xpvCreditCard.getLinkedAccount().getDebit() != null && xpvCreditCard.getLinkedAccount().getDebit()) {
                this.viewHolder.progressbar_layout.setVisibility(View.GONE);
            } else {
                this.viewHolder.progressbar_layout.setVisibility(View.VISIBLE);
                showProgressBar();
            }

        }
    }

    private void showProgressBar() {
        // Each colour is read from the associated account; a -1 main colour makes all three fall
        // back to the visa_classic colours with white text.
        int progressColor = SPMColor.getAccountColor(getActivity(), getAssociatedAccount(xpvCreditCard.getAccountReference()));
        int progressBgColor = SPMColor.getAccountBackgroundColor(getActivity(), getAssociatedAccount(xpvCreditCard.getAccountReference()));
        int progressTextColor = SPMColor.getAccountTextColor(getActivity(), getAssociatedAccount(xpvCreditCard.getAccountReference()));
        if (progressColor == -1) {
            progressColor = SPMColor.hex2Rgb(mainLayout.getContext(), R.color.visa_classic);
            progressBgColor = SPMColor.hex2Rgb(mainLayout.getContext(), R.color.visa_classic_bg);
            progressTextColor = Color.WHITE;
        }
        BigDecimal amountProgress = null;
        BigDecimal creditcardMaxUsageProgress = null;
        if (xpvCreditCard.getLinkedAccount().getMntOnlineBalance() != null)
            amountProgress = xpvCreditCard.getLinkedAccount().getMntOnlineBalance().getNumber();
        if (xpvCreditCard.getLinkedAccount().getMntCardMaxUsage() != null)
            creditcardMaxUsageProgress = xpvCreditCard.getLinkedAccount().getMntCardMaxUsage().getNumber();
        BigDecimal creditcardPercent;
        // Gives 0 when either amount is missing or the maximum is zero, so divide never meets a
        // zero divisor.
        if (amountProgress == null || creditcardMaxUsageProgress == null || creditcardMaxUsageProgress.signum() == 0) {
            creditcardPercent = new BigDecimal(0);
        } else {
            // The ratio is rounded half-up to two decimals before multiplying; for example balance
            // 250 and maximum 1000 give 0.25 then 25.00, and 1 over 3 gives 0.33 then 33.00.
            creditcardPercent = amountProgress.divide(creditcardMaxUsageProgress, 2, BigDecimal.ROUND_HALF_UP).multiply(BigDecimal.valueOf(100));
        }
        this.viewHolder.amountProgressBar.setBackgroundColor(progressBgColor);
        ShapeDrawable shape = new ShapeDrawable(new RectShape());
        shape.getPaint().setColor(progressColor);
        // Clipping a solid rectangle horizontally from the start edge lets the bar's progress
        // level reveal that share of the colour.
        ClipDrawable progress = new ClipDrawable(shape, Gravity.START, ClipDrawable.HORIZONTAL);
        this.viewHolder.amountProgressBar.setProgressDrawable(progress);
        ObjectAnimator.setFrameDelay(10);
        // Animates the bar's progress property from 0 to the whole-number percent over one second;
        // ProgressBar clamps values outside its range.
        ObjectAnimator animation = ObjectAnimator.ofInt(this.viewHolder.amountProgressBar, "progress", new int[]{0, creditcardPercent.intValue()});
        animation.setDuration(1000);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        this.viewHolder.amountProgressBar.setSecondaryProgress(0);
        this.viewHolder.amountProgressBar.setVisibility(View.VISIBLE);
        animation.start();
        this.viewHolder.creditcardAmountTextView.setTextColor(progressTextColor);
    }

    /**
     * Once an account is cached it is returned whatever ref is passed; otherwise the primary
     * contract's accounts are searched by reference, ignoring case, and the first match is cached.
     * With no contract model or no match the result is null, and the search runs again on the next
     * call.
     */
    public SPMAccount getAssociatedAccount(String ref) {
        if (account == null && SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel() != null) {
            List<SPMAccount> accountList = SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getAccountList(true, true);
            // This loop variable shadows the field, so the match is stored through this.account.
            for (SPMAccount account : accountList) {
                if (account.getReference().equalsIgnoreCase(ref)) {
                    this.account = account;
                    break;
                }
            }
        }
        return this.account;
    }

    public void setXpvCreditCard(SPMDashboardConfigItem xpvCreditCard) {
        this.xpvCreditCard = xpvCreditCard;
    }

    /**
     * Dereferences xpvCreditCard and the bound holder views, so it expects setXpvCreditCard and
     * bindView to have run. Finds the incoming item whose reference matches this card, ignoring
     * case; with no match the stored movements become an empty list and the error is shown.
     */
    public void notifyCreditCardsMvtForXpvHasChanged(List<SPMDashboardConfigItem> xpvCreditCards) {
        List<SPMCreditCardDashboardElementData> xpvCreditCardElements = new ArrayList<>();
        for (SPMDashboardConfigItem creditCard : xpvCreditCards) {
            if (creditCard.getAccountReference().equalsIgnoreCase(xpvCreditCard.getAccountReference())) {
                xpvCreditCardElements = creditCard.getCreditCardMovementList();
                break;
            }
        }
        // A matched card's list may itself be null, which the check below treats like an empty
        // list.
        xpvCreditCard.setCreditCardMovementList(xpvCreditCardElements);
        List<SPMCreditCardDashboardElementData> creditCards = xpvCreditCard.getCreditCardMovementList();
        if (creditCards != null && !creditCards.isEmpty()) {
            xpvCreditcardAdapter.refreshMovements(creditCards);
            // The loader is hidden in both branches; only the error and the list swap visibility.
            this.viewHolder.loadingContainer.setVisibility(View.GONE);
            this.viewHolder.errorTextView.setVisibility(View.GONE);
            this.viewHolder.recyclerView.setVisibility(View.VISIBLE);
        } else {
            this.viewHolder.loadingContainer.setVisibility(View.GONE);
            this.viewHolder.errorTextView.setVisibility(View.VISIBLE);
            this.viewHolder.recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves the list's visibility as it is, so earlier movements may stay on screen under the
     * loader.
     */
    public void showLoaders() {
        this.viewHolder.loadingContainer.setVisibility(View.VISIBLE);
        this.viewHolder.errorTextView.setVisibility(View.GONE);
    }

    public void hideLoaders() {
        this.viewHolder.loadingContainer.setVisibility(View.GONE);
        this.viewHolder.errorTextView.setVisibility(View.GONE);
    }

    /**
     * Clears the loader first so the error is never shown together with it.
     */
    public void showError() {
        hideLoaders();
        this.viewHolder.errorTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Kept as the tag of mainLayout so a recreated view can recover its looked-up views without
     * searching again.
     */
    private class ViewHolder {
        View loadingContainer;
        TextView creditcardLabelTextView;
        TextView creditcardNumberTextView;
        TextView creditcardAmountTextView;
        ImageView creditcardImageView;
        ProgressBar amountProgressBar;
        RecyclerView recyclerView;
        TextView errorTextView;
        RelativeLayout progressbar_layout;
    }


}
