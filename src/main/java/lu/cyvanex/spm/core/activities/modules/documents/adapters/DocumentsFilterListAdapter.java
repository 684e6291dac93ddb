/*
 * Backs an expandable filter list with three groups of choices (years, document types and
 * accounts) and keeps track of which child of each group is checked. setModel stores the source
 * lists, and filterFilters turns them into filterGroupe entries whose typed ListItem children
 * decide which row layout getChildView inflates and fills. Selection changes go through
 * setClicked, which edits the shared checkedposition map. It uses single-choice rules for the year
 * group and multiple-choice rules, with an all row at position 0, for types and accounts, and asks
 * the fragment to fetch documents when the year changes. The fromCheckedPosition methods turn the
 * checked map back into a year, accounts and category strings, and checkIfAccountExist maps the
 * account selection onto a newly loaded account list.
 */
package lu.cyvanex.spm.core.activities.modules.documents.adapters;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.activities.modules.documents.DocumentsActivity;
import lu.cyvanex.spm.data.activities.modules.documents.DocumentsFilterFragment;
import lu.cyvanex.spm.data.models.documents.AccountType;
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter;

/**
 * Custom Adapter to fill expandable list with data
 */

public class DocumentsFilterListAdapter extends BaseExpandableListAdapter {

    public LayoutInflater inflater;
    public DocumentsActivity activity;
    DocumentsFilterFragment fragment;
    Context context;
    private String currentSelectedYear;
    private List<String> DocumentsByCategoryList;
    private List<AccountType> AccountList;
    private List<String> YearList;
    private List<filterGroupe> filterGroupWithType;
    private List<ListItem> filterGroupitem;
    private List<AccountType> currentSelectedAccountList;
    private List<AccountType> currentAccountFromAccount;
    private List<AccountType> tempCurrentAccount;

    private List<String> currentSelectedDocumentsByCategoryList;
    /**
     * Selection state keyed by group index (0 year, 1 type, 2 account), each value mapping child
     * position to checked; getChildView reads it to draw check marks and colours, and the
     * fromCheckedPosition methods read it to build filter values.
     */
    private SparseArray<SparseBooleanArray> checkedposition;
    /**
     * Set to false by the first single-choice setClicked on a group without state; together with
     * multipleFirstLaunch it limits the initToAll placement to one call per choice mode.
     */
    boolean singleFistLaunch = true;
    boolean multipleFirstLaunch = true;
    /**
     * Choice modes for setClicked: NONE empties the account group's selection, SINGLE keeps one
     * checked child, MULTIPLE keeps several with position 0 acting as an exclusive all entry.
     */
    static final int CHOICE_MODE_NONE_PER_GROUP = 0;
    static final int CHOICE_MODE_SINGLE_PER_GROUP = 1;
    static final int CHOICE_MODE_MULTIPLE_PER_GROUP = 2;
    /**
     * Shown instead of an empty account name on account rows after the first.
     */
    private final String rootLabel;
    private FragmentManager fragmentManager;

    /**
     * French titles matched literally in the switch of filterFilters to pick which source list
     * fills each group; the shown labels come from string resources at the same index, and this
     * order fixes the group order.
     */
    static String[] filterHeaderLabel = new String[]{"Année", "Type", "Compte"};
    /**
     * A single shared map with child 0 checked, which setClicked may put for a group before
     * replacing it with a fresh array.
     */
    SparseBooleanArray initToAll = new SparseBooleanArray();

    /**
     * With an empty incoming map, the three setClicked calls check child 0 of each group (year in
     * single mode, type and account in multiple mode) without fetching, since forUserAction is
     * false; a non-empty map is adopted as it is, so an earlier selection carries over.
     */
    public DocumentsFilterListAdapter(DocumentsActivity activity, DocumentsFilterFragment fragment, SparseArray<SparseBooleanArray> checkedposition, String rootLabel, FragmentManager fragmentManager) {
        initToAll.put(0, true);

        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
        this.fragment = fragment;
        this.context = this.activity.getApplicationContext();
        this.rootLabel = rootLabel;
        // Starts empty so the setClicked calls below have a map to write into.
        this.checkedposition = new SparseArray<SparseBooleanArray>();
        this.fragmentManager = fragmentManager;
        if (checkedposition.size() == 0) {
            setClicked(0, 0, 1, false);
            setClicked(1, 0, 2, false);
            setClicked(2, 0, 2, false);

        } else this.checkedposition = checkedposition;
    }

    /**
     * Later reads of resources in getChildView and the check in setModel use the new activity;
     * inflater and context still come from the one given to the constructor.
     */
    public void setActivity(DocumentsActivity activity) {
        this.activity = activity;
    }

    /**
     * One group of the list: the header text shown by getGroupView and the child rows counted and
     * returned by the adapter.
     */
    public static class filterGroupe {
        String lable;
        List<ListItem> listItems;


        public String getLable() {
            return lable;
        }

        public void setLable(String lable) {
            this.lable = lable;
        }

        public List<ListItem> getListItems() {
            return listItems;
        }

        public void setListItems(List<ListItem> listItems) {
            this.listItems = listItems;
        }
    }

    /**
     * Accounts used as a fallback selection when the account group has nothing checked; read by
     * fromCheckedPositionToCurrentSelected and checkIfAccountExist.
     */
    public void setCurrentAccountFromAccount(List<AccountType> currentAccountFromAccount) {
        this.currentAccountFromAccount = currentAccountFromAccount;
    }

    /**
     * Base for child rows; getType chooses both the layout and the cast applied in getChildView.
     */
    public static abstract class ListItem {
        public static final int TYPE_ACCOUNT = 0;
        public static final int TYPE_SIMPLE = 1;
        public static final int TYPE_TITLE = 2;
        public static final int TYPE_SIMPLE_TYPE = 3;

        public abstract int getType();
    }

    /**
     * Child row for one entry of the account list, drawn with the account layout.
     */
    private static class AccountItem extends ListItem {
        private AccountType account;

        public AccountType getAccount() {
            return account;
        }

        public void setAccount(AccountType account) {
            this.account = account;
        }

        @Override
        public int getType() {
            return ListItem.TYPE_ACCOUNT;
        }
    }

    /**
     * Child row holding one string from the year list.
     */
    private static class SimpleItem extends ListItem {
        private String item;

        public String getItem() {
            return item;
        }

        public void setItem(String item) {
            this.item = item;
        }

        @Override
        public int getType() {
            return ListItem.TYPE_SIMPLE;
        }
    }

    /**
     * Child row holding one document type string; it shares the generic check-mark layout with
     * SimpleItem but has its own type, so recycled views stay tagged apart.
     */
    private static class SimpleTypeItem extends ListItem {
        private String typeItem;

        public String getTypeItem() {
            return typeItem;
        }

        public void setTypeItem(String typeItem) {
            this.typeItem = typeItem;
        }

        @Override
        public int getType() {
            return ListItem.TYPE_SIMPLE_TYPE;
        }
    }

    /**
     * In this class it only carries the header title matched in filterFilters and is not added to
     * any group.
     */
    private static class TitleItem extends ListItem {
        private String titel;

        public String getTitel() {
            return titel;
        }

        public void setTitel(String titel) {
            this.titel = titel;
        }

        @Override
        public int getType() {
            return ListItem.TYPE_TITLE;
        }
    }


    /**
     * filterGroupWithType is only built by filterFilters, so setModel must have run before the
     * list asks for counts.
     */
    @Override
    public int getGroupCount() {
        if (filterGroupWithType.size() == 0) return 0;
        else return filterGroupWithType.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (filterGroupWithType.size() == 0) return 0;
        else return filterGroupWithType.get(groupPosition).getListItems().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return filterGroupWithType.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return filterGroupWithType.get(groupPosition).getListItems().get(childPosition);
    }

    /**
     * Every id is 0, and hasStableIds returns false, so the list does not rely on ids.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * The root of the group layout is cast to TextView and given the group label; a recycled view
     * is reused without checks.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.documentslist_filter_group, null);
        }

        filterGroupe item = (filterGroupe) getGroup(groupPosition);
        ((TextView) view).setText(item.getLable());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {


        View view = convertView;
        // The row type comes from the child item, so it decides the layout before any recycled
        // view is accepted.
        int type = getType((filterGroupe) filterGroupWithType.get(groupPosition), childPosition);
        // Layouts are inflated without a parent, and the row type is stored as the view tag so a
        // recycled view can be compared with the row it is now asked to show.
        if (view == null) {
            switch (type) {
                case ListItem.TYPE_ACCOUNT:
                    view = inflater.inflate(R.layout.documents_account_filter_list_adapter, null);
                    view.setTag(ListItem.TYPE_ACCOUNT);
                    break;

                case ListItem.TYPE_SIMPLE:
                    view = inflater.inflate(R.layout.documents_generic_checkmark_spinner, null);
                    view.setTag(ListItem.TYPE_SIMPLE);
                    break;
                case ListItem.TYPE_SIMPLE_TYPE:
                    view = inflater.inflate(R.layout.documents_generic_checkmark_spinner, null);
                    view.setTag(ListItem.TYPE_SIMPLE_TYPE);
                    break;
            }
        } else {

            // A recycled view whose tag differs holds another layout or another simple type, so a
            // new view is inflated; an untagged recycled view is kept.
            if (view.getTag() != null && (int) view.getTag() != type) {
                switch (type) {
                    case ListItem.TYPE_ACCOUNT:
                        view = inflater.inflate(R.layout.documents_account_filter_list_adapter, null);
                        view.setTag(ListItem.TYPE_ACCOUNT);
                        break;

                    case ListItem.TYPE_SIMPLE:
                        view = inflater.inflate(R.layout.documents_generic_checkmark_spinner, null);
                        view.setTag(ListItem.TYPE_SIMPLE);
                        break;
                    case ListItem.TYPE_SIMPLE_TYPE:
                        view = inflater.inflate(R.layout.documents_generic_checkmark_spinner, null);
                        view.setTag(ListItem.TYPE_SIMPLE_TYPE);
                        break;
                }
            }

        }

        switch (type) {
            case ListItem.TYPE_ACCOUNT:
                final AccountItem accountItem = (AccountItem) getChild(groupPosition, childPosition);
                ImageView accountCheckMark = view.findViewById(R.id.AccountSpinnerCheckedTextView);

                TextView labelAccount = view.findViewById(R.id.AccountSpinnerTextView);

                TextView ibanAccount = view.findViewById(R.id.AccountTextView);

                TextView amountAccount = view.findViewById(R.id.AccountAmountTextView);

                AccountType account = accountItem.getAccount();


                if (account != null) {
                    ibanAccount.setText(account.accountIban);

                    // The amount is split on whitespace: with at least two tokens, the first is
                    // parsed as a French-locale number and passed with the second token to
                    // AmountFormatter.formatAmount, e.g. "12,50 X" gives "12,50" and "X"; with
                    // fewer tokens or no amount the field is blanked.
                    String labelTemp = account.accountAmount;
                    String[] labels = null;
                    if (labelTemp != null) labels = labelTemp.split("\\s");
                    if (labels != null && labels.length >= 2)
                        amountAccount.setText(AmountFormatter.formatAmount(labels[1], AmountFormatter.convertStringToBigDecimal(labels[0], Locale.FRENCH)));
                    else amountAccount.setText("");

                    // Rows after the first show rootLabel when the account name is empty, while
                    // the first row shows the name even if it is empty.
                    if (childPosition > 0 && account.accountName.isEmpty())
                        labelAccount.setText(rootLabel);
                    else labelAccount.setText(account.accountName);
                } else {
                    ibanAccount.setText("");
                    amountAccount.setText("");
                    labelAccount.setText("");
                }


                // A checked row shows the check mark and uses actionColor for all three texts; an
                // unchecked row, or a group with no state, hides the mark (INVISIBLE keeps its
                // space) and uses black.
                if (checkedposition.get(groupPosition) != null) {
                    if (checkedposition.get(groupPosition).get(childPosition)) {
                        accountCheckMark.setVisibility(View.VISIBLE);
                    } else
                        accountCheckMark.setVisibility(View.INVISIBLE);

                    if (checkedposition.get(groupPosition).get(childPosition)) {
                        labelAccount.setTextColor(activity.getResources().getColor(R.color.actionColor));
                        ibanAccount.setTextColor(activity.getResources().getColor(R.color.actionColor));
                        amountAccount.setTextColor(activity.getResources().getColor(R.color.actionColor));
                    } else {
                        labelAccount.setTextColor(activity.getResources().getColor(R.color.black));
                        ibanAccount.setTextColor(activity.getResources().getColor(R.color.black));
                        amountAccount.setTextColor(activity.getResources().getColor(R.color.black));
                    }
                } else {
                    accountCheckMark.setVisibility(View.INVISIBLE);
                    labelAccount.setTextColor(activity.getResources().getColor(R.color.black));
                    ibanAccount.setTextColor(activity.getResources().getColor(R.color.black));
                    amountAccount.setTextColor(activity.getResources().getColor(R.color.black));

                }
                break;

            // Year rows take their text from SimpleItem, then the check mark and colour from
            // checkedposition as for accounts.
            case ListItem.TYPE_SIMPLE:
                final SimpleItem yearItem = (SimpleItem) getChild(groupPosition, childPosition);

                TextView label = view.findViewById(R.id.GenericSpinnerTextView);

                ImageView checkbox = view.findViewById(R.id.GenericSpinnerCheckedTextView);
                label.setText(yearItem.getItem());
                if (checkedposition.get(groupPosition) != null) {
                    if (checkedposition.get(groupPosition).get(childPosition)) {
                        checkbox.setVisibility(View.VISIBLE);
                    } else
                        checkbox.setVisibility(View.INVISIBLE);

                    if (checkedposition.get(groupPosition).get(childPosition))
                        label.setTextColor(activity.getResources().getColor(R.color.actionColor));
                    else label.setTextColor(activity.getResources().getColor(R.color.black));
                } else {
                    checkbox.setVisibility(View.INVISIBLE);
                    label.setTextColor(activity.getResources().getColor(R.color.black));

                }
                break;

            // Drawn like the year row, with the text taken from SimpleTypeItem.
            case ListItem.TYPE_SIMPLE_TYPE:
                final SimpleTypeItem typeItem = (SimpleTypeItem) getChild(groupPosition, childPosition);

                TextView labelType = view.findViewById(R.id.GenericSpinnerTextView);

                ImageView checkboxType = view.findViewById(R.id.GenericSpinnerCheckedTextView);

                labelType.setText(typeItem.getTypeItem());


                if (checkedposition.get(groupPosition) != null) {
                    if (checkedposition.get(groupPosition).get(childPosition)) {
                        checkboxType.setVisibility(View.VISIBLE);
                    } else
                        checkboxType.setVisibility(View.INVISIBLE);

                    if (checkedposition.get(groupPosition).get(childPosition))
                        labelType.setTextColor(activity.getResources().getColor(R.color.actionColor));
                    else labelType.setTextColor(activity.getResources().getColor(R.color.black));
                } else {
                    checkboxType.setVisibility(View.INVISIBLE);
                    labelType.setTextColor(activity.getResources().getColor(R.color.black));

                }
                break;
        }

        return view;
    }


    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }


    /**
     * Applies a tap, or an initial default when forUserAction is false, to checkedposition under
     * the given choice mode; every path ends by notifying the list so rows redraw.
     */
    public void setClicked(int groupPosition, int childPosition, int choiceMode, boolean forUserAction) {

        switch (choiceMode) {
            case CHOICE_MODE_SINGLE_PER_GROUP:
                // First state for this group: on the first single call for group 0, initToAll is
                // placed and then replaced right away by a new array holding only the given child;
                // a fetch for the chosen year follows only for a user action.
                SparseBooleanArray checkedPositionChildSingle = checkedposition.get(groupPosition);
                if (checkedPositionChildSingle == null) {
                    if (singleFistLaunch) {
                        singleFistLaunch = false;
                        if (groupPosition == 0) checkedposition.put(0, initToAll);
                    }


                    checkedPositionChildSingle = new SparseBooleanArray();
                    checkedPositionChildSingle.put(childPosition, true);

                    checkedposition.put(groupPosition, checkedPositionChildSingle);
                    singleFistLaunch = false;


                    if (forUserAction) {
                        fragment.fetchDocuments(fromCheckedPositionToCurrentYear(getCheckedposition()));
                    }
                } else {
                    // Tapping the already checked child changes nothing. Otherwise the group is
                    // cleared to hold only the new child, the current account selection is saved
                    // in tempCurrentAccount for checkIfAccountExist, and documents for the year in
                    // group 0 are fetched, even when forUserAction is false.
                    boolean checkedSingle = checkedPositionChildSingle.get(childPosition);
                    if (checkedSingle != true) {
                        checkedPositionChildSingle.clear();
                        checkedPositionChildSingle.put(childPosition, !checkedSingle);
                        tempCurrentAccount = fromCheckedPositionToCurrentAccount(getCheckedposition());


                        fragment.fetchDocuments(fromCheckedPositionToCurrentYear(getCheckedposition()));
                    }

                }

                break;

            case CHOICE_MODE_NONE_PER_GROUP:
                // Only a user action on the account group is handled: its selection becomes an
                // empty array, so no account row is checked.
                if (groupPosition == 2 && forUserAction) {

                    SparseBooleanArray checkedPositionChild = new SparseBooleanArray();
                    if (forUserAction) {
                        checkedposition.put(2, checkedPositionChild);
                    }
                }
                break;
            case CHOICE_MODE_MULTIPLE_PER_GROUP:


                // No fetch happens in multiple mode; the new selection is only stored and drawn.
                SparseBooleanArray checkedPositionChildM = checkedposition.get(groupPosition);


                if (checkedPositionChildM == null) {
                    //first time user click, init is set at 0 and all the position -->Two init
                    if (multipleFirstLaunch) {
                        multipleFirstLaunch = false;
                        if (groupPosition == 1)
                            checkedposition.put(1, initToAll);
                        else if (groupPosition == 2)
                            checkedposition.put(2, initToAll);
                    }


                    // Whatever initToAll placement happened above, the group ends with only the
                    // given child checked.
                    checkedPositionChildM = new SparseBooleanArray();
                    checkedPositionChildM.put(childPosition, true);

                    checkedposition.put(groupPosition, checkedPositionChildM);
                    multipleFirstLaunch = false;


                } else {
                    // checkedM is the state of the tapped child before the tap. Tapping another
                    // row while all is checked unchecks all, tapping all while it is unchecked
                    // clears the others, and tapping all while it is checked changes nothing. E.g.
                    // {0:true} tapped on 2 gives {0:false, 2:true}; {2:true, 3:true} tapped on 0
                    // gives {0:true}.
                    boolean checkedM = checkedPositionChildM.get(childPosition);


                    if (checkedPositionChildM.get(0) && childPosition != 0)
                        checkedPositionChildM.put(0, false);
                    else if (!checkedPositionChildM.get(0) && childPosition == 0) {

                        checkedPositionChildM.clear();
                        checkedPositionChildM.put(0, true);


                    } else if (checkedPositionChildM.get(0) && childPosition == 0) {
                        notifyDataSetChanged();
                        return;
                    }

                    // Toggles the tapped row; if that leaves nothing checked, e.g. {2:true} tapped
                    // on 2 becoming {2:false}, the group falls back to {0:true}, so at least one
                    // row stays checked.
                    checkedPositionChildM.put(childPosition, !checkedM);
                    boolean valueOfIsTrue = containsTrueValue(checkedPositionChildM, true);
                    if (!valueOfIsTrue) {
                        checkedPositionChildM.clear();
                        checkedPositionChildM.put(0, true);
                    }


                }

                break;
            default:
                break;
        }
        notifyDataSetChanged();
    }

    public int getType(filterGroupe item, int childPosition) {

        return item.getListItems().get(childPosition).getType();
    }

    /**
     * The given current accounts are kept only when the activity reports it came from the account
     * movements screen; otherwise the earlier currentAccountFromAccount stays. The groups are then
     * rebuilt from the three lists.
     */
    public void setModel(List<String> YearList, List<AccountType> AccountList, List<String> DocumentsByCategoryList, List<AccountType> currentAcount) {
        this.YearList = YearList;

        if (activity.getComeFromAccountMovementsFragment())
            this.currentAccountFromAccount = currentAcount;

        this.AccountList = AccountList;
        this.DocumentsByCategoryList = DocumentsByCategoryList;


        filterFilters(this.YearList, this.AccountList, this.DocumentsByCategoryList);


    }

    //set filter List
    public void filterFilters(List<String> yearlist, List<AccountType> accountList, List<String> docList) {
        // Rebuilt from scratch on each call; the header title picks the source list, and the
        // resource string at the same index is the shown label.
        filterGroupWithType = new ArrayList<>();

        String[] filterHeader = filterHeaderLabel;
        String[] filterHeaderLable = new String[]{context.getString(R.string.edocuments_filter_label_date_year), context.getString(R.string.edocuments_filter_label_type), context.getString(R.string.edocuments_filter_label_account)};
        for (int i = 0; i < filterHeader.length; i++) {
            filterGroupe expandItemTemp = new filterGroupe();

            TitleItem title = new TitleItem();


            title.setTitel(filterHeader[i]);
            expandItemTemp.setLable(filterHeaderLable[i]);
            switch (title.getTitel()) {

                case "Compte":
                    filterGroupitem = new ArrayList<>();

                    for (AccountType accountCurrent : accountList) {
                        AccountItem item = new AccountItem();
                        item.setAccount(accountCurrent);
                        filterGroupitem.add(item);
                    }
                    break;
                case "Année":
                    filterGroupitem = new ArrayList<>();

                    for (String year : yearlist) {
                        SimpleItem date = new SimpleItem();
                        date.setItem(year);
                        filterGroupitem.add(date);
                    }
                    break;
                case "Type":
                    filterGroupitem = new ArrayList<>();

                    for (String docType : docList) {
                        SimpleTypeItem docTypeItem = new SimpleTypeItem();
                        docTypeItem.setTypeItem(docType);
                        filterGroupitem.add(docTypeItem);
                    }
                    break;
            }
            // A group with no items is left out, which moves later groups up one position.
            if (filterGroupitem.size() > 0) {
                expandItemTemp.setListItems(filterGroupitem);
                filterGroupWithType.add(expandItemTemp);
            }
        }
    }


    //from checked positions to data
    public int fromCheckedPositionToCurrentYear(SparseArray<SparseBooleanArray> checkedposition) {
        // Returns the year string at the lowest checked key of group 0, parsed as an int; setting
        // j to the size ends the loop at the first match, e.g. {0:false, 1:true} gives
        // YearList.get(1). With nothing checked the hard-coded default string is parsed. Group 0
        // must exist and year strings must be numeric, or this throws.
        SparseBooleanArray currentSelectedFromChackedPositionYear = checkedposition.get(0);

        String currentForReturn = "2018";
        int j = 0;


        while (j < currentSelectedFromChackedPositionYear.size()) {
            int key = currentSelectedFromChackedPositionYear.keyAt(j);
            if (currentSelectedFromChackedPositionYear.get(key) == true) {
                currentForReturn = YearList.get(key);
                j = currentSelectedFromChackedPositionYear.size();
            } else j++;
        }


        return Integer.parseInt(currentForReturn);
    }


    /**
     * Fills the three fields read by the getters. Account key 0 stands for all and becomes an
     * AccountType built with "ALL", while other keys index AccountList; every checked type key,
     * including 0, indexes DocumentsByCategoryList. All three groups must exist in the map.
     */
    public void fromCheckedPositionToCurrentSelected(SparseArray<SparseBooleanArray> checkedposition) {
        currentSelectedAccountList = new ArrayList<>();

        SparseBooleanArray currentSelectedFromChackedPositionAccount = checkedposition.get(2);

        int i = 0;
        while (i < currentSelectedFromChackedPositionAccount.size()) {
            int key = currentSelectedFromChackedPositionAccount.keyAt(i);
            if (currentSelectedFromChackedPositionAccount.get(key) == true) {
                if (key == 0) currentSelectedAccountList.add(new AccountType("ALL", "", ""));
                else currentSelectedAccountList.add(AccountList.get(key));
            }
            i++;


        }
        // With no account checked, the fallback list is used as the same object.
        if (currentSelectedAccountList.size() < 1) {
            if (currentAccountFromAccount != null) {
                currentSelectedAccountList = currentAccountFromAccount;
            }
        }

        // Only the first checked year is kept; with none checked, currentSelectedYear keeps its
        // earlier value.
        SparseBooleanArray currentSelectedFromChackedPositionYear = checkedposition.get(0);
        int j = 0;


        while (j < currentSelectedFromChackedPositionYear.size()) {
            int key = currentSelectedFromChackedPositionYear.keyAt(j);
            if (currentSelectedFromChackedPositionYear.get(key) == true) {
                currentSelectedYear = YearList.get(key);
                j = currentSelectedFromChackedPositionYear.size();
            } else j++;
        }


        int k = 0;
        currentSelectedDocumentsByCategoryList = new ArrayList<>();

        SparseBooleanArray currentSelectedFromCheckedPositionDoc = checkedposition.get(1);
        while (k < currentSelectedFromCheckedPositionDoc.size()) {
            int key = currentSelectedFromCheckedPositionDoc.keyAt(k);
            if (currentSelectedFromCheckedPositionDoc.get(key) == true) {
                currentSelectedDocumentsByCategoryList.add(DocumentsByCategoryList.get(key));

            }
            k++;

        }

    }


    /**
     * Scans for any true entry; when includeKeyZero is false a true at key 0 is skipped and
     * scanning goes on, so {0:true} gives false but {0:true, 4:true} gives true.
     */
    public boolean containsTrueValue(SparseBooleanArray array, boolean includeKeyZero) {


        boolean containsTrue = false;


        for (int i = 0; i < array.size(); i++) {
            int key = array.keyAt(i);
            // check if the current element is true or false
            if (array.get(key)) {
                if (key == 0 && includeKeyZero != true) {
                    containsTrue = false;
                } else {
                    containsTrue = true;
                    break;
                }
            }
        }

        return containsTrue;
    }

    /**
     * Carries the account selection over to a new account list by IBAN: each account in
     * tempCurrentAccount marks the first position in newAccountList with an equal IBAN. Nothing
     * happens until a year change in setClicked has set tempCurrentAccount.
     */
    public void checkIfAccountExist(List<AccountType> newAccountList) {

        SparseBooleanArray checkedFromCurrent = new SparseBooleanArray();
        if (tempCurrentAccount == null) return;
        for (int i = 0; i < tempCurrentAccount.size(); i++) {


            for (int j = 0; j < newAccountList.size(); j++) {
                if (tempCurrentAccount.get(i).accountIban.equals(newAccountList.get(j).accountIban)) {
                    checkedFromCurrent.put(j, true);
                    break;
                }

            }
        }
        // Without any match, the fallback currentAccountFromAccount list is matched the same way.
        if (checkedFromCurrent.size() < 1) {

            if (currentAccountFromAccount != null) {
                if (currentAccountFromAccount.size() > 0) {
                    for (int i = 0; i < currentAccountFromAccount.size(); i++) {


                        for (int j = 0; j < newAccountList.size(); j++) {
                            if (currentAccountFromAccount.get(i).accountIban.equals(newAccountList.get(j).accountIban)) {
                                checkedFromCurrent.put(j, true);
                                break;
                            }

                        }
                    }
                }
            }

        }
        // Still no match: the account group is emptied through the NONE mode.
        if (checkedFromCurrent.size() < 1) {
            setClicked(2, 0, CHOICE_MODE_NONE_PER_GROUP, true);

        } else {
            // control is the live map; the old account array is cleared before the new positions
            // replace it. The positions index newAccountList, so they match rows only when the
            // adapter's account list is that same list.
            SparseArray<SparseBooleanArray> control = getCheckedposition();
            control.get(2).clear();
            control.put(2, checkedFromCurrent);
            setCheckedposition(control);
        }

        // A non-empty saved selection becomes the fallback for later calls.
        if (tempCurrentAccount.size() > 0) {
            currentAccountFromAccount = tempCurrentAccount;

        }
    }

    /**
     * Same account mapping as in fromCheckedPositionToCurrentSelected, but it returns a new list,
     * has no fallback and is empty when nothing is checked.
     */
    public List<AccountType> fromCheckedPositionToCurrentAccount(SparseArray<SparseBooleanArray> checkedposition) {
        List<AccountType> list = new ArrayList<>();
        SparseBooleanArray currentSelectedFromChackedPositionAccount = checkedposition.get(2);

        int i = 0;
        while (i < currentSelectedFromChackedPositionAccount.size()) {
            int key = currentSelectedFromChackedPositionAccount.keyAt(i);
            if (currentSelectedFromChackedPositionAccount.get(key) == true) {
                if (key == 0) list.add(new AccountType("ALL", "", ""));
                else list.add(AccountList.get(key));
            }
            i++;
        }
        return list;
    }


    /**
     * Null until fromCheckedPositionToCurrentSelected runs, as are the category list and year
     * getters below.
     */
    public List<AccountType> getCurrentSelectedAccountList() {
        return currentSelectedAccountList;
    }


    /**
     * Returns the live map, so a caller that changes it changes the adapter state.
     */
    public SparseArray<SparseBooleanArray> getCheckedposition() {
        return checkedposition;
    }

    /**
     * Replaces the map without notifying the list.
     */
    public void setCheckedposition(SparseArray<SparseBooleanArray> checkedposition) {
        this.checkedposition = checkedposition;
    }

    public List<String> getCurrentSelectedDocumentsByCategoryList() {
        return currentSelectedDocumentsByCategoryList;
    }


    public String getCurrentSelectedYear() {
        return currentSelectedYear;
    }
}
