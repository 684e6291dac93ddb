/*
 * Confirmation screen shown after an SMS is sent. It reads a message and a phone number from the
 * fragment arguments and puts them on one card. The card opens the LuxTrust Mobile store listing
 * when tapped. onCreateView builds the list, gives it to a RecyclerViewAdapter and records an
 * Adobe screen state. onResume may refresh the SettingsActivity top bar, depending on a flag that
 * the activity holds.
 */
package lu.cyvanex.spm.core.activities.modules.mobileToken

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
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
import lu.cyvanex.spm.core.utils.cardView.luxtrust.LuxtrustMobileSmsSendCardView
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack

class LuxtrustMobileSmsSendSuccessFragment : SPMFragment()
{
	private var recyclerViewAdapter: RecyclerViewAdapter? = null
	var arrayList = ArrayList<View>()
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
	{
		val rootView = inflater.inflate(R.layout.luxtrust_mobile_fragment, container, false)
		
		// With an arguments bundle, a missing key gives an empty string and not null, so the card
		// still gets text.
		arrayList = arguments?.let {
			val labelPhoneNumber = it.getString("label_phone_number", "")
			val phoneNumber = it.getString("phone_number", "")
			getCardview(labelPhoneNumber, phoneNumber)
		} ?: run {
			// Without a bundle, a stock resource message and a placeholder number are used.
			// activity?.getString yields null when the fragment is detached, so the message
			// parameter is nullable.
			getCardview(activity?.getString(R.string.luxtrustMobile_label_phone_stayed_phone_number_info), "00000000000000")
		}
		
		recyclerViewAdapter = RecyclerViewAdapter(arrayList, spmContext.applicativeConstants.flavor, activity as DrawerActivity)
		val recyclerView:RecyclerView = rootView.findViewById(R.id.recyclerView)
		recyclerView.layoutManager = LinearLayoutManager(rootView.context)
		recyclerView.adapter = recyclerViewAdapter
		
		// The tracking call is in onCreateView, so it runs again each time the view is recreated,
		// not only once per fragment.
		trackScreenState()
		
		return rootView
	}
	
	override fun onResume()
	{
		super.onResume()
		// The top bar is refreshed only when the activity flag is true. It then shows the drawer
		// and hides the root spinner.
		if((activity as SettingsActivity).navToLuxtrustFromDashboardWithDelayDepass)
			(activity as SettingsActivity).refreshTopBar(isCurrentFragmentStart = false, isDrawerVisible = true, isRootSpinnerVisible = false)
	}
	
	private fun getCardview(phoneUpdatedOrNotMessage: String?, phoneNumber: String): ArrayList<View>
	{
		val viewArray = ArrayList<View>()
		//-----------------------------------------------------------------------------
		val luxtrustDiscoveryCardview = LuxtrustMobileSmsSendCardView(CardViewType.LUXTRUSTDISCOVER, getStoreClickListener(), activity as SettingsActivity, phoneUpdatedOrNotMessage, phoneNumber)
		luxtrustDiscoveryCardview.cardViewState = CardViewLayout.DISABLE
		viewArray.add(luxtrustDiscoveryCardview)
		//-----------------------------------------------------------------------------
		return viewArray
	}
	
	/**
	 * Tries the market: URI first. If no installed app handles it, the catch opens the same
	 * listing as an https Play Store page instead.
	 */
	private fun getStoreClickListener(): View.OnClickListener
	{
		return View.OnClickListener {
			try
			{
				startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.LuxTrustMobile")))
			}
			catch (anfe: ActivityNotFoundException)
			{
				startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.LuxTrustMobile")));
			}
		}
	}
	
	private fun trackScreenState()
	{
		val trackData: HashMap<String, String> = HashMap()
		// The screen name "luxtrust_mobile_confirmation" is sent under the RETAIL business line
		// with an empty data map and three null fields.
		val adobeTracking = AdobeTrackingDataClass("luxtrust_mobile_confirmation",null, null, null, trackData, BusinessLineToTrack.RETAIL)
		AdobeTracking.trackState(adobeTracking)
	}
}
