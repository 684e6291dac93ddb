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
        mViewContainer.addView(getTalviraView(), layoutParams);


        LOGGER.debug("onCreateView finished");

        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        this.getTalviraView().destroy();
        mViewContainer.removeView(this.getTalviraView());
    }

    @Override
    public void onResume() {
        super.onResume();
        this.getTalviraView().refresh();
    }


    public TalviraView getTalviraView() {
        return talviraView;
    }

    public void setTalviraView(TalviraView talviraView) {
        this.talviraView = talviraView;
    }
}
