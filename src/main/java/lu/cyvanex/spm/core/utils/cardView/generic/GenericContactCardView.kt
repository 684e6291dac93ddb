/*
 * Builds a contact card from three optional lists: tip texts, document links and phone numbers,
 * each feeding its own block in one inflated layout. The constructor inflates and attaches the
 * container first, then setUpAllBlocks fills each block by inflating one row per entry into that
 * block's linear container, or hides the block when its list is null or empty. Document rows open
 * a redirect dialog whose confirm action fires a view intent for the link, and number rows open a
 * call dialog. A last step hides one separator depending on which block is shown first.
 */
package lu.cyvanex.spm.core.utils.cardView.generic

import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import com.google.android.material.textview.MaterialTextView
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.data.controllers.cms.CMSController
import lu.cyvanex.spm.data.utils.cms.CMSManager
import android.content.Intent
import android.net.Uri

class GenericContactCardView @JvmOverloads constructor(
    type: CardViewType,
    clickListener: View.OnClickListener?,
    activity: DrawerActivity,
    val didYouKnowBlockArray: ArrayList<String>?,
    val docBlockArray: ArrayList<GenericDocDataClass>?,
    val numberBlockArray: ArrayList<GenericNumberDataClass>?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardViewLayout(
    type,
    activity.context,
    clickListener,
    attrs,
    defStyleAttr
) {

    private val cmsController = CMSController()

    init {
        // The layout is inflated without attaching so it can be stored in containerView before
        // addView; every later lookup goes through containerView, so setUpAllBlocks has to run
        // after this assignment.
        containerView = LayoutInflater.from(context)
            .inflate(R.layout.generic_contact_card_view_layout, this, false) as ConstraintLayout
        val constraintSet = ConstraintSet()
        addView(containerView)
        constraintSet.match(containerView as ConstraintLayout, this)
        setUpAllBlocks(activity)
    }

    /**
     * All three blocks follow one pattern: a non-empty list makes the block visible and appends
     * one inflated row per entry, in list order, while a null or empty list hides the block. Rows
     * are only ever appended, so a second call would add duplicate rows.
     */
    private fun setUpAllBlocks(activity: DrawerActivity) {
        if (!didYouKnowBlockArray.isNullOrEmpty()) {
            containerView?.findViewById<ConstraintLayout?>(R.id.didYouKnowBlock)?.isVisible = true
            didYouKnowBlockArray.forEach {
                val itemView = activity.layoutInflater.inflate(R.layout.generic_did_you_know_layout, null)
                itemView.findViewById<MaterialTextView>(lu.cyvanex.spm.retail.R.id.contact_description).text = it

                containerView?.findViewById<LinearLayout?>(R.id.didYouKnowTextContainer)?.addView(itemView)
            }
        } else containerView?.findViewById<ConstraintLayout?>(R.id.didYouKnowBlock)?.isVisible = false

        if (!docBlockArray.isNullOrEmpty()) {
            containerView?.findViewById<ConstraintLayout?>(R.id.documentsBlock)?.isVisible = true
            docBlockArray.forEach {
                val itemView = activity.layoutInflater.inflate(R.layout.generic_documents_layout, null)
                itemView.findViewById<MaterialTextView>(lu.cyvanex.spm.retail.R.id.first_link).text = it.docText
                // The handler captures this row's entry, and a null docUrl makes the tap do
                // nothing.
                itemView.findViewById<ConstraintLayout>(R.id.clickable_doc_container_block).setOnClickListener { _ ->
                    it.docUrl?.let { urlString ->
                        // Relative paths are resolved against the CMS resource location
                        val finalUrlString = if (urlString.startsWith("http", true).not())
                                CMSManager.resourceUrl(activity.spmContext, urlString)
                            else urlString
                        // The intent starts only from the dialog's confirm callback, so nothing
                        // opens until the user accepts. getDialog may return null, and then the
                        // tap has no effect.
                        val dialog = AlertDialog.getDialog(
                            activity,
                            AlertDialog.Type.REDIRECT_NAVIGATOR,
                            null,
                            null,
                            { _, _ ->
                                val intent = Intent(Intent.ACTION_VIEW)
                                intent.data = Uri.parse(finalUrlString)
                                activity.startActivity(intent)
                            },
                            null
                        )
                        dialog?.show()

                    }
                }

                containerView?.findViewById<LinearLayout?>(R.id.docTextContainer)?.addView(itemView)
            }
        } else containerView?.findViewById<ConstraintLayout?>(R.id.documentsBlock)?.isVisible = false

        if (!numberBlockArray.isNullOrEmpty()) {
            containerView?.findViewById<ConstraintLayout?>(R.id.numberBlock)?.isVisible = true
            numberBlockArray.forEach {
                val itemView = activity.layoutInflater.inflate(R.layout.generic_number_layout, null)
                // Each null text falls back to a string resource, so a number row always shows a
                // title, a description and a value.
                itemView.findViewById<MaterialTextView>(R.id.first_number_title).text = it.firstText
                    ?: resources.getString(R.string.contact_numbers_widget_questions)
                itemView.findViewById<MaterialTextView>(R.id.first_number_desc).text = it.secondText
                    ?: resources.getString(R.string.contact_numbers_widget_questions_content)
                itemView.findViewById<MaterialTextView>(lu.cyvanex.spm.retail.R.id.first_number_value).text = it.number
                    ?: resources.getString(R.string.contact_numbers_widget_questions_number)
                // The click reads the raw number, not the shown text: if number is null, the
                // fallback string is still displayed, but tapping it opens no call dialog.
                itemView.findViewById<MaterialTextView>(lu.cyvanex.spm.retail.R.id.first_number_value).setOnClickListener { _ ->
                    it.number?.let { number ->
                        val dialog = AlertDialog.getPhoneNumberCallDialog(activity, number)
                        dialog.show()
                    }
                }

                containerView?.findViewById<LinearLayout?>(R.id.numberTextContainer)?.addView(itemView)
            }
        } else containerView?.findViewById<ConstraintLayout?>(R.id.numberBlock)?.isVisible = false

        // Hide the separator above the first visible block
        if (didYouKnowBlockArray.isNullOrEmpty()) {
            // Example: with no tips, no documents and two numbers, the documents block is hidden
            // and secondSeparatorView is hidden too. When tips exist, neither separator is touched
            // and both keep their layout visibility.
            if (!docBlockArray.isNullOrEmpty()) containerView?.findViewById<View?>(R.id.firstSeparatorView)?.isVisible = false
            else if (!numberBlockArray.isNullOrEmpty()) containerView?.findViewById<View?>(R.id.secondSeparatorView)?.isVisible = false
        }
    }
}
