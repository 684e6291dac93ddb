/*
 * Binds the password and biometric signature layout: a ConstraintLayout root with a password field
 * and its TextInputLayout, help and validate buttons, a fingerprint button and image, a label, two
 * nested ConstraintLayouts and five Guidelines. inflate and bind share one path: inflate produces
 * the root and optionally adds it to a parent, then bind resolves fourteen IDs in order, mixing
 * two R classes, and either builds the binding through the private constructor or throws a
 * NullPointerException naming the first ID not found.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import lu.cyvanex.spm.core.R;

public final class PasswordBiometricSignatureLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout biometricView;

  @NonNull
  public final MaterialButton fingerprintButton;

  @NonNull
  public final ImageView fingerprintImage;

  /**
   * Guidelines are invisible layout anchors, yet bind requires them like the visible views:
   * removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageButton helpPassword;

  /**
   * Typed as TextInputEditText; pwdBlock below is a separate TextInputLayout found by its own ID
   * from this module's R.
   */
  @NonNull
  public final TextInputEditText pwd;

  @NonNull
  public final TextInputLayout pwdBlock;

  @NonNull
  public final TextView textOr;

  @NonNull
  public final ConstraintLayout topView;

  @NonNull
  public final MaterialButton validatePassword;

  /**
   * Private so instances come only from bind; the parameter order, including the five Guidelines
   * of identical type, must match the argument list in bind.
   */
  private PasswordBiometricSignatureLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout biometricView, @NonNull MaterialButton fingerprintButton,
      @NonNull ImageView fingerprintImage, @NonNull Guideline guideline2,
      @NonNull Guideline guideline3, @NonNull Guideline guideline4,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull ImageButton helpPassword, @NonNull TextInputEditText pwd,
      @NonNull TextInputLayout pwdBlock, @NonNull TextView textOr,
      @NonNull ConstraintLayout topView, @NonNull MaterialButton validatePassword) {
    this.rootView = rootView;
    this.biometricView = biometricView;
    this.fingerprintButton = fingerprintButton;
    this.fingerprintImage = fingerprintImage;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.helpPassword = helpPassword;
    this.pwd = pwd;
    this.pwdBlock = pwdBlock;
    this.textOr = textOr;
    this.topView = topView;
    this.validatePassword = validatePassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordBiometricSignatureLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordBiometricSignatureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.password_biometric_signature_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordBiometricSignatureLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // This ID and several below come from lu.cyvanex.spm.retail.R, the rest from this module's R.
      // findViewById compares only the int value, so each reference must resolve to the ID used in
      // the inflated layout.
      id = lu.cyvanex.spm.retail.R.id.biometric_view;
      ConstraintLayout biometricView = rootView.findViewById(id);
      if (biometricView == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.fingerprint_button;
      MaterialButton fingerprintButton = rootView.findViewById(id);
      if (fingerprintButton == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.fingerprint_image;
      ImageView fingerprintImage = rootView.findViewById(id);
      if (fingerprintImage == null) {
        break missingId;
      }

      // From here the lookups switch R classes again: the guidelines, pwdBlock, text_or and
      // top_view use this module's IDs, while help_password, pwd and validate_password use the
      // retail ones.
      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = rootView.findViewById(id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = rootView.findViewById(id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = rootView.findViewById(id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.help_password;
      ImageButton helpPassword = rootView.findViewById(id);
      if (helpPassword == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.pwd;
      TextInputEditText pwd = rootView.findViewById(id);
      if (pwd == null) {
        break missingId;
      }

      id = R.id.pwdBlock;
      TextInputLayout pwdBlock = rootView.findViewById(id);
      if (pwdBlock == null) {
        break missingId;
      }

      id = R.id.text_or;
      TextView textOr = rootView.findViewById(id);
      if (textOr == null) {
        break missingId;
      }

      id = R.id.top_view;
      ConstraintLayout topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.validate_password;
      MaterialButton validatePassword = rootView.findViewById(id);
      if (validatePassword == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; biometricView and topView are
      // separate nested ConstraintLayouts, not the root.
      return new PasswordBiometricSignatureLayoutBinding((ConstraintLayout) rootView, biometricView,
          fingerprintButton, fingerprintImage, guideline2, guideline3, guideline4, guidelineLeft,
          guidelineRight, helpPassword, pwd, pwdBlock, textOr, topView, validatePassword);
    }
    // getResourceName yields the package-qualified name, so the message shows which package's ID
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
