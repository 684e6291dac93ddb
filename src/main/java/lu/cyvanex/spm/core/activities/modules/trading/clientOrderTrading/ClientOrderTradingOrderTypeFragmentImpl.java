/*
 * Shows the order limit types passed in the arguments with the current one checked, and on a tap
 * stores the chosen type on the hosting TradingActivity and goes back to the previous screen. An
 * info button opens a dialog explaining market, limit and stop-loss orders. The arguments must be
 * read before the adapter is built, since the adapter takes both the list and the current type.
 */
package lu.cyvanex.spm.core.activities.modules.trading.clientOrderTrading;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.activities.modules.trading.TradingActivity;
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;
import lu.cyvanex.spm.data.activities.modules.trading.clientOrderTrading.ClientOrderTradingOrderTypeFragment;
import lu.cyvanex.spm.data.activities.modules.trading.clientOrderTrading.TradingChooseType;
import lu.cyvanex.spm.data.domain.trading.clientorder.ClientOrderLimitType;

public class ClientOrderTradingOrderTypeFragmentImpl extends SPMFragment implements ClientOrderTradingOrderTypeFragment, TradingChooseType
{
	public final static String TAG = "clientOrderTradingOrderType";
	public static String LIST_DATA = "LIST_DATA";

	/**
	 * The key string includes the trailing " =", so callers must use this constant rather than
	 * typing the key by hand.
	 */
	public static String ORDER_TYPE = "ORDER_TYPE =";

	List <ClientOrderLimitType> list;

	ClientOrderLimitType currentOrderType;

	View view;
	ListView listView;




	@Override
	public void bindView() { }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
	{


		view = inflater.inflate(R.layout.client_order_trading_order_type_list, container, false);


		listView = view.findViewById(R.id.client_order_trading_order_type_list_list);



		// Fills list and currentOrderType; without arguments both stay null and the adapter below
		// is given nulls.
		fetchExternalInformation();

		ClientOrderTradingOrderTypeAdapter adapter = new ClientOrderTradingOrderTypeAdapter(getSPMContextImpl().getContextSingleton().getContext(), list, this, currentOrderType);

		listView.setAdapter(adapter);



		ImageButton info = view.findViewById(R.id.client_order_trading_info_button);


		info.setOnClickListener(v ->
		{


			// The three explanations are joined by "\n\n\n", which leaves two blank lines between
			// each section of the message.
			SpannableString s = new SpannableString(
					getResources().getString(R.string.clientOrder_info_market) +"\n\n\n" +
							getResources().getString(R.string.clientOrder_info_limit) +"\n\n\n" +
							getResources().getString(R.string.clientOrder_info_stopLoss) );

			// Only the message is supplied; every other optional dialog argument is passed as
			// null.
			androidx.appcompat.app.AlertDialog dialog = AlertDialog.INSTANCE.getDialog(getActivity(), AlertDialog.Type.CUSTOM_TITLE_AND_MESSAGE, null, s, null, null, null, null);


			dialog.show();

		});


		return view;
	}

	private void fetchExternalInformation()
	{
		Bundle bundle = getArguments();
		if (bundle != null)
		{
			list = (ArrayList<ClientOrderLimitType>) bundle.getSerializable(LIST_DATA);
			currentOrderType  = (ClientOrderLimitType) bundle.getSerializable(ORDER_TYPE);
		}
	}

	/**
	 * Stores the type on the activity first, then pops back through onBackPressed instead of using
	 * a navigation action.
	 */
	@Override
	public void onTypeChoosed(ClientOrderLimitType reference)
	{
		((TradingActivity)getActivity()).setOrderType(reference);
		getActivity().onBackPressed();
	}
}
