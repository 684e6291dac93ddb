/*
 * Picks the teaser adapter from a tag: discover tags and TypeTeaser names map to the image,
 * aggregation or campaign adapter, and any other tag leaves pagerAdapterTeaser null.
 */
package lu.cyvanex.spm.core.activities.teasers.adapter

import android.content.Context
import lu.cyvanex.spm.data.models.introduction.TypeTeaser

class SPMTeaserAdapterFactory(var tag: String, var context: Context) {

    /**
     * Evaluated once at construction; assigning tag later does not change the adapter.
     */
    val pagerAdapterTeaser: GenericTeaserAdapter? = when {
        tag == "discover_talvira" -> {
            SPMTalviraAdapter()
        }
        tag == TypeTeaser.TALVIRA.name -> {
            SPMTalviraAdapter()
        }
        tag == TypeTeaser.AGGREGATION.name -> {
            SPMAggregationAdapter(context)
        }
        tag == "discover_aggregation" || tag == "discover_agg_settings" || tag == "discover_agg_synthesis" -> {
            SPMAggregationAdapter(context)
        }
        tag == TypeTeaser.INFORMATIONNAL_CAMPAIGN.name -> {
            SPMInformationnalCampaignAdapter(context)
        }
        else -> null
    }

}
