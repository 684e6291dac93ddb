/*
 * Binds the partner token list layout, exposing a help image button, two text views, a
 * RelativeLayout block, a validate button and a spinner through final fields. inflate builds
 * fragment_partner_token_list and passes its root to bind. bind looks up the six IDs in
 * declaration order and builds the object only when every lookup returns a view; otherwise it
 * throws a NullPointerException naming the first absent ID. Nothing here fills the spinner or sets
 * listeners; the fields are plain references for the caller to configure.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import lu.cyvanex.spm.core.R;

public final class FragmentPartnerTokenListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton imageButtonHelpOtpList;

  @NonNull
  public final TextView luxtrustTokenInfoTxt;

  @NonNull
  public final RelativeLayout relativeLayoutOtpListBlock;

  @NonNull
  public final MaterialButton signLtTokenValidateButton;

  /**
   * The view found under spinnerToken must be an AppCompatSpinner instance, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatSpinner spinnerToken;

  @NonNull
  public final TextView textspinnertoken;

  /**
   * Private; bind calls it only once all six lookups are non-null.
   */
  private FragmentPartnerTokenListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imageButtonHelpOtpList, @NonNull TextView luxtrustTokenInfoTxt,
      @NonNull RelativeLayout relativeLayoutOtpListBlock,
      @NonNull MaterialButton signLtTokenValidateButton, @NonNull AppCompatSpinner spinnerToken,
      @NonNull TextView textspinnertoken) {
    this.rootView = rootView;
    this.imageButtonHelpOtpList = imageButtonHelpOtpList;
    this.luxtrustTokenInfoTxt = luxtrustTokenInfoTxt;
    this.relativeLayoutOtpListBlock = relativeLayoutOtpListBlock;
    this.signLtTokenValidateButton = signLtTokenValidateButton;
    this.spinnerToken = spinnerToken;
    this.textspinnertoken = textspinnertoken;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartnerTokenListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartnerTokenListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below instead of here, so the returned root is the
    // inflated layout, not parent.
    View root = inflater.inflate(R.layout.fragment_partner_token_list, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartnerTokenListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    // id always holds the most recent ID tried, so after a break it names exactly the view that
    // was missing.
    missingId: {
      id = R.id.imageButton_help_otp_list;
      ImageButton imageButtonHelpOtpList = rootView.findViewById(id);
      if (imageButtonHelpOtpList == null) {
        break missingId;
      }

      id = R.id.luxtrust_token_infoTxt;
      TextView luxtrustTokenInfoTxt = rootView.findViewById(id);
      if (luxtrustTokenInfoTxt == null) {
        break missingId;
      }

      id = R.id.relativeLayout_otpListBlock;
      RelativeLayout relativeLayoutOtpListBlock = rootView.findViewById(id);
      if (relativeLayoutOtpListBlock == null) {
        break missingId;
      }

      id = R.id.sign_lt_token_validate_button;
      MaterialButton signLtTokenValidateButton = rootView.findViewById(id);
      if (signLtTokenValidateButton == null) {
        break missingId;
      }

      id = R.id.spinnerToken;
      AppCompatSpinner spinnerToken = rootView.findViewById(id);
      if (spinnerToken == null) {
        break missingId;
      }

      // The field is typed as TextView, so an EditText or Button with this ID would also pass,
      // since both extend TextView.
      id = R.id.textspinnertoken;
      TextView textspinnertoken = rootView.findViewById(id);
      if (textspinnertoken == null) {
        break missingId;
      }

      // Throws ClassCastException if the top view is not a ConstraintLayout, even with all IDs
      // present.
      return new FragmentPartnerTokenListBinding((ConstraintLayout) rootView,
          imageButtonHelpOtpList, luxtrustTokenInfoTxt, relativeLayoutOtpListBlock,
          signLtTokenValidateButton, spinnerToken, textspinnertoken);
    }
    // Turns the int ID back into a name, such as one ending in :id/spinnerToken, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
