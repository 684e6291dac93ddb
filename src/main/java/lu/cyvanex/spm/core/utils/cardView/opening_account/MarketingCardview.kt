/*
 * Builds a marketing card that promotes opening a current, savings or fin4good account, chosen by
 * the OpeningType passed in. The init block inflates the card layout and picks a title, three
 * descriptions, three images and up to three CMS document URLs for that type. It then writes them
 * into the views and attaches the click handlers. The subscribe button either logs the click, then
 * moves to the opening form with the type as an argument, or shows an unavailable-feature dialog.
 * Each document link downloads its PDF through the one shared cmsController and opens it with
 * FilesUtil, or shows a generic error dialog.
 */
package lu.cyvanex.spm.core.utils.cardView.opening_account

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.activities.modules.openingaccount.OpenAccountActivity
import lu.cyvanex.spm.core.utils.UI.DashedUnderlinedTextView
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.application.files.FilesUtil
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.controllers.cms.CMSController
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.utils.OpeningType
import lu.cyvanex.spm.data.utils.cms.CMSManager
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack

/**
 * Generic Squeleton to dsiplay Account opening CTA for current account / savings account / fin4good account
 */
class MarketingCardview @JvmOverloads constructor(
    openingType: OpeningType,
    type: CardViewType,
    clickListener: View.OnClickListener?,
    activity: DrawerActivity,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : CardViewLayout(type, activity.context, clickListener, attrs, defStyleAttr) {

    /* =============================
        PROPERTIES
     ============================= */

    private var parentActivity: DrawerActivity = activity
    /**
     * A single controller per card, shared by all three link click handlers for their PDF
     * downloads.
     */
    private val cmsController = CMSController()

    /* =============================
        INIT
     ============================= */

    init {
        // Set gradient type
        gradientType = CardViewLayout.GRADIENT_NONE

        // Set together with gradientType before any content is added, so the base card is
        // configured before the layout is inflated into it.
        leftViewVisibility = false

        // Get CardView Layout
        containerView = parentActivity.layoutInflater.inflate(R.layout.cardview_opening_account_marketing, this, false) as ConstraintLayout
        // The layout is inflated with attachToRoot false, so it has to be added by hand with
        // addView below.
        val constraintSet = ConstraintSet()
        this.addView(containerView)
        // Runs only after addView, once the inflated content is already a child of this card.
        constraintSet.match(containerView as ConstraintLayout, this)

        // Each view is looked up once here and captured by the click handlers further down.
        val firstBlockTitle: MaterialTextView = (containerView as ConstraintLayout).findViewById(R.id.first_block_title)
        val firstBlockDescription: MaterialTextView = (containerView as ConstraintLayout).findViewById(R.id.first_block_description)
        val secondBlockDescription: MaterialTextView = (containerView as ConstraintLayout).findViewById(R.id.second_block_description)
        val lastBlockDescription: MaterialTextView = (containerView as ConstraintLayout).findViewById(R.id.last_block_description)
        val firstBlockImage: AppCompatImageView = (containerView as ConstraintLayout).findViewById(R.id.first_block_img_illustration)
        val secondBlockImage: AppCompatImageView = (containerView as ConstraintLayout).findViewById(R.id.second_block_img_illustration)
        val lastBlockImage: AppCompatImageView = (containerView as ConstraintLayout).findViewById(R.id.last_block_img_illustration)
        val firstLink: DashedUnderlinedTextView = (containerView as ConstraintLayout).findViewById(R.id.first_link)
        val secondLink: DashedUnderlinedTextView = (containerView as ConstraintLayout).findViewById(R.id.second_link)
        val lastLink: DashedUnderlinedTextView = (containerView as ConstraintLayout).findViewById(R.id.last_link)

        // Every URL starts empty, and a branch that does not need a link leaves its URL empty.
        // SAVINGS leaves the second and last URLs empty, and FIN4GOOD leaves the last one empty.
        // Those links are hidden, so their empty URLs and names are never requested.
        var firstLinkUrl = ""
        var secondLinkUrl = ""
        var lastLinkUrl = ""

        var firstLinkName = ""
        var secondLinkName = ""
        var lastLinkName = ""

        var blockTitle = ""
        var firstBlockDescriptionText  = ""
        var secondBlockDescriptionText  = ""
        var lastBlockDescriptionText  = ""
        var firstBlockImageDrawable       : Drawable? = null
        var secondBlockImageDrawable      : Drawable? = null
        var lastBlockImageDrawable        : Drawable? = null
        var firstLinkText                     = ""
        var secondLinkText                    = ""
        var lastLinkText                      = ""

        // Each branch sets all three link visibilities to match the URLs it fills: ACCOUNT shows
        // three links, SAVINGS one and FIN4GOOD two. A branch added later must set the
        // visibilities too, or the layout defaults apply.
        when (openingType) {
            OpeningType.ACCOUNT -> {
                blockTitle              = activity.resources.getString(R.string.account_account_opening_optiflex_account)
                firstBlockDescriptionText   = activity.resources.getString(R.string.account_account_opening_bank_services)
                secondBlockDescriptionText  = activity.resources.getString(R.string.account_account_opening_credit_card)
                lastBlockDescriptionText    = activity.resources.getString(R.string.account_account_opening_account_currencies)
                firstBlockImageDrawable     = ContextCompat.getDrawable(activity, R.drawable.ic_services_bancaires_cercle)
                secondBlockImageDrawable    = ContextCompat.getDrawable(activity, R.drawable.ic_credit_card_cercle)
                lastBlockImageDrawable      = ContextCompat.getDrawable(activity, R.drawable.ic_compte_en_devises_cercle)
                // CMSManager turns each document key into a full URL for the current spmContext,
                // and the same URL is later passed to getPDF.
                firstLinkUrl                = CMSManager.resourceUrl(activity.spmContext, "brochure")
                secondLinkUrl               = CMSManager.resourceUrl(activity.spmContext, "tarifs")
                lastLinkUrl                 = CMSManager.resourceUrl(activity.spmContext, "sepa")
                firstLinkText               = activity.resources.getString(R.string.account_account_opening_booklet_current_account)
                secondLinkText              = activity.resources.getString(R.string.account_account_opening_prices_current_account)
                lastLinkText                = activity.resources.getString(R.string.account_account_opening_transfer_change_operations)
                firstLink.visibility        = View.VISIBLE
                secondLink.visibility       = View.VISIBLE
                lastLink.visibility         = View.VISIBLE
            }
            OpeningType.SAVINGS -> {
                blockTitle              = activity.resources.getString(R.string.account_account_opening_savings_account)
                firstBlockDescriptionText   = activity.resources.getString(R.string.account_account_opening_first_strong_point_savings_account)
                secondBlockDescriptionText  = activity.resources.getString(R.string.account_account_opening_second_strong_point_savings_account)
                lastBlockDescriptionText    = activity.resources.getString(R.string.account_account_opening_third_strong_point_savings_account)
                firstBlockImageDrawable     = ContextCompat.getDrawable(activity, R.drawable.ic_fin4good_hand)
                secondBlockImageDrawable    = ContextCompat.getDrawable(activity, R.drawable.ic_fin4good_safe)
                lastBlockImageDrawable      = ContextCompat.getDrawable(activity, R.drawable.ic_fin4good_account)
                // Savings has a single document link, so only the first URL and first label are
                // set here.
                firstLinkUrl                = CMSManager.resourceUrl(activity.spmContext, "brochure_savings")
                firstLinkText               = activity.resources.getString(R.string.account_account_opening_savings_account_characteristics)
                firstLink.visibility        = View.VISIBLE
                secondLink.visibility       = View.GONE
                lastLink.visibility         = View.GONE
            }
            OpeningType.FIN4GOOD -> {
                blockTitle              = activity.resources.getString(R.string.account_account_opening_fin4good_account)
                firstBlockDescriptionText   = activity.resources.getString(R.string.account_account_opening_first_strong_point_fin4good_account)
                secondBlockDescriptionText  = activity.resources.getString(R.string.account_account_opening_second_strong_point_fin4good_account)
                lastBlockDescriptionText    = activity.resources.getString(R.string.account_account_opening_third_strong_point_fin4good_account)
                firstBlockImageDrawable     = ContextCompat.getDrawable(activity, R.drawable.ic_fin4good_money)
                secondBlockImageDrawable    = ContextCompat.getDrawable(activity, R.drawable.ic_fin4good_tree)
                lastBlockImageDrawable      = ContextCompat.getDrawable(activity, R.drawable.ic_fin4good_logo)
                firstLinkUrl                = CMSManager.resourceUrl(activity.spmContext, "brochure_fin4good")
                secondLinkUrl                = CMSManager.resourceUrl(activity.spmContext, "brochure_fin4good_more")
                // FIN4GOOD reuses the savings characteristics label for its first link, while its
                // URL points to the fin4good brochure.
                firstLinkText               = activity.resources.getString(R.string.account_account_opening_savings_account_characteristics)
                secondLinkText                = activity.resources.getString(R.string.account_account_opening_fin4good_more_info)
                firstLink.visibility        = View.VISIBLE
                secondLink.visibility       = View.VISIBLE
                lastLink.visibility         = View.GONE
            }
        }

        // The file name for the downloaded PDF is the part of the URL after the last slash. For
        // example, "a/b/file.pdf" gives "file.pdf". Because the missing-delimiter value is passed
        // as "", a URL with no slash, or an empty URL, gives an empty name.
        firstLinkName  = firstLinkUrl.substringAfterLast("/", "")
        secondLinkName = secondLinkUrl.substringAfterLast("/", "")
        lastLinkName   = lastLinkUrl.substringAfterLast("/", "")

        // Set texts and dynamic images
        firstBlockTitle.text            = blockTitle
        // The texts are applied only after the when block, so every type fills all the blocks the
        // same way; unused link labels stay empty.
        firstBlockDescription.text      = firstBlockDescriptionText
        secondBlockDescription.text     = secondBlockDescriptionText
        lastBlockDescription.text       = lastBlockDescriptionText
        // ContextCompat.getDrawable can return null, and setImageDrawable then leaves the image
        // view empty.
        firstBlockImage.setImageDrawable(firstBlockImageDrawable)
        secondBlockImage.setImageDrawable(secondBlockImageDrawable)
        lastBlockImage.setImageDrawable(lastBlockImageDrawable)
        firstLink.text                  = firstLinkText
        secondLink.text                  = secondLinkText
        lastLink.text                   = lastLinkText

        (containerView as ConstraintLayout).findViewById<MaterialButton>(R.id.last_block_subscribe_button).setOnClickListener {
            // The feature flag is read when the button is clicked, not when the card is built, so
            // the current value in the shared model decides.
            if (SPMMainModelBusLine.instance.featureFlippingModel.mailFeatureFlipping.openAccount) {
                // The click is logged before navigating, so it is recorded even if navController
                // is null and no navigation happens.
                trackOpenAccountTypeAction(openingType)
                val bundle = Bundle()
                // The type travels as its enum ordinal, so the receiving fragment must map it back
                // with the same OpeningType order. Reordering the enum values would change which
                // type the form receives.
                bundle.putInt("OPENING_TYPE", openingType.ordinal)
                (activity as OpenAccountActivity).navController?.navigate(R.id.action_openingAccountMarketingFragment_to_openingAccountSavingFormFragment, bundle)
            } else {
                // This handler casts activity to OpenAccountActivity in both branches, so the card
                // can only be clicked safely inside that activity. getDialog may return null, in
                // which case nothing is shown.
                val alert = AlertDialog.getDialog(activity as OpenAccountActivity, AlertDialog.Type.UNAVALAIBLE_FONCTIONALITY)
                alert?.show()
            }
        }

        // On success, the whole response body is read into memory as bytes and handed to FilesUtil
        // with the name derived from the URL. On failure, a generic technical error dialog is
        // shown instead.
        firstLink.setOnClickListener {
            cmsController.getPDF(
                firstLinkUrl,
                activity.spmContext,
                // Success
                { response ->
                    FilesUtil.openFile(activity, response.source().readByteArray(),firstLinkName)
                },
                // Fail
                {
                    // Every failure reported by getPDF leads to the same generic dialog, with no
                    // retry.
                    AlertDialog.getDialog(activity, AlertDialog.Type.GENERIC_TECHNICAL_ERROR)?.show()
                }
            )
        }

        // Same download-and-open flow as the first link, using the second URL and name; for
        // SAVINGS this link is GONE and cannot be clicked.
        secondLink.setOnClickListener {
            cmsController.getPDF(
                secondLinkUrl,
                activity.spmContext,
                // Success
                { response ->
                    FilesUtil.openFile(activity, response.source().readByteArray(),secondLinkName)
                },
                // Fail
                {
                    AlertDialog.getDialog(activity, AlertDialog.Type.GENERIC_TECHNICAL_ERROR)?.show()
                }
            )
        }

        // Same flow again for the third link, which only the ACCOUNT type shows.
        lastLink.setOnClickListener {
            cmsController.getPDF(
                lastLinkUrl,
                activity.spmContext,
                // Success
                { response ->
                    FilesUtil.openFile(activity, response.source().readByteArray(),lastLinkName)
                },
                // Fail
                {
                    AlertDialog.getDialog(activity, AlertDialog.Type.GENERIC_TECHNICAL_ERROR)?.show()
                }
            )
        }
    }

    /* =============================
        TRACKING
     ============================= */
    private fun trackOpenAccountTypeAction(openingType: OpeningType) {
        // Only ACCOUNT and SAVINGS send a tracking action; a FIN4GOOD subscribe click is not
        // tracked.
        when(openingType) {
            OpeningType.ACCOUNT -> {
                // java.util.HashMap and Kotlin's HashMap are the same type on the JVM, so both
                // branches build the same kind of map.
                val contextData = java.util.HashMap<String, String>()
                contextData["account.type"] = "current_account"
                contextData["button.name"] = "subscribe_button"
                // The data object takes these page and action labels plus the context map by
                // position, so the order of the string arguments matters.
                val data = AdobeTrackingDataClass("account_opening_marketing", "open_account", "open_account_step3_click_subscribe_button", "click_subscribe_button", contextData, BusinessLineToTrack.RETAIL)
                AdobeTracking.trackAction("Click on SUBSCRIBE button", data)
            }
            OpeningType.SAVINGS -> {
                val contextData = HashMap<String, String>()
                contextData["account.type"] = "saving_account"
                contextData["button.name"] = "subscribe_button"
                val data = AdobeTrackingDataClass("saving_account_opening_marketing", "open_saving_account", "open_saving_account_step3_click_subscribe_button", "click_subscribe_button", contextData, BusinessLineToTrack.RETAIL)
                AdobeTracking.trackAction("Click on SUBSCRIBE button", data)
            }
            // Left empty, so FIN4GOOD subscriptions reach the form without any tracking call.
            OpeningType.FIN4GOOD -> {

            }
        }
    }

}
