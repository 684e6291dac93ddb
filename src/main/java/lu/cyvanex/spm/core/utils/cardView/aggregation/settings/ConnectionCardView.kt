/*
 * Builds a settings card for one bank connection whose look depends on whether its permission
 * status is VALID. Before inflating, init picks the gradient type and the left-view visibility
 * from that status. It then fills the labels and colors through setCardView and applies a gradient
 * built from the connection's colors in reverse order. setCardView reads the connection property
 * on every call, so calling it again after that property changes refreshes the labels. The
 * gradient and the left-view flag stay as init set them.
 */
package lu.cyvanex.spm.core.utils.cardView.aggregation.settings

import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.databinding.CardviewAggSettingsConnectionBinding
import lu.cyvanex.spm.core.utils.AggregationUtils
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.data.domain.aggregation.ConnectionData
import lu.cyvanex.spm.data.domain.aggregation.ConnectionPermissionStatus

class ConnectionCardView @JvmOverloads constructor(
    type: CardViewType,
    clickListener: View.OnClickListener? = null,
    var activity: DrawerActivity,
    connection : ConnectionData,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardViewLayout(type, activity.context, clickListener, attrs, defStyleAttr){
    private var binding : CardviewAggSettingsConnectionBinding?= null
    var connection : ConnectionData

    init {
        this.connection = connection

        // A VALID connection gets no gradient and shows the left view; any other status gets the
        // red gradient and hides it.
        if( connection.permissionStatus == ConnectionPermissionStatus.VALID ){
            gradientType = CardViewLayout.GRADIENT_NONE
            leftViewVisibility = true
        }
        else{
            gradientType = CardViewLayout.GRADIENT_RED
            leftViewVisibility = false
        }
        // Always ENABLE here, whatever the permission status.
        cardViewState = CardViewLayout.ENABLE
        // Inflated only after the state fields above are set, then attached through addView and
        // passed with this card to match.
        binding = CardviewAggSettingsConnectionBinding.inflate(LayoutInflater.from(context), this, false)
        containerView = binding!!.root
        val constraintSetId = ConstraintSet()
        addView(containerView)
        constraintSetId.match(containerView as ConstraintLayout, this)
        setCardView()

        // The color list is reversed before the drawable is built, so colors [a, b] become [b, a].
        applyGradientDrawable(createGradientDrawable(this.connection.colors.reversed()))
    }

    fun setCardView(){
        binding?.bankLabel?.text = connection.bankName

        // Same country rule as the bank switch card: an ISO code becomes its label, other
        // non-empty text is shown as is, and empty hides the label.
        if(!connection.bankCountry.isNullOrEmpty()) {
            binding?.countryLabel?.visibility = VISIBLE
            binding?.countryLabel?.text = if( AggregationUtils.isIsoCode(connection.bankCountry) ) AggregationUtils.getLabelCountry(connection.bankCountry) else connection.bankCountry
        }
        else
            binding?.countryLabel?.visibility = GONE

        // This repeats the VALID test from init. Valid connections get dark and gray text, the
        // plain chevron and a hidden icon. Any other status gets white text, the error link text,
        // the white chevron and a visible exclamation icon.
        if( connection.permissionStatus == ConnectionPermissionStatus.VALID ) {
            binding?.bankLabel?.setTextColor(activity.getColor(R.color.title_dark_gray))
            binding?.countryLabel?.setTextColor(activity.getColor(R.color.incoming_movement_amount_text))
            binding?.settingsLabel?.setTextColor(activity.getColor(R.color.cardview_disable_text))
            binding?.settingsLabel?.text = resources.getString(R.string.aggregation_settings_cardview_connection_link)
            binding?.arrow?.background = AppCompatResources.getDrawable(context, R.drawable.ic_chevron)
            binding?.icon?.visibility = GONE
        }
        else{
            binding?.icon?.setBackgroundResource(R.drawable.ic_white_round_exclamation)
            binding?.bankLabel?.setTextColor(activity.getColor(android.R.color.white))
            binding?.countryLabel?.setTextColor(activity.getColor(android.R.color.white))
            binding?.settingsLabel?.setTextColor(activity.getColor(R.color.white))
            binding?.settingsLabel?.text = resources.getString(R.string.aggregation_settings_cardview_connection_error_link)
            binding?.arrow?.background = AppCompatResources.getDrawable(context, R.drawable.ic_chevron_white)
            binding?.icon?.visibility = VISIBLE
        }
    }
}
