/*
 * Mutable holder for campaign and banner lists, teasers, an eligibility list, customer details and
 * an optional timeboxed target. Every field has a default, so an empty instance can be built first
 * and filled in field by field.
 */
package lu.cyvanex.spm.data.models.customerprofiles

import lu.cyvanex.spm.data.domain.customerprofiles.TimeboxedCommercialTarget
import lu.cyvanex.spm.data.models.introduction.Teaser
import lu.cyvanex.spm.data.services.customerprofiles.SPMCampaignList
import lu.cyvanex.spm.data.services.customerprofiles.SPMEligibilityList

/**
 * Defaults are empty lists, a false teaserInit and a null timeboxedCommercialTarget, so only that
 * last field needs a null check.
 */
data class SPMCustomerProfilesModel(
    var commercialBannerList: List<SPMCampaignList> = listOf(),
    var campaignList: List<SPMCampaignList> = listOf(),
    var teaserInit: Boolean = false,
    var listOfTeaser: ArrayList<Teaser> = arrayListOf(),
    var eligibilitList: SPMEligibilityList = SPMEligibilityList(arrayListOf()),
    var customerInfos: SPMCustomerInfosModel = SPMCustomerInfosModel(),
    var timeboxedCommercialTarget: TimeboxedCommercialTarget? = null
)
