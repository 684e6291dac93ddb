/*
 * Builds a settings card for one bank connection, showing its name, country and logo, with a
 * switch that starts turned on. Turning the switch off opens a yes/no confirmation dialog.
 * Confirming shows the loader and calls the configuration controller's deleteConnection; on
 * success it hides the loader and goes back, and on failure it turns the switch back on. Declining
 * also turns the switch back on. The switch listener is detached while the dialog is pending and
 * re-attached only after the switch is restored, so that programmatic re-check does not reopen the
 * dialog.
 */
package lu.cyvanex.spm.core.utils.cardView.aggregation.settings

import android.content.DialogInterface
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.activities.modules.aggregation.ConfigurationActivity
import lu.cyvanex.spm.core.databinding.CardviewSettingsConnectionBankBinding
import lu.cyvanex.spm.core.utils.AggregationUtils
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.data.domain.aggregation.ConnectionData

class ConnectionBankCardView @JvmOverloads constructor(
    type: CardViewType,
    var activity: DrawerActivity,
    connection : ConnectionData,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardViewLayout(
    type, activity.context, null, attrs, defStyleAttr
), CompoundButton.OnCheckedChangeListener {
    /**
     * Set in init before any other use, and always read through safe calls.
     */
    private var binding : CardviewSettingsConnectionBankBinding?= null
    var connection : ConnectionData

    init {
        // Inflated without attaching, then added by addView below, and its root is passed with
        // this card to match.
        binding = CardviewSettingsConnectionBankBinding.inflate(LayoutInflater.from(context), this, false)
        containerView = binding!!.root
        val constraintSetId = ConstraintSet()
        addView(containerView)
        constraintSetId.match(containerView as ConstraintLayout, this)

        applyBackground(type)

        this.connection = connection
        this.binding?.bankName?.text = this.connection.bankName
        // A country accepted by isIsoCode is shown as its getLabelCountry label, any other
        // non-empty value is shown unchanged, and null or empty hides the field.
        if(!connection.bankCountry.isNullOrEmpty()) {
            binding?.bankCountry?.visibility = VISIBLE
            binding?.bankCountry?.text = if( AggregationUtils.isIsoCode(connection.bankCountry) ) AggregationUtils.getLabelCountry(connection.bankCountry) else connection.bankCountry
        }
        else
            binding?.bankCountry?.visibility = GONE
        // Media without base64 gets the ic_bgl drawable as background. Base64 data is decoded and
        // shown only if a bitmap comes back. When media is null, neither branch sets a logo.
        if ( connection.media != null && connection.media!!.base64==null )
            this.binding?.bankLogo?.background = ResourcesCompat.getDrawable(activity.resources, R.drawable.ic_bgl, context.theme)
        else{
            val bitmap = connection.media?.base64?.let {
                AggregationUtils.convertString64ToImage(it)
            }
            if( bitmap != null )
                this.binding?.bankLogo?.setImageBitmap(bitmap)
        }
        // Checked before the listener is attached, so this starting state does not trigger
        // onCheckedChanged.
        this.binding?.connectionSwitch?.isChecked=true
        this.binding?.connectionSwitch?.setOnCheckedChangeListener(this)
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Only the on-to-off change does anything; switching back on is ignored here.
        if(!isChecked){ // show dialog
            // Detached first so the isChecked=true restores in the callbacks below do not re-enter
            // this method.
            binding?.connectionSwitch?.setOnCheckedChangeListener(null)
            AlertDialog.getDialog(
                activity,
                AlertDialog.Type.GENERIC_YES_NO_CHOISE,
                null,
                SpannableString(resources.getString(R.string.aggregation_settings_confirm_deactivate_connection)),
                { _: DialogInterface, _: Int ->
                    activity.showLoader()
                    (activity as ConfigurationActivity).configurationController.deleteConnection( activity.spmContext, connection.id,
                        {
                            // After success the listener stays detached, since the screen is left
                            // through onBackPressed.
                            activity.hideLoader()
                            activity.onBackPressed()
                        },{
                            activity.hideLoader()
                            // Restored before the listener is re-attached, in the same order as
                            // the decline branch.
                            binding?.connectionSwitch?.isChecked=true
                            binding?.connectionSwitch?.setOnCheckedChangeListener(this@ConnectionBankCardView) })
                },
                { _: DialogInterface, _: Int ->
                    binding?.connectionSwitch?.isChecked=true
                    binding?.connectionSwitch?.setOnCheckedChangeListener(this)
                }
            )?.show()

        }
    }
}
