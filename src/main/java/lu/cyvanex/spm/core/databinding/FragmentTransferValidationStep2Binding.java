/*
 * Gives typed access to the second step of the transfer validation layout, whose ConstraintLayout
 * root holds one PasswordBiometricSignatureView. Both inflate overloads inflate the layout and
 * pass its root to bind. bind looks up that view by id and builds the binding only if it is
 * present; otherwise it throws and names the missing id.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.activities.modules.signature.PasswordBiometricSignatureView;

public final class FragmentTransferValidationStep2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id inside the root rather than being the root itself, so the layout may wrap it in
   * other views.
   */
  @NonNull
  public final PasswordBiometricSignatureView passwordBiometricView;

  private FragmentTransferValidationStep2Binding(@NonNull ConstraintLayout rootView,
      @NonNull PasswordBiometricSignatureView passwordBiometricView) {
    this.rootView = rootView;
    this.passwordBiometricView = passwordBiometricView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferValidationStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferValidationStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the ConstraintLayout root that bind
    // casts, not parent.
    View root = inflater.inflate(R.layout.fragment_transfer_validation_step2, parent, false);
    // Attaching with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferValidationStep2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Only one lookup, so any break reports the passwordBiometricView id; the id is read from the
    // lu.cyvanex.spm.retail package's ids.
    missingId: {
      id = lu.cyvanex.spm.retail.R.id.passwordBiometricView;
      PasswordBiometricSignatureView passwordBiometricView = rootView.findViewById(id);
      if (passwordBiometricView == null) {
        break missingId;
      }

      // Reached only when the view exists; a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      return new FragmentTransferValidationStep2Binding((ConstraintLayout) rootView,
          passwordBiometricView);
    }
    // Only runs after a break; getResourceName turns the integer id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
