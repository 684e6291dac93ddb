/*
 * Shows a list of banks in a RecyclerView and narrows it as the user types, matching the query
 * against each bank's name or country label without regard to accents or case. Filtering reads
 * only fullArrayList, which starts empty and must be filled by the caller. Without that, every
 * query yields an empty list. The Filter runs performFiltering to pick matches, then
 * publishResults copies them into filteredArrayList, sorts them and makes that list the one the
 * adapter displays.
 */
package lu.cyvanex.spm.core.activities.modules.aggregation.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.text.Normalizer
import java.util.Locale

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.utils.AggregationUtils
import lu.cyvanex.spm.data.domain.aggregation.Bank

class AggregationSearchChooseBanksAdapter(
        var arrayList: ArrayList<Bank>,
        private val clickListener: View.OnClickListener
) : RecyclerView.Adapter<AggregationSearchChooseBanksAdapter.MyViewHolderAccount>(), Filterable {
    /**
     * Matches the combining accent marks that NFD normalization splits off from base letters.
     */
    private val regexUnAccent = "\\p{InCombiningDiacriticalMarks}+".toRegex()
    var filteredArrayList = ArrayList<Bank>()
    /**
     * The source for every filter pass. Displayed rows never feed back into it.
     */
    var fullArrayList = ArrayList<Bank>()

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolderAccount {
        val inflater = LayoutInflater.from(parent.context)
        val v = inflater.inflate(R.layout.aggregation_search_bank_item, parent, false)
        // Every row shares one listener, so the listener itself must work out which bank was
        // tapped.
        v.setOnClickListener(clickListener)
        return MyViewHolderAccount(v)
    }

    override fun onBindViewHolder(holder: MyViewHolderAccount, position: Int) {
        val model = arrayList[position]
        holder.nameAccount.text = model.name
        holder.countryAccount.text = model.country?.let { AggregationUtils.getLabelCountry(it) }
        holder.imageAccount.setImageBitmap(model.media?.base64?.let { AggregationUtils.convertString64ToImage(it) })
        // Setting a null label leaves the TextView empty, so banks with no resolvable country hide
        // the country line instead of leaving a blank gap.
        if (holder.countryAccount.text == "") holder.countryAccount.visibility = View.GONE
        else holder.countryAccount.visibility = View.VISIBLE
    }

    fun searchByName(valueToSearch: Bank, constraint: CharSequence?): Boolean {
        // Throws if a bank's name is null.
        return search(valueToSearch.name!!, constraint)
    }

    fun searchByCountry(valueToSearch: Bank, constraint: CharSequence?): Boolean {
        // A null country is searched as an empty label, which only an empty query matches.
        return search(AggregationUtils.getLabelCountry(valueToSearch.country ?: "") ?: "", constraint)
    }

    /**
     * For example, "Société" decomposes into plain letters plus marks, and with the marks removed
     * it becomes "Societe".
     */
    private fun unAccent(text: CharSequence): String =
            regexUnAccent.replace(Normalizer.normalize(text, Normalizer.Form.NFD), "")

    /**
     * Both sides are unaccented and lower-cased. A query of "soc" therefore matches "Société", and
     * an empty query matches every text, because contains("") is true.
     */
    private fun search(text: String, constraint: CharSequence?): Boolean {
        return (unAccent(text).toLowerCase(Locale.getDefault())
                .contains(unAccent((constraint ?: "").toString()).toLowerCase(Locale.getDefault())))
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                // A null constraint returns fullArrayList itself, with nothing filtered out.
                if (constraint == null) {
                    filterResults.count = fullArrayList.size
                    filterResults.values = fullArrayList
                } else {
                    val resultData: MutableList<Bank> = mutableListOf()
                    for (bank in fullArrayList) {
                        val nameMatching: Boolean = searchByName(bank, constraint)
                        val countryMatching: Boolean = searchByCountry(bank, constraint)
                        // A bank is added at most once, even when both its name and its country
                        // match.
                        if (nameMatching || countryMatching) {
                            resultData.add(bank)
                        }
                    }
                    filterResults.count = resultData.size
                    filterResults.values = resultData
                }
                return filterResults
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // Copies into filteredArrayList instead of keeping the result list. This means the
                // null-constraint case never hands fullArrayList itself to the display.
                val resultListBank = results.values as ArrayList<Bank>
                filteredArrayList.clear()
                for (bank in resultListBank) {
                    filteredArrayList.add(bank)
                }
                // Orders rows by name from Z to A.
                filteredArrayList.sortByDescending { it.name }
                arrayList = filteredArrayList
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Looks up its three views once, when the holder is created, so binding only has to set their
     * contents.
     */
    inner class MyViewHolderAccount internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val nameAccount: TextView
        internal val countryAccount: TextView
        internal val imageAccount: ImageView

        init {
            nameAccount = itemView.findViewById(R.id.aggregation_account_name)
            countryAccount = itemView.findViewById(R.id.aggregation_account_country)
            imageAccount = itemView.findViewById(R.id.fake_image)
        }
    }
}
