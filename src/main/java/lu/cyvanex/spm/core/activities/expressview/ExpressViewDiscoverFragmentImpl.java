/*
 * Shows the express view presentation as a swipeable slider with a row of dots. The slider starts
 * with the built-in pictures and switches to CMS pictures once the express view model holds a
 * non-empty list of URLs. onCreateView builds the slider and asks the host, through
 * OnExpressViewDiscoverFragmentInteractionListener, for a title-only toolbar. onResume shows the
 * loader, asks the model for the URLs and applies the output the model already holds. If a CMS
 * picture fails to load, the slider goes back to the built-in pictures; binding and viewPager are
 * cleared with the view, so late callbacks find null and do nothing.
 */
package lu.cyvanex.spm.core.activities.expressview;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.activities.DrawerActivity;
import lu.cyvanex.spm.core.databinding.ExpressviewDiscoverBinding;
import lu.cyvanex.spm.core.utils.DpConverter;
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog;
import lu.cyvanex.spm.core.utils.UI.sliders.ImageViewSliderPageAdapter;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;
import lu.cyvanex.spm.data.activities.expressview.ExpressViewDiscoverFragment;
import lu.cyvanex.spm.data.domain.expressview.SPMDiscoverImagesOutput;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.models.expressview.SPMExpressViewModel;

/**
 * Presentation of the express view: a slider of pictures with dots. The pictures come from the
 * CMS; the ones built into the app are shown until they load, and instead of them when they fail.
 */
public class ExpressViewDiscoverFragmentImpl extends SPMFragment implements ExpressViewDiscoverFragment {

    private ExpressviewDiscoverBinding binding;
    private ViewPager viewPager;
    private OnExpressViewDiscoverFragmentInteractionListener mListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The host must implement the listener; if it does not, attaching fails with a
            // ClassCastException that names the context.
            mListener = (OnExpressViewDiscoverFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnExpressViewDiscoverFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        // Cleared so that no toolbar call reaches a host the fragment has left.
        mListener = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ExpressviewDiscoverBinding.inflate(inflater, container, false);
        bindView();
        // onAttach runs before onCreateView, so the listener is normally set here; the title is
        // shown in upper case.
        if (mListener != null) {
            mListener.setActionBarStatus(ExpressViewActivityImpl.SPMActionBarStatus.TextOnly,
                    getResources().getString(R.string.express_view_global_title).toUpperCase());
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        showLoaders();
        SPMExpressViewModel expressViewModel = SPMMainModelBusLine.Companion.getInstance().getExpressViewModel();
        expressViewModel.discoverImagesUrls(getSPMContext());
        // The output the model holds at this point is applied at once. A null output or an empty
        // list keeps the current pictures, and in every case the loader shown above is hidden
        // again.
        notifyImagesUrlsHasChanged(expressViewModel.getDiscoverImagesOutput());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With viewPager null, notifyImagesUrlsHasChanged and useBuiltInImages skip their work
        // until a new view exists.
        binding = null;
        viewPager = null;
    }

    @Override
    public void bindView() {
        RelativeLayout discoverContainer = binding.xpvDiscoverContainer;
        // Emptied first, so binding again does not stack a second slider and a second dot row in
        // the container.
        discoverContainer.removeAllViews();

        viewPager = new ViewPager(requireContext());
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(new ImageViewSliderPageAdapter(requireContext()));
        discoverContainer.addView(viewPager, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        // One dot per picture, at the bottom of the slider.
        TabLayout dots = (TabLayout) getLayoutInflater().inflate(R.layout.tab_layout_carousel, discoverContainer, false);
        // With autoRefresh true, the dots follow later adapter changes: swapping in the CMS or
        // built-in adapter redraws one dot per page.
        dots.setupWithViewPager(viewPager, true);
        dots.setTabGravity(TabLayout.GRAVITY_CENTER);
        RelativeLayout.LayoutParams dotsParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, (int) DpConverter.dpToPx(getContext(), 20));
        dotsParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        discoverContainer.addView(dots, dotsParams);
    }

    @Override
    public void notifyImagesUrlsHasChanged(final SPMDiscoverImagesOutput spmDiscoverImagesOutput) {
        if (viewPager != null && spmDiscoverImagesOutput != null
                && spmDiscoverImagesOutput.getImages() != null
                && !spmDiscoverImagesOutput.getImages().isEmpty()) {
            // Setting a new adapter replaces every page and takes the slider back to its first
            // page.
            viewPager.setAdapter(new DiscoverImagesAdapter(spmDiscoverImagesOutput.getImages()));
        }
        // Reached whether or not the pictures changed, so the loader never stays up after an
        // answer.
        hideLoaders();
    }

    @Override
    public void showError() {
        hideLoaders();
        if (getActivity() != null) {
            androidx.appcompat.app.AlertDialog dialog = AlertDialog.INSTANCE.getDialog(getActivity(),
                    AlertDialog.Type.GENERIC_TECHNICAL_ERROR, null, null, null, null, null, null);
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    @Override
    public void showLoaders() {
        if (getActivity() instanceof DrawerActivity) {
            ((DrawerActivity) getActivity()).showLoader();
        }
    }

    @Override
    public void hideLoaders() {
        if (getActivity() instanceof DrawerActivity) {
            ((DrawerActivity) getActivity()).hideLoader();
        }
    }

    /**
     * Back to the pictures built into the app, once, when a CMS picture cannot be loaded.
     */
    private void useBuiltInImages() {
        // The instanceof check limits the swap to one. Further failures from the other CMS pages
        // then find the built-in adapter already set, and a callback that arrives after the view
        // is gone finds viewPager null.
        if (viewPager != null && !(viewPager.getAdapter() instanceof ImageViewSliderPageAdapter) && getContext() != null) {
            viewPager.setAdapter(new ImageViewSliderPageAdapter(getContext()));
        }
    }

    /**
     * One page per CMS picture, in the imageview_slider layout of the built-in pictures.
     */
    private class DiscoverImagesAdapter extends PagerAdapter {

        private final List<String> imagesUrls;

        DiscoverImagesAdapter(List<String> imagesUrls) {
            this.imagesUrls = imagesUrls;
        }

        @Override
        public int getCount() {
            // The list is never null or empty here, because notifyImagesUrlsHasChanged only builds
            // this adapter from a non-empty list.
            return imagesUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key, so identity is enough to
            // match a view to its page.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.imageview_slider, container, false);
            ImageView imageView = itemView.findViewById(R.id.imageView_demo);
            // Picasso loads the picture asynchronously. Success leaves it in place, and an error
            // on any page sends the whole slider back to the built-in pictures.
            Picasso.get().load(imagesUrls.get(position)).into(imageView, new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(Exception e) {
                    useBuiltInImages();
                }
            });
            // The page was inflated without attaching, so it is added here and removed again in
            // destroyItem.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Implemented by the host of the presentation screen, which sets the toolbar for it.
     */
    public interface OnExpressViewDiscoverFragmentInteractionListener {
        void setActionBarStatus(ExpressViewActivityImpl.SPMActionBarStatus status, String title);
    }
}
