/*
 * Display data for an aggregation teaser: an optional drawable, two strings and an Int colour for
 * the strings.
 */
package lu.cyvanex.spm.data.models.introduction

import android.graphics.drawable.Drawable

data class SPMAggregationTeaserModel(
    var image: Drawable?,
    var firstString: String,
    var secondString: String,
    var stringColor: Int
)
