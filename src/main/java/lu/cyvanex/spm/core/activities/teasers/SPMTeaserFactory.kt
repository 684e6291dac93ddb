/*
 * Picks a teaser implementation from a tag. The two Talvira tags get SPMTalviraTeaser, the
 * campaign tag gets SPMInformationnalCampaignTeaser, and four aggregation tags get
 * SPMAggregationTeaser.
 */
package lu.cyvanex.spm.core.activities.teasers

import lu.cyvanex.spm.data.models.introduction.TypeTeaser

class SPMTeaserFactory(var tag: String) {

    /**
     * The teaser is chosen once, when the factory is built. Assigning tag later does not change
     * it, and a tag that matches no branch leaves it null.
     */
    private val teaser: GenericTeaser? = when {
        tag == "discover_talvira" -> {
            SPMTalviraTeaser(tag)
        }
        tag == TypeTeaser.TALVIRA.name -> {
            SPMTalviraTeaser(tag)
        }
        tag == TypeTeaser.INFORMATIONNAL_CAMPAIGN.name -> {
            SPMInformationnalCampaignTeaser(tag)
        }
        tag == TypeTeaser.AGGREGATION.name -> {
            SPMAggregationTeaser(tag)
        }
        tag == "discover_aggregation" -> {
            SPMAggregationTeaser(tag)
        }
        tag == "discover_agg_settings" -> {
            SPMAggregationTeaser(tag)
        }
        tag == "discover_agg_synthesis" -> {
            SPMAggregationTeaser(tag)
        }
        else -> null
    }

    fun getTeaser(): GenericTeaser? = teaser
}
