/*
 * Shows the documents of one primary contract in a smartphone layout and serves as the view that a
 * DocumentsControllerKt drives. onViewCreated picks the contract reference, binds the views and
 * asks the controller for documents of the year chosen in the filter model. The controller then
 * calls back into showLoaders, hideLoaders, sortDocumentsByMonth, notifyDocumentsHasChanged,
 * showServerError and openDocument. Documents and filter selections come from the documents model
 * held by SPMMainModelBusLine. A paperless banner above the list is shown from the contract's
 * dematerialisation status and slides away as the list scrolls. Scroll position is saved to a
 * static bundle in onPause and restored in onResume.
 */
package lu.cyvanex.spm.core.activities.modules.documents;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.activities.modules.documents.adapters.DocumentsListAdapterSmartPhone;
import lu.cyvanex.spm.core.utils.SPMTextFormat;
import lu.cyvanex.spm.core.utils.application.activities.SPMActivity;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;
import lu.cyvanex.spm.core.utils.application.intents.IntentsUtil;
import lu.cyvanex.spm.core.utils.application.permissions.PermissionsUtils;
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking;
import lu.cyvanex.spm.data.activities.modules.documents.DocumentsFragment;
import lu.cyvanex.spm.data.controllers.modules.documents.DocumentsControllerKt;
import lu.cyvanex.spm.data.domain.contracts.SPMPrimaryContract;
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount;
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMFamily;
import lu.cyvanex.spm.data.domain.documents.SPMDocumentFilter;
import lu.cyvanex.spm.data.domain.documents.SPMDocuments;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.models.documents.AccountType;
import lu.cyvanex.spm.data.models.documents.SPMDocumentsModel;
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass;
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack;

import org.joda.time.LocalDate;

/**
 * Fragment that relies on its host being a DocumentsActivity: several methods cast getActivity()
 * to it without checking, so attaching it to another activity fails with a ClassCastException.
 */
public class DocumentsFragmentImplSmartphone extends SPMFragment implements DocumentsFragment {

    /**
     * Recreated in notifyDocumentsHasChanged on each non-empty result, so it stays null until
     * documents arrive, and getGroupCount dereferences it when the model has groups.
     */
    private DocumentsListAdapterSmartPhone adapter;

    /**
     * Root view inflated in onCreateView; bindView finds every child view from it, so bindView can
     * only run after onCreateView.
     */
    private View view;

    private RecyclerView documentsRecycleView;

    /**
     * Built with this fragment as its view, so fetch and download results come back through the
     * DocumentsFragment methods below; its receivers are unregistered in onDestroy.
     */
    private DocumentsControllerKt controllerKt = new DocumentsControllerKt(this);

    /**
     * Read from the SPMMainModelBusLine singleton when the fragment is constructed; the filter
     * year, accounts, categories and checked positions live in it and so outlast this fragment.
     */
    private SPMDocumentsModel documentsModel = SPMMainModelBusLine.getInstance().getDocumentsModel();

    private FragmentActivity mActivity;

    /**
     * Keyed by filter section (0, 1 and 2 in launchFilterFragment), each value holding the checked
     * row indexes of that section; cleared by deleteFilter.
     */
    private SparseArray<SparseBooleanArray> currentCheckedPosition = new SparseArray<>();

    /**
     * Fixed when the fragment is constructed; bindView compares its year with the selected year to
     * decide whether a filter is active.
     */
    private LocalDate date = LocalDate.now();

    private static final String TAG = "DOCUMENTS_FILTER";

    private boolean isFilter = false;

    /**
     * Static, so the saved list state survives a new instance of this fragment; written in
     * onPause, read in onResume and cleared in onDestroy.
     */
    private static Bundle bundle;

    private static final String SAVE_STATE_KEY = "SAVE_STATE_KEY";

    private Parcelable listStateOnResume = null;

    private TextView errorView;

    private ProgressBar mLoader;

    /**
     * Limits openDocument to one opening per stay on screen; onResume sets it back to false.
     */
    private boolean docOpen = false;

    private ConstraintLayout documentsListContainer;

    /**
     * Reference of the contract whose documents are shown; while null, onViewCreated shows the
     * server error instead of fetching.
     */
    private String currentPrimaryContract;

    private ConstraintLayout dematLayout;

    private ImageView filterButton;

    private ConstraintLayout documentsAndDematContainer;

    private TextView dematDocTextview;

    /**
     * True once scrolling has slid the paperless banner away; the scroll listener checks it so
     * each slide runs once per direction.
     */
    private boolean hideDemat = false;

    /**
     * Built lazily by initAccountsFilter: an "all accounts" entry first, then one entry per
     * account found in the loaded documents.
     */
    private List<AccountType> formatedAccountList;

    private DocumentsActivity documentsActivity;

    private boolean firstConnection = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Kept for building the adapter and reading resources in initAccountsFilter.
        mActivity = getActivity();
        view = inflater.inflate(R.layout.documents, container, false);
        trackScreenState();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // With no selected contract model, currentPrimaryContract stays unset and the fetch below
        // is replaced by the server error.
        if (SPMMainModelBusLine.getInstance().getSelectPrimaryContractModel() != null) {
            // In the aggregation view with a contract requested for account movements, only a
            // contract in the primary contract list with that exact reference is taken; with no
            // match the field keeps its earlier value.
            if (SPMMainModelBusLine.getInstance().getAggregationModel().getUserIsInAggregationView() && SPMMainModelBusLine.getInstance().getAggregationModel().getPrimaryContractNeededForBglAccountMovement() != null) {

                done: for (SPMPrimaryContract primaryContract :
                        SPMMainModelBusLine.getInstance().getPrimaryContractList()) {
                    if (primaryContract.getPrimaryContractReference().equals(SPMMainModelBusLine.getInstance().getAggregationModel().getPrimaryContractNeededForBglAccountMovement())) {
                        currentPrimaryContract = primaryContract.getPrimaryContractReference();
                        // The labelled break stops at the first matching contract.
                        break done;
                    }
                }

            } else {
                currentPrimaryContract = SPMMainModelBusLine.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract().getPrimaryContractReference();
            }
        }
        documentsActivity = (DocumentsActivity) getActivity();
        bindView();

        if (currentPrimaryContract != null) {
            // Uses the year stored in the filter model rather than the current year, so a filter
            // chosen earlier still applies when the view is recreated.
            controllerKt.fetchDocuments(spmContext, currentPrimaryContract, documentsModel.getDocumentsFilterModel().getCurrentSelectedYear());
        } else {
            showServerError();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared so a document can be opened again after the user comes back to this screen.
        docOpen = false;

        // Without a selected contract model nothing below runs, including restoring the scroll
        // position.
        if (SPMMainModelBusLine.getInstance().getSelectPrimaryContractModel() == null) return;

        refreshPaperless();

        ((DocumentsActivity) getActivity()).enableRacineDropDown();

        // The contract dropdown is enabled first and disabled again on this path, so arriving from
        // account movements always leaves it locked.
        if (((DocumentsActivity) getActivity()).getComeFromAccountMovementsFragment()) {
            ((DocumentsActivity) getActivity()).disableRacineDropDown();
        }

        // bundle is only set by an earlier onPause; handing its parcel to the layout manager puts
        // the list back at the saved scroll position.
        if (bundle != null) {
            listStateOnResume = bundle.getParcelable(SAVE_STATE_KEY);
            documentsRecycleView.getLayoutManager().onRestoreInstanceState(listStateOnResume);
        }
    }

    private void refreshPaperless() {
        showOrHidePaperless();
    }

    @Override
    public void bindView() {

        dematLayout = view.findViewById(R.id.demat_doc_layout);
        documentsAndDematContainer = view.findViewById(R.id.documentsAndDematContainer);
        dematDocTextview = view.findViewById(R.id.demat_doc_textview);

        // The two-argument Html.fromHtml exists from API 24 (N) on; older devices use the
        // one-argument form.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dematDocTextview.setText(Html.fromHtml(getString(R.string.edocuments_demat_hundred_percent_online), Html.FROM_HTML_MODE_COMPACT));
        } else {
            dematDocTextview.setText(Html.fromHtml(getString(R.string.edocuments_demat_hundred_percent_online)));
        }

        MaterialButton activatePaperlessOption = view.findViewById(R.id.demat_doc_button);
        activatePaperlessOption.setOnClickListener(v -> ((DocumentsActivity) getActivity()).getNavController().navigate(R.id.action_documentsFragmentImplSmartphone_to_paperlessActivity));

        filterButton = view.findViewById(R.id.documentListHeader_filterButton);
        filterButton.setOnClickListener(this::launchFilterFragment);

        int currentYear = date.getYear();

        // The filter counts as inactive only when all three hold: the selected year is the current
        // one, no account is selected or the first selected account is named "ALL", and no
        // category is selected. Example: a past year selected with "ALL" accounts still gives
        // isFilter true and the checked icon.
        if (documentsModel.getDocumentsFilterModel().getCurrentSelectedYear() == currentYear && (documentsModel.getDocumentsFilterModel().getCurrentSelectedAccount().size() <= 0 || documentsModel.getDocumentsFilterModel().getCurrentSelectedAccount().get(0).accountName.equals("ALL")) && documentsModel.getDocumentsFilterModel().getCurrentSelectedDocumentsByCategory() == null) {
            isFilter = false;
        } else {
            isFilter = true;
        }

        if (isFilter) {
            filterButton.setBackgroundResource(R.drawable.documents_filter_button_icon_checked);
        } else {
            filterButton.setBackgroundResource(R.drawable.documents_filter_button_icon_empty);
        }

        // Enlarge the clickable area
        View parent = (View) filterButton.getParent();
        // Posted so the hit rect is read after layout has given the button its bounds. The rect
        // grows by 50 px on the left, 20 px on top and right, and 50 px at the bottom (20 × 2.5 =
        // 50.0, narrowed to int by the compound assignment), and the parent forwards touches
        // inside it to the button.
        parent.post(() -> {
            Rect bounds = new Rect();
            filterButton.getHitRect(bounds);
            int leftOffset = 50;
            int topBottomOffset = 20;

            bounds.left -= leftOffset;
            bounds.top -= topBottomOffset;
            bounds.bottom += topBottomOffset * 2.5;
            bounds.right += topBottomOffset;
            parent.setTouchDelegate(new TouchDelegate(bounds, filterButton));
        });

        // The RecyclerView id comes from the retail module's R class, not from this module's R.
        documentsRecycleView = view.findViewById(lu.cyvanex.spm.retail.R.id.recyclerView);
        documentsRecycleView.setLayoutManager(new LinearLayoutManager(spmContext.getContext()));
        // The divider is added only when this RecyclerView has none yet; every
        // addItemDecoration call on the same RecyclerView would stack another divider.
        if (documentsRecycleView.getItemDecorationCount() == 0) {
            firstConnection = false;
            documentsRecycleView.addItemDecoration(new DividerItemDecoration(view.getContext(), DividerItemDecoration.VERTICAL));
        }
        documentsListContainer = view.findViewById(R.id.documentBodyLayout);

        // Captured by the scroll listener below to read the first visible position on every scroll
        // event.
        LinearLayoutManager LayoutManager = (LinearLayoutManager) documentsRecycleView.getLayoutManager();
        documentsRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Despite its name, this is the adapter position of the first visible row; a value
                // below 1 means the top row is in view.
                int visibleItemCount = LayoutManager.findFirstVisibleItemPosition();

                // Scrolling up (dy < 0) with the top row in view and the banner slid away: the
                // container is moved one banner height up, the banner is made visible, and the
                // container animates down to y 0 over 500 ms, which slides the banner in.
                if (visibleItemCount < 1 && hideDemat && dy < 0) {
                    if (dematLayout.getVisibility() == View.GONE) {
                        documentsAndDematContainer.setY(-dematLayout.getHeight());
                        dematLayout.setVisibility(View.VISIBLE);

                        documentsAndDematContainer.animate()
                                .y(0)
                                .setDuration(500)
                                .alpha(1.0f)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        // Pins the container at 0 in case the animation ended
                                        // short of it.
                                        documentsAndDematContainer.setY(0);
                                    }
                                });
                        hideDemat = false;
                    }
                } else if (visibleItemCount >= 1 && !hideDemat) {
                    if (dy > 0) {
                        if (dematLayout.getVisibility() == View.VISIBLE) {
                            documentsAndDematContainer.animate()
                                    .y(-dematLayout.getHeight())
                                    .setDuration(500)
                                    .alpha(1.0f)
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                            dematLayout.setVisibility(View.GONE);
                                            documentsAndDematContainer.setY(0);
                                        }
                                    });
                            // Set when the animation starts, not when it ends, so scroll events
                            // during the 500 ms do not start it again.
                            hideDemat = true;
                        }
                    }
                }
            }
        });

        mLoader = view.findViewById(R.id.documentsProgressBar);
        mLoader.setVisibility(View.GONE);

        errorView = (TextView) view.findViewById(R.id.errorView);

    }

    @Override
    public void showOrHidePaperless() {

        // Cleared first so the banner can appear again after it was scrolled away.
        hideDemat = false;

        // The banner is set to GONE for the "wm" flavor, when there is no selected contract model
        // or no dematerialisation status, and when the status value is "DEMAT". For any other
        // status, only "NOTDEMAT" makes it visible; other values leave its visibility unchanged.
        if (!spmContext.getApplicativeConstants().getFlavor().equalsIgnoreCase("wm") && SPMMainModelBusLine.getInstance().getSelectPrimaryContractModel() != null && SPMMainModelBusLine.getInstance().getSelectPrimaryContractModel().getDematerialisationStatus() != null && (SPMMainModelBusLine.getInstance().getSelectPrimaryContractModel().getDematerialisationStatus() == null || !Objects.equals(SPMMainModelBusLine.getInstance().getSelectPrimaryContractModel().getDematerialisationStatus().getValue(), "DEMAT"))) {
            if (SPMMainModelBusLine.getInstance().getSelectPrimaryContractModel().getDematerialisationStatus() != null && Objects.equals(SPMMainModelBusLine.getInstance().getSelectPrimaryContractModel().getDematerialisationStatus().getValue(), "NOTDEMAT") && !hideDemat) {
                dematLayout.setVisibility(View.VISIBLE);
            }
        } else {
            dematLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A new bundle replaces the previous one on every pause, so only the latest scroll state
        // is kept.
        bundle = new Bundle();
        Parcelable listState = documentsRecycleView.getLayoutManager().onSaveInstanceState();
        bundle.putParcelable(SAVE_STATE_KEY, listState);
        // Resets the shared askPermission flag of PermissionsUtils whenever this fragment pauses.
        if (PermissionsUtils.askPermission) {
            PermissionsUtils.askPermission = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the saved state makes the next instance start at the top of its list.
        bundle = null;
        controllerKt.unregisterReceivers(spmContext.getEventBus());
    }

    /**
     * Show loaders
     */
    @Override
    public void showLoaders() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        // The list is made INVISIBLE rather than GONE, and only when visible, so hideLoaders can
        // tell a list hidden for loading from one hidden by an error view.
        if (documentsRecycleView != null && documentsRecycleView.getVisibility() == View.VISIBLE) {
            documentsRecycleView.setVisibility(View.INVISIBLE);
        }
        // The activity's loader is only touched while this fragment is attached to it.
        if (getActivity() != null && isAdded()) {
            ((DocumentsActivity) getActivity()).showLoader();
        }
    }

    /**
     * Hide loaders
     */
    @Override
    public void hideLoaders() {
        if (getActivity() != null && isAdded()) {
            ((DocumentsActivity) getActivity()).hideLoader();
        }
        // Only an INVISIBLE list is shown again, so a list that an error view set to GONE stays
        // hidden.
        if (documentsRecycleView != null && documentsRecycleView.getVisibility() == View.INVISIBLE) {
            documentsRecycleView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void sortDocumentsByMonth(SPMDocuments documentsObject) {
        // Grouping by month is done by the shared model; the adapter reads the groups from it.
        documentsModel.sortDocumentsByMonth(documentsObject);
    }


    @Override
    public void notifyDocumentsHasChanged() {

        hideLoaders();

        // With no groups the "no document" message replaces the list and the adapter is left as it
        // was.
        if (documentsModel.getDocumentsGroups().isEmpty()) {
            showErrorView();
            return;
        }

        hideErrorView();
        displayDocuments();
        // A new adapter is built over the shared model on each change, with this fragment passed
        // in as its third argument.
        adapter = new DocumentsListAdapterSmartPhone(mActivity, documentsModel, this);
        adapter.setModel(documentsModel);
        documentsRecycleView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // When the selected contract differs from the one shown, the shown reference is updated
        // and the saved list position dropped; if a filter was active it is also cleared and the
        // filter icon reset to empty.
        String primaryContractRefToCheck = SPMMainModelBusLine.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract().getPrimaryContractReference();


        if (!primaryContractRefToCheck.equals(currentPrimaryContract) && isFilter) {
            deleteFilter();
            currentPrimaryContract = primaryContractRefToCheck;
            listStateOnResume = null;  // To reposition the top of the list
            if (filterButton != null) filterButton.setBackgroundResource(R.drawable.documents_filter_button_icon_empty);
        } else if (!primaryContractRefToCheck.equals(currentPrimaryContract) && !isFilter) {
            currentPrimaryContract = primaryContractRefToCheck;
            listStateOnResume = null;  // To reposition the top of the list
        }

    }

    @Override
    public void showErrorView() {
        errorView.setText(R.string.edocuments_list_no_document);
        errorView.setVisibility(View.VISIBLE);
        // GONE here, so hideLoaders will not bring the list back; hideErrorView or a new result
        // must.
        documentsRecycleView.setVisibility(View.GONE);
    }

    @Override
    public void hideErrorView() {
        errorView.setVisibility(View.GONE);
        documentsRecycleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showServerError() {

        // Skipped while detached, since the views below may not be usable then.
        if (!isAdded()) return;

        errorView.setText(lu.cyvanex.spm.core.R.string.generique_error_label);
        errorView.setVisibility(View.VISIBLE);
        documentsRecycleView.setVisibility(View.GONE);

        // Filtering stays disabled after a server error until getGroupCount enables it again.
        filterButton.setEnabled(false);

    }

    @Override
    public void getCategoriesFilters(SPMDocumentFilter filter) {

    }

    @Override
    public void initCategoriesFilter() {

    }

    @Override
    public void downloadDocument(String path) {
        // Requests the document at path for the contract currently shown.
        controllerKt.getSelectedDocuments(spmContext, path, this.currentPrimaryContract);
    }

    @Override
    public void openDocument(byte[] file, String filename) {
        // Only the first call after onResume opens a PDF; later calls are ignored until onResume
        // resets docOpen.
        if (!docOpen) {
            IntentsUtil.openDownloadedPdf((SPMActivity) getActivity(), spmContext.getContextSingleton().getContext(), file, filename);
            docOpen = true;
        }
    }

    @Override
    public void displayDocuments() {
        documentsListContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Launch the filter fragment
     *
     * @param view : the clicked button
     */
    private void launchFilterFragment(View view) {

        // Tracks the filter icon click before navigating.
        HashMap<String, String> contextData = new HashMap<>();
        contextData.put("button.name", "edocuments_filter");
        AdobeTrackingDataClass atdc = new AdobeTrackingDataClass("account_edocuments", null, null, "click_edocuments_filter", contextData, BusinessLineToTrack.BOTH);
        AdobeTracking.INSTANCE.trackAction("Click on FILTER icon", atdc);

        if (((DocumentsActivity) getActivity()).getComeFromAccountMovementsFragment()) {
            // The pre-selection is built only when arriving from account movements and nothing is
            // checked yet. Keys 0 and 1 get row 0 checked. Key 2 gets row 0 when the model has no
            // selected account, otherwise the row whose IBAN matches the activity's current
            // account, or an empty array when no match is found.
            if (currentCheckedPosition.size() < 1) {
                // Requires the filter model to hold a selected-account list; without one no
                // pre-selection is stored.
                if (documentsModel.getDocumentsFilterModel().getCurrentSelectedAccount() != null) {

                    SparseBooleanArray checkedYearPosition = new SparseBooleanArray();
                    checkedYearPosition.put(0, true);
                    currentCheckedPosition.put(0, checkedYearPosition);

                    SparseBooleanArray checkedFirstAccountPosition = new SparseBooleanArray();
                    checkedFirstAccountPosition.put(0, true);
                    currentCheckedPosition.put(1, checkedFirstAccountPosition);

                    // The account list is built on first use, so positions below index it with the
                    // "all accounts" entry at 0.
                    if (formatedAccountList == null) initAccountsFilter();
                    int accountListSize = formatedAccountList.size();
                    int listSelectedAccountSize = documentsModel.getDocumentsFilterModel().getCurrentSelectedAccount().size();
                    boolean foundAccount = false;
                    SparseBooleanArray checkedSecondAccountPosition = null;
                    for (int i = 0; i < accountListSize; i++) {
                        if (listSelectedAccountSize > 0) {
                            // Matches against the activity's first selected account, not the
                            // filter model's, comparing IBAN strings exactly.
                            if (formatedAccountList.get(i).accountIban.equals(((DocumentsActivity) getActivity()).getCurrentSelectedAccount().get(0).accountIban)) {
                                checkedSecondAccountPosition = new SparseBooleanArray();
                                checkedSecondAccountPosition.put(i, true);
                                currentCheckedPosition.put(2, checkedSecondAccountPosition);
                                foundAccount = true;
                                break;
                            }
                        } else {
                            SparseBooleanArray checkedFirstElementPosition = new SparseBooleanArray();
                            checkedFirstElementPosition.put(0, true);
                            currentCheckedPosition.put(2, checkedFirstElementPosition);
                            foundAccount = true;
                        }
                    }
                    if (!foundAccount) {
                        currentCheckedPosition.put(2, new SparseBooleanArray());
                    }

                    // Stores the pre-selection in the shared filter model.
                    documentsModel.getDocumentsFilterModel().setCurrentCheckedPosition(currentCheckedPosition);
                }
            }
        }

        // Clearing the saved position makes the list return to its top after filtering.
        listStateOnResume = null;   // To reposition the top of the list
        ((DocumentsActivity) getActivity()).getNavController().navigate(R.id.action_documentsFragmentImplSmartphone_to_documentsFilterFragmentImpl, null);
    }

    /**
     * Reset the filters
     */
    private void resetFilters() {
        ((DocumentsActivity) getActivity()).resetFiltersModel();
    }

    /**
     * Refresh the fragment on primary contract change
     */
    public void refreshOnPrimaryContractChange() {
        // Requires a selected contract model; the filters are reset through the activity and
        // documents are fetched for the current year, not the stored filter year, before the
        // banner is refreshed for the new contract.
        String primContRef = SPMMainModelBusLine.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract().getPrimaryContractReference();
        resetFilters();
        controllerKt.fetchDocuments(spmContext, primContRef, LocalDate.now().getYear());
        showOrHidePaperless();
    }

    /**
     * Re-enables filtering and shows the "no document" message when the model is null, has no
     * groups, or the adapter has no rows; needs adapter set whenever the model has groups.
     */
    public void getGroupCount() {
        filterButton.setEnabled(true);
        if (documentsModel != null) {
            if (documentsModel.getDocumentsGroups().size() > 0) {
                if (adapter.getItemCount() == 0) {
                    showErrorView();
                } else {
                    hideErrorView();
                }
            } else {
                showErrorView();
            }
        } else {
            showErrorView();
        }
    }

    /**
     * Leaves the activity with one "ALL" account, which bindView treats as no account filter, and
     * forgets all checked rows.
     */
    private void deleteFilter() {
        ((DocumentsActivity) getActivity()).getCurrentSelectedAccount().clear();
        ((DocumentsActivity) getActivity()).getCurrentSelectedAccount().add(0, new AccountType("ALL", "", ""));
        currentCheckedPosition.clear();
        isFilter = false;
    }

    public void initAccountsFilter() {

        // Rebuilt from scratch on each call, so a previous list is discarded.
        formatedAccountList = new ArrayList<>();
        formatedAccountList.add(new AccountType(mActivity.getResources().getString(R.string.edocuments_header_label_all_accounts), "", ""));

        // From here it's the account list
        Set<String> iban_set = new LinkedHashSet<String>();
        List<String> iban_list = new ArrayList<String>();

        // Read before the null check on documentsModel, so it needs a selected contract model with
        // a current contract.
        String primaryContReferenceString = SPMMainModelBusLine.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract().getPrimaryContractReference();

        if (documentsModel == null) {
            showServerError();
            return;
        }

        // The LinkedHashSet drops repeated IBANs and keeps first-seen order across months.
        Set<Map.Entry<Integer, List<SPMDocuments.SPMDocument>>> groups = documentsModel.getDocumentsPerMonth().entrySet();
        for (Map.Entry<Integer, List<SPMDocuments.SPMDocument>> temp : groups) {
            for (int i = 0, tempSize = temp.getValue().size(); i < tempSize; i++) {
                // An IBAN equal to the contract reference is kept as is; every other one goes
                // through IBANFormat so the set holds the form later compared with account IBANs.
                if (temp.getValue().get(i).getIbanAccount().equals(primaryContReferenceString)) {
                    iban_set.add(temp.getValue().get(i).getIbanAccount());
                } else {
                    iban_set.add(SPMTextFormat.IBANFormat(temp.getValue().get(i).getIbanAccount()));
                }
            }
        }
        iban_list.addAll(iban_set);

        int sizeIbanList = iban_list.size();
        List<SPMAccount> account_list = new ArrayList<>();

        // Each account of each family is added once, at its first IBAN match after trimming, and
        // its IBAN is then set to the string from iban_list.
        for (SPMFamily family : SPMMainModelBusLine.getInstance().getSelectPrimaryContractModel().getFamilyList()) {
            for (SPMAccount account : family.getAccountList()) {
                for (int i = 0; i < sizeIbanList; i++) {
                    if (account.getIbanAccount().trim().equals(iban_list.get(i).trim())) {
                        account_list.add(account);
                        account_list.get(account_list.size() - 1).setIbanAccount(iban_list.get(i));
                        break;
                    }
                }
            }
        }

        for (SPMAccount account : account_list) {
            formatedAccountList.add(new AccountType(account.getLabel(), account.getIbanAccount(), account.getBalance()));
        }

        // When some IBANs matched no account, an entry with empty name and balance is added for
        // the contract reference if it is in the list. Example: 3 IBANs with 2 accounts matched
        // gives that extra entry only when the unmatched one equals the reference.
        if (account_list.size() != sizeIbanList) {
            for (int i = 0; i < sizeIbanList; i++) {
                if (iban_list.get(i).equals(primaryContReferenceString)) {
                    formatedAccountList.add(new AccountType("", iban_list.get(i), ""));
                    break;
                }
            }
        }

        // Trims every name, including the "all accounts" label.
        for (int i = 0, size = formatedAccountList.size(); i < size; i++) {
            formatedAccountList.get(i).accountName = formatedAccountList.get(i).accountName.trim();
        }

    }

    /************************************************
     * TRACKING
     ***********************************************/

    //This function send statistic for adobe about the displayed screen
    private void trackScreenState() {
        // Screen view tracking with empty context data and no action name, sent each time the view
        // is created.
        HashMap<String, String> contextData = new HashMap<>();
        AdobeTrackingDataClass atdc = new AdobeTrackingDataClass("account_edocuments", null, null, null, contextData, BusinessLineToTrack.BOTH);
        AdobeTracking.INSTANCE.trackState(atdc);
    }

}
