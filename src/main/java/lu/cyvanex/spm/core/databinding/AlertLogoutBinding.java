/*
 * Binds the alert_logout layout to typed final fields: a RelativeLayout holding a message
 * TextView, plus cancel and logout SPMDrawableButton views inside a content layout. inflate builds
 * the tree and defers to bind. bind looks up the four children by id in order and builds the
 * holder only when all four are present; otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.drawableItem.SPMDrawableButton;

public final class AlertLogoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alertLogoutContent;

  @NonNull
  public final SPMDrawableButton buttonCancelLogout;

  @NonNull
  public final SPMDrawableButton buttonLogout;

  @NonNull
  public final RelativeLayout contentLayoutAlert;

  private AlertLogoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView alertLogoutContent, @NonNull SPMDrawableButton buttonCancelLogout,
      @NonNull SPMDrawableButton buttonLogout, @NonNull RelativeLayout contentLayoutAlert) {
    this.rootView = rootView;
    this.alertLogoutContent = alertLogoutContent;
    this.buttonCancelLogout = buttonCancelLogout;
    this.buttonLogout = buttonLogout;
    this.contentLayoutAlert = contentLayoutAlert;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation rather than by the inflater. When it is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.alert_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertLogoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each lookup first stores its id, so a break carries the id that failed. A missing
      // alertLogoutContent is reported before either button is checked.
      id = R.id.alertLogoutContent;
      TextView alertLogoutContent = rootView.findViewById(id);
      if (alertLogoutContent == null) {
        break missingId;
      }

      id = R.id.buttonCancelLogout;
      SPMDrawableButton buttonCancelLogout = rootView.findViewById(id);
      if (buttonCancelLogout == null) {
        break missingId;
      }

      id = R.id.buttonLogout;
      SPMDrawableButton buttonLogout = rootView.findViewById(id);
      if (buttonLogout == null) {
        break missingId;
      }

      id = R.id.contentLayoutAlert;
      RelativeLayout contentLayoutAlert = rootView.findViewById(id);
      if (contentLayoutAlert == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a RelativeLayout
      // ends in ClassCastException rather than the missing-view message.
      return new AlertLogoutBinding((RelativeLayout) rootView, alertLogoutContent,
          buttonCancelLogout, buttonLogout, contentLayoutAlert);
    }
    // Example: a layout lacking buttonLogout passes the first two lookups and breaks at the third,
    // so the message ends with buttonLogout's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
