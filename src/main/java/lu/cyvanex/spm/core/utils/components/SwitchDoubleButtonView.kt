/*
 * A two-button toggle view inflated from a layout, with one button for activating and one for
 * deactivating. The button that matches the current state is outlined and disabled, and the other
 * is tinted light and stays enabled. Both label resource ids and the state feed into
 * refreshButtons, which rewrites both labels first and then restyles the buttons by state. The
 * buttons are exposed as public properties, and the view attaches no click handling of its own.
 */
package lu.cyvanex.spm.core.utils.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import lu.cyvanex.spm.core.R

class SwitchDoubleButtonView : ConstraintLayout {
    /**
     * Bound from the inflated layout in each constructor; if the layout lacks the id it stays
     * null, and the safe calls then skip every styling step for it.
     */
    var buttonActivate: MaterialButton? = null
    var buttonUnactivate: MaterialButton? = null
    private var viewMiddleSeparator: View? = null
    /**
     * Assigning this re-renders both labels, so a null buttonUnactivateText at that moment clears
     * the other button's text instead of falling back to the default string.
     */
    var buttonActivateText: Int? = null
        set(text) {
            field = text
            refreshButtons(activationState, text, buttonUnactivateText)
        }
    var buttonUnactivateText: Int? = null
        set(text) {
            field = text
            refreshButtons(activationState, buttonActivateText, text)
        }
    var activationState: ActivationState? = null
        set(activationState) {
            field = activationState
            // The labels in use stay; a button still without a label gets the default string.
            val activateLabel = buttonActivate?.text
            val unactivateLabel = buttonUnactivate?.text
            // Only the state is passed, so both labels are first overwritten with the default
            // cookie policy strings before the saved non-empty ones are put back.
            refreshButtons(activationState)
            if (!activateLabel.isNullOrEmpty()) buttonActivate?.text = activateLabel
            if (!unactivateLabel.isNullOrEmpty()) buttonUnactivate?.text = unactivateLabel
        }

    enum class ActivationState {
        ACTIVATED, UNACTIVATED
    }

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.custom_switch_double_button_layout, this)
        buttonActivate = findViewById(R.id.active_btn)
        buttonUnactivate = findViewById(R.id.unactive_btn)
        viewMiddleSeparator = findViewById(R.id.middle_separator)

        // All three properties are still null here, because initializers do not run the setters,
        // so this call clears both labels and keeps the styling from the layout.
        refreshButtons(activationState, buttonActivateText, buttonUnactivateText)
    }

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        inflate(context, R.layout.custom_switch_double_button_layout, this)
        buttonActivate = findViewById(R.id.active_btn)
        buttonUnactivate = findViewById(R.id.unactive_btn)
        viewMiddleSeparator = findViewById(R.id.middle_separator)

        refreshButtons(activationState, buttonActivateText, buttonUnactivateText)
    }

    /**
     * Defaults apply only when an argument is omitted; an explicit null label clears that button's
     * text, and a null state skips restyling. For example,
     * refreshButtons(ActivationState.ACTIVATED) shows both default strings, outlines and disables
     * the activate button, and tints the other light while enabling it.
     */
    fun refreshButtons(
        currentActivationState: ActivationState? = ActivationState.UNACTIVATED, activateText: Int? = R.string.cookies_policy_button_activate,
        unactivateText: Int? = R.string.cookies_policy_button_deactivate
    ) {
        buttonActivate?.text = activateText?.let { text ->
            context.getString(text)
        }

        buttonUnactivate?.text = unactivateText?.let { text ->
            context.getString(text)
        }

        run {
            // The branches mirror each other: the chosen button gets the primary text colour,
            // background tint and a stroke of the Material default width, and is disabled; the
            // other loses its stroke and stays tappable.
            when (currentActivationState) {
                ActivationState.ACTIVATED -> {
                    buttonActivate?.setTextColor(ContextCompat.getColor(context, R.color.redesign_button_color))
                    buttonActivate?.backgroundTintList =
                        ContextCompat.getColorStateList(context, R.color.redesign_button_color_background)
                    buttonActivate?.strokeColor =
                        ContextCompat.getColorStateList(context, R.color.redesign_button_color)
                    buttonActivate?.strokeWidth = resources.getDimensionPixelSize(R.dimen.mtrl_btn_stroke_size)

                    buttonUnactivate?.setTextColor(
                        ContextCompat.getColor(context, R.color.button_switch_unactivate_color_text)
                    )
                    buttonUnactivate?.backgroundTintList =
                        ContextCompat.getColorStateList(context, R.color.redesign_button_color_background_light)
                    buttonUnactivate?.strokeColor = null
                    buttonUnactivate?.strokeWidth = 0
                    buttonActivate?.isEnabled = false
                    buttonUnactivate?.isEnabled = true
                }
                ActivationState.UNACTIVATED -> {
                    buttonUnactivate?.setTextColor(
                        ContextCompat.getColor(context, R.color.redesign_button_color)
                    )
                    buttonUnactivate?.backgroundTintList =
                        ContextCompat.getColorStateList(context, R.color.redesign_button_color_background)
                    buttonUnactivate?.strokeColor =
                        ContextCompat.getColorStateList(context, R.color.redesign_button_color)
                    buttonUnactivate?.strokeWidth = resources.getDimensionPixelSize(R.dimen.mtrl_btn_stroke_size)

                    buttonActivate?.setTextColor(
                        ContextCompat.getColor(context, R.color.button_switch_unactivate_color_text)
                    )
                    buttonActivate?.backgroundTintList =
                        ContextCompat.getColorStateList(context, R.color.redesign_button_color_background_light)
                    buttonActivate?.strokeColor = null
                    buttonActivate?.strokeWidth = 0
                    buttonActivate?.isEnabled = true
                    buttonUnactivate?.isEnabled = false
                }
                // With no state, the labels above are still updated, but colours, strokes and
                // enabled flags keep their previous values.
                null -> {

                }
            }
        }
    }

}
