/*
 * Gives typed access to the views of the sign_orely_dialog layout. Its FrameLayout root holds a
 * WebView, a token Spinner with its labels, and a validate button of the SPMDrawableButton type.
 * inflate builds the tree and passes it to bind, and bind can also wrap a tree inflated elsewhere.
 * bind looks up ten ids in order and either returns a binding with all fields non-null or throws
 * with the name of the first absent id.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.drawableItem.SPMDrawableButton;

public final class SignOrelyDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot. The root is cast rather than looked up, so the root itself needs no id
   * here.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton imageButtonHelpOtpList;

  @NonNull
  public final TextView luxtrustTokenInfoTxt;

  @NonNull
  public final RelativeLayout relativeLayoutMultiToken;

  @NonNull
  public final RelativeLayout relativeLayoutOtpListBlock;

  /**
   * Declared as SPMDrawableButton, so the view under this id must be that class or a subclass; any
   * other button class fails the cast in bind.
   */
  @NonNull
  public final SPMDrawableButton signLtTokenValidateButton;

  @NonNull
  public final Spinner spinnerToken;

  @NonNull
  public final TextView textspinnertoken;

  @NonNull
  public final RelativeLayout titleToken;

  @NonNull
  public final TextView titleTokenTxt;

  @NonNull
  public final WebView webViewOrely;

  /**
   * Private; only bind builds instances, and only once all ten lookups have passed.
   */
  private SignOrelyDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton imageButtonHelpOtpList, @NonNull TextView luxtrustTokenInfoTxt,
      @NonNull RelativeLayout relativeLayoutMultiToken,
      @NonNull RelativeLayout relativeLayoutOtpListBlock,
      @NonNull SPMDrawableButton signLtTokenValidateButton, @NonNull Spinner spinnerToken,
      @NonNull TextView textspinnertoken, @NonNull RelativeLayout titleToken,
      @NonNull TextView titleTokenTxt, @NonNull WebView webViewOrely) {
    this.rootView = rootView;
    this.imageButtonHelpOtpList = imageButtonHelpOtpList;
    this.luxtrustTokenInfoTxt = luxtrustTokenInfoTxt;
    this.relativeLayoutMultiToken = relativeLayoutMultiToken;
    this.relativeLayoutOtpListBlock = relativeLayoutOtpListBlock;
    this.signLtTokenValidateButton = signLtTokenValidateButton;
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
   * Delegates with a null parent and no attachment.
   */
  @NonNull
  public static SignOrelyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignOrelyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. Attaching by hand keeps root as the inflated
    // layout rather than the parent.
    View root = inflater.inflate(R.layout.sign_orely_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignOrelyDialogBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so its last value, the failing id, survives the break.
    int id;
    missingId: {
      id = R.id.imageButton_help_otp_list;
      ImageButton imageButtonHelpOtpList = (ImageButton) rootView.findViewById(id);
      if (imageButtonHelpOtpList == null) {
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
      // Besides the null check, a wrong widget class under an id throws ClassCastException at the
      // cast, which is not turned into the missing-view message.
      SPMDrawableButton signLtTokenValidateButton = (SPMDrawableButton) rootView.findViewById(id);
      if (signLtTokenValidateButton == null) {
        break missingId;
      }

      id = R.id.spinnerToken;
      Spinner spinnerToken = (Spinner) rootView.findViewById(id);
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

      // The FrameLayout cast of the root runs only here, after every id was found.
      return new SignOrelyDialogBinding((FrameLayout) rootView, imageButtonHelpOtpList,
          luxtrustTokenInfoTxt, relativeLayoutMultiToken, relativeLayoutOtpListBlock,
          signLtTokenValidateButton, spinnerToken, textspinnertoken, titleToken, titleTokenTxt,
          webViewOrely);
    }
    // Example: with webView_orely absent, the first nine lookups succeed and the tenth breaks, so
    // the message names webView_orely.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
