/*
 * Supplies a pager with one WebViewSlider fragment per URL, through the host fragment's child
 * fragment manager. refreshUrls rebuilds the fragment list only when the URL list differs. getItem
 * hands the fragment at a position the URL at the same index.
 */
package lu.cyvanex.spm.core.utils.UI.sliders;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class WebViewSliderPageAdapter extends FragmentStatePagerAdapter {

    private List<String> imageUrls = new ArrayList<>();
    private ArrayList<WebViewSlider> webviewSliderContainer = new ArrayList<>();

    public WebViewSliderPageAdapter(Fragment context, List<String> imageUrls) {
        super(context.getChildFragmentManager());
        refreshUrls(imageUrls);
    }

    @Override
    public Fragment getItem(int position) {
        WebViewSlider fragment=null;
        // The equal-size check keeps fragments and URLs paired index by index; when it fails, or
        // the position is out of range, null is returned.
        if (position>=0 && position<webviewSliderContainer.size() && imageUrls.size()==webviewSliderContainer.size()){
            fragment = webviewSliderContainer.get(position);
            fragment.setUrl(imageUrls.get(position));
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return webviewSliderContainer.size();
    }

    /**
     * Reporting POSITION_NONE for every page makes notifyDataSetChanged drop and re-request all
     * pages, so a new URL list replaces every fragment instead of reusing old positions.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


    public void refreshUrls(List<String> imageUrls) {
        // This uses List.equals, so a list with the same URLs in the same order changes nothing,
        // even if it is a different instance.
        if(!imageUrls.equals(this.imageUrls)) {
            this.imageUrls = imageUrls;
            webviewSliderContainer.clear();
            for (int i = 0; i<this.imageUrls.size(); i++){
                webviewSliderContainer.add(new WebViewSlider());
            }
            notifyDataSetChanged();
        }
    }
}
