/*
 * Lists client orders in a RecyclerView and lets the user reveal a cancel button on one row at a
 * time by swiping. swipeLeft and swipeRight update the single swiped position and notify the
 * affected rows. getItemViewType then reports that row as WITH_BUTTONS, so onCreateViewHolder
 * inflates the cancel-button layout and its holder subclass. onBindViewHolder fills the shared
 * order fields for every row and, only for the subclass, routes the cancel tap to
 * ITradingListListener; refresh replaces the adapter's own copy of the orders and hides any
 * revealed button.
 */
package lu.cyvanex.spm.core.activities.modules.trading.clientOrderTradingList.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.activities.modules.trading.ClientOrderExecutionDetails;
import lu.cyvanex.spm.data.domain.trading.clientorder.SPMClientOrder;
import lu.cyvanex.spm.data.utils.formatters.SPMDateFormatter;

public class ClientOrderTradingRecyclerAdapter extends RecyclerView.Adapter<ClientOrderViewHolder> implements IClientOrderListSwipeListener {
    private LayoutInflater inflater;
    private List<SPMClientOrder> clientOrderTradingList;
    private ITradingListListener tradingListListener;
    /**
     * Index of the one row whose cancel button is revealed, or NO_POSITION when none is;
     * getItemViewType compares each position against it, so at most one row uses the button
     * layout.
     */
    private int currentItemSwipedPosition = RecyclerView.NO_POSITION;
    private final boolean tradingEnabled;

    public ClientOrderTradingRecyclerAdapter(Context context, ITradingListListener tradingListListener, List<SPMClientOrder> clientOrders, boolean tradingEnabled) {
        this.inflater = LayoutInflater.from(context);
        // The orders are copied into a list the adapter owns, so refresh's clear and addAll never
        // touch the caller's list; a null argument just starts the adapter empty.
        this.clientOrderTradingList = new ArrayList<>();
        if (clientOrders != null) {
            this.clientOrderTradingList.addAll(clientOrders);
        }
        this.tradingListListener = tradingListListener;
        this.tradingEnabled = tradingEnabled;
    }

    /**
     * Unlike the constructor, this expects a non-null list, since addAll on null throws. The swipe
     * reset happens in the same call as the data change, so an index from the old list is not
     * applied to a different new order when rows are rebound.
     */
    public void refresh(List<SPMClientOrder> clientOrders) {
        this.clientOrderTradingList.clear();
        this.clientOrderTradingList.addAll(clientOrders);
        this.notifyDataSetChanged();
        this.currentItemSwipedPosition = RecyclerView.NO_POSITION;
    }

    @Override
    public ClientOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ClientOrderViewHolder viewHolder;
        // Any view type other than WITH_BUTTONS gets the plain row; the button layout is paired
        // with ClientOrderViewHolderWithCancelButton, which onBindViewHolder detects by class.
        if (viewType != ClientOrderViewType.WITH_BUTTONS.getValue()) {
            View view = inflater.inflate(R.layout.client_order_trading_row, parent, false);
            viewHolder = new ClientOrderViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.client_order_trading_row_with_cancel_button, parent, false);
            viewHolder = new ClientOrderViewHolderWithCancelButton(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ClientOrderViewHolder holder, int position) {
        SPMClientOrder clientOrder = clientOrderTradingList.get(position);
        // The order is stored as the row's tag so code holding only the row view can read its
        // order back.
        holder.itemView.setTag(clientOrder);
        this.bindViewHolder(holder, clientOrder, position);
        if (holder instanceof ClientOrderViewHolderWithCancelButton) {
            this.bindWithCancelButtonViewHolder((ClientOrderViewHolderWithCancelButton) holder, clientOrder, position);
        }
    }

    private void bindViewHolder(ClientOrderViewHolder holder, SPMClientOrder clientOrder, int position) {
        Resources resources = inflater.getContext().getResources();
        int blackColor = resources.getColor(R.color.black);
        int readColor = resources.getColor(R.color.negativeAmountColor);
        int greenColor = resources.getColor(R.color.positiveAmountColor);
        int grayColor = resources.getColor(R.color.mdtp_light_gray);

        // A missing creation date clears the text instead of formatting, so a recycled row doesn't
        // keep the previous order's date.
        if (clientOrder.getCreationDate() == null) {
            holder.creationDateTextView.setText("");
        } else {
            holder.creationDateTextView.setText(SPMDateFormatter.formatDate(clientOrder.getCreationDate().toDate(), false));
            holder.creationDateTextView.setTextColor(blackColor);
        }
        holder.orderNameTextView.setText(clientOrder.getOrderName());
        holder.isinCodeTextView.setText(clientOrder.getIsinCode());
        holder.orderNameTextView.setTextColor(blackColor);
        holder.isinCodeTextView.setTextColor(blackColor);
        holder.currencyCodeTextView.setText(clientOrder.getCurrencyCode());
        holder.currencyCodeTextView.setTextColor(blackColor);
        holder.transactionTypeTextView.setText(ClientOrderExecutionDetails.getClientOrderTransactionTypeLabel(inflater.getContext(), clientOrder.getTransactionType()));
        holder.transactionTypeTextView.setTextColor(blackColor);
        holder.orderStatusTextView.setText(ClientOrderExecutionDetails.getClientOrderStatusLabel(inflater.getContext(), clientOrder));
        // Status decides the colour: CANCEL_REQUESTED or CANCELED use the negative-amount colour,
        // EXECUTED or DONE the positive one, anything else light gray. getOrderStatus must be
        // non-null here or equals throws.
        if (clientOrder.getOrderStatus().equals("CANCEL_REQUESTED") || clientOrder.getOrderStatus().equals("CANCELED")) {
            holder.orderStatusTextView.setTextColor(readColor);
        } else if (clientOrder.getOrderStatus().equals("EXECUTED") || clientOrder.getOrderStatus().equals("DONE")) {
            holder.orderStatusTextView.setTextColor(greenColor);
        } else {
            holder.orderStatusTextView.setTextColor(grayColor);
        }
        holder.orderNameTextView.setTypeface(null, Typeface.BOLD);
        // Ordered and executed values are joined with a slash; if the helpers returned "100" and
        // "40", the row reads "100 / 40".
        holder.orderedExecutedTextView.setText(ClientOrderExecutionDetails.getClientOrderOrderedValue(inflater.getContext(), clientOrder) + " / " + ClientOrderExecutionDetails.getClientOrderExecutedValue(inflater.getContext(), clientOrder));
        holder.orderedExecutedTextView.setTextColor(blackColor);
    }

    private void bindWithCancelButtonViewHolder(ClientOrderViewHolderWithCancelButton holder, SPMClientOrder clientOrder, int position) {
        // The listener gets the position captured at bind time; if rows move without a rebind, it
        // receives the old index.
        holder.cancelButton.setOnClickListener(view -> tradingListListener.cancelClientOrder(clientOrder, position));
    }

    @Override
    public int getItemCount() {
        return clientOrderTradingList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == currentItemSwipedPosition ? ClientOrderViewType.WITH_BUTTONS.getValue() : ClientOrderViewType.WITHOUT_BUTTONS.getValue();
    }

    @Override
    public void swipeLeft(int position) {
        // Ignored while trading is disabled or when the order can't be cancelled. Example: with
        // the button on row 2, a left swipe on row 5 sets the position to 5 and notifies rows 2
        // and 5, so row 2 returns to the plain layout and row 5 gets the button; swiping row 5
        // again notifies it only once.
        if (tradingEnabled && clientOrderTradingList.get(position).isCancellable()) {
            int previousSwipedPosition = this.currentItemSwipedPosition;
            this.currentItemSwipedPosition = position;
            if (previousSwipedPosition != RecyclerView.NO_POSITION && previousSwipedPosition != position) {
                notifyItemChanged(previousSwipedPosition);
            }
            notifyItemChanged(position);
        }
    }

    @Override
    public void swipeRight(int position) {
        // Hides any revealed button whichever row was swiped, with no cancellable check. Example:
        // with the button on row 2, a right swipe on row 5 clears the position and rebinds both
        // rows, and neither shows a button.
        if (tradingEnabled) {
            int previousSwipedPosition = this.currentItemSwipedPosition;
            this.currentItemSwipedPosition = RecyclerView.NO_POSITION;
            if (previousSwipedPosition != RecyclerView.NO_POSITION && previousSwipedPosition != position) {
                notifyItemChanged(previousSwipedPosition);
            }
            notifyItemChanged(position);
        }
    }

    /**
     * Receives the order and its bind-time position when a row's cancel button is tapped.
     */
    public interface ITradingListListener {
        void cancelClientOrder(SPMClientOrder clientOrder, int position);
    }


    /**
     * The int values are what getItemViewType returns and onCreateViewHolder receives, so each
     * constant must keep a distinct value.
     */
    private enum ClientOrderViewType {
        WITHOUT_BUTTONS(0),
        WITH_BUTTONS(1);

        private final int value;

        ClientOrderViewType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
