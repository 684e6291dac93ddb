/*
 * Feeds a ViewPager four fixed drawable pages, each shown in an inflated image layout. The pager
 * calls instantiateItem to build and attach a page view and destroyItem to detach it. Because the
 * page view itself is returned as the key, isViewFromObject matches pages by identity.
 */
package lu.cyvanex.spm.core.utils.UI.sliders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import lu.cyvanex.spm.core.R;

public class ImageViewSliderPageAdapter  extends PagerAdapter {

    Context mContext;
    LayoutInflater mLayoutInflater;
    /**
     * Page order and page count both come from this array, so adding an entry adds a page.
     */
    int[] mResources = {
            R.drawable.discover1,
            R.drawable.discover2,
            R.drawable.discover3,
            R.drawable.discover4,
    };

    public ImageViewSliderPageAdapter(Context context) {
        this.mContext = context;
        this.mLayoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() { return mResources.length; }

    @Override
    public boolean isViewFromObject(View view, Object object) { return view == object; }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The container is passed only for layout parameters and is not attached here, so the
        // explicit addView below attaches the page exactly once.
        View itemView = this.mLayoutInflater.inflate(R.layout.imageview_slider, container, false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView_demo);
        imageView.setImageDrawable(ContextCompat.getDrawable(mContext, mResources[position]));
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((RelativeLayout)object);
    }



}
