/*
 * Builds one pager page per entry of `dataList` by inflating a shared layout and handing it to a
 * type-specific adapter that SPMTeaserAdapterFactory picks from `tag`. Each page shows the web
 * view only for the informational campaign tag and gets a loader. Its adapter then receives
 * setView, setData, loadData(position) and initLayout in that order. deletePage removes an entry,
 * and because getItemPosition returns POSITION_NONE, the ViewPager destroys and rebuilds every
 * page.
 */
package lu.cyvanex.spm.core.activities.teasers.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.utils.helpers.SPMLoaderHelper
import lu.cyvanex.spm.data.models.introduction.TypeTeaser

class PagerAdapterTeaser(var context: Context ,  private var dataList: ArrayList<Any>, val tag : String) :
        PagerAdapter()
{
    lateinit var inflater: LayoutInflater

    override fun getCount(): Int {
        return this.dataList.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The inflated view itself is the page key returned by instantiateItem.
        return view == `object`
    }


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        inflater = this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.fragment_pager, container, false)
        if(tag.contentEquals(TypeTeaser.INFORMATIONNAL_CAMPAIGN.name))
            view.findViewById<WebView>(R.id.webView).visibility = View.VISIBLE
        else
            view.findViewById<WebView>(R.id.webView).visibility = View.GONE

        SPMLoaderHelper.initLoader(context, view.findViewById<ConstraintLayout>(R.id.main_container))
        // A new factory and adapter are created per page; when no adapter comes back for the tag,
        // the page keeps only the web view toggle and loader.
        val adapter = SPMTeaserAdapterFactory(tag, context).pagerAdapterTeaser
        adapter?.setView(view)
        adapter?.setData(dataList)
        adapter?.loadData(position)
        adapter?.initLayout()
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    fun getItem(position: Int): Any {
        return dataList[position]
    }

    fun deletePage(position: Int){
        // removeAt throws for a position outside the list, including any position on an empty
        // list.
        dataList.removeAt(position)
        notifyDataSetChanged()
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes the ViewPager treat every page as changed, so pages after a deletion
        // are re-instantiated with their new positions.
        return POSITION_NONE
    }

}
