/*
 * Feeds the top root spinner with the user's primary contracts, optionally followed by one extra
 * aggregate-view entry placed after the last contract when three model-bus conditions all hold.
 * Count, item lookup, labels and both row renderers share isAggregateViewSelected to tell that
 * extra position apart from a contract index. The collapsed row from getView shows the label for
 * the given position but the icons of the contract currently selected in SPMMainModelBusLine, plus
 * arrow and progress state from the DrawerActivity's top menu. The drop-down rows from
 * getDropDownView show each entry's own icons and mark the selected entry with a check.
 */
package lu.cyvanex.spm.core.activities.menus.top.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.utils.SPMUtils
import lu.cyvanex.spm.core.utils.application.activities.SPMActivity
import lu.cyvanex.spm.data.domain.contracts.SPMPrimaryContract
import lu.cyvanex.spm.data.models.SPMMainModelBusLine

/**
 * Top Root Spinner Adapter
 * Responsible of managing the logic of the items of the top root spinner
 */
class TopRootSpinnerAdapter(var activity: SPMActivity,
                            var itemLayoutId: Int,
                            private val data: List<SPMPrimaryContract>) : ArrayAdapter<SPMPrimaryContract>(activity, itemLayoutId, data) {

    /**
     * With 3 contracts the count is 4 when the aggregate entry is eligible and 3 otherwise;
     * eligibility is read again on every call.
     */
    override fun getCount(): Int {
        return getTotalSize()
    }

    private fun getTotalSize(): Int {
        // Add +1 if the aggregate view contract is eligible
        return if (hasAccessToAggregateViewAndDemoIsOff()) data.size + 1 else data.size
    }

    /**
     * The activity must be a DrawerActivity or the casts below throw; a null topMenu or a false
     * flag makes arrow and progress INVISIBLE, so their space stays reserved in the row.
     */
    override fun getView(position: Int, cv: View?, parent: ViewGroup): View {
        var convertView = cv

        val spinnerArrow = if ((activity as DrawerActivity).topMenu?.spinnerArrow == true) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

        val spinnerProgress = if ((activity as DrawerActivity).topMenu?.spinnerProgress == true) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

        // The label follows position, while the icons below follow the model bus's selected
        // contract, not data[position].
        val labelSelected = getEntryLabelInUpperCase(position)

        // With no selection model, primaryContract stays null, so all three icons stay hidden and
        // the underline start margin stays 0.
        val selectedModel = SPMMainModelBusLine.instance.selectPrimaryContractModel
        var primaryContract: SPMPrimaryContract? = null
        if (selectedModel != null) {
            primaryContract = selectedModel.currentPrimaryContract
        }

        // Views are looked up only when a new view is inflated; a passed-in view is bound again,
        // its icons and start margin reset first.
        if (convertView == null) {
            convertView = activity.layoutInflater.inflate(R.layout.spinner_contract_smartphone, parent, false)

            val holder = ViewHolder()

            holder.spinnerRacineProgressBar = convertView.findViewById(R.id.spinnerRacine_progressBar) as ProgressBar
            holder.spinnerRacineIconEyes = convertView.findViewById(R.id.spinnerRacine_icon_eyes) as ImageView
            holder.spinnerRacineIconBanking = convertView.findViewById(R.id.spinnerRacine_icon_banking) as ImageView
            holder.spinnerRacineIconTrading = convertView.findViewById(R.id.spinnerRacine_icon_trading) as ImageView
            holder.spinnerRacineText = convertView.findViewById(R.id.spinnerRacine_text) as TextView
            holder.spinnerRacineArrow = convertView.findViewById(R.id.spinnerRacine_arrow) as ImageView
            holder.viewUnderlined = convertView.findViewById(R.id.viewUnderlined) as View

            convertView.tag = holder
        }
        // A passed-in view must be one this adapter inflated, since its tag is cast to ViewHolder
        // without a check.
        val holder = convertView!!.tag as ViewHolder

        holder.spinnerRacineArrow.visibility = spinnerArrow

        // The underline's end margin is baseMargin when the arrow is hidden and 0 when it is
        // shown; the dimension's pixel value is truncated to an Int.
        if (holder.spinnerRacineArrow.visibility == View.INVISIBLE) {
            val params = holder.viewUnderlined.layoutParams as ConstraintLayout.LayoutParams
            params.marginEnd = this.context.resources.getDimension(R.dimen.baseMargin).toInt()
        } else {
            (holder.viewUnderlined.layoutParams as ConstraintLayout.LayoutParams).marginEnd = 0
        }

        holder.spinnerRacineProgressBar.visibility = spinnerProgress

        holder.spinnerRacineText.text = labelSelected

        holder.spinnerRacineIconEyes.visibility = View.GONE
        holder.spinnerRacineIconBanking.visibility = View.GONE
        holder.spinnerRacineIconTrading.visibility = View.GONE
        (holder.viewUnderlined.layoutParams as ConstraintLayout.LayoutParams).marginStart = 0
        // Both enabled gives no icon and a baseMargin start indent; neither enabled gives the eyes
        // icon; only banking off gives the trading icon; only trading off gives the banking icon.
        if (primaryContract != null) {
            if (primaryContract.isBankingEnabled && primaryContract.isTradingEnabled) {
                val params = holder.viewUnderlined.layoutParams as ConstraintLayout.LayoutParams
                params.marginStart = this.context.resources.getDimension(R.dimen.baseMargin).toInt()
            } else if (!primaryContract.isBankingEnabled && !primaryContract.isTradingEnabled) {
                holder.spinnerRacineIconEyes.visibility = View.VISIBLE
            } else if (!primaryContract.isBankingEnabled) {
                holder.spinnerRacineIconTrading.visibility = View.VISIBLE
            } else if (!primaryContract.isTradingEnabled) {
                holder.spinnerRacineIconBanking.visibility = View.VISIBLE
            } else {
                val params = holder.viewUnderlined.layoutParams as ConstraintLayout.LayoutParams
                params.marginStart = this.context.resources.getDimension(R.dimen.baseMargin).toInt()
            }
        }

        return convertView
    }

    /**
     * Each drop-down row is inflated fresh from itemLayoutId and the passed view is ignored, so no
     * state carries over between rows; all four icons start INVISIBLE, keeping their space.
     */
    override fun getDropDownView(position: Int, cv: View?, parent: ViewGroup): View {
        val convertView = activity.layoutInflater.inflate(itemLayoutId, parent, false)

        convertView.findViewById<View>(R.id.spinner_item_icon_eyes).visibility = View.INVISIBLE
        convertView.findViewById<View>(R.id.spinner_item_icon_banking).visibility = View.INVISIBLE
        convertView.findViewById<View>(R.id.spinner_item_icon_trading).visibility = View.INVISIBLE
        convertView.findViewById<View>(R.id.spinner_item_icon_check).visibility = View.INVISIBLE

        // For the aggregate row the check appears only when the top menu reports
        // isPrimaryContractSelected as false; null or true leaves it hidden.
        if (isAggregateViewSelected(position)) {
            // Show icon if it is the selected one
            if ((activity as DrawerActivity).topMenu?.isPrimaryContractSelected != null && (activity as DrawerActivity).topMenu?.isPrimaryContractSelected == false) {
                convertView.findViewById<View>(R.id.spinner_item_icon_check).visibility = View.VISIBLE
            }
        } else {
            // Same icon mapping as getView, but taken from this row's own contract.
            val primaryContract = data[position]
            // Check if we need to show any icon.
            if (!primaryContract.isBankingEnabled || !primaryContract.isTradingEnabled) {
                if (!primaryContract.isBankingEnabled && !primaryContract.isTradingEnabled) {
                    convertView.findViewById<View>(R.id.spinner_item_icon_eyes).visibility = View.VISIBLE
                } else if (!primaryContract.isBankingEnabled) {
                    convertView.findViewById<View>(R.id.spinner_item_icon_trading).visibility = View.VISIBLE
                } else if (!primaryContract.isTradingEnabled) {
                    convertView.findViewById<View>(R.id.spinner_item_icon_banking).visibility = View.VISIBLE
                }
            }

            // Show icon and color if is the selected one
            if (((activity as DrawerActivity).topMenu?.isPrimaryContractSelected != null && (activity as DrawerActivity).topMenu!!.isPrimaryContractSelected == true)
                && primaryContract.primaryContractReference == SPMMainModelBusLine.instance.selectPrimaryContractModel!!.currentPrimaryContract.primaryContractReference) {
                // Runs when the flag is true and this row's reference equals the selected
                // contract's; with the flag true, selectPrimaryContractModel must be non-null
                // since it is dereferenced with !!. The text colour is changed only here, so other
                // rows keep the layout's colour.
                convertView.findViewById<View>(R.id.spinner_item_icon_check).visibility = View.VISIBLE
                (convertView.findViewById<View>(R.id.spinner_item_text) as TextView)
                        .setTextColor(ContextCompat.getColor(activity.context, R.color.actionColor))
            }
        }

        (convertView.findViewById<View>(R.id.spinner_item_text) as TextView).text = getEntryLabelInUpperCase(position)

        return convertView
    }

    /**
     * The aggregate position maps to null, so callers must handle a null item there; every other
     * position must lie within data.
     */
    override fun getItem(position: Int): SPMPrimaryContract? {
        return if (isAggregateViewSelected(position)) {
            null
        } else data[position]
    }

    /**
     * The aggregate position gives the aggregation string resource; any other position gives that
     * contract's reference via getPrimaryContractLabel.
     */
    private fun getEntryLabelInUpperCase(position: Int): String {
        return if (isAggregateViewSelected(position)) {
            aggregationLabel
        } else {
            getPrimaryContractLabel(position)
        }
    }

    /**
     * The reference is lowercased with the default locale.
     */
    private fun getPrimaryContractLabel(position: Int): String {
        return this.data[position].primaryContractReference.toLowerCase()
    }

    private val aggregationLabel: String
        get() = this.activity.resources.getString(R.string.rootContainer_menu_aggregation)

    /**
     * When not eligible this returns the last contract index, e.g. 2 for 3 contracts, or -1 for an
     * empty list, yet isAggregateViewSelected still reports false because it checks eligibility
     * first.
     */
    fun getAggregateViewPosition(): Int {
        // Return size if aggregate view is eligible
        return if (hasAccessToAggregateViewAndDemoIsOff()) this.data.size else this.data.size - 1
    }

    /**
     * All three must hold: the user has an aggregation contract, SPMUtils.isAggregationEligible
     * accepts the bus instance, and the aggregation feature flag is on. Each is read live, so
     * count and positions can shift if the bus changes between adapter calls.
     */
    private fun hasAccessToAggregateViewAndDemoIsOff(): Boolean {
        return SPMMainModelBusLine.instance.aggregationModel.userHasAggregationContract
                && SPMUtils.isAggregationEligible(SPMMainModelBusLine.instance)
                && SPMMainModelBusLine.instance.featureFlippingModel.isAggregationEnabledFF
    }

    /**
     * With 3 contracts and eligibility this is true only for position 3; without eligibility it is
     * false for every position.
     */
    fun isAggregateViewSelected(position: Int): Boolean {
        return (hasAccessToAggregateViewAndDemoIsOff() && position == this.getAggregateViewPosition())
    }

    /**
     * Ids are the positions themselves, so the aggregate entry gets data.size and an id follows
     * the row's place, not its contract.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /*
     * VIEW HOLDER
     */
    private class ViewHolder {
        // Progress bar
        lateinit var spinnerRacineProgressBar: ProgressBar

        // Icons
        lateinit var spinnerRacineIconEyes: ImageView
        /**
         * Each lateinit field is assigned only right after inflation in getView, so reading one
         * from a holder built elsewhere throws; after binding, at most one of the three icons is
         * visible.
         */
        lateinit var spinnerRacineIconBanking: ImageView
        lateinit var spinnerRacineIconTrading: ImageView

        /**
         * Shows the label of the position being bound, not of the selected contract.
         */
        lateinit var spinnerRacineText: TextView

        // Spinner arrow
        lateinit var spinnerRacineArrow: ImageView

        // Underline view
        lateinit var viewUnderlined: View
    }
}
