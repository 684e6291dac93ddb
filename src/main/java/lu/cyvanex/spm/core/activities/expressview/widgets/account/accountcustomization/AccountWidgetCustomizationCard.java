/*
 * One page of the customization pager, showing an account's label, IBAN, formatted balance and
 * icon, plus a switch that controls whether the account is activated. setAccount and
 * setDashboardXpvAccountsModified must be called before the view is created, because bindView
 * reads the account and the switch listener writes to the map. Each toggle or icon pick stores an
 * XPVAccountActivated under the account reference in the shared map. Tapping the icon area
 * navigates to an icon picker, which reports back through a forwarder kept in the navigation
 * arguments. Unknown icon names are logged to the server and replaced by the first icon in the
 * helper's account list.
 */
package lu.cyvanex.spm.core.activities.expressview.widgets.account.accountcustomization;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.HashMap;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.activities.expressview.ExpressViewActivityImpl;
import lu.cyvanex.spm.core.activities.modules.dashboard.widgets.accounts.account_slider.ChooseAccountIconListener;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;
import lu.cyvanex.spm.core.utils.helpers.accountIconHelper.AccountIconsHelper;
import lu.cyvanex.spm.core.utils.helpers.accountIconHelper.Icon;
import lu.cyvanex.spm.data.domain.expressview.SPMDashboardConfigItem;
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter;
import lu.cyvanex.spm.data.utils.network.logError.LogError;

public class AccountWidgetCustomizationCard extends SPMFragment implements ChooseAccountIconListener {

    private static final String ARG_DEFAULT_ICON = "ARG_DEFAULT_ICON";
    private Icon defaultIcon;
    private View mainLayout;
    private TextView accountLabelTextView;
    private TextView accountNumberTextView;
    private TextView accountAmountTextView;
    private ImageView accountImageView;
    private View chooseIconLayout;
    private SwitchMaterial showAccountSwitch;
    private SPMDashboardConfigItem xpvAccount;
    private HashMap<String, XPVAccountActivated> dashboardXpvAccountsModified;
    /**
     * Switch state to restore in refreshView; it is seeded from the account and updated when an
     * icon is chosen.
     */
    boolean accountIsActivated;

    public AccountWidgetCustomizationCard() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainLayout = inflater.inflate(R.layout.account_widget_customization_card, container, false);
        bindView();
        return mainLayout;
    }

    private void bindView() {
        accountLabelTextView = mainLayout.findViewById(R.id.account_widget_customization_card_account_label_textview);
        accountNumberTextView = mainLayout.findViewById(R.id.account_widget_customization_card_account_number_textview);
        accountAmountTextView = mainLayout.findViewById(R.id.account_widget_customization_card_account_amount_textview);
        accountImageView = mainLayout.findViewById(R.id.account_widget_customization_card_imageview);
        showAccountSwitch = mainLayout.findViewById(R.id.account_widget_customization_card_switch);
        // Every change replaces the map entry for this account, pairing the new switch value with
        // the current defaultIcon.
        showAccountSwitch.setOnCheckedChangeListener((compoundButton, b) -> getDashboardXpvAccountsModified().put(xpvAccount.getAccountReference(), new XPVAccountActivated(b, defaultIcon)));
        chooseIconLayout = mainLayout.findViewById(R.id.account_widget_customization_card_choose_icon_layout);
        chooseIconLayout.setOnClickListener(v -> {
            loadingChooseIconFragment();
        });
        // The listener is already attached here, so refreshView's setChecked records an entry if
        // it changes the switch from its layout state.
        accountIsActivated = xpvAccount.isActivated();
        refreshView();
    }

    /**
     * Passes the current switch state, the forwarder and the account reference so the picker can
     * return both an icon and the activation flag. If no positive icon id is found, the bundled
     * default drawable id is sent instead. The host activity must be an ExpressViewActivityImpl
     * for the cast and navigation.
     */
    private void loadingChooseIconFragment() {
        Bundle bundle1 = new Bundle();
        bundle1.putBoolean("expressView", true);
        bundle1.putBoolean("EXPRESS_VIEW_ACTIVATED", showAccountSwitch.isChecked());
        bundle1.putSerializable("listener", new IconChosenForwarder(this));
        bundle1.putSerializable("account_ref", xpvAccount.getAccountReference());

        int iconId = getIconFromAccount();
        if (iconId > 0) {
            bundle1.putInt("iconId", iconId);
        } else {
            bundle1.putInt("iconId", R.drawable.defaut);
        }
        ((ExpressViewActivityImpl) getActivity()).getNavController().navigate(R.id.action_expressViewModifyFragmentImpl_to_ChoosingAccountIcon, bundle1);
    }

    /**
     * Looks up the icon by the account's icon name and returns its id. An unknown name is logged
     * to the server along with the method name and line number taken from the current thread's
     * stack trace. A zero or negative id then falls back to the first icon in the helper's account
     * list.
     */
    private int getIconFromAccount() {
        Icon icon = AccountIconsHelper.getInstance().getIcon(xpvAccount.getIconPicture());
        int iconId = 0;
        if (icon != null) {
            iconId = icon.getIconId();
        } else {
            LogError.INSTANCE.logDataProtectionErrorToServer(getSPMContext(),
                    this.getClass().getName(),
                    Thread.currentThread()
                            .getStackTrace()[2]
                            .getMethodName()
                            .concat("  [undefined icon name = ")
                            .concat(xpvAccount.getIconPicture())
                            .concat("]"),
                    Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
        if (iconId <= 0) {
            iconId = AccountIconsHelper.getInstance().getAccountList().get(0).getIconId();
        }
        return iconId;
    }

    /**
     * setAccount can run before the view exists, so nothing is drawn until the layout and activity
     * are present. The icon comes from defaultIcon, and the account's own icon is used only when
     * defaultIcon's id is not positive. The image view's id is set to the drawable id.
     */
    private void refreshView() {
        if (mainLayout != null && getActivity() != null) {
            mainLayout.invalidate();
            accountLabelTextView.setText(xpvAccount.getLinkedAccount().getLabel());
            accountNumberTextView.setText(xpvAccount.getLinkedAccount().getIbanAccount());
            accountAmountTextView.setText(AmountFormatter.formatAmount(xpvAccount.getLinkedAccount().getMntOnlineBalance().getCurrency(), xpvAccount.getLinkedAccount().getMntOnlineBalance().getNumber()));
            int iconId = defaultIcon.getIconId();
            if (iconId <= 0) {
                iconId = getIconFromAccount();
            }
            if(accountImageView != null) {
                accountImageView.setImageDrawable(getResources().getDrawable(iconId));
                accountImageView.setId(iconId);
            }
            showAccountSwitch.setChecked(accountIsActivated);
        }
    }

    /**
     * Resolves defaultIcon by name and then by the resulting id. For example, an unknown name
     * gives id 0, and the first icon in the helper's account list is used.
     */
    public void setAccount(SPMDashboardConfigItem xpvAccount) {
        this.xpvAccount = xpvAccount;
        Icon icon = AccountIconsHelper.getInstance().getIcon(xpvAccount.getIconPicture());
        int iconId = 0;
        if (icon != null) {
            iconId = icon.getIconId();
        } else {
            LogError.INSTANCE.logDataProtectionErrorToServer(getSPMContext(),
                    this.getClass().getName(),
                    Thread.currentThread()
                            .getStackTrace()[2]
                            .getMethodName()
                            .concat("  [undefined icon name = ")
                            .concat(xpvAccount.getIconPicture())
                            .concat("]"),
                    Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
        if (iconId <= 0) {
            defaultIcon = AccountIconsHelper.getInstance().getAccountList().get(0);
        } else {
            defaultIcon = AccountIconsHelper.getInstance().getIcon(iconId);
        }
        refreshView();
    }

    @Override
    public void iconChosen(Icon icon) {
        iconChosen(icon, false);
    }

    @Override
    public void iconChosen(Icon icon, boolean expressViewActivated) {
        this.xpvAccount.setIcon(icon.getIconName());
        this.defaultIcon = icon;
        showAccountSwitch.setChecked(expressViewActivated);
        accountIsActivated = expressViewActivated;
        getDashboardXpvAccountsModified().put(xpvAccount.getAccountReference(), new XPVAccountActivated(showAccountSwitch.isChecked(), icon));
        refreshView();
    }

    /**
     * The picker's listener, kept in its arguments and so written to a Parcel with the saved state:
     * it reaches this card without being serialized with it. Read back from a Parcel it has no card
     * and does nothing.
     */
    private static class IconChosenForwarder implements ChooseAccountIconListener {
        private final transient AccountWidgetCustomizationCard card;

        IconChosenForwarder(AccountWidgetCustomizationCard card) {
            this.card = card;
        }

        @Override
        public void iconChosen(Icon icon) {
            if (card != null) card.iconChosen(icon);
        }

        @Override
        public void iconChosen(Icon icon, boolean expressViewActivated) {
            if (card != null) card.iconChosen(icon, expressViewActivated);
        }
    }

    public HashMap<String, XPVAccountActivated> getDashboardXpvAccountsModified() {
        return dashboardXpvAccountsModified;
    }

    public void setDashboardXpvAccountsModified(HashMap<String, XPVAccountActivated> dashboardXpvAccountsModified) {
        this.dashboardXpvAccountsModified = dashboardXpvAccountsModified;
    }
}
