/*
 * Serves either fragment as the Talvira SDK delegate: SDK server requests go to a private
 * NetworkMgr, and each reply, success or error, returns to the fragment's current Talvira instance
 * under the same request id. Story navigation is passed back to the fragment. navigateToPage logs
 * and records a swipe tracking action, session errors are only logged, and the other callbacks do
 * nothing.
 */
package lu.cyvanex.spm.core.activities.modules.talvira;

import android.content.Context;

import com.talvira.module.BridgeServices.TalviraDelegate;

import java.util.HashMap;

import lu.cyvanex.spm.core.utils.tracking.AdobeTracking;
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass;
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Bridges the Talvira SDK to a fragment. Each delegate owns its own NetworkMgr and sends
 * server replies back into the fragment's Talvira instance.
 */
public class TalviraDelegateImpl implements TalviraDelegate {

	@Override
	public Context getContext() {
		// Delegates to the fragment; StoryFragment returns its activity here.
		return activity.getContext();
	}

	private TalviraFragmentInterface activity;
	private NetworkMgr requestHandler;

	public TalviraDelegateImpl(TalviraFragmentInterface context) {

		activity = context;

		// getTalvira is looked up on each reply rather than cached, so a reply reaches whichever
		// instance the fragment holds at that moment.
		requestHandler = new NetworkMgr(activity) {
			@Override public void onSuccess(JSONObject response, String requestId) {
				// getTalvira can still be null, because InboxFragment builds this delegate
				// before assigning its instance.
				if(context != null && context.getTalvira() != null)
					context.getTalvira().handlePServerResponse(response, requestId);
			}

			@Override public void onError(String error, String requestId) {
				// Errors go through the same handlePServerResponse call as the error string, so
				// the SDK receives both outcomes the same way.
				if(context != null && context.getTalvira() != null)
					context.getTalvira().handlePServerResponse(error, requestId);
			}
		};
	}

	/**
	 * body is forwarded as the request body and requestId as the request id.
	 */
	@Override public void sendRequestToPServer(String requestId, final String body) {
		// The argument order flips because NetworkMgr takes the body first. Example: a body with
		// type getInsightRating becomes a getRating call whose reply comes back with this
		// requestId.
		requestHandler.sendPostRequestToServer(body, requestId);
	}

	@Override public void onInitTalviraResponse(boolean success) {

	}

	@Override public void onNumberOfInsightsReceived(String strNumOfInsights) {

	}

	@Override public void sessionError(String error, String source) {
		// String.valueOf turns a null error into the text null before it is logged.
		reportError(String.valueOf(error));

	}

	@Override public void sessionEnded(String result, String source) {

	}

	@Override public void navigateToPage(JSONObject jsonObject) {

		Timber.d("navigateToPage :%s", jsonObject);
		tagGeniusPageSelected();

	}

	@Override public void goToTalviraStory(HashMap<String, String> params) {
		activity.goToTalviraStory(params);
	}

	private void reportError(String error) {
		Timber.w("TalviraWebViewIntar, reportError %s", error);
	}

	/**
	 * Records the swipe as a retail business-line action on the dashboard page, with button.name
	 * as the only extra field.
	 */
	private void tagGeniusPageSelected() {
		HashMap<String, String> dataMap = new HashMap<>();
		dataMap.put("button.name", "swipe_genius_insights_widget");

		AdobeTrackingDataClass atdc = new AdobeTrackingDataClass("dashboard", null, null, "swipe_genius_insights", dataMap,
                BusinessLineToTrack.RETAIL);
		AdobeTracking.INSTANCE.trackAction("Swipe GENIUS widget", atdc);
	}
}
