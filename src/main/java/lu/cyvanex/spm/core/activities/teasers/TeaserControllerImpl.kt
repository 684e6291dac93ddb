/*
 * Routes a teaser button press to an action chosen by the teaser type string and the user's
 * answer, with every screen operation going through the nullable `teaser`. For the TALVIRA and
 * campaign types, "later" and "not interested" close the hosting activity with RESULT_OK and ask
 * TeasersManagerControllerImpl to check the next teaser. For those types, "interested" drops the
 * first pager page and swaps the green and later buttons for the tab strip. Aggregation and
 * "discover_*" types instead start AggregationActivity, ConfigurationActivity or
 * SynthesisActivity, or simply close. If `teaser` is null every UI call is skipped, but
 * checkNextTeaser still runs.
 */
package lu.cyvanex.spm.core.activities.teasers

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.modules.aggregation.AggregationActivity
import lu.cyvanex.spm.core.activities.modules.aggregation.ConfigurationActivity
import lu.cyvanex.spm.core.activities.modules.synthesis.SynthesisActivity
import lu.cyvanex.spm.data.activities.teasers.TeaserController
import lu.cyvanex.spm.data.models.introduction.SPMChannelResponse
import lu.cyvanex.spm.data.models.introduction.TypeTeaser

class TeaserControllerImpl(var teaser: GenericTeaser?) : TeaserController {

    /**
     * `typeTeaser` is matched against enum names and a few literal strings; any other string
     * matches no branch and does nothing.
     */
    override fun clickButton(spmChannel: SPMChannelResponse, typeTeaser : String) {
        when (typeTeaser) {
            TypeTeaser.TALVIRA.name, TypeTeaser.INFORMATIONNAL_CAMPAIGN.name -> {
                when (spmChannel) {
                    SPMChannelResponse.LATER, SPMChannelResponse.NOTINTERESSED -> {
                        // The teaser's own intent is handed back as the result data, so the caller
                        // receives what it launched with.
                        val intent = teaser?.getIntent()
                        teaser?.getActivity()?.setResult(Activity.RESULT_OK, intent)
                        teaser?.getActivity()?.finish()
                        // finish() only schedules destruction, so the next teaser is checked while
                        // this activity is still closing.
                        TeasersManagerControllerImpl.checkNextTeaser()
                    }
                    SPMChannelResponse.INTERESSED -> {
                        // Removing page 0 triggers notifyDataSetChanged, and the remaining pages
                        // shift left; three pages become two.
                        teaser?.getAdapter()?.deletePage(0)
                        teaser?.getActivity()?.findViewById<ViewPager>(R.id.viewPager_teaser)?.invalidate()
                        teaser?.getActivity()?.findViewById<Button>(R.id.green_button)?.setVisibility(View.GONE)
                        teaser?.getActivity()?.findViewById<TabLayout>(R.id.tab_layout_teaser)?.setVisibility(View.VISIBLE)
                        teaser?.getActivity()?.findViewById<Button>(R.id.button_later)?.setVisibility(View.GONE)
                        // endFakeDrag requires a fake drag to be in progress, hence the takeIf
                        // guard.
                        teaser?.getActivity()?.findViewById<ViewPager>(R.id.viewPager_teaser)?.takeIf { it.isFakeDragging }?.endFakeDrag()
                    }
                    else -> {}
                }
            }
            TypeTeaser.AGGREGATION.name -> {
                when (spmChannel) {
                    SPMChannelResponse.INTERESSED -> {
                        val intent = Intent(teaser?.getActivity(), AggregationActivity::class.java)
                        // Unlike the discover branches, the teaser activity is not finished here,
                        // so it stays behind AggregationActivity unless CLEAR_TOP removes it.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        intent.putExtra(AggregationActivity.Companion.IntentTag.IS_COME_FROM_TEASER.label, true)
                        teaser?.getActivity()?.startActivity(intent, null)
                    }
                    SPMChannelResponse.LATER -> {
                        // "Later" returns RESULT_OK with an empty intent, while "not interested"
                        // below finishes without setResult, so the caller gets the default
                        // RESULT_CANCELED.
                        val intent = Intent()
                        teaser?.getActivity()?.setResult(Activity.RESULT_OK, intent)
                        teaser?.getActivity()?.finish()
                        TeasersManagerControllerImpl.checkNextTeaser()
                    }
                    SPMChannelResponse.NOTINTERESSED -> {
                        teaser?.getActivity()?.finish()
                        TeasersManagerControllerImpl.checkNextTeaser()
                    }
                    else -> {}
                }
            }
            // NONE, terms and conditions, express view config and news are recognised but take no
            // action.
            TypeTeaser.NONE.name -> {
                /* Do Nothing*/
            }
            TypeTeaser.TERMS_AND_CONDITIONS.name -> {
            }
            TypeTeaser.EXPRESS_VIEW_CONFIG.name -> {
            }
            TypeTeaser.NEWS.name -> {
            }
            "discover_talvira" -> {
                // This type closes the teaser whatever the answer was.
                teaser?.getActivity()?.finish()
            }
            "discover_aggregation", "discover_agg_synthesis", "discover_agg_settings" -> {
                when (spmChannel) {
                    SPMChannelResponse.LATER -> {
                        // The target defaults to AggregationActivity and is replaced for settings
                        // and synthesis; for example, "discover_agg_synthesis" with LATER opens
                        // SynthesisActivity with no extra.
                        var intent = Intent(teaser?.getActivity(), AggregationActivity::class.java)

                        when (typeTeaser) {
                            "discover_agg_settings" -> {
                                intent = Intent(teaser?.getActivity(), ConfigurationActivity::class.java)
                                // The key comes from AggregationActivity's tags even though the
                                // target here is ConfigurationActivity.
                                intent.putExtra(AggregationActivity.Companion.IntentTag.IS_COME_FROM_SETTINGS.label,
                                        true)
                            }
                            "discover_agg_synthesis" -> {
                                intent = Intent(teaser?.getActivity(), SynthesisActivity::class.java)
                            }
                        }
                        // FORWARD_RESULT hands this activity's result target to the new activity,
                        // so it can answer whoever started the teaser once this one finishes.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_FORWARD_RESULT
                        teaser?.getActivity()?.startActivity(intent, null)
                        teaser?.getActivity()?.finish()
                    }
                    SPMChannelResponse.INTERESSED -> {
                        // "Interested" always opens AggregationActivity; the extra set below picks
                        // the flow, and "discover_aggregation" falls to IS_DISCOVER.
                        val intent = Intent(teaser?.getActivity(), AggregationActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_FORWARD_RESULT
                        when (typeTeaser) {
                            "discover_agg_settings" -> {
                                intent.putExtra(AggregationActivity.Companion.IntentTag.IS_COME_FROM_SETTINGS.label,
                                        true)
                            }
                            "discover_agg_synthesis" -> {
                                intent.putExtra(AggregationActivity.Companion.IntentTag.IS_COME_FROM_SYNTHESIS.label,
                                        true)
                            }
                            else -> intent.putExtra(AggregationActivity.Companion.IntentTag.IS_DISCOVER.label,
                                    true)
                        }
                        teaser?.getActivity()?.startActivity(intent, null)
                        teaser?.getActivity()?.finish()
                    }
                    SPMChannelResponse.NOTINTERESSED -> {
                        // Unlike the other "not interested" branches, no result is set and
                        // checkNextTeaser is not called.
                        teaser?.getActivity()?.finish()
                    }
                    else -> {}
                }
            }
        }
    }
}
