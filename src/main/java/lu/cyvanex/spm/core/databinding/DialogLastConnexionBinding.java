/*
 * Wraps the dialog_last_connexion layout, exposing its five text views as typed fields under a
 * ConstraintLayout root. Either inflate overload produces the view tree and passes it to bind;
 * bind can also be called on an existing view that holds this layout. bind resolves the five ids
 * in a fixed order and throws on the first missing one, so each field of a returned binding is
 * non-null.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class DialogLastConnexionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView lastConnexionBank;

  @NonNull
  public final TextView lastConnexionDate;

  @NonNull
  public final TextView lastConnexionLuxTrust;

  @NonNull
  public final TextView lastConnexionState;

  @NonNull
  public final TextView lastConnexionTitle;

  /**
   * Private: instances exist only through bind, which supplies views already checked against null.
   */
  private DialogLastConnexionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView lastConnexionBank, @NonNull TextView lastConnexionDate,
      @NonNull TextView lastConnexionLuxTrust, @NonNull TextView lastConnexionState,
      @NonNull TextView lastConnexionTitle) {
    this.rootView = rootView;
    this.lastConnexionBank = lastConnexionBank;
    this.lastConnexionDate = lastConnexionDate;
    this.lastConnexionLuxTrust = lastConnexionLuxTrust;
    this.lastConnexionState = lastConnexionState;
    this.lastConnexionTitle = lastConnexionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLastConnexionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLastConnexionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here. Adding to it happens below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_last_connexion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLastConnexionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // Lookups stop at the first null. For example, in a layout lacking lastConnexionState the
    // first three lookups succeed, id is left at lastConnexionState, lastConnexionTitle is never
    // searched, and the exception names lastConnexionState.
    missingId: {
      id = R.id.lastConnexionBank;
      TextView lastConnexionBank = rootView.findViewById(id);
      if (lastConnexionBank == null) {
        break missingId;
      }

      id = R.id.lastConnexionDate;
      TextView lastConnexionDate = rootView.findViewById(id);
      if (lastConnexionDate == null) {
        break missingId;
      }

      id = R.id.lastConnexionLuxTrust;
      TextView lastConnexionLuxTrust = rootView.findViewById(id);
      if (lastConnexionLuxTrust == null) {
        break missingId;
      }

      id = R.id.lastConnexionState;
      TextView lastConnexionState = rootView.findViewById(id);
      if (lastConnexionState == null) {
        break missingId;
      }

      id = R.id.lastConnexionTitle;
      TextView lastConnexionTitle = rootView.findViewById(id);
      if (lastConnexionTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new DialogLastConnexionBinding((ConstraintLayout) rootView, lastConnexionBank,
          lastConnexionDate, lastConnexionLuxTrust, lastConnexionState, lastConnexionTitle);
    }
    // Converts the failed id to its resource name, so the message names the view rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
