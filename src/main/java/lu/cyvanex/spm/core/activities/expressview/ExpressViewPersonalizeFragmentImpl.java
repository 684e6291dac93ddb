/*
 * Runs the screen where the user switches the express view dashboard on or off, picks which
 * primary contract it shows, opens its configuration and saves the result. A controller built in
 * the constructor does the data work and calls back into bindView, showLoaders, hideLoaders,
 * showError and notifySaveDashboardHasChanged. Navigation and action bar changes go out through a
 * listener taken from the parent container, so setParent must be called before the fragment is
 * attached. The switch state is shared with the hosting ExpressViewActivityImpl through its
 * isSwitchActivated field. The chosen contract is pushed into the SPMMainModelBusLine singleton
 * and its express view dashboard config.
 */
package lu.cyvanex.spm.core.activities.expressview;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.HashMap;
import java.util.List;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog;
import lu.cyvanex.spm.core.utils.application.SharedPreferences.SPMSharedPreferencesSingleton;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;
import lu.cyvanex.spm.core.utils.helpers.SPMLoaderHelper;
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking;
import lu.cyvanex.spm.data.activities.expressview.ExpressViewFragmentContainer;
import lu.cyvanex.spm.data.activities.expressview.ExpressViewPersonalizeFragment;
import lu.cyvanex.spm.data.controllers.expressview.ExpressViewPersonalizeFragmentController;
import lu.cyvanex.spm.data.controllers.expressview.ExpressViewPersonalizeFragmentControllerImpl;
import lu.cyvanex.spm.data.domain.contracts.SPMPrimaryContract;
import lu.cyvanex.spm.data.domain.expressview.SPMDashBoardPreferences;
import lu.cyvanex.spm.data.domain.expressview.SPMDashboardConfigItem;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.models.contracts.SPMPrimaryContractModel;
import lu.cyvanex.spm.data.utils.notifications.SPMDataState;
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass;
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack;

public class ExpressViewPersonalizeFragmentImpl extends SPMFragment implements ExpressViewPersonalizeFragment {

    /**
     * Reference of the chosen primary contract; null until bindView picks the first contract or
     * updateSelectedAccount sets one. Because it lives on the fragment rather than the view,
     * bindView keeps an earlier choice when the view is rebuilt.
     */
    private String selectedAccountNumber;
    private int nbOfAccounts;
    /**
     * Root of the inflated layout; every findViewById in bindView goes through it, so it must be
     * assigned before bindView runs.
     */
    private LinearLayout view;
    private ExpressViewPersonalizeFragmentController controller ;
    /**
     * Container handed in through setParent; onAttach casts it to the interaction listener instead
     * of using the activity argument.
     */
    private ExpressViewFragmentContainer parent;
    private TextView mTextViewSelectedAccount;
    private SwitchMaterial mSwitchActivateXPV;
    private MaterialButton mButtonSave;
    private RelativeLayout mRelativeLayoutContent;

    /**
     * Must run before attach, because onAttach dereferences parent.
     */
    public void setParent(ExpressViewFragmentContainer containerActivity) {
        parent = containerActivity;
    }

    /**
     * The controller is created here, so it already exists when onCreateView calls
     * controller.onCreate.
     */
    public ExpressViewPersonalizeFragmentImpl() {
        controller = new ExpressViewPersonalizeFragmentControllerImpl(this);
    }

    /**
     * Null before attach and after detach; every navigation helper checks it before calling, so
     * taps in those windows do nothing.
     */
    private OnExpressViewPersonalizeFragmentInteractionListener mPersonalizeListener;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Assigned before controller.onCreate, because controller callbacks such as bindView read
        // this layout.
        view = (LinearLayout) inflater.inflate(R.layout.expressview_personalize, container, false);
        controller.onCreate();

        if (mPersonalizeListener != null) {
            mPersonalizeListener.setActionBarStatus(ExpressViewActivityImpl.SPMActionBarStatus.TextOnly, getResources().getString(R.string.express_view_global_title));
        }


        // Tracked once per view creation, not on each resume.
        trackScreenState();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        ((ExpressViewActivityImpl) getActivity()).getMainToolbar().setNavigationOnClickListener((view)-> getActivity().onBackPressed());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPersonalizeListener != null) {
            mPersonalizeListener.setActionBarTitle(getResources().getString(R.string.express_view_global_title));
        }
        // The title is reset on every resume before the controller's own resume step runs.
        controller.onResume();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If parent does not implement the listener, the ClassCastException is rethrown with a
            // clearer message. If parent is null, the cast succeeds and the next call throws
            // NullPointerException instead.
            mPersonalizeListener = (OnExpressViewPersonalizeFragmentInteractionListener) parent;
            // Tells the host that the current express view step is Personalize.
            mPersonalizeListener.setCurrentExpressViewStatus(ExpressViewActivityImpl.SPMExpressViewStatus.Personalize);
        } catch (ClassCastException e) {
            throw new ClassCastException(parent.toString() + " must implement OnExpressViewPersonalizeFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        // Cleared so callbacks arriving after detach skip navigation and dialogs; the config receiver
        // registered in onResume goes too, or a later dashboard load binds this detached view.
        mPersonalizeListener = null;
        getSPMContext().getEventBus().unregisterAllOn("EXPRESSVIEW_GET_DASHBOARD_CONFIG");
        super.onDetach();
    }

    @Override
    public void bindView() {

        RelativeLayout relativeLayout_go_to_discover = view.findViewById(R.id.relativeLayout_go_to_discover);
        relativeLayout_go_to_discover.setOnClickListener((view) ->  goToDiscoverXPV());
        
        mSwitchActivateXPV = view.findViewById(R.id.switch_activate_expressview);

        // The stored state is applied before the change listener is set, so restoring it does not
        // trigger updateActivateExpressView.
        mSwitchActivateXPV.setChecked(((ExpressViewActivityImpl)getActivity()).isSwitchActivated);

        mSwitchActivateXPV.setOnCheckedChangeListener((compoundButton,enable)->{
            updateActivateExpressView();
        });

        mRelativeLayoutContent = view.findViewById(R.id.relativeLayout_content);
        if (mSwitchActivateXPV.isChecked()) {
            mRelativeLayoutContent.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the content's space in the layout while the
            // dashboard is off.
            mRelativeLayoutContent.setVisibility(View.INVISIBLE);

        }

        RelativeLayout relativeLayout_accounts =  view.findViewById(R.id.relativeLayout_accounts);
        List<SPMPrimaryContract> primaryContractList = SPMMainModelBusLine.Companion.getInstance().getPrimaryContractList();
        int accounts = primaryContractList != null ? primaryContractList.size() : 0;
        // The account row only does something with two or more contracts. For example, with 3
        // contracts the row opens the accounts list and shows the reference. With 0 or 1 contract
        // it is hidden and the text view is never looked up, so it stays null.
        if (accounts>1) {
            relativeLayout_accounts.setOnClickListener((view)-> goToAccounts());
            mTextViewSelectedAccount =  view.findViewById(R.id.textView_selected_account);
        } else {
            relativeLayout_accounts.setVisibility(View.GONE);
        }

        // The first contract is selected by default only when nothing is chosen yet, so a choice
        // made in the accounts list survives a rebuild. With zero contracts selectedAccountNumber
        // stays null.
        if (accounts>0 && selectedAccountNumber==null) {
            selectedAccountNumber = primaryContractList.get(0).getPrimaryContractReference();
            SPMPrimaryContractModel primaryContractModel =  SPMMainModelBusLine.Companion.getInstance().getPrimaryContractModel(selectedAccountNumber);
            if (primaryContractModel!=null) {
                SPMMainModelBusLine.Companion.getInstance().setSelectPrimaryContractModel(primaryContractModel);
            }
            updateSelectedPrimaryContract(selectedAccountNumber) ;
        }
        // The null check is needed because the text view is not looked up when the account row is
        // hidden.
        if (selectedAccountNumber!=null && mTextViewSelectedAccount!=null) {
            mTextViewSelectedAccount.setText(selectedAccountNumber);
        }

        RelativeLayout relativeLayout_go_to_config = view.findViewById(R.id.relativeLayout_go_to_config);
        relativeLayout_go_to_config.setOnClickListener((view)->{
            // Both flags are true when their key is in any state other than IN_PROGRESS. The tap
            // is silently ignored while the dashboard config is loading or a primary contract
            // state change is running.
            boolean isDashboardConfigLoading = isNotPending("EXPRESSVIEW_GET_DASHBOARD_CONFIG");
            boolean isDashboardUpdating  = isNotPending("PRIMARY_CONTRACT_STATE_CHANGE");
            if (isDashboardConfigLoading && isDashboardUpdating) {
                selectedPrimaryContractForReference(selectedAccountNumber);
                goToConfigureXPV();
            }
        });

        mButtonSave = view.findViewById(R.id.button_save);
        mButtonSave.setOnClickListener((view)-> saveXPVConfiguration());
        ((ExpressViewActivityImpl) getActivity()).setStartAndEndMargins(mButtonSave);
    }

    /**
     * Reads the event bus state for the key and treats only IN_PROGRESS as pending.
     */
    private boolean isNotPending(String eventKey) {
        return ((getSPMContext().getEventBus().getCurrentStatOfKey(eventKey) != SPMDataState.IN_PROGRESS));
    }

    /**
     * Linear search with a case-insensitive match on the reference. It returns the first match, or
     * null if none matches.
     */
    private SPMPrimaryContract selectedPrimaryContractForReference(String primaryContractReference) {
        SPMPrimaryContract primaryContract = null;
        List<SPMPrimaryContract> filteredList = SPMMainModelBusLine.Companion.getInstance().getPrimaryContractList();
        // select the primary contract
        for (SPMPrimaryContract elem : filteredList) {
            if (elem.getPrimaryContractReference().equalsIgnoreCase(primaryContractReference)) {
                primaryContract =  elem;
                break;
            }
        }
        return primaryContract;
    }

    private void updateActivateExpressView(){
        ((ExpressViewActivityImpl)getActivity()).isSwitchActivated = mSwitchActivateXPV.isChecked();
        if (mSwitchActivateXPV.isChecked()) {
            mRelativeLayoutContent.setVisibility(View.VISIBLE);
        } else {
            mRelativeLayoutContent.setVisibility(View.INVISIBLE);

        }
    }
    
    private void goToDiscoverXPV() {
        if (mPersonalizeListener != null) {
            mPersonalizeListener.onGoToDiscoverXPV();
        }
    }

    private void goToAccounts() {
        if (mPersonalizeListener != null) {
            mPersonalizeListener.onGoToAccountsList();
        }
    }

    private void goToConfigureXPV() {
        if (mPersonalizeListener != null) {
            // drop the event bus listeners of the configured accounts and cards
            List<SPMDashBoardPreferences> dashboardPrimaryContractList =    SPMMainModelBusLine.Companion.getInstance().getExpressViewModel().getDashboardConfig().getDashboardPreferencesForPrimCtr();
            if (dashboardPrimaryContractList != null) {
                for (SPMDashBoardPreferences elem : dashboardPrimaryContractList) {
                    List<SPMDashboardConfigItem> viewAccounts = elem.getViewAccounts();
                    if (viewAccounts != null ) {
                        for (SPMDashboardConfigItem dashboardConfigItem : viewAccounts) {
                            getSPMContext().getEventBus().unregisterAllOn(dashboardConfigItem.getAccountReference());
                        }
                    }
                    List<SPMDashboardConfigItem> creditCard = elem.getCreditCards();
                    if (creditCard!=null) {
                        for (SPMDashboardConfigItem dashboardConfigItem : creditCard) {
                            getSPMContext().getEventBus().unregisterAllOn(dashboardConfigItem.getAccountReference());
                        }

                    }
                }
            }
            mPersonalizeListener.onGoToPreview(selectedAccountNumber);
        }
    }

    /**
     * The click is tracked before the controller saves the dashboard with the current switch
     * state.
     */
    private void saveXPVConfiguration() {
        trackButtonClick();
        controller.saveDashboard(mSwitchActivateXPV.isChecked());
    }

    public void updateSelectedAccount(String primaryContractNumber, int nbOfAccounts) {
        // A null reference is ignored. Otherwise the reference and count are stored, shown, and
        // pushed to the model through updateSelectedPrimaryContract.
        if (primaryContractNumber!=null) {
            setSelectedAccountNumber(primaryContractNumber);
            setNbOfAccounts(nbOfAccounts);
            mTextViewSelectedAccount.setText(getSelectedAccountNumber());
            updateSelectedPrimaryContract(getSelectedAccountNumber());
        }

    }

    private void updateSelectedPrimaryContract(String primaryContractRef) {
        // set the selected primaryRef
        selectedAccountNumber = primaryContractRef;
        SPMMainModelBusLine.Companion.getInstance().selectPrimaryContract(spmContext, SPMMainModelBusLine.Companion.getInstance().retrievePrimaryContractWithReference(primaryContractRef));
        SPMMainModelBusLine.Companion.getInstance().getExpressViewModel().getDashboardConfig().setSelectedPrimaryContractReference(primaryContractRef);
    }

    @Override
    public void notifySaveDashboardHasChanged() {
        (SPMSharedPreferencesSingleton.getInstance().getEditor().putBoolean("expressview_config", false)).commit();
        if (mPersonalizeListener!=null) {
            String accountMessage = getActivity().getString(R.string.express_view_activate_saved);
            // The dialog text depends on the switch: the activated message when on, the
            // deactivated message when off.
            if (!mSwitchActivateXPV.isChecked()) {
                accountMessage = getActivity().getString(R.string.express_view_desactivate_saved);
            }
            // Confirming the dialog sends the user back to the main activity through the listener.
            DialogInterface.OnClickListener listener = (dialog, which) -> mPersonalizeListener.goToMainActivity();

            AlertDialog.INSTANCE.getDialog(getActivity(),
                    AlertDialog.Type.EXPRESS_VIEW_SAVE, null,
                    new SpannableString(accountMessage),
                    listener,
                    null,
                    null,
                    null).show();
        }

    }

    @Override
    public void showLoaders() {
        // Shows a loader through a static helper rather than a view inside this fragment.
        SPMLoaderHelper.show();
    }

    @Override
    public void hideLoaders() {
        SPMLoaderHelper.hide();
    }

    @Override
    public void showError() {
        // The loader is hidden first so it does not stay shown behind the technical error dialog.
        hideLoaders();
        AlertDialog.INSTANCE.getDialog(getActivity(),
                AlertDialog.Type.GENERIC_TECHNICAL_ERROR, null,null,null,null,null,null).show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ((ExpressViewActivityImpl) getActivity()).setStartAndEndMargins(mButtonSave);
    }

    public String getSelectedAccountNumber() {
        return selectedAccountNumber;
    }

    public void setSelectedAccountNumber(String selectedAccountNumber) {
        this.selectedAccountNumber = selectedAccountNumber;
    }

    @Override
    public void setNbOfAccounts(int nbOfAccounts) {
        this.nbOfAccounts = nbOfAccounts;
    }

    /**
     * Callbacks the parent container must implement; onAttach fails without them.
     */
    public interface OnExpressViewPersonalizeFragmentInteractionListener {
        void goToMainActivity();
        void onGoToAccountsList();
        void onGoToDiscoverXPV();
        void onGoToPreview(String selectedAccountNumber);
        void setActionBarStatus(ExpressViewActivityImpl.SPMActionBarStatus actionBarStatus,String title);
        void setActionBarTitle(String title);
        void setCurrentExpressViewStatus(ExpressViewActivityImpl.SPMExpressViewStatus status);
    }

    /**
     * Returns a fixed name rather than one taken from the class at runtime.
     */
    public String TAG() {
        return "ExpressViewPersonalizeFragmentImpl";
    }

    /**
     * Sends the screen state "express_view" with empty context data under the retail business
     * line.
     */
    private void trackScreenState() {        // adobe tracking analytics
        HashMap<String, String> lContextData = new HashMap<String, String>();
        String name = "express_view";
        AdobeTrackingDataClass atdc = new AdobeTrackingDataClass(name, null, null, null, lContextData, BusinessLineToTrack.RETAIL);
        AdobeTracking.INSTANCE.trackState(atdc);
    }

    /**
     * Sends the action "Click on SAVE button" with button.name "save_express_view", page name
     * "click_save_express_view" and title "express_view".
     */
    private void trackButtonClick() {
        HashMap<String, String> lContextData = new HashMap<String, String>();
        String name = "save_express_view";
        (lContextData).put("button.name", name);
        String pageName = "click_save_express_view";
        String pageTitle = "express_view";

        AdobeTrackingDataClass atdc = new AdobeTrackingDataClass(pageTitle, null, null, pageName, lContextData, BusinessLineToTrack.RETAIL);
        AdobeTracking.INSTANCE.trackAction("Click on SAVE button", atdc);
    }

}
