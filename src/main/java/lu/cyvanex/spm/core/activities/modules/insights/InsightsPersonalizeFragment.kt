/*
 * Drives a settings screen where the user switches insights on or off and can file an objection
 * through a three-page pager that cannot be swiped. onCreateView picks the pager page from the
 * selected primary contract's genius status, sets the switch from the contract service state and
 * then attaches the switch listener. The listener sends a YES or NO request through
 * validateOrNotInsights. onResume registers an event-bus receiver that re-applies the page choice
 * on status changes and syncs the switch with tracking suppressed; onPause unregisters it. The
 * nested adapter inflates one layout per ModelOppos value and wires the fragment's span and click
 * listener into pages 0 and 1.
 */
package lu.cyvanex.spm.core.activities.modules.insights

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.modules.settings.SettingsActivity
import lu.cyvanex.spm.core.activities.teasers.ActivityMainIntroductionImpl
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.activities.modules.settings.InsightsPersonalize
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.models.contracts.SPMPrimaryContractModel
import lu.cyvanex.spm.data.models.contracts.talvira.GeniusStatus
import lu.cyvanex.spm.data.models.talvira.TalviraStatus
import lu.cyvanex.spm.data.models.talvira.SPMTalviraContractService
import lu.cyvanex.spm.data.utils.notifications.SPMDataState
import lu.cyvanex.spm.data.utils.notifications.events.SPMEventBus
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotificationReceiver
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack

class InsightsPersonalizeFragment : SPMFragment(), InsightsPersonalize, View.OnClickListener {
    companion object {
        const val TAG = "InsightsPersonalizeFragmentImpl"
    }

    /**
     * The actions validateOrNotInsights handles; the YES and NO names are also sent as the tracked
     * option name.
     */
    enum class ActivationState {
        ID_INSIGHTS_YES, ID_INSIGHTS_NO, ID_ALREADY_ACTIVATED
    }

    /**
     * Each ordinal is a pager position, and the adapter maps position to layout with
     * values()[position], so this order fixes the pages: 0 shows the disclaimer link, 1 the cancel
     * and object buttons, 2 the objected state.
     */
    enum class ModelOppos(val layoutResId: Int) {
        FIRST_FRAGMENT_OPPOS(R.layout.insights_personalize_opposition_first_view),
        SECOND_FRAGMENT_OPPOS(R.layout.insights_personalize_opposition_second_view),
        THIRD_FRAGMENT_OPPOS(R.layout.insights_personalize_opposition_third_view)
    }

    /**
     * Built lazily on the first resume and reused on later resumes; cleared in onDestroy.
     */
    private var notificationReceiverEventGeniusStatusChanged: SPMNotificationReceiver? = null

    /**
     * Cleared while onResume sets the switch in code, so that change sends no tracking action; the
     * listener's activation branch still runs if the checked value actually changes.
     */
    var needToTrackSwitch = true

    // Set while the switch is checked programmatically, so that no activation request is sent
    private var alreadyActivated = false
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.insights_personalize, container, false)
        
        // Tapping the disclaimer link on page 0 tracks the click and moves the pager to page 1,
        // the objection confirmation.
        val clickableSpanOppositionGenius = object: ClickableSpan() {
            override fun onClick(textView: View) {
                trackObjectionLinkAction()
                view.findViewById<OppositionGeniusViewPager>(R.id.viewpager_opposition).setCurrentItem(ModelOppos.SECOND_FRAGMENT_OPPOS.ordinal, true)
            }
        }

        // Shared by both buttons on page 1: cancel returns to page 0, while object tracks the
        // action, asks for an objection and moves to page 2 only if the status reads OBJECTED
        // right after that call; otherwise the status-change receiver can move the pager later.
        val listener = View.OnClickListener {

            when(it.id){
                lu.cyvanex.spm.retail.R.id.button_cancel -> view.findViewById<OppositionGeniusViewPager>(R.id.viewpager_opposition).setCurrentItem(ModelOppos.FIRST_FRAGMENT_OPPOS.ordinal, true)
                R.id.button_opposition -> {
                    trackObjectionAction()

                    // With no selected primary contract no objection is requested, and the status
                    // check below then sees null and leaves the page unchanged.
                    if (SPMMainModelBusLine.getInstance().selectPrimaryContractModel != null)
                        (SPMMainModelBusLine.getInstance().selectPrimaryContractModel as SPMPrimaryContractModel).rootEligibility.createObjection(spmContext)

                    if (SPMMainModelBusLine.getInstance().selectPrimaryContractModel?.rootEligibility?.geniusStatus == GeniusStatus.OBJECTED)
                        view.findViewById<OppositionGeniusViewPager>(R.id.viewpager_opposition).setCurrentItem(ModelOppos.THIRD_FRAGMENT_OPPOS.ordinal, true)
                }
            }
        }
        
        // The adapter is rebuilt on each view creation and is given the fragment's context, which
        // may be null.
        view.findViewById<OppositionGeniusViewPager>(R.id.viewpager_opposition).adapter = OppositionPagerAdapter(context, clickableSpanOppositionGenius, listener)
        // With swiping off, only the code paths in this class change the page.
        view.findViewById<OppositionGeniusViewPager>(R.id.viewpager_opposition).setSwipePagingEnabled(false)

        // Initial page from the current status: OBJECTED shows page 2, ELIGIBLE page 0,
        // NONELIGIBLE hides the pager; a null or other status leaves the pager as the layout
        // defines it.
        when(SPMMainModelBusLine.getInstance().selectPrimaryContractModel?.rootEligibility?.geniusStatus){
            GeniusStatus.OBJECTED -> {
                view.findViewById<OppositionGeniusViewPager>(R.id.viewpager_opposition).setCurrentItem(ModelOppos.THIRD_FRAGMENT_OPPOS.ordinal, true)
                view.findViewById<OppositionGeniusViewPager>(R.id.viewpager_opposition).visibility =  View.VISIBLE
            }
            GeniusStatus.ELIGIBLE -> {
                view.findViewById<OppositionGeniusViewPager>(R.id.viewpager_opposition).setCurrentItem(ModelOppos.FIRST_FRAGMENT_OPPOS.ordinal, true)
                view.findViewById<OppositionGeniusViewPager>(R.id.viewpager_opposition).visibility =  View.VISIBLE
            }
            GeniusStatus.NONELIGIBLE -> view.findViewById<OppositionGeniusViewPager>(R.id.viewpager_opposition).visibility =  View.GONE
            else -> { }
        }
        
        view.findViewById<MaterialButton>(R.id.button_discover_insights).setOnClickListener(this)

        // The switch is checked here before its listener is attached below, so this initial state
        // sends no request; alreadyActivated is reset to false right after, so a later check by
        // the user does send one.
        if (SPMMainModelBusLine.getInstance().contractService?.contractService ==
            SPMTalviraContractService.TalviraContractService.ACTIVE) {
            alreadyActivated = true
            validateOrNotInsights((ActivationState.ID_ALREADY_ACTIVATED))
            view.findViewById<SwitchMaterial>(R.id.insights_switch).isChecked = true
            alreadyActivated = false
        } else {
            alreadyActivated = false
        }
        // Unchecking always sends a NO request; checking sends YES unless alreadyActivated is set.
        view.findViewById<SwitchMaterial>(R.id.insights_switch).setOnCheckedChangeListener { _, isChecked ->
            if (needToTrackSwitch)
                trackSwitchAction(isChecked)
            
            if (isChecked) {
                if (!alreadyActivated) {
                    validateOrNotInsights(ActivationState.ID_INSIGHTS_YES)
                }
            } else {
                validateOrNotInsights(ActivationState.ID_INSIGHTS_NO)
            }
        }

        // Records the page view once per view creation.
        trackState()
        
        return view
    }
    
    override fun onResume() {
        super.onResume()
    
        // Registered on every resume with the same receiver instance, matching the unregister in
        // onPause.
        registerOnGeniusStatusChanged()
        
        needToTrackSwitch = false
        // The switch follows the local talvira status: ACCEPTED checks it, and any other status or
        // a null model leaves it unchecked.
        view?.findViewById<SwitchMaterial>(R.id.insights_switch)?.isChecked = SPMMainModelBusLine.getInstance().talviraModel?.status == TalviraStatus.ACCEPTED
        needToTrackSwitch = true
    }

    override fun onPause() {
        super.onPause()
        // Stops status notifications while the fragment is not in the foreground.
        SPMEventBus.getInstance().unregisterOn("GENIUS_STATUS_STATE_CHANGE", notificationReceiverEventGeniusStatusChanged)
    }

    override fun onDestroy() {
        super.onDestroy()
        alreadyActivated = false
        // Dropping the receiver makes the next registerOnGeniusStatusChanged build a new one.
        notificationReceiverEventGeniusStatusChanged = null
    }

    /**
     * Only READY notifications are acted on; the page mapping is the same as in onCreateView, and
     * the nullable view makes the update do nothing once the view is gone.
     */
    private fun registerOnGeniusStatusChanged() {
        if (notificationReceiverEventGeniusStatusChanged == null) {
            notificationReceiverEventGeniusStatusChanged = SPMNotificationReceiver { notification ->
                if (notification.dataState == SPMDataState.READY) {
                    when (SPMMainModelBusLine.getInstance().selectPrimaryContractModel?.rootEligibility?.geniusStatus){
                        GeniusStatus.OBJECTED -> {
                            view?.findViewById<OppositionGeniusViewPager>(R.id.viewpager_opposition)?.setCurrentItem(ModelOppos.THIRD_FRAGMENT_OPPOS.ordinal, true)
                            view?.findViewById<OppositionGeniusViewPager>(R.id.viewpager_opposition)?.visibility =  View.VISIBLE
                        }
                        GeniusStatus.ELIGIBLE -> {
                            view?.findViewById<OppositionGeniusViewPager>(R.id.viewpager_opposition)?.setCurrentItem(ModelOppos.FIRST_FRAGMENT_OPPOS.ordinal, true)
                            view?.findViewById<OppositionGeniusViewPager>(R.id.viewpager_opposition)?.visibility =  View.VISIBLE
                        }
                        GeniusStatus.NONELIGIBLE -> view?.findViewById<OppositionGeniusViewPager>(R.id.viewpager_opposition)?.visibility =  View.GONE
                        else -> { }
                    }
                }
            }
        }
        spmContext.eventBus.registerOnceOn("GENIUS_STATUS_STATE_CHANGE", notificationReceiverEventGeniusStatusChanged)
    }

    /**
     * YES and NO update the local talvira status before sending the request, with this
     * fragment passed as the InsightsPersonalize callback; ALREADY_ACTIVATED only checks the
     * switch.
     */
    private fun validateOrNotInsights(state: ActivationState) {
        when(state) {
            ActivationState.ID_INSIGHTS_YES -> {
                // The local status is set before the request, so the switch sync in onResume reads
                // the user's latest choice.
                SPMMainModelBusLine.getInstance().talviraModel?.status = TalviraStatus.ACCEPTED

                SPMMainModelBusLine.getInstance().contractService?.setContractService(getSPMContext(), true, this)
            }
            ActivationState.ID_INSIGHTS_NO -> {
                SPMMainModelBusLine.getInstance().talviraModel?.status = TalviraStatus.REFUSED

                SPMMainModelBusLine.getInstance().contractService?.setContractService(getSPMContext(), false, this)
            }
            ActivationState.ID_ALREADY_ACTIVATED -> {
                // Does nothing when the fragment has no view.
                view?.findViewById<SwitchMaterial>(R.id.insights_switch)?.apply {
                    isChecked = true
                }
            }
        }
    }

    /**
     * Only the discover button is handled; it opens the introduction screen with the teaserTag
     * extra, which selects which teaser is shown.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            lu.cyvanex.spm.retail.R.id.button_discover_insights -> {
                // Start MainIntroduction
                val i = Intent(activity, ActivityMainIntroductionImpl::class.java)
                i.putExtra("teaserTag", "discover_talvira")
                startActivity(i)
            }
        }
    }

    /**
     * Called through InsightsPersonalize; the safe casts make it do nothing when the host is not a
     * SettingsActivity.
     */
    override fun refreshDrawerMenu() {
        (activity as? SettingsActivity?)?.initMenuItemsAvailable()
        (activity as? SettingsActivity?)?.refreshDrawerSelector()
    }

    private fun trackState() {
        AdobeTracking.trackState(
            AdobeTrackingDataClass(
                page = "genius_settings",
                sequence = null,
                step = null,
                userAction = null,
                businessLineToTrack = BusinessLineToTrack.RETAIL
            )
        )
    }

    /**
     * The option name is the YES or NO constant name, chosen from the new checked value.
     */
    private fun trackSwitchAction(activated: Boolean) {
        AdobeTracking.trackAction(
                action = "Switch on the ACTIVATE GENIUS toggle button",
                contextData = AdobeTrackingDataClass(
                        page = "genius_settings",
                        sequence = null,
                        step = null,
                        userAction = "switch_genius_toggle",
                        otherData = hashMapOf("button.name" to "genius_toggle", "option.name" to (if (activated) ActivationState.ID_INSIGHTS_YES.name else ActivationState.ID_INSIGHTS_NO.name)),
                        businessLineToTrack = BusinessLineToTrack.RETAIL
                )
        )
    }

    /**
     * Step 1 of the objection_request sequence, sent when the disclaimer link is tapped.
     */
    private fun trackObjectionLinkAction() {
        AdobeTracking.trackAction(action = "Click on OBJECTION REQUEST link",
                contextData = AdobeTrackingDataClass(
                        page = "genius_settings",
                        sequence = "objection_request",
                        step = "objection_request_step1_click",
                        userAction = "click_objection_request",
                        otherData = hashMapOf("button.name" to "objection_request"),
                        businessLineToTrack = BusinessLineToTrack.RETAIL
                )
        )
    }

    /**
     * Step 2 of the same sequence, sent when the object button is pressed before the objection is
     * requested.
     */
    private fun trackObjectionAction() {
        AdobeTracking.trackAction(action = "Click on I OBJECT button",
                contextData = AdobeTrackingDataClass(
                        page = "genius_settings",
                        sequence = "objection_request",
                        step = "objection_request_step2_validate",
                        userAction = "validate_objection_request",
                        otherData = hashMapOf("button.name" to "validate_objection_request"),
                        businessLineToTrack = BusinessLineToTrack.RETAIL
                )
        )
    }


    /**
     * Builds the three objection pages and holds callbacks owned by the fragment, so clicks on the
     * pages drive the fragment's pager.
     */
    class OppositionPagerAdapter internal constructor(private val mContext: Context?, private val clickableSpanOppositionGenius: ClickableSpan, private val oppositionClickListener: View.OnClickListener) : PagerAdapter() {


        override fun instantiateItem(collection: ViewGroup, position: Int): Any {
            // getCount returns the size of values(), so position always indexes a valid constant.
            val modelOppos: ModelOppos = ModelOppos.values()[position]

            val inflater = LayoutInflater.from(mContext)

            val layout = inflater.inflate(modelOppos.layoutResId, collection, false) as ViewGroup

            when (position) {
                0 -> {
                    val textViewLine2Disclaimer = layout.findViewById<TextView>(R.id.textView_insights_discailmer)

                    // The templates turn the nullable lookups into plain Strings for the search
                    // below.
                    val linkText: String = "${mContext?.resources?.getString(R.string.talvira_settings_disclaimer_link)}"
                    val line2_disclaimer: CharSequence = "${mContext?.getString(R.string.talvira_settings_disclaimer_line2)}"

                    val ss = SpannableString(line2_disclaimer)

                    // If the link text does not appear in the line, no span is added and the
                    // TextView keeps its layout text. If it does, for example at index 10 with
                    // length 5, the span covers characters 10 to 15 of the first occurrence only.
                    if (line2_disclaimer.contains(linkText)) {

                        ss.setSpan(clickableSpanOppositionGenius, line2_disclaimer.indexOf(linkText), line2_disclaimer.indexOf(linkText) + linkText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                        textViewLine2Disclaimer.text = ss
                        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
                        textViewLine2Disclaimer.movementMethod = LinkMovementMethod.getInstance()

                    }
                }

                // Page 2 has no wiring; it only displays its layout.
                1 -> {
                    val buttonCancel = layout.findViewById<MaterialButton>(lu.cyvanex.spm.retail.R.id.button_cancel)
                    val buttonOpposition = layout.findViewById<MaterialButton>(R.id.button_opposition)

                    buttonCancel.setOnClickListener(oppositionClickListener)
                    buttonOpposition.setOnClickListener(oppositionClickListener)

                }
            }


            // The layout itself is returned as the page key, which isViewFromObject checks by
            // identity.
            collection.addView(layout)
            return layout
        }

        override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
            collection.removeView(view as View)
        }

        override fun getCount(): Int {
            return ModelOppos.values().size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }
    }

}
