package lu.cyvanex.spm.core.activities.expressview.widgets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;

/**
 * Slide shown in place of account cards. It displays one line of text passed in through
 * newInstance.
 */
public class ExpressviewEmptySliderWidgetFragment extends SPMFragment {

    private View view;
    private TextView informationTextView;

    // the fragment initialization parameters
    private static final String ARG_TEXT_TO_SHOW = "ARG_TEXT_TO_SHOW";
    private String textToShow;

    public ExpressviewEmptySliderWidgetFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param text to retrieve, shown in the fragment
     * @return A new instance of fragment ExpressviewEmptySliderWidgetFragment.
     */
    public static ExpressviewEmptySliderWidgetFragment newInstance(String text) {
        ExpressviewEmptySliderWidgetFragment fragment = new ExpressviewEmptySliderWidgetFragment();
        Bundle args = new Bundle();
        // The text goes through the arguments bundle rather than a field, so it is still there
        // when the framework recreates the fragment.
        args.putString(ARG_TEXT_TO_SHOW, text);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the fragment was built without arguments, textToShow stays null and the text view
        // shows nothing.
        if (getArguments() != null) {
            textToShow = getArguments().getString(ARG_TEXT_TO_SHOW);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.expressview_no_account_empty_slider_widget_fragment, container, false);
        informationTextView = view.findViewById(R.id.textViewInformationToShow);
        informationTextView.setText(this.textToShow);
        return view;
    }
}
