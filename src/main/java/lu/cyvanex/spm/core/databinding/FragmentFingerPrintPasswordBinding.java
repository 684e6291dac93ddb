/*
 * Wraps the fragment_finger_print_password layout, whose only bound child is a
 * PasswordBiometricSignatureView under a ConstraintLayout root. inflate creates the tree and
 * optionally attaches it, then bind either returns the two-field binding or throws a
 * NullPointerException naming the missing id.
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

public final class FragmentFingerPrintPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PasswordBiometricSignatureView passwordBiometricView;

  private FragmentFingerPrintPasswordBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentFingerPrintPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFingerPrintPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attaching happens below only when asked, and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_finger_print_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFingerPrintPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The id comes from the retail R class. A view of another type at this id fails the typed
      // assignment with ClassCastException rather than reaching the null check.
      id = lu.cyvanex.spm.retail.R.id.passwordBiometricView;
      PasswordBiometricSignatureView passwordBiometricView = rootView.findViewById(id);
      if (passwordBiometricView == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a ConstraintLayout.
      return new FragmentFingerPrintPasswordBinding((ConstraintLayout) rootView,
          passwordBiometricView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
