/*
 * Shows the Talvira insight teaser on the dashboard inbox, or one of three fallback panels: not
 * eligible, objected, or not available. On view creation an eligible user gets a Talvira instance,
 * whose delegate handles the SDK's server requests, and a separate NetworkMgr whose init reply
 * builds the teaser widget and puts it in the preview container. Two event-bus receivers,
 * registered in onResume and removed in onPause and onStop, reload the teaser when the primary
 * contract or the feature flags reach READY. The insights flag, rootChanged and
 * transactionInProgress are the state these paths share.
 */
package lu.cyvanex.spm.core.activities.modules.talvira;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvira.module.Talvira;

import java.util.HashMap;
import java.util.Locale;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;
import lu.cyvanex.spm.core.utils.helpers.SPMLoaderHelper;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.models.SPMModel;
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotificationReceiver;

import org.json.JSONObject;

public class InboxFragment extends SPMFragment
	implements TalviraFragmentInterface
{
	/**
	 * The four containers are assigned in onCreateView, and each display method shows one of them
	 * and hides the other three, so none of those methods may run before the view exists.
	 */
	RelativeLayout talviraPreviewContainer;

	RelativeLayout notAvailableContainer;

	RelativeLayout notEligibleContainer;

	RelativeLayout objectedContainer;

	/**
	 * Stays null when the user was ineligible at view creation; both onCreateView and
	 * initInsightInbox assign it before creating a request handler, so the teaser build in
	 * onSuccess always finds it set.
	 */
	private Talvira talvira;
	/**
	 * Used only for the init call, whose reply builds the teaser; the delegate owns a second
	 * NetworkMgr for the SDK's own requests.
	 */
	private NetworkMgr requestHandler;

	/**
	 * Set when navigation to a story starts so repeated taps do nothing, and cleared only when
	 * onCreateView runs for an eligible user.
	 */
	private boolean transactionInProgress = false;
	private boolean rootChanged = false;
	/**
	 * Read once at construction, then refreshed in onResume and on the feature-flag READY event;
	 * when false, every READY event and every init reply ends on the not-available panel.
	 */
	private boolean featureFlippingInsight = SPMMainModelBusLine.Companion.getInstance().getFeatureFlippingModel().getFeatureFlipping().getInsights();

	/**
	 * On a contract change, IN_PROGRESS shows the loader. READY with the flag on either reloads
	 * the teaser or, for a contract that cannot be shown, hides the loader and shows the
	 * not-eligible or objected panel. READY with the flag off shows the not-available panel. In
	 * the reload case the loader stays up until the init reply hides it.
	 */
	private SPMNotificationReceiver notificationReceiver = (notification -> {
		switch (notification.getDataState()) {
			case IN_PROGRESS:
				SPMLoaderHelper.show();
				break;
			case READY:
				if(featureFlippingInsight) {
					if(!SPMMainModelBusLine.Companion.getInstance().getSpmTalvira().canDisplayOnDashboard()) {
						SPMLoaderHelper.hide();
						displayNotEligibleOrObjected();
						break;
					}
					initInsightInbox();
					break;
				}

				SPMLoaderHelper.hide();
				displayError();
				break;
			default:
				break;
		}
	});

	/**
	 * Makes the same decision as notificationReceiver, but first re-reads the insights flag, so a
	 * flag turned on while the screen is open loads the teaser and a flag turned off shows the
	 * not-available panel.
	 */
	private SPMNotificationReceiver featureFlippingReceiver = (notification -> {
		switch (notification.getDataState()) {
			case IN_PROGRESS:
				SPMLoaderHelper.show();
				break;
			case READY:
				featureFlippingInsight = SPMMainModelBusLine.Companion.getInstance().getFeatureFlippingModel().getFeatureFlipping().getInsights();
				if(featureFlippingInsight) {
					if(!SPMMainModelBusLine.Companion.getInstance().getSpmTalvira().canDisplayOnDashboard()) {
						SPMLoaderHelper.hide();
						displayNotEligibleOrObjected();
						break;
					}
					initInsightInbox();
					break;
				}

				SPMLoaderHelper.hide();
				displayError();
				break;
			default:
				break;
		}
	});

	/**
	 * Called from onResume, after onCreateView, so the receivers always find the containers
	 * assigned.
	 */
	private void registerOn() {
		getSPMContext().getEventBus().registerOnceOn("PRIMARY_CONTRACT_STATE_CHANGE", notificationReceiver);
		getSPMContext().getEventBus().registerOnceOn("FEATURES_FLIPPING_STATUS", featureFlippingReceiver);
	}

	/**
	 * Removes the same receiver instances that registerOn added; each is held in a field so the
	 * register and unregister calls match.
	 */
	private void unregister() {
		getSPMContext().getEventBus().unregisterOn("PRIMARY_CONTRACT_STATE_CHANGE", notificationReceiver);
		getSPMContext().getEventBus().unregisterOn("FEATURES_FLIPPING_STATUS", featureFlippingReceiver);
	}

	@Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
												 @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_story, container, false);
		talviraPreviewContainer = (RelativeLayout) v.findViewById(R.id.talvira_story_container);
		notAvailableContainer = (RelativeLayout) v.findViewById(R.id.not_available_container);
		notEligibleContainer = (RelativeLayout) v.findViewById(R.id.not_eligible_container);
		objectedContainer = (RelativeLayout) v.findViewById(R.id.objected_container);

		// Ineligible users never get a Talvira instance or request handler here.
		// initInsightInbox creates them later if the contract changes.
		if(!SPMMainModelBusLine.Companion.getInstance().getSpmTalvira().canDisplayOnDashboard()) {
			displayNotEligibleOrObjected();
			return v;
		}

		// The loader shown here is hidden by the init reply, in either onSuccess or onError.
		talviraPreviewContainer.setVisibility(View.VISIBLE);
		SPMLoaderHelper.show();
		// The delegate is built before talvira is assigned, so getTalvira returns null for a
		// moment; the delegate checks for that on every reply.
		TalviraDelegateImpl talviraDelegate = new TalviraDelegateImpl(this);
		talvira = new Talvira(talviraDelegate);
		initRequestHandler();

		// Clears the guard set by goToTalviraStory so a story can be opened again once this view
		// is rebuilt.
		if(transactionInProgress) {
			transactionInProgress = false;
		}

		// The init reply reaches the anonymous handler from initRequestHandler with a null request
		// id.
		requestHandler.initTalvira();

		return v;
	}

	/**
	 * Replaces any earlier handler. On success it shows the teaser only if the insights flag is
	 * still on, clearing the container first so a reload never stacks two widgets; on error it
	 * shows the not-available panel. Both paths hide the loader.
	 */
	private void initRequestHandler() {
		requestHandler = new NetworkMgr(this) {
			@Override public void onSuccess(JSONObject response, String requestId) {
				if(featureFlippingInsight) {
					displayContent();
					// talvira is non-null here because both paths that create this handler assign
					// talvira first.
					View teaserView = populateTalviraPreview();
					// define teaser layout
					LinearLayout.LayoutParams relativeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
					// display teaser content on screen
					talviraPreviewContainer.removeAllViews();
					talviraPreviewContainer.addView(teaserView, relativeParams);
				} else {
					displayError();
				}
				SPMLoaderHelper.hide();
			}

			@Override public void onError(String error, String requestId) {
				SPMLoaderHelper.hide();
				displayError();
			}
		};
	}

	@Override public void onResume() {
		super.onResume();
		// Re-read before the receivers are registered, because the flag may have changed while the
		// fragment was paused.
		featureFlippingInsight = SPMMainModelBusLine.Companion.getInstance().getFeatureFlippingModel().getFeatureFlipping().getInsights();
		registerOn();
	}

	@Override public void onPause() {
		super.onPause();
		unregister();
		// Hides any loader left by a pending request when the screen is left.
		SPMLoaderHelper.hide();
	}

	@Override public void onStop() {
		super.onStop();
		unregister();
		SPMLoaderHelper.hide();
	}

	@Override
	public void goToTalviraStory(@NonNull HashMap<String, String> params) {
		// A missing insightId shows the generic technical error dialog and leaves the guard unset,
		// so a later tap with a valid id still works. Example: params {insightId=abc} sets the
		// guard and navigates with a bundle holding insightId=abc. The host activity must be a
		// TalviraActivity for the cast to succeed.
		if(!transactionInProgress) {
			if(params.get("insightId") == null) {
				AlertDialog.INSTANCE
						.getDialog(getActivity(), AlertDialog.Type.GENERIC_TECHNICAL_ERROR, null, null, null,
								null, null, null).show();
				return;
			}

			transactionInProgress = true;

			Bundle bundle = new Bundle();
			bundle.putString("insightId", params.get("insightId"));

			((TalviraActivity) getActivity()).getNavController().navigate(R.id.action_inboxFragment_to_storyFragment, bundle);
		}

	}

	private void displayError() {
		notAvailableContainer.setVisibility(View.VISIBLE);
		talviraPreviewContainer.setVisibility(View.GONE);
		notEligibleContainer.setVisibility(View.GONE);
		objectedContainer.setVisibility(View.GONE);
	}

	private void displayContent() {
		talviraPreviewContainer.setVisibility(View.VISIBLE);
		notAvailableContainer.setVisibility(View.GONE);
		notEligibleContainer.setVisibility(View.GONE);
		objectedContainer.setVisibility(View.GONE);
	}

	/**
	 * Reached only when canDisplayOnDashboard is false; an objected status takes precedence over
	 * plain ineligibility.
	 */
	private void displayNotEligibleOrObjected() {
		if(SPMMainModelBusLine.Companion.getInstance().getSpmTalvira().geniusStatusIsObjected())
			displayObjected();
		else
			displayNotEligible();
	}

	private void displayNotEligible() {
		notEligibleContainer.setVisibility(View.VISIBLE);
		talviraPreviewContainer.setVisibility(View.GONE);
		notAvailableContainer.setVisibility(View.GONE);
		objectedContainer.setVisibility(View.GONE);
	}

	private void displayObjected() {
		objectedContainer.setVisibility(View.VISIBLE);
		notEligibleContainer.setVisibility(View.GONE);
		talviraPreviewContainer.setVisibility(View.GONE);
		notAvailableContainer.setVisibility(View.GONE);
	}

	/**
	 * Reloads the teaser after a contract or flag change, and creates talvira and the handler that
	 * onCreateView skipped for a user who was ineligible at that time.
	 */
	private void initInsightInbox() {
		// call teaser widget if the feature is allowed
		if(featureFlippingInsight) {
			SPMLoaderHelper.show();
			// remove all result of previous call (avoid display twice the teaser widget)
			talviraPreviewContainer.removeAllViews();
			// if there is no talvira instance yet, create it
			if(talvira == null) {
				talvira = new Talvira(new TalviraDelegateImpl(this));
			}
			// if there is no request handler
			if(requestHandler == null) {
				// init the request handler
				initRequestHandler();
			}
			// The container is made visible before the reply arrives, so the loader runs over the
			// content area.
			displayContent();
			// Makes the next teaser request ask for "getInsights" instead of "getInboxInsights".
			// populateTalviraPreview resets it.
			rootChanged = true;
			// on call talvira init
			requestHandler.initTalvira();
		}
	}

	/**
	 * Builds the teaser widget view
	 */
	private View populateTalviraPreview() {

		HashMap<String, String> paramsWidget = new HashMap<>();
		paramsWidget.put("widgetType", "teaser-widget");
		// Example: the first load from onCreateView sends getInboxInsights; after a READY event,
		// initInsightInbox has set rootChanged, so this call sends getInsights and then resets the
		// flag.
		paramsWidget.put("type", rootChanged ? "getInsights" : "getInboxInsights");
		paramsWidget.put("ctxId", "dashboard");
		paramsWidget.put("protocolVersion", "2.5");
		paramsWidget.put("userId", SPMModel.Companion.getInstance().getUser().getUserId());
		// The device locale's language code, lowercased, for example fr for a French locale.
		paramsWidget.put("lang", Locale.getDefault().getLanguage().toLowerCase());
		paramsWidget.put("autoGenerate", "true");
		// Reads the reference of the current primary contract, so a primary contract must be
		// selected when the teaser is built.
		paramsWidget.put("primaryContract", SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract().getPrimaryContractReference());
		rootChanged = false;

		// The SDK returns the widget view, which onSuccess then adds to the preview container.
		return talvira.startWidgetWithView(getActivity(), paramsWidget);
	}

	/**
	 * Called by the delegate to forward server replies; it stays null for a user who was
	 * ineligible at view creation until initInsightInbox runs.
	 */
	@Override public Talvira getTalvira() {
		return this.talvira;
	}

}
