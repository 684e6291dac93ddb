/*
 * Inflates view_inst_eligibility_presentation into itself, so the layout becomes this view's
 * content.
 */
package lu.cyvanex.spm.core.utils.cardView.transfer

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import lu.cyvanex.spm.core.R

class InstEligibilityPresentationView : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        inflate(context, R.layout.view_inst_eligibility_presentation, this)
    }
}
