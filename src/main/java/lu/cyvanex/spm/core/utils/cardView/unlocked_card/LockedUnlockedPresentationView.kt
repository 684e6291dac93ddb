/*
 * Picks one of two presentation layouts from the locked flag and inflates it into this view.
 */
package lu.cyvanex.spm.core.utils.cardView.unlocked_card

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import lu.cyvanex.spm.core.R

class LockedUnlockedPresentationView : ConstraintLayout {

    constructor(context: Context, isCardLocked: Boolean, attrs: AttributeSet? = null) : super(context, attrs) {
        // true inflates view_unlocked_card_presentation and false inflates
        // view_locked_card_presentation.
        if(isCardLocked) inflate(context, R.layout.view_unlocked_card_presentation, this)
        else inflate(context, R.layout.view_locked_card_presentation, this)

    }

}
