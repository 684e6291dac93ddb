/*
 * Feeds a RecyclerView with an account's movement history, flattened into one list of mixed rows:
 * LocalDate section headers, SPMAssetHistory movements, and AccountMovementsItemType markers for
 * the search box and the empty state. Callers pass raw movements to refresh, which stores them as
 * the full list and then either rebuilds the rows at once or sends them through the Filter, whose
 * publishResults ends in the same row-building step. getItemViewType works out each row's view
 * type from the class of the element, so creating and binding holders relies on rows holding only
 * those three kinds. The sticky-header callbacks walk the same rows backwards to find the date
 * section above a position. The view holders reach into the hosting DrawerActivity's current
 * fragment to record search text, trigger loading and navigate to details.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis.details.account.adapters

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Filter
import android.widget.Filterable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import java.math.BigDecimal
import java.util.Locale
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.activities.modules.synthesis.details.account.AccountMovementDetailsFragment
import lu.cyvanex.spm.core.activities.modules.synthesis.details.account.AccountMovementsFragment
import lu.cyvanex.spm.core.activities.modules.synthesis.details.account.AccountMovementsFragmentDirections
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAmount
import lu.cyvanex.spm.data.domain.contracts.assetshistory.SPMAssetHistory
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter
import lu.cyvanex.spm.data.utils.formatters.DateFormatter
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

/**
 * Rows live in movements, which item count, binding and header lookup all read;
 * refreshMovementsList replaces it as a whole. account is used only by the incoming check, and
 * isBglAccount adds a leading search row and is passed on to the details screen.
 */
class AccountMovementsAdapter(
    val parentActivity: DrawerActivity,
    var movements : ArrayList<Any>,
    val account: SPMAccount? = null,
    val isBglAccount: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable, StickyHeaderItemDecoration.StickyHeaderInterface {
    /**
     * Unfiltered, non-null movements last given to refresh; the filter always searches this list,
     * never the current rows.
     */
    var fullAssetHistoryList: ArrayList<SPMAssetHistory> = ArrayList()
    /**
     * Buffer that publishResults refills before the rows are rebuilt from it.
     */
    var filteredAssetHistoryList: ArrayList<SPMAssetHistory> = ArrayList()

    /**
     * Ordinals double as RecyclerView view type ints, so reordering the constants changes them;
     * SEARCH and EMPTY instances are also stored directly in movements as rows.
     */
    enum class AccountMovementsItemType {
        SECTION,
        ITEM,
        SEARCH,
        EMPTY
    }

    /**
     * Only the four ordinals returned by getItemViewType reach this method; any other int throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            viewType == AccountMovementsItemType.SECTION.ordinal -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.account_movements_section_view, parent, false)
                SectionViewHolder(view)
            }
            viewType == AccountMovementsItemType.ITEM.ordinal -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.account_movements_item_view, parent, false)
                ItemViewHolder(view)
            }
            viewType == AccountMovementsItemType.SEARCH.ordinal -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.account_movements_search_view, parent, false)
                SearchViewHolder(view)
            }
            viewType == AccountMovementsItemType.EMPTY.ordinal -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.account_movements_empty_view, parent, false)
                EmptyViewHolder(view)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun getItemCount(): Int {
        return movements.size
    }

    /**
     * EMPTY rows need no binding, so they fall through every branch.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == AccountMovementsItemType.ITEM.ordinal) {
            val movement = movements[position] as SPMAssetHistory
            (holder as ItemViewHolder).onBindView(movement)
        } else if (holder.itemViewType == AccountMovementsItemType.SECTION.ordinal) {
            val date = movements[position] as LocalDate
            (holder as SectionViewHolder).onBindView(date)
        } else if (holder.itemViewType == AccountMovementsItemType.SEARCH.ordinal) {
            (holder as SearchViewHolder).onBindView()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Movements are items, item types stand for themselves, anything else is a date section
        return when(movements[position]){
            is SPMAssetHistory -> AccountMovementsItemType.ITEM.ordinal
            is AccountMovementsItemType -> (movements[position] as AccountMovementsItemType).ordinal
            else -> AccountMovementsItemType.SECTION.ordinal
        }
    }

    /**
     * Null entries are dropped. With a search active and non-empty text, the rows are rebuilt
     * later through the filter's publishResults; otherwise they are rebuilt immediately from the
     * full list.
     */
    fun refresh(list: List<SPMAssetHistory?>, isSearching: Boolean, filterText: String) {
        val newList = ArrayList<SPMAssetHistory>()
        for (item in list) {
            item?.let {
                newList.add(it)
            }
        }
        fullAssetHistoryList = newList
        if(isSearching && filterText.isNotEmpty()){
            // Android's Filter runs performFiltering on a worker thread and then publishResults on
            // the main thread, so movements changes only after this call returns.
            filter.filter(filterText)
        } else {
            refreshMovementsList(fullAssetHistoryList)
        }
    }

    /**
     * Walks the list in the order given and emits a date row whenever the dd/MM/yyyy day string
     * changes, followed by the movement. Example: movements dated 3 Mar, 3 Mar, 2 Mar give [3 Mar,
     * m1, m2, 2 Mar, m3], and m2 is marked isLast. A day that comes back after another day opens a
     * new section, because only the current day is compared.
     */
    private fun refreshMovementsList(list: List<SPMAssetHistory?>?){
        val dateFormatter = DateTimeFormat.forPattern("dd/MM/yyyy")
        val rows: ArrayList<Any> = ArrayList()
        val additionalList = ArrayList<SPMAssetHistory>()
        list?.sortedByDescending { (it?.dateValeur) }
        if (list != null) {
            var currentDay = ""
            for (el in list) {
                // The same objects are reused across rebuilds, so the flag is cleared on every
                // pass and set again only for the movement directly before a new date row.
                el?.isLast = false
                // The first dated element opens the first section. An undated element keeps
                // currentDay empty and falls through to additionalList.
                if (currentDay.isEmpty()) {
                    currentDay = el?.dateValeur?.toString(dateFormatter) ?: ""
                    if (currentDay.isNotEmpty()) {
                        el?.dateValeur?.let { rows.add(it) }
                    }
                }
                if (el != null && el.dateValeur != null && currentDay.isNotEmpty()) {
                    if (el.dateValeur!!.toString(dateFormatter) == currentDay) {
                        rows.add(el)
                    } else {
                        // Marks the previous group's final movement before the new date header is
                        // appended. rows is non-empty here, because a non-empty currentDay means a
                        // date row was already added.
                        setBeforeIsLast(rows)
                        currentDay = el.dateValeur?.toString(dateFormatter) ?: ""
                        if (currentDay.isNotEmpty()) {
                            el.dateValeur?.let { rows.add(it) }
                        }
                        rows.add(el)
                    }
                } else {
                    if (el != null) {
                        additionalList.add(el)
                    }
                }
            }
        }

        // Undated movements go to the top under a header dated today, giving [today, undated...,
        // dated sections].
        if(additionalList.isNotEmpty()) {
            rows.sortedByDescending { (it as? SPMAssetHistory)?.dateValeur }
            rows.addAll(0, additionalList)
            rows.add(0, LocalDate.now())
        }

        // EMPTY is added only when nothing else was. The search row is prepended afterwards, so an
        // empty BGL list becomes [SEARCH, EMPTY].
        if (rows.isEmpty()) {
            rows.add(AccountMovementsItemType.EMPTY)
        }
        if (isBglAccount) {
            rows.add(0, AccountMovementsItemType.SEARCH)
        }

        // The whole list is swapped, so every row is rebound instead of being diffed.
        movements = rows
        notifyDataSetChanged()
    }

    /**
     * Flags only a movement; a trailing date or marker row is left unchanged.
     */
    private fun setBeforeIsLast(rows: ArrayList<Any>) {
        val lastRow = rows[rows.size - 1]
        if (lastRow is SPMAssetHistory) {
            lastRow.isLast = true
        }
    }

    /**
     * Case-insensitive substring match using the default locale. constraint must be non-null, and
     * an empty constraint matches any text because contains("") is true.
     */
    fun search(text: String, constraint: CharSequence?): Boolean {
        return text.lowercase(Locale.getDefault())
            .contains(constraint!!.toString().lowercase(Locale.getDefault()))
    }

    /**
     * Matches against both outputs DateFormatter gives for the true and false flag, so either date
     * style can be typed. Movements without dateValeur never match by date.
     */
    fun searchByDate(spmAssetHistory: SPMAssetHistory, constraint: CharSequence?): Boolean {
        spmAssetHistory.dateValeur?.let {
            val date1 = DateFormatter.formatDate(it, true)
            val date2 = DateFormatter.formatDate(it, false)
            return (search(date1, constraint)
                    || search(date2, constraint))
        }
        return false
    }

    /**
     * Commas and spaces are stripped the same way on both sides, so typing 1 234,50 becomes
     * 1234.50 and matches an amount formatted as 1 234,50.
     */
    fun searchByAmount(spmAssetHistory: SPMAssetHistory, constraint: CharSequence?): Boolean {
        val constraint = constraint ?: ""
        val constraintClean: CharSequence = constraint.toString().replace(",", ".").replace(" ", "")
        val spmAmount: String = AmountFormatter.formatAmountForLocale(spmAssetHistory.mntAmount)
        val spmAmountClean = spmAmount.replace(",", ".").replace(" ", "")
        return search(spmAmountClean, constraintClean)
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * A null constraint returns the full list as is. An empty string still runs the loop
             * and keeps every entry through the label match.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                if (constraint == null) {
                    filterResults.count = fullAssetHistoryList.size
                    filterResults.values = fullAssetHistoryList
                    return filterResults
                }

                val resultList = ArrayList<SPMAssetHistory>()
                for (spmAssetHistory in fullAssetHistoryList) {
                    val resultDate = searchByDate(spmAssetHistory, constraint)
                    // Date and amount matches are computed for every entry, even when the label
                    // alone would match.
                    val resultEllapsedTime = searchByAmount(spmAssetHistory, constraint)

                    // Method 1 : By label
                    val label =  spmAssetHistory.label ?: ""
                    if (search(label, constraint) ||
                        // Method 2 : By Amount
                        resultEllapsedTime ||
                        // Method 3 : By Date
                        resultDate) {
                        resultList.add(spmAssetHistory)
                    }
                }
                filterResults.count = resultList.size
                filterResults.values = resultList
                return filterResults
            }

            /**
             * Null values leave the rows untouched. Otherwise the rows are rebuilt through
             * refreshMovementsList, so section headers, EMPTY and the search row are recomputed
             * for the matches.
             */
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                val values = results?.values
                if (values != null) {
                    val list = values as ArrayList<*>
                    // Cleared first so results from an earlier search do not pile up in the shared
                    // buffer.
                    filteredAssetHistoryList.clear()
                    for (item in list) {
                        filteredAssetHistoryList.add(item as SPMAssetHistory)
                    }
                    filteredAssetHistoryList.sortedByDescending { it.dateValeur }

                    refreshMovementsList(filteredAssetHistoryList)
                }
            }
        }
    }

    /**
     * The same layout is returned by getHeaderLayout, so in-list sections and the sticky header
     * show the date in one format.
     */
    inner class SectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val mvtFilterDate = itemView.findViewById<MaterialTextView>(R.id.mvt_filter_date)

        fun onBindView(date: LocalDate){
            mvtFilterDate.text = DateFormatter.formatDate(date, true)
        }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val mvtLabel = itemView.findViewById<MaterialTextView>(R.id.mvt_label)
        private val mvtAmmountValue = itemView.findViewById<MaterialTextView>(R.id.mvt_ammount_value)
        private val mvtIncomingChip: Chip = itemView.findViewById(R.id.mvt_incoming_chip)
        private val clickContainer = itemView.findViewById<ConstraintLayout>(R.id.clickContainer)
        private val line = itemView.findViewById<View>(R.id.line)

        fun onBindView(movement: SPMAssetHistory){
            // A regex strips trailing whitespace only; leading spaces in the label are kept.
            mvtLabel.text =  movement.label?.replace("\\s+$".toRegex(), "")

            if(isIncoming(movement)){
                mvtIncomingChip.visibility = View.VISIBLE
            } else {
                mvtIncomingChip.visibility = View.GONE
            }
            val amount = movement.getCorrectAmount()
            mvtAmmountValue.text =
                AmountFormatter.formatAmountForLocale(movement.mntAmount)

            movement.mntAmount?.let { setAmountTextColor(it, movement) }
            clickContainer.setOnClickListener {
                // Skips navigation when the details screen is already current, for example after a
                // second quick tap.
                if (parentActivity.getCurrentFragment() !is AccountMovementDetailsFragment) {
                    val action = AccountMovementsFragmentDirections.actionAccountMovementsFragmentToAccountMovementDetailsFragment()
                    action.setSpmAssetHistory(movement)
                    action.setIsBglAccount(isBglAccount)
                    parentActivity.navController?.navigate(action)
                }
            }

            // Hides the divider under the last movement of a day group, using the flag set while
            // rows were built.
            if(movement.isLast) {
                line.visibility = View.GONE
            } else {
                line.visibility = View.VISIBLE
            }
        }

        /**
         * An incoming movement always gets the incoming colour, whatever its sign. Otherwise zero
         * and positive amounts use the positive colour, and a null number counts as zero.
         */
        private fun setAmountTextColor(amount: SPMAmount, spmAssetHistory: SPMAssetHistory) {
            val incoming = isIncoming(spmAssetHistory)
            val number = amount.number ?: BigDecimal.ZERO

            if (!incoming) {
                if (number >= BigDecimal.ZERO) {
                    mvtAmmountValue.setTextColor(
                        ContextCompat.getColor(
                            parentActivity,
                            R.color.amount_positive_color
                        )
                    )
                } else {
                    mvtAmmountValue.setTextColor(
                        ContextCompat.getColor(
                            parentActivity,
                            R.color.amount_negative_color
                        )
                    )
                }
            } else {
                mvtAmmountValue.setTextColor(
                    ContextCompat.getColor(
                        parentActivity,
                        R.color.incoming_movement_amount_text
                    )
                )
            }
        }

        /**
         * True when the movement has no value date, or when it has a value date but no booking
         * date on an account whose typeAccount equals CA35_TYPE_ACCOUNT. Example: dateValeur set,
         * dateCompta null and typeAccount 48 gives true, while the same movement on any other type
         * gives false.
         */
        private fun isIncoming(spmAssetHistory: SPMAssetHistory): Boolean {
            return (spmAssetHistory.dateValeur != null && spmAssetHistory.dateCompta == null && account != null && account.typeAccount == CA35_TYPE_ACCOUNT) || spmAssetHistory.dateValeur == null
        }
    }

    inner class SearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val searchEditText: TextInputEditText = itemView.findViewById(R.id.account_search_edittext)
        private var textWatcher: TextWatcher? = null

        fun onBindView() {
            searchEditText.showSoftInputOnFocus = true
            // onBindView runs again whenever the recycled holder is rebound. Removing the previous
            // watcher stops watchers from stacking and filtering several times for each keystroke.
            textWatcher?.let { searchEditText.removeTextChangedListener(it) }
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Nothing inserted at the start, e.g. the text was cleared
                    if (start == 0 && count == 0) {
                        (parentActivity.getCurrentFragment() as? AccountMovementsFragment)?.searchText = searchEditText.text.toString()
                        // Also saves the cleared text to the fragment, and an empty constraint
                        // rebuilds the rows from the full list.
                        filter.filter("")
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            }
            searchEditText.addTextChangedListener(watcher)
            textWatcher = watcher

            // BACK or ENTER submits the search, but only on key down, so the matching key up does
            // not filter a second time. Returning true consumes the key, and the field is then
            // disabled.
            searchEditText.setOnKeyListener { _, _, event ->
                if (event.keyCode == KeyEvent.KEYCODE_BACK || event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        searchEditText.clearFocus()
                        (parentActivity.getCurrentFragment() as? AccountMovementsFragment)?.searchText = searchEditText.text.toString()
                        filter.filter(searchEditText.text.toString())
                        searchEditText.isEnabled = false
                        return@setOnKeyListener true
                    }
                }
                return@setOnKeyListener false
            }
            // Losing focus hides the keyboard through the activity.
            searchEditText.setOnFocusChangeListener { view, focused ->
                if (focused) {
                    if (
                        parentActivity.getCurrentFragment() is AccountMovementsFragment
                    ) {
                        // Load items as if the list had been scrolled
                        val view = (parentActivity.getCurrentFragment() as AccountMovementsFragment).view?.findViewById<RecyclerView>(R.id.account_list_view)
                        if (view != null) {
                            (parentActivity.getCurrentFragment() as AccountMovementsFragment).endlessScrollListener?.loadItems(
                                0,
                                0,
                                view
                            )
                        }
                    }
                } else {
                    parentActivity.hideKeyboard(view)
                }
            }
            // The IME search action scrolls the list to the top, stores the text, filters with it
            // and asks the fragment to show its loaders; other actions are left to the default
            // handling.
            searchEditText.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    (parentActivity.getCurrentFragment() as? AccountMovementsFragment)?.linearLayoutManager?.scrollToPosition(
                        0
                    )

                    searchEditText.clearFocus()
                    (parentActivity.getCurrentFragment() as? AccountMovementsFragment)?.searchText = searchEditText.text.toString()
                    filter.filter(searchEditText.text.toString())

                    (parentActivity.getCurrentFragment() as? AccountMovementsFragment)?.showLoaders()
                    return@setOnEditorActionListener true
                } else return@setOnEditorActionListener false
            }
        }
    }

    /**
     * Holder for the EMPTY row; its layout needs no data binding.
     */
    inner class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    companion object {
        /**
         * Compared with account.typeAccount in isIncoming.
         */
        const val CA35_TYPE_ACCOUNT = 48
    }

    /**
     * Returns 0 when no section lies at or above the position. Example: for rows [SEARCH, date,
     * m1, m2], position 3 walks back to 1, and position 0 returns 0.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        // if the item is a header return its position, otherwise go back until a header is found
        var itemPositionVar = itemPosition
        var headerPosition = 0
        do {
            if (isHeader(itemPositionVar)) {
                headerPosition = itemPositionVar
                break
            }
            itemPositionVar -= 1
        } while (itemPositionVar >= 0)
        return headerPosition
    }

    /**
     * headerPosition can point at a non-section row, such as SEARCH at 0 when nothing lies above
     * it. Such rows fall back to today's date, and a movement uses its own value date.
     */
    override fun bindHeaderData(header: View?, headerPosition: Int) {
        header?.let {
            val dateTextView = header.findViewById<MaterialTextView>(R.id.mvt_filter_date)
            var date : LocalDate = LocalDate.now()
            // Entries that are not dated sections show today's date.
            if (headerPosition != 0 || movements.isNotEmpty()) {
                date = when(movements[headerPosition]) {
                    is SPMAssetHistory -> { (movements[headerPosition] as SPMAssetHistory).dateValeur ?: LocalDate.now() }
                    is AccountMovementsItemType -> {
                        // Do nothing
                        LocalDate.now()
                    }
                    else -> { movements[headerPosition] as LocalDate }
                }
            }
            dateTextView.text = DateFormatter.formatDate(date, true)
        }
    }

    /**
     * Only date rows count as headers; movements and the search and empty markers do not.
     */
    override fun isHeader(itemPosition: Int): Boolean {
        // Is section, not items
        return getItemViewType(itemPosition) == AccountMovementsItemType.SECTION.ordinal
    }

    override fun getHeaderLayout(headerPosition: Int): Int {
        return R.layout.account_movements_section_view
    }

    /**
     * Returns true only for positions 0 and 1.
     */
    override fun isRemovableSticky(itemPosition: Int): Boolean {
        return itemPosition <= 1
    }
}
