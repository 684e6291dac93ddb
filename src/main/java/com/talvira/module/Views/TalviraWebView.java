/*
 * WebView that loads one of two bundled asset pages, chosen by the widgetType argument, and
 * exposes TalviraWebViewInterface to its scripts as TalviraAndroid. For non-bot widgets it hands
 * its config to the page's startWidget each time a load finishes. Links to other bundled assets
 * stay in this view, and any other link is handed to another app. The bridge reaches the activity
 * and Talvira through the getters below.
 */
package com.talvira.module.Views;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talvira.module.BridgeServices.TalviraDelegate;
import com.talvira.module.BridgeServices.TalviraWebViewInterface;
import com.talvira.module.Talvira;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TalviraWebView extends WebView {
    /**
     * Must contain widgetType, because refresh and onPageFinished read it without a null check.
     */
    private HashMap<String, String> arguments;
    private Activity activity;
    private TalviraDelegate talviraDelegate;
    private Talvira talvira;

    public TalviraWebView(Activity activity, TalviraDelegate talviraDelegate, HashMap<String, String> config, Talvira talvira) {
        super(activity);
        this.activity = activity;
        this.talviraDelegate = talviraDelegate;
        this.arguments = config;
        this.talvira = talvira;
        init();
    }

    /**
     * Leaves arguments and the other fields null, so refresh and the page callbacks need the
     * four-argument constructor.
     */
    public TalviraWebView(Context context) {
        super(context);
    }


    public void refresh() {
        if (arguments.get("widgetType").equals("bot-widget")) {
            super.loadUrl("file:///android_asset/talviraBotResources/host.html");
        } else {
            super.loadUrl("file:///android_asset/talviraWebResources/home/home.html");
        }

    }

    private void init() {
        configWebviewSettings();
        super.addJavascriptInterface(new TalviraWebViewInterface(this, talviraDelegate), "TalviraAndroid");
    }

    private void configWebviewSettings() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        super.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                Log.d("TalviraWebView", cm.message() + " -- From line "
                        + cm.lineNumber() + " of "
                        + cm.sourceId());
                return true;
            }
        });

        super.setWebViewClient(new WebViewClient() {

            // Runs after every load, including each refresh, so startWidget receives the config
            // each time. For example, arguments widgetType=x and lang=en give
            // javascript:talvira.startWidget(JSON.parse(JSON.stringify({"widgetType":"x","lang":"en"}))),
            // with keys in map order.
            @Override
            public void onPageFinished(WebView view, String url) {
                if(!arguments.get("widgetType").equals("bot-widget")) {
                    view.loadUrl("javascript:talvira.startWidget(JSON.parse(JSON.stringify(" + getJson() + ")));");
                }
            }

            // Always returns true, so the WebView never follows a link by itself. Null URLs are
            // dropped, asset URLs are loaded here, and other URLs are opened with ACTION_VIEW; a
            // warning is logged when no app can open them.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) {
                    return true;
                }
                if (isAssetUrl(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Log.w("TalviraWebView", "No application can open " + url);
                    }
                }
                return true;
            }
        });

        WebSettings webSettings = super.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Lets pages loaded from file URLs read content from any origin.
            webSettings.setAllowUniversalAccessFromFileURLs(true);
        }


        // Passing true also clears the disk files, not only the memory cache.
        super.clearCache(true);


    }


    private static boolean isAssetUrl(String url) {
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        return "file".equalsIgnoreCase(uri.getScheme())
                && (uri.getAuthority() == null || uri.getAuthority().isEmpty())
                && path != null
                && path.startsWith("/android_asset/")
                && !path.contains("..");
    }

    /**
     * Copies each argument; a null value is dropped, because put with null removes the key.
     */
    private JSONObject getJson() {
        JSONObject json = new JSONObject();
        try {
            for (String key : arguments.keySet()) {
                json.put(key, arguments.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    public Talvira getTalvira() {
        return this.talvira;
    }

    public Activity getActivity() {
        return activity;
    }
}
