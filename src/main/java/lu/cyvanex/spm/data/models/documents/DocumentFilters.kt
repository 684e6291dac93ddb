/*
 * Holds the current document filter choices: a year, the selected accounts, optional documents by
 * category, and checked positions keyed by int.
 */
package lu.cyvanex.spm.data.models.documents

import android.util.SparseArray
import android.util.SparseBooleanArray
import lu.cyvanex.spm.data.domain.documents.SPMDocumentsByCategory
import org.joda.time.LocalDate

/**
 * By default the year comes from today's local date and the accounts list holds one AccountType
 * whose first value is ALL.
 */
data class DocumentFilters(
    var currentSelectedYear: Int = LocalDate.now().year,
    var currentSelectedAccount: List<AccountType> = arrayListOf(AccountType("ALL", "", "")),
    var currentSelectedDocumentsByCategory: List<SPMDocumentsByCategory>? = null,
    var currentCheckedPosition: SparseArray<SparseBooleanArray> = SparseArray()
)
