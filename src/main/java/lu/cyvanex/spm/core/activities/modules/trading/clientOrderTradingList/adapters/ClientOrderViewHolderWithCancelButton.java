/*
 * Holder for the row with a revealed cancel button: it keeps the base row fields and adds the
 * button, to which the adapter attaches the cancel click after detecting this class.
 */
package lu.cyvanex.spm.core.activities.modules.trading.clientOrderTradingList.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import lu.cyvanex.spm.core.R;

class ClientOrderViewHolderWithCancelButton extends ClientOrderViewHolder {

    public final Button cancelButton;              // Cancel button
    public final ImageButton cancelImageButton;    // Cancel button

    public ClientOrderViewHolderWithCancelButton(@NonNull View itemView) {
        super(itemView);
        this.cancelButton = itemView.findViewById(R.id.client_order_trading_row_cancel_button);
        this.cancelImageButton = null;
    }
}
