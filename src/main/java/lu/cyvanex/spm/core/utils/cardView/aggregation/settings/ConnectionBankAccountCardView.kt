package lu.cyvanex.spm.core.utils.cardView.aggregation.settings

import android.annotation.SuppressLint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.databinding.CardviewSettingsConnectionBankAccountBinding
import lu.cyvanex.spm.core.utils.SPMTextFormat
import lu.cyvanex.spm.core.utils.UI.skeleton.CustomSkeletonWithMarginDelegate
import lu.cyvanex.spm.core.utils.UI.skeleton.SkeletonConstraintLayout
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.data.domain.aggregation.AccountListData
import lu.cyvanex.spm.data.domain.aggregation.ConnectionData

/**
 * A CardView to show the Accounts available of its connection
 */
/**
 * BankList Account CardView
 *
 * @param type           the type of CardView
 * @param account        the account that fills the CardView
 * @param connection     the connection the account belongs to (its colors fill the gradient)
 * @param clickListener  a click listener [View.OnClickListener] (user interaction)
 * @param activity       the activity whose context is used by the view
 */

@SuppressLint("ViewConstructor")
class ConnectionBankAccountCardView @JvmOverloads constructor( type: CardViewType,
                                                               var account: AccountListData,
                                                               var connection: ConnectionData,
                                                               clickListener: View.OnClickListener? = null,
                                                               activity: DrawerActivity,
                                                               attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    CardViewLayout(type, activity.context, clickListener, attrs, defStyleAttr) {

    //The ContraintLayout skeleton in the AccountCardView
    private lateinit var cView: SkeletonConstraintLayout

    //Bindings to the views of the xml file
    private var binding: CardviewSettingsConnectionBankAccountBinding? =
        null

    /**
     * The gradient is built once from connection.colors; a later setCardView call changes only the
     * text, and reassigning connection does not redraw it.
     */
    init {

        //Instantiate first the SkeletonConstraintLayout
        cView = SkeletonConstraintLayout(context)
        gradientType = CardViewLayout.GRADIENT_NONE
        leftViewVisibility = true //show left view
        cardViewState = CardViewLayout.ENABLE

        // Inflate the xml layout and instantiate the view holder with binding
        binding = CardviewSettingsConnectionBankAccountBinding.inflate(LayoutInflater.from(context), this, false)

        //Set the root view of the holder to the SkeletonConstraintLayout
        cView = binding?.root as SkeletonConstraintLayout

        //Activate the skeleton with its background drawable
        cView.setSkeletonDelegate(CustomSkeletonWithMarginDelegate(cView, 3))
        // The skeleton stays up only until setCardView below fills the labels, since that method
        // always ends by hiding it.
        cView.showSkeleton()

        val set = ConstraintSet()

        //Add the view created to the CardViewLayout
        addView(cView)

        // Runs after addView, so cView is already a child of this card when the two are matched.
        set.match(cView, this)
        // Uses the constructor parameter; calling setCardView later with another account leaves
        // the account property unchanged.
        setCardView(account)    //set info on account card view
        //to show reverse gradient
        applyGradientDrawable(createGradientDrawable(connection.colors.reversed()))
    }


    /**
     * Fill account unique UI (title and IBAN)
     */
    fun setCardView(account: AccountListData) {

        //set title label
        binding?.titleAccount?.text = account.name

        if(account.iban != null) {
            binding?.ibanAccount?.text = SPMTextFormat.IBANFormat(account.iban)
            // Set visible explicitly, since an earlier call with a null IBAN may have left the
            // field GONE.
            binding?.ibanAccount?.visibility = View.VISIBLE
        }
        else {
            binding?.ibanAccount?.visibility = View.GONE
            binding?.ibanAccount?.isSingleLine = false
        }

        // Reached on both branches, so the skeleton is hidden whether or not an IBAN is present.
        cView.hideSkeleton()
    }

}
