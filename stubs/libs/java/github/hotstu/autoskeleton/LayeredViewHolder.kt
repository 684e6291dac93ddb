// Stand-in for the AutoSkeleton API this app calls (not the library): a view to draw a skeleton
// placeholder for, with its depth below the skeleton's view group (1: a direct child).
package github.hotstu.autoskeleton

import android.view.View

class LayeredViewHolder(val view: View?, val layer: Int)
