/*
 * Holds typed references to the views of the sign_orely_fragment layout: a FrameLayout root with a
 * WebView inside layout_webview_orely, a token spinner, labels and a validate button. It uses the
 * same id names as SignOrelyDialogBinding but expects MaterialButton and AppCompatSpinner where
 * that binding expects SPMDrawableButton and Spinner. Each binding therefore fits only its own
 * layout. Both inflate overloads end in bind, which returns a fully set binding or throws naming
 * the first id it could not find.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import lu.cyvanex.spm.core.R;

public final class SignOrelyFragmentBinding implements ViewBinding {
  /**
   * Same object as signOrelyRootview; both come from casting the root passed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton imageButtonHelpOtpList;

  @NonNull
  public final RelativeLayout layoutWebviewOrely;

  @NonNull
  public final TextView luxtrustTokenInfoTxt;

  @NonNull
  public final RelativeLayout relativeLayoutMultiToken;

  @NonNull
  public final RelativeLayout relativeLayoutOtpListBlock;

  @NonNull
  public final MaterialButton signLtTokenValidateButton;

  /**
   * Not found by id: bind assigns the root here, so this public field and getRoot return the same
   * view.
   */
  @NonNull
  public final FrameLayout signOrelyRootview;

  /**
   * Requires an AppCompatSpinner, or a subclass of it, under spinnerToken in this layout.
   */
  @NonNull
  public final AppCompatSpinner spinnerToken;

  @NonNull
  public final TextView textspinnertoken;

  @NonNull
  public final RelativeLayout titleToken;

  @NonNull
  public final TextView titleTokenTxt;

  @NonNull
  public final WebView webViewOrely;

  /**
   * Private; reached only from bind once every lookup has succeeded.
   */
  private SignOrelyFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton imageButtonHelpOtpList, @NonNull RelativeLayout layoutWebviewOrely,
      @NonNull TextView luxtrustTokenInfoTxt, @NonNull RelativeLayout relativeLayoutMultiToken,
      @NonNull RelativeLayout relativeLayoutOtpListBlock,
      @NonNull MaterialButton signLtTokenValidateButton,
      @NonNull FrameLayout signOrelyRootview, @NonNull AppCompatSpinner spinnerToken,
      @NonNull TextView textspinnertoken, @NonNull RelativeLayout titleToken,
      @NonNull TextView titleTokenTxt, @NonNull WebView webViewOrely) {
    this.rootView = rootView;
    this.imageButtonHelpOtpList = imageButtonHelpOtpList;
    this.layoutWebviewOrely = layoutWebviewOrely;
    this.luxtrustTokenInfoTxt = luxtrustTokenInfoTxt;
    this.relativeLayoutMultiToken = relativeLayoutMultiToken;
    this.relativeLayoutOtpListBlock = relativeLayoutOtpListBlock;
    this.signLtTokenValidateButton = signLtTokenValidateButton;
    this.signOrelyRootview = signOrelyRootview;
    this.spinnerToken = spinnerToken;
    this.textspinnertoken = textspinnertoken;
    this.titleToken = titleToken;
    this.titleTokenTxt = titleTokenTxt;
    this.webViewOrely = webViewOrely;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; the caller places getRoot() itself.
   */
  @NonNull
  public static SignOrelyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignOrelyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the call returns the layout root, which bind expects;
    // attaching, if asked for, is done below.
    View root = inflater.inflate(R.layout.sign_orely_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null here, because addView on null throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignOrelyFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.imageButton_help_otp_list;
      ImageButton imageButtonHelpOtpList = (ImageButton) rootView.findViewById(id);
      if (imageButtonHelpOtpList == null) {
        break missingId;
      }

      id = R.id.layout_webview_orely;
      RelativeLayout layoutWebviewOrely = (RelativeLayout) rootView.findViewById(id);
      if (layoutWebviewOrely == null) {
        break missingId;
      }

      id = R.id.luxtrust_token_infoTxt;
      TextView luxtrustTokenInfoTxt = (TextView) rootView.findViewById(id);
      if (luxtrustTokenInfoTxt == null) {
        break missingId;
      }

      id = R.id.relativeLayout_multiToken;
      RelativeLayout relativeLayoutMultiToken = (RelativeLayout) rootView.findViewById(id);
      if (relativeLayoutMultiToken == null) {
        break missingId;
      }

      id = R.id.relativeLayout_otpListBlock;
      RelativeLayout relativeLayoutOtpListBlock = (RelativeLayout) rootView.findViewById(id);
      if (relativeLayoutOtpListBlock == null) {
        break missingId;
      }

      id = R.id.sign_lt_token_validate_button;
      MaterialButton signLtTokenValidateButton = (MaterialButton) rootView.findViewById(id);
      if (signLtTokenValidateButton == null) {
        break missingId;
      }

      // Runs between lookups, after the sixth id. A root that is not a FrameLayout throws
      // ClassCastException here, before spinnerToken and the later ids are checked.
      FrameLayout signOrelyRootview = (FrameLayout) rootView;

      id = R.id.spinnerToken;
      AppCompatSpinner spinnerToken = (AppCompatSpinner) rootView.findViewById(id);
      if (spinnerToken == null) {
        break missingId;
      }

      id = R.id.textspinnertoken;
      TextView textspinnertoken = (TextView) rootView.findViewById(id);
      if (textspinnertoken == null) {
        break missingId;
      }

      id = R.id.titleToken;
      RelativeLayout titleToken = (RelativeLayout) rootView.findViewById(id);
      if (titleToken == null) {
        break missingId;
      }

      id = R.id.titleTokenTxt;
      TextView titleTokenTxt = (TextView) rootView.findViewById(id);
      if (titleTokenTxt == null) {
        break missingId;
      }

      id = R.id.webView_orely;
      WebView webViewOrely = (WebView) rootView.findViewById(id);
      if (webViewOrely == null) {
        break missingId;
      }

      // The first argument and signOrelyRootview are the same object.
      return new SignOrelyFragmentBinding((FrameLayout) rootView, imageButtonHelpOtpList,
          layoutWebviewOrely, luxtrustTokenInfoTxt, relativeLayoutMultiToken,
          relativeLayoutOtpListBlock, signLtTokenValidateButton, signOrelyRootview, spinnerToken,
          textspinnertoken, titleToken, titleTokenTxt, webViewOrely);
    }
    // Example: without titleToken, eight lookups succeed before its own fails, and the message
    // carries titleToken's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookup order decides which id is reported when several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
