/*
 * Shows one account page of the slider: the balance, an account icon and a short list of recent
 * movements. The page adapter supplies the account and context through setters. The layout is
 * inflated only once and cached in mainLayout, and its views are held in a ViewHolder stored as
 * the layout's tag, so later view creations reuse them. refreshView redraws the header whenever
 * the view is created, or whenever the account changes while the fragment is added. onResume
 * passes the account's asset history to the movement adapter, or shows the error text when there
 * is none.
 */
package lu.cyvanex.spm.core.activities.expressview.widgets.account.accountwidget;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.activities.expressview.ExpressViewActivityImpl;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;
import lu.cyvanex.spm.core.utils.helpers.accountIconHelper.AccountIconsHelper;
import lu.cyvanex.spm.core.utils.helpers.accountIconHelper.Icon;
import lu.cyvanex.spm.data.domain.expressview.SPMDashboardConfigItem;
import lu.cyvanex.spm.data.domain.expressview.SPMDashboardElementData;
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter;

public class XPVAccountSliderWidgetCard extends SPMFragment {

    ExpressViewActivityImpl.SPMActionBarStatus xpvContext;
    private View mainLayout;
    private SPMDashboardConfigItem xpvAccount;
    private XPVAccountListViewForAccountWidgetCardAdapter xpvAccountAdapter;
    /**
     * Created in onCreate and filled in by the first onCreateView call. Every other method depends
     * on its views being set.
     */
    private XPVAccountSliderWidgetCard.ViewHolder viewHolder;

    public void setXpvContext(final ExpressViewActivityImpl.SPMActionBarStatus xpvContext) {
        this.xpvContext = xpvContext;
    }

    /**
     * Before the fragment is added, the account is only stored, and onCreateView draws it later
     * through refreshView.
     */
    public void setXpvAccount(final SPMDashboardConfigItem xpvAccount) {
        this.xpvAccount = xpvAccount;
        if (isAdded()) {
            refreshView();
        }
    }

    public static XPVAccountSliderWidgetCard newInstance() {
        final XPVAccountSliderWidgetCard fragment = new XPVAccountSliderWidgetCard();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewHolder = new XPVAccountSliderWidgetCard.ViewHolder();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // Only the first call inflates the layout. Later calls reuse the cached tree and recover
        // the holder from its tag.
        if (mainLayout == null) {
            mainLayout = inflater.inflate(R.layout.xpv_account_slider_widget_card, container, false);

            if (this.xpvAccount != null) {
                // The icon is looked up here and again on each refresh; with no account it stays null
                // and refreshView falls back to the default drawable.
                viewHolder.icon = AccountIconsHelper.getInstance().getIcon(this.xpvAccount.getIconPicture());
            }
            viewHolder.loadingContainer = mainLayout.findViewById(R.id.xpv_account_slider_widget_card_loadingContainer);
            viewHolder.accountLabelTextView = (TextView) mainLayout.findViewById(R.id.xpv_accounts_slider_widget_card_account_label_textview);
            viewHolder.accountNumberTextView = (TextView) mainLayout.findViewById(R.id.xpv_accounts_slider_widget_card_account_number_textview);
            viewHolder.accountAmountTextView = (TextView) mainLayout.findViewById(R.id.xpv_accounts_slider_widget_card_account_amount_textview);
            viewHolder.errorTextView = (TextView) mainLayout.findViewById(R.id.xpv_accounts_slider_widget_card_error_textview);
            viewHolder.accountImageView = (ImageView) mainLayout.findViewById(R.id.xpv_accounts_slider_widget_card_imageview);
            // The adapter starts empty; retrieveAssetHistoryList fills it on each resume.
            xpvAccountAdapter = new XPVAccountListViewForAccountWidgetCardAdapter(getActivity());
            viewHolder.recyclerView = (RecyclerView) mainLayout.findViewById(R.id.xpv_accounts_slider_widget_card_listview);

            // set a LinearLayoutManager with default vertical orientation
            viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(mainLayout.getContext()));

            // set the adapter
            viewHolder.recyclerView.setAdapter(xpvAccountAdapter);

            // Hide contract label and number
            viewHolder.accountLabelTextView.setVisibility(View.INVISIBLE);
            viewHolder.accountNumberTextView.setVisibility(View.INVISIBLE);

            mainLayout.setTag(viewHolder);
        } else {
            viewHolder = (XPVAccountSliderWidgetCard.ViewHolder) mainLayout.getTag();
        }

        // The header is redrawn on every view creation, whether the layout is new or cached.
        refreshView();

        return mainLayout;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Movements are reloaded on every resume. This relies on onCreateView having already set
        // up the RecyclerView and the adapter.
        retrieveAssetHistoryList();


    }

    private void refreshView() {
        // Nothing is drawn before a layout exists or while the fragment has no activity, because
        // setAmountColor needs the activity's resources.
        if ((mainLayout != null) && (getActivity() != null)) {
            viewHolder.accountLabelTextView.setText("");
            // Without a linked account the number view keeps whatever text it had; it is hidden in
            // any case.
            if (xpvAccount != null && xpvAccount.getLinkedAccount() != null)
                viewHolder.accountNumberTextView.setText(this.xpvAccount.getLinkedAccount().getReference());

            setAmountColor();

            if (this.xpvAccount != null) {
                viewHolder.icon = AccountIconsHelper.getInstance().getIcon(this.xpvAccount.getIconPicture());
            }

            if (viewHolder.accountImageView != null) {
                // Falls back to the default drawable when there is no icon or its id is zero or
                // less.
                if (!(viewHolder.icon != null && viewHolder.icon.getIconId() > 0)) {
                    viewHolder.accountImageView.setImageDrawable(getResources().getDrawable(R.drawable.defaut));
                } else {
                    // With a null account the image is left unchanged, even if an icon is held
                    // from an earlier lookup.
                    if (this.xpvAccount != null) {
                        viewHolder.accountImageView.setImageDrawable(getResources().getDrawable(viewHolder.icon.getIconId()));
                    }
                }
            }
        }
    }

    /**
     * A null account or an empty history hides the list and shows the error text. Otherwise the
     * list shows at most three movements and the error and loader are hidden.
     */
    private void retrieveAssetHistoryList() {
        if (xpvAccount != null) {
            final List<SPMDashboardElementData> assetHistoryList = xpvAccount.getAssetHistoryList();
            if ((assetHistoryList == null) || assetHistoryList.isEmpty()) {
                viewHolder.recyclerView.setVisibility(View.GONE);
                showError();
            } else {
                xpvAccountAdapter.refreshMovements(assetHistoryList);
                viewHolder.errorTextView.setVisibility(View.GONE);
                viewHolder.recyclerView.setVisibility(View.VISIBLE);
                hideLoaders();
            }
        } else {
            viewHolder.recyclerView.setVisibility(View.GONE);
            showError();
        }

    }

    /**
     * Shows the linked account's online balance in the dark menu color. Without a linked account,
     * the amount view keeps its current text and color.
     */
    private void setAmountColor() {
        final Resources resources = getActivity().getResources();
        if ((xpvAccount != null) && (xpvAccount.getLinkedAccount() != null)) {
            viewHolder.accountAmountTextView.setText(AmountFormatter.formatAmount(
                    xpvAccount.getLinkedAccount().getMntOnlineBalance().getCurrency(),
                    xpvAccount.getLinkedAccount().getMntOnlineBalance().getNumber()));
            viewHolder.accountAmountTextView.setTextColor(resources.getColor(R.color.darkMenuColor));
        }
    }

    public void showLoaders() {
        viewHolder.loadingContainer.setVisibility(View.VISIBLE);
        viewHolder.errorTextView.setVisibility(View.GONE);
    }

    public void hideLoaders() {
        viewHolder.loadingContainer.setVisibility(View.GONE);
        viewHolder.errorTextView.setVisibility(View.GONE);
    }

    /**
     * hideLoaders runs first so the loader is gone before the error text is revealed.
     */
    public void showError() {
        hideLoaders();
        viewHolder.errorTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Fields are set in onCreateView; icon is looked up again on each refresh.
     */
    private class ViewHolder {
        TextView errorTextView, accountLabelTextView, accountNumberTextView, accountAmountTextView;
        ImageView accountImageView;
        RecyclerView recyclerView;
        Icon icon;
        View loadingContainer;
    }
}
