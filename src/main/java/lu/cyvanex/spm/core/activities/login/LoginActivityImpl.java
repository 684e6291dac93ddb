/*
 * Runs the login screen as the view side of a LoginController. onCreate hands this activity to a
 * LoginControllerImpl, and the LoginActivity interface methods below show steps, animations and
 * errors, while user actions go back to the controller as validateAction, backAction or
 * loginAction. The steps are a clean start screen, SMID entry, password or biometric entry, an
 * optional new-password confirmation and a signature activity, and they end by opening the
 * dashboard or express view. The same controller login state picks what validateAction does and
 * whether refreshButtonColor enables the validate button. Fields such as goneToSignatureActivity,
 * hasAlreadyLoadInfoLogin and loadPascalletteError carry state across lifecycle callbacks, and
 * bindView must run before any method that reads the bound views.
 */
package lu.cyvanex.spm.core.activities.login;

import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.io.IOException;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import lu.cyvanex.spm.SPMApplication;
import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.activities.GenericSignatureActivity;
import lu.cyvanex.spm.core.activities.SingleActivityType;
import lu.cyvanex.spm.core.activities.expressview.ExpressViewActivityImpl;
import lu.cyvanex.spm.core.activities.modules.dashboard.DashboardActivity;
import lu.cyvanex.spm.core.utils.SPMUtils;
import lu.cyvanex.spm.core.utils.UI.editText.SPMEditText;
import lu.cyvanex.spm.core.utils.UI.editText.SPMTextWatcher;
import lu.cyvanex.spm.core.utils.application.SharedPreferences.SPMSharedPreferencesSingleton;
import lu.cyvanex.spm.core.utils.fcm.NotificationsManager;
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking;
import lu.cyvanex.spm.data.activities.SPMExpressViewControllerInterface;
import lu.cyvanex.spm.data.activities.login.App2AppListener;
import lu.cyvanex.spm.data.activities.login.LoginActivity;
import lu.cyvanex.spm.data.activities.login.SignOrelyFragmentListener;
import lu.cyvanex.spm.data.controllers.login.LoginController;
import lu.cyvanex.spm.data.controllers.login.LoginControllerImpl;
import lu.cyvanex.spm.data.domain.authentication.CallUsage;
import lu.cyvanex.spm.data.domain.authentication.SPMUser;
import lu.cyvanex.spm.data.domain.authentication.orely.OrelyChallengeContext;
import lu.cyvanex.spm.data.domain.authentication.orely.OrelyOperationContext;
import lu.cyvanex.spm.data.domain.authentication.orely.SPMOrelyChallenge;
import lu.cyvanex.spm.data.domain.authentication.sf_wlo.ConnectionType;
import lu.cyvanex.spm.data.domain.notifications.SPMDeviceRequest;
import lu.cyvanex.spm.data.domain.notifications.SPMNotificationsConditionsStatus;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.models.SPMModel;
import lu.cyvanex.spm.data.models.biometric.BiometricChallengeAuthent;
import lu.cyvanex.spm.data.models.biometric.BiometricChallengeLoginRequest;
import lu.cyvanex.spm.data.models.biometric.BiometricChallengeResponse;
import lu.cyvanex.spm.data.models.notifications.SPMNotificationsModel;
import lu.cyvanex.spm.data.services.HeaderUtils;
import lu.cyvanex.spm.data.services.authentification.AuthClient;
import lu.cyvanex.spm.data.utils.GlobalUtils;
import lu.cyvanex.spm.data.utils.async.SPMTask;
import lu.cyvanex.spm.data.utils.cms.CMSManager;
import lu.cyvanex.spm.data.utils.constants.ApplicationTypeUtils;
import lu.cyvanex.spm.data.utils.constants.SPMConfig;
import lu.cyvanex.spm.data.utils.network.callback.SPMCallBack;
import lu.cyvanex.spm.data.utils.network.errors.SPMServerError;
import lu.cyvanex.spm.data.utils.network.errors.SPMWloWrapperError;
import lu.cyvanex.spm.data.utils.network.logError.LogError;
import lu.cyvanex.spm.data.utils.network.responses.SPMServerResponse;
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotification;
import lu.cyvanex.spm.data.utils.notifications.events.SPMNotificationReceiver;
import lu.cyvanex.spm.data.utils.security.BiometricSignature;
import lu.cyvanex.spm.data.utils.security.KeyStoreManager;
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass;
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack;

import timber.log.Timber;

/**
 * Implements LoginActivity for the controller and SignOrelyFragmentListener for the signature
 * fragment, so both call back into this one activity.
 */
public class LoginActivityImpl extends SingleActivityType implements LoginActivity, SignOrelyFragmentListener {

	/**
	 * Intent extra key; onPause removes it from the launching intent whenever the reconnect popup
	 * is not showing.
	 */
	public static final String AUTO_LOGOUT_ARG = "AUTO_LOGOUT_ARG";

	/**
	 * Bundle key for the ordinal of the controller's login state, written by onSaveInstanceState
	 * only after the signature activity was launched.
	 */
	private static final String LOGIN_STATE = "LOGIN_STATE";

	private static final String TAG = "LoginActivityImpl";

	private ConstraintLayout availabilityPart;
	private View greyLine;
	private TextInputEditText login;
	private TextInputLayout pwdBlock;
	private TextInputEditText pwd;
	private TextInputEditText newPwd;
	private TextInputEditText confPwd;
	private MaterialButton connexionButton2;
	private ConstraintLayout connexionPart;
	private TextView textErrorInfo;
	private RelativeLayout layoutHeaderButtons;
	private RelativeLayout loginHeader;
	private RelativeLayout maintenancePart;
	private ConstraintLayout buttonsFooter;
	private FrameLayout mFrameLayoutTanCardContainer;
	private RelativeLayout mRelativeLayoutContainer;
	private ConstraintLayout loginPart;
	/**
	 * Input blocks for the steps; the step methods toggle them to show the login, password, or
	 * new-plus-confirm inputs.
	 */
	ConstraintLayout mRelativeLayoutLogin;
	ConstraintLayout mRelativeLayoutPassword;
	ConstraintLayout mRelativeLayoutNewPassword;
	ConstraintLayout mRelativeLayoutConfirmNewPassword;
	private ImageButton mImageButtonHelpLogin;
	private ImageButton mImageButtonHelpPassword;
	private ImageButton mImageButtonHelpNewPassword;
	private ImageButton mImageButtonHelpConfirmNewPassword;
	private ImageView mImageViewLayoutLogo;
	private ImageView mImageViewSlidingPanelArrow;
	private MaterialButton clientHomeBtn;
	private ConstraintLayout contactHomeBtn;
	private ImageButton infoButton;
	private RelativeLayout slidingPart;
	private ConstraintLayout mLinearLayoutSlidePart;
	private SlidingUpPanelLayout mSlidingUpPanelLayout;
	private ImageButton connexionButton;
	private ImageButton backButton;
	/**
	 * Set by onRestart and cleared by the next bindView, which then skips collapsing and hiding
	 * the sliding info panel for that one bind.
	 */
	private Boolean appRestarted = false;
	/**
	 * One shared slot for the lost-connection, info and redirect dialogs; each of those methods
	 * dismisses whatever is held here before storing its new dialog.
	 */
	private AlertDialog dialog = null;
	/**
	 * Raised in validateAction when a password is submitted; while true, isActionButtonActive
	 * keeps the validate button disabled in the password state until the controller lowers it
	 * through the setter above.
	 */
	private boolean wloIsLoadingSignatureDevices = false;

	@Override
	public void setWloIsLoadingSignatureDevices(boolean b) {
		wloIsLoadingSignatureDevices = b;
	}

	private WebView infoWebview;
	/**
	 * HTML from the last successful info-login fetch, as loaded into infoWebview.
	 */
	private String mHmtlContent;
	/**
	 * URL of the infologin resource; loadPascalette sets it and showInfoView uses it as the web
	 * view's base URL.
	 */
	private String mUrl;
	/**
	 * Follows the panel listener: true after expand, false after collapse.
	 */
	private Boolean slidingPartOpen = false;
	/**
	 * Set by launchOrelySignature; cleanFragment and the back animations remove it from the
	 * container when it is non-null.
	 */
	private SignOrelyFragmentImpl orelyFragment;

	/**
	 * Set when the info-login fetch fails; while true, goBackToInitialView does not reopen the
	 * sliding panel, and onStop resets it for the next start.
	 */
	private boolean loadPascalletteError = false;
	private MaterialButton validLogin;

	/**
	 * When non-null, the cleanup paths pop a fragment back stack instead of removing a fragment.
	 */
	private GenericAbstractSignatureFragmentImpl genericSignature;
	/**
	 * Set when the signature activity is started or returns cancelled; onSaveInstanceState saves
	 * the login state only once it is true.
	 */
	boolean goneToSignatureActivity = false;
	/**
	 * Becomes true only in the success callback of loadPascalette, so after a failure a later call
	 * requests the info again.
	 */
	private boolean hasAlreadyLoadInfoLogin = false;
	/**
	 * Biometric block; shown only on the password step when biometry is enabled, and hidden by
	 * every other step and panel change.
	 */
	ConstraintLayout layout_biometric;
	private MaterialButton fingerprint_button;
	private ImageView fingerprint_image;

	/**
	 * Treats the keyboard Done action like a tap on the validate button; any other action returns
	 * false so the default editor handling runs.
	 */
	private class CustomOnEditorActionListener implements TextView.OnEditorActionListener {

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			boolean handled = false;
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				validateAction();
				handled = true;
			}
			return handled;
		}
	}

	/**
	 * Package-private so EnvironmentSelectionListener can read the long session token through it.
	 */
	LoginController controller;
	private App2AppListener app2AppListener;
	private SPMNotificationsModel mNotificationsModel;
	private BroadcastReceiver mRegistrationBroadcastReceiver;

	/**
	 * Sets the configuration before the controller exists, then builds the controller with this
	 * activity plus the device ID and name and starts it with onCreate.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SPMSharedPreferencesSingleton.getInstance().getSharedPreferences(this);

		// Production is set first; on a rooted device it is then replaced by null, so anything
		// reading the current config afterwards finds none.
		getModel().setCurrentConfig(SPMConfig.configForProd());
		if (SPMApplication.app().isRooted()) {
			getSPMContext().getModel().setCurrentConfig(null);
		}
		controller = new LoginControllerImpl(this, getDeviceID(), getDeviceName());
		controller.onCreate();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * Leaves only the availability panel visible, hiding footer, maintenance, connection and
	 * biometric sections; the views must already be bound.
	 */
	void showNotAvailabilityView() {
		availabilityPart.setVisibility(View.VISIBLE);
		buttonsFooter.setVisibility(View.GONE);
		maintenancePart.setVisibility(View.GONE);
		connexionPart.setVisibility(View.GONE);
		layout_biometric.setVisibility(View.GONE);
	}


	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Flags the restart so the next bindView keeps the sliding panel as it is, then lets the
	 * controller handle the restart.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		appRestarted = true;
		controller.onRestart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		loadPascalletteError = false;
	}

	/**
	 * Three independent checks run in turn, so one result can match more than one of them.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 101 is the request code used by showSignatureFragment: a cancel marks the signature as
		// left, RESULT_ERROR passes a null error to the controller.
		if (requestCode == 101) {
			if (resultCode == RESULT_CANCELED) {
				goneToSignatureActivity = true;
			} else if (resultCode == RESULT_ERROR) {
				controller.manageError(null);
			}
		}
		// Request 110 runs the restart path, which sets appRestarted and calls the controller's
		// onRestart.
		if (requestCode == 110) {
			onRestart();
		}
		// Any cancelled result, whatever its request code, runs onResume again, which refetches
		// the notifications token when online.
		if (resultCode == RESULT_CANCELED) {
			onResume();
		}
	}

	/**
	 * Asks NotificationsManager for the push token only when haveNetworkConnection finds a
	 * connected Wi-Fi or mobile network.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (haveNetworkConnection()) {
			getNotificationsToken();
		}
	}

	/**
	 * Only ACTION_VIEW intents, with the action compared ignoring case, are passed on, as the full
	 * data URI string. An intent with no listener set or with no data is dropped, and the missing
	 * listener is logged as a warning.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null &&
				intent.getAction() != null &&
				intent.getAction().equalsIgnoreCase(Intent.ACTION_VIEW)) {
			if (app2AppListener == null) {
				Timber.w("No valid app2AppDelegate");
				return;
			}
			Uri data = intent.getData();
			if (data == null) {
				return;
			}
			app2AppListener.app2AppCallback(data.toString());
		}
	}

	/**
	 * Shows the content, hides maintenance and starts the info-login fetch; the session-expired
	 * dialog appears only after a lost session and only while the model's reconnect flag was
	 * false.
	 */
	@Override
	public void readyForLogin() {
		showContent();
		hideMaintenance();
		if (getModel().isHasBeenDisconnected()) {
			// We were already connected before, but the session has been lost.
			if (!getModel().isReconnectPopupIsVisible()) {
				// The reconnect popup is not already visible.
				// It is necessary to avoid killing and recreating the activity multiple times
				// when an api has issues
				getModel().setReconnectPopupIsVisible(true);
				lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.INSTANCE.getDialog(this, lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.Type.SESSION_EXPIRED, null, null, null, null, null, null).show();
			}
		}
		loadPascalette();
	}

	/**
	 * Undoes what was registered while visible: the token broadcast receiver, three event-bus
	 * topics and any signature fragment.
	 */
	@Override
	protected void onPause() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
		getSPMContext().getEventBus().unregisterAllOn("STEP_UP_STATUS_STATE_CHANGE");
		getSPMContext().getEventBus().unregisterAllOn("EXPRESSVIEW_GET_USER_SMID");
		getSPMContext().getEventBus().unregisterAllOn("BACK_PRESSED");
		cleanFragment();
		// A visible reconnect popup only clears the flag, which lets it be shown again later;
		// otherwise AUTO_LOGOUT_ARG is stripped from the intent.
		if (getModel().isReconnectPopupIsVisible()) {
			getModel().setReconnectPopupIsVisible(false);
		} else {
			getIntent().removeExtra(AUTO_LOGOUT_ARG);
		}
		super.onPause();
	}

	/**
	 * Without goneToSignatureActivity the bundle gets no LOGIN_STATE entry.
	 */
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		if (goneToSignatureActivity) {
			savedInstanceState.putInt(LOGIN_STATE, controller.getLoginState()
					.ordinal());
		}
		super.onSaveInstanceState(savedInstanceState);
	}

	/**
	 * The two checks are independent: the orely fragment is removed by a commit, and a generic
	 * signature pops the support back stack. Each one hides the container.
	 */
	@Override
	public void cleanFragment() {
		if (orelyFragment != null) {
			getSupportFragmentManager().beginTransaction().remove(orelyFragment).commit();
			mFrameLayoutTanCardContainer.setVisibility(View.GONE);
		}
		if (genericSignature != null) {
			getSupportFragmentManager().popBackStack();
			mFrameLayoutTanCardContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * System back goes to the controller's backAction instead of the default handling;
	 * superOnBackPressed and superBack give the controller the default paths.
	 */
	@Override public void onBackPressed() {
		controller.backAction();
	}

	/**
	 * Pops the platform (non-support) fragment back stack first; only when nothing was popped are
	 * all event-bus receivers dropped. popBackStackImmediate throws IllegalStateException once
	 * state is saved, and that is ignored so back handling still proceeds.
	 */
	@Override public void superOnBackPressed() {
		try {
			if (!getFragmentManager().popBackStackImmediate()) {
				getSPMContext().getEventBus().unregisterAll();
			}
		} catch (IllegalStateException e) {
			// Ignore IllegalStateException warning.
		}
		super.onBackPressed();
	}

	/**
	 * Plain default back handling, without touching fragments or event-bus receivers.
	 */
	@Override public void superBack() {
		super.onBackPressed();
	}

	private SPMModel getModel() {
		return getSPMContext().getModel();
	}

	/**
	 * Shows the dialog only while the activity is not finishing and the app is in the foreground.
	 * Otherwise it logs to the server the method name and line of stack frame 2: frame 0 is
	 * getStackTrace, frame 1 is this method and frame 2 is its caller.
	 */
	@Override
	public void showLostConnectionDialog() {
		if (!isFinishing() && !SPMApplication.isInBackground) {
			if (dialog != null) {
				dialog.dismiss();
			}
			dialog = lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.INSTANCE.getDialog(this,
							lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.Type.LOST_CONNECTION, null, null, null, null,
							null, null);
			// The dialog factory may return null, and finishing is checked again just before show.
			if (dialog != null && !isFinishing()) {
				dialog.show();
			}
		} else {
			LogError.INSTANCE.logDataProtectionErrorToServer(spmContext, getClass().getName(),
					Thread.currentThread().getStackTrace()[2].getMethodName(),
					Thread.currentThread().getStackTrace()[2].getLineNumber());
		}
	}

	private void showInfoDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
		dialog = lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.INSTANCE.getDialog(this,
						lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.Type.INFO_LOGIN, null, null, null, null, null,
						null);
		if (dialog != null) {
			dialog.show();
		}
	}

	/**
	 * Confirmation dialog whose positive button passes url to SPMUtils.launchLink; it replaces any
	 * dialog held in the shared field.
	 */
	public void showRedirectNavigatorDialog(String url) {
		if (dialog != null) {
			dialog.dismiss();
		}
		DialogInterface.OnClickListener positiveButton = (dialog, which) -> SPMUtils.launchLink(LoginActivityImpl.this, getContext(), url);
		dialog = lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.INSTANCE.getDialog(this, lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.Type.REDIRECT_NAVIGATOR,
				null, null, positiveButton, null, null, null);

		if (dialog != null) {
			dialog.show();
		}
	}


	/**
	 * Looks up every view, sets input types and wires all listeners. Ids come from both the retail
	 * and the core R classes, so the inflated layout must contain both sets. showTextError calls
	 * this itself when validLogin is still null.
	 */
	@Override
	public void bindView() {
		login = findViewById(R.id.login);
		login.setInputType(InputType.TYPE_CLASS_NUMBER);
		greyLine = findViewById(R.id.greyLine);
		pwd = findViewById(lu.cyvanex.spm.retail.R.id.pwd);
		newPwd = findViewById(R.id.newPwd);
		confPwd = findViewById(R.id.confPwd);
		validLogin = findViewById(R.id.validLogin);
		connexionButton = findViewById(R.id.connexionButton);
		connexionButton2 = findViewById(R.id.connexionButton2);
		backButton = findViewById(R.id.backButton);
		infoButton = findViewById(R.id.infoButton);
		clientHomeBtn = findViewById(R.id.clientHomeBtn);
		contactHomeBtn = findViewById(R.id.contactHomeBtn);
		loginHeader = findViewById(R.id.loginHeader);
		maintenancePart = findViewById(R.id.maintenancePart);
		availabilityPart = findViewById(R.id.availabilityPart);
		slidingPart = findViewById(R.id.slidingPart);
		connexionPart = findViewById(lu.cyvanex.spm.retail.R.id.connexionPart);
		textErrorInfo = findViewById(R.id.textErrorInfo);
		layoutHeaderButtons = findViewById(R.id.layoutHeaderButtons);
		pwdBlock = findViewById(R.id.pwdBlock);
		buttonsFooter = findViewById(R.id.buttonsFooter);
		mRelativeLayoutContainer = findViewById(R.id.relativeLayout_container);
		loginPart = findViewById(lu.cyvanex.spm.retail.R.id.loginPart);
		layout_biometric = findViewById(R.id.layout_biometric);
		fingerprint_image = findViewById(lu.cyvanex.spm.retail.R.id.fingerprint_image);
		fingerprint_button = findViewById(lu.cyvanex.spm.retail.R.id.fingerprint_button);
		infoWebview = findViewById(R.id.infoWebview);
		mLinearLayoutSlidePart = findViewById(R.id.slidePart);

		// Runs after the five views used by setMarginsToComponents are bound, since it reads those
		// fields.
		setMarginsToComponents();

		// Check if the app is already connected
		if (!haveNetworkConnection() && !SPMModel.Companion.getInstance().isReconnectPopupIsVisible()) {
			// We'll show the lost connection popup only if it isn't already shown
			SPMModel.Companion.getInstance().setReconnectPopupIsVisible(true);
			showLostConnectionDialog();
		}

		if (spmContext.getApplicativeConstants().getFlavor().equals("wm")) {
			clientHomeBtn.setVisibility(View.GONE);
		}


		Drawable arrow_up_wrappedDrawable;
		Drawable arrow_down_wrappedDrawable;

		mImageViewSlidingPanelArrow =
						findViewById(R.id.imageView_arrow);

		// The panel's margins are zeroed in code, overriding any margins from the layout.
		mSlidingUpPanelLayout = findViewById(R.id.sliding_layout);
		ConstraintLayout.LayoutParams layoutParams =
						(ConstraintLayout.LayoutParams) mSlidingUpPanelLayout.getLayoutParams();
		loginHeader.setVisibility(View.GONE);

		layoutParams.setMargins(0, 0, 0, 0);
		mSlidingUpPanelLayout.setLayoutParams(layoutParams);

		// A normal bind collapses and hides the panel; the one bind right after onRestart leaves
		// it as it was and consumes the flag.
		if (!appRestarted) {
			hideSlidingUpPanelLayout();
		} else {
			appRestarted = false;
		}

		// Both arrows get the button colour; the listener below shows the down arrow when the
		// panel collapses and the up arrow when it expands.
		arrow_up_wrappedDrawable = DrawableCompat.wrap(AppCompatResources.getDrawable(getContext(),
						R.drawable.arrow_up_black));
		DrawableCompat.setTint(arrow_up_wrappedDrawable,
						getResources().getColor(R.color.redesign_button_color));
		arrow_down_wrappedDrawable = DrawableCompat.wrap(AppCompatResources.getDrawable(getContext(),
						R.drawable.arrow_down_black));
		DrawableCompat.setTint(arrow_down_wrappedDrawable,
						getResources().getColor(R.color.redesign_button_color));

		// Only collapse and expand are handled; slide, anchor and hide events are ignored.
		mSlidingUpPanelLayout.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
			@Override
			public void onPanelSlide(View panel, float slideOffset) {
			}

			@Override
			public void onPanelCollapsed(View panel) {
				slidingPartOpen = false;
				mImageViewSlidingPanelArrow.setImageDrawable(arrow_down_wrappedDrawable);
			}

			@Override
			public void onPanelExpanded(View panel) {
				slidingPartOpen = true;
				mImageViewSlidingPanelArrow.setImageDrawable(arrow_up_wrappedDrawable);
			}

			@Override
			public void onPanelAnchored(View panel) {

			}

			@Override
			public void onPanelHidden(View panel) {
			}
		});

		infoWebview.setBackgroundColor(Color.TRANSPARENT);


		// BUTTONS
		validLogin.setOnClickListener(v -> validateAction());

		// Shared by both connection buttons. Offline, it raises the lost-connection dialog once,
		// guarded by the model flag. Online, it focuses the login field, records the click and
		// asks the controller to start the login flow.
		View.OnClickListener backToLoginListener = v -> {
			if (!haveNetworkConnection() && !SPMModel.Companion.getInstance().isReconnectPopupIsVisible()) {
				SPMModel.Companion.getInstance().setReconnectPopupIsVisible(true);
				showLostConnectionDialog();
			} else {
				login.requestFocus();
				HashMap<String, String> data = new HashMap<>();
				data.put("button.name", "login_button");
				AdobeTrackingDataClass atdc = new AdobeTrackingDataClass("login", "login",
								"login_step1_click_to_connect", "click_login_button",
								data, BusinessLineToTrack.BOTH);
				AdobeTracking.INSTANCE.trackAction("Click on login button", atdc);
				controller.loginAction();
			}
		};

		connexionButton.setOnClickListener(backToLoginListener);
		connexionButton2.setOnClickListener(backToLoginListener);
		backButton.setOnClickListener(v -> controller.backAction());

		// Picks the link by the upper-cased locale: FR, DE, or the third link for every other
		// locale. The link is opened only after confirmation through showRedirectNavigatorDialog.
		clientHomeBtn.setOnClickListener(view -> {
			String currentLocale = lu.cyvanex.spm.core.utils.locales.Location.getLocale(getContext()).toUpperCase();
			String url;
			if (currentLocale.equals("FR")) {
				url = "https://www.bank.example/fr/particuliers/comptes-bancaires/demande-ouverture-compte.html";
			} else if (currentLocale.equals("DE")) {
				url = "https://www.bank.example/de/Privatkunden/bank-konto/kontoeroffnungsantrag.html";
			} else {
				url = "https://www.bank.example/en/individuals/bank-account/application-open-account.html";
			}
			showRedirectNavigatorDialog(url);
		});
		contactHomeBtn.setOnClickListener(view -> redirectToLoginContact());

		// INPUTS
		login.addTextChangedListener(new SPMTextWatcher(R.id.login,
				this, controller,
				getSPMContext(), validLogin,
				this::backToLoginAnimation));
		// Each field gets an SPMTextWatcher keyed by its view id. Only the login watcher gets a
		// callback, backToLoginAnimation; the password fields pass null.
		pwd.addTextChangedListener(new SPMTextWatcher(lu.cyvanex.spm.retail.R.id.pwd, this,
				controller, getSPMContext(), validLogin, null));
		newPwd.addTextChangedListener(new SPMTextWatcher(R.id.newPwd,
				this, controller, getSPMContext(), validLogin, null));
		confPwd.addTextChangedListener(new SPMTextWatcher(R.id.confPwd, this,
				controller, getSPMContext(), validLogin, null));

		// The three password fields accept digits only and mask them.
		pwd.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		newPwd.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		confPwd.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);

		login.setOnFocusChangeListener((v, hasFocus) -> {
			if (!hasFocus) {
				hideKeyboard(v);
			} else {
				showKeyboard(v);
			}
		});
		pwd.setOnFocusChangeListener((v, hasFocus) -> {
			if (!hasFocus) {
				hideKeyboard(v);
			} else {
				if (pwd.getText().toString().isEmpty() &&
						layout_biometric.getVisibility() != View.VISIBLE) {
					// Show the keyboard if the password field is empty
					// and biometry is not offered for validation.
					showKeyboard(v);
				}
			}
		});
		// Done on login, pwd or confPwd submits through validateAction; newPwd gets no editor
		// listener.
		login.setOnEditorActionListener(new LoginActivityImpl.CustomOnEditorActionListener());
		pwd.setOnEditorActionListener(new LoginActivityImpl.CustomOnEditorActionListener());
		confPwd.setOnEditorActionListener(new LoginActivityImpl.CustomOnEditorActionListener());

		// Records the tap, then shows the info dialog in the shared dialog slot.
		infoButton.setOnClickListener(v -> {
			HashMap<String, String> data = new HashMap<>();
			data.put("button.name", "info");
			AdobeTrackingDataClass atdc =
							new AdobeTrackingDataClass("login", null,
											null, null,
											data, BusinessLineToTrack.WM);
			AdobeTracking.INSTANCE.trackAction("Click on \"i\" icon", atdc);
			showInfoDialog();
		});


		// Init container Relative Layout for input view
		mRelativeLayoutLogin =
						findViewById(R.id.relativeLayout_loginBlock);
		mRelativeLayoutPassword =
						findViewById(R.id.relativeLayout_pwdBlock);
		mRelativeLayoutNewPassword =
						findViewById(R.id.relativeLayout_newPwdBlock);
		mRelativeLayoutConfirmNewPassword =
						findViewById(R.id.relativeLayout_confPwdBlock);

		mImageButtonHelpLogin = findViewById(R.id.imageButton_help_login);
		// The retail help button id is tried first; when the layout lacks it, the core id is used
		// instead.
		mImageButtonHelpPassword = findViewById(lu.cyvanex.spm.retail.R.id.help_password);
		if (mImageButtonHelpPassword == null) {
			mImageButtonHelpPassword = findViewById(R.id.imageButton_help_password);
		}
		mImageButtonHelpNewPassword =
						findViewById(R.id.imageButton_help_new_password);
		mImageButtonHelpConfirmNewPassword =
						findViewById(R.id.imageButton_help_confirm_password);

		// These help icons start invisible and, through the focus listeners below, appear only
		// while their own field has focus.
		mImageButtonHelpNewPassword.setVisibility(View.INVISIBLE);
		mImageButtonHelpConfirmNewPassword.setVisibility(View.INVISIBLE);

		newPwd.setOnFocusChangeListener((v, hasFocus) -> {
			if (hasFocus) {
				mImageButtonHelpNewPassword.setVisibility(View.VISIBLE);
			} else {
				mImageButtonHelpNewPassword.setVisibility(View.INVISIBLE);
				hideKeyboard(v);
			}
		});
		confPwd.setOnFocusChangeListener((v, hasFocus) -> {
			if (hasFocus) {
				mImageButtonHelpConfirmNewPassword.setVisibility(View.VISIBLE);
			} else {
				mImageButtonHelpConfirmNewPassword.setVisibility(View.INVISIBLE);
				hideKeyboard(v);
			}
		});

		mImageButtonHelpLogin.setOnClickListener(v -> {
			AlertDialog loginHelp = lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.INSTANCE.getDialog(this, lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.Type.HELP_LOGIN_SMID,
							null, null, null, null, null, null);
			if (loginHelp != null) {
				loginHelp.show();
			}
		});

		// Records the tap, then shows the help text for the current user's kind of secret.
		mImageButtonHelpPassword.setOnClickListener(v -> {
			HashMap<String, String> data = new HashMap<>();
			data.put("button.name", "confirm_code");
			AdobeTrackingDataClass atdc =
							new AdobeTrackingDataClass("login_user_name", "login",
											null, "confirm_code",
											data, BusinessLineToTrack.BOTH);
			AdobeTracking.INSTANCE.trackAction("Click on \"?\" icon", atdc);
			String message = getString(R.string.access_labels_old_password_help_smp);
			String title = getString(R.string.access_labels_old_password_help_title_smp).toUpperCase();
			// The PIN texts are used only when the user's authentication type has allowedApp equal
			// to "SPM_PI", ignoring case; a null type or allowedApp keeps the default texts.
			// getUser() must be non-null here.
			if (SPMModel.Companion.getInstance().getUser().getAuthenticationType() != null &&
							SPMModel.Companion.getInstance().getUser().getAuthenticationType().getAllowedApp() != null &&
							SPMModel.Companion.getInstance().getUser().getAuthenticationType().getAllowedApp()
											.equalsIgnoreCase("SPM_PI")) {
				message = getString(R.string.access_labels_old_password_help_pin);
				title = getString(R.string.access_labels_old_password_help_title_pin).toUpperCase();
			}
			AlertDialog lodingPasswordHelp =
							lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.INSTANCE.getDialog(this, lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.Type.CUSTOM_TITLE_AND_MESSAGE, title,
											new SpannableString(message), null, null, null, null);
			lodingPasswordHelp.show();
		});

		mImageButtonHelpNewPassword.setOnClickListener(v -> {
			String message = getString(R.string.access_labels_new_password_help_smp);
			String title = getString(R.string.access_labels_new_password_help_title_smp).toUpperCase();
			AlertDialog newPasswordHelp =
							lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.INSTANCE.getDialog(this, lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.Type.CUSTOM_TITLE_AND_MESSAGE, title,
											new SpannableString(message), null, null, null, null);
			newPasswordHelp.show();
		});

		mImageButtonHelpConfirmNewPassword.setOnClickListener(v -> {
			String message = getString(R.string.access_labels_confirm_password_help_smp);
			String title = getString(R.string.access_labels_confirm_password_help_title_smp).toUpperCase();
			AlertDialog confirmPasswordHelp =
							lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.INSTANCE.getDialog(this, lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.Type.CUSTOM_TITLE_AND_MESSAGE, title,
											new SpannableString(message), null, null, null, null);
			confirmPasswordHelp.show();
		});

		mImageViewLayoutLogo = findViewById(R.id.imageView_logo);

		// The signature container starts hidden; launchOrelySignature shows it and the cleanup
		// paths hide it again.
		mFrameLayoutTanCardContainer = findViewById(R.id.frameLayout_tanCardContainer);
		mFrameLayoutTanCardContainer.setVisibility(View.GONE);

		// A tap starts verification with forceBiometric false, so challenge failures are shown to
		// the user, unlike the automatic attempt from startPasswordAnimation.
		fingerprint_button.setOnClickListener((view) -> biometricVerification(false));
		fingerprint_image.setOnClickListener((view) -> biometricVerification(false));
	}

	/**
	 * Also called from onConfigurationChanged, so the start and end margins are applied again
	 * after every configuration change.
	 */
	void setMarginsToComponents() {
		setStartAndEndMargins(Arrays.asList(connexionButton2, clientHomeBtn,
				contactHomeBtn, validLogin, layout_biometric));
	}

	private Spinner environmentSpinner;

	/**
	 * Hides the environment spinner and selects the production environment whatever the
	 * environment list holds.
	 */
	void initializeSpinner() {
		List<String> spinItems = new ArrayList<>(SPMConfig.getEnvironmentList().values());
		String[] myStringArray = spinItems.toArray(new String[SPMConfig.getEnvironmentList().size()]);

		environmentSpinner = findViewById(R.id.spinnerConfig);

		environmentSpinner.setVisibility(View.GONE);
		SPMConfig.selectConfigForEnvironment(SPMConfig.ENV_CODE_PROD);
	}

	/**
	 * Stops the loader, which also re-enables the inputs, before giving the password block a red
	 * border.
	 */
	@Override
	public void showRedBorderOnPasswordInput() {
		hideLoadingHelper();
		pwdBlock.setBackground(ContextCompat.getDrawable(this, R.drawable.large_red_border));
	}

	/**
	 * Finds the field from the tapped view. For a Button, child 0 of its ConstraintLayout parent
	 * must be a TextInputLayout. For any other view that is not a TextInputEditText, such as the
	 * trash icon, child 0 of its parent must be an SPMEditText. A TextInputEditText clears itself,
	 * as when onGetSMIDReady passes pwd. A wrong child type throws ClassCastException, and a trash
	 * icon with no parent clears nothing.
	 */
	public void clearInput(View view) {
		TextInputEditText toEdit = null;
		SPMEditText toEditCrypto = null;
		if (view instanceof Button) {
			TextInputLayout inputLayout =
							(TextInputLayout) ((ConstraintLayout) view.getParent()).getChildAt(0);
			toEdit = (TextInputEditText) inputLayout.getEditText();
		} else if (!(view instanceof TextInputEditText)) {
			// View is a trash icon.
			toEditCrypto =
							(SPMEditText) ((view.getParent() != null) ?
											((ViewGroup) view.getParent()).getChildAt(0) : null);
		} else {
			// Attended view
			toEdit = (TextInputEditText) view;
		}
		if (toEdit != null) {
			toEdit.setText("");
			toEdit.findFocus();
		}
		if (toEditCrypto != null) {
			toEditCrypto.setText("");
			toEditCrypto.focusMe();
		}
	}

	/**
	 * The controller receives the values in the order old, confirm, new, which its signature must
	 * match.
	 */
	private void handleNewPassword() {
		String oldPasswordStr = pwd.getText().toString();
		String confirmPasswordStr = confPwd.getText().toString();
		String newPasswordStr = newPwd.getText().toString();

		controller.handleNewPassword(oldPasswordStr, confirmPasswordStr, newPasswordStr);
	}

	/**
	 * The fragment gets a challenge context carrying the connection operation and replaces
	 * whatever is in the container. The footer is hidden and the container shown, so the fragment
	 * takes that space.
	 */
	@Override
	public void launchOrelySignature(SPMOrelyChallenge orelyChallenge) {
		orelyFragment = new SignOrelyFragmentImpl();
		OrelyChallengeContext challengeContext = new OrelyChallengeContext();
		challengeContext.setOperation(OrelyOperationContext.Connection.value());
		orelyFragment.setOrelyChallengeContext(challengeContext);

		getSupportFragmentManager().beginTransaction()
						.replace(R.id.frameLayout_tanCardContainer, orelyFragment)
						.commit();
		buttonsFooter.setVisibility(View.GONE);
		mFrameLayoutTanCardContainer.setVisibility(View.VISIBLE);
	}

	/**
	 * Stores the flag under "three_step_connection" in the shared preferences singleton.
	 */
	@Override
	public void setThreeStepValid(boolean setContractIdValid) {
		SPMSharedPreferencesSingleton.getInstance()
				.getEditor().putBoolean("three_step_connection", setContractIdValid)
						.commit();
	}

	/**
	 * Finishes a still-open signature activity through its static reference, re-enables the button
	 * and stops the loader. It then shows the wrong-user dialog for reason and resets the screen
	 * to an empty SMID block.
	 */
	@Override
	public void showAlertForWrongUser(int reason) {
		if (GenericSignatureActivity.genericSignatureActivity != null) {
			GenericSignatureActivity.genericSignatureActivity.finish();
		}
		validLogin.setEnabled(true);
		hideLoadingHelper();
		lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.INSTANCE.getWrongUserDialog(this, reason).show();
		prepareViewForLoginAnimation();
	}

	/**
	 * Only the enabled state changes; the button's look follows from that state.
	 */
	@Override
	public void refreshButtonColor() {
		if (isActionButtonActive()) {
			validLogin.setEnabled(true);
		} else {
			validLogin.setEnabled(false);
		}
	}

	/**
	 * In the login state a non-empty SMID is needed. In the password state SMID and password are
	 * needed and no wlo submission may be pending. In the new-password state both new fields are
	 * needed. Any other state, such as clean, maintenance or SPMLoginStateOtpOrTanCard, returns
	 * false. Example: in the password state with both fields typed but
	 * wloIsLoadingSignatureDevices true, the result is false.
	 */
	private boolean isActionButtonActive() {
		switch (controller.getLoginState()) {
			case SPMLoginStateLogin:
				if (!login.getText().toString().isEmpty()) {
					return true;
				}
				break;
			case SPMLoginStatePassword:
				if (!login.getText().toString().isEmpty() && !pwd.getText().toString().isEmpty() && !wloIsLoadingSignatureDevices) {
					return true;
				}
				break;
			case SPMLoginStateNewPasswordConfirm:
				if (!newPwd.getText().toString().isEmpty() && !confPwd.getText().toString().isEmpty()) {
					return true;
				}
				break;
		}
		return false;
	}

	private void hideTextError() {
		textErrorInfo.setVisibility(View.INVISIBLE);
		textErrorInfo.setText("");
	}

	/**
	 * Hides the keyboard when any view has focus and picks the maintenance or the connection panel
	 * by the controller's state, so callers must change the state first.
	 */
	private void prepareViewForAnimation() {
		if (getCurrentFocus() != null) {
			hideKeyboard();
		}
		if (controller.getLoginState() == LoginControllerImpl.SPMState.SPMLoginStateMaintenance) {
			connexionPart.setVisibility(View.GONE);
			layout_biometric.setVisibility(View.GONE);
			maintenancePart.setVisibility(View.VISIBLE);
		} else {
			maintenancePart.setVisibility(View.GONE);
			connexionPart.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Resets to the SMID step; clearing login also fires that field's text watcher.
	 */
	@Override
	public void prepareViewForLoginAnimation() {
		// Clear alert in mTextInputLayoutLogin.
		hideTextError();
		// Show block for input login.
		mRelativeLayoutLogin.setVisibility(View.VISIBLE);
		// Hide block for input password.
		mRelativeLayoutPassword.setVisibility(View.GONE);
		mRelativeLayoutNewPassword.setVisibility(View.GONE);
		mRelativeLayoutConfirmNewPassword.setVisibility(View.GONE);
		login.setText("");
	}

	/**
	 * Clears all three password fields, which fires each field's text watcher.
	 */
	@Override
	public void prepareViewForPasswordAnimation() {
		pwd.setText("");
		newPwd.setText("");
		confPwd.setText("");
	}

	/**
	 * Returns to the start screen: keyboard hidden, controller set to the clean state, footer,
	 * logo and grey line faded in, then startAnimation picks the centre panel.
	 */
	@Override
	public void goBackToInitialView() {
		if (getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			if (imm != null) {
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
			}
		}
		controller.changeState(LoginControllerImpl.SPMState.SPMLoginStateClean);
		buttonsFooter.setVisibility(View.VISIBLE);
		layout_biometric.setVisibility(View.GONE);
		Animation fadein = AnimationUtils.loadAnimation(this, R.anim.fadein);
		mImageViewLayoutLogo.setVisibility(View.VISIBLE);
		mImageViewLayoutLogo.setAnimation(fadein);
		greyLine.setVisibility(View.VISIBLE);
		greyLine.setAnimation(fadein);

		// The info panel is reopened only when the last info-login fetch did not fail.
		if (!loadPascalletteError) {
			showSlidingUpPanelLayout();
		}
		startAnimation();
	}

	/**
	 * Slides the header and footer back to translation 0, picks the centre panel by state and
	 * hides the login input part.
	 */
	private void startAnimation() {
		hideTextError();
		// HEADER
		loginHeader.animate().translationY(0);

		// FOOTER
		buttonsFooter.setVisibility(View.VISIBLE);
		buttonsFooter.animate().translationY(0);

		// CENTER
		Animation fadein = AnimationUtils.loadAnimation(this, R.anim.fadein);
		// In maintenance the footer is hidden again just after being made visible above, together
		// with the grey line and the biometric block. Otherwise the connection panel fades in and
		// the back button is hidden with its listener removed.
		if (controller.getLoginState() == LoginControllerImpl.SPMState.SPMLoginStateMaintenance) {
			maintenancePart.setVisibility(View.VISIBLE);
			maintenancePart.setAnimation(fadein);
			connexionPart.setVisibility(View.GONE);
			layout_biometric.setVisibility(View.GONE);
			buttonsFooter.setVisibility(View.GONE);
			greyLine.setVisibility(View.GONE);
		} else {
			maintenancePart.setVisibility(View.GONE);
			connexionPart.setVisibility(View.VISIBLE);
			connexionPart.setAnimation(fadein);
			greyLine.setVisibility(View.VISIBLE);

			// BACK BUTTON
			backButton.setVisibility(View.INVISIBLE);
			backButton.setOnClickListener(null);
		}

		loginPart.setVisibility(View.GONE);
	}

	/**
	 * v turns invisible when the animation starts, and task, when non-null, runs once the
	 * animation ends; down picks translate_down, otherwise translate_up.
	 */
	private void animateLoginBottomButton(final View v, final SPMTask task, boolean down) {
		int animId = down ? R.anim.translate_down : R.anim.translate_up;
		Animation loginBottomButtonAnimation =
						AnimationUtils.loadAnimation(this, animId);
		if (loginBottomButtonAnimation != null) {
			loginBottomButtonAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					v.setVisibility(View.INVISIBLE);
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					if (task != null) {
						task.runOnUIThread();
					}
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
		}
		v.startAnimation(loginBottomButtonAnimation);
	}


	@Override
	public void startLoginAnimation() {
		controller.changeState(LoginControllerImpl.SPMState.SPMLoginStateLogin);
		doConnectionAnimation();
	}

	/**
	 * Switches to the SMID entry view. With a long session token the back button is hidden and
	 * detached; without one it is visible and calls the controller's backAction. The grey line
	 * visibility set in either branch is overridden by the final INVISIBLE below.
	 */
	public void doConnectionAnimation() {
		connexionPart.setVisibility(View.GONE);
		buttonsFooter.setVisibility(View.GONE);
		layout_biometric.setVisibility(View.GONE);
		if (controller.getLongSessionToken() != null && !controller.getLongSessionToken().isEmpty()) {
			greyLine.setVisibility(View.VISIBLE);
			// BACK BUTTON
			backButton.setVisibility(View.INVISIBLE);

			backButton.setOnClickListener(null);
		} else {
			greyLine.setVisibility(View.INVISIBLE);
			backButton.setVisibility(View.VISIBLE);

			backButton.setOnClickListener(view -> controller.backAction());
		}

		login.findFocus();
		if (login.getText().length() == 0) {
			validLogin.setEnabled(false);
		} else {
			validLogin.setEnabled(true);
		}
		// The login part is shown while the logo and grey line are hidden, which leaves only the
		// SMID input area in view.
		loginPart.setVisibility(View.VISIBLE);
		mImageViewLayoutLogo.setVisibility(View.INVISIBLE);
		greyLine.setVisibility(View.INVISIBLE);

	}

	/**
	 * Fades the SMID block out and the password block in and focuses pwd once the fade ends. It
	 * re-enables the password input and the button, starts the automatic biometric attempt when
	 * biometry is enabled and records the password step as a screen view.
	 */
	@Override
	public void startPasswordAnimation() {
		Animation fadein = AnimationUtils.loadAnimation(this, R.anim.fadein);
		Animation fadeout = AnimationUtils.loadAnimation(this, R.anim.fadeout);
		mRelativeLayoutLogin.setAnimation(fadeout);
		mRelativeLayoutLogin.setVisibility(View.GONE);
		mRelativeLayoutPassword.setVisibility(View.VISIBLE);
		mRelativeLayoutPassword.setAnimation(fadein);
		fadein.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				pwd.findFocus();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		pwd.setEnabled(true);
		validLogin.setEnabled(true);
		biometricVerificationIfEnabled();
		pwd.requestFocus();

		trackStateForPassword();
	}

	/**
	 * Shows the new and confirm blocks with the same fade-in and clears both fields; stopping the
	 * loader last re-enables all four inputs.
	 */
	@Override
	public void startNewPasswordAnimation() {
		Animation fadein = AnimationUtils.loadAnimation(this, R.anim.fadein);
		newPwd.setText("");
		confPwd.setText("");
		newPwd.findFocus();

		// Hide block for input login.
		mRelativeLayoutLogin.setVisibility(View.GONE);
		// Hide block for input password.
		mRelativeLayoutPassword.setVisibility(View.GONE);
		// Show block for input new password.
		mRelativeLayoutNewPassword.setVisibility(View.VISIBLE);
		mRelativeLayoutNewPassword.setAnimation(fadein);
		mRelativeLayoutConfirmNewPassword.setVisibility(View.VISIBLE);
		mRelativeLayoutConfirmNewPassword.setAnimation(fadein);
		newPwd.setEnabled(true);
		confPwd.setEnabled(true);
		newPwd.findFocus();
		validLogin.setEnabled(true);
		hideLoadingHelper();
	}

	/**
	 * When asked, the LAST_CONNECTION_90_DAYS dialog comes first and only its positive button
	 * starts the signature; otherwise it starts at once.
	 */
	@Override
	public void showSignatureFragment(boolean showAlertBeforeLaunchingSignature) {
		if (showAlertBeforeLaunchingSignature) {
			DialogInterface.OnClickListener positiveButton =
					(dialog, which) -> showSignatureFragment();
			lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.INSTANCE.getDialog(this,
					lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.Type.LAST_CONNECTION_90_DAYS,
					null, null, positiveButton, null, null, null).show();
		} else {
			showSignatureFragment();
		}
	}

	/**
	 * Starts GenericSignatureActivity for request 101, which onActivityResult handles, with
	 * step-up extras: call usage AuthentUp, bus constant LOGIN_STEP_UP_ACTIVE and a challenge
	 * context for the connection operation.
	 */
	public void showSignatureFragment() {
		Intent i = new Intent(this, GenericSignatureActivity.class);
		i.putExtra("IS_STEP_UP_ARG", true);
		i.putExtra("CALL_USAGE_ARG", CallUsage.AuthentUp.getValue());
		i.putExtra("BUS_CONSTANT_ARG", "LOGIN_STEP_UP_ACTIVE");
		OrelyChallengeContext ctx = new OrelyChallengeContext();
		ctx.setOperation(OrelyOperationContext.Connection.value());
		i.putExtra("ORELY_CHALLENGE_CONTEXT_ARG", ctx);
		// Set before the start so that onSaveInstanceState, if the activity is stopped meanwhile,
		// saves the login state.
		goneToSignatureActivity = true;
		startActivityForResult(i, 101);
	}

	/**
	 * Shows the loader while hiding the signature container.
	 */
	@Override
	public void hideSignatureFragment() {
		showLoadingHelper();
		mFrameLayoutTanCardContainer.setVisibility(View.GONE);
	}

	/**
	 * Hides the biometric block, then takes one of two paths, and in both ends by enabling
	 * validLogin only when the login field holds text.
	 */
	@Override
	public void backToLoginAnimation() {
		// Hide block for login && password.
		String token = controller.getLongSessionToken();
		layout_biometric.setVisibility(View.GONE);

		// With a long session token the user returns to the password step. For an orely user the
		// authentication type is requested again first; for others only the state changes.
		if ((token != null) && (token.length() != 0)) {
			if ((token != null) &&
							(token.length() > 0) &&
							(controller.getModel().getUser().getAuthenticationType() != null) &&
							(controller.getModel().getUser().getAuthenticationType().isOrely())) {
				// Show password field for orely.
				controller.changeState(LoginControllerImpl.SPMState.SPMLoginStatePassword);
				controller.getAuthenticationTypeForUser(controller.getModel().getUser());
				backToPasswordAnimation();
			} else {
				// Show password field for wlo.
				controller.changeState(LoginControllerImpl.SPMState.SPMLoginStatePassword);
				backToPasswordAnimation();
			}
		} else {
			// Without a token a clean state is left as it is and any other state becomes
			// SPMLoginStateLogin. Then the SMID block fades in, the password block hides and any
			// signature fragment is removed.
			if (controller.getLoginState() != LoginControllerImpl.SPMState.SPMLoginStateClean) {
				controller.changeState(LoginControllerImpl.SPMState.SPMLoginStateLogin);
			}

			mRelativeLayoutLogin.setVisibility(View.VISIBLE);
			Animation fadeInAnimation =
							AnimationUtils.loadAnimation(this, R.anim.fadein);
			mRelativeLayoutLogin.setAnimation(fadeInAnimation);
			// Hide block for input password.
			mRelativeLayoutPassword.setVisibility(View.GONE);
			// Hide orely token.

			if (orelyFragment != null) {
				getSupportFragmentManager().beginTransaction().remove(orelyFragment).commit();
				mFrameLayoutTanCardContainer.setVisibility(View.GONE);
			}
			if (genericSignature != null) {
				getFragmentManager().popBackStack();
				mFrameLayoutTanCardContainer.setVisibility(View.GONE);
			}
		}

		if (login.getText().length() == 0) {
			validLogin.setEnabled(false);
		} else {
			validLogin.setEnabled(true);
		}
	}

	/**
	 * Removes any signature fragment, clears the password and shows only the password block, with
	 * the new and confirm blocks hidden and the password field enabled.
	 */
	@Override
	public void backToPasswordAnimation() {
		Animation fadein = AnimationUtils.loadAnimation(this, R.anim.fadein);
		// Hide orely token.

		if (orelyFragment != null) {
			getSupportFragmentManager().beginTransaction().remove(orelyFragment).commit();
			mFrameLayoutTanCardContainer.setVisibility(View.GONE);
		}
		if (genericSignature != null) {
			getFragmentManager().popBackStack();
			mFrameLayoutTanCardContainer.setVisibility(View.GONE);
		}

		pwd.setText("");

		// Hide block for input new password.
		mRelativeLayoutNewPassword.setVisibility(View.GONE);
		// Show block for input password.
		mRelativeLayoutPassword.setVisibility(View.VISIBLE);
		mRelativeLayoutPassword.setAnimation(fadein);
		mRelativeLayoutConfirmNewPassword.setVisibility(View.GONE);
		pwd.setEnabled(true);
	}

	/**
	 * Requests the infologin CMS resource until one request succeeds. Success sets
	 * hasAlreadyLoadInfoLogin and shows the HTML in the sliding panel; failure sets
	 * loadPascalletteError and logs the status code and server error.
	 */
	@Override
	public void loadPascalette() {
		if (!hasAlreadyLoadInfoLogin) {
			SPMCallBack<String> callback = new SPMCallBack<String>() {
				@Override
				public void callBack(SPMServerResponse<String> response) {
					hasAlreadyLoadInfoLogin = true;
					showInfoView(mUrl, response.getObject());
				}
			};

			SPMCallBack<String> errorCallBack = new SPMCallBack<String>() {
				@Override
				public void callBack(SPMServerResponse<String> response) {
					loadPascalletteError = true;

					spmContext.getApplicativeConstants()
									.log("error", response.getStatusCode()
													+ " / " + response.getServerError());
				}
			};
			// mUrl is assigned before the request is sent, so the success callback reads the URL
			// of this request.
			mUrl = CMSManager.resourceUrl(getSPMContext(), "infologin");
			controller.getClient().getInfoLoginGeneral(getSPMContext(), callback, errorCallBack, mUrl);

			spmContext.getApplicativeConstants().log("url : ", mUrl);
		}
	}


	/**
	 * Shows message both inline in textErrorInfo and in a dialog, re-enabling the button and
	 * stopping the loader first.
	 */
	private void showTextError(String message, boolean backToLogin) {
		// Binds the views when this is reached before bindView, so an error raised early can still
		// be shown.
		if (validLogin == null) {
			bindView();
		}
		validLogin.setEnabled(true);
		hideLoadingHelper();
		// In the new-password confirm state the password view is restored first; then
		// backToLoginAnimation runs for every state.
		if (backToLogin) {
			if (controller.getLoginState() == LoginControllerImpl.SPMState.SPMLoginStateNewPasswordConfirm) {
				backToPasswordAnimation();
			}
			backToLoginAnimation();
		}

		String disconnectedTitle = getResources().getString(R.string.generique_connection_lost_alert_title);
		String disconnectedMessage = getResources().getString(R.string.generique_connection_lost_alert_message);

		SpannableString ss = null;
		String title = null;

		// A message containing the lost-connection title is replaced by the standard
		// lost-connection text under that title; any other message is shown untitled as given.
		if (message.contains(disconnectedTitle)) {
			title = disconnectedTitle;
			ss = new SpannableString(disconnectedMessage);
		} else {
			ss = new SpannableString(message);
		}

		String link = getResources().getString(R.string.authentification_error_m_to_smid_web);
		final String phone = getResources().getString(R.string.contact_numbers_widget_questions_number);
		// At most one link is added, checked in this order: the web-login string, then the phone
		// resource, then the literal number.
		if (message.contains(link)) {
			ClickableSpan clickableSpan = new ClickableSpan() {
				@Override
				public void onClick(@NonNull View widget) {
					// The "SPM_WM" app code gets a fixed site. Otherwise a personal investor gets
					// its own site and other users get the page for FR, DE or, for any other
					// locale, the third language; every choice goes through the redirect
					// confirmation.
					if("SPM_WM".equals(SPMModel.Companion.getInstance()
							.getAppCode(spmContext.getApplicativeConstants().getFlavor())))
						showRedirectNavigatorDialog("https://www.wealth.example");

						else {
						String currentLocale = lu.cyvanex.spm.core.utils.locales.Location.getLocale(getContext()).toUpperCase();
						String url;
						if (ApplicationTypeUtils.isPersonnalInvestor()) {
							url = "https://directinvest.bank.example/";
						} else {
							if (currentLocale.equals("FR")) {
								url = "https://webbanking.bank.example/fr/webbanking/login.html";
							} else if (currentLocale.equals("DE")) {
								url = "https://webbanking.bank.example/de/webbanking/login.html";
							} else {
								url = "https://webbanking.bank.example/en/webbanking/login.html";
							}
						}
						showRedirectNavigatorDialog(url);
					}
				}
			};
			// The span covers the last occurrence of the link text in message, while the phone
			// spans below cover the first occurrence.
			ss.setSpan(clickableSpan, message.lastIndexOf(link), (message.lastIndexOf(link)) + link.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else if (message.contains(phone)) {
			ClickableSpan clickableSpan = new ClickableSpan() {
				@Override
				public void onClick(@NonNull View widget) {
					lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.INSTANCE.getPhoneNumberCallDialog(LoginActivityImpl.this, phone, null);
				}
			};
			ss.setSpan(clickableSpan, message.indexOf(phone), (message.indexOf(phone)) + phone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else if (message.contains("(+000) 12 34 - 5678")) {
			ClickableSpan clickableSpan = new ClickableSpan() {
				@Override
				public void onClick(@NonNull View widget) {
					lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.INSTANCE.getPhoneNumberCallDialog(LoginActivityImpl.this, "(+000) 12 34 - 5678", null);
				}
			};
			// 19 is the length of the literal number, so the span covers exactly that text.
			ss.setSpan(clickableSpan, message.indexOf("(+000) 12 34 - 5678"), (message.indexOf("(+000) 12 34 - 5678")) + 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		textErrorInfo.setText(ss);
		// LinkMovementMethod is what lets the clickable spans react to taps inside the TextView.
		textErrorInfo.setMovementMethod(LinkMovementMethod.getInstance());
		if (!isFinishing()) {
			// A lost-connection message opens a dialog only while the model's reconnect flag is
			// false; the flag is set here and cleared by the dialog's positive button. Other
			// messages always get a plain dialog.
			if (message.contains(disconnectedTitle) && !SPMModel.Companion.getInstance().isReconnectPopupIsVisible()) {
				SPMModel.Companion.getInstance().setReconnectPopupIsVisible(true);
				lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.INSTANCE.getDialog(this, lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.Type.CUSTOM_TITLE_AND_MESSAGE, title,
								ss, (DialogInterface.OnClickListener) (dialog, which) -> SPMModel.Companion.getInstance().setReconnectPopupIsVisible(false), null, null, null).show();
			} else {
				lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.INSTANCE.getDialog(this, lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.Type.CUSTOM_TITLE_AND_MESSAGE, title,
								ss, null, null, null, null).show();
			}
		} else {
			// While finishing no dialog is shown; frame 2 is the caller of showTextError, whose
			// name and line are logged instead.
			LogError.INSTANCE.logDataProtectionErrorToServer(spmContext, getClass().getName(),
					Thread.currentThread().getStackTrace()[2].getMethodName(),
					Thread.currentThread().getStackTrace()[2].getLineNumber());
		}
	}


	/**
	 * Production is selected whatever value is stored under "ENVIRONMENT".
	 */
	@Override
	public void setEnvironment() {
		SharedPreferences settings =
				SPMSharedPreferencesSingleton.getInstance().getSharedPreferences(this);
		int current = settings.getInt("ENVIRONMENT",0);


		SPMConfig.selectConfigForEnvironment(SPMConfig.ENV_CODE_PROD);
	}

	/**
	 * Looks key up as a string resource of package "lu.cyvanex.spm.retail" and fills its format
	 * argument with the counter; for example, a template with %d and a counter of 2 gives that
	 * text with 2.
	 */
	@Override
	public void showError(String key, boolean backToLogin,
	                      int currentErrorBlockedPasswordCounter) {
		hideLoadingHelper();
		Resources resources = getResources();
		int resourceId = resources.getIdentifier(key, "string", "lu.cyvanex.spm.retail");
		showTextError(getString(resourceId, currentErrorBlockedPasswordCounter), backToLogin);
	}

	/**
	 * Same lookup as above, with message as the format argument.
	 */
	@Override
	public void showError(String key, boolean backToLogin, String message) {
		hideLoadingHelper();
		Resources resources = getResources();
		int resourceId = resources.getIdentifier(key, "string", "lu.cyvanex.spm.retail");
		showTextError(getString(resourceId, message), backToLogin);
	}

	@Override
	public void manageError(@Nullable SPMServerError error) {
		controller.manageError(error);
	}

	/**
	 * A key with no string resource gets identifier 0 and is shown as raw text, so callers may
	 * pass either a resource name or a message.
	 */
	@Override
	public void showError(String key, boolean backToLogin) {
		hideLoadingHelper();
		Resources resources = getResources();
		int resourceId = resources.getIdentifier(key, "string", "lu.cyvanex.spm.retail");
		if (resourceId == 0) {
			showTextError(key, backToLogin);
		} else {

			showTextError(getString(resourceId), backToLogin);
		}
	}

	/**
	 * Only logs at wtf level; nothing on screen changes.
	 */
	@Override public void cancel() {
		Timber.wtf("Why are you here !");
	}

	/**
	 * Does nothing when already in maintenance. The state is changed before
	 * prepareViewForAnimation and startAnimation because both branch on it.
	 */
	@Override
	public void showMaintenance() {
		if (controller.getLoginState() != LoginControllerImpl.SPMState.SPMLoginStateMaintenance) {
			hideLoadingHelper();
			buttonsFooter.setVisibility(View.GONE);
			connexionPart.setVisibility(View.GONE);
			layout_biometric.setVisibility(View.GONE);
			maintenancePart.setVisibility(View.VISIBLE);

			controller.changeState(LoginControllerImpl.SPMState.SPMLoginStateMaintenance);
			prepareViewForAnimation();
			startAnimation();
		}
	}

	private void hideMaintenance() {
		maintenancePart.setVisibility(View.GONE);
	}

	@Override
	public void showUpgradeRequired() {
		hideLoadingHelper();
		if (!isFinishing()) {
			lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.INSTANCE.getDialog(this, lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.Type.LOGIN_UPGRADE, null, null, null,
							null, null, null).show();
		}
	}


	/**
	 * Records the tap, then uses the navigation action to reach the login contact screen.
	 */
	private void redirectToLoginContact() {
		HashMap<String, String> data = new HashMap<>();
		data.put("button.name", "contact");
		AdobeTrackingDataClass atdc =
						new AdobeTrackingDataClass("login", null,
										null, "click_contact",
										data, BusinessLineToTrack.WM);
		AdobeTracking.INSTANCE.trackAction("Click on contact link", atdc);
		getNavController().navigate(R.id.action_loginFragmentImpl_to_loginContactActivityImpl);
	}

	/**
	 * url is the base for loadDataWithBaseURL, so relative links in the HTML resolve against it;
	 * the panel is then shown and expanded after a delay.
	 */
	private void showInfoView(String url, String html) {
		mHmtlContent = html;
		hideLoadingHelper();
		infoWebview.loadDataWithBaseURL(url, mHmtlContent,
						"text/html", "UTF-8", "");
		showSlidingUpPanelLayout();
		expandSlidingUpPanelLayout();
	}

	/**
	 * Disables the button and acts by the controller's state; refreshButtonColor at the end
	 * computes the button's enabled state again.
	 */
	@Override
	public void validateAction() {
		hideTextError();
		validLogin.setEnabled(false);
		switch (controller.getLoginState()) {
			case SPMLoginStateLogin: {
				// Try to log in.
				showLoadingHelper();
				// Step1 : Verify SMID
				String userIdStr = login.getText()
						.toString();
				if (userIdStr.length() == 0) {
					// CDU : Empty SMID case. Check if there is session token set.
					String token = controller.getLongSessionToken();
					// With a long session token the SMID comes from the controller instead of the
					// field, and the content is hidden meanwhile. Without a token only the
					// expressview_config flag is stored and nothing is requested.
					if ((token != null) && (token.length() != 0)) {
						// Session token is set.
						hideContent();
						controller.getSMID();
					} else {
						SPMSharedPreferencesSingleton.getInstance().getEditor().putBoolean("expressview_config", true).commit();
					}
				} else {
					// CDU : SMID is not empty.
					// Check validity of SMID and go to next page in case of success.
					controller.getModel().setUser(new SPMUser(userIdStr));
					// The typed SMID replaces the model's user before the format check. A valid
					// format records the tap and requests the authentication type and feature
					// flipping; an invalid one shows the invalid-login error without returning to
					// login.
					if (controller.getModel().getUser().isUserIDValid()) {
						// SMID format is ok, the user is set with the login only
						// and the authentication type is then requested for it.
						HashMap<String, String> data = new HashMap<>();
						data.put("button.name", "validate_user_name");
						AdobeTrackingDataClass atdc =
								new AdobeTrackingDataClass(
												"login_user_name",
												"login",
												"login_step2_validate_user_name",
												"validate_user_name",
												data,
												BusinessLineToTrack.BOTH);
						AdobeTracking.INSTANCE
								.trackAction("Click on validate button", atdc);
						controller.getAuthenticationTypeForUser(controller.getModel().getUser());
						controller.fetchFeatureFlipping(false);
					} else if (!controller.getModel().getUser().isUserIDValid()) {
						showError("authentification_error_invalid_login", false);
					}
				}
				hideLoadingHelper();
				break;
			}
			// The loader stays on only while handleNewPassword runs.
			case SPMLoginStateNewPasswordConfirm:
				showLoadingHelper();
				handleNewPassword();
				hideLoadingHelper();
				break;
			// wloIsLoadingSignatureDevices is raised before the validity check, so the
			// refreshButtonColor call at the end leaves the button disabled in this state. Only a
			// valid password is recorded and sent to loginWLO.
			case SPMLoginStatePassword: {
				showLoadingHelper();
				final String pwdStr = pwd.getText().toString();
				wloIsLoadingSignatureDevices = true;
				if (controller.isPasswordValid(pwdStr)) {
					HashMap<String, String> data = new HashMap<>();
					data.put("button.name", "validate_secret_code");
					AdobeTrackingDataClass atdc =
									new AdobeTrackingDataClass("login_secret_code", "login",
													"login_step3_validate_secret_code",
													"validate_secret_code",
													data, BusinessLineToTrack.BOTH);
					AdobeTracking.INSTANCE
									.trackAction("Click on validate button", atdc);
					controller.loginWLO(pwdStr, null);
				}
				break;
			}
			// SPMLoginStateOtpOrTanCard only shows the loader; the clean and maintenance states
			// match no case, and the button stays disabled for them.
			case SPMLoginStateOtpOrTanCard: {
				showLoadingHelper();
				break;
			}
		}
		refreshButtonColor();

	}

	/**
	 * Builds the user from the express view model's id. A valid id requests its authentication
	 * type, opens the SMID step and clears pwd; an invalid one shows an error and returns to
	 * login. The button is enabled again in both cases.
	 */
	@Override
	public void onGetSMIDReady() {
		controller.getModel().setUser(
				new SPMUser(
						controller.getExpressViewModel().getUserId().getUserId()));
		if (controller.getModel().getUser().isUserIDValid()) {
			controller.getAuthenticationTypeForUser(controller.getModel().getUser());
			doConnectionAnimation();
			clearInput(pwd);
		} else {
			showError("authentification_error_login_failed", true);
		}

		validLogin.setEnabled(true);
	}

	@Override
	public void preValidateUserName() {
		validLogin.setEnabled(true);
	}

	/**
	 * Shows the save-SMID dialog only once: "info_paring" defaults to true and is set to false
	 * before the dialog appears.
	 */
	@Override public void loadInfoParing() {
		if(SPMSharedPreferencesSingleton.getInstance()
				.getBooleanValue(getContext(), "info_paring", true)){
			SPMSharedPreferencesSingleton.getInstance().getEditor()
							.putBoolean("info_paring", false).commit();
			lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.INSTANCE.getDialog(this,
							lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.Type.LOGIN_SAVE_SMID, null,
							null, null, null, null, null).show();
		}
	}

	/**
	 * SHOW opens express view as main. CONFIGURATION opens it as not main, with the
	 * "testnbunreadmsg" extra. Other modes open nothing. In every mode this activity finishes and
	 * any open signature activity is closed.
	 */
	@Override public void loadExpressview(SPMExpressViewControllerInterface.ExpressViewMode mode) {
		showContent();
		switch (mode) {
			case SHOW:
				Intent intent = new Intent(this, ExpressViewActivityImpl.class);
				intent.putExtra("expressview_main", true);
				startActivity(intent);
				break;
			case CONFIGURATION:
				Intent intent2 = new Intent(this, ExpressViewActivityImpl.class);
				intent2.putExtra("expressview_main", false);
				intent2.putExtra("testnbunreadmsg",
								"dontshow");
				startActivity(intent2);
				break;
			default:
				break;
		}
		finish();
		closeSignature();
	}

	/**
	 * Opens the dashboard, finishes this activity and closes any open signature activity.
	 */
	@Override public void goToMainActivity() {
		Intent mainIntent = new Intent(this, DashboardActivity.class);
		startActivity(mainIntent);
		finish();
		closeSignature();
	}

	/**
	 * Finishes the signature activity through its static reference when one is held.
	 */
	private void closeSignature() {
		if (GenericSignatureActivity.genericSignatureActivity != null) {
			GenericSignatureActivity.genericSignatureActivity.finish();
		}
	}

	public LoginController getController() {
		return controller;
	}

	public void setController(LoginController controller) {
		this.controller = controller;
	}

	/**
	 * Panel height is 40 dp and the slide part's top padding is 33 dp, both converted to pixels
	 * with the display density; at density 2.0 that gives 80 px and 66 px.
	 */
	private void showSlidingUpPanelLayout() {
		hideLoadingHelper();
		mSlidingUpPanelLayout.setPanelHeight((int)
						TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
										40, getResources().getDisplayMetrics()));
		mLinearLayoutSlidePart.setPadding(0,
						(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
										33, getResources().getDisplayMetrics()), 0, 0);
		slidingPart.setVisibility(View.VISIBLE);
	}

	/**
	 * An expanded panel is collapsed before its height is set to 0 and the part is hidden.
	 */
	private void hideSlidingUpPanelLayout() {
		if (mSlidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
			mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
		}
		mSlidingUpPanelLayout.setPanelHeight(0);
		slidingPart.setVisibility(View.INVISIBLE);
	}

	/**
	 * Expands after 500 ms through a Handler on the calling thread's looper, so the caller must be
	 * on a thread with a looper.
	 */
	private void expandSlidingUpPanelLayout() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
			}
		}, 500);
	}

	/**
	 * While the loader shows, the four inputs are disabled; hideLoadingHelper undoes both.
	 */
	@Override
	public void showLoadingHelper() {
		showLoader();

		disableSPMEditText();
	}

	@Override
	public void hideLoadingHelper() {
		hideLoader();

		enableSPMEditText();
	}


	/**
	 * Touches the inputs only once all four fields are bound; before bindView nothing is disabled.
	 */
	private void disableSPMEditText() {
		if (login != null &&
				pwd != null &&
				newPwd != null &&
				confPwd != null) {
			login.setEnabled(false);
			pwd.setEnabled(false);
			newPwd.setEnabled(false);
			confPwd.setEnabled(false);
		}
	}

	private void enableSPMEditText() {
		if (login != null &&
				pwd != null &&
				newPwd != null &&
				confPwd != null) {
			login.setEnabled(true);
			pwd.setEnabled(true);
			newPwd.setEnabled(true);
			confPwd.setEnabled(true);
		}
	}

	/**
	 * Hides the whole container, which keeps its layout space, and the keyboard; it does nothing
	 * before the container is bound.
	 */
	@Override
	public void hideContent() {
		if (mRelativeLayoutContainer != null) {
			mRelativeLayoutContainer.setVisibility(View.INVISIBLE);
			hideKeyboard();
		}
	}

	/**
	 * Does nothing when no view has focus, because the window token comes from the focused view.
	 */
	void hideKeyboard() {
		View view = this.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm =
					(InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	@Override public void showContent() {
		if (mRelativeLayoutContainer != null) {
			mRelativeLayoutContainer.setVisibility(View.VISIBLE);
		}
	}

	private void getNotificationsToken() {
		NotificationsManager.getNotificationsToken(this);
	}

	/**
	 * Acts only when a push token is stored under "token". The listener is registered before the
	 * status request, so the READY event it leads to is caught. Already-accepted conditions skip
	 * the request and send the token at once; otherwise the status is requested for the current
	 * primary contract.
	 */
	@Override
	public void manageNotificationsToken() {
		// get the token
		String token = SPMSharedPreferencesSingleton.getInstance().getSharedPreferences(this).getString("token", null);
		if (token != null && token.length() > 0) {
			mNotificationsModel = SPMMainModelBusLine.Companion.getInstance().getNotificationsModel();
			// subscribe to the event for the conditions accepted
			registerOnConditionsAcceptedHasChanged();
			// A null status, or one not accepted, leads to a request for the conditions status.
			if (mNotificationsModel.getNotificationsConditionsStatus() != null &&
					mNotificationsModel.getNotificationsConditionsStatus().isAccepted()) {
				onConditionsAcceptedReady();
			} else {
				new SPMTask() {
					@Override
					public void runOnUIThread() {
						mNotificationsModel.getConditionsAccepted(getSPMContext(), SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getCurrentPrimaryContract().getPrimaryContractReference());
					}
				}.runOnUIThread();
			}
		}
	}

	/**
	 * A null status counts as not accepted, and only accepted conditions lead on to sending the
	 * token.
	 */
	private void onConditionsAcceptedReady() {
		// check if is accepted
		SPMNotificationsConditionsStatus status = mNotificationsModel.getNotificationsConditionsStatus();
		if (status != null) {
			notifyConditionsAcceptedHasChanged(status.isAccepted());
		} else {
			notifyConditionsAcceptedHasChanged(false);
		}
	}

	private void notifyConditionsAcceptedHasChanged(boolean value) {
		if (value) {
			notifyAcceptTermsOnUseSuccess();
		}
	}

	/**
	 * Reads the stored token again, so the value sent is the one stored at this moment.
	 */
	private void notifyAcceptTermsOnUseSuccess() {
		// get the token
		String token = SPMSharedPreferencesSingleton.getInstance().getSharedPreferences(this).getString("token", null);
		if (token != null && token.length() > 0) {
			sendRegistrationTokenToServer(token);
		}
	}

	/**
	 * Only READY events move on to onConditionsAcceptedReady; other data states are ignored.
	 */
	private void registerOnConditionsAcceptedHasChanged() {
		getSPMContext().getEventBus().registerOnceOn("NOTIFICATIONS_CONDITIONS_ACCEPTED", new SPMNotificationReceiver() {
			@Override
			public void notify(SPMNotification event) {
				switch (event.getDataState()) {
					case READY:
						onConditionsAcceptedReady();
						break;
					default:
						break;
				}
			}
		});
	}

	/**
	 * Wraps the token in a device request and registers it through the notifications model.
	 */
	private void sendRegistrationTokenToServer(String token) {
		if (token != null) {
			SPMDeviceRequest deviceRequest = new SPMDeviceRequest();
			deviceRequest.setDeviceToken(token);
			mNotificationsModel.addDevice(getSPMContext(), deviceRequest);
		}
	}

	/**
	 * Returns true only when some network has the type name WIFI or MOBILE, compared ignoring
	 * case, and is connected. Other types such as Ethernet count as offline, and without a
	 * ConnectivityManager the empty array gives false.
	 */
	boolean haveNetworkConnection() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		Network networks[] = new Network[0];
		if (cm != null) networks = cm.getAllNetworks();
		for (Network network : networks) {
			NetworkInfo networkInfo = cm.getNetworkInfo(network);
			if (networkInfo.getTypeName().equalsIgnoreCase("WIFI"))
				if (networkInfo.isConnected())
					return true;
			if (networkInfo.getTypeName().equalsIgnoreCase("MOBILE"))
				if (networkInfo.isConnected())
					return true;
		}
		return false;
	}

	@Override
	public boolean isFinishing() {
		return super.isFinishing();
	}


	/**
	 * Applies the side margins again after the configuration change.
	 */
	@Override public void onConfigurationChanged(@NonNull Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		setMarginsToComponents();
	}

	/**
	 * Shows username in a toast and puts password into the password field.
	 */
	@Override
	public void devTrick(String username, String password) {
		Toast.makeText(this, username, Toast.LENGTH_SHORT).show();
		pwd.setText(password);
	}

	/**
	 * Biometry
	 */


	private void biometricVerificationIfEnabled() {
		// When biometry is enabled the block is shown and verification starts with forceBiometric
		// true, so challenge failures stay silent; otherwise the block is hidden. The lambda
		// returns null as the Unit result of the callback.
		BiometricSignature.isBiometryEnable(getContext(), (enabled) -> {
			if (enabled) {
				layout_biometric.setVisibility(View.VISIBLE);
				biometricVerification(true);
			} else {
				layout_biometric.setVisibility(View.GONE);
			}
			return null;
		});
	}

	/**
	 * Requests a challenge, parses its JSON into BiometricChallengeResponse and prompts for
	 * biometry. A parse failure or a server error is reported only when forceBiometric is false,
	 * which is the tapped-button case.
	 */
	private void biometricVerification(Boolean forceBiometric) {
			// Retrieve the challenge for the biometric login
			retrieveChallengeFromServer(new SPMCallBack<String>() {
				@Override
				public void callBack(SPMServerResponse<String> response) {
					try {
						BiometricChallengeResponse challengeResponse = GlobalUtils.getObjectMapper().readValue(response.getObject(), BiometricChallengeResponse.class);
						// We got the challenge from the server, now ask for the biometric prompt
						askForBiometric(challengeResponse);
					} catch (IOException e) {
						if (!forceBiometric) {
							handleGetBiometricChallengeError(null);
						}
					}
				}
			}, new SPMCallBack<String>() {
				@Override
				public void callBack(SPMServerResponse<String> response) {
					if (!forceBiometric) {
						handleGetBiometricChallengeError(response);
					}
				}
			});
	}

	/**
	 * The device id is the flavor string followed directly by the platform ANDROID_ID; for
	 * example, flavor "wm" and id "abc" give "wmabc". The connection type sent is SMID.
	 */
	private void retrieveChallengeFromServer(SPMCallBack<String> successCallback,
	                                         SPMCallBack<String> errorCallback) {
		BiometricChallengeLoginRequest request = new BiometricChallengeLoginRequest();
		request.setDeviceId(spmContext.getApplicativeConstants().getFlavor() +
				Settings.Secure.getString(getContext().getContentResolver(),
						Settings.Secure.ANDROID_ID));
		request.setApplicationCaller(
				HeaderUtils.getApplicationCaller(spmContext.getApplicativeConstants()));
		request.setConnectionType(ConnectionType.SMID.name());
		AuthClient authClient = new AuthClient();
		authClient.getBiometricChallengeLogin(spmContext, request, successCallback, errorCallback);
	}

	/**
	 * Starts from the generic technical error. Only when the first wlo error has type
	 * SMART_DEVICE_SUSPENDED is biometry turned off on this device and the deactivation message
	 * used. A null response, as after a parse failure, keeps the generic message.
	 */
	private void handleGetBiometricChallengeError(SPMServerResponse<String> response) {
		String biometricErrorKey = "generique_error_technique";
		if (response != null && response.getServerError() instanceof SPMWloWrapperError) {
			SPMWloWrapperError wloError = (SPMWloWrapperError) response.getServerError();
			if (wloError.getErrors() != null && wloError.getErrors().length > 0) {
				String type = wloError.getErrors()[0].getType();
				switch (type) {
					case "SMART_DEVICE_SUSPENDED":
						BiometricSignature.setBiometryEnable(false, getContext());
						biometricErrorKey = "biometric_enrollment_deactivate";
						break;
				}
			}
		}
		showError(biometricErrorKey, false);
	}

	/**
	 * With no keystore signature it sets BIOMETRY_KEY_ERROR, hides the biometric block and shows
	 * the no-biometric dialog instead of prompting. Otherwise the prompt's success callback signs
	 * the challenge data with the returned signature, turns it into JSON and logs in through the
	 * controller. Cancel does nothing, and an error key goes to showError.
	 */
	private void askForBiometric(BiometricChallengeResponse biometricChallenge) {
		Signature signature = KeyStoreManager.getSignature();
		if (signature == null) {
			SPMSharedPreferencesSingleton.getInstance().getSharedPreferences(this).edit().putBoolean("BIOMETRY_KEY_ERROR", true).apply();
			layout_biometric.setVisibility(View.GONE);
			lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.INSTANCE.getDialog(this, lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.Type.GENERIC_TECHNICAL_ERROR,
							getResources()
									.getString(lu.cyvanex.spm.core.R.string.biometric_enrollment_deactivate),
							new SpannableString(getResources()
									.getString(lu.cyvanex.spm.core.R.string.biometric_enrollment_settings_no_biometric_desc)),
							null, null, null,
							null).show();
			return;
		}
		BiometricSignature.promptBiometric(this, getContext(), signature,
						getContext().getResources().getString(lu.cyvanex.spm.core.R.string.biometric_login_connection_long),
						getContext().getResources().getString(lu.cyvanex.spm.core.R.string.biometric_login_title),
						getContext().getResources().getString(lu.cyvanex.spm.core.R.string.generique_bouton_cancel),
						new Function1<Signature, Unit>() {
							@Override
							public Unit invoke(Signature promptSignature) {
								BiometricChallengeAuthent challengeAuthent = new BiometricChallengeAuthent();
								challengeAuthent.setSmartDevices(BiometricSignature.encryptDataChallenge(getContext(), spmContext, biometricChallenge.getChallengeId(),
										biometricChallenge.getTransactionData(), promptSignature));
								// The loader is shown before serialization and stopped again only
								// if serialization fails; after success the controller's biometric
								// login takes over.
								try {
									showLoadingHelper();
									String body = GlobalUtils.getObjectMapper().writeValueAsString(challengeAuthent);
									controller.loginWLOBiometric(biometricChallenge, body);
								} catch (JsonProcessingException e) {
									hideLoadingHelper();
									spmContext.getApplicativeConstants().printStackTraceInDebug(e);
								}
								return null;
							}
						}, new Function0<Unit>() {
							@Override
							public Unit invoke() {
								return null;
							}
						}, new Function1<String, Unit>() {
							@Override
							public Unit invoke(String key) {
								showError(key, false);
								return null;
							}
						});
	}

	/**
	 * Records the password step as a screen view with no extra data.
	 */
	private void trackStateForPassword() {
		HashMap<String, String> data = new HashMap<>();
		AdobeTrackingDataClass atdc =
						new AdobeTrackingDataClass("login_secret_code",
										null, null, null,
										data, BusinessLineToTrack.BOTH);
		AdobeTracking.INSTANCE.trackState(atdc);
	}

	@Override public void showNoPrimaryContractDialog() {
		// Nothing to do here.
	}
}
