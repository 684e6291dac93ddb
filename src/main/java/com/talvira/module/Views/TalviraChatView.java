/*
 * Chat variant of TalviraView that places the given web view in the inflated container and adds a
 * text field. The send button shows only while the field holds text. Sending injects the text into
 * the page through a javascript: URL and clears the field. This class keeps its own webview
 * reference and overrides refresh and destroy, so callers that hold it as a TalviraView, such as
 * TalviraFragment, act on that reference.
 */
package com.talvira.module.Views;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.talvira.module.R;
import com.talvira.module.Utils.PLoggerFactory;

import org.json.JSONObject;

public class TalviraChatView extends TalviraView {

    LayoutInflater mInflater;
    private TalviraWebView webview;

    private int errorMode;
    private PLoggerFactory.Logger LOGGER = PLoggerFactory.getLogger(TalviraChatView.class);
    /**
     * Field initializers run after super(context) has inflated the layout, so these lookups find
     * the layout's views; the attribute constructors inflate nothing, so both fields stay null
     * there.
     */
    final ImageButton imageButton = findViewById(R.id.send_button);
    final EditText editText = findViewById(R.id.chateditText);
    /**
     * Set to this in two constructors; because the parent inflates into this view, lookups through
     * it search the inflated layout.
     */
    View view;


    // constructors
    public TalviraChatView(Context context) {
        // Leaves webview null, so refresh and destroy need the constructor that takes a web view.
        super(context);
        errorMode = Toast.LENGTH_SHORT;
        mInflater = LayoutInflater.from(context);
        view = this;
    }

    public TalviraChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = LayoutInflater.from(context);
    }

    public TalviraChatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Only this constructor attaches the web view, loads the first page and registers the field
     * listeners.
     */
    public TalviraChatView(Context context, TalviraWebView webview) {
        super(context);
        errorMode = Toast.LENGTH_SHORT;
        mInflater = LayoutInflater.from(context);
        view = this;
        this.webview = webview;
        init(webview);
    }

    /**
     * The web view fills the container, and refresh loads the page before the listeners are
     * attached.
     */
    private void init(TalviraWebView webview) {
        RelativeLayout containerView = view.findViewById(R.id.webview_container);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        containerView.addView(webview, params);
        refresh();
        handleBotEvents();
    }


    /**
     * Focus changes and both text callbacks re-check the button. beforeTextChanged sees the old
     * text and afterTextChanged sees the new text, so after typing "h" the button shows, and after
     * clearing the field it hides.
     */
    private void handleBotEvents() {


        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                showSubmitButton();
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.i("beforeTextChanged","beforeTextChanged");
                showSubmitButton();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i("onTextChanged","onTextChanged");

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i("afterTextChanged","afterTextChanged");
                showSubmitButton();
            }
        });

        imageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendMessageToServer();
            }
        });
    }


    /**
     * Shows the send button only for non-empty text; whitespace alone still counts as text.
     */
    public void showSubmitButton()
    {

        if(!editText.getText().toString().equals(""))
        {
            imageButton.setVisibility(View.VISIBLE);
        }
        else
        {
            imageButton.setVisibility(View.GONE);
        }

    }


    /**
     * For the input He said "hi", the page receives window.sendMessageToServer("He said \"hi\"").
     * Clearing the field also fires the text watcher, which hides the button as well.
     */
    private void sendMessageToServer()
    {
        Editable text = editText.getText();

        // Quote the message as a JS string literal so quotes in the text can't break the script
        webview.loadUrl("javascript:window.sendMessageToServer(" + JSONObject.quote(text.toString()) + ")");

        editText.setText("");
        imageButton.setVisibility(View.GONE);
    }



    /**
     * Shows the text field and reloads the page; TalviraFragment calls this on every resume.
     */
    public void refresh() {

        view.findViewById(R.id.chateditText).setVisibility(View.VISIBLE);

        webview.refresh();
        LOGGER.debug("refresh");
    }

    /**
     * Destroys the web view, then detaches it. The cast holds because init added the view to a
     * RelativeLayout, and the null check covers a view that is already detached.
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
                Toast.makeText(TalviraChatView.this.getContext(), "OK Button pressed!", Toast.LENGTH_LONG).show();
                dialog.dismiss();
            }
        });


        // Setting Negative "Cancel" Btn
        alertDialog.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(TalviraChatView.this.getContext(), "CANCEL button pressed!!", Toast.LENGTH_LONG).show();
                dialog.dismiss();
            }
        });

        alertDialog.show();
    }


}
