/*
 * Runs a token challenge for a signature or a login step-up. bindView keeps the user's assigned
 * tokens and fills a chooser, and requestChallenge asks the controller for a challenge.
 * successGetOrelyChallengeWithResponse then hides the token block and loads a page whose form
 * posts the SAML request to the identity provider. OrelyWebViewClient catches the final callback
 * request and injects PARSE_HTML_SCRIPT, so the page HTML reaches an interceptor built on the
 * controller. The controller answers through signatureOk, showError or manageError, and every UI
 * callback goes through runOnUi. The setters must be called before onCreateView, which copies
 * their values into a new controller.
 */
package lu.cyvanex.spm.core.activities.login;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.activities.DrawerActivity;
import lu.cyvanex.spm.core.activities.GenericSignatureActivity;
import lu.cyvanex.spm.core.databinding.SignOrelyFragmentBinding;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;
import lu.cyvanex.spm.data.activities.login.SignOrelyFragmentListener;
import lu.cyvanex.spm.data.activities.modules.transfer.payment.steps.sign.SignOrelySubFragment;
import lu.cyvanex.spm.data.controllers.modules.transfer.payment.steps.sign.SignOrelySubFragmentControllerBusLineImpl;
import lu.cyvanex.spm.data.domain.authentication.CallUsage;
import lu.cyvanex.spm.data.domain.authentication.login.LuxTrustToken;
import lu.cyvanex.spm.data.domain.authentication.orely.OrelyChallengeContext;
import lu.cyvanex.spm.data.domain.authentication.orely.SPMOrelyChallenge;
import lu.cyvanex.spm.data.domain.authentication.signature.AASSignatureType;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.models.SPMModel;
import lu.cyvanex.spm.data.utils.constants.SPMConfig;
import lu.cyvanex.spm.data.utils.network.errors.SPMServerError;
import lu.cyvanex.spm.data.utils.notifications.SPMDataState;

/**
 * LuxTrust (Orely) challenge screen. The user picks one of the LuxTrust tokens assigned to him,
 * the controller asks for a challenge, and the Orely page posted with its SAML request runs in the
 * web view. The SAML response Orely hands back is read from the page and validated by the
 * controller. Hosted by GenericSignatureActivity it ends that screen with its result; embedded in
 * another screen it reports on the event bus under busToUse and removes itself.
 */
public class SignOrelyFragmentImpl extends SPMFragment implements SignOrelySubFragment {

    /** Path of the page Orely posts its SAML response to. */
    private static final String CALLBACK_ORELY_PATH = "orely-callback";
    /** Hands the HTML of the current page to OrelyJavascriptInterceptor.parseHTML. */
    private static final String PARSE_HTML_SCRIPT =
            "javascript:window.jsinterface.parseHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');";
    /**
     * Package that resolveMessage searches for a string resource named like an error key. It is
     * fixed, so it is not taken from the running context's package.
     */
    private static final String RESOURCES_PACKAGE = "lu.cyvanex.spm.retail";

    /**
     * Bound to the main looper, so runOnUi can queue work there from any thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Built in onCreateView for each new view. requestChallenge and the web view interfaces depend
     * on it existing.
     */
    private SignOrelySubFragmentControllerBusLineImpl controller;
    private SignOrelyFragmentBinding binding;

    /**
     * Never null, so the isEmpty checks in signatureOk and signatureFailed cannot throw. Empty
     * means no bus notification is pushed.
     */
    private String busToUse = "";
    private CallUsage callUsage;
    private OrelyChallengeContext orelyChallengeContext;
    /**
     * Stays NONE when setAasSignatureType is never called before the view is built.
     */
    private AASSignatureType aasSignatureType = AASSignatureType.NONE;

    /**
     * Holds only the AFFECTED tokens, in the model's order. Spinner positions index this list and
     * the labels list built from it, so both must keep the same size and order.
     */
    private final List<LuxTrustToken> tokens = new ArrayList<>();
    /**
     * The token a challenge is requested for. bindView sets it to the first entry, and each
     * spinner selection replaces it.
     */
    private LuxTrustToken selectedToken;
    /** Address the SAML response is posted to, given with the challenge. */
    private volatile String redirectUrl;

    public SignOrelyFragmentImpl() {
    }

    //region SETTERS (before the fragment is shown)

    public void setBusToUse(String busToUse) {
        // A null argument is stored as empty, so later code treats it as no bus.
        this.busToUse = busToUse != null ? busToUse : "";
    }

    public void setCallUsage(CallUsage callUsage) {
        this.callUsage = callUsage;
    }

    public OrelyChallengeContext getOrelyChallengeContext() {
        return orelyChallengeContext;
    }

    public void setOrelyChallengeContext(OrelyChallengeContext orelyChallengeContext) {
        this.orelyChallengeContext = orelyChallengeContext;
    }

    public void setAasSignatureType(AASSignatureType aasSignatureType) {
        this.aasSignatureType = aasSignatureType;
    }

    //endregion

    //region LIFECYCLE

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SignOrelyFragmentBinding.inflate(inflater, container, false);
        // Each view creation builds a new controller and hands it the values set earlier. A setter
        // called after this point changes only this fragment's field, not the controller.
        controller = new SignOrelySubFragmentControllerBusLineImpl(this);
        controller.setBusToUse(busToUse);
        controller.setCallUsage(callUsage);
        controller.setOrelyChallengeContext(orelyChallengeContext);
        controller.setAasSignatureType(aasSignatureType);
        // The login step-up (AuthentUp) is reported by the login itself, on the event bus.
        controller.setStepUpLogin(callUsage == CallUsage.AuthentUp);
        // Only a GenericSignatureActivity host supplies a password. Under any other host the
        // controller gets none.
        if (getActivity() instanceof GenericSignatureActivity) {
            controller.setPassword(((GenericSignatureActivity) getActivity()).getPassword());
        }
        // onCreate runs after every setter, so the controller starts with the full configuration.
        controller.onCreate();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        controller.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        controller.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    //endregion

    //region SignOrelySubFragment

    @Override
    public void bindView() {
        // The web view stays hidden until a challenge arrives; the token block is shown first.
        binding.layoutWebviewOrely.setVisibility(View.GONE);
        binding.titleTokenTxt.setText(getOperationTitle());
        binding.imageButtonHelpOtpList.setOnClickListener(v -> showDialog(
                lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.Type.SETTINGS_HELP_TOKEN, null, null));
        binding.signLtTokenValidateButton.setOnClickListener(v -> requestChallenge());

        // Only the tokens assigned to the user (AFFECTED) can answer a challenge.
        tokens.clear();
        List<LuxTrustToken> userTokens = SPMMainModelBusLine.Companion.getInstance().getSignatureModel().getTokens();
        if (userTokens != null) {
            for (LuxTrustToken token : userTokens) {
                if (token.getState() == LuxTrustToken.LuxTrustState.AFFECTED) {
                    tokens.add(token);
                }
            }
        }
        // With no assigned token the validation ends as failed (validationOver is true), and
        // neither the chooser nor selectedToken is set.
        if (tokens.isEmpty()) {
            showError("authentification_error_token_needed", true);
            return;
        }

        List<String> labels = new ArrayList<>();
        for (LuxTrustToken token : tokens) {
            // A token with a subject serial number is labelled by toString; one without it is
            // labelled by its alias.
            labels.add(token.getSubjectSerialNumber() != null ? token.toString() : token.getAlias());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), R.layout.spinner_item_left_simple, labels);
        adapter.setDropDownViewResource(R.layout.spinner_item_left_simple);
        binding.spinnerToken.setAdapter(adapter);
        binding.spinnerToken.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The same position indexes tokens and labels, which were built in the same order.
                selectedToken = tokens.get(position);
                binding.textspinnertoken.setText(labels.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The first token is preselected, so requestChallenge has a token even before any
        // selection event arrives.
        selectedToken = tokens.get(0);
        binding.textspinnertoken.setText(labels.get(0));
        // The chooser appears only for two or more tokens. With exactly one, it stays hidden and
        // the challenge is requested at once below.
        binding.relativeLayoutMultiToken.setVisibility(tokens.size() > 1 ? View.VISIBLE : View.GONE);

        // With a single token there is nothing to choose.
        if (tokens.size() == 1) {
            requestChallenge();
        }
    }

    @Override
    public void successGetOrelyChallengeWithResponse(final SPMOrelyChallenge challenge) {
        // The answer may arrive after the view is destroyed, so the loader is hidden first and the
        // binding is checked before any view is touched.
        runOnUi(() -> {
            hideLoader();
            if (binding == null) {
                return;
            }
            String url = challenge.getIdentityProviderURL();
            SPMConfig config = SPMModel.Companion.getInstance().getCurrentConfig();
            // The challenge's own provider address comes first, and the configured API address is
            // the fallback. For example, a challenge with a null address still proceeds if the
            // config has one.
            if (url == null && config != null) {
                url = config.getOrelyAPIUrl();
            }
            // A missing SAML request, or no address from either source, ends the validation with a
            // technical error.
            if (challenge.getSAMLRequest() == null || url == null) {
                showError("generique_error_technique", true);
                return;
            }
            // Stored before the page loads, so isOrelyCallback can match it when called from the
            // web view's request thread. That cross-thread read is why the field is volatile.
            redirectUrl = challenge.getRedirectUrl();
            binding.relativeLayoutOtpListBlock.setVisibility(View.GONE);
            binding.relativeLayoutMultiToken.setVisibility(View.GONE);
            binding.signLtTokenValidateButton.setVisibility(View.GONE);
            binding.layoutWebviewOrely.setVisibility(View.VISIBLE);
            postChallengeToWebView(challenge.getSAMLRequest(), url);
        });
    }

    @Override
    public void signatureOk() {
        runOnUi(() -> {
            hideLoader();
            // A GenericSignatureActivity host takes the result itself; nothing is pushed on the
            // bus and the fragment is not removed.
            if (getActivity() instanceof GenericSignatureActivity) {
                ((GenericSignatureActivity) getActivity()).signatureSucceeded();
                return;
            }
            // A step-up is already reported on the bus by the controller.
            if (callUsage != CallUsage.StepUp && callUsage != CallUsage.AuthentUp && !busToUse.isEmpty()) {
                // READY is pushed only for usages other than StepUp and AuthentUp, and only with a
                // bus key. For example, a usage of null with busToUse set pushes READY, while
                // StepUp pushes nothing here.
                getSPMContext().getEventBus().pushNotification(busToUse, SPMDataState.READY);
            }
            // Removes the embedded fragment; dismiss returns early under GenericSignatureActivity.
            dismiss();
        });
    }

    @Override
    public void showError(final String errorMessage, final boolean validationOver) {
        runOnUi(() -> {
            hideLoader();
            // Errors are routed in order: a SignOrelyFragmentListener host takes every error, then
            // a GenericSignatureActivity takes final ones, and otherwise a dialog is shown. In the
            // listener case the validate button stays disabled.
            if (getActivity() instanceof SignOrelyFragmentListener) {
                ((SignOrelyFragmentListener) getActivity()).showError(errorMessage, validationOver);
                return;
            }
            String message = resolveMessage(errorMessage);
            // Here the message has already been resolved from a resource name, so the host
            // receives readable text.
            if (validationOver && getActivity() instanceof GenericSignatureActivity) {
                ((GenericSignatureActivity) getActivity()).signatureFailed(message);
                return;
            }
            // For a final error, dismissing the dialog reports the failure through
            // signatureFailed. A recoverable error gets no dismiss listener.
            AlertDialog dialog = showDialog(
                    lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.Type.CUSTOM_TITLE_AND_MESSAGE,
                    new SpannableString(message), validationOver ? d -> signatureFailed() : null);
            if (validationOver) {
                // When no dialog could be built, the failure is reported at once, so the bus still
                // gets ERROR and the screen is removed.
                if (dialog == null) {
                    signatureFailed();
                }
            } else if (binding != null) {
                // The user may try again with a token.
                binding.signLtTokenValidateButton.setEnabled(true);
            }
        });
    }

    @Override
    public void manageError(final SPMServerError errors) {
        // A SignOrelyFragmentListener host receives the server errors unchanged. Under any other
        // host they end the validation as a generic technical error.
        runOnUi(() -> {
            if (getActivity() instanceof SignOrelyFragmentListener) {
                hideLoader();
                ((SignOrelyFragmentListener) getActivity()).manageError(errors);
                return;
            }
            showError("generique_error_technique", true);
        });
    }

    @Override
    public void smartDeviceChallengeValidationFailed() {
        // No runOnUi is needed here, because showError already switches to the main thread.
        showError("generique_error_technique", true);
    }

    @Override
    public void showLoader() {
        runOnUi(() -> {
            // The loader is shown only when the host is a DrawerActivity; under any other host
            // this does nothing.
            if (getActivity() instanceof DrawerActivity) {
                ((DrawerActivity) getActivity()).showLoader();
            }
        });
    }

    @Override
    public void hideLoader() {
        runOnUi(() -> {
            if (getActivity() instanceof DrawerActivity) {
                ((DrawerActivity) getActivity()).hideLoader();
            }
        });
    }

    /**
     * Removes this screen when embedded; GenericSignatureActivity closes itself with its result.
     */
    @Override
    public void dismiss() {
        runOnUi(() -> {
            // Removal is skipped when the fragment is no longer added, since
            // getParentFragmentManager would throw then. It is also skipped under
            // GenericSignatureActivity, which closes itself.
            if (!isAdded() || getActivity() instanceof GenericSignatureActivity) {
                return;
            }
            // commitAllowingStateLoss lets the removal happen even after the host saved its state,
            // where commit would throw.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        });
    }

    /**
     * Opens LuxTrust Mobile (App2App) with the request of the Orely page.
     */
    @Override
    public void startLuxtrustApp(final String urlCheck) {
        runOnUi(() -> {
            if (getActivity() == null) {
                return;
            }
            // The address is opened only if some installed activity handles it as a browsable VIEW
            // intent. Otherwise the missing-app dialog is shown.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlCheck));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            if (!getActivity().getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
                startActivity(intent);
            } else {
                showDialog(lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.Type.LUXTRUST_NO_APP, null, null);
            }
        });
    }

    //endregion

    /**
     * Answer of LuxTrust Mobile (App2App), handed to the Orely page that waits for it.
     */
    public void app2AppCallback(final String samlResponse) {
        runOnUi(() -> {
            SPMConfig config = SPMModel.Companion.getInstance().getCurrentConfig();
            // Nothing is sent when the view is gone, the answer is null, or no config provides the
            // target origin.
            if (binding == null || samlResponse == null || config == null) {
                return;
            }
            // The page gets the answer percent-decoded; it is escaped after decoding so the value
            // stays inside the JavaScript string literal.
            String escaped = Uri.decode(samlResponse).replace("\\", "\\\\").replace("'", "\\'");
            // The configured API address is postMessage's target origin, so the page receives the
            // message only if its origin matches.
            binding.webViewOrely.evaluateJavascript(String.format("window.postMessage('%s','%s')",
                    escaped, config.getOrelyAPIUrl()), null);
        });
    }

    private void requestChallenge() {
        // Nothing is requested without a token, for example when bindView stopped at the no-token
        // error.
        if (selectedToken == null) {
            return;
        }
        // The button stays disabled while the request runs; a recoverable showError enables it
        // again.
        binding.signLtTokenValidateButton.setEnabled(false);
        showLoader();
        // The controller answers through successGetOrelyChallengeWithResponse or one of the error
        // callbacks.
        controller.getStepUpChallenge(selectedToken.getSubjectSerialNumber(), selectedToken.getAlias());
    }

    /**
     * Loads a page whose form posts the SAML request to Orely as soon as it is shown.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void postChallengeToWebView(String samlRequest, String url) {
        // The address and the request are HTML-escaped to fit inside single-quoted attributes, and
        // newlines are removed from the request first. onload submits the form as soon as the page
        // is shown.
        String html = "<html><head></head><body onload='form1.submit()'>"
                + String.format("<form id='form1' action='%s' method='post'>", TextUtils.htmlEncode(url))
                + String.format("<input name='SAMLRequest' type='hidden' value='%s' />",
                        TextUtils.htmlEncode(samlRequest.replace("\n", "")))
                + "</form></body></html>";
        WebView webView = binding.webViewOrely;
        // JavaScript is needed both for the onload submit and for PARSE_HTML_SCRIPT, which calls
        // the object registered as jsinterface.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new OrelyJavascriptInterceptor(controller), "jsinterface");
        webView.addJavascriptInterface(new App2AppJavascriptInterceptor(controller), "ltwebview");
        // The client is set before loading, so the callback request is already intercepted when it
        // comes.
        webView.setWebViewClient(new OrelyWebViewClient());
        // The form is loaded as data with no base URL; submitting it is what navigates to the
        // provider.
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    private boolean isOrelyCallback(String url) {
        String callback = redirectUrl;
        // The URL matches if it contains the fixed callback path anywhere, or starts with a
        // non-empty redirectUrl. When redirectUrl is null or empty, only the path test applies.
        return url.contains(CALLBACK_ORELY_PATH) || (callback != null && !callback.isEmpty() && url.startsWith(callback));
    }

    /**
     * The failed signature is reported under busToUse and the embedded screen removed.
     */
    private void signatureFailed() {
        // ERROR is pushed only when a bus key was given; dismiss then removes the embedded screen.
        if (!busToUse.isEmpty()) {
            getSPMContext().getEventBus().pushNotification(busToUse, SPMDataState.ERROR);
        }
        dismiss();
    }

    private String getOperationTitle() {
        // The title depends on the challenge context, which must be set before bindView runs.
        return GenericSignatureActivity.getSignatureTitle(requireContext(), orelyChallengeContext);
    }

    /**
     * Error texts come as string resource names; any other text is shown as it is.
     */
    private String resolveMessage(String key) {
        // Without a context, the key itself is returned, or an empty text when the key is null.
        if (getContext() == null) {
            return key != null ? key : "";
        }
        if (key == null) {
            return getString(R.string.generique_error_technique);
        }
        // getIdentifier returns 0 when RESOURCES_PACKAGE has no string of that name, and the text
        // is then shown unchanged. For example, "generique_error_technique" resolves to its
        // string, while a sentence from the server stays as it is.
        int resourceId = getResources().getIdentifier(key, "string", RESOURCES_PACKAGE);
        return resourceId == 0 ? key : getString(resourceId);
    }

    private AlertDialog showDialog(lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.Type type, CharSequence message,
                                   DialogInterface.OnDismissListener dismissListener) {
        // Returns null without an activity or when the factory builds no dialog, and showError
        // treats null as no dialog shown.
        if (getActivity() == null) {
            return null;
        }
        AlertDialog dialog = lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog.INSTANCE.getDialog(getActivity(),
                type, null, message, null, null, dismissListener, null);
        if (dialog != null) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * The Orely JavaScript interfaces call back on a background thread.
     */
    private void runOnUi(Runnable action) {
        // On the main thread the action runs at once, before runOnUi returns; from any other
        // thread it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }

    /**
     * Orely ends by posting the SAML response to the bank: that request is not loaded, the
     * response is read from the page that posts it.
     */
    private class OrelyWebViewClient extends WebViewClient {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // This method runs off the main thread, so the script is posted to the view. The empty
            // 200 response keeps the callback request from reaching the network while the current
            // page, which holds the SAML response, stays loaded.
            if (isOrelyCallback(request.getUrl().toString())) {
                view.post(() -> view.loadUrl(PARSE_HTML_SCRIPT));
                return new WebResourceResponse("text/html", "UTF-8", 200, "OK", null, null);
            }
            return super.shouldInterceptRequest(view, request);
        }
    }
}
