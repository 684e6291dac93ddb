package lu.cyvanex.spm.core.activities.teasers.adapter;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.helpers.SPMLoaderHelper;

/**
 * Fills one page of a teaser pager. The pager sets the page view and the teaser's data, then
 * calls loadData for the page's position and initLayout.
 *
 * The data are the page URLs for the image and web teasers; the aggregation teaser puts its page
 * models in the same list and casts them back.
 */
public abstract class GenericTeaserAdapter {

    private View view;
    private ArrayList<String> data = new ArrayList<>();

    /**
     * Shows the content of the page at position.
     */
    public abstract void loadData(int position);

    /**
     * Sets which parts of the page layout show, and how.
     */
    public abstract void initLayout();

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public ArrayList<String> getData() {
        return data;
    }

    @SuppressWarnings("unchecked")
    public void setData(List<?> data) {
        this.data = data != null ? new ArrayList<>((List<String>) data) : new ArrayList<>();
    }

    /**
     * Dims the page under a spinner while its content loads (the loader that PagerAdapterTeaser
     * set up on the page).
     */
    public void showLoaders() {
        SPMLoaderHelper.show();
    }

    public void hideLoaders() {
        SPMLoaderHelper.hide();
    }

    /**
     * Replaces the page content by the error text when it could not be loaded.
     */
    public void showError() {
        hideLoaders();
        if (view != null) {
            TextView error = view.findViewById(R.id.text_error);
            if (error != null) {
                error.setText(R.string.generique_error_loading);
                error.setVisibility(View.VISIBLE);
            }
        }
    }
}
