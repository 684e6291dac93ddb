/*
 * Single callback for a teaser button click, passing the channel response and teaser type string.
 */
package lu.cyvanex.spm.data.activities.teasers

import lu.cyvanex.spm.data.models.introduction.SPMChannelResponse

interface TeaserController {

	fun clickButton(spmChannel: SPMChannelResponse,typeTeaser:String)
}
