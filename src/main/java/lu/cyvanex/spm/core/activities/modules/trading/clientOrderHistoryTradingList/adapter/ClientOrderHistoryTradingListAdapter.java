/*
 * Feeds a ListView with one row per client order, turning each SPMClientOrder into texts for date,
 * name, ISIN, currency, transaction type, status and executed value. The fragment builds it once
 * and later replaces its contents through refresh. getView reads the order at a position and fills
 * a freshly inflated row, colouring the status text by order status. Item ids are simply
 * positions.
 */
package lu.cyvanex.spm.core.activities.modules.trading.clientOrderHistoryTradingList.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.activities.modules.trading.ClientOrderExecutionDetails;
import lu.cyvanex.spm.data.domain.trading.clientorder.SPMClientOrder;
import lu.cyvanex.spm.data.utils.formatters.SPMDateFormatter;

public class ClientOrderHistoryTradingListAdapter extends BaseAdapter
{

    private Context context;
    /**
     * Either the list given to the constructor or, when that is null, a new empty list; refresh
     * changes it in place.
     */
    private List<SPMClientOrder> clientOrderHistoryTradingList;


    public ClientOrderHistoryTradingListAdapter(Context context, List<SPMClientOrder> clientOrderHistoryTradingList)
    {
        if(clientOrderHistoryTradingList == null)
            this.clientOrderHistoryTradingList = new ArrayList<>();
        else
            this.clientOrderHistoryTradingList = clientOrderHistoryTradingList;
        this.context = context;
    }

    public void refresh(List<SPMClientOrder> newOrders){

        // Clears and refills the existing list rather than swapping the reference, so a list the
        // caller passed to the constructor changes too.
        clientOrderHistoryTradingList.clear();
        clientOrderHistoryTradingList.addAll(newOrders);
        // Both notifications are sent, invalidated and then changed, so the attached ListView
        // redraws from the new contents.
        notifyDataSetInvalidated();
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return clientOrderHistoryTradingList.size();
    }


    @Override
    public Object getItem(int position)
    {
        return clientOrderHistoryTradingList.get(position);
    }


    @Override
    public long getItemId(int position)
    {
        // Ids equal positions, so an id does not follow its order across refreshes.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Falls back to the recycled row's context when none was given; that context must be an
        // Activity because of the cast below.
        if (context == null) {
            context = convertView.getContext();
        }

        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        // A new row is inflated on every call, and convertView is never reused as the row.
        View rowView = inflater.inflate(R.layout.client_order_history_trading_list_adapter, parent, false);
        SPMClientOrder clientOrder = clientOrderHistoryTradingList.get(position);
        LinearLayout itemBlock = rowView.findViewById(R.id.client_order_history_trading_itemBlock);
        TextView creationDate = rowView.findViewById(R.id.client_order_history_trading_creationDate);
        TextView orderName = rowView.findViewById(R.id.client_order_history_trading_orderName);
        TextView isinCode = rowView.findViewById(R.id.client_order_history_trading_isinCode);
        TextView currencyCode = rowView.findViewById(R.id.client_order_history_trading_currencyCode);
        // The view held in amount is the transaction-type cell and shows the label returned for
        // the order's transaction type.
        TextView amount = rowView.findViewById(R.id.client_order_history_trading_transactionType);
        TextView orderStatus = rowView.findViewById(R.id.client_order_history_trading_orderStatus);
        TextView executedValue = rowView.findViewById(R.id.client_order_history_trading_executed);


        orderName.setTypeface(null, Typeface.BOLD);

        itemBlock.setVisibility(View.VISIBLE);

        // A missing creation date leaves the cell blank in its default colour; otherwise the date
        // is formatted with the flag false and drawn in black.
        if (clientOrder.getCreationDate() == null) {

            creationDate.setText("");

        } else {

            creationDate.setText(SPMDateFormatter.formatDate(clientOrder.getCreationDate().toDate(), false));
            creationDate.setTextColor(context.getResources().getColor(R.color.black));
        }

        orderName.setText(clientOrder.getOrderName());
        isinCode.setText(clientOrder.getIsinCode());
        orderName.setTextColor(context.getResources().getColor(R.color.black));
        isinCode.setTextColor(context.getResources().getColor(R.color.black));

        currencyCode.setText(clientOrder.getCurrencyCode());
        currencyCode.setTextColor(context.getResources().getColor(R.color.black));

        amount.setText(ClientOrderExecutionDetails.getClientOrderTransactionTypeLabel(context, clientOrder.getTransactionType()));
        amount.setTextColor(context.getResources().getColor(R.color.black));

        String status = ClientOrderExecutionDetails.getClientOrderStatusLabel(context,clientOrder);
        orderStatus.setText(status);
        // CANCEL_REQUESTED and CANCELED use the negative colour, EXECUTED and DONE use the
        // positive colour, and any other status uses light grey. For example, a DONE order shows
        // in the positive colour.
        if(clientOrder.getOrderStatus().equals("CANCEL_REQUESTED")||clientOrder.getOrderStatus().equals("CANCELED")){
            orderStatus.setTextColor(context.getResources().getColor(R.color.negativeAmountColor));
        }else if(clientOrder.getOrderStatus().equals("EXECUTED")||clientOrder.getOrderStatus().equals("DONE")){
            orderStatus.setTextColor(context.getResources().getColor(R.color.positiveAmountColor));
        }else {
            orderStatus.setTextColor(context.getResources().getColor(R.color.mdtp_light_gray));

        }
        String clientOrderExecutedValue = ClientOrderExecutionDetails.getClientOrderExecutedValue(context, clientOrder);
        // An executed value of N/A, in any letter case, is shown as an empty cell.
        executedValue.setText(clientOrderExecutedValue.equalsIgnoreCase("N/A")?"":clientOrderExecutedValue);

        return rowView;
    }
}
