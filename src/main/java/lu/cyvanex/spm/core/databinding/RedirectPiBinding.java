/*
 * Builds typed references to the views of the redirect_pi layout. inflate creates the view tree
 * and passes its root to bind, which looks up errorText, goToStoreButton and relativeLayout7 in
 * that order. If one is not found, bind throws naming that id. Instances come only from bind, so
 * each field of an existing object holds a view that was found.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class RedirectPiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final Button goToStoreButton;

  @NonNull
  public final RelativeLayout relativeLayout7;

  private RedirectPiBinding(@NonNull RelativeLayout rootView, @NonNull TextView errorText,
      @NonNull Button goToStoreButton, @NonNull RelativeLayout relativeLayout7) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.goToStoreButton = goToStoreButton;
    this.relativeLayout7 = relativeLayout7;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedirectPiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedirectPiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from parent without
    // attaching the view, so attaching happens only below; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.redirect_pi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedirectPiBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.errorText;
      TextView errorText = rootView.findViewById(id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.goToStoreButton;
      Button goToStoreButton = rootView.findViewById(id);
      if (goToStoreButton == null) {
        break missingId;
      }

      id = R.id.relativeLayout7;
      RelativeLayout relativeLayout7 = rootView.findViewById(id);
      if (relativeLayout7 == null) {
        break missingId;
      }

      // The cast runs only after all three lookups, so a root that is not a RelativeLayout gets
      // past them and then throws ClassCastException.
      return new RedirectPiBinding((RelativeLayout) rootView, errorText, goToStoreButton,
          relativeLayout7);
    }
    // Only the first missing view is reported: if errorText exists but goToStoreButton does not,
    // id still holds R.id.goToStoreButton here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
