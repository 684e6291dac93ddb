/*
 * Builds a header card for one Bank that shows its name, country label, logo and a settings
 * button. The binding is inflated when the property is set up, and the init block then attaches
 * it, applies the type's background and fills each view from the bank. The logo is decoded from
 * the bank's base64 media when present, or set from a fallback drawable otherwise. The settings
 * button is hidden for one specific bank id and wired to the given listener for all others.
 */
package lu.cyvanex.spm.core.utils.cardView.aggregation

import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.databinding.CardviewAggBankHeaderBinding
import lu.cyvanex.spm.core.utils.AggregationUtils
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.data.domain.aggregation.Bank

class BankHeaderCardView @JvmOverloads constructor(
        type: CardViewType,
        settingsClickListener: View.OnClickListener?,
        activity: DrawerActivity,
        bank: Bank,
        attrs : AttributeSet? = null,
        defStyleAttr : Int = 0
) : CardViewLayout(type, activity.context, null, attrs, defStyleAttr) {

    /**
     * A property initializer runs before the init block below, so binding is already usable there.
     */
    private var binding: CardviewAggBankHeaderBinding = CardviewAggBankHeaderBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        containerView = binding.root
        val set = ConstraintSet()
        addView(containerView)
        set.match(containerView as ConstraintLayout, this)

        applyBackground(type)

        with(binding) {
            aggregationBankName.text = bank.name

            // Manage bank's country
            if (bank.country.isNullOrEmpty()) {
                aggregationBankCountry.visibility = View.GONE
            }
            else {
                aggregationBankCountry.visibility = View.VISIBLE
            }
            // The label text is still set from getLabelCountry in both cases, even when the view
            // is GONE.
            aggregationBankCountry.text = AggregationUtils.getLabelCountry(bank.country)


            // Manage bank's logo
            if(bank.media?.base64 == null) {
                // The fallback is set as the view's background, whereas a decoded logo below goes
                // in as the image bitmap.
                aggregationBankLogo.background =
                    ResourcesCompat.getDrawable(activity.resources,
                            R.drawable.ic_bgl,
                            this@BankHeaderCardView.context.theme)
            } else {
                // The !! operators are covered by the null check above. If decoding returns null,
                // the logo view is left unchanged.
                AggregationUtils.convertString64ToImage(bank.media!!.base64!!)?.let {
                    aggregationBankLogo.setImageBitmap(it)
                }
            }

            // For this exact id the button is hidden and its listener cleared. Every other id gets
            // a visible button with settingsClickListener.
            if (bank.id == "BGLLLULL") {
                aggregationBankSettings.visibility = View.GONE
                aggregationBankSettings.setOnClickListener(null)
            } else {
                aggregationBankSettings.visibility = View.VISIBLE
                aggregationBankSettings.setOnClickListener(settingsClickListener)
            }
        }
    }
}
