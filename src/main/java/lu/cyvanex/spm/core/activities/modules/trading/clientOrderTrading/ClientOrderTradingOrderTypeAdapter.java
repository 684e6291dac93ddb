/*
 * Lists order limit types, labelling each through ClientOrderExecutionDetails, and shows the
 * selected type in action colour with a check. The selection starts as the type given to the
 * constructor; a tap replaces it and hands the new type to the listener. Rows are rebuilt on every
 * call, so the check marks follow the stored selection only when the list redraws.
 */
package lu.cyvanex.spm.core.activities.modules.trading.clientOrderTrading;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.activities.modules.trading.ClientOrderExecutionDetails;
import lu.cyvanex.spm.core.utils.application.activities.SPMActivity;
import lu.cyvanex.spm.data.activities.modules.trading.clientOrderTrading.TradingChooseType;
import lu.cyvanex.spm.data.domain.trading.clientorder.ClientOrderLimitType;

public class ClientOrderTradingOrderTypeAdapter extends BaseAdapter {
    private List<ClientOrderLimitType> list;
    private Context context;

    /**
     * May be null, in which case no row matches, since equals against null returns false.
     */
    private ClientOrderLimitType currentSelectedReference;

    private TradingChooseType listener;

    public ClientOrderTradingOrderTypeAdapter(Context context, List<ClientOrderLimitType> list, TradingChooseType listener, ClientOrderLimitType type)
    {
        this.list = list;
        this.context = context;
        this.listener =listener;
        currentSelectedReference = type;
    }

    @Override
    public int getCount()
    {
        return list.size();
    }

    @Override
    public ClientOrderLimitType getItem(int position)
    {
        return list.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A fresh row is inflated for each call, and the context must be an SPMActivity or this
        // cast fails.
        View view = ((SPMActivity)context).getLayoutInflater().inflate(R.layout.client_order_trading_order_type_list_item, parent, false);

        TextView nameTextView = view.findViewById(R.id.client_order_trading_order_type_list_item_text);

        ImageView check = view.findViewById(R.id.client_order_trading_order_type_check);

        check.setVisibility(View.INVISIBLE);

        nameTextView.setText(ClientOrderExecutionDetails.getClientOrderTradingOrderTypeLabel(context, list.get(position)));

        // Uses ClientOrderLimitType.equals, so the selection matches any equal instance, not only
        // the same object.
        if(getItem(position).equals(getCurrentSelectedReference())){
            nameTextView.setTextColor(context.getResources().getColor(R.color.actionColor));
            check.setVisibility(View.VISIBLE);
        }

        // The selection is updated before the listener runs so it receives the new value; no
        // notifyDataSetChanged is called here, so the checks on screen stay as they were until the
        // views are rebuilt.
        view.setOnClickListener(v -> {
            setCurrentSelectedReference(list.get(position));
            listener.onTypeChoosed(currentSelectedReference);
        });

        return view;
    }

    public ClientOrderLimitType getCurrentSelectedReference()
    {
        return currentSelectedReference;
    }

    public void setCurrentSelectedReference(ClientOrderLimitType currentSelectedReference)
    {
        this.currentSelectedReference = currentSelectedReference;
    }


}
