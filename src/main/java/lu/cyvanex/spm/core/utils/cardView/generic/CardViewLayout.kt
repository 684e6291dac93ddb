/*
 * Builds a rounded Material card for a dashboard widget, with a full-size inner ConstraintLayout
 * for the background and a thin strip pinned to its start edge that shows the card's state by
 * colour. Only the constructor that takes a CardViewType builds the inner layout and strip, then
 * reads XML attributes whose setters apply the state, strip visibility and gradient at once. The
 * state logic looks up the icon, title, sublabel, arrow and lock views inside containerView by id
 * and restyles whichever of them exist. updateCardViewInfo turns an item count into a state and a
 * count sublabel, with separate paths for the mailbox, advice and documents card types.
 */
package lu.cyvanex.spm.core.utils.cardView.generic

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.documents.DocumentsCardViewLayout
import lu.cyvanex.spm.core.utils.cardView.mailbox.MailBoxCardview
import lu.cyvanex.spm.data.models.SPMMainModelBusLine

open class CardViewLayout : MaterialCardView {

    /**
     * Assigning this runs applyCardViewState right away; calls that go straight to
     * applyCardViewState (as updateCardViewInfo does) restyle the card but leave this field at its
     * earlier value.
     */
    var cardViewState: Long = 0
        set(value){
            field = value
            applyCardViewState(value)
        }

    /**
     * Holds one of the GRADIENT_* constants, and assigning it swaps centerView's background; 0 and
     * unknown values leave the background as it is.
     */
    var gradientType: Long = 0
        set(value) {
            field = value
            applyGradientType(value)
        }

    /**
     * Shows the state strip when true and removes it from layout (GONE) when false; the default
     * from setupAttributes is false, so the strip starts hidden.
     */
    var leftViewVisibility = false
        set(value) {
            field = value
            applyLeftViewVisibility(value)
        }

    /**
     * Starts as a detached layout so it is never null; only the CardViewType constructor replaces
     * it with the one it adds to the card.
     */
    private var centerView: ConstraintLayout = ConstraintLayout(context)

    /**
     * Text passed into the count sublabel in place of the number once the count is above 9.
     */
    private var nbInfoString = "+9"

    /**
     * The state strip; it stays null for the first three constructors, and every method that
     * touches it then does nothing.
     */
    private var leftView: ConstraintLayout? = null

    /**
     * Colour of the strip when the state value is 0; setLeftViewColor is the only place that
     * changes it.
     */
    private var leftViewColor: Int = Color.BLACK

    /**
     * Layout that the id lookups for icon, title, sublabel, arrow and lock search; each lookup is
     * null-checked, so a view missing from it is skipped rather than failing.
     */
    var containerView: ViewGroup? = null

    var cardViewType: CardViewType? = null

    var clickListener: View.OnClickListener? = null

    /**
     * This constructor and the next two only call the parent, so no inner layout, strip or
     * attributes are set up.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, attributeSetId: Int) : super(context, attrs, attributeSetId)

    /**
     * cardViewType comes first, so callers may pass the context by name and leave the rest to
     * their defaults.
     */
    constructor(
        cardViewType: CardViewType? = null,
        context: Context,
        clickListener: View.OnClickListener? = null,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {

        // Created empty and not added to the card; the widget views looked up by id are not
        // present in it here.
        containerView = ConstraintLayout(context)
        // save the instance of the card type
        this.cardViewType = cardViewType


        // Radius is in pixels; applyBackground copies it onto the background drawables so their
        // corners match the card.
        radius = 15F
        cardElevation = 40F
        maxCardElevation = 12F
        preventCornerOverlap = true
        // Compat padding makes room for the shadow; applyBackground turns it off for the flat
        // header-style types.
        useCompatPadding = true



        //listener
        this.clickListener = clickListener

        // Center constraintLayout
        centerView = ConstraintLayout(context)
        // ConstraintSet keys constraints by view id, so both views need ids before the set below
        // is cloned.
        centerView.id = View.generateViewId()
        centerView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        ).also {
            it.setMargins(0, 0, 0, 0)
        }
        // MATCH_PARENT on both axes makes the inner layout fill the card, so its background reads
        // as the card's background.
        this.addView(centerView)


        // Left view inner CardView
        leftView = ConstraintLayout(context)
        leftView?.let { view ->
            view.id = View.generateViewId()
            // A strip 10 pixels wide and as tall as its parent.
            view.layoutParams = ConstraintLayout.LayoutParams(10, ConstraintLayout.LayoutParams.MATCH_PARENT)

            centerView.addView(view)

            // Clone captures the constraints of the children already added, so the strip must be
            // added to centerView before this point.
            ConstraintSet().apply {
                clone(centerView)
                connect(
                    view.id,
                    ConstraintSet.START,
                    centerView.id,
                    ConstraintSet.START,
                    0
                )
                connect(
                    view.id,
                    ConstraintSet.TOP,
                    centerView.id,
                    ConstraintSet.TOP,
                    0
                )
                // Pinned to start, top and bottom with no margin and no end constraint, so the
                // strip keeps its fixed width along the start edge.
                connect(
                    view.id,
                    ConstraintSet.BOTTOM,
                    centerView.id,
                    ConstraintSet.BOTTOM,
                    0
                )
            }.also {
                it.applyTo(centerView)
            }
        }


        // Runs after cardViewType and the strip exist, because the property setters it triggers
        // style both.
        setupAttributes(attrs)
    }


    /**
     * Stores the colour for the state-0 case and paints the strip with it straight away.
     */
    private fun setLeftViewColor(value: Int){
        leftViewColor = value
        applyColorOnLeftView(value)
    }

    /**
     * Pins all four sides of view to parentView; both must already have ids and sit in the layout
     * this set was cloned from.
     */
    fun ConstraintSet.match(view: View, parentView: View) {
        connect(view.id, ConstraintSet.TOP, parentView.id, ConstraintSet.TOP)
        connect(view.id, ConstraintSet.START, parentView.id, ConstraintSet.START)
        connect(view.id, ConstraintSet.END, parentView.id, ConstraintSet.END)
        connect(view.id, ConstraintSet.BOTTOM, parentView.id, ConstraintSet.BOTTOM)
    }

    private fun setupAttributes(attrs: AttributeSet?) {

        // With no XML attributes the default values still go through the setters, so state 0, a
        // hidden strip and an unchanged background are applied.
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CardViewLayout,
            0,
            0
        ).apply {
            // styleable indices: 0 = card state, 3 = left view visibility, 1 = gradient type
            cardViewState = this.getInt(0, 0).toLong()
            // Set after the state, so the strip is coloured first and then shown or hidden.
            leftViewVisibility = this.getBoolean(3, false)
            gradientType = this.getInt(1, 0).toLong()
            recycle()
        }


    }

    /**
     * Each known constant swaps in its gradient drawable; GRADIENT_NONE and any other value fall
     * to the else branch.
     */
    private fun applyGradientType(gradientType: Long) {
        when (gradientType) {
            GRADIENT_DEFAULT -> {
                centerView.background = ContextCompat.getDrawable(context, R.drawable.gradient)
                return
            }
            GRADIENT_BLUE -> {
                centerView.background = ContextCompat.getDrawable(context, R.drawable.gradient_blue)
                return
            }
            GRADIENT_RED -> {
                centerView.background = ContextCompat.getDrawable(context, R.drawable.gradient_red)
                return
            }
            GRADIENT_GREEN -> {
                centerView.background = ContextCompat.getDrawable(context, R.drawable.gradient_green)
                return
            }
            GRADIENT_GRAY -> {
                centerView.background = ContextCompat.getDrawable(context, R.drawable.gradient_gray)
                return
            }
            GRADIENT_YELLOW -> {
                centerView.background = ContextCompat.getDrawable(context, R.drawable.gradient_yellow)
                return
            }
            GRADIENT_BLACK -> {
                centerView.background = ContextCompat.getDrawable(context, R.drawable.gradient_black)
                return
            }
            GRADIENT_PLAT -> {
                centerView.background = ContextCompat.getDrawable(context, R.drawable.gradient_plat)
                return
            }
            GRADIENT_SKY -> {
                centerView.background = ContextCompat.getDrawable(context, R.drawable.gradient_sky)
                return
            }
            GRADIENT_EXP_LTM -> {
                centerView.background = ContextCompat.getDrawable(context, R.drawable.gradient_expiration_token)
                return
            }
            GRADIENT_ORANGE -> {
                centerView.background = ContextCompat.getDrawable(context, R.drawable.gradient_orange)
                return
            }
            else -> {
                return
            }
        }
    }

    /**
     * Only three groups of types get a special background; any other type leaves the card
     * unchanged.
     */
    fun applyBackground(type: CardViewType){
        when (type) {
            CardViewType.DEBIT_CARD_LOST_OR_STOLEN -> {

                (ContextCompat.getDrawable(
                    context,
                    R.drawable.cardview_debit_lost_stolen_bg
                ) as GradientDrawable).apply {
                    // The drawable is expected to be a GradientDrawable, since the cast fails
                    // otherwise; corners take the card's radius so the colour does not spill past
                    // them.
                    this.cornerRadius = radius
                    centerView.background = this
                    // Zero elevation removes the shadow, so these types draw flat.
                    cardElevation = 0f
                    maxCardElevation = 0f
                }


            }

            CardViewType.DISCOVER_DEBIT_CARD_MORE_BLUE_LINK, CardViewType.OPEN_ACCOUNT_MORE_BLUE_LINK,
            CardViewType.AGGREGATION_SETTINGS_MANAGE_ACCOUNT ,CardViewType.AGGREGATION_NEW_EXTERNAL_ACCOUNT,
            CardViewType.AGGREGATION_NEW_ACCOUNT, CardViewType.AGGREGATION_OPEN_ACCOUNT, CardViewType.OPEN_SAVING_ACCOUNT_MORE_BLUE_LINK-> {

                (ContextCompat.getDrawable(
                    context,
                    R.drawable.cardview_more_blue_link_bg
                ) as GradientDrawable).apply {
                    this.cornerRadius = radius
                    centerView.background = this
                    cardElevation = 0f
                    maxCardElevation = 0f
                }
            }
            CardViewType.AGGREGATION_HEADER_TYPE, CardViewType.AGGREGATION_PRO_SWITCH,
            CardViewType.AGGREGATION_SETTINGS_CONNECTION_BANK -> {

                (ContextCompat.getDrawable(
                    context,
                    R.drawable.cardview_no_background
                ) as GradientDrawable).apply {
                    // Square corners plus no compat padding let this background run edge to edge
                    // with no shadow space around it.
                    this.cornerRadius = 0f
                    centerView.background = this
                    cardElevation = 0f
                    maxCardElevation = 0f
                    useCompatPadding = false
                }
            }
            else -> {
            }

        }
    }

    /**
     * Order matters: the state is applied first, then the sublabel is restyled, and the count text
     * is written last so it replaces any sublabel text applyCardViewState set from the card type.
     */
    fun updateCardViewInfo(nbInfo: Int) {
        // check if there are no informations to show the cardview state will be enabled
        if (nbInfo < 1) {
            // if the informational is disabled the state will be disable
            if(cardViewType == CardViewType.MAILBOX){
                // With nothing to show, a mailbox card with mailing switched off is disabled;
                // other types are simply enabled.
                if (!SPMMainModelBusLine.instance.featureFlippingModel.mailFeatureFlipping.mailing) {
                    applyCardViewState(DISABLE)
                } else {
                    (this as MailBoxCardview).apply {
                        if (needToStepUp()){
                            // When a step-up is needed the card is disabled and the lock view is
                            // refreshed before returning.
                            applyCardViewState(DISABLE)
                            updateCardViewLock()
                        }
                        else {
                            applyCardViewState(ENABLE)
                        }
                    }
                }
            }
            else{
                applyCardViewState(ENABLE)
            }
            return
        }
        // apply the informational behavior for BeAdvised
        if (cardViewType == CardViewType.BEADVISED) {
            // if the informational is disabled the state will be disable
            if (!SPMMainModelBusLine.instance.featureFlippingModel.featuresFlipping.beAdvised) {
                // With advice switched off the card is disabled, but the count sublabel below is
                // still written.
                applyCardViewState(DISABLE)
            } else {
                // if the informational is enabled the state will be informational else the state will be enable
                applyCardViewState(INFORMATIONAL)
                // make a default sublabel background
                containerView?.findViewById<TextView>(R.id.sublabel_dashboard_widget)?.also {
                    // applyCardViewState has just given the sublabel the rounded blue background,
                    // so this clears it again for this type.
                    it.setBackgroundResource(0)
                }
                // if there are properties & a icon name make a default icon
                if (cardViewType?.iconName != null && cardViewType?.iconName != "") {
                    // Replaces the "_info" icon that the informational state picked with the
                    // "<iconName>_on" one; getIdentifier returns 0 when no such drawable exists,
                    // which clears the background.
                    val imgResource =
                        context.resources.getIdentifier(
                            cardViewType?.iconName + "_on",
                            "drawable",
                            context.packageName
                        )
                    containerView?.findViewById<ImageView>(R.id.icon_dashboard_widget)?.also {
                        it.setBackgroundResource(imgResource)
                    }
                }
                // make a default colored sublabel string
                containerView?.findViewById<TextView>(R.id.sublabel_dashboard_widget)?.also {
                    it.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.cardview_informational_text
                        )
                    )
                }
            }
        } else {
            // apply the informational behavior for the other card types
            if (cardViewType == CardViewType.MAILBOX) {
                if (!SPMMainModelBusLine.instance.featureFlippingModel.mailFeatureFlipping.mailing) {
                    applyCardViewState(DISABLE)
                } else {
                    // if the informational is enabled the state will be informational else the state will be enable
                    applyCardViewState(INFORMATIONAL)
                    // This background and text colour repeat what applyCardViewState already
                    // applied for the informational state.
                    containerView?.findViewById<TextView>(R.id.sublabel_dashboard_widget)?.also {
                        it.setBackgroundResource(R.drawable.ic_background_rounded_blue)
                    }
                    containerView?.findViewById<TextView>(R.id.sublabel_dashboard_widget)?.also {
                        it.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.cardview_informational_text
                            )
                        )
                    }
                }
            } else {
                // Any other type with at least one item goes informational without a feature-flag
                // check.
                applyCardViewState(INFORMATIONAL)
                containerView?.findViewById<TextView>(R.id.sublabel_dashboard_widget)?.also {
                    it.setBackgroundResource(R.drawable.ic_background_rounded_blue)

                }
                containerView?.findViewById<TextView>(R.id.sublabel_dashboard_widget)?.also {
                    it.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.cardview_informational_text
                        )
                    )
                }
            }

        }

        // Runs for every mailbox card with items, whether or not mailing is switched on.
        if (cardViewType == CardViewType.MAILBOX) {
            (this as MailBoxCardview).updateCardViewLock()
        }

        // Types other than MAILBOX, BEADVISED and EDOCUMENT return here and keep the sublabel set
        // by the state logic; advice cards share the mailbox strings.
        val subLabelText: Int = when (cardViewType) {
            CardViewType.MAILBOX, CardViewType.BEADVISED ->
                if (nbInfo > 1) R.string.widget_mailbox_sublabel_plur else R.string.widget_mailbox_sublabel_one
            CardViewType.EDOCUMENT ->
                if (nbInfo > 1) R.string.widget_edoc_sublabel_plur else R.string.widget_edoc_sublabel_one
            else -> return
        }

        // Example: a count of 1 uses the singular string with 1, a count of 5 the plural string
        // with 5, and a count of 12 the plural string with "+9".
        if (nbInfo > 9) {
            containerView?.findViewById<TextView>(R.id.sublabel_dashboard_widget)
                ?.also { it.text = resources.getString(subLabelText, nbInfoString) }
        } else {
            containerView?.findViewById<TextView>(R.id.sublabel_dashboard_widget)
                ?.also { it.text = resources.getString(subLabelText, nbInfo) }
        }

    }

    /**
     * Open, so subclass overrides also receive the calls made by the property setter and by
     * updateCardViewInfo.
     */
    open fun applyCardViewState(cardViewState: Long) {
        leftView?.also { view ->
            when(cardViewState) {
                // GRADIENT_NONE is 0, the same value as NOT_SPECIFIED, so a state of 0 paints the
                // strip with leftViewColor; a value matching no branch leaves the strip colour
                // unchanged.
                GRADIENT_NONE -> {
                    view.setBackgroundColor(leftViewColor)
                }
                ENABLE -> {
                    // Account cards use their own enabled colour; every other type shares one.
                    if (cardViewType == CardViewType.ACCOUNT) {
                        view.setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.cardview_account_enable
                            )
                        )
                    } else {
                        view.setBackgroundColor(ContextCompat.getColor(context, R.color.cardview_enable))
                    }
                }
                DISABLE -> {
                    view.setBackgroundColor(ContextCompat.getColor(context, R.color.cardview_disable))
                }
                INFORMATIONAL -> {
                    view.setBackgroundColor(ContextCompat.getColor(context, R.color.cardview_informational))
                }
                RED -> {
                    view.setBackgroundColor(ContextCompat.getColor(context, R.color.cardview_red))
                }
            }

        }

        // Disabled: the arrow is hidden but keeps its space, and the sublabel goes grey on a grey
        // rounded background.
        if (cardViewState == DISABLE) {
            containerView?.findViewById<ImageView>(R.id.arrow_dashboard_widget)
                ?.also { it.visibility = View.INVISIBLE }

            containerView?.findViewById<TextView>(R.id.sublabel_dashboard_widget)?.also {
                it.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.cardview_disable_text
                    )
                )
                it.setBackgroundResource(R.drawable.ic_background_rounded_gray)
            }

            // Credit card e-commerce cards also drop the lock icon and sublabel from layout.
            if (cardViewType == CardViewType.CREDITCARDECOMMERCE) {
                containerView?.findViewById<ImageView>(R.id.lockicon_dashboard_widget)
                    ?.also { it.visibility = View.GONE }
                containerView?.findViewById<TextView>(R.id.sublabel_dashboard_widget)
                    ?.also { it.visibility = View.GONE }
            }
        } else if (cardViewState == INFORMATIONAL) {
            containerView?.findViewById<ImageView>(R.id.arrow_dashboard_widget)
                ?.also { it.visibility = View.VISIBLE }

            containerView?.findViewById<TextView>(R.id.sublabel_dashboard_widget)?.also {
                it.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.cardview_informational_text
                    )
                )
                it.setBackgroundResource(R.drawable.ic_background_rounded_blue)
            }

            if (this is DocumentsCardViewLayout) {
                containerView?.findViewById<ImageView>(R.id.lockicon_dashboard_widget)
                    ?.also { it.visibility = View.GONE }
            }
        } else {
            containerView?.findViewById<ImageView>(R.id.arrow_dashboard_widget)
                ?.also { it.visibility = View.VISIBLE }

            containerView?.findViewById<ImageView>(R.id.lockicon_dashboard_widget)
                ?.also { it.visibility = View.GONE }

            containerView?.findViewById<TextView>(R.id.sublabel_dashboard_widget)?.also {
                it.setTextColor(ContextCompat.getColor(context, R.color.cardview_disable))
                it.setBackgroundResource(0)
            }
        }

        // Icon, title and sublabel are only refreshed when all three views exist and a card type
        // is set.
        if (containerView?.findViewById<ImageView>(R.id.icon_dashboard_widget) != null &&
            containerView?.findViewById<TextView>(R.id.title) != null &&
            containerView?.findViewById<TextView>(R.id.sublabel_dashboard_widget) != null &&
            cardViewType != null
        ) {
            if (cardViewType?.iconName != null && cardViewType?.iconName != "") {
                // Example: iconName "x" in the disabled state resolves the drawable named "x_off".
                val imgResource =
                    context.resources.getIdentifier(
                        getCardIcon(cardViewState),
                        "drawable",
                        context.packageName
                    )
                containerView?.findViewById<ImageView>(R.id.icon_dashboard_widget)
                    ?.also { it.setBackgroundResource(imgResource) }
            }

            if (cardViewType?.title != null && cardViewType?.title != 0) {
                if (cardViewType == CardViewType.EDOCUMENT) {
                    // Requires a documents card to be a DocumentsCardViewLayout; without demat
                    // status the title switches to the no-demat string.
                    val isDematStatus = (this as DocumentsCardViewLayout).getDematStatus()
                    if (isDematStatus) {
                        containerView?.findViewById<TextView>(R.id.title)
                            ?.also { it.text = cardViewType?.let { type -> context.resources.getString(type.title) } }
                    } else {
                        containerView?.findViewById<TextView>(R.id.title)
                            ?.also {
                                it.text = context.resources.getString(R.string.edocuments_demat_no_demat_widget)
                            }
                    }
                } else {
                    containerView?.findViewById<TextView>(R.id.title)
                        ?.also { it.text = cardViewType?.let { type -> context.resources.getString(type.title) } }
                }

            }

            // A type with a sublabel id overwrites the sublabel text here; updateCardViewInfo may
            // then replace it with the count text.
            if (cardViewType?.sublabel != null && cardViewType?.sublabel != 0) {
                containerView?.findViewById<TextView>(R.id.sublabel_dashboard_widget)
                    ?.also { it.text = cardViewType?.let { type -> context.resources.getString(type.sublabel) } }
            }
        }

    }

    private fun applyColorOnLeftView(color: Int){
        leftView?.setBackgroundColor(color)
    }

    /**
     * Sets the drawable on the strip, not on centerView, replacing any state colour.
     */
    fun applyGradientDrawable(drawable: Drawable?){
        leftView?.background = drawable
    }

    /**
     * Two or more entries build a two-colour gradient from the first two, ignoring the rest; a
     * single entry gives a solid fill. Each entry must be a string that Color.parseColor accepts,
     * such as "#RRGGBB".
     */
    fun createGradientDrawable(colorArray: List<String>?): Drawable {
        val colors: IntArray? = if (colorArray != null && colorArray.size > 1){
            intArrayOf(Color.parseColor(colorArray[0]), Color.parseColor(colorArray[1]))
        }
        else {
            null
        }
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        if (colors != null){
            drawable.colors = colors
        }
        else {
            drawable.setColor(ColorStateList.valueOf(Color.parseColor(colorArray?.get(0))))
        }
        return drawable
    }

    /**
     * GONE rather than INVISIBLE, so a hidden strip takes no width.
     */
    private fun applyLeftViewVisibility(isVisible: Boolean){
        leftView?.apply {
            if (isVisible){
                visibility = VISIBLE
            }
            else {
                visibility = GONE
            }
        }
    }

    /**
     * Builds the icon drawable name from iconName plus a suffix chosen by state; values matching
     * no branch add nothing, leaving the bare iconName.
     */
    fun getCardIcon(cardViewState: Long): String {
        val state =  when (cardViewState) {
            DISABLE -> {
                "_off"
            }
            ENABLE, RED -> {
                "_on"
            }
            INFORMATIONAL -> {
                "_info"
            }
            else -> {
                ""
            }
        }
        return cardViewType?.iconName + state
    }

    /**
     * Hands this card to the listener as the clicked view, and does nothing when no listener is
     * set.
     */
    fun onClickCardiew(){
        clickListener?.apply {
            this.onClick(this@CardViewLayout)
        }
    }

    /**
     * The GRADIENT_* values go to gradientType and the state values to cardViewState; the two sets
     * overlap numerically from 0 to 4, so a value only has meaning within its own property.
     */
    companion object{
        const val GRADIENT_NONE  = 0L
        const val GRADIENT_DEFAULT  = 1L
        const val GRADIENT_BLUE = 2L
        const val GRADIENT_RED  = 3L
        const val GRADIENT_GREEN  = 4L
        const val GRADIENT_GRAY  = 5L
        const val GRADIENT_YELLOW  = 6L
        const val GRADIENT_BLACK = 7L
        const val GRADIENT_PLAT = 8L
        const val GRADIENT_SKY = 9L
        const val GRADIENT_EXP_LTM = 10L
        const val GRADIENT_ORANGE = 11L

        const val NOT_SPECIFIED = 0L
        const val ENABLE = 1L
        const val DISABLE = 2L
        const val INFORMATIONAL = 3L
        const val RED = 4L

    }


}
