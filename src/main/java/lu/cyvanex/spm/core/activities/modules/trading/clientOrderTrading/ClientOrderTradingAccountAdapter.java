/*
 * Shows accounts in a list, each row with its label, IBAN and online balance formatted for the
 * locale, and marks the account the current order already uses in action colour with a check.
 * Which account counts as used depends on isDeposit: in deposit mode the account reference is
 * compared with the order's security deposit, otherwise the IBAN with spaces removed is compared
 * with the order's account. A tap on a row only passes that account to the listener; the adapter
 * keeps no selection of its own.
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
import lu.cyvanex.spm.core.utils.application.activities.SPMActivity;
import lu.cyvanex.spm.data.activities.modules.trading.clientOrderTrading.TradingChooseAccount;
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount;
import lu.cyvanex.spm.data.domain.trading.clientorder.SPMClientOrderTrading;
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter;

public class ClientOrderTradingAccountAdapter extends BaseAdapter {
    List<SPMAccount> list;
    private Context context;
    boolean isDeposit;
    SPMClientOrderTrading clientOrderTrading;

    TradingChooseAccount listener;

    public ClientOrderTradingAccountAdapter(Context context, List<SPMAccount> list, boolean isDeposit, TradingChooseAccount listener, SPMClientOrderTrading clientOrderTrading)
    {
        this.list = list;

        this.context = context;
        this.isDeposit = isDeposit;
        this.listener =listener;
        this.clientOrderTrading = clientOrderTrading;
    }

    @Override
    public int getCount()
    {
        return list.size();
    }

    @Override
    public SPMAccount getItem(int position)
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
        // A new row is inflated on each call instead of reusing convertView, and the context must
        // be an SPMActivity or this cast throws ClassCastException.
        View view = ((SPMActivity)context).getLayoutInflater().inflate(R.layout.client_order_trading_account_list_item, parent, false);

        TextView name = view.findViewById(R.id.client_order_trading_account_list_name);

        TextView number = view.findViewById(R.id.client_order_trading_account_list_number);

        TextView amount = view.findViewById(R.id.client_order_trading_account_list_amount);

        ImageView check = view.findViewById(R.id.client_order_trading_account_check);
        // Hidden by default so that only the row matching the order shows the check.
        check.setVisibility(View.INVISIBLE);

        name.setText(getItem(position).getLabel());
        number.setText(getItem(position).getIbanAccount());

        String balance = AmountFormatter.formatAmountForLocale(getItem(position).getMntOnlineBalance());
        amount.setText(balance);

        // && binds tighter than ||, so this reads (deposit mode and reference equals the deposit)
        // or (account mode and IBAN equals the order account); for example an IBAN "AB12 3456" is
        // compared as "AB123456".
        if(isDeposit && getItem(position).getReference().equals(clientOrderTrading.getSecurityDeposit()) ||
            ! isDeposit && getItem(position).getIbanAccount().replaceAll(" ", "").equals(clientOrderTrading.getAccount()) )
        {
            name.setTextColor(context.getResources().getColor(R.color.actionColor));
            check.setVisibility(View.VISIBLE);
        }

        // The lambda captures position, so the listener receives the account at that position when
        // the row is clicked.
        view.setOnClickListener(v -> listener.onAccountChoosed(getItem(position)));

        return view;
    }




}
