/*
 * Gives page JavaScript in a WebView one entry point, launchApp2App, which hands the request
 * string to the sign controller this object was built with.
 */
package lu.cyvanex.spm.core.activities.login;

import android.webkit.JavascriptInterface;

import lu.cyvanex.spm.data.controllers.modules.transfer.payment.steps.sign.SignOrelySubFragmentControllerImpl;

public class App2AppJavascriptInterceptor {

    private final SignOrelySubFragmentControllerImpl orelyController;

    //region CONSTRUCTOR

    public App2AppJavascriptInterceptor(SignOrelySubFragmentControllerImpl orelyController) {
        this.orelyController = orelyController;
    }

    //endregion

    //region JAVASCRIPT INTERCEPTOR

    @JavascriptInterface
    public void launchApp2App(String extractAuthRequest) {
        // As a JavaScript interface method this runs on the WebView's bridge thread, not the main
        // thread, so the controller is entered from that thread.
        orelyController.startLuxtrustApp(extractAuthRequest);
    }

    //endregion

}
