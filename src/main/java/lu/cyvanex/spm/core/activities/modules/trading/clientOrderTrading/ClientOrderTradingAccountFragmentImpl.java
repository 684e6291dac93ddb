/*
 * Lists the accounts given in the fragment arguments and records the tapped one on the hosting
 * TradingActivity, then navigates to the order trading screen. The IS_DEPOSIT and
 * IS_BUY_TRANSACTION arguments set the title and decide whether the pick becomes the debit or the
 * credit account, and deposit mode also stores the deposit reference. The order shown to the
 * adapter comes from the same activity, so the account already in the order is checked. The host
 * activity must be a TradingActivity, since every step casts to it.
 */
package lu.cyvanex.spm.core.activities.modules.trading.clientOrderTrading;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.activities.modules.trading.TradingActivity;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;
import lu.cyvanex.spm.data.activities.modules.trading.clientOrderTrading.ClientOrderTradingOrderTypeFragment;
import lu.cyvanex.spm.data.activities.modules.trading.clientOrderTrading.TradingChooseAccount;
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount;

public class ClientOrderTradingAccountFragmentImpl extends SPMFragment implements ClientOrderTradingOrderTypeFragment, TradingChooseAccount
{
	/**
	 * LIST_DATA, IS_BUY_TRANSACTION and IS_DEPOSIT below are the bundle keys the caller must use
	 * when building this fragment's arguments.
	 */
	public final static String TAG = "clientOrderTradingAccount";
	public static String LIST_DATA = "LIST_DATA";
	public static String IS_BUY_TRANSACTION = "IS_BUY_TRANSACTION";
	public static String IS_DEPOSIT = "IS_DEPOSIT";

	boolean isBuyTransaction;
	boolean isDeposit;
	ArrayList<SPMAccount> list;

	View view;
	ListView listView;



	@Override
	public void bindView() { }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
	{


		view = inflater.inflate(R.layout.client_order_trading_account_list, container, false);


		listView = view.findViewById(R.id.client_order_trading_account_list);

		TextView title = view.findViewById(R.id.client_order_trading_account_list_title);

		// Must run before the title and adapter are built, because list is null and both flags are
		// false until the arguments are read.
		fetchExternalInformation();


		// Deposit mode takes priority over the buy flag; otherwise a buy asks for the account to
		// debit and a sell for the account to credit.
		if(isDeposit)
			title.setText(getResources().getString(R.string.generique_label_portfolio).toUpperCase());
		else if(isBuyTransaction)
			title.setText(getResources().getString(R.string.generique_label_account_to_debit).toUpperCase());
		else
			title.setText(getResources().getString(R.string.generique_label_account_to_credit).toUpperCase());

		// The adapter receives the activity's current order so it can mark the account already
		// chosen; the context passed in must be an SPMActivity because the adapter casts it.
		ClientOrderTradingAccountAdapter adapter = new ClientOrderTradingAccountAdapter(getSPMContextImpl().getContextSingleton().getContext(), list, isDeposit, this, ((TradingActivity)getActivity()).getOrderTrading());

		listView.setAdapter(adapter);

		return view;
	}

	private void fetchExternalInformation()
	{
		Bundle bundle = getArguments();
		if (bundle != null)
		{
			// Unchecked cast: the caller must have stored an ArrayList of SPMAccount under
			// LIST_DATA.
			list = (ArrayList<SPMAccount>) bundle.getSerializable(LIST_DATA);
			isBuyTransaction = bundle.getBoolean(IS_BUY_TRANSACTION);
			isDeposit = bundle.getBoolean(IS_DEPOSIT);
		}
	}



	/**
	 * Called by the adapter when a row is tapped; it stores the account on the activity, then
	 * moves to the order trading screen through the navigation action.
	 */
	@Override
	public void onAccountChoosed(SPMAccount account)
	{


		// Debit when exactly one flag is true. A buy paying from a cash account (true, false)
		// debits. A sell giving from a portfolio (false, true) also debits. Both true or both
		// false credits the account. A portfolio's reference is stored as the deposit.
		if(isDeposit!=isBuyTransaction) {
			((TradingActivity) getActivity()).setDebitAccount(account);
		}
		else {
			((TradingActivity) getActivity()).setCreditAccount(account);

		}
		if(isDeposit) {
			((TradingActivity) getActivity()).setDepositRef(account.getReference());
		}

		((TradingActivity)getActivity()).getNavController().navigate(R.id.action_clientOrderTradingAccountFragmentImpl_to_clientOrderTradingFragmentImpl);


	}
}
