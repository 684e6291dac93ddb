/*
 * Shows a teaser as a single image. loadData fetches the image for the given position with Picasso
 * into the imageView, and initLayout leaves only that view visible. Loaders appear for every
 * position but the first and are hidden on success. A failed load switches to the error state
 * instead.
 */
package lu.cyvanex.spm.core.activities.teasers.adapter

import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import lu.cyvanex.spm.core.R

class SPMTalviraAdapter : GenericTeaserAdapter() {

    override fun loadData(position: Int) {
        val url = data[position]
        // Skipped when the layout has no imageView or the view has no context.
        if (view.findViewById<ImageView>(R.id.imageView) != null && view.findViewById<ImageView>(R.id.imageView).context != null) {
            if (position != 0) showLoaders()
            Picasso.get()
                    .load(url)
                    .into(this@SPMTalviraAdapter.view.findViewById<ImageView>(R.id.imageView), object : Callback {
                        override fun onSuccess() {
                            hideLoaders()
                        }

                        override fun onError(e: Exception) {
                            showError()
                        }
                    })
        }
    }

    override fun initLayout() {
        view.findViewById<TextView>(R.id.textContainerTop).visibility = View.GONE
        view.findViewById<TextView>(R.id.textContainerBottom).visibility = View.GONE
        view.findViewById<ImageView>(R.id.imageView).visibility = View.VISIBLE
        view.findViewById<WebView>(R.id.webView).visibility = View.GONE
    }

}
