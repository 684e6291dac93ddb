/*
 * Switches the card detail screen between the outstanding-movements tab and the card-actions tab.
 * The newly selected tab's label is set to bold and the unselected one back to normal, both using
 * the synthesis activity's typeface. The selected position decides which of three content views is
 * visible.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis.details.cards

import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.modules.synthesis.SynthesisActivity

class HeaderTabSelectedListener(private val cardMovement: CardMovement) : TabLayout.OnTabSelectedListener {

    /**
     * Reselecting a tab does nothing, so the track calls fire only when the tab actually changes.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        // Treats the TabLayout's first child as the strip of tab views, takes the child at the
        // tab's position, and uses that child's second child as the label. If any step has another
        // type, the result is null and no typeface is set.
        val tabs: LinearLayout? = ((cardMovement.activity as? SynthesisActivity)?.getTabLayout())?.getChildAt(0) as? LinearLayout
        val tabChild: LinearLayout? = (tabs?.getChildAt(tab.position) as? LinearLayout)
        val textSelected: MaterialTextView? = tabChild?.getChildAt(1) as? MaterialTextView
        textSelected?.setTypeface(cardMovement.synthesisActivity?.face, Typeface.NORMAL)
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        val tabs: LinearLayout? = ((cardMovement.activity as? SynthesisActivity)?.getTabLayout())?.getChildAt(0) as? LinearLayout
        val tabChild: LinearLayout? = (tabs?.getChildAt(tab.position) as? LinearLayout)
        val textSelected: MaterialTextView? = tabChild?.getChildAt(1) as? MaterialTextView
        textSelected?.setTypeface(cardMovement.synthesisActivity?.face, Typeface.BOLD)

        // Any position other than 0 or 1 only changes the typeface.
        when(tab.position) {
            0 -> {
                // TAB OUTSTANDING MOVEMENTS
                cardMovement.trackCardOutstandingTabAction()
                // Exactly one of the two recycler views is shown, and the discover-cards view is
                // hidden on both tabs.
                cardMovement.view?.findViewById<RecyclerView>(R.id.cardsMovementsRecyclerView)?.visibility = View.VISIBLE
                cardMovement.view?.findViewById<RecyclerView>(R.id.cardsMovementsManagementRecyclerView)?.visibility = View.GONE
                cardMovement.view?.findViewById<ConstraintLayout>(R.id.view_discover_cards)?.visibility = View.GONE
            }
            // Only this tab stores its index in the synthesis activity; selecting tab 0 leaves the
            // stored value unchanged.
            1 -> {
                // TAB CARDS ACTIONS
                cardMovement.trackAdministrationTabAction()
                cardMovement.view?.findViewById<RecyclerView>(R.id.cardsMovementsRecyclerView)?.visibility = View.GONE
                cardMovement.view?.findViewById<RecyclerView>(R.id.cardsMovementsManagementRecyclerView)?.visibility = View.VISIBLE
                cardMovement.view?.findViewById<ConstraintLayout>(R.id.view_discover_cards)?.visibility = View.GONE
                // track the selected action tab
                cardMovement.synthesisActivity?.selectedCardActionTab = 1
            }
        }
    }
}
