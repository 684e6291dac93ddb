/*
 * Hosts one Talvira widget inside the ui_container layout, built at view creation from the
 * insightId argument. Its delegate's NetworkMgr answers the SDK's requests for this instance.
 * Tapping another insight navigates to a new story destination with backPressed set true. onResume
 * disables the host activity's root drop-down, and pause or stop hides the loader.
 */
package lu.cyvanex.spm.core.activities.modules.talvira;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.talvira.module.Talvira;

import java.util.HashMap;
import java.util.Locale;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;
import lu.cyvanex.spm.core.utils.helpers.SPMLoaderHelper;

/**
 * Shows one insight story, or the teaser when insightId is "showInbox". Each view creation builds
 * a new Talvira instance.
 */
public class StoryFragment extends SPMFragment implements TalviraFragmentInterface {
	public static final String TAG = "StoryFragment";
	private String insightId;
	private Talvira _talvira;
	/**
	 * Read from the backPressed argument; goToTalviraStory passes true to the next story.
	 */
	Boolean backPressed = false;

	/**
	 * Returns the host activity, so the delegate's getContext returns the activity, and null while
	 * the fragment is detached.
	 */
	@Override
	public Context getContext() {
		return getActivity();
	}

	public void setInsightId(String insightId) {
		this.insightId = insightId;
	}


	@Override
	public Talvira getTalvira() {
		return _talvira;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		// insightId must come from the "insightId" argument, or populateTalviraPreview fails
		// on the null.
		if(getArguments() != null) {

			setInsightId(getArguments().getString("insightId"));
			backPressed = getArguments().getBoolean("backPressed", false);
		}
		TalviraDelegateImpl talviraDelegate = new TalviraDelegateImpl(this);
		// Must be assigned before populateTalviraPreview, which starts the widget on it.
		_talvira = new Talvira(talviraDelegate);

		View v = inflater.inflate(R.layout.ui_container, container, false);

		View ev = populateTalviraPreview();
		// Lets the widget take part in nested scrolling and receive touches and focus inside the
		// container.
		ev.setNestedScrollingEnabled(true);
		ev.setClickable(true);
		ev.setFocusable(true);

		// Full width, with the height wrapped to the widget's content.
		LinearLayout.LayoutParams relativeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		RelativeLayout viewGroup = v.findViewById(R.id.ui_container_talvira);

		viewGroup.addView(ev, relativeParams);

		return v;

	}

	private View populateTalviraPreview() {


		HashMap<String, String> paramsWidget = new HashMap<>();

		paramsWidget.put("type", "story-widget");
		// Example: insightId showInbox, in any case, requests a teaser widget and any other id
		// requests a story widget; type stays story-widget either way.
		if(insightId.equalsIgnoreCase("showInbox")){
			paramsWidget.put("widgetType", "teaser-widget");

		}else {
			paramsWidget.put("widgetType", "story-widget");
		}
		paramsWidget.put("insightId", insightId);
		paramsWidget.put("protocolVersion", "2.5");
		paramsWidget.put("userId", "B_1010");
		paramsWidget.put("lang", Locale.getDefault().getLanguage().toLowerCase());

		return _talvira.startWidgetWithView(getActivity(), paramsWidget);
	}

	/**
	 * Navigates on every call that carries an insightId; a missing id shows the generic technical
	 * error dialog instead.
	 */
	@Override public void goToTalviraStory(@NonNull HashMap<String, String> params) {

		if(params.get("insightId") == null) {
			AlertDialog.INSTANCE
					.getDialog(getActivity(), AlertDialog.Type.GENERIC_TECHNICAL_ERROR, null, null, null,
							null, null, null).show();
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putString("insightId", params.get("insightId"));
		bundle.putBoolean("backPressed", true);

		((TalviraActivity) getActivity()).getNavController().navigate(R.id.action_storyFragment_to_storyFragment2, bundle);
	}


	@Override public void onPause() {
		super.onPause();
		SPMLoaderHelper.hide();

	}


	@Override public void onStart() {
		super.onStart();
	}

	/**
	 * The host must be a TalviraActivity, or the cast fails.
	 */
	@Override public void onResume() {
		super.onResume();
		((TalviraActivity)getActivity()).disableRacineDropDown();
	}

	@Override
	public void onStop() {


		super.onStop();
		SPMLoaderHelper.hide();

	}

}
