/*
 * Renders a list of debitable accounts as rows, each showing the label and IBAN on two lines plus
 * a separately formatted balance. The row whose index equals positionSelected shows a check icon
 * and action-coloured text, and every other row shows black text with the icon hidden. Rows are
 * read from the same list passed to the ArrayAdapter, so getView and getItem always agree on what
 * sits at a given position.
 */
package lu.cyvanex.spm.core.activities.modules.openingaccount.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import java.util.Locale

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter

class OpeningAccountDebitableItemAdapter(
    private val mContext: Context,
    private val viewResourceId: Int,
    private val items: List<OpeningAccountDebitableItem>
) :
    ArrayAdapter<OpeningAccountDebitableItem?>(mContext, viewResourceId, items) {
    /**
     * Index of the highlighted row, 0 by default; setting it does not redraw rows by itself.
     */
    var positionSelected: Int = 0

    override fun getView(position: Int, v: View?, parent: ViewGroup): View {
        var v: View? = v
        // A recycled row is reused as is, so every text, colour and visibility below must be reset
        // on each call.
        if (v == null) {
            val vi =
                mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            v = vi.inflate(viewResourceId, null)
        }

        val item = items[position]
        if (item != null) {
            val description = v?.findViewById<TextView>(R.id.opening_account_item_textview)
            val descriptionBold =
                v?.findViewById<TextView>(R.id.opening_account_item_textview1)
            val availableItem = v?.findViewById<ImageView>(R.id.spinner_item_icon_check)

            // The raw string's line break puts the label and the IBAN on separate lines.
            val stringDescription: String =
                """${item.account.label}
${item.account.ibanAccount}"""


            description?.text = stringDescription

            // split for bold numbers
            val stringToSplit: String = item.account.balance

            // The balance must contain at least one whitespace-separated token after the amount.
            // For example, "1234.56 EUR" splits to ["1234.56", "EUR"]. Index 1 becomes the
            // currency argument, and index 0 is parsed as a number in the device's default locale.
            val splitArray = stringToSplit.split("\\s".toRegex()).toTypedArray()
            descriptionBold?.text = AmountFormatter.formatAmount(
                splitArray[1],
                AmountFormatter.convertStringToBigDecimal(splitArray[0], Locale.getDefault())
            )

            if (position == positionSelected) {
                availableItem?.visibility = View.VISIBLE
                description?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.actionColor
                    )
                )
                descriptionBold?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.actionColor
                    )
                )
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so text stays aligned across
                // selected and unselected rows.
                availableItem?.visibility = View.INVISIBLE
                description?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        android.R.color.black
                    )
                )
                descriptionBold?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        android.R.color.black
                    )
                )
            }
        }
        // The view is non-null here, because it was either passed in or inflated above.
        return v!!
    }

    /**
     * Returns the non-null item straight from the backing list, matching what getView renders at
     * that position.
     */
    override fun getItem(position: Int): OpeningAccountDebitableItem {
        return items[position]
    }
}
