/*
 * Shows a portfolio's operations as a filterable list, with a spinner choosing one operation
 * category, a loader and a fullscreen error view with retry. Lifecycle calls, plus the currency
 * and contract reference read from the arguments, go to the controller, which calls back through
 * the PortfolioOperationsFragment methods. notifyOperationsHasChanged stores the full list in
 * table. Each spinner change rebuilds filters and reruns that same method over the stored list, so
 * filtering, date sorting and the adapter refresh start from the unfiltered data. bindView creates
 * table, filters and the adapter, so it runs before the controller is started.
 */
package lu.cyvanex.spm.core.activities.modules.portfolio;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;
import lu.cyvanex.spm.core.utils.application.logs.SPMLog;
import lu.cyvanex.spm.data.activities.modules.portfolio.PortfolioOperationsFragment;
import lu.cyvanex.spm.data.controllers.modules.portfolio.PortfolioOperationsFragmentControllerImpl;
import lu.cyvanex.spm.data.domain.portfolio.PortfolioOperation;
import lu.cyvanex.spm.data.utils.helpers.TypedOperation;

public class PortfolioOperationsSmartphoneFragmentImpl extends SPMFragment implements PortfolioOperationsFragment {
    /**
     * Built together with the fragment instance and given this fragment as its view, so it already
     * exists when onCreateView hands it the arguments.
     */
    PortfolioOperationsFragmentControllerImpl mController = new PortfolioOperationsFragmentControllerImpl(this);
    private static final String TAG = "PortfolioOpsSmartphone";
    /**
     * Root layout, kept across view recreation so onCreateView inflates it only once; showError
     * inserts the error view into it.
     */
    private LinearLayout view;
    private LinearLayout mLinearLayoutListViewHeader;
    private ListView mListViewPortfolioOperations;
    private RelativeLayout mLoader;
    private RelativeLayout errorView;
    /**
     * Full, unfiltered operation list last received; setTable replaces it as a whole, and the
     * spinner listener reads it back to filter again.
     */
    ArrayList<TypedOperation> table;

    /**
     * Sign applied to each sort comparison: true multiplies compareTo by 1, false by -1; sortData
     * sets it to false before every sort.
     */
    private boolean sortAsc = true;
    private PortfolioOperationsAdapter operationsAdapter;

    /**
     * Operation categories currently shown; the spinner listener clears it before addFilter, so it
     * holds at most one entry.
     */
    List<TypedOperation.OperationType> filters;

    public ArrayList<TypedOperation> getTable() {
        return table;
    }

    public void setTable(ArrayList<TypedOperation> table) {
        this.table = table;
    }

    public PortfolioOperationsSmartphoneFragmentImpl() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (view == null) {
            // Inflated only on first creation; later calls reuse the same root, and bindView below
            // finds views in it again and resets table, filters and the adapter each time.
            view = (LinearLayout) inflater.inflate(R.layout.portfolio_operations_fragment, container, false);
        }

        // Both arguments are optional; a missing key leaves the controller's own value untouched.
        if (getArguments() != null) {
            if (getArguments().getString("currency") != null) {
                mController.setCurrentCurrency(getArguments().getString("currency"));
            }
            if (getArguments().getString("contract_ref") != null) {
                mController.setPrimaryContractReference(getArguments().getString("contract_ref"));
            }
        }

        // bindView runs first so the list, adapter and loader exist if the controller calls back
        // during its onCreate.
        bindView();
        mController.onCreate();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        mController.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
        mController.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        mController.onStop();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void bindView() {

        mLinearLayoutListViewHeader = view.findViewById(R.id.include_header);
        TextView tv = view.findViewById(R.id.smartphone_operation_header);
        // Header text is upper-cased at runtime with the default locale's case rules.
        tv.setText(tv.getText().toString().toUpperCase());

        // Fresh empty lists. The adapter below wraps this same table instance, and later setTable
        // calls replace the fragment's reference but not the adapter's, which is updated only by
        // refreshTable copying.
        table = new ArrayList<>();
        filters = new ArrayList<>();

        TextView dateTV = view.findViewById(R.id.textView_date);
        TextView instrumentNameTV = view.findViewById(R.id.textView_inst_name);
        TextView operationTV = view.findViewById(R.id.textView_type_op);
        TextView quantityPriceTV = view.findViewById(R.id.textView_qte);
        TextView amountTV = view.findViewById(R.id.textView_value);

        dateTV.setText(getString(R.string.portfolio_operation_date));
        instrumentNameTV.setText(getString(R.string.portfolio_operation_instrument_name));
        operationTV.setText(getString(R.string.portfolio_operation_operation));
        quantityPriceTV.setText(getString(R.string.portfolio_operation_quantityPrice));
        amountTV.setText(getString(R.string.portfolio_operation_value));

        // getColor with a null theme resolves the plain color resource.
        mLinearLayoutListViewHeader.setBackgroundColor(getResources().getColor(R.color.highlightColor, null));

        mListViewPortfolioOperations = view.findViewById(R.id.listView_portfolio_operations);

        operationsAdapter = new PortfolioOperationsAdapter(getActivity(), table);
        mListViewPortfolioOperations.setAdapter(operationsAdapter);

        mLoader = view.findViewById(R.id.relativeLayout_loader);
        // The loader starts hidden; showLoaders makes it visible.
        mLoader.setVisibility(View.GONE);

        //Populate type of operation
        Spinner typeSpinner = view.findViewById(R.id.portfolio_operation_type_spinner);
        // Spinner entries come from the operation_type_array resource, and addFilter matches their
        // text against the portfolio_operation_class strings, so both resources must use identical
        // wording.
        final SpinnerArrayAdapterOperationTypes adapter = new SpinnerArrayAdapterOperationTypes<String>(getActivity(), getActivity().getResources().getStringArray(R.array.operation_type_array));
        typeSpinner.setAdapter(adapter);

        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each selection replaces the filter with the chosen category and re-runs
                // filtering and sorting over the stored full table, not over the rows currently
                // shown.
                adapter.setSelectedOperationType(position);
                filters.clear();
                addFilter((String) adapter.getItem(position));
                notifyOperationsHasChanged(getTable());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Selects the first entry so a category is selected from the start.
        typeSpinner.setSelection(0);
    }

    /**
     * Maps a spinner label to its category by exact text comparison with localized strings. A
     * label matching none adds nothing, which leaves filters empty and makes getFilteredTable
     * return no rows.
     */
    private void addFilter(String filter) {
        if (filter.equals(getResources().getString(R.string.portfolio_operation_class_buy_sell))) {
            filters.add(TypedOperation.OperationType.BUYSELL);
        } else if (filter.equals(getResources().getString(R.string.portfolio_operation_class_income))) {
            filters.add(TypedOperation.OperationType.INCOME);
        } else if (filter.equals(getResources().getString(R.string.portfolio_operation_class_withdraw))) {
            filters.add(TypedOperation.OperationType.WITHDRAW);
        } else if (filter.equals(getResources().getString(R.string.portfolio_operation_class_securities_withdraw))) {
            filters.add(TypedOperation.OperationType.SECURITIES_WITHDRAW);
        } else if (filter.equals(getResources().getString(R.string.portfolio_operation_class_corporate))) {
            filters.add(TypedOperation.OperationType.CORPORATE);
        } else if (filter.equals(getResources().getString(R.string.portfolio_operation_class_fees))) {
            filters.add(TypedOperation.OperationType.FEES);
        } else if (filter.equals(getResources().getString(R.string.portfolio_operation_class_forwards))) {
            filters.add(TypedOperation.OperationType.FORWARDS);
        } else if (filter.equals(getResources().getString(R.string.portfolio_operation_class_others))) {
            filters.add(TypedOperation.OperationType.OTHERS);
        }
    }

    @Override
    public void showLoaders() {
        // An error view added by showError is hidden whenever loading starts again.
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }

        // Visibility is switched only when it would change; a loader not yet bound (null) is
        // skipped.
        if (mLoader != null && mLoader.getVisibility() == View.GONE) {
            mLoader.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoaders() {
        if (mLoader != null && mLoader.getVisibility() == View.VISIBLE) {
            mLoader.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError() {
        // Hides the loader, builds a fullscreen error layout and puts it in place of the list and
        // its header.
        hideLoaders();

        if (getActivity() != null) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            // Inflated without a parent, so layout params are set explicitly below to fill the
            // space.
            View inflatedView = inflater.inflate(R.layout.error_fullscreen, null);
            errorView = inflatedView.findViewById(R.id.error_fullscreen);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
            );
            errorView.setLayoutParams(params);

            if (errorView != null) {
                View retryButton = errorView.findViewById(R.id.retryButton);
                // Retry brings back the list and header before running the controller's retry
                // task; the error view is not removed here, and showLoaders hides it.
                retryButton.setOnClickListener(v -> {
                    if (mController.getRetryTask() != null) {
                        mListViewPortfolioOperations.setVisibility(View.VISIBLE);
                        mLinearLayoutListViewHeader.setVisibility(View.VISIBLE);
                        mController.getRetryTask().runOnUIThread();
                    } else {
                        SPMLog.Log("SPM_ERROR", "RETRY TASK NOT IMPLEMENTED");
                    }
                });

                mListViewPortfolioOperations.setVisibility(View.GONE);
                mLinearLayoutListViewHeader.setVisibility(View.GONE);
                // Index 1 places the error view right after the root's first child.
                view.addView(errorView, 1);
            }
        }
        // The root is made visible even when no activity is attached and no error view was added.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void notifyOperationsHasChanged(final ArrayList<TypedOperation> portfolioOperations) {
        setTable(portfolioOperations);
        if (portfolioOperations.size() > 0) {
            ArrayList<TypedOperation> filteredTable = getFilteredTable();
            sortData(filteredTable, 0);
            updateListView(filteredTable);
        } else {
            mListViewPortfolioOperations.setVisibility(View.GONE);
        }
    }

    private void updateListView(ArrayList<TypedOperation> filteredTable) {
        // Visibility is only turned on here; an empty filtered list still refreshes the adapter to
        // zero rows but leaves the list's visibility as it was.
        if (filteredTable.size() > 0) {
            mListViewPortfolioOperations.setVisibility(View.VISIBLE);
        }

        operationsAdapter.refreshTable(filteredTable);
    }

    /**
     * Builds a new list of the stored operations whose type is in filters, keeping their original
     * order. With no filters, or with a type outside the eight listed categories, nothing is kept.
     * Example: filters [FEES] over operations typed BUYSELL, FEES, INCOME, FEES yields the two
     * FEES entries.
     */
    private ArrayList<TypedOperation> getFilteredTable() {
        ArrayList<TypedOperation> filteredTable = new ArrayList<>();

        if (filters != null && filters.size() > 0) {
            if (getTable() != null) {
                for (int i = 0; i < getTable().size(); i++) {
                    TypedOperation operation = getTable().get(i);

                    switch (operation.getType()) {
                        case BUYSELL:
                            if (filters.contains(TypedOperation.OperationType.BUYSELL)) {
                                filteredTable.add(operation);
                            }
                            break;
                        case WITHDRAW:
                            if (filters.contains(TypedOperation.OperationType.WITHDRAW)) {
                                filteredTable.add(operation);
                            }
                            break;
                        case SECURITIES_WITHDRAW:
                            if (filters.contains(TypedOperation.OperationType.SECURITIES_WITHDRAW)) {
                                filteredTable.add(operation);
                            }
                            break;
                        case INCOME:
                            if (filters.contains(TypedOperation.OperationType.INCOME)) {
                                filteredTable.add(operation);
                            }
                            break;
                        case CORPORATE:
                            if (filters.contains(TypedOperation.OperationType.CORPORATE)) {
                                filteredTable.add(operation);
                            }
                            break;
                        case FEES:
                            if (filters.contains(TypedOperation.OperationType.FEES)) {
                                filteredTable.add(operation);
                            }
                            break;
                        case FORWARDS:
                            if (filters.contains(TypedOperation.OperationType.FORWARDS)) {
                                filteredTable.add(operation);
                            }
                            break;
                        case OTHERS:
                            if (filters.contains(TypedOperation.OperationType.OTHERS)) {
                                filteredTable.add(operation);
                            }
                            break;
                    }
                }
            }
        }

        return filteredTable;
    }

    public boolean isSortAsc() {
        return sortAsc;
    }

    public void setSortAsc(boolean sortAsc) {
        this.sortAsc = sortAsc;
    }

    /**
     * Sorts the given list in place by the chosen column; this class only passes column 0, the
     * date. sortAsc is forced to false first, so non-null values end up in descending order,
     * newest date first.
     */
    private void sortData(ArrayList<TypedOperation> portfolioOperations, @NonNull Integer columnIndex) {
        //Reverse sort
        setSortAsc(false);
        Collections.sort(portfolioOperations, (o1, o2) -> {
            int ret = 0;
            // When either wrapper or either wrapped operation is null, the pair compares as equal
            // (0).
            if (o1 != null && o2 != null) {
                PortfolioOperation op1 = (PortfolioOperation) o1.getOperation();
                PortfolioOperation op2 = (PortfolioOperation) o2.getOperation();
                if (op1 != null && op2 != null) {
                    Object object1;
                    Object object2;
                    switch (columnIndex) {
                        case 0:
                            //Date
                            SimpleDateFormat inputDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            object1 = null;
                            object2 = null;

                            try {
                                object1 = simpleDateFormat.format(inputDateFormat.parse(op1.getExecutionDate()));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            try {
                                object2 = simpleDateFormat.format(inputDateFormat.parse(op2.getExecutionDate()));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            break;
                        case 1:
                            object1 = op1.getInstrumentDenomination() != null ? op1.getInstrumentDenomination() : null;
                            object2 = op2.getInstrumentDenomination() != null ? op2.getInstrumentDenomination() : null;
                            break;
                        case 2:
                            object1 = op1.getOperationNature();
                            object2 = op2.getOperationNature();
                            break;
                        case 3:
                            object1 = op1.getQuantity();
                            object2 = op2.getQuantity();
                            break;
                        case 4:
                            object1 = op1.getPrice() != null ? op1.getPrice().getValue() : null;
                            object2 = op1.getPrice() != null ? op2.getPrice().getValue() : null;
                            break;
                        case 5:
                            object1 = op1.getPosition() != null ? op1.getPosition().getValue() : null;
                            object2 = op2.getPosition() != null ? op2.getPosition().getValue() : null;
                            break;
                        case 6:
                            object1 = op1.getPosition() != null ? op1.getPosition().getCurrency() : null;
                            object2 = op2.getPosition() != null ? op2.getPosition().getCurrency() : null;
                            break;
                        default:
                            object1 = object2 = null;
                    }

                    // A null value sorts before any non-null one whatever sortAsc is, and two
                    // nulls compare equal. Two Comparable values use compareTo times the sortAsc
                    // sign. Example: with sortAsc false, compareTo returning 1 for the later date
                    // becomes -1, placing that date first.
                    if (object1 != null || object2 != null) {
                        if (object1 == null) {
                            ret = -1;
                        } else if (object2 == null) {
                            ret = 1;
                        } else if (object1 instanceof Comparable && object2 instanceof Comparable) {
                            ret = ((Comparable) object1).compareTo(object2) * (isSortAsc() ? 1 : -1);
                        }
                    }
                }
            }

            return ret;
        });
    }

    /**
     * Static accessor for the log tag, usable without an instance.
     */
    public static String TAG() {
        return TAG;
    }
}
