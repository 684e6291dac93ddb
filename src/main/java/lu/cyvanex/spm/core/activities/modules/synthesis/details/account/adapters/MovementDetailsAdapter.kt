/*
 * Shows a movement's details as rows of label and value, where row i pairs labels[i] with
 * values[i]. Each row view is inflated from one layout and bound by its holder's two text views.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis.details.account.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textview.MaterialTextView

import lu.cyvanex.spm.core.R

class MovementDetailsAdapter(
    private val labels: Array<String?>,
    private val values: Array<String?>
) :
    RecyclerView.Adapter<MovementDetailsAdapter.MovementDetailsViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MovementDetailsViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.account_movement_details_item_view, parent, false)
        return MovementDetailsViewHolder(v)
    }

    /**
     * The count follows labels alone, so values must hold at least as many entries or binding a
     * row throws.
     */
    override fun getItemCount(): Int = labels.size

    override fun onBindViewHolder(holder: MovementDetailsViewHolder, position: Int) {
        holder.onBindView(labels[position], values[position])
    }

    inner class MovementDetailsViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private val descriptionValue: MaterialTextView = itemView.findViewById(R.id.mvt_desc_value)
        private val descriptionLabel: MaterialTextView = itemView.findViewById(R.id.mvt_desc_label)

        /**
         * Null entries set empty text on the TextView.
         */
        fun onBindView(title: String?, value: String?) {
            descriptionLabel.text = title
            descriptionValue.text = value
        }
    }
}
