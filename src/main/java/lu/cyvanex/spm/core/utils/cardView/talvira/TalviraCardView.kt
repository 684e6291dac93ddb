/*
 * Hosts a widget from the Talvira library on the dashboard and shows either the widget preview or
 * a "not available" panel. The insights feature flag is read once, at construction. The owner must
 * then call initTalvira: with the flag off, it shows the unavailable panel. With the flag on, it
 * creates the delegate and the Talvira object and starts a request through a NetworkMgr. On
 * success the request calls handleSuccess, which starts the widget and swaps it into the preview
 * container. On error it hides the loader and shows the unavailable panel. The card also answers
 * the interface callbacks that give access to Talvira, to the context and to navigation to the
 * story screen.
 */
package lu.cyvanex.spm.core.utils.cardView.talvira

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintSet
import com.talvira.module.BridgeServices.TalviraDelegate
import com.talvira.module.Talvira
import java.util.Locale
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.activities.modules.talvira.NetworkMgr
import lu.cyvanex.spm.core.activities.modules.talvira.TalviraDelegateImpl
import lu.cyvanex.spm.core.activities.modules.talvira.TalviraFragmentInterface
import lu.cyvanex.spm.core.utils.UI.skeleton.CustomSkeletonDelegate
import lu.cyvanex.spm.core.utils.UI.skeleton.SkeletonConstraintLayout
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.core.utils.helpers.SPMLoaderHelper
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.models.SPMModel
import lu.cyvanex.spm.data.utils.context.SPMContext
import org.json.JSONObject

/**
 * Implements TalviraFragmentInterface so the delegate and the network manager can call back
 * into this card.
 */
@SuppressLint("ViewConstructor")
class TalviraCardView @JvmOverloads constructor(
		context: Context,
		type: CardViewType?,
		clickListener: View.OnClickListener?,
		activity : DrawerActivity,
		spmContext: SPMContext,
		attrs: AttributeSet? = null,
		defStyleAttr: Int = 0
) : CardViewLayout(
        type,
		context,
		clickListener,
		attrs,
		defStyleAttr
), TalviraFragmentInterface {

    var talviraActivity : DrawerActivity

    var talviraPreviewContainer: RelativeLayout

    var notAvailableContainer: RelativeLayout

    private var _talvira: Talvira? = null

    internal var gs: GestureDetector? = null

    private var talviraDelegate: TalviraDelegate? = null

    private var requestHandler: NetworkMgr? = null

    private var talviraPreviewView: View? = null

    /**
     * Overwritten in init with the feature flag. handleSuccess, initTalvira and initRequest all
     * check it, so a flag change after construction is not picked up.
     */
    private var insightFeatureFlipping = true

    private var advertContext: SPMContext? = null

    init {
        leftViewVisibility = false

        advertContext = spmContext
        talviraActivity = activity

        insightFeatureFlipping = getTalviraFF()

        containerView = LayoutInflater.from(context).inflate(R.layout.talvira_container_widget, this, false) as SkeletonConstraintLayout

        val constraintSet = ConstraintSet()

        (containerView as SkeletonConstraintLayout).skeletonDelegate = CustomSkeletonDelegate(containerView as SkeletonConstraintLayout, 3)

        addView(containerView)

        constraintSet.match(containerView as SkeletonConstraintLayout, this)

        (containerView as SkeletonConstraintLayout).setOnClickListener {
        }

        // Only one of these two containers is visible at a time: displayContent and displayError
        // each show one and hide the other.
        talviraPreviewContainer = (containerView as SkeletonConstraintLayout).findViewById(R.id.talvira_container_widget_layout)
        notAvailableContainer = (containerView as SkeletonConstraintLayout).findViewById(R.id.not_available_container)
    }

    internal fun handleSuccess() {
        // With the flag off, a success does nothing, so the Talvira object, which only exists with
        // the flag on, is never used here.
        if (insightFeatureFlipping) {
            val view = populateTalviraPreview()
            val lp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
            )
            // Removes the preview from the previous success first, so repeated successful requests
            // replace the widget instead of stacking copies.
            talviraPreviewView?.let { talviraPreviewContainer.removeView(it) }
            talviraPreviewView = view
            talviraPreviewContainer.addView(view, lp)

            displayContent()
        }
    }

    /**
     * Throws if no primary contract model is selected, because of the non-null assertion on
     * selectPrimaryContractModel.
     */
    private fun populateTalviraPreview(): View {

        val startConfiguration = HashMap<String, String>().apply {
            put("widgetType", "teaser-widget-carousel")
            put("ctxId", "dashboard")
            put("type", "getInsights")
            put("protocolVersion", "2.5")
            put("userId", SPMModel.instance.user.userId)
            // Sends the device's current language code in lower case, for example "fr".
            put("lang", Locale.getDefault().language.lowercase(Locale.getDefault()))
            put("autoGenerate", "true")
            put("primaryContract", SPMMainModelBusLine.instance.selectPrimaryContractModel!!.currentPrimaryContract.primaryContractReference)
        }
        // _talvira is only set by initTalvira with the flag on. Earlier calls throw.
        return _talvira!!.startWidgetWithView(talviraActivity as Activity, startConfiguration)
    }

    internal fun displayError() {
        talviraPreviewContainer.visibility = View.GONE
        notAvailableContainer.visibility = View.VISIBLE
    }

    private fun displayContent() {
        talviraPreviewContainer.visibility = View.VISIBLE
        notAvailableContainer.visibility = View.GONE
    }

    private fun getTalviraFF(): Boolean =
            SPMMainModelBusLine.instance.featureFlippingModel.featuresFlipping.insights

    /**
     * Must run before any request. With the flag off it shows the unavailable panel and never
     * creates Talvira.
     */
    public fun initTalvira() {
        // Both branches leave the card in a defined state: either the unavailable panel is shown,
        // or a request is started that will end in handleSuccess or displayError.
        if(!insightFeatureFlipping) {
            displayError()
        }
        else {
            // The delegate gets this card so that it can call back through
            // TalviraFragmentInterface, including getTalvira and goToTalviraStory.
            talviraDelegate = TalviraDelegateImpl(this)
            _talvira = Talvira(talviraDelegate!!)
            initRequest()
        }
    }

    /**
     * Can be called again to repeat the request. The handler is created only on the first call and
     * reused afterwards.
     */
    fun initRequest() {
        if(insightFeatureFlipping) {
            initRequestHandler()
            requestHandler?.initTalvira()
        }
    }

    fun initRequestHandler() {
        // Keeps a single NetworkMgr for the life of the card, so repeated calls do not create more
        // handlers.
        if(requestHandler == null) {
            requestHandler = object: NetworkMgr(this@TalviraCardView)
            {
                override fun onSuccess(jsonResponse: JSONObject, reqId: String?) {
                    handleSuccess()
                }

                override fun onError(error: String, reqId: String?) {
                    // The error path hides the global loader before showing the unavailable panel.
                    SPMLoaderHelper.hide()
                    displayError()
                }
            }
        }
    }

    /**
     * Throws unless initTalvira ran with the flag on.
     */
    override fun getTalvira(): Talvira {
        return _talvira!!
    }

    /**
     * Returns the activity's context, not the spmContext passed to the constructor.
     */
    override fun getSPMContext(): SPMContext = talviraActivity.spmContext

    override fun goToTalviraStory(config: HashMap<String, String>) {

        // Without an insightId, the user sees a generic technical error dialog and no navigation
        // happens.
        if(config["insightId"] == null) {
            val dialog: AlertDialog? =
                    lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.getDialog(talviraActivity as Activity, lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.Type.GENERIC_TECHNICAL_ERROR, null, null, null, null)
            dialog?.show()
        } else {
            // Passes the insight to open, and comeFromDash = true tells the target screen it was
            // reached from the dashboard card.
            val bundle = Bundle().apply {
                putString("insightId", config["insightId"])
                putBoolean("comeFromDash", true)
            }

            // If the activity has no navController, the safe call skips navigation without any
            // error.
            talviraActivity.navController?.navigate(R.id.action_nav_dashboard_to_nav_genius, bundle)
        }

    }
}
