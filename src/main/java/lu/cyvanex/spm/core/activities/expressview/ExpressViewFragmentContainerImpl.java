/*
 * Runs the express view flow inside one fragment. onStart() reads the activity's flag, wires the
 * modify and cancel buttons and calls controller.onCreate(). bindView() then uses the cached
 * primary contract list, or asks the controller to fetch it. primaryContractsReady() either adds
 * the personalize fragment as a child or navigates to the main view. The child fragments report
 * user actions through the listener interfaces implemented here. Those handlers navigate with the
 * activity's NavController and pass the new status to the host through
 * ExpressViewFragmentContainerListener.
 */
package lu.cyvanex.spm.core.activities.expressview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.NavController;

import java.util.List;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.activities.DrawerActivityKt;
import lu.cyvanex.spm.core.activities.modules.dashboard.DashboardActivity;
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog;
import lu.cyvanex.spm.core.utils.application.SharedPreferences.SPMSharedPreferencesSingleton;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;
import lu.cyvanex.spm.data.activities.expressview.ExpressViewFragmentContainer;
import lu.cyvanex.spm.data.controllers.expressview.ExpressViewController;
import lu.cyvanex.spm.data.controllers.expressview.ExpressViewControllerImpl;
import lu.cyvanex.spm.data.domain.contracts.SPMPrimaryContract;
import lu.cyvanex.spm.data.domain.expressview.SPMDashboardConfig;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.models.expressview.SPMExpressViewModel;
import lu.cyvanex.spm.data.utils.network.logError.LogError;

/**
 * Hosts the express view flow in one of two modes, chosen in onStart() from the activity's expressViewMain
 * flag. In configure mode it adds the personalize fragment as a child. Otherwise it navigates to
 * the main express view.
 */
public class ExpressViewFragmentContainerImpl extends SPMFragment
        implements
        ExpressViewFragmentContainer,
        ExpressViewPersonalizeFragmentImpl.OnExpressViewPersonalizeFragmentInteractionListener,
        ExpressViewDiscoverFragmentImpl.OnExpressViewDiscoverFragmentInteractionListener,
        ExpressViewAccountsFragmentImpl.OnExpressViewAccountsFragmentInteractionListener,
        ExpressViewPreviewFragmentImpl.OnExpressViewPreviewFragmentInteractionListener,
        ExpressViewModifyFragmentImpl.OnExpressViewModifyFragmentInteractionListener,
        ExpressViewMainFragmentImpl.OnExpressViewMainFragmentInteractionListener
{

    @Override
    public String TAG() {
        return "ExpressViewFragmentContainerImpl";
    }

    /**
     * Set in onAttach() and cleared in onDetach(). The three forwarding methods check it for null,
     * so status and title updates made while detached are silently dropped.
     */
    private ExpressViewFragmentContainerListener mContainerListener;
    private ExpressViewActivityImpl expressViewActivity;
    private ExpressViewController controller;
    private ExpressViewPersonalizeFragmentImpl expressViewPersonalizeFragment;
    /**
     * Written only by onGoToPreview() and read by goToModify(). It stays null until a preview has
     * been opened.
     */
    private String primaryContractReference;
    private NavController navController;
    /**
     * Starts as true, so configure mode applies to any bindView() call made before onStart() has
     * read the activity.
     */
    private boolean shouldConfigure = true;
    /**
     * Kept for the fragment's whole life. bindView() adds "stringTag" only for a non-empty
     * selected reference, so the bundle may reach the main view empty.
     */
    private Bundle bundleForMainExpressView = new Bundle();

    public ExpressViewFragmentContainerImpl() {
        super();

        // The controller is built with this container as its view, so it exists before any
        // lifecycle callback.
        this.controller = new ExpressViewControllerImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View containerView = inflater.inflate(R.layout.expressview, container, false);

        return containerView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Casting throws ClassCastException if the host is another activity type. When
        // getActivity() is null, the buttons stay unwired and shouldConfigure keeps its previous
        // value.
        expressViewActivity = ((ExpressViewActivityImpl) getActivity());
        if (expressViewActivity != null) {
            // This is the inverse of the activity's expressViewMain flag and is re-read on every start.
            // bindView() and primaryContractsReady() branch on it.
            this.shouldConfigure = !expressViewActivity.expressViewMain;
            this.navController = expressViewActivity.getNavController();

            if (expressViewActivity.getModifyButton() != null) {
                // This action id starts at the preview destination. It carries the reference that
                // onGoToPreview() stored.
                expressViewActivity.getModifyButton().setOnClickListener(view -> goToModify());
            }
            if (expressViewActivity.getCancelButton() != null) {
                expressViewActivity.getCancelButton().setOnClickListener(view -> expressViewActivity.onBackPressed());
            }
        }

        // Runs on every start, including when no activity is attached.
        this.controller.onCreate();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The host activity must implement the listener. A failed cast is rethrown with a
            // message that names the context.
            mContainerListener = (ExpressViewFragmentContainerListener) context;
        }
        catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement ExpressViewFragmentContainerListener");
        }
    }

    @Override
    public void onDetach() {
        // Cleared before super.onDetach(), so status and title calls from children become no-ops
        // from then on.
        this.mContainerListener = null;
        super.onDetach();
    }

    //==============================================================================================
    // region Implementation of ExpressViewFragmentContainer (bindView(), primaryContractsReady())
    //==============================================================================================
    @Override
    public void bindView() {
        if (this.shouldConfigure) {
            // Each call builds a new personalize fragment. It is also stored on the activity, so
            // the activity holds the same instance.
            this.expressViewPersonalizeFragment = new ExpressViewPersonalizeFragmentImpl();
            this.expressViewPersonalizeFragment.setParent(this);
            ((ExpressViewActivityImpl) this.getActivity()).expressViewPersonalizeFragment = this.expressViewPersonalizeFragment;

            SPMExpressViewModel expressViewModel = SPMMainModelBusLine.Companion.getInstance().getExpressViewModel();
            if (expressViewModel != null) {
                SPMDashboardConfig dashboardConfig = expressViewModel.getDashboardConfig();
                if (dashboardConfig != null) {
                    String selectedPrimaryContractReference = dashboardConfig.getSelectedPrimaryContractReference();
                    // A null or empty reference leaves the fragment's selection unset, which lets
                    // primaryContractsReady() preselect the first contract.
                    if (selectedPrimaryContractReference != null && selectedPrimaryContractReference.length() > 0) {
                        this.expressViewPersonalizeFragment.setSelectedAccountNumber(selectedPrimaryContractReference);
                    }
                }
            }

            List<SPMPrimaryContract> primaryContractList = SPMMainModelBusLine.Companion.getInstance().getPrimaryContractList();
            // An empty cached list is fetched through the controller. A non-empty list goes
            // straight to primaryContractsReady(), so both paths end there.
            if (primaryContractList.size() == 0) {
                this.controller.getPrimaryContracts();
            } else {
                this.primaryContractsReady(primaryContractList);
            }
        } else {
            SPMDashboardConfig dashboardConfig = SPMMainModelBusLine.Companion.getInstance().getExpressViewModel().getDashboardConfig();
            if (dashboardConfig != null) {
                String selectedPrimaryContractReference = dashboardConfig.getSelectedPrimaryContractReference();
                if (selectedPrimaryContractReference != null && selectedPrimaryContractReference.length() > 0) {
                    // The saved selection reaches the main view under the key "stringTag".
                    bundleForMainExpressView.putString("stringTag", selectedPrimaryContractReference);
                }
            }

            List<SPMPrimaryContract> primaryContractList = SPMMainModelBusLine.Companion.getInstance().getPrimaryContractList();
            if (primaryContractList.size() == 0) {
                this.controller.getPrimaryContracts();
            } else {
                this.primaryContractsReady(primaryContractList);
            }
        }
    }

    @Override
    public void primaryContractsReady(List<SPMPrimaryContract> primaryAccountList) {
        int primaryAccountListSize = primaryAccountList.size();

        if (this.shouldConfigure) {
            // The first contract is preselected only when nothing is selected and there are at
            // least two contracts. For example, three contracts with no selection choose index 0.
            // With exactly one contract nothing is preselected, and only the count of 1 is set.
            if (this.expressViewPersonalizeFragment.getSelectedAccountNumber() == null && primaryAccountListSize > 1) {
                this.expressViewPersonalizeFragment.setSelectedAccountNumber(primaryAccountList.get(0).getPrimaryContractReference());
            }

            this.expressViewPersonalizeFragment.setNbOfAccounts(primaryAccountListSize);

            // The fragment is added into relativeLayout_fragments with the back stack entry
            // "NO_HISTORY". commit() schedules the transaction and does not run it at once.
            getChildFragmentManager().beginTransaction().add(R.id.relativeLayout_fragments, this.expressViewPersonalizeFragment).addToBackStack("NO_HISTORY").commit();
        } else {
            // If the main fragment is already current, the code does not navigate again. Instead
            // it logs a data protection error, with the method name and line number read from the
            // current thread's stack trace.
            if (this.getActivity() != null && ((ExpressViewActivityImpl)this.getActivity()).getCurrentFragment() instanceof ExpressViewMainFragmentImpl) {
                LogError.INSTANCE.logDataProtectionErrorToServer(
                        this.getSPMContext(),
                        this.getClass().getName(),
                        Thread.currentThread().getStackTrace()[2].getMethodName(),
                        Thread.currentThread().getStackTrace()[2].getLineNumber()
                );
            } else {
                try {
                    // The status changes to Main only after navigate() returns. Any exception is
                    // caught and logged the same way as the duplicate case.
                    navController.navigate(R.id.action_expressViewFragmentContainerImpl_to_expressViewMainFragmentImpl, bundleForMainExpressView);
                    setCurrentExpressViewStatus(ExpressViewActivityImpl.SPMExpressViewStatus.Main);
                } catch (Exception e) {
                    LogError.INSTANCE.logDataProtectionErrorToServer(
                            this.getSPMContext(),
                            this.getClass().getName(),
                            Thread.currentThread().getStackTrace()[2].getMethodName(),
                            Thread.currentThread().getStackTrace()[2].getLineNumber()
                    );
                }
            }
        }
    }
    //==============================================================================================
    // endregion
    //==============================================================================================

    @Override
    public void goToExpressViewMainWithoutPrimaryContract() {
        if (this.getActivity() != null) {
            // In main mode this goes to the main view with whatever the bundle holds. In configure
            // mode it only shows a generic technical error dialog.
            if (!this.shouldConfigure) {
                // Unlike primaryContractsReady(), this goes through the DrawerActivityKt helper
                // and passes spmContext.
                DrawerActivityKt.navigateWithTryCatch(navController, spmContext, R.id.action_expressViewFragmentContainerImpl_to_expressViewMainFragmentImpl, bundleForMainExpressView);
                setCurrentExpressViewStatus(ExpressViewActivityImpl.SPMExpressViewStatus.Main);
            } else {
                AlertDialog
                        .INSTANCE
                        .getDialog(
                                this.getActivity(),
                                AlertDialog.Type.GENERIC_TECHNICAL_ERROR,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null
                        )
                        .show();
            }
        }
    }

    public void goToModify() {
        Bundle bundle = new Bundle();
        // The reference is null here if onGoToPreview() has not run on this instance.
        bundle.putString("stringTag", this.primaryContractReference);
        navController.navigate(R.id.action_expressViewPreviewFragmentImpl_to_expressViewModifyFragmentImpl, bundle);
        setCurrentExpressViewStatus(ExpressViewActivityImpl.SPMExpressViewStatus.Modify);
    }
    @Override
    public void onGoToDiscoverXPV() {
        Bundle bundle = new Bundle();
        // The discover and accounts destinations receive an empty bundle.
        navController.navigate(R.id.action_expressViewFragmentContainerImpl_to_expressViewDiscoverFragmentImpl, bundle);
        setCurrentExpressViewStatus(ExpressViewActivityImpl.SPMExpressViewStatus.Discover);
    }

    @Override
    public void onGoToAccountsList() {
        Bundle bundle = new Bundle();
        navController.navigate(R.id.action_expressViewFragmentContainerImpl_to_expressViewAccountsFragmentImpl, bundle);
        setCurrentExpressViewStatus(ExpressViewActivityImpl.SPMExpressViewStatus.Accounts);
    }

    @Override
    public void onGoToPreview(String primaryContractReference) {
        // Stored so that a later goToModify() passes the same reference to the modify view.
        this.primaryContractReference = primaryContractReference;
        Bundle bundle = new Bundle();
        bundle.putString("stringTag", this.primaryContractReference);
        navController.navigate(R.id.action_expressViewFragmentContainerImpl_to_expressViewPreviewFragmentImpl, bundle);
        setCurrentExpressViewStatus(ExpressViewActivityImpl.SPMExpressViewStatus.Preview);
    }

    @Override
    public void goToMainActivity() {
        // commit() writes the flag synchronously before the dashboard starts. The express view
        // activity is then finished if one is attached.
        SPMSharedPreferencesSingleton.getInstance().getEditor().putBoolean("expressview_config", false).commit();

        Intent intent = new Intent(getActivity(), DashboardActivity.class);
        startActivity(intent);

        if (this.getActivity() != null) {
            this.getActivity().finish();
        }
    }

    /**
     * Forwards the action bar status and title to the container listener.
     */
    @Override
    public void setActionBarStatus(ExpressViewActivityImpl.SPMActionBarStatus status, String title) {
        if (this.mContainerListener != null) {
            this.mContainerListener.setActionBarStatus(status, title);
        }
    }

    @Override
    public void setCurrentExpressViewStatus(ExpressViewActivityImpl.SPMExpressViewStatus status) {
        // The status is passed on to the host activity, which tracks which express view step is
        // showing.
        if (this.mContainerListener != null) {
            this.mContainerListener.setCurrentExpressViewStatus(status);
        }
    }

    @Override
    public void setActionBarTitle(String title) {
        if (this.mContainerListener != null) {
            this.mContainerListener.setActionBarTitle(title);
        }
    }

    /**
     * Implemented by the host activity, which onAttach() enforces. It receives action bar and
     * status changes from this container and its children.
     */
    public interface ExpressViewFragmentContainerListener {

        void setActionBarStatus(ExpressViewActivityImpl.SPMActionBarStatus status, String title);

        void setCurrentExpressViewStatus(ExpressViewActivityImpl.SPMExpressViewStatus status);

        void setActionBarTitle(String title);

    }

}
