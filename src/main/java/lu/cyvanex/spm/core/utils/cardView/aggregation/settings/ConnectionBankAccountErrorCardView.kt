package lu.cyvanex.spm.core.utils.cardView.aggregation.settings

import android.annotation.SuppressLint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.databinding.CardviewAggSettingsConnectionBankAccountErrorBinding
import lu.cyvanex.spm.core.utils.UI.skeleton.CustomSkeletonWithMarginDelegate
import lu.cyvanex.spm.core.utils.UI.skeleton.SkeletonConstraintLayout
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout

/**
 * A CardView to show a connection error with a bank
 */

@SuppressLint("ViewConstructor")
class ConnectionBankAccountErrorCardView @JvmOverloads constructor( type: CardViewType,
                                                                   blueLinkClickListener: View.OnClickListener? = null,
                                                                   clickListener: View.OnClickListener? = null,
                                                                   activity: DrawerActivity,
                                                                   attrs: AttributeSet? = null,
                                                                   defStyleAttr: Int = 0) :
    CardViewLayout(type, activity.context, clickListener, attrs, defStyleAttr) {

    //the ContraintLayout skeleton in the ConnectionErrorCardView
    private lateinit var cView: SkeletonConstraintLayout

    //Bindings to the views of the xml file
    private var binding: CardviewAggSettingsConnectionBankAccountErrorBinding? =
        null
    /**
     * Everything shown comes from type and string resources, so the skeleton is shown and hidden
     * within this block with no loading step between.
     */
    init {

        //Instantiate first the SkeletonConstraintLayout
        cView = SkeletonConstraintLayout(context)

        gradientType = CardViewLayout.GRADIENT_RED

        // Inflate the xml layout and instantiate the view holder with binding
        binding = CardviewAggSettingsConnectionBankAccountErrorBinding.inflate(LayoutInflater.from(context), this, false)

        //Set the root view of the holder to the SkeletonConstraintLayout
        cView = binding?.root as SkeletonConstraintLayout

        //Get the background skeleton drawable
        cView.setSkeletonDelegate(CustomSkeletonWithMarginDelegate(cView, 3))

        // Activate the skeleton loading
        cView.showSkeleton()

        val set = ConstraintSet()

        //Add the view created to the CardViewLayout
        addView(cView)

        // Runs after addView, so cView is already a child of this card when the two are matched.
        set.match(cView, this)

        //Set Title
        binding?.title?.text = resources.getString(type.title)

        //Set description
        binding?.description?.text = resources.getString(type.sublabel)
        // The link label is the same for every type; only the title and description follow type.
        binding?.linkButton?.text = resources.getString(R.string.aggregation_settings_cardview_connection_bank_link)
        // Separate from clickListener, which belongs to the whole card; with the default null the
        // link does nothing when tapped.
        binding?.linkButton?.setOnClickListener(blueLinkClickListener)

        //Hide skeleton
        cView.hideSkeleton()

    }

}
