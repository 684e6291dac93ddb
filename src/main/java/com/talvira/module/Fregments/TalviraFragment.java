/*
 * Hosts a TalviraView supplied from outside, in a full-size container, and ties its lifecycle to
 * the fragment's. The view is attached when the fragment's view is created, detached when that
 * view is destroyed, reloaded on each resume and destroyed with the fragment. setTalviraView must
 * be called before the fragment creates its view.
 */
package com.talvira.module.Fregments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.talvira.module.R;
import com.talvira.module.Utils.PLoggerFactory;
import com.talvira.module.Views.TalviraView;

public class TalviraFragment extends Fragment {


    private PLoggerFactory.Logger LOGGER = PLoggerFactory.getLogger(TalviraFragment.class);
    private View fragmentView;
    private TalviraView talviraView;
    private LinearLayout mViewContainer;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        fragmentView = inflater.inflate(R.layout.fragment_talvira, container, false);
        mViewContainer = fragmentView.findViewById(R.id.talvira_view_container);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A fragment that the system re-creates has no view handed in: it shows an empty container.
        if (getTalviraView() != null) {
            mViewContainer.addView(getTalviraView(), layoutParams);
        }


        LOGGER.debug("onCreateView finished");

        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The view is kept for the fragment's return from the back stack; it is destroyed with the fragment.
        mViewContainer.removeView(this.getTalviraView());
    }

    @Override
    public void onDestroy() {
        // Runs after onDestroyView has detached the view, so only the view's web content is
        // released here.
        super.onDestroy();
        if (this.getTalviraView() != null) {
            this.getTalviraView().destroy();
        }
    }

    @Override
    public void onResume() {
        // Reloads the web page on every resume, so page state does not survive the fragment being
        // paused.
        super.onResume();
        if (this.getTalviraView() != null) {
            this.getTalviraView().refresh();
        }
    }


    public TalviraView getTalviraView() {
        return talviraView;
    }

    /**
     * Must be called before onCreateView to have any effect on the fragment view that is shown.
     */
    public void setTalviraView(TalviraView talviraView) {
        this.talviraView = talviraView;
    }
}
