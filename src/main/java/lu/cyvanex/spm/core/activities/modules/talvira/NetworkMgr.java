/*
 * Every call goes to TalviraApi with the fragment's SPMContext and a pair of callbacks tagged with
 * one request id. sendPostRequestToServer parses a JSON body and picks the API call from its type
 * field. The success callback parses the server string as JSON and falls back to the error
 * callback if that fails.
 */
package lu.cyvanex.spm.core.activities.modules.talvira;

import java.util.HashMap;
import java.util.Iterator;

import lu.cyvanex.spm.data.services.talvira.TalviraApi;
import lu.cyvanex.spm.data.utils.network.callback.SPMCallBack;
import lu.cyvanex.spm.data.utils.network.responses.SPMServerResponse;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Sends Talvira requests through TalviraApi. Subclasses override onSuccess and onError to
 * receive the results.
 */
public class NetworkMgr {
	private TalviraApi api;
	private TalviraFragmentInterface activity;

	public NetworkMgr(TalviraFragmentInterface activity) {
		this.activity = activity;
		api = new TalviraApi();
	}

	/**
	 * The init reply carries a null request id, which tells it apart from the replies to SDK
	 * requests.
	 */
	public void initTalvira() {
		api.initTalvira(activity.getSPMContext(), success(null), error(null));
	}

	/**
	 * Flattens only the top-level fields to strings, so a nested object or array becomes its JSON
	 * text; for example {"type":"getInsights","limit":5} yields type=getInsights and limit=5. A
	 * malformed body throws JSONException.
	 */
	public void getInbox(String params, String requestId) throws JSONException {
		JSONObject json = new JSONObject(params);
		HashMap<String, String> paramsHm = new HashMap<>();
		for(Iterator<String> keys = json.keys(); keys.hasNext(); ) {
			String key = keys.next();
			//populate hashMap
			paramsHm.put(key, json.get(key).toString());
		}
		api.populateInboxInsight(activity.getSPMContext(), paramsHm, success(requestId), error(requestId));
	}

	public void getRating(String params, String requestId) {
		api.getRating(activity.getSPMContext(), params, success(requestId), error(requestId));
	}

	public void updateRating(String params, String requestId) {
		api.updateRating(activity.getSPMContext(), params, success(requestId), error(requestId));
	}

	public void getStory(String insightId, String requestId, String type) {
		api.getStory(activity.getSPMContext(), insightId, type, success(requestId), error(requestId));
	}

	public void updateInsightFeedback(String params, String requestId) {
		api.updateInsightFeedback(activity.getSPMContext(), params, success(requestId), error(requestId));
	}

	/**
	 * An unknown type matches no case, so nothing is sent and no callback runs; any parse or
	 * dispatch exception is only logged. For getInsightDetails the id comes from the body:
	 * {"type":"getInsightDetails","insightId":"42"} calls getStory with 42.
	 */
	public void sendPostRequestToServer(String params, String requestId) {
		try {
			JSONObject jsonObject = new JSONObject(params);
			String requestType = jsonObject.get("type").toString();
			Timber.i("insights/get : Le type de la requete est : " + requestType);
			switch (requestType) {
				case "getInboxInsights":
				case "getInsights":
					getInbox(params, requestId);
					break;
				case "getInsightDetails":
					getStory(new JSONObject(params).get("insightId").toString(), requestId, requestType);
					break;
				case "getInsightRating":
					getRating(params, requestId);
					break;
				case "updateInsightRating":
					updateRating(params, requestId);
					break;
				case "updateInsightFeedback":
					updateInsightFeedback(params, requestId);
					break;
				default:
			}

		} catch (Exception e) {
			Timber.e(e);
		}
	}

	/**
	 * The callbacks of one request report that request's id; init reports null.
	 */
	SPMCallBack<String> success(final String requestId) {
		return new SPMCallBack<String>() {
			@Override public void callBack(SPMServerResponse<String> spmServerResponse) {
				try {
					// A reply that is not a JSON object, or any exception thrown inside onSuccess
					// itself, is sent to the error callback with the same request id.
					JSONObject jsonResponse = new JSONObject(spmServerResponse.getObject());
					onSuccess(jsonResponse, requestId);
				} catch (Exception e) {
					error(requestId).callBack(spmServerResponse);
				}
			}
		};
	}

	SPMCallBack<String> error(final String requestId) {
		return new SPMCallBack<String>() {
			@Override public void callBack(SPMServerResponse<String> spmServerResponse) {
				// The error text is the response object's toString, not its payload.
				onError(spmServerResponse.toString(), requestId);
			}
		};
	}

	/**
	 * Both defaults only log; InboxFragment and TalviraDelegateImpl subclass NetworkMgr
	 * anonymously to act on results.
	 */
	public void onSuccess(JSONObject jsonResponse, String requestId) {
		Timber.i("onSuccess: %s", jsonResponse);
	}

	public void onError(String error, String requestId) {
		Timber.i("onError: %s", error);
	}
}
