/*
 * Builds a settings card whose aggregation switch starts in the state given by isAggActivated, and
 * which shows either the terms-of-use link or the discover button to match that state. Tapping
 * discover, or turning the switch on, opens the introduction teaser screen and finishes the
 * current activity; turning the switch on also sends a tracking action first. Turning the switch
 * off sends a tracking action and then asks for confirmation. On yes, it closes the aggregation
 * contract through the ConfigurationActivity's controller and refreshes the ConfigurationFragment.
 * Declining, or a failed request, puts the switch back on without re-entering onCheckedChanged.
 */
package lu.cyvanex.spm.core.utils.cardView.aggregation.settings

import android.content.DialogInterface
import android.content.Intent
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.activities.modules.aggregation.ConfigurationActivity
import lu.cyvanex.spm.core.activities.modules.aggregation.ConfigurationFragment
import lu.cyvanex.spm.core.activities.teasers.ActivityMainIntroductionImpl
import lu.cyvanex.spm.core.databinding.CardviewAggSettingsActivatedConnectionBinding
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack

import okhttp3.ResponseBody

import timber.log.Timber

/**
 * The aggregation settings card view
 * Contains the aggregation activation switch, a description, a terms of use link and a discover button
 */
class ActivatedConnectionCardView @JvmOverloads constructor(
    type: CardViewType,
    clickListener: View.OnClickListener? = null,
    var activity: DrawerActivity,
    var isAggActivated: Boolean = false,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardViewLayout(type, activity.context, clickListener, attrs, defStyleAttr), CompoundButton.OnCheckedChangeListener {

    /**
     * Holds the inflated views; it is assigned once in init, and every later access goes through
     * safe calls.
     */
    var binding : CardviewAggSettingsActivatedConnectionBinding? = null

    init {
        // The layout is inflated without attaching to this view; it is added and constrained
        // explicitly just below.
        binding = CardviewAggSettingsActivatedConnectionBinding.inflate(LayoutInflater.from(context),this, false)
        containerView = binding?.root
        val constraintSet = ConstraintSet()
        this.addView(containerView)
        // The cast assumes the layout root is a ConstraintLayout and throws if it is any other
        // view type.
        constraintSet.match(containerView as ConstraintLayout, this)
        // The initial checked state is set before the listener is attached below, so building the
        // card triggers no tracking, navigation or dialog.
        binding?.aggregationSwitch?.setChecked(isAggActivated)
        // The two branches mirror each other: an activated card offers the terms link, and an
        // inactive one offers the discover button instead.
        if(isAggActivated){
            binding?.textviewSubtitle?.setText(resources.getString(R.string.aggregation_settings_activated_footer_title))
            binding?.textViewTermsOfUse?.setVisibility(View.VISIBLE)
            binding?.textViewTermsOfUse?.setClickable(true)
            binding?.textViewTermsOfUse?.setEnabled(true)
            binding?.buttonDiscover?.setVisibility(View.GONE)
            binding?.buttonDiscover?.setClickable(false)
            binding?.buttonDiscover?.setEnabled(false)
        } else {
            binding?.textviewSubtitle?.setText(resources.getString(R.string.aggregation_settings_footer_title))
            binding?.textViewTermsOfUse?.setVisibility(View.GONE)
            binding?.textViewTermsOfUse?.setClickable(false)
            binding?.textViewTermsOfUse?.setEnabled(false)
            binding?.buttonDiscover?.setVisibility(View.VISIBLE)
            binding?.buttonDiscover?.setClickable(true)
            binding?.buttonDiscover?.setEnabled(true)
        }
        binding?.buttonDiscover.also { button ->
            button?.setOnClickListener {
                // The switch listener is detached before leaving, so no later change to the switch
                // can run onCheckedChanged while the activity finishes.
                binding?.aggregationSwitch?.setOnCheckedChangeListener(null)
                val intent = Intent(activity, ActivityMainIntroductionImpl::class.java)
                intent.putExtra("teaserTag", "discover_agg_settings")
                // With FORWARD_RESULT, any result the teaser returns goes to whoever started this
                // activity, which still works after this activity is finished.
                intent.flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
                activity.startActivity(intent,null)
                activity.finish()
            }
        }
        binding?.aggregationSwitch.also { it?.setOnCheckedChangeListener(this) }
        binding?.textViewTermsOfUse?.setOnClickListener { AlertDialog.showAggregationConditionsOfUse(activity) }

    }

    /**
     * Runs on every user toggle once attached; programmatic resets elsewhere detach the listener
     * first to avoid looping back here.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if(isChecked){
            val dictionary = HashMap<String, String>()
            dictionary["button.name"] = "activate_aggregation"
            dictionary["section.name"] = "aggregated_setting"
            // The "country" entry is filled with the language constant, not a country value.
            dictionary["country"] = activity.spmContext.applicativeConstants.language
            val atdc = AdobeTrackingDataClass(
                "settings",
                null,
                "activate_aggregation",
                "activate_aggregation",
                dictionary,
                BusinessLineToTrack.BOTH
            )
            // The activation path tracks first and then navigates, the same way the discover
            // button does.
            AdobeTracking.trackAction("Activate aggregation", atdc)
            val intent = Intent(activity, ActivityMainIntroductionImpl::class.java)
            intent.putExtra("teaserTag", "discover_agg_settings")
            intent.flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
            activity.startActivity(intent,null)
            activity.finish()
        } else {
            val dictionary = HashMap<String, String>()
            dictionary["button.name"] = "deactivate_aggregation"
            dictionary["section.name"] = "aggregated_setting"
            dictionary["country"] = activity.spmContext.applicativeConstants.language
            val atdc = AdobeTrackingDataClass(
                "settings",
                null,
                "deactivate_aggregation",
                "deactivate_aggregation",
                dictionary,
                BusinessLineToTrack.BOTH
            )
            // Tracking happens before confirmation, so a deactivation is tracked even if the user
            // then declines.
            AdobeTracking.trackAction("Deactivate aggregation", atdc)
            // String.format gets no arguments here; the result is simply the title, a blank line,
            // then the message.
            val strAlert = String.format(resources.getString(R.string.aggregation_settings_alert_title) + "\n\n" + resources.getString(R.string.aggregation_settings_alert_message))
            val dialog = AlertDialog.getDialog(
                activity,
                AlertDialog.Type.GENERIC_YES_NO_CHOISE,
                message = SpannableString(strAlert),
                positiveListener = { _: DialogInterface?, _: Int ->
                    activity.showLoader()
                    (activity as ConfigurationActivity).configurationController
                        .closeAggregationContract(activity.spmContext, { _: ResponseBody ->
                            SPMMainModelBusLine.getInstance().aggregationModel.userHasAggregationContract = false
                            // Only a ConfigurationFragment is refreshed; with any other current
                            // fragment, only the model flag changes.
                            val fragment = activity.getCurrentFragment()
                            if (fragment is ConfigurationFragment) {
                                fragment.setAggregationActivationView(SPMMainModelBusLine.getInstance().aggregationModel.userHasAggregationContract)
                            }
                            activity.hideLoader()
                        }, { throwable: Throwable ->
                            Timber.tag("AGGREGATION").e(throwable)
                            // On failure the switch is set back to on without re-entering
                            // onCheckedChanged; the model flag keeps its previous value.
                            binding?.aggregationSwitch?.setOnCheckedChangeListener(null)
                            // With the listener detached, this reset does not reopen the
                            // confirmation dialog.
                            binding?.aggregationSwitch?.setChecked(true)
                            binding?.aggregationSwitch?.setOnCheckedChangeListener(this)
                            // Both callbacks call hideLoader, pairing it with the showLoader call
                            // made before the request.
                            activity.hideLoader()
                        })
                },
                negativeListener = { _: DialogInterface?, _: Int ->
                    binding?.aggregationSwitch?.setOnCheckedChangeListener(null)
                    binding?.aggregationSwitch?.setChecked(true)
                    binding?.aggregationSwitch?.setOnCheckedChangeListener(this)
                }
            )
            // The dialog may be null, in which case nothing is shown and the switch stays off with
            // no request made.
            dialog?.show()
        }

    }
}
