/*
 * Custom card that, when built with its full constructor, inflates a layout holding a two-button
 * activation switch, passes the given state and the activate and unactivate listeners into it, and
 * wraps the layout in a skeleton placeholder. The hosting context has to be a DrawerActivity,
 * since every constructor casts to it. showSkeleton and hideSkeleton toggle the placeholder on the
 * container that constructor sets up.
 */
package lu.cyvanex.spm.core.utils.cardView.e_commerce

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.utils.UI.skeleton.CustomSkeletonWithMarginDelegate
import lu.cyvanex.spm.core.utils.UI.skeleton.SkeletonConstraintLayout
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.core.utils.components.SwitchDoubleButtonView

class ECommerceChoiceCardView : CardViewLayout {

    private lateinit var parentActivity : DrawerActivity
    constructor(context: Context) : super(context) {
        // Throws ClassCastException when the view is built with any context other than a
        // DrawerActivity.
        parentActivity = this.context as DrawerActivity
    }
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        parentActivity = this.context as DrawerActivity
    }
    constructor(
        activationState: SwitchDoubleButtonView.ActivationState? = null,
        clickListenerActivate : OnClickListener? = null,
        clickListenerUnactivate : OnClickListener? = null,
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        parentActivity = this.context as DrawerActivity
        gradientType = CardViewLayout.GRADIENT_NONE
        leftViewVisibility = false
        // Inflated with attachToRoot false so it can be added explicitly below; the cast requires
        // the layout root to be a SkeletonConstraintLayout.
        containerView =
            parentActivity.layoutInflater.inflate(R.layout.cardview_e_commerce_choice, this, false) as SkeletonConstraintLayout
        containerView?.findViewById<SwitchDoubleButtonView>(R.id.switch_double_button)?.activationState = activationState
        containerView?.findViewById<SwitchDoubleButtonView>(R.id.switch_double_button)?.buttonActivate?.setOnClickListener(
            clickListenerActivate
        )
        containerView?.findViewById<SwitchDoubleButtonView>(R.id.switch_double_button)?.buttonUnactivate?.setOnClickListener(
            clickListenerUnactivate
        )

        (containerView as SkeletonConstraintLayout).skeletonDelegate = CustomSkeletonWithMarginDelegate(containerView as ConstraintLayout, 3)
        val constraintSet = ConstraintSet()
        // The container is attached as a child before the match call links it to this card.
        addView(containerView)
        constraintSet.match(containerView as ConstraintLayout, this)
    }

    /**
     * Only works after the full constructor has set containerView; with a null container the cast
     * throws.
     */
    fun hideSkeleton() {
        (containerView as SkeletonConstraintLayout).hideSkeleton()
    }

    fun showSkeleton() {
        (containerView as SkeletonConstraintLayout).showSkeleton()
    }
}
