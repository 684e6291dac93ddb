/*
 * Fills and styles one teaser page from an aggregation model. loadData copies the image, the two
 * strings and one text colour from the model at the given position. initLayout shows both texts,
 * makes the top one bold, centered and sized from R.dimen.text7, sets fixed margins and hides the
 * web view. Both methods read getView() and getData(), so setView and setData must come first, as
 * PagerAdapterTeaser does.
 */
package lu.cyvanex.spm.core.activities.teasers.adapter

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.data.models.introduction.SPMAggregationTeaserModel

class SPMAggregationAdapter (var context: Context) : GenericTeaserAdapter() {

    override fun loadData(position: Int) {
        // The cast throws ClassCastException unless the entry at this position is an
        // SPMAggregationTeaserModel.
        val data = getData()[position] as SPMAggregationTeaserModel
        getView().findViewById<ImageView>(R.id.imageView).setImageDrawable(data.image)
        getView().findViewById<TextView>(R.id.textContainerTop).text = data.firstString
        getView().findViewById<TextView>(R.id.textContainerBottom).text = data.secondString
        // Both texts share the model's single colour.
        getView().findViewById<TextView>(R.id.textContainerTop).setTextColor(data.stringColor)
        getView().findViewById<TextView>(R.id.textContainerBottom).setTextColor(data.stringColor)
    }


    override fun initLayout() {
        getView().findViewById<TextView>(R.id.textContainerTop).visibility = View.VISIBLE
        getView().findViewById<TextView>(R.id.textContainerBottom).visibility = View.VISIBLE
        // getDimension already returns pixels, so COMPLEX_UNIT_PX avoids scaling the size a second
        // time.
        getView().findViewById<TextView>(R.id.textContainerTop).setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.text7))
        getView().findViewById<TextView>(R.id.textContainerTop).setTypeface(null, Typeface.BOLD)
        val params = getView().findViewById<TextView>(R.id.textContainerTop).layoutParams as ConstraintLayout.LayoutParams
        // setMargins takes raw pixels, not dp, so the actual spacing varies with screen density.
        params.setMargins(36,80,36,0)
        // Reassigning layoutParams requests a new layout so the changed margins take effect.
        getView().findViewById<TextView>(R.id.textContainerTop).layoutParams = params
        getView().findViewById<TextView>(R.id.textContainerTop).gravity = Gravity.CENTER
        val imageParams = getView().findViewById<ImageView>(R.id.imageView).layoutParams as ConstraintLayout.LayoutParams
        imageParams.setMargins(200,50,200,50)
        getView().findViewById<ImageView>(R.id.imageView).layoutParams = imageParams


        val bottomTextParams = getView().findViewById<TextView>(R.id.textContainerBottom).layoutParams as ConstraintLayout.LayoutParams
        bottomTextParams.setMargins(50,0,50,200)
        getView().findViewById<TextView>(R.id.textContainerBottom).layoutParams = bottomTextParams

        // This hides the web view again for every aggregation page, whatever PagerAdapterTeaser
        // set.
        getView().findViewById<WebView>(R.id.webView).visibility = View.GONE

    }
}
