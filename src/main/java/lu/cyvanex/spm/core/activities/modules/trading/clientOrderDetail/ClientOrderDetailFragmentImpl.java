/*
 * Shows the detail screen of one client trading order, split into order, execution and fees
 * sections. onCreate reads the order from the fragment arguments into a
 * ClientOrderDetailController, and each later lifecycle step forwards to that controller. onResume
 * hands this fragment to the controller as its view. The interface setters below write values into
 * the views that bindView looked up, so bindView must have run before any setter is called.
 * Optional rows are hidden when a setter gets null (expiration date) or the marker text "clean".
 * The cancel button is shown only when the data allows it; cancelling goes through a confirmation
 * dialog and the trading API, then reloads the order.
 */
package lu.cyvanex.spm.core.activities.modules.trading.clientOrderDetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.IOException;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.activities.DrawerActivity;
import lu.cyvanex.spm.core.activities.modules.invest.InfofinFragment;
import lu.cyvanex.spm.core.activities.modules.trading.ClientOrderExecutionDetails;
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;
import lu.cyvanex.spm.data.activities.modules.trading.clientOrderDetail.ClientOrderDetailController;
import lu.cyvanex.spm.data.activities.modules.trading.clientOrderDetail.ClientOrderDetailFragment;
import lu.cyvanex.spm.data.domain.trading.clientorder.ClientOrderLimitType;
import lu.cyvanex.spm.data.domain.trading.clientorder.InstrumentCategory;
import lu.cyvanex.spm.data.domain.trading.clientorder.SPMCancelClientOrderRequest;
import lu.cyvanex.spm.data.domain.trading.clientorder.SPMClientOrderDetail;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.models.trading.SPMOrderResult;
import lu.cyvanex.spm.data.services.trading.TradingApi;
import lu.cyvanex.spm.data.utils.GlobalUtils;

import timber.log.Timber;

public class ClientOrderDetailFragmentImpl extends SPMFragment implements ClientOrderDetailFragment {

    /**
     * Argument key under which callers store the serializable SPMClientOrderDetail. onCreate reads
     * the same text as a literal, so the two must stay equal.
     */
    public static final String CLIENT_ORDER_DETAIL = "CLIENT_ORDER_DETAIL";
    public static final String TAG = "CLIENT_ORDER_DETAIL_FRAGMENT";

    /**
     * Root view inflated in onCreateView; bindView looks up every child view from it, so it must
     * be set first.
     */
    private View view;
    /**
     * Kept as a field because refreshCancelButton changes its visibility and listener after
     * binding, once the order data is known.
     */
    private Button cancelButton;
    /**
     * Created only when arguments are present. Every lifecycle method below dereferences it, so
     * the fragment must be built with arguments or those calls fail.
     */
    private ClientOrderDetailController clientOrderDetailController;

    /**
     * Section containers, shown or hidden as a whole by showOrderDetail, showExecutionDetail and
     * showFeesDetail.
     */
    private ViewGroup orderDetailLayout;
    private ViewGroup executionDetailLayout;
    private ViewGroup feesDetailLayout;

    private TextView orderNumberValue;
    private TextView orderNameValue;
    private TextView isinCodeValue;
    private TextView currencyCodeValue;
    private TextView stockRefValue;
    private TextView transactionTypeValue;
    private TextView orderedValueValue;
    private TextView orderTypeValue;
    /**
     * Each optional value has a row layout next to its TextView, so the label and the value
     * disappear together when the row is hidden.
     */
    private ViewGroup expirationDateLayout;
    private TextView expirationDateValue;
    private ViewGroup limitValueLayout;
    private TextView limitValue;
    private ViewGroup stopLossLayout;
    private TextView stopLossValue;
    private TextView securityDepositValue;
    private TextView orderAccountValue;

    private TextView executionDetailStatusValue;
    private TextView executionDetailExecutedPriceValue;
    private TextView executionDetailExecutedValue;
    private TextView executionDetailStockExchangeValue;
    private TextView executionDetailCreationDateValue;
    private TextView executionDetailExecutionDateValue;
    private TextView executionDetailValueDateValue;

    private TextView orderGrossAmountValue;
    private TextView orderNetAmountValue;
    private TextView totalFeesValue;

    /**
     * Fee rows that own a layout can be hidden with "clean"; exchangeCommissionValue and the three
     * totals above have no layout and stay visible.
     */
    private ViewGroup brokerageCommissionValueLayout;
    private TextView brokerageCommissionValueValue;
    private ViewGroup withHoldingTaxLayout;
    private TextView withHoldingTaxValue;
    private ViewGroup stampDutyLayout;
    private TextView stampDutyValue;
    private ViewGroup entryFeeLayout;
    private TextView entryFeeValue;
    private ViewGroup exitFeeLayout;
    private TextView exitFeeValue;
    private ViewGroup issuanceCostsLayout;
    private TextView issuanceCostsValue;
    private TextView exchangeCommissionValue;

    /**
     * The Android fragment framework recreates fragments through a no-argument constructor, so any
     * state must come through the arguments bundle.
     */
    public ClientOrderDetailFragmentImpl() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getSerializable returns null when the key is absent, in which case the controller is
            // built around a null detail.
            SPMClientOrderDetail clientOrderDetail = (SPMClientOrderDetail) getArguments().getSerializable("CLIENT_ORDER_DETAIL");
            clientOrderDetailController = new ClientOrderDetailController(clientOrderDetail);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_client_order_detail, container, false);

        // The controller's onCreate runs before bindView, while this fragment's view fields are
        // still unassigned.
        clientOrderDetailController.onCreate();

        bindView();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        clientOrderDetailController.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment is handed to the controller again on every resume and before
        // controller.onResume, so the controller holds a current reference while it resumes.
        clientOrderDetailController.setFragment(this);
        clientOrderDetailController.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        clientOrderDetailController.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        clientOrderDetailController.onStop();
    }

    @Override
    public void bindView() {
        // The detail button's action does not depend on the order, so its listener is set once
        // here. The cancel button's listener waits for refreshCancelButton.
        Button detailButton = view.findViewById(R.id.client_order_detail_button);
        detailButton.setOnClickListener(v -> detailButtonClicked());

        //on ne met pas le listener sur le bouton ici car il est paramétrable!
        cancelButton = view.findViewById(R.id.client_order_cancel_button);

        //order detail
        orderDetailLayout = view.findViewById(R.id.client_order_detail_layout);

        //execution detail
        executionDetailLayout = view.findViewById(R.id.client_order_execution_detail_layout);

        //fees detail
        feesDetailLayout = view.findViewById(R.id.client_order_execution_fees_layout);

        //variables de l'order detail
        orderNumberValue = view.findViewById(R.id.client_order_detail_order_number_value);
        orderNameValue = view.findViewById(R.id.client_order_detail_order_name_value);
        isinCodeValue = view.findViewById(R.id.client_order_detail_isin_code_value);
        currencyCodeValue = view.findViewById(R.id.client_order_detail_currency_code_value);
        stockRefValue = view.findViewById(R.id.client_order_detail_stock_ref_value);
        transactionTypeValue = view.findViewById(R.id.client_order_detail_transaction_type_value);
        orderedValueValue = view.findViewById(R.id.client_order_detail_ordered_value);
        orderTypeValue = view.findViewById(R.id.client_order_detail_order_type_value);
        expirationDateLayout = view.findViewById(R.id.client_order_detail_expiration_date_layout);
        expirationDateValue = view.findViewById(R.id.client_order_detail_expiration_date_value);
        limitValueLayout = view.findViewById(R.id.client_order_detail_limit_value_layout);
        limitValue = view.findViewById(R.id.client_order_detail_limit_value);
        stopLossLayout = view.findViewById(R.id.client_order_detail_stoploss_layout);
        stopLossValue = view.findViewById(R.id.client_order_detail_stoploss_value);
        securityDepositValue = view.findViewById(R.id.client_order_detail_security_deposit_value);
        orderAccountValue = view.findViewById(R.id.client_order_detail_order_account_value);

        //variables de l'execution detail
        executionDetailStatusValue = view.findViewById(R.id.client_order_execution_detail_status_value);
        executionDetailExecutedPriceValue = view.findViewById(R.id.client_order_execution_detail_execution_price_value);
        executionDetailExecutedValue = view.findViewById(R.id.client_order_execution_detail_executed_value);
        executionDetailStockExchangeValue = view.findViewById(R.id.client_order_execution_detail_stock_exchange_value);
        executionDetailCreationDateValue = view.findViewById(R.id.client_order_execution_detail_creation_date_value);
        executionDetailExecutionDateValue = view.findViewById(R.id.client_order_execution_detail_execution_date_value);
        executionDetailValueDateValue = view.findViewById(R.id.client_order_execution_detail_value_date_value);

        //variables du détail des frais
        orderGrossAmountValue = view.findViewById(R.id.client_order_fees_detail_orderGrossAmount_value);
        orderNetAmountValue = view.findViewById(R.id.client_order_fees_detail_orderNetAmount_value);
        totalFeesValue = view.findViewById(R.id.client_order_fees_detail_totalFees_value);
        brokerageCommissionValueLayout = view.findViewById(R.id.client_order_fees_detail_brokerageCommission_layout);
        brokerageCommissionValueValue = view.findViewById(R.id.client_order_fees_detail_brokerageCommission_value);
        withHoldingTaxLayout = view.findViewById(R.id.client_order_fees_detail_withHoldingTax_layout);
        withHoldingTaxValue = view.findViewById(R.id.client_order_fees_detail_withHoldingTax_value);
        stampDutyLayout = view.findViewById(R.id.client_order_fees_detail_stampDuty_layout);
        stampDutyValue = view.findViewById(R.id.client_order_fees_detail_stampDuty_value);
        entryFeeLayout = view.findViewById(R.id.client_order_fees_detail_entryFee_layout);
        entryFeeValue = view.findViewById(R.id.client_order_fees_detail_entryFee_value);
        exitFeeLayout = view.findViewById(R.id.client_order_fees_detail_exitFee_layout);
        exitFeeValue = view.findViewById(R.id.client_order_fees_detail_exitFee_value);
        issuanceCostsLayout = view.findViewById(R.id.client_order_fees_detail_issuanceCosts_layout);
        issuanceCostsValue = view.findViewById(R.id.client_order_fees_detail_issuanceCosts_value);
        exchangeCommissionValue = view.findViewById(R.id.client_order_fees_detail_exchangeCommission_value);
    }

    @Override
    public void refreshCancelButton() {
        // Both conditions must hold. For example, with trading enabled but an execution detail
        // that is not cancellable, the button is GONE. The listener is set again on each visible
        // refresh, replacing the previous one.
        if (SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract().isTradingEnabled()
                && clientOrderDetailController.getCurrentClientOrderDetail().getExecutionDetail().isCancellable()) {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setOnClickListener((view) -> cancelButtonClicked());
        } else {
            cancelButton.setVisibility(View.GONE);
        }
    }

    private void cancelButtonClicked() {
        // The lambda is the confirm action of the dialog, so nothing is sent to the server until
        // the user accepts the deletion prompt.
        AlertDialog.INSTANCE.getDialog(getActivity(), AlertDialog.Type.CLIENT_ORDER_DELETE_CONFIRM, null, null, (dialog, which) -> {

            // Both the success and the error callbacks below hide this loader, so each path closes
            // it exactly once.
            showLoaderHelper();

            // A new API instance is created per cancellation; nothing is shared between attempts.
            final TradingApi TRADING_API = new TradingApi();

            final SPMCancelClientOrderRequest requestData = new SPMCancelClientOrderRequest();
            // The server identifies the order by its number and by the reference of the currently
            // selected primary contract.
            requestData.setOrderNumber(clientOrderDetailController.getCurrentClientOrderDetail().getOrderDetail().getOrderNumber());
            requestData.setPrimaryContract(SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract().getPrimaryContractReference());

            //exécution de la requête
            TRADING_API.cancelClientOrder(getSPMContext(), requestData, response -> {

                spmContext.getApplicativeConstants().hideProgressDialog();

                try {

                    // The response object is a JSON string parsed with the shared ObjectMapper. A
                    // parse failure lands in the IOException branch, not the error callback.
                    final SPMOrderResult cancelResult = GlobalUtils.getObjectMapper().readValue((String) response.getObject(), SPMOrderResult.class);

                    // The code is compared case-insensitively, so "ok" also counts as success. On
                    // success the detail is fetched again by the same order number, so the screen
                    // can show the new status.
                    if (cancelResult.getCode().equalsIgnoreCase("OK")) {
                        Timber.i("ordre annulé avec succès");
                        clientOrderDetailController.getClientOrderDetail(clientOrderDetailController.getCurrentClientOrderDetail().getOrderDetail().getOrderNumber());
                    } else {
                        // Any other code, for example a refusal, logs the raw response and shows
                        // the cancel-specific error dialog.
                        Timber.w("E1 erreur lors de la validation de l'ordre : %s", response.getObject());
                        AlertDialog.INSTANCE.getDialog(getActivity(), AlertDialog.Type.CLIENT_ORDER_CANCEL_ERROR, null, null, null, null, null, null).show();
                    }

                } catch (IOException exception) {
                    Timber.w("E2 erreur lors de la validation de l'ordre : %s", response.getObject());
                    AlertDialog.INSTANCE.getDialog(getActivity(), AlertDialog.Type.CLIENT_ORDER_CANCEL_ERROR, null, null, null, null, null, null).show();
                }
            }, response -> {
                // The error callback covers request failures that never yield a parsable response,
                // so it shows the generic technical error instead of the cancel error.
                spmContext.getApplicativeConstants().hideProgressDialog();
                Timber.w("erreur lors de l'annulation de l'ordre");
                AlertDialog.INSTANCE.getDialog(getActivity(), AlertDialog.Type.GENERIC_TECHNICAL_ERROR, null, null, null, null, null, null).show();
            });

        }, null, null, null).show();
    }

    private void detailButtonClicked() {
        // The three checks are independent ifs on the same category. For example, FUND ends as
        // FUNDS, while a category outside the three keeps DEFAULT.
        InfofinFragment.TypeDetail typeDetail = InfofinFragment.TypeDetail.DEFAULT;
        if (InstrumentCategory.ACTION.equals(clientOrderDetailController.getCurrentClientOrderDetail().getOrderDetail().getOrderCategory())) {
            typeDetail = InfofinFragment.TypeDetail.EQUITIES;
        }
        if (InstrumentCategory.OBLIGATION.equals(clientOrderDetailController.getCurrentClientOrderDetail().getOrderDetail().getOrderCategory())) {
            typeDetail = InfofinFragment.TypeDetail.BONDS;
        }
        if (InstrumentCategory.FUND.equals(clientOrderDetailController.getCurrentClientOrderDetail().getOrderDetail().getOrderCategory())) {
            typeDetail = InfofinFragment.TypeDetail.FUNDS;
        }

        // The market screen reached by the navigation action receives the instrument type, ISIN
        // and currency under these keys.
        final Bundle bundle = new Bundle();
        bundle.putSerializable("INSTRUMENT_TYPE", typeDetail);
        bundle.putString("INSTRUMENT_ISIN", clientOrderDetailController.getCurrentClientOrderDetail().getOrderDetail().getIsinCode());
        bundle.putString("INSTRUMENT_CURRENCY", clientOrderDetailController.getCurrentClientOrderDetail().getOrderDetail().getCurrencyCode());
        // The host activity must be a DrawerActivity for this cast. When it has no NavController,
        // the click does nothing.
        if (((DrawerActivity)getActivity()).getNavController()!=null) {
            ((DrawerActivity)getActivity()).getNavController().navigate(R.id.action_nav_client_order_detail_to_nav_marches, bundle);
        }
    }

    @Override
    public void setOrderNumber(String value) {
        orderNumberValue.setText(value);
    }

    @Override
    public void setOrderName(String value) {
        orderNameValue.setText(value);
    }

    @Override
    public void setIsinCode(String value) {
        isinCodeValue.setText(value);
    }

    @Override
    public void setCurrencyCode(String value) {
        currencyCodeValue.setText(value);
    }

    @Override
    public void setStockReference(String value) {
        stockRefValue.setText(value);
    }

    @Override
    public void setTransactionType(String value) {
        // The raw transaction type code is replaced by a localized label built from the activity's
        // resources.
        transactionTypeValue.setText(ClientOrderExecutionDetails.getClientOrderTransactionTypeLabel(getActivity(),value));
    }

    @Override
    public void setOrderedValue(String value) {
        orderedValueValue.setText(value);
    }

    @Override
    public void setOrderType(ClientOrderLimitType value) {
        // The limit type enum is likewise turned into a localized order-type label, not shown as
        // its raw name.
        orderTypeValue.setText(ClientOrderExecutionDetails.getClientOrderTradingOrderTypeLabel(getActivity(),value));
    }

    @Override
    public void setExpirationDate(String value) {
        // Null means the order has no expiration date, so the whole row is hidden instead of
        // showing an empty value.
        if (value == null) {
            expirationDateLayout.setVisibility(View.GONE);
        } else {
            expirationDateLayout.setVisibility(View.VISIBLE);
            expirationDateValue.setText(value);
        }
    }

    @Override
    public void setLimitValue(String value) {
        // "clean" is the marker for no limit and hides the row; any other text is shown as is. The
        // value must be non-null because equals is called on it.
        if (value.equals("clean")) {
            limitValueLayout.setVisibility(View.GONE);
        } else {
            limitValueLayout.setVisibility(View.VISIBLE);
            limitValue.setText(value);
        }
    }

    @Override
    public void setStopLossValue(String value) {
        // Same "clean" convention as the limit row, applied to the stop-loss row.
        if (value.equals("clean")) {
            stopLossLayout.setVisibility(View.GONE);
        } else {
            stopLossLayout.setVisibility(View.VISIBLE);
            stopLossValue.setText(value);
        }
    }

    @Override
    public void setSecurityDeposit(String value) {
        securityDepositValue.setText(value);
    }

    @Override
    public void setOrderAccount(String value) {
        orderAccountValue.setText(value);
    }

    @Override
    public void setExecutionDetailStatus(String value) {
        // The text is the localized label for the status code. Cancel statuses turn red-negative
        // and executed or done statuses turn positive. Any other status keeps whatever color the
        // view already has. The value must be non-null.
        executionDetailStatusValue.setText(ClientOrderExecutionDetails.getClientOrderStatusLabel(getActivity(),value));
        if (value.equals("CANCEL_REQUESTED") || value.equals("CANCELED")) {
            executionDetailStatusValue.setTextColor(getResources().getColor(R.color.negativeAmountColor));
        } else if (value.equals("EXECUTED") || value.equals("DONE")) {
            executionDetailStatusValue.setTextColor(getResources().getColor(R.color.positiveAmountColor));
        }
    }

    @Override
    public void setExecutionDetailExectuedPriceValue(String value) {
        executionDetailExecutedPriceValue.setText(value);
    }

    @Override
    public void setExecutionDetailExecutedValue(String value) {
        executionDetailExecutedValue.setText(value);
    }

    @Override
    public void setExecutionDetailStockExchange(String value) {
        executionDetailStockExchangeValue.setText(value);
    }

    @Override
    public void setExecutionDetailCreationDate(String value) {
        executionDetailCreationDateValue.setText(value);
    }

    @Override
    public void setExecutionDetailExecutionDate(String value) {
        executionDetailExecutionDateValue.setText(value);
    }

    @Override
    public void setExecutionDetailValueDate(String value) {
        executionDetailValueDateValue.setText(value);
    }

    @Override
    public void setOrderGrossAmount(String value) {
        orderGrossAmountValue.setText(value);
    }

    @Override
    public void setOrderNetAmount(String value) {
        orderNetAmountValue.setText(value);
    }

    @Override
    public void setTotalFees(String value) {
        totalFeesValue.setText(value);
    }

    /**
     * The five optional fee setters from here on share the "clean" convention: the marker hides
     * the row, and other text shows it with that value.
     */
    @Override
    public void setBrokerageCommission(String value) {
        if (value.equals("clean")) {
            brokerageCommissionValueLayout.setVisibility(View.GONE);
        } else {
            brokerageCommissionValueLayout.setVisibility(View.VISIBLE);
            brokerageCommissionValueValue.setText(value);
        }
    }

    @Override
    public void setWithHoldingTax(String value) {
        if (value.equals("clean")) {
            withHoldingTaxLayout.setVisibility(View.GONE);
        } else {
            withHoldingTaxLayout.setVisibility(View.VISIBLE);
            withHoldingTaxValue.setText(value);
        }
    }

    @Override
    public void setStampDuty(String value) {
        if (value.equals("clean")) {
            stampDutyLayout.setVisibility(View.GONE);
        } else {
            stampDutyLayout.setVisibility(View.VISIBLE);
            stampDutyValue.setText(value);
        }
    }

    @Override
    public void setEntryFee(String value) {
        if (value.equals("clean")) {
            entryFeeLayout.setVisibility(View.GONE);
        } else {
            entryFeeLayout.setVisibility(View.VISIBLE);
            entryFeeValue.setText(value);
        }
    }

    @Override
    public void setExitFee(String value) {
        if (value.equals("clean")) {
            exitFeeLayout.setVisibility(View.GONE);
        } else {
            exitFeeLayout.setVisibility(View.VISIBLE);
            exitFeeValue.setText(value);
        }
    }

    @Override
    public void setIssuanceCosts(String value) {
        if (value.equals("clean")) {
            issuanceCostsLayout.setVisibility(View.GONE);
        } else {
            issuanceCostsLayout.setVisibility(View.VISIBLE);
            issuanceCostsValue.setText(value);
        }
    }

    @Override
    public void setExchangeCommission(String value) {
        // Exchange commission has no row layout, so it is always displayed, even when the value is
        // empty.
        exchangeCommissionValue.setText(value);
    }

    @Override
    public void showOrderDetail(boolean show) {
        // The controller decides per order which of the three sections appear; this only maps the
        // flag to VISIBLE or GONE.
        if (show) {
            orderDetailLayout.setVisibility(View.VISIBLE);
        } else {
            orderDetailLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showExecutionDetail(boolean show) {
        if (show) {
            executionDetailLayout.setVisibility(View.VISIBLE);
        } else {
            executionDetailLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFeesDetail(boolean show) {
        if (show) {
            feesDetailLayout.setVisibility(View.VISIBLE);
        } else {
            feesDetailLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoaderHelper() {
        // Hides the app-wide progress dialog owned by spmContext, the same one that
        // cancelButtonClicked hides directly in its callbacks.
        this.spmContext.getApplicativeConstants().hideProgressDialog();
    }

    @Override
    public void showLoaderHelper() {
        // Opens the shared progress dialog; a matching hide must follow on every path, as the
        // cancel flow does in both callbacks.
        this.spmContext.getApplicativeConstants().showProgressDialog();
    }
}
