package lu.cyvanex.spm.core.activities.expressview;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.activities.SingleActivityType;
import lu.cyvanex.spm.core.activities.modules.dashboard.DashboardActivity;
import lu.cyvanex.spm.data.domain.expressview.SPMDashboardConfig;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;

/**
 * Express view screen: balances shown from the long session token without a full login, and the
 * configuration of what it shows. It hosts nav_graph_expressview, whose container fragment either
 * opens the main express view or the configuration, as the "expressview_main" extra says.
 * The toolbar of drawer_activity_xpv is set up by each screen through setActionBarStatus.
 */
public class ExpressViewActivityImpl extends SingleActivityType implements
        ExpressViewFragmentContainerImpl.ExpressViewFragmentContainerListener,
        ExpressViewDiscoverFragmentImpl.OnExpressViewDiscoverFragmentInteractionListener {

    /**
     * Toolbar layouts of the express view screens.
     */
    public enum SPMActionBarStatus {
        /** Preview: back arrow and the modify button. */
        BackAndModify,
        /** Accounts list: back arrow and the help button. */
        BackAndHelp,
        /** Modification: cancel and valid buttons, no back arrow. */
        CancelOrValid,
        /** Icon choice: back arrow only. */
        ChooseAccount,
        /** Title only. */
        TextOnly,
        /** Main express view: title only, no back arrow. */
        XPV
    }

    /**
     * Screen currently shown in the express view.
     */
    public enum SPMExpressViewStatus {
        Main,
        Accounts,
        Discover,
        Modify,
        Personalize,
        Preview
    }

    /**
     * Value of the "expressview_main" extra: true shows the express view, false opens its
     * configuration.
     */
    public boolean expressViewMain;

    /**
     * Value of the "expressview_settings" extra: the configuration was opened from the settings.
     */
    public boolean show_xpv_settings;

    /**
     * State of the activation switch of the configuration, kept here so that it survives the
     * personalize view being rebuilt.
     */
    public boolean isSwitchActivated;

    /**
     * Configuration screen in use, set by the container so the accounts list can update it.
     */
    public ExpressViewPersonalizeFragmentImpl expressViewPersonalizeFragment;

    /**
     * Toolbar of drawer_activity_xpv, set once the layout is in place.
     */
    public Toolbar mainToolbar;

    private SPMExpressViewStatus currentExpressViewStatus;
    private SPMActionBarStatus actionBarStatus;
    private String actionBarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, which inflates the graph that DrawerActivity.onStart adapts
        // to show_xpv_settings.
        Intent intent = getIntent();
        expressViewMain = intent.getBooleanExtra("expressview_main", false);
        show_xpv_settings = intent.getBooleanExtra("expressview_settings", false);
        SPMDashboardConfig dashboardConfig =
                SPMMainModelBusLine.Companion.getInstance().getExpressViewModel().getDashboardConfig();
        isSwitchActivated = dashboardConfig != null && dashboardConfig.isActivated();
        super.onCreate(savedInstanceState);
        mainToolbar = getMainToolbar();
    }

    /**
     * The base class resets the back arrow of this screen on each resume and rotation; the status
     * of the current screen is applied again afterwards.
     */
    @Override
    public void setScreenOrientation(Configuration configuration) {
        super.setScreenOrientation(configuration);
        if (actionBarStatus != null) {
            applyActionBarStatus();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof ExpressViewMainFragmentImpl
                || (expressViewMain && currentFragment instanceof ExpressViewFragmentContainerImpl)) {
            // The container below would open the main screen again: leave the express view.
            finish();
        } else if (currentFragment instanceof ExpressViewFragmentContainerImpl) {
            leaveConfiguration();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Leaving the configuration goes back to the settings that opened it, or on to the dashboard
     * when it was opened after the login.
     */
    private void leaveConfiguration() {
        if (!show_xpv_settings) {
            startActivity(new Intent(this, DashboardActivity.class));
        }
        finish();
    }

    /**
     * Called by the modification screen once its changes are applied: back to the preview.
     */
    public void backToPreview() {
        if (getNavController() != null) {
            getNavController().popBackStack(R.id.expressViewPreviewFragmentImpl, false);
        }
        setCurrentExpressViewStatus(SPMExpressViewStatus.Preview);
    }

    //==============================================================================================
    // region Toolbar
    //==============================================================================================

    @Override
    public void setActionBarStatus(SPMActionBarStatus status, String title) {
        this.actionBarStatus = status;
        this.actionBarTitle = title;
        applyActionBarStatus();
    }

    @Override
    public void setActionBarTitle(String title) {
        this.actionBarTitle = title;
        TextView titleView = findViewById(R.id.textView_title_xpv);
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
    }

    private void applyActionBarStatus() {
        hideAllXPV();
        hideRacineDropDown();
        setActionBarTitle(actionBarTitle);
        boolean backVisible;
        switch (actionBarStatus) {
            case BackAndModify:
                backVisible = true;
                showRightContainer();
                showModifyButton();
                break;
            case BackAndHelp:
                backVisible = true;
                showRightContainer();
                showImageButtonHelp();
                // The help of the express view is its presentation screen.
                getHelpButton().setOnClickListener(v -> {
                    if (getNavController() != null) {
                        getNavController().navigate(R.id.expressViewDiscoverFragmentImpl);
                        setCurrentExpressViewStatus(SPMExpressViewStatus.Discover);
                    }
                });
                break;
            case CancelOrValid:
                backVisible = false;
                showRightContainer();
                showCancelButton();
                showValidButton();
                break;
            case ChooseAccount:
                backVisible = true;
                break;
            case TextOnly:
                // The configuration (first screen of its flow) and the presentation screen.
                backVisible = currentExpressViewStatus == SPMExpressViewStatus.Personalize
                        || currentExpressViewStatus == SPMExpressViewStatus.Discover;
                break;
            case XPV:
            default:
                backVisible = false;
                break;
        }
        if (backVisible) {
            showSystemButtons();
            getMainToolbar().setNavigationOnClickListener(v -> onBackPressed());
        } else {
            hideSystemButtons();
        }
    }

    //==============================================================================================
    // endregion
    //==============================================================================================

    @Override
    public void setCurrentExpressViewStatus(SPMExpressViewStatus status) {
        this.currentExpressViewStatus = status;
    }
}
