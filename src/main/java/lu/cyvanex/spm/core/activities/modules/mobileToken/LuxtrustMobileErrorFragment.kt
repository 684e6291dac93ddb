/*
 * Shows one disabled error card in a vertical RecyclerView. onCreateView inflates the layout,
 * builds the card list with getCardview and passes it to a RecyclerViewAdapter together with the
 * build flavor and the host activity. The host activity is cast to DrawerActivity for the adapter
 * and to SettingsActivity for the card, so it must satisfy both casts or a ClassCastException is
 * thrown.
 */
package lu.cyvanex.spm.core.activities.modules.mobileToken

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.activities.modules.settings.SettingsActivity
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.core.utils.cardView.generic.RecyclerViewAdapter
import lu.cyvanex.spm.core.utils.cardView.luxtrust.LuxtrustMobileErrorCardView

class LuxtrustMobileErrorFragment : SPMFragment()
{
	private var recyclerViewAdapter: RecyclerViewAdapter? = null
	var arrayList = ArrayList<View>()
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
	{
		val rootView = inflater.inflate(R.layout.luxtrust_mobile_fragment, container, false)
		
		// The list is rebuilt each time the view is created, so a recreated view gets a new card
		// instance.
		arrayList = getCardview()
		
		recyclerViewAdapter = RecyclerViewAdapter(arrayList, spmContext.applicativeConstants.flavor, activity as DrawerActivity)
		val recyclerView:RecyclerView = rootView.findViewById(R.id.recyclerView)
		recyclerView.layoutManager = LinearLayoutManager(rootView.context)
		recyclerView.adapter = recyclerViewAdapter
		
		return rootView
	}
	
	private fun getCardview(): ArrayList<View>
	{
		val viewArray = ArrayList<View>()
		//-----------------------------------------------------------------------------
		val luxtrustDiscoveryCardview = LuxtrustMobileErrorCardView(CardViewType.LUXTRUSTDISCOVER, null, activity as SettingsActivity)
		// The card is created with a null click listener and set to DISABLE before the adapter
		// receives it, so no tap action is attached here.
		luxtrustDiscoveryCardview.cardViewState = CardViewLayout.DISABLE
		viewArray.add(luxtrustDiscoveryCardview)
		//-----------------------------------------------------------------------------
		return viewArray
	}
}
