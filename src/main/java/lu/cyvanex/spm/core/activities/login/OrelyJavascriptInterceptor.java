/*
 * Receives page HTML from a WebView through its JavaScript interface, pulls the SAMLResponse value
 * out of the first tag that mentions it and passes it to the sign controller for validation; it
 * also forwards app-to-app launch requests to the same controller. Two flags make this one-shot:
 * once a value is extracted, later pages are ignored, and once any SAMLResponse tag has been
 * handled, pages without one no longer trigger the controller's error.
 */
package lu.cyvanex.spm.core.activities.login;

import android.webkit.JavascriptInterface;

import lu.cyvanex.spm.data.controllers.modules.transfer.payment.steps.sign.SignOrelySubFragmentControllerImpl;

import timber.log.Timber;

public class OrelyJavascriptInterceptor {

    //region PRIVATE  ATTRIBUTS

    private static final String HTML_TAG_VALUE = "value";
    private static final String SAML_RESPONSE_HTML_TAG_NAME = "SAMLResponse";
    private boolean hasPreviouslyValidateSAML = false;
    private boolean htmlParseAndFoundSamlResponse = false;
    private final SignOrelySubFragmentControllerImpl orelyController;

    //endregion

    //region CONSTRUCTOR

    public OrelyJavascriptInterceptor(SignOrelySubFragmentControllerImpl orelyController) {
        this.orelyController = orelyController;
    }

    //endregion

    //region CALLBACK

    public void callbackOrely(String saml) {
        Timber.d("SAMLResponse received");
        orelyController.validateOrelyChallenge(saml);
    }

    //endregion

    //region JAVASCRIPT INTERCEPTOR

    @JavascriptInterface
    public void parseHTML(final String html) {
        // Pages without the tag, and every page after a value was extracted, fall through to the
        // else branch.
        if (html.contains(SAML_RESPONSE_HTML_TAG_NAME) && !htmlParseAndFoundSamlResponse) {
            String saml = "";
            String foundedTag = "";

            // For <input name="SAMLResponse" value="abc"/> the first piece after splitting on <
            // that mentions the tag is input name="SAMLResponse" value="abc"/>; splitting that on
            // quotes gives input name=, SAMLResponse, value=, abc and />, and the piece after the
            // one containing value, abc, is taken.
            String[] tag = html.split("<");
            for (int i = 0; foundedTag.isEmpty() && i < tag.length; i++) {
                if (tag[i].contains(SAML_RESPONSE_HTML_TAG_NAME)) {
                    foundedTag = tag[i];
                }
            }

            if (!foundedTag.isEmpty()) {
                String[] samlValueTag = foundedTag.split("\"");
                String previousString = "";
                for (int i = 0; !htmlParseAndFoundSamlResponse && i < samlValueTag.length; i++) {
                    if (previousString.contains(HTML_TAG_VALUE)) {
                        saml = samlValueTag[i];
                        htmlParseAndFoundSamlResponse = true;
                    } else {
                        previousString = samlValueTag[i];
                    }
                }
                // Set even when no value followed the tag; then an empty string is validated, and
                // a later page may still be parsed.
                hasPreviouslyValidateSAML = true;
                callbackOrely(saml);
            }
        } else if (!hasPreviouslyValidateSAML) {
            orelyController.showError();
        }
    }

    @JavascriptInterface
    public void launchApp2App(String extractAuthRequest) {
        orelyController.startLuxtrustApp(extractAuthRequest);
    }

    //endregion

}
