/*
 * Contract for a controller that loads and shows teasers, news popups, campaigns and terms-of-use
 * acceptance, keeps state in string preferences, and sends channel responses back.
 */
package lu.cyvanex.spm.data.activities.teasers

import lu.cyvanex.spm.data.models.introduction.SPMChannelResponse
import lu.cyvanex.spm.data.models.introduction.Teaser
import lu.cyvanex.spm.data.models.introduction.TypeTeaser

interface TeasersManagerController {

	fun showMedalliaForm(idForm: String)
	fun initialize()
	fun showTeasers()
	fun getValueFromPreferences(key: String): String
	/**
	 * Records, per string key, whether a teaser has appeared; isAlreadyAppearedFromPreferences
	 * reads it back.
	 */
	fun setAlreadyAppearedFromPreferences(key:String, value:String)
	fun isAlreadyAppearedFromPreferences(key:String):Boolean
	fun checkBMDTargeting()
	fun loadTeasers()
	fun showPopupNews()
	fun showInformationnalCampaign(teaser: Teaser)
	fun newsTeaserBuilder()
	fun loadNews()
	fun acceptCGUResponse()
	fun termsAndConditionsTeaserBuilder()
	fun showTermOfUseAcceptance()
	fun showTalvira(teaser: Teaser)
	fun showAggregation(teaser: Teaser)
	fun refresh()
	fun sendResponse(channelResponse: SPMChannelResponse, channel: String, tag: TypeTeaser)
}
