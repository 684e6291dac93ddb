/*
 * Plain ConstraintLayout that inflates its presentation layout into itself on creation and adds no
 * behaviour of its own.
 */
package lu.cyvanex.spm.core.utils.cardView.e_commerce

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import lu.cyvanex.spm.core.R

class ECommercePresentationView : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        inflate(context, R.layout.view_e_commerce_presentation, this)
    }
}
