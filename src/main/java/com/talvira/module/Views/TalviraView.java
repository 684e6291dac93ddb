/*
 * Layout view that inflates view_talvira into itself and places a TalviraWebView in its full-size
 * container, loading the page at once. refresh and destroy forward to that web view, so they work
 * only on an instance built with the web-view constructor; the other constructors leave it null.
 */
package com.talvira.module.Views;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.talvira.module.R;
import com.talvira.module.Utils.PLoggerFactory;

public class TalviraView extends LinearLayout {

    LayoutInflater mInflater;
    /**
     * Private, so a subclass that keeps its own web view must override refresh and destroy.
     */
    private TalviraWebView webview;

    private int errorMode;
    private PLoggerFactory.Logger LOGGER = PLoggerFactory.getLogger(TalviraView.class);
    /**
     * Holds the result of inflate, which is this view itself because the layout is attached to
     * this root.
     */
    View view;


    // constructors
    public TalviraView(Context context) {
        super(context);
        errorMode = Toast.LENGTH_SHORT;
        mInflater = LayoutInflater.from(context);
        // Inflating here, before any subclass field initializers run, lets a subclass look up
        // layout views in those initializers.
        view = mInflater.inflate(R.layout.view_talvira, this, true);
    }

    /**
     * Neither attribute constructor inflates the layout or sets the web view.
     */
    public TalviraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = LayoutInflater.from(context);
    }

    public TalviraView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The only constructor that sets the web view; the layout is inflated before init looks up the
     * container.
     */
    public TalviraView(Context context, TalviraWebView webview, Boolean loadingEnabled) {
        super(context);
        errorMode = Toast.LENGTH_SHORT;
        mInflater = LayoutInflater.from(context);
        view = mInflater.inflate(R.layout.view_talvira, this, true);
        this.webview = webview;
        init(webview, loadingEnabled);
    }

    /**
     * Adds the web view so it fills the container, then loads its start page right away.
     */
    private void init(TalviraWebView webview,Boolean loadingEnabled) {
        RelativeLayout containerView = view.findViewById(R.id.webview_container);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        containerView.addView(webview, params);
        webview.refresh();
    }


    /**
     * Reloads the start page chosen by widgetType; TalviraFragment calls this on every resume.
     */
    public void refresh() {
        webview.refresh();
        LOGGER.debug("refresh");
    }

    /**
     * Destroys the web view, then detaches it. The RelativeLayout cast matches the container used
     * in init, and a null parent means the view was already removed.
     */
    public void destroy() {
        webview.destroy();
        RelativeLayout webviewParent = (RelativeLayout) webview.getParent();
        if (webviewParent != null) {
            webviewParent.removeView(webview);
        }
    }

    /*===============================POPUP BUILDER=====================================*/


    private void reportError(String message) {
        // Mode 1 logs and shows the alert, mode 2 only shows the alert
        switch (errorMode) {
            case 1:
                LOGGER.info(message);
            case 2:
                alert(message);
        }
    }

    private void alert(final String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.getContext());
        alertDialog.setTitle("Error");
        alertDialog.setMessage(message);

        LinearLayout linearLayout = new LinearLayout(this.getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        final TextView alertTV = new TextView(this.getContext());
        alertTV.setPadding(10, 10, 10, 10);
        alertTV.setGravity(Gravity.CENTER);
        alertTV.setTextSize(20);
        linearLayout.addView(alertTV);
        alertDialog.setView(linearLayout);

        // Setting Positive "OK" Btn
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(TalviraView.this.getContext(), "OK Button pressed!", Toast.LENGTH_LONG).show();
                dialog.dismiss();
            }
        });


        // Setting Negative "Cancel" Btn
        alertDialog.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(TalviraView.this.getContext(), "CANCEL button pressed!!", Toast.LENGTH_LONG).show();
                dialog.dismiss();
            }
        });

        alertDialog.show();
    }


}
