/*
 * Wraps the dialog_info layout, a ConstraintLayout holding a version text view and four Material
 * buttons, as typed final fields. Either inflate overload builds the view tree and passes it to
 * bind, or bind is called on an existing view with this layout. bind finds the five children in
 * order and throws on the first one missing, so a returned binding holds only non-null references.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;

public final class DialogInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView appVersion;

  @NonNull
  public final MaterialButton conditionsG;

  @NonNull
  public final MaterialButton conseilsS;

  @NonNull
  public final MaterialButton cookies;

  @NonNull
  public final MaterialButton informationsL;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private DialogInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView appVersion, @NonNull MaterialButton conditionsG,
      @NonNull MaterialButton conseilsS, @NonNull MaterialButton cookies,
      @NonNull MaterialButton informationsL) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.conditionsG = conditionsG;
    this.conseilsS = conseilsS;
    this.cookies = cookies;
    this.informationsL = informationsL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that parent
    // without adding it. Attaching is left to the check below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // A failed lookup breaks out with id naming that view. For example, if cookies is absent,
    // appVersion, conditionsG and conseilsS have already been found, informationsL is never
    // searched, and the message names cookies.
    missingId: {
      id = R.id.appVersion;
      MaterialTextView appVersion = rootView.findViewById(id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.conditionsG;
      MaterialButton conditionsG = rootView.findViewById(id);
      if (conditionsG == null) {
        break missingId;
      }

      id = R.id.conseilsS;
      MaterialButton conseilsS = rootView.findViewById(id);
      if (conseilsS == null) {
        break missingId;
      }

      id = R.id.cookies;
      MaterialButton cookies = rootView.findViewById(id);
      if (cookies == null) {
        break missingId;
      }

      id = R.id.informationsL;
      MaterialButton informationsL = rootView.findViewById(id);
      if (informationsL == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here even when all five children exist.
      return new DialogInfoBinding((ConstraintLayout) rootView, appVersion, conditionsG, conseilsS,
          cookies, informationsL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
