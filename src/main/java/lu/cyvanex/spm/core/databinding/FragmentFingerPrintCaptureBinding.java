/*
 * Binds the fragment_finger_print_capture layout. inflate builds the tree without attaching it,
 * optionally adds it to a parent, then hands it to bind. bind resolves a cancel button, two labels
 * and an icon by id and wraps them with the ConstraintLayout root. The lookups run in a fixed
 * order, and the first one that returns null aborts the whole bind with a NullPointerException
 * naming that id, so a partly filled binding is never returned.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import lu.cyvanex.spm.core.R;

public final class FragmentFingerPrintCaptureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelFingerprintCaptureButton;

  @NonNull
  public final TextView fingerCaptureStatusLabel;

  @NonNull
  public final TextView fingerCaptureTitle;

  @NonNull
  public final ImageView fingerprintIcon;

  private FragmentFingerPrintCaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelFingerprintCaptureButton,
      @NonNull TextView fingerCaptureStatusLabel, @NonNull TextView fingerCaptureTitle,
      @NonNull ImageView fingerprintIcon) {
    this.rootView = rootView;
    this.cancelFingerprintCaptureButton = cancelFingerprintCaptureButton;
    this.fingerCaptureStatusLabel = fingerCaptureStatusLabel;
    this.fingerCaptureTitle = fingerCaptureTitle;
    this.fingerprintIcon = fingerprintIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFingerPrintCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and its layout attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFingerPrintCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root pointing at the layout's own root rather than at parent, which bind needs
    // for its ConstraintLayout cast.
    View root = inflater.inflate(R.layout.fragment_finger_print_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFingerPrintCaptureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cancel button id comes from the retail R class and the other three from core R.
      // Because this check runs first, a layout lacking the button reports the button even if
      // later views are also absent.
      id = lu.cyvanex.spm.retail.R.id.cancel_fingerprint_capture_Button;
      MaterialButton cancelFingerprintCaptureButton = rootView.findViewById(id);
      if (cancelFingerprintCaptureButton == null) {
        break missingId;
      }

      id = R.id.fingerCaptureStatusLabel;
      TextView fingerCaptureStatusLabel = rootView.findViewById(id);
      if (fingerCaptureStatusLabel == null) {
        break missingId;
      }

      id = R.id.fingerCaptureTitle;
      TextView fingerCaptureTitle = rootView.findViewById(id);
      if (fingerCaptureTitle == null) {
        break missingId;
      }

      id = R.id.fingerprintIcon;
      ImageView fingerprintIcon = rootView.findViewById(id);
      if (fingerprintIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout, even when all
      // four children were found.
      return new FragmentFingerPrintCaptureBinding((ConstraintLayout) rootView,
          cancelFingerprintCaptureButton, fingerCaptureStatusLabel, fingerCaptureTitle,
          fingerprintIcon);
    }
    // id still holds the value of the failed lookup, so with only the title absent the message
    // ends in "id/fingerCaptureTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
