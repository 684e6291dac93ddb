/*
 * Shows the connection and security settings as a vertical list of card views in a RecyclerView,
 * and can jump straight to the LuxTrust mobile or biometrics screen. onCreate checks flags on the
 * hosting SettingsActivity and boolean arguments, and may navigate away at once. onCreateView
 * builds the cards through the cardview getter, which picks cards from the user's authentication
 * type, a feature flag and the device's biometric hardware. Each card's listener either navigates
 * through the activity's navController or opens a dialog. The code casts activity to
 * SettingsActivity and DrawerActivity, so any other host activity makes these casts throw
 * ClassCastException.
 */
package lu.cyvanex.spm.core.activities.modules.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.biometric.BiometricManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.jvm.JvmStatic

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.SettingsCardView
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.core.utils.cardView.generic.RecyclerViewAdapter
import lu.cyvanex.spm.core.utils.cardView.sticky.StickyCardview
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack

class SettingsConnexionFragment : SPMFragment() {

    /**
     * Set in onCreateView and null until then; holds the adapter for the current view.
     */
    private var mRecyclerViewAdapter: RecyclerViewAdapter? = null
    /**
     * Replaced in onCreateView with a list the cardview getter builds anew, so the cards match the
     * user and device state at the time the view is created.
     */
    var arrayList = ArrayList<View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Either dashboard flag makes the fragment navigate to LuxTrust before its view is shown;
        // trackScreenState checks the same two flags and then skips the state event.
        if ((activity as SettingsActivity).navToLuxtrustFromDashboard || (activity as SettingsActivity).navToLuxtrustFromDashboardWithDelayDepass) {
            (activity as SettingsActivity).navController?.navigate(R.id.action_nav_settings_connexion_to_nav_luxtrust_mobile)
        }
        // The let block runs only when an arguments bundle exists, so requireArguments cannot
        // throw inside it. The two checks are independent: if both booleans are true, the LuxTrust
        // navigation is issued first and the fingerprint one after it.
        arguments?.let {
            // The bundle key is the string held by the activity's goToLuxtrust property;
            // getBoolean returns false when the key is absent.
            if ((requireArguments().getBoolean((activity as SettingsActivity).goToLuxtrust))) {
                (activity as SettingsActivity).navController?.navigate(R.id.action_nav_settings_connexion_to_nav_luxtrust_mobile)
            }
            if (requireArguments().getBoolean((activity as SettingsActivity).goToBiometrics)) {
                (activity as SettingsActivity).navController?.navigate(R.id.action_nav_settings_connexion_to_nav_settings_fingerprint)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view: View = inflater.inflate(R.layout.fragment_settings_connexion, container, false)

        // Each read of cardview creates new card objects and new click listeners.
        arrayList = this.cardview

        // recyclerView managment
        mRecyclerViewAdapter = RecyclerViewAdapter(arrayList, spmContext.applicativeConstants.flavor,
            activity as DrawerActivity
        )
        val mRecyclerView: RecyclerView = view.findViewById<View>(R.id.recyclerView) as RecyclerView
        mRecyclerView.layoutManager = LinearLayoutManager(view.context)
        mRecyclerView.adapter = mRecyclerViewAdapter
        // Runs after the adapter is attached, once per view creation, so returning to this screen
        // with a recreated view sends the state event again.
        this.trackScreenState()
        return view
    }

    /*
    Listener Methods
    ----------------------------------------------------------------------------------------------------------------------
     */
    /**
     * Redirect to the finger print management page
     */
    private fun paramFingerprintCardViewClickListener(): View.OnClickListener {
        // Only the last connection and reset cards send click tracking; this navigation sends
        // none.
        return View.OnClickListener {
            (activity as SettingsActivity).navController?.navigate(R.id.action_nav_settings_connexion_to_nav_settings_fingerprint)
        }
    }

    /**
     * Open the 'Last connection' popin
     */
    private fun paramLastConnexionCardViewClickListener(): View.OnClickListener {
        return View.OnClickListener {
            // Tracking runs before the dialog is built. getDialog can return null, and then no
            // dialog is shown but the click has still been tracked.
            this.trackCardViewClick(CardViewType.PARAMLASTCONNECTION)
            AlertDialog.getDialog(activity as SettingsActivity, AlertDialog.Type.LAST_CONNECTION)?.show()
        }
    }

    /**
     * Redirect to the MaConnexion page
     */
    private fun paramMaConnexionCardViewClickListener(): View.OnClickListener {
        return View.OnClickListener {
            (activity as SettingsActivity).navController?.navigate(R.id.action_nav_settings_connexion_to_nav_settings_ma_connexion)
        }
    }

    /**
     * Redirect to Chgt password page
     */
    private fun paramChgtCodeSecretCardViewClickListener(): View.OnClickListener {
        return View.OnClickListener {
            (activity as SettingsActivity).navController?.navigate(R.id.action_nav_settings_connexion_to_nav_settings_chgt_secret_code)
        }
    }

    /**
     * Redirect to Luxtrust mobile page
     */
    private fun paramLuxtrustMobileCardViewClickListener(): View.OnClickListener {
        return View.OnClickListener {
            (activity as SettingsActivity).navController?.navigate(R.id.action_nav_settings_connexion_to_nav_luxtrust_mobile)
        }
    }

    /**
     * Open the 'Reset application' popin
     */
    private fun paramResetAppCardViewClickListener(): View.OnClickListener {
        return View.OnClickListener {
            this.trackCardViewClick(CardViewType.PARAMRESETCONNECTION)
            AlertDialog.getResetApplicationDialog(activity as SettingsActivity).show()
        }
    }

    private val cardview: ArrayList<View>
        /**
         * Cards are added in a fixed order: title, Ma connexion, biometrics, password, LuxTrust,
         * last connection, reset. Example: an LTAS-token user with the feature flag off, token
         * mobile true and biometric hardware gets 7 cards. A non-LTAS user on a device without
         * that hardware gets 4: title, password, last connection and reset.
         */
        private get() {
            val cardviews = ArrayList<View>()
            cardviews.add(StickyCardview(CardViewType.PARAMETERSTITLE, activity as DrawerActivity))
            // Add Ma connexion (LTAS user only)
            if (spmContext.model.user.authenticationType.isLtasToken && !SPMMainModelBusLine.getInstance().featureFlippingModel.isForceThreeStepsEnabledFF) {
                cardviews.add(
                    SettingsCardView(
                        CardViewType.PARAMCONNECTPREF,
                        paramMaConnexionCardViewClickListener(),
                        activity as DrawerActivity
                    ).apply { cardViewState = CardViewLayout.ENABLE })
            }
            // Add Biometrics unless the device has no biometric hardware
            val biometricManager = BiometricManager.from(requireContext())
            // Any result other than BIOMETRIC_ERROR_NO_HARDWARE counts. A device whose hardware is
            // present but has no enrolled biometrics, or is briefly unavailable, still shows the
            // card.
            val isFingerPrintFF = (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) !=
                    BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE)
            if (isFingerPrintFF) {
                cardviews.add(SettingsCardView(
                    CardViewType.PARAMFINGERPRINT,
                    paramFingerprintCardViewClickListener(),
                    activity as DrawerActivity
                ).apply { applyCardViewState(CardViewLayout.ENABLE) })
            }
            // Add password
            cardviews.add(SettingsCardView(
                CardViewType.PARAMCHANGEPASSWORD,
                paramChgtCodeSecretCardViewClickListener(),
                activity as DrawerActivity
            ).apply { cardViewState = CardViewLayout.ENABLE })
            // Add Luxtrust (LTAS user only)
            if (spmContext.model.user.authenticationType.isLtasToken && spmContext.model.user.isTokenMobile) {
                // Needs both an LTAS token and a mobile token. The Ma connexion card above instead
                // needs an LTAS token with the force-three-steps flag off.
                cardviews.add(
                    SettingsCardView(
                        CardViewType.PARAMLUXTRUST,
                        paramLuxtrustMobileCardViewClickListener(),
                        activity as DrawerActivity
                    ).apply { cardViewState = CardViewLayout.ENABLE })
            }
            // Add Last connection
            cardviews.add(
                SettingsCardView(
                    CardViewType.PARAMLASTCONNECTION,
                    paramLastConnexionCardViewClickListener(),
                    activity as DrawerActivity
                ).apply { cardViewState = CardViewLayout.ENABLE })
            // Add Reset Application
            cardviews.add(
                SettingsCardView(
                    CardViewType.PARAMRESETCONNECTION,
                    paramResetAppCardViewClickListener(),
                    activity as DrawerActivity
                ).apply { cardViewState = CardViewLayout.RED })
            // The reset card is the only one given the RED state; all others are ENABLE.
            return cardviews
        }

    /**
     * Tracking Methods. This method permit to track click on button action.
     * This method will track action according to the CardViewType clicked
     *
     * @param cardViewType the cardviewtype clicked for button action
     */
    private fun trackCardViewClick(cardViewType: CardViewType) {
        // Only the last connection and reset card types produce an action event; every other type
        // falls into the empty else branch.
        when (cardViewType) {
            // Both events share "login_and_security" and BusinessLineToTrack.BOTH, and differ only
            // in their action label, action name and button.name value.
            CardViewType.PARAMLASTCONNECTION -> AdobeTracking.trackAction(
                "Click on LAST LOGIN button",
                AdobeTrackingDataClass(
                    "login_and_security", null, null,
                    "click_last_login_popup", hashMapOf("button.name" to "last_login_popup"),
                    BusinessLineToTrack.BOTH
                )
            )
            CardViewType.PARAMRESETCONNECTION -> AdobeTracking.trackAction(
                "Click on RESET APP button",
                AdobeTrackingDataClass(
                    "login_and_security", null, null,
                    "click_reset_app", hashMapOf("button.name" to "reset_app"),
                    BusinessLineToTrack.BOTH
                )
            )
            else -> {}
        }
    }

    /**
     * Tracking Methods, this method will track information according to the screen displayed.
     * This method will track only the state (not the action).
     */
    private fun trackScreenState() {
        // This is the negation of the check in onCreate, so no state event is sent for a screen
        // that is about to be left for LuxTrust.
        if (! ((activity as SettingsActivity).navToLuxtrustFromDashboard || (activity as SettingsActivity).navToLuxtrustFromDashboardWithDelayDepass)) {
            AdobeTracking.trackState(
                AdobeTrackingDataClass(
                    "login_and_security", null, null, null,
                    businessLineToTrack = BusinessLineToTrack.BOTH
                )
            )
        }
    }

    companion object {
        /**
         * The instance has no arguments, so the argument checks in onCreate are skipped and only
         * the activity's dashboard flags can redirect it.
         */
        @JvmStatic
        fun newInstance(): SettingsConnexionFragment {
            return SettingsConnexionFragment()
        }
    }
}
