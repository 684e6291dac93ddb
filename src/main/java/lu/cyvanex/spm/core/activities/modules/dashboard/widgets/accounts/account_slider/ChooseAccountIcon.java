/*
 * Shows a grid of account icons sized to fit the screen, marks the currently chosen one, and
 * handles a tap on an icon. onCreate reads the chosen icon, listener and mode flags from the
 * fragment arguments. onCreateView then loads the icon list, works out rows and columns from the
 * display metrics, and builds one RelativeLayout per row. A tap does one of two things. Normally
 * it stores the icon locally and saves it to the server with the account's dashboard config. In
 * express view mode it hands the Icon to the listener. Both paths then go back.
 */
package lu.cyvanex.spm.core.activities.modules.dashboard.widgets.accounts.account_slider;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.activities.expressview.ExpressViewActivityImpl;
import lu.cyvanex.spm.core.activities.modules.dashboard.DashboardActivity;
import lu.cyvanex.spm.core.utils.SPMUtils;
import lu.cyvanex.spm.core.utils.application.SharedPreferences.SPMSharedPreferencesSingleton;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;
import lu.cyvanex.spm.core.utils.helpers.accountIconHelper.AccountIconsHelper;
import lu.cyvanex.spm.core.utils.helpers.accountIconHelper.Icon;
import lu.cyvanex.spm.data.domain.contracts.SPMDashboardAccountConfig;
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount;
import lu.cyvanex.spm.data.domain.expressview.SPMDashBoardPreferences;
import lu.cyvanex.spm.data.domain.expressview.SPMDashboardConfig;
import lu.cyvanex.spm.data.domain.expressview.SPMDashboardConfigItem;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.models.expressview.SPMExpressViewModel;
import lu.cyvanex.spm.data.services.comon.contracts.PrimaryContractsClient;

public class ChooseAccountIcon extends SPMFragment {
    public static String TAG(){
        return "CHOOSE_ACCOUNT_ICON";
    }
    /**
     * Argument keys for the Bundle that the newInstance factories build and onCreate reads.
     */
    private static final String EXPRESS_VIEW = "expressView";

    private static final String EXPRESS_VIEW_ACTIVATED = "EXPRESS_VIEW_ACTIVATED";

    private static final String ARG_CHOSEN_ICON_LISTENER = "listener";

    /**
     * Arrives through the arguments as a Serializable and is only called in express view mode.
     */
    private ChooseAccountIconListener listener;
    private boolean expressView;
    /**
     * Stays false unless express view mode is on and the arguments carry EXPRESS_VIEW_ACTIVATED as
     * true; it is passed back to the listener unchanged.
     */
    private boolean expressViewAccountActivated;

    private static final String ARG_ICON_CHECKED = "iconId";
    private static final String ACCOUNT = "account";

    /**
     * Drawable resource id of the icon that renderView marks with the selection border.
     */
    private int icon_checked;

    private LinearLayout mainView;
    private ArrayList<Icon> iconList;
    /**
     * Holds one view per icon in list order; renderView fills it lazily.
     */
    private ImageView[] icons;

    /**
     * Starting icon size and margin in dp; setColumnNbAndLineNb may shrink both before rendering.
     */
    int imageSizeInDp = 100;
    int imageMarginInDp = 6;
    /**
     * Grid shape set by calculateLineAndColumn: columnNb is icons per row, lineNb is the row
     * count.
     */
    private int columnNb;
    private int lineNb;

    /**
     * Dereferenced on a tap outside express view mode and in retrieveConfigItem, so that path
     * needs the arguments to carry it under ACCOUNT; neither factory puts it there.
     */
    private SPMAccount account;

    public ChooseAccountIcon() { }

    /**
     * Stores no EXPRESS_VIEW_ACTIVATED, so onCreate leaves the activation flag false.
     */
    public static ChooseAccountIcon newInstance(int iconChecked, boolean expressView, ChooseAccountIconListener listener) {
        ChooseAccountIcon fragment = new ChooseAccountIcon();
        Bundle args = new Bundle();
        args.putInt(ARG_ICON_CHECKED, iconChecked);
        args.putSerializable(ARG_CHOSEN_ICON_LISTENER, listener);
        args.putBoolean(EXPRESS_VIEW, expressView);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Like the shorter factory, but also stores the express view activation flag, which onCreate
     * only reads when expressView is true.
     */
    public static ChooseAccountIcon newInstance(int iconChecked, boolean expressView, boolean expressViewVisibility,ChooseAccountIconListener listener) {
        ChooseAccountIcon fragment = new ChooseAccountIcon();
        Bundle args = new Bundle();
        args.putInt(ARG_ICON_CHECKED, iconChecked);
        args.putSerializable(ARG_CHOSEN_ICON_LISTENER, listener);
        args.putBoolean(EXPRESS_VIEW, expressView);
        args.putBoolean(EXPRESS_VIEW_ACTIVATED, expressViewVisibility);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            icon_checked = getArguments().getInt(ARG_ICON_CHECKED);
            listener = (ChooseAccountIconListener)getArguments().getSerializable(ARG_CHOSEN_ICON_LISTENER);
            expressView = getArguments().getBoolean(EXPRESS_VIEW);
            account = (SPMAccount)getArguments().getSerializable(ACCOUNT);
            if (expressView){
                expressViewAccountActivated = getArguments().getBoolean(EXPRESS_VIEW_ACTIVATED);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_choose_account_icon, container, false);
        this.mainView = fragmentView.findViewById(R.id.fragment_choose_account_icon_mainLayout);

        // The list must be loaded and the icons array sized before setColumnNbAndLineNb divides
        // its size by the column count, and before renderView fills the array.
        iconList = AccountIconsHelper.getInstance().getAccountList();
        icons = new ImageView[iconList.size()];

        setColumnNbAndLineNb();
// fill the view with icons
        renderView();

        // Sets the header title according to which activity hosts the fragment; any other host
        // gets no header change.
        if (getActivity() instanceof ExpressViewActivityImpl) {
            ((ExpressViewActivityImpl)getActivity()).setActionBarStatus(ExpressViewActivityImpl.SPMActionBarStatus.ChooseAccount, getResources().getString(R.string.express_view_edition_icon_choice).toUpperCase());
        } else if (getActivity() instanceof DashboardActivity) {
            ((DashboardActivity)getActivity()).hideRacineDropDown();
            ((DashboardActivity)getActivity()).showAndSetHeaderTitle(getResources().getString(R.string.express_view_edition_icon_choice).toUpperCase());
        }

        return fragmentView;
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStop(){
        super.onStop();
    }

    /**
     * fill the view with icons
     */
    private void renderView() {
        final float scale = getResources().getDisplayMetrics().density;
        int imageMargin = (int) (imageMarginInDp * scale);
        // A single selection border view, added only to the row that holds the checked icon.
        ImageView iv_selection = new ImageView(getActivity());
        iv_selection.setImageDrawable(getResources().getDrawable(R.drawable.selection_border));
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The loop variable shadows the lineNb field, so the bound names this.lineNb explicitly.
        for (int lineNb = 0; lineNb < this.lineNb; lineNb++) {
            RelativeLayout layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layout.setLayoutParams(layoutParam);
            for (int colNb = 0; colNb < columnNb; colNb++) {
                // Row-major index into iconList; with 5 columns, row 2, column 1 is icon 11.
                int id = lineNb * columnNb + colNb;
                if (id < 16) {
                    int iconId = iconList.get(id).getIconId();
                    if (icons[id] == null) {
                        icons[id] = new ImageView(getActivity());
                        icons[id].setImageDrawable(getResources().getDrawable(iconId));
                        icons[id].setTag(iconId);
                        // Using the drawable id as the view id lets iconChoosed map a tapped view
                        // back to its icon, and lets the next icon refer to it in a RIGHT_OF rule.
                        icons[id].setId(iconId);
                        icons[id].setOnClickListener(view -> iconChoosed(view));
                    }
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // The drawn size is capped at 80 dp even though the grid was computed with
                    // imageSizeInDp; at density 2 a size of 100 gives 160 px icons.
                    params.height = (int) (Math.min(80, imageSizeInDp) * metrics.density);
                    params.width = (int) (Math.min(80, imageSizeInDp) * metrics.density);
                    params.setMargins(imageMargin, imageMargin, imageMargin, imageMargin);

                    // Each icon after the first is placed right of the icon before it in list
                    // order; only icon 0 is anchored to the parent's left edge.
                    if (id > 0) {
                        icons[id - 1].getId();
                        params.addRule(RelativeLayout.RIGHT_OF, icons[id - 1].getId());
                    } else {
                        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    }
                    icons[id].setLayoutParams(params);
                    layout.addView(icons[id]);
                    // The border is a 30 dp square pinned to the checked icon's bottom-right
                    // corner; if no icon id equals icon_checked it is never added.
                    if (iconId == icon_checked) {
                        RelativeLayout.LayoutParams selectionParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        selectionParams.addRule(RelativeLayout.ALIGN_BOTTOM, icons[id].getId());
                        selectionParams.addRule(RelativeLayout.ALIGN_RIGHT, icons[id].getId());
                        selectionParams.width = (int) (30 * metrics.density);
                        selectionParams.height = (int) (30 * metrics.density);
                        iv_selection.setLayoutParams(selectionParams);
                        layout.addView(iv_selection);
                    }
                }
            }
            // Rows are appended to mainView in row order.
            mainView.addView(layout);

        }
    }

    /**
     * Saves the chosen icon and sends it to the server, or in express view mode
     * notifies the listener of the chosen icon.
     *
     * @param view icon selected
     */
    private void iconChoosed(View view) {
        // The choice is saved under a preference key hashed from the account IBAN and the user id,
        // with the drawable id as text, and is then pushed to the server.
        if (!expressView) {
            String spefString = "ACCOUNT_ICON_" + account.getIbanAccount() + "_" + getSPMContext().getModel().getUser().getUserId();
            SPMSharedPreferencesSingleton.getInstance().putValue(SPMUtils.sha256(spefString), String.valueOf(view.getId()));

            sendIconToServer(AccountIconsHelper.getInstance().getIconName(view.getId()));
        } else if (listener != null) {
            listener.iconChosen(AccountIconsHelper.getInstance().getIcon(view.getId()), expressViewAccountActivated);
            // Closes the picker right after reporting the choice.
            getActivity().onBackPressed();
        }
    }

    private void sendIconToServer(String iconName) {
        // Server names use hyphens where local names use underscores, so a_b becomes a-b.
        String serverIconName = iconName.replace("_", "-");
        SPMDashboardConfigItem actualConfig = retrieveConfigItem();

        SPMDashboardAccountConfig config = new SPMDashboardAccountConfig();
        config.setPrimaryContractReference(SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract().getPrimaryContractReference());
        config.setIcon(serverIconName);
        // An existing config item keeps its activation state and account reference; a new one is
        // activated and uses the account's own reference.
        if (actualConfig != null) {
            config.setActivated(actualConfig.isActivated());
            config.setAccountReference(actualConfig.getAccountReference().trim());
        } else {
            config.setActivated(true);
            config.setAccountReference(account.getReference().trim());
        }
        config.setLinkedAccount(account);
        // A non-empty credit card reference marks the entry as a card; null or empty means a view
        // account.
        if (account.getCreditCardReference() != null && account.getCreditCardReference().length() != 0) {
            config.setType("CREDIT_CARD");
        } else {
            config.setType("VIEW_ACCOUNT");
        }

        PrimaryContractsClient primaryContractsClient = new PrimaryContractsClient();
        // Success and error both leave the screen; only success updates the cached config item so
        // it holds the new icon name.
        primaryContractsClient.saveDashboardAccountConfig(getSPMContext(), config, response -> {
            SPMDashboardConfigItem savedConfig = retrieveConfigItem();
            if (savedConfig != null) {
                savedConfig.setIcon(serverIconName);
            }
            getActivity().onBackPressed();
        }, error -> getActivity().onBackPressed());
    }

    /**
     * Finds the cached dashboard config entry for this account, returning null when the express
     * view model, its config or the per-contract preferences are missing.
     */
    private SPMDashboardConfigItem retrieveConfigItem() {
        SPMExpressViewModel mExpressViewModel = SPMMainModelBusLine.Companion.getInstance().getExpressViewModel();
        if (mExpressViewModel == null) {
            return null;
        }
        SPMDashboardConfig config = mExpressViewModel.getDashboardConfig();
        if (config == null || config.getDashboardPreferencesForPrimCtr() == null) {
            return null;
        }
        for (SPMDashBoardPreferences preferences : config.getDashboardPreferencesForPrimCtr()) {
            // Only accounts without a credit card reference are searched, so card accounts always
            // get null and sendIconToServer treats them as new.
            if (account.getCreditCardReference() == null || account.getCreditCardReference().length() == 0) {
                for (SPMDashboardConfigItem item : preferences.getViewAccounts()) {
                    // References match after trimming and ignoring case; the first match across
                    // all preference groups wins.
                    if (item.getAccountReference().trim().equalsIgnoreCase(account.getReference().trim())) {
                        return item;
                    }
                }
            }
        }
        return null;
    }
    /**
     * count the number of column and line to present icons.
     */
    private void setColumnNbAndLineNb() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float dpHeight = metrics.heightPixels / metrics.density;
        float dpWidth = metrics.widthPixels / metrics.density;
        // A 10 dp allowance is taken from each dimension before fitting.
        dpHeight -= 10;
        dpWidth -= 10;
        calculateLineAndColumn(imageSizeInDp, imageMarginInDp, dpWidth);

        // Shrinks in at most two steps; the first test ignores margins, the second adds one margin
        // per line. For a 320 by 480 dp screen with 16 icons, a width of 310 gives 2 columns and 8
        // lines, and 800 > 470. Size 75 with margin 4 then gives 3 columns and 6 lines, and 6 * 79
        // = 474 > 470. Size 50 with margin 2 finally gives 5 columns and 4 lines.
        if (lineNb * imageSizeInDp > dpHeight) {
            imageSizeInDp = imageSizeInDp * 3 / 4;
            imageMarginInDp = imageMarginInDp * 3 / 4;
            calculateLineAndColumn(imageSizeInDp, imageMarginInDp, dpWidth);

            if (lineNb * (imageSizeInDp + imageMarginInDp) > dpHeight) {
                imageSizeInDp = imageSizeInDp * 2 / 3;
                imageMarginInDp = imageMarginInDp * 2 / 3;
                calculateLineAndColumn(imageSizeInDp, imageMarginInDp, dpWidth);
            }
        }
    }

    /**
     * @param imageSize    in Dp of the icons.
     * @param imageMargin  in Dp of the icons.
     * @param screenDpWidth width of the screen in dp.
     */
    private void calculateLineAndColumn(int imageSize, int imageMargin, double screenDpWidth) {
        // Counts whole slots of size plus two margins across the width, so 350 / (100 + 12) gives
        // 3 columns. Lines round up so a partial last row still counts: 16 icons give 6 lines.
        columnNb = (int) ((screenDpWidth) / ((imageSize + imageMargin * 2)));
        lineNb = (int) Math.ceil((double) iconList.size() / columnNb);
    }

    public interface OnExpressViewChooseAccountIconFragmentInteractionListener {
        void setActionBarStatus(ExpressViewActivityImpl.SPMActionBarStatus setDefault, String title);
    }
}
