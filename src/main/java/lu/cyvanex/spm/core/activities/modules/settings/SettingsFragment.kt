/*
 * Shows the settings screen as a vertical list of card views in a RecyclerView. On every resume
 * the cardview getter builds a fresh list: a sticky title card, settings cards chosen by app
 * flavor, contract service, aggregation eligibility, feature flag and a whitelist flag, and
 * finally the legal card. Each card gets a click listener that follows a fixed navigation action
 * through the host DrawerActivity's navController. The aggregation card also sends a tracking
 * event and then finishes the activity. The view binding exists only between onCreateView and
 * onDestroyView.
 */
package lu.cyvanex.spm.core.activities.modules.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.databinding.FragmentSettingsBinding
import lu.cyvanex.spm.core.utils.SPMUtils
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.SettingsCardView
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.core.utils.cardView.generic.RecyclerViewAdapter
import lu.cyvanex.spm.core.utils.cardView.sticky.StickyCardview
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.models.talvira.SPMTalviraContractService
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack

class SettingsFragment : SPMFragment() {


    companion object {
        @JvmStatic
        fun newInstance(): SettingsFragment {
            return SettingsFragment()
        }
    }

    private var _binding: FragmentSettingsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    /**
     * Replaced on every onResume by a newly built list from cardview, so the list is never changed
     * in place.
     */
    var arrayList: ArrayList<View> =
        ArrayList<View>();

    private var recyclerViewAdapter: RecyclerViewAdapter? = null
    /**
     * Set in onCreate. Every click listener reads navController through this field and does
     * nothing while it is null.
     */
    private var mActivity: DrawerActivity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException unless the host activity is a DrawerActivity.
        mActivity = activity as DrawerActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached before the binding is cleared, so the RecyclerView releases the
        // adapter and its card views together with the destroyed view.
        _binding?.recyclerView?.adapter = null
        recyclerViewAdapter = null
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // The list is rebuilt on each resume, so the optional cards match the model and
        // feature-flag state current at that moment, for example after returning from a
        // sub-screen.
        arrayList = cardview
        recyclerViewAdapter = RecyclerViewAdapter(
            arrayList,
            spmContext.applicativeConstants.flavor,
            activity as DrawerActivity
        )
        // A new layout manager is attached on each resume, together with the new adapter.
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.adapter = recyclerViewAdapter
    }

    override fun onStart() {
        // The host must also be a SettingsActivity, or the cast in the next line throws. The
        // header is then switched to the drop-down style with no title.
        super.onStart()
        (activity as SettingsActivity).initToolbarWithOverlapTop()
        mActivity?.showRacineDropDown()
        mActivity?.hideHeaderTitle()
    }

    /**
     * A computed property, so each read creates a new list and new click listeners. Cards appear
     * in the order they are added.
     */
    private val cardview: ArrayList<View>
        get() {
            val arrayList = ArrayList<View>();
            arrayList.add(StickyCardview(CardViewType.PARAMETERSTITLE, activity as DrawerActivity))
            var currentView = SettingsCardView(
                CardViewType.PARAMCONNECTSECU,
                paramSecuConnexionCardViewClickListener(),
                activity as DrawerActivity
            )
            currentView.cardViewState = CardViewLayout.ENABLE
            arrayList.add(currentView)

            // Worked example: with flavor "wm" and a whitelisted user, the list is title, secure
            // connection, notifications, be-advised, legal. With any other flavor and every
            // condition met, it is title, secure connection, express view, notifications, genius,
            // aggregation, legal.
            if (spmContext.applicativeConstants.flavor != "wm") {
                currentView = SettingsCardView(
                    CardViewType.PARAMEXPRESSVIEW,
                    paramExpressViewCardViewClickListener(),
                    activity as DrawerActivity
                )
                currentView.cardViewState = (1)
                arrayList.add(currentView)
            }
            currentView = SettingsCardView(
                CardViewType.PARAMNOTIF, paramNotificationsCardViewClickListener(),
                activity as DrawerActivity
            )
            currentView.cardViewState = CardViewLayout.ENABLE
            arrayList.add(currentView)

            // If contractService is null, the safe call yields null. Null is not NONEXISTENT, so
            // the genius card is still shown. For an enum constant, identity comparison gives the
            // same result as equality.
            if (spmContext.applicativeConstants.flavor != "wm" && (SPMMainModelBusLine.instance.contractService?.contractService !== SPMTalviraContractService.TalviraContractService.NONEXISTENT)) {
                currentView = SettingsCardView(
                    CardViewType.PARAMGENIUS,
                    paramGeniusCardViewClickListener(),
                    activity as DrawerActivity
                )
                currentView.cardViewState = (1)
                arrayList.add(currentView)
            }

            // All three conditions must hold: the flavor is not "wm", the model is eligible, and
            // the aggregation feature flag is on.
            if (spmContext.applicativeConstants.flavor != "wm" && SPMUtils.isAggregationEligible(
                    SPMMainModelBusLine.instance
                ) && SPMMainModelBusLine.instance.featureFlippingModel.isAggregationEnabledFF
            ) {
                currentView = SettingsCardView(
                    CardViewType.PARAMAGGREG,
                    paramAggregationCardViewClickListener(),
                    activity as DrawerActivity
                )
                // The state is set through applyCardViewState here, while the other cards assign
                // cardViewState directly.
                currentView.applyCardViewState(CardViewLayout.ENABLE)
                arrayList.add(currentView)
            }
            // This is the only card that requires the flavor to be "wm", the opposite of the
            // express view, genius and aggregation checks.
            if (spmContext.applicativeConstants.flavor == "wm" && SPMMainModelBusLine.instance.beAdvisedEligibilityModel.userIsInWhiteList) {
                currentView = SettingsCardView(
                    CardViewType.PARAMBEADVISED,
                    paramBeAdvisedViewClickListener(),
                    activity as DrawerActivity
                )
                currentView.cardViewState = (1)
                arrayList.add(currentView)
            }
            currentView = SettingsCardView(
                CardViewType.PARAMLEGAL, paramLegalCardViewClickListener(),
                activity as DrawerActivity
            )
            currentView.cardViewState = CardViewLayout.ENABLE
            arrayList.add(currentView)
            return arrayList;
        }

    private fun paramSecuConnexionCardViewClickListener(): View.OnClickListener {
        return View.OnClickListener { v: View? ->
            if (mActivity != null) {
                // If either the activity or its navController is null, the click is silently
                // ignored.
                val nav_controller = mActivity!!.navController
                if (nav_controller != null) {
                    nav_controller.navigate(R.id.action_nav_parametres_to_nav_settings_connexion)
                }
            }
        }
    }

    private fun paramExpressViewCardViewClickListener(): View.OnClickListener {
        return View.OnClickListener { v: View? ->
            val bundle = Bundle()
            // The two flags travel in the navigation arguments to the express view destination.
            bundle.putBoolean("expressview_settings", true)
            bundle.putBoolean("expressview_main", false)
            if (mActivity != null) {
                val nav_controller = mActivity!!.navController
                if (nav_controller != null) {
                    nav_controller.navigate(R.id.action_nav_parametres_to_nav_xpv, bundle)
                }
            }
        }
    }

    private fun paramGeniusCardViewClickListener(): View.OnClickListener {
        return View.OnClickListener { v: View? ->
            if (mActivity != null) {
                val nav_controller = mActivity!!.navController
                if (nav_controller != null) {
                    nav_controller.navigate(R.id.action_nav_parametres_to_nav_settings_insights_personalize)
                }
            }
        }
    }

    private fun paramNotificationsCardViewClickListener(): View.OnClickListener {
        return View.OnClickListener { v: View? ->
            if (mActivity != null) {
                val nav_controller = mActivity!!.navController
                if (nav_controller != null) {
                    nav_controller.navigate(R.id.action_nav_parametres_to_nav_settings_notifications)
                }
            }
        }
    }

    private fun paramBeAdvisedViewClickListener(): View.OnClickListener {
        return View.OnClickListener { v: View? ->
            if (mActivity != null) {
                val nav_controller = mActivity!!.navController
                if (nav_controller != null) {
                    nav_controller.navigate(R.id.action_nav_parametres_to_beAdviceActivationFragment)
                }
            }
        }
    }

    private fun paramLegalCardViewClickListener(): View.OnClickListener {

        return View.OnClickListener { v: View? ->
            if (mActivity != null) {
                val nav_controller = mActivity!!.navController
                if (nav_controller != null) {
                    nav_controller.navigate(R.id.action_nav_parametres_to_settingsLegalFragment)
                }
            }
        }

    }

    private fun paramAggregationCardViewClickListener(): View.OnClickListener {
        return View.OnClickListener { v: View? ->
            val dataAggregationModuleData: MutableMap<String, String> = HashMap()
            // The tracking payload holds the button name and the current application language.
            dataAggregationModuleData["button.name"] = "aggregation_settings"
            dataAggregationModuleData["country"] = spmContext.applicativeConstants.language
            val atdc = AdobeTrackingDataClass(
                "settings",
                null,
                "click_aggregation_settings_button",
                "click_aggregation_settings_button",
                dataAggregationModuleData,
                BusinessLineToTrack.BOTH
            )
            AdobeTracking.trackAction("Click on aggregation settings button", atdc)
            // Built from the Safe Args directions class generated from the navigation graph. The
            // two flags tell the destination that it was opened from settings and not from the
            // synthesis screen.
            val destination = SettingsFragmentDirections.actionNavParametresToNavGraphAggConfiguration()
            destination.setIsComeFromSynthesis(false)
            destination.setIsComeFromSettings(true)
            if (mActivity != null) {
                val nav_controller = mActivity!!.navController
                nav_controller?.navigate(destination)
            }
            // finish runs after the navigate call and even when navController was null, so the
            // settings activity always closes on this click.
            if (mActivity != null) mActivity!!.finish()
        }
    }

    fun trackScreenState() {
        // A state event is sent only when neither navigation flag on the host SettingsActivity is
        // set. Otherwise nothing is tracked.
        if (!(activity as SettingsActivity).navToLuxtrustFromDashboard && !(activity as SettingsActivity).navToLuxtrustFromDashboardWithDelayDepass) {
            val atdc =
                AdobeTrackingDataClass("settings", null, null, null, null, BusinessLineToTrack.BOTH)
            AdobeTracking.trackState(atdc)
        }
    }
}
