/*
 * Builds and runs the queue of teasers shown to the user. init stores the context and activity,
 * and initialize runs once per SPMMainModel lifetime: it seeds the shared listOfTeaser with fixed
 * teasers, configures the Medallia SDK and asks SPMCustomerProfilesController for campaigns.
 * loadTeasers turns the stored campaignList into teasers. showTeasers picks the first unseen
 * teaser, records it in currentTeaser and dispatches on its type; the news check, form callbacks
 * and acceptCGUResponse call checkNextTeaser, which marks that teaser done and shows the next. All
 * teaser state lives in the shared customerProfilesModel, so the order of these calls matters.
 */
package lu.cyvanex.spm.core.activities.teasers

import android.content.Intent

import androidx.core.app.ActivityCompat

import com.medallia.digital.mobilesdk.FormTriggerType
import com.medallia.digital.mobilesdk.MDCallback
import com.medallia.digital.mobilesdk.MDExternalError
import com.medallia.digital.mobilesdk.MDFormListenerV2
import com.medallia.digital.mobilesdk.MDResultCallback
import com.medallia.digital.mobilesdk.MedalliaDigital

import java.util.Locale
import java.util.regex.Pattern

import lu.cyvanex.spm.core.utils.SPMUtils
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.application.SharedPreferences.SPMSharedPreferencesSingleton
import lu.cyvanex.spm.core.utils.application.activities.SPMActivity
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.activities.teasers.TeasersManagerController
import lu.cyvanex.spm.data.controllers.customerprofiles.SPMCustomerProfilesController
import lu.cyvanex.spm.data.models.SPMMainModel
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.models.introduction.SPMChannelResponse
import lu.cyvanex.spm.data.models.introduction.Teaser
import lu.cyvanex.spm.data.models.introduction.TypeTeaser
import lu.cyvanex.spm.data.models.customerprofiles.SPMCustomerInfosModel
import lu.cyvanex.spm.data.models.SPMModel
import lu.cyvanex.spm.data.services.RetrofitClient
import lu.cyvanex.spm.data.services.comon.news.NewsClient
import lu.cyvanex.spm.data.services.customerprofiles.AcceptGeneralConditionsRequest
import lu.cyvanex.spm.data.services.customerprofiles.CustomerProfileApi
import lu.cyvanex.spm.data.services.customerprofiles.SPMCampaign
import lu.cyvanex.spm.data.services.customerprofiles.SPMCampaignList
import lu.cyvanex.spm.data.services.customerprofiles.SPMCampaignRequest
import lu.cyvanex.spm.data.utils.cms.CMSManager
import lu.cyvanex.spm.data.utils.context.SPMContext
import lu.cyvanex.spm.data.utils.network.callback.SPMCallBack
import lu.cyvanex.spm.data.utils.network.responses.SPMServerResponse
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack

import timber.log.Timber

/**
 * As a Kotlin object, a single instance holds the context, activity and current teaser for the
 * whole process, and calling init again replaces them.
 */
object TeasersManagerControllerImpl : TeasersManagerController {

    // Business line of this build
    private const val BUSINESS_LINE = "retail"

    /**
     * Set by init; because it is lateinit, reading it before init throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var spmContext: SPMContext
    /**
     * Used to launch teaser screens, build dialogs and read preferences; it is also set only by
     * init.
     */
    private lateinit var activity: SPMActivity
    /**
     * Created by initialize with this object as its callback target; until then every controller?.
     * call is skipped.
     */
    private var controller: SPMCustomerProfilesController? = null
    private lateinit var campaignRequest: SPMCampaignRequest
    private val newsClient: NewsClient = NewsClient()
    /**
     * Holds the teaser chosen by the latest showTeasers call, or null when the list was empty;
     * checkNextTeaser uses it to mark that teaser done.
     */
    private var currentTeaser: Teaser? = null


    fun init(spmContext: SPMContext, activity: SPMActivity) {
        this.spmContext = spmContext
        this.activity = activity
        // The language is read here, so a later language change only reaches campaign requests
        // after init runs again.
        campaignRequest = SPMCampaignRequest("PM", "MOBILE", spmContext.applicativeConstants.language)

        // teaserInit lives in the shared model and initialize sets it, so calling init again does
        // not rebuild the list or refetch campaigns.
        if (!SPMMainModel.getInstance().customerProfilesModel.teaserInit) {
            initialize()
        }
    }

    override fun initialize() {

        // showTeasers later calls resetFirstConnection under the same check.
        if (spmContext.applicativeConstants.isFirstConnection(activity)) {
            spmContext.applicativeConstants.setFirstConnection()
        }

        this.controller = SPMCustomerProfilesController(this@TeasersManagerControllerImpl)
        // Removes teasers left from a previous run before the fixed NEWS and terms teasers are
        // added below.
        SPMMainModel.getInstance().customerProfilesModel.listOfTeaser.clear()
        // The flag is set before the builders run, so init never calls initialize again for this
        // model, even if the campaign fetch fails.
        SPMMainModel.getInstance().customerProfilesModel.teaserInit = true

        //#region terms of use acceptance
        termsAndConditionsTeaserBuilder()
        //#region news
        newsTeaserBuilder()
        //#region medallia
        medalliaInit()
        //#region BMD
        checkBMDTargeting()

    }

    /**
     * Sends the device language to the Medallia SDK, then fetches customer contact data and pushes
     * it to the SDK as custom parameters; nothing here shows a teaser.
     */
    fun medalliaInit() {
        MedalliaDigital.updateCustomLocale(Locale.getDefault().language, object : MDCallback {

            override fun onSuccess(message: String) {
                Timber.v("Medallia init locale ok")
            }

            override fun onError(error: MDExternalError) {
                Timber.v("Medallia init locale error")
            }

        })

        // Set custom parameters
        val spmService = RetrofitClient.buildCustomerProfileApi(
            spmContext,
            CustomerProfileApi::class.java
        )
        val call = spmService.getContactRecovery()
        // On failure, customerInfos is replaced with a fresh SPMCustomerInfosModel, so later
        // readers still get an object.
        RetrofitClient.call(call, { response ->
            SPMMainModel.getInstance().customerProfilesModel.customerInfos = response
            val map = hashMapOf<String, Any?>()
            map["loggedIn"] = true
            map["NPS_ID"] = response.medalliaIdentifier
            map["Age"] = response.age
            map["Nationality"] = response.nationality
            // The safe-call chain yields null if any link is missing, and toString on null gives
            // the text "null", so Segment is then the string "null".
            map["Segment"] =
                SPMMainModelBusLine.getInstance().primaryContractProfileModel?.contentFeatureResponse?.subBusinessLine?.name.toString()
            map["AppEnv"] = "PROD"
            map["AppCode"] =
                SPMModel.getInstance().getAppCode(spmContext.applicativeConstants.flavor)
            MedalliaDigital.setCustomParameters(map)
        }, { _ ->
            SPMMainModel.getInstance().customerProfilesModel.customerInfos   = SPMCustomerInfosModel()
        })
    }

    /**
     * Replaces the list with a new empty one instead of clearing it, so any holder of the old list
     * keeps its contents.
     */
    override fun refresh() {
        SPMMainModel.getInstance().customerProfilesModel.listOfTeaser = ArrayList()
    }

    /**
     * Fetches the CMS "popup" resource and shows the news popup only when its identifier differs
     * from the one stored under news_appears; a matching identifier, a missing identifier or an
     * error advances the queue instead.
     */
    override fun loadNews() {
        val onSuccess = SPMCallBack<String> { model ->
            val idaem = model.getObject()
            // Captures the non-whitespace text between the idaem tags; for a body containing
            // <idaem hidden>N42</idaem>, the group is N42.
            val patternIdaem = Pattern.compile("<idaem hidden>(\\S+)</idaem>")
            val matcher = patternIdaem.matcher(idaem)
            if (matcher.find()) {
                val idaemNews = matcher.group(1)
                // The comparison ignores case: a stored n42 and a fetched N42 count as equal, so
                // the popup is skipped.
                if (!getValueFromPreferences("news_appears").equals(
                        idaemNews,
                        true
                    )
                ) {
                    // The identifier is stored before the popup shows, so the same news is not
                    // shown again on later launches.
                    setAlreadyAppearedFromPreferences("news_appears", idaemNews)
                    showPopupNews()
                } else {
                    checkNextTeaser()
                }
            } else {
                checkNextTeaser()
            }
        }

        // Errors are only logged with the status code and server error; the queue then advances,
        // so a failing CMS does not block other teasers.
        val onError = SPMCallBack<SPMServerResponse<String>> {
            spmContext.applicativeConstants.log(
                "error",
                it.statusCode.toString() + " / " + it.serverError.toString()
            )
            checkNextTeaser()
        }

        val url = CMSManager.resourceUrl(spmContext, "popup")

        newsClient.PopupNews(spmContext, onSuccess, onError, url)
    }

    override fun checkBMDTargeting() {
        // Does nothing if initialize has not yet created the controller.
        this.controller?.fetchCampaignList(spmContext, campaignRequest)
    }

    /**
     * Rebuilds listOfTeaser from campaignList, which also removes the NEWS and terms teasers added
     * by initialize. Each campaign maps to at most one teaser; types that map to null are dropped.
     */
    override fun loadTeasers() {
        SPMMainModel.getInstance().customerProfilesModel.listOfTeaser.clear()
        var teaser: Teaser?

        SPMMainModel.getInstance().customerProfilesModel.campaignList.forEach { campaign ->

            teaser = when (campaign.type) {
                TypeTeaser.TALVIRA -> {

                    // BUSINESS_LINE is the constant retail, so this check is true and every
                    // TALVIRA campaign becomes a teaser.
                    if (BUSINESS_LINE.equals("retail", true))
                        Teaser(campaign.type, false, false, campaign)
                    else {
                        null
                    }

                }
                TypeTeaser.AGGREGATION -> {
                    if (BUSINESS_LINE.equals("retail", true)) {
                        // All four conditions must hold: not the first connection, no existing
                        // aggregation contract, eligibility, and the feature flag enabled. If any
                        // is false, the campaign is dropped.
                        if (!SPMMainModel.getInstance().isFirstConnection(spmContext) &&
                            !SPMMainModelBusLine.getInstance().aggregationModel.userHasAggregationContract &&
                            SPMUtils.isAggregationEligible(SPMMainModelBusLine.getInstance()) &&
                            SPMMainModelBusLine.getInstance().featureFlippingModel.isAggregationEnabledFF
                        )
                            Teaser(campaign.type, false, false, campaign)
                        else {
                            null
                        }
                    } else {
                        null
                    }
                }
                TypeTeaser.INFORMATIONNAL_CAMPAIGN -> Teaser(campaign.type, false, false, campaign)

                // Keeps the template from index 17 onward as the form id; for a 20-character
                // template, the id is its last 3 characters. A null template gives a null id, and
                // showTeasers then shows nothing for it.
                TypeTeaser.MEDALLIA_FORM -> Teaser(
                    campaign.type,
                    false,
                    false,
                    campaign,
                    campaign.template?.substring(17, campaign.template!!.length)
                )

                TypeTeaser.EXPRESS_VIEW_CONFIG -> null
                TypeTeaser.TERMS_AND_CONDITIONS -> null
                TypeTeaser.NEWS -> null
                TypeTeaser.NONE -> null
            }

            if (teaser != null) {
                SPMMainModel.getInstance().customerProfilesModel.listOfTeaser.add(teaser!!)
            }

        }

        // Sorts by typeTeaser's natural order, so the type decides which teaser comes first;
        // sortBy is stable, so teasers of the same type keep their server order.
        if (SPMMainModel.getInstance().customerProfilesModel.listOfTeaser.size > 1) {
            SPMMainModel.getInstance().customerProfilesModel.listOfTeaser.sortBy {
                it.typeTeaser
            }
        }

    }

    override fun showTeasers() {

        if (spmContext.applicativeConstants.isFirstConnection(activity))
            spmContext.applicativeConstants.resetFirstConnection()

        // compareBy puts false before true, so unseen teasers come first and, among them,
        // uncompleted ones; sortedWith is stable, so ties keep list order.
        val itemTeaser = SPMMainModel.getInstance().customerProfilesModel.listOfTeaser.sortedWith(
            compareBy(
                Teaser::seen,
                Teaser::completed
            )
        ).firstOrNull()

        // Because unseen teasers sort first, a seen head means every teaser has been seen, and the
        // round ends.
        if (itemTeaser != null && itemTeaser.seen)
            return

        // Stored before dispatch so that checkNextTeaser can later mark this teaser.
        currentTeaser = itemTeaser

        // A null teaser and types without a branch, such as NONE, match nothing, so nothing is
        // shown.
        when (itemTeaser?.typeTeaser) {

            TypeTeaser.TALVIRA -> showTalvira(itemTeaser)
            TypeTeaser.AGGREGATION -> showAggregation(itemTeaser)
            TypeTeaser.INFORMATIONNAL_CAMPAIGN -> showInformationnalCampaign(itemTeaser)
            TypeTeaser.MEDALLIA_FORM -> itemTeaser.idMedalliaForm?.let { showMedalliaForm(it) }
            TypeTeaser.TERMS_AND_CONDITIONS -> showTermOfUseAcceptance()
            TypeTeaser.NEWS -> loadNews()
        }
    }

    /**
     * Every entry equal to currentTeaser by Teaser's equals is marked seen and completed, then
     * showTeasers picks the next one.
     */
    fun checkNextTeaser() {
        SPMMainModel.getInstance().customerProfilesModel.listOfTeaser.forEach {
            if (it == currentTeaser) {
                it.completed = true
                it.seen = true
            }
        }
        showTeasers()
    }

    override fun showPopupNews() {
        Timber.tag("TEASER").i("Needed popup news")
        val url = CMSManager.resourceUrl(spmContext, "popup")
        AlertDialog.getNewsDialog(
            activity,
            url
        )
            .show()
    }

    /**
     * The dialog's positive action tracks the click and sends the acceptance for the primary
     * contract; the queue moves on only in acceptCGUResponse.
     */
    override fun showTermOfUseAcceptance() {
        Timber.tag("TEASER").i("Needed popup terms of uses")

        val dialog: androidx.appcompat.app.AlertDialog? = AlertDialog.getDialog(
            activity,
            AlertDialog.Type.TERMS_OF_USE_ACCEPTANCE,
            null,
            null,
            { _, _ ->


                val properties: MutableMap<String, String> = mutableMapOf(
                    "button.name" to "validate_gbc"
                )

                val atdc = AdobeTrackingDataClass(
                    "dashboard",
                    sequence = null,
                    step = null,
                    userAction = "validate_gbc",
                    otherData = properties,
                    businessLineToTrack = BusinessLineToTrack.BOTH
                )

                AdobeTracking.trackAction(action = "Click on ok button", contextData = atdc)

                // The !! requires selectPrimaryContractModel to be set when the user confirms.
                val request =
                    AcceptGeneralConditionsRequest(SPMMainModelBusLine.getInstance().selectPrimaryContractModel!!.currentPrimaryContract.primaryContractReference)
                this.controller?.acceptCGU(spmContext, request)
            },
            null,
            null,
            null
        )
        // getDialog may return null, in which case nothing is shown.
        dialog?.show()
    }

    override fun showTalvira(teaser: Teaser) {
        Timber.tag("TEASER").i("Needed talvira teaser")
        // Opens ActivityMainIntroductionImpl with the teaser type in teaserTag; the request code
        // lets the activity tell the result apart.
        val intent = Intent(activity, ActivityMainIntroductionImpl::class.java)
        intent.putExtra("teaserTag", TypeTeaser.TALVIRA.name)//TODO: Use here an identifier
        // corresponding to the teaser required
        ActivityCompat.startActivityForResult(activity, intent, SPMActivity.TALVIRA_ACCEPTED, null)

    }

    override fun showAggregation(teaser: Teaser) {
        Timber.tag("TEASER").i("Needed aggregation teaser")
        val intent = Intent(activity, ActivityMainIntroductionImpl::class.java)
        intent.putExtra("teaserTag", TypeTeaser.AGGREGATION.name)
        ActivityCompat.startActivityForResult(activity, intent, SPMActivity.AGGREGATION_TEASER, null)
    }

    override fun showInformationnalCampaign(teaser: Teaser) {
        Timber.tag("TEASER").i("Needed informationnal campaign teaser")

        val intent = Intent(activity, ActivityMainIntroductionImpl::class.java)
        intent.putExtra("teaserTag", TypeTeaser.INFORMATIONNAL_CAMPAIGN.name)
        // The cast expects the teaser item to be an SPMCampaignList, as it is for teasers built in
        // loadTeasers.
        intent.putExtra("teaserFileName", (teaser.item as SPMCampaignList).template)
        ActivityCompat.startActivityForResult(
            activity,
            intent,
            SPMActivity.INFORMATIONNAL_CAMPAIGN_CODE,
            null
        )

    }

    /**
     * Registers a listener that reports INTERESSED once the form is displayed, then asks the SDK
     * to show the form; success and error both advance the queue.
     */
    override fun showMedalliaForm(idForm: String) {
        MedalliaDigital.setFormListener(object : MDFormListenerV2() {
            override fun onFormDisplayed(
                formId: Long,
                formName: String,
                triggerType: FormTriggerType,
                extra1: String,
                extra2: String
            ) {
                super.onFormDisplayed(formId, formName, triggerType, extra1, extra2)
                // sendResponse finds the MEDALLIA_FORM teaser in the list by type, not by idForm.
                sendResponse(SPMChannelResponse.INTERESSED, "PM", TypeTeaser.MEDALLIA_FORM)
            }
        })

        MedalliaDigital.showForm(idForm, object : MDResultCallback {
            override fun onSuccess() {
                checkNextTeaser()
            }

            override fun onError(error: MDExternalError) {
                Timber.tag("TEASER").e("Medallia form error: %s", error.message)
                checkNextTeaser()
            }
        })

    }


    //#region send response
    override fun sendResponse(
        channelResponse: SPMChannelResponse,
        channel: String,
        tag: TypeTeaser
    ) {
        // Keeps the last teaser whose type equals tag, so with two campaigns of the same type, the
        // later one gets the response. A teaser with no item, such as NEWS, gives null.
        var campaign: SPMCampaignList? = null
        SPMMainModel.getInstance().customerProfilesModel.listOfTeaser.forEach {
            if (it.typeTeaser == tag)
                campaign = it.item as SPMCampaignList?
        }
        // Only campaign-backed types send a response, and the check uses the campaign's own type.
        if (campaign != null &&
            (campaign!!.type == TypeTeaser.MEDALLIA_FORM ||
                    campaign!!.type == TypeTeaser.AGGREGATION ||
                    campaign!!.type == TypeTeaser.TALVIRA ||
                    campaign!!.type == TypeTeaser.INFORMATIONNAL_CAMPAIGN)
        ) {
            // The response carries the campaign's leadId, the channel passed in ("PM" in the form
            // path) and the response code.
            val campaignResponse = SPMCampaign(
                campaign!!.leadId,
                channel,
                channelResponse.code
            )

            this.controller?.sendResponse(spmContext, campaignResponse)
        }

    }
    //#endregion

    override fun newsTeaserBuilder() {

        val termsOfUseTeaser = Teaser(
            TypeTeaser.NEWS,
            false,
            false,
            null
        )

        // BUSINESS_LINE is retail, so the else branch runs and the NEWS teaser is always added.
        if (BUSINESS_LINE.equals("wm", true)) {
            if (SPMMainModel.getInstance().isTermsOfUseAccepted(spmContext))
                SPMMainModel.getInstance().customerProfilesModel.listOfTeaser.add(
                    termsOfUseTeaser
                )
        } else {
            SPMMainModel.getInstance().customerProfilesModel.listOfTeaser.add(
                termsOfUseTeaser
            )
        }


    }

    /**
     * A terms teaser is added only when the terms are not yet accepted and the business line is
     * wm; with retail, this adds nothing.
     */
    override fun termsAndConditionsTeaserBuilder() {

        val accepted = SPMMainModel.getInstance().isTermsOfUseAccepted(spmContext)

        if (accepted) {
            spmContext.lastConnectionInfo
        } else if (BUSINESS_LINE.equals("wm", true)) {
            val termsOfUseTeaser = Teaser(
                TypeTeaser.TERMS_AND_CONDITIONS,
                seen = accepted,
                completed = accepted,
                item = null
            )
            SPMMainModel.getInstance().customerProfilesModel.listOfTeaser.add(termsOfUseTeaser)
        }


    }

    /**
     * Reads a string preference through the activity context; loadNews compares it with the
     * fetched news identifier.
     */
    override fun getValueFromPreferences(key: String): String =
        SPMSharedPreferencesSingleton.getInstance().getStringValue(activity.context, key)

    /**
     * Returns false when the key is absent.
     */
    override fun isAlreadyAppearedFromPreferences(key: String): Boolean =
        SPMSharedPreferencesSingleton.getInstance().getBooleanValue(activity.context, key, false)

    override fun setAlreadyAppearedFromPreferences(
        key: String,
        value: String
    ) {
        // loadNews uses this to store the identifier of the last news shown.
        val editor = SPMSharedPreferencesSingleton.getInstance().editor
        editor.putString(key, value)
        editor.apply()
        editor.commit()
    }

    /**
     * Records terms acceptance in the applicative constants and advances the queue; the terms
     * dialog relies on this to move on.
     */
    override fun acceptCGUResponse() {
        spmContext.applicativeConstants.acceptTermsOfUse()
        checkNextTeaser()

    }
}
