/*
 * Lets the user narrow the documents list by year, category and account through a three-group
 * expandable list. onCreateView restores the previous selection from the shared documents filter
 * model, builds the adapter and asks the controller for the document filter. The controller
 * answers through getCategoriesFilters, which stores the filter and calls bindView to build the
 * option lists and wire the list listeners. The selection is a SparseArray of SparseBooleanArray
 * keyed by group, which hideOrShowDeleteFilter reads as 0 year, 1 category and 2 account.
 * onBackPressed writes the adapter's selection back into the shared model, and
 * notifyDocumentsHasChanged rebuilds the account options when new documents arrive.
 */
package lu.cyvanex.spm.core.activities.modules.documents;

import android.os.Bundle;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.activities.modules.documents.adapters.DocumentsFilterListAdapter;
import lu.cyvanex.spm.core.utils.SPMTextFormat;
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking;
import lu.cyvanex.spm.data.activities.modules.documents.DocumentsFilterFragment;
import lu.cyvanex.spm.data.controllers.modules.documents.DocumentsControllerKt;
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount;
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMFamily;
import lu.cyvanex.spm.data.domain.documents.SPMDocumentFilter;
import lu.cyvanex.spm.data.domain.documents.SPMDocuments;
import lu.cyvanex.spm.data.domain.documents.SPMDocumentsByCategory;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.models.documents.AccountType;
import lu.cyvanex.spm.data.models.documents.SPMDocumentsModel;
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass;
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack;

import org.joda.time.LocalDate;

public class DocumentsFilterFragmentImpl extends SPMFragment implements DocumentsFilterFragment {

    private View view;
    private ProgressBar loader;
    /**
     * Starts as an empty list but is replaced by setFilter with the model's value, which may be
     * null; hideOrShowDeleteFilter treats any non-null value as an account selection.
     */
    private List<AccountType> currentSelectedAccount = new ArrayList<>();
    private List<SPMDocumentsByCategory> currentSelectedDocumentsByCategory;
    private List<AccountType> formatedAccountList;
    /**
     * Replaced by setFilter before the adapter is built, so the adapter starts from the saved
     * selection rather than from this empty array.
     */
    private SparseArray<SparseBooleanArray> checkedposition = new SparseArray<>();
    private DocumentsFilterListAdapter adapter;
    private DocumentsControllerKt controllerKt = new DocumentsControllerKt(this);
    private ExpandableListView documentsListView;

    /**
     * Passed to adapter.setClicked: the year group uses single choice, while the category and
     * account groups use multiple choice.
     */
    static final int CHOICE_MODE_SINGLE_PER_GROUP = 1;
    static final int CHOICE_MODE_MULTIPLE_PER_GROUP = 2;

    private SPMDocumentsModel documentsModel;

    private ArrayList<String> categoriesList;
    private ImageView deleteFilter;
    private ArrayList<String> categoriesCodesList;
    private ArrayList<String> yearsList;
    /**
     * -1 means no group has been expanded yet; the expand listener uses it to collapse the
     * previously open group.
     */
    private int lastExpandedPosition = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SPMMainModelBusLine mainModel = SPMMainModelBusLine.Companion.getInstance();
        documentsModel = mainModel.getDocumentsModel();
        // Must run before the adapter is constructed, because the adapter receives checkedposition
        // and the saved account list.
        setFilter(String.valueOf(documentsModel.getDocumentsFilterModel().getCurrentSelectedYear()),
                documentsModel.getDocumentsFilterModel().getCurrentSelectedAccount(),
                documentsModel.getDocumentsFilterModel().getCurrentSelectedDocumentsByCategory(),
                documentsModel.getDocumentsFilterModel().getCurrentCheckedPosition());

        adapter = new DocumentsFilterListAdapter((DocumentsActivity) getActivity(), this, checkedposition, getActivity().getResources().getString(R.string.edocuments_filter_account_contract), getFragmentManager());
            // When a saved selection exists but the account group has no entries, the adapter's
            // account selection comes from the saved account list instead.
            if (checkedposition != null && checkedposition.size() > 0
                    && checkedposition.get(2).size() == 0) {
                adapter.setCurrentAccountFromAccount(currentSelectedAccount);
            }

         view = inflater.inflate(R.layout.documents_filter, container, false);

         // The result comes back through getCategoriesFilters, which calls bindView; the view is
         // inflated just before this call so that bindView can find its children.
         controllerKt.fetchDocumentFilter(spmContext);

         trackScreenState();

         return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        controllerKt.unregisterReceivers(spmContext.getEventBus());
    }

    public void onResume() {
       super.onResume();
        ((DocumentsActivity)getActivity()).disableRacineDropDown();

        // Hands the current activity to the adapter on every resume, in addition to the one it
        // received at construction.
        adapter.setActivity((DocumentsActivity) getActivity());
    }


    /**
     * Requires an inflated view and a document filter already stored in documentsModel, because
     * initCategoriesFilter reads its categories.
     */
    public void bindView() {
        documentsListView = view.findViewById(R.id.expandableListViewDocuemntsFilter);
        TextView documentFilterHeader = view.findViewById(R.id.documentHeaderLayoutFilter);
        deleteFilter = view.findViewById(R.id.documentsFilterDeleteFilter);
        deleteFilter.setOnClickListener(view -> deleteFilter());
        loader = view.findViewById(R.id.documentsFilterProgressBar);
        loader.setVisibility(View.GONE);


        // call create account filter list
        initAccountsFilter();

        // call create history filter list
        initYearsFilter();

        // initialize category filter list
        initCategoriesFilter();

        // Runs after the three init methods, so the adapter gets freshly built year, account and
        // category lists.
        adapter.setModel(yearsList, formatedAccountList, categoriesList, currentSelectedAccount);

        adapter.notifyDataSetChanged();

        documentsListView.setAdapter(adapter);

        // Years allow one choice and the other two groups allow several; after each click the
        // delete icon is re-evaluated. Returning false leaves the click unconsumed.
        documentsListView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            switch (groupPosition) {
                case 0:
                    adapter.setClicked(groupPosition, childPosition, CHOICE_MODE_SINGLE_PER_GROUP, false);
                    hideOrShowDeleteFilter(adapter.getCheckedposition());
                    break;

                case 1:
                    adapter.setClicked(groupPosition, childPosition, CHOICE_MODE_MULTIPLE_PER_GROUP, false);
                    hideOrShowDeleteFilter(adapter.getCheckedposition());
                    break;

                case 2:
                    adapter.setClicked(groupPosition, childPosition, CHOICE_MODE_MULTIPLE_PER_GROUP, false);
                    hideOrShowDeleteFilter(adapter.getCheckedposition());
                    break;
            }

            return false;
        });

        // Keeps one group open at a time through this listener. Example: group 0 is open and the
        // user expands group 2, so group 0 collapses and lastExpandedPosition becomes 2.
        documentsListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                if (lastExpandedPosition != -1
                        && groupPosition != lastExpandedPosition) {
                    documentsListView.collapseGroup(lastExpandedPosition);
                }
                lastExpandedPosition = groupPosition;
            }
        });

        // Removes the bottom padding the scroll listener may have added while the account group
        // was open.
        documentsListView.setOnGroupCollapseListener(groupPosition -> {
            if(groupPosition == 2) {
               documentsListView.setPadding(documentsListView.getPaddingLeft(), documentsListView.getPaddingTop(),
                       documentsListView.getPaddingRight(), 0);
            }
        });

        // While group 2 is expanded and its last visible row ends below the fragment's visible
        // area, the list gets bottom padding equal to the header's height; it is measured on each
        // scroll-state change.
        documentsListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            int padding = 0;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (documentFilterHeader != null) {
                    padding = documentFilterHeader.getHeight();
                }
                if (documentsListView.isGroupExpanded(2)
                        && !isViewFullyVisible(view)) {
                    documentsListView.setPadding(documentsListView.getPaddingLeft(), documentsListView.getPaddingTop(),
                            documentsListView.getPaddingRight(), padding);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // Sets the initial icon state from the restored selection.
        hideOrShowDeleteFilter(adapter.getCheckedposition());
    }

    /**
     * Turns the selected category labels into category objects by walking categoriesCodesList and
     * looking each code up in the filter's map; a single "all documents" label yields null,
     * meaning no category restriction. The j <= codesSize bound fits because the codes list has
     * one extra leading "ALL" entry. For example, with three categories, j runs over indices 0 to
     * 3. Lookups that return null are skipped.
     */
    public void setRealDocumentsByCategory(List<String> names) {

        currentSelectedDocumentsByCategory = new ArrayList<>();
        int codesSize = 0;
        codesSize = documentsModel.getDocumentFilter().getDocumentsByCategories().size();

        int namesSize = 0;
        namesSize = names.size();

        for (int i = 0; i < namesSize; i++) {
            for (int j = 0; j <= codesSize; j++) {
                // The break leaves only the inner loop, but because this case needs exactly one
                // name, the outer loop also ends.
                if (namesSize == 1 && names.get(i).
                        equals(getActivity().getResources().getString(R.string.edocuments_header_label_all_documents))) {

                    currentSelectedDocumentsByCategory = null;
                    break;
                }
                SPMDocumentsByCategory categoryDocuments = documentsModel.getDocumentFilter().getDocumentsByCategories().get(categoriesCodesList.get(j));
                if (categoryDocuments != null) {
                    String category = categoryDocuments.getCategoryLabel();
                    if (names.get(i).equals(category)) {
                        currentSelectedDocumentsByCategory.add(categoryDocuments);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Stores the given references directly in the fields, so later changes by the adapter act on
     * the same objects.
     */
    public void setFilter(String currentSelectedYear, List<AccountType> currentSelectedAccount, List<SPMDocumentsByCategory> currentSelectedDocumentsByCategory, SparseArray<SparseBooleanArray> checkedposition) {
        this.currentSelectedAccount = currentSelectedAccount;
        this.currentSelectedDocumentsByCategory = currentSelectedDocumentsByCategory;
        this.checkedposition = checkedposition;
    }

    /**
     * Toggles only between INVISIBLE and VISIBLE; an icon in any other state is left alone.
     */
    public void showIconDeleteFilter() {
        if (deleteFilter != null && deleteFilter.getVisibility()==View.INVISIBLE) {
            deleteFilter.setVisibility(View.VISIBLE);
        }
    }

    public void hideIconDeleteFilter() {
        if (deleteFilter != null && deleteFilter.getVisibility()==View.VISIBLE) {
            deleteFilter.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * An account counts as selected when group 2 holds a true entry or, if that group is empty,
     * when currentSelectedAccount is non-null. Example: nothing ticked but a non-null saved
     * account list keeps the icon visible.
     */
    public void hideOrShowDeleteFilter(SparseArray<SparseBooleanArray> checkedPositions) {
        boolean yearSelected = adapter.containsTrueValue(checkedPositions.get(0),false);
        boolean categorieSelected = adapter.containsTrueValue(checkedPositions.get(1),false);
        boolean accountSelected = false;
        if (checkedPositions.get(2).size() > 0) {
            accountSelected = adapter.containsTrueValue(checkedPositions.get(2), false);
        } else if (currentSelectedAccount != null) {
            accountSelected = true;
        }

        if(!yearSelected && !categorieSelected && !accountSelected) {
          hideIconDeleteFilter();
        } else {
          showIconDeleteFilter();
        }
    }

    /**
     * Reads whether a year was chosen before the positions are replaced with an empty array, then
     * clicks index 0 of each group. Index 0 is "all" for accounts and categories and the newest
     * year for years. Only the year click's last argument depends on the earlier year choice.
     */
    public void deleteFilter(){
        boolean yearSelected = adapter.containsTrueValue(adapter.getCheckedposition().get(0),false);
        adapter.setCheckedposition(new SparseArray<>());
        adapter.setClicked(2, 0, CHOICE_MODE_MULTIPLE_PER_GROUP,true);
        if(yearSelected) {
            adapter.setClicked(0, 0, CHOICE_MODE_SINGLE_PER_GROUP,true);
        } else {
            adapter.setClicked(0, 0, CHOICE_MODE_SINGLE_PER_GROUP,false);
        }
        adapter.setClicked(1, 0, CHOICE_MODE_MULTIPLE_PER_GROUP,true);

        hideIconDeleteFilter();
    }

    /**
     * Compares the bottom of the last visible row with the fragment height minus its Y offset.
     * Example: height 1000 and Y 200 give 800, so a row ending at 750 counts as fully visible.
     */
    private boolean isViewFullyVisible(AbsListView absListView) {
        float filterFragmentAreaHeight = this.view.getY();
        float documentsFilterSelectedPartHeight = this.view.getHeight() - filterFragmentAreaHeight;

        View lastViewedItemInList = absListView.getChildAt(absListView.getChildCount() - 1);// the last view in listView

        int lastViewedItemBottomPosition = lastViewedItemInList.getBottom();

        // check if last item is visible
        if(lastViewedItemBottomPosition <= (int) documentsFilterSelectedPartHeight) {
           return true;
       }

       return false;
    }

    @Override
    public void showLoaders() {

        // getActivity returns null once the fragment is detached, so the loader call is skipped
        // then.
        DocumentsActivity messagesActivity = (DocumentsActivity) this.getActivity();
                if (messagesActivity != null) {
                    messagesActivity.showLoader();
        }
    }

    @Override
    public void hideLoaders() {
        DocumentsActivity messagesActivity = (DocumentsActivity) this.getActivity();
                if (messagesActivity != null) {
            messagesActivity.hideLoader();
        }
    }

    /**
     * Fetches documents for the given year under the current primary contract's reference.
     */
    public void fetchDocuments(int year) {

       String contractId = SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract()
                .getPrimaryContractReference();

        controllerKt.fetchDocuments(spmContext,contractId, year);

    }

    @Override
    public void openDocument(byte[] data, String title) {

    }

    @Override
    public void displayDocuments() {

    }

    /**
     * Rebuilds the account options. The first entry is "all accounts", with an empty IBAN and
     * balance. Distinct IBANs are then taken from the documents in first-seen order, keeping the
     * primary contract reference as is and formatting the others with IBANFormat. Family accounts
     * whose trimmed IBAN matches one of them follow.
     */
    public void initAccountsFilter() {

        formatedAccountList = new ArrayList<>();
        formatedAccountList.add(new AccountType(getActivity().getResources().getString(R.string.edocuments_header_label_all_accounts), "", ""));
        Map<Integer, List<SPMDocuments.SPMDocument>> map = documentsModel.getDocumentsPerMonth();
        Set<String> resultExtractAccountList = new LinkedHashSet<>();
        List<String> extractAccountList = new ArrayList<>();
        String contractIdReference = SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract()
                .getPrimaryContractReference();

        for(Map.Entry<Integer, List<SPMDocuments.SPMDocument>> entry : map.entrySet()) {
            for (int i = 0; i < entry.getValue().size(); i++) {
                if (entry.getValue().get(i).getIbanAccount().equals(contractIdReference)) {
                    resultExtractAccountList.add(entry.getValue().get(i).getIbanAccount());
                } else {
                    resultExtractAccountList.add(SPMTextFormat.IBANFormat(entry.getValue().get(i).getIbanAccount()));
                }
            }
        }

        extractAccountList.addAll(resultExtractAccountList);

        List<SPMAccount> accounts = new ArrayList<>();

        for(SPMFamily family: SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getFamilyList()) {
            for(SPMAccount account: family.getAccountList()) {
                for(int i=0; i<extractAccountList.size(); i++) {
                    if (account.getIbanAccount().trim().equals(extractAccountList.get(i).trim())) {
                        accounts.add(account);
                        // Stores the extracted string on the matched account, so its IBAN has the
                        // same format as the extracted list.
                        accounts.get(accounts.size() - 1).setIbanAccount(extractAccountList.get(i));
                        break;
                    }
                }
            }
        }

        for(SPMAccount account: accounts) {
            if(account.getLabel() == null) {
                // An account without a label shows its IBAN as its name.
                formatedAccountList.add(new AccountType(account.getIbanAccount(), account.getIbanAccount(), account.getBalance()));
            } else {
                formatedAccountList.add(new AccountType(account.getLabel(), account.getIbanAccount(), account.getBalance()));
            }
        }

   // When fewer accounts matched than IBANs were extracted, an entry with an empty name is added
   // for the primary contract reference, if that reference is among the extracted IBANs.
   if(accounts.size() != extractAccountList.size()) {
       for (int i = 0; i < extractAccountList.size(); i++) {
           if (extractAccountList.get(i).equals(contractIdReference)) {
               formatedAccountList.add(new AccountType("", extractAccountList.get(i), ""));
               break;
           }
       }
   }

        // Trims every display name, including the unlabeled IBAN names and the "all accounts"
        // label.
        for (int i = 0; i<formatedAccountList.size(); i++) {
            formatedAccountList.get(i).accountName = formatedAccountList.get(i).accountName.trim();
        }
    }

    /**
     * Lists every year from 2012 through the current year; inserting each at index 0 reverses the
     * order, so index 0 holds the current year, the entry deleteFilter clicks.
     */
    public void initYearsFilter() {
        yearsList = new ArrayList<>();
        int firstYear = 2012;
        int lastYear = LocalDate.now().getYear();

        // newest year first
        while (firstYear <= lastYear) {
            yearsList.add(0, String.valueOf(firstYear));
            firstYear++;
        }
    }

    @Override
    public void getCategoriesFilters(SPMDocumentFilter documentfilter) {
        documentsModel.setDocumentFilter(documentfilter);
        bindView();
    }

    /**
     * Builds two parallel lists, so index i of the labels matches index i of the codes: index 0 is
     * the localized "all documents" label paired with "ALL", and the rest follow the filter map's
     * value order.
     */
    public void initCategoriesFilter() {
        categoriesList = new ArrayList<>();
        categoriesCodesList = new ArrayList<>();
        categoriesList.add(getActivity().getResources().getString(R.string.edocuments_header_label_all_documents));
        categoriesCodesList.add("ALL");

        for (SPMDocumentsByCategory doc: documentsModel.getDocumentFilter().getDocumentsByCategories().values()) {
            categoriesList.add(doc.getCategoryLabel());
            categoriesCodesList.add(doc.getCategoryCode());
        }
    }

    /**
     * The order matters: the adapter first converts checked positions into its current selections,
     * then the category labels are mapped to objects, and only then is the shared model updated.
     * The year string must parse as an integer.
     */
    public void onBackPressed() {
        adapter.fromCheckedPositionToCurrentSelected(adapter.getCheckedposition());
        setRealDocumentsByCategory(adapter.getCurrentSelectedDocumentsByCategoryList());
        documentsModel.getDocumentsFilterModel().setCurrentSelectedYear(Integer.parseInt(adapter.getCurrentSelectedYear()));
        documentsModel.getDocumentsFilterModel().setCurrentSelectedAccount(adapter.getCurrentSelectedAccountList());
        documentsModel.getDocumentsFilterModel().setCurrentSelectedDocumentsByCategory(currentSelectedDocumentsByCategory);
        documentsModel.getDocumentsFilterModel().setCurrentCheckedPosition(adapter.getCheckedposition());
    }

    @Override
    public void sortDocumentsByMonth(SPMDocuments documents) {
        documentsModel.sortDocumentsByMonth(documents);
    }

    /**
     * Only the account options are rebuilt; years and categories keep their lists.
     * checkIfAccountExist then receives the new account list.
     */
    @Override
    public void notifyDocumentsHasChanged() {
        hideLoaders();
        initAccountsFilter();
        adapter.setModel(yearsList, formatedAccountList, categoriesList, currentSelectedAccount);
        adapter.notifyDataSetChanged();
        adapter.checkIfAccountExist(formatedAccountList);
    }

    @Override
    public void showErrorView() {
        // Any controller error is shown as the generic technical-error dialog.
        AlertDialog.INSTANCE.getDialog(getActivity(), AlertDialog.Type.GENERIC_TECHNICAL_ERROR, null, null, null, null, null, null).show();
    }

    @Override
    public void showServerError() {

    }

    @Override
    public void downloadDocument(String documentId) {

    }

    @Override
    public void hideErrorView() {

    }

    @Override
    public void showOrHidePaperless() {

    }

    /**
     * Reports a screen-state event with an empty data map each time the view is created.
     */
    private void  trackScreenState() {
        HashMap<String,String> map = new HashMap<>() ;
        AdobeTrackingDataClass dataClass = new AdobeTrackingDataClass("edoc_filter_options",
                null,
                null,
                null,
                map,
                BusinessLineToTrack.BOTH);
      AdobeTracking.INSTANCE.trackState(dataClass);
    }

}
