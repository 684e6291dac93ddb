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

	/**
	 * One shared id for all calls. Every callback reports the id of the most recent request, and
	 * init reports null.
	 */
	private String reqId;

	public NetworkMgr(TalviraFragmentInterface activity) {
		this.activity = activity;
		api = new TalviraApi();
	}

	public void initTalvira() {
		reqId = null;
		api.initTalvira(activity.getSPMContext(), success, error);
	}

	public void getInbox(String params, String requestId) throws JSONException {
		JSONObject json = new JSONObject(params);
		HashMap<String, String> paramsHm = new HashMap<>();
		for(Iterator<String> keys = json.keys(); keys.hasNext(); ) {
			String key = keys.next();
			//populate hashMap
			paramsHm.put(key, json.get(key).toString());
		}
		this.reqId = requestId;
		api.populateInboxInsight(activity.getSPMContext(), paramsHm, success, error);
	}

	public void getRating(String params, String requestId) {
		this.reqId = requestId;
		api.getRating(activity.getSPMContext(), params, success, error);
	}

	public void updateRating(String params, String requestId) {
		this.reqId = requestId;
		api.updateRating(activity.getSPMContext(), params, success, error);
	}

	public void getStory(String insightId, String requestId, String type) {
		this.reqId = requestId;
		api.getStory(activity.getSPMContext(), insightId, type, success, error);
	}

	public void updateInsightFeedback(String params, String requestId) {
		this.reqId = requestId;
		api.updateInsightFeedback(activity.getSPMContext(), params, success, error);
	}

	/**
	 * Routes by the "type" field. Unknown types are ignored. Bad JSON or a missing "type" is only
	 * logged, so no callback fires.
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

	SPMCallBack<String> success = new SPMCallBack<String>() {
		@Override public void callBack(SPMServerResponse<String> spmServerResponse) {
			try {
				// A body that isn't a JSON object is sent to the error callback with the same
				// response.
				JSONObject jsonResponse = new JSONObject(spmServerResponse.getObject());
				onSuccess(jsonResponse, reqId);
			} catch (Exception e) {
				error.callBack(spmServerResponse);
			}
		}
	};

	SPMCallBack<String> error = new SPMCallBack<String>() {
		@Override public void callBack(SPMServerResponse<String> spmServerResponse) {
			onError(spmServerResponse.toString(), reqId);
		}
	};

	public void onSuccess(JSONObject jsonResponse, String requestId) {
		Timber.i("onSuccess: %s", jsonResponse);
	}

	public void onError(String error, String requestId) {
		Timber.i("onError: %s", error);
	}
}
