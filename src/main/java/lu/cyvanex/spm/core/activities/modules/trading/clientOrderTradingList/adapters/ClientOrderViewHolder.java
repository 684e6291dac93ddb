/*
 * Caches the text views of a client order row, looked up once when the row is inflated so each
 * bind reuses them. The cancel-button holder calls this constructor too, so both row layouts need
 * every id looked up here, because the adapter's binding writes all seven views without null
 * checks.
 */
package lu.cyvanex.spm.core.activities.modules.trading.clientOrderTradingList.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import lu.cyvanex.spm.core.R;

public class ClientOrderViewHolder extends RecyclerView.ViewHolder {

    public final TextView orderNameTextView;       // Order name label
    public final TextView isinCodeTextView;        // Isin code label
    public final TextView orderStatusTextView;     // Order status label
    public final TextView currencyCodeTextView;    // Currency code label
    public final TextView transactionTypeTextView; // Transaction type label
    public final TextView creationDateTextView;    // Creation date label
    public final TextView orderedExecutedTextView; // Value ordered/executed label
    public final TextView orderedTextView;         // Value ordered label
    public final TextView executedTextView;        // Value executed label
    public final ImageButton infoButton;           // Info button

    /**
     * itemView must be an inflated client order row; findViewById returns null for any id the
     * layout lacks.
     */
    public ClientOrderViewHolder(@NonNull View itemView) {
        super(itemView);
        this.orderNameTextView = itemView.findViewById(R.id.client_order_trading_orderName);
        this.isinCodeTextView = itemView.findViewById(R.id.client_order_trading_isinCode);
        this.orderStatusTextView = itemView.findViewById(R.id.client_order_trading_orderStatus);
        this.currencyCodeTextView = itemView.findViewById(R.id.client_order_trading_currencyCode);
        this.transactionTypeTextView = itemView.findViewById(R.id.client_order_trading_transactionType);
        this.creationDateTextView = itemView.findViewById(R.id.client_order_trading_creationDate);
        this.orderedExecutedTextView = itemView.findViewById(R.id.client_order_trading_ordered_executed);
        // These three are never looked up and stay null for both row layouts; the adapter's
        // binding does not read them.
        this.orderedTextView = null;
        this.executedTextView = null;
        this.infoButton = null;
    }
}
