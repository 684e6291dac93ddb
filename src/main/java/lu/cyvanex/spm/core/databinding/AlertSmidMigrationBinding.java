/*
 * Binds the alert_smid_migration layout, a RelativeLayout dialog, to the holder's final fields.
 * The dialog has a title and close button, a scrollable message, a further-information text,
 * support mail and phone TextViews, and a goToWeb Button inside a button layout. inflate builds
 * the tree, and bind collects eleven views by id in the order the fields are declared. The first
 * lookup that returns null aborts the whole block and becomes a NullPointerException carrying that
 * id's resource name, so no partly filled holder is created.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class AlertSmidMigrationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton alertClose;

  @NonNull
  public final TextView alertContentMsg;

  @NonNull
  public final TextView alertDigitalSupportMail;

  @NonNull
  public final TextView alertDigitalSupportTel;

  @NonNull
  public final TextView alertMoreinfoMsg;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final RelativeLayout contentLayoutAlert;

  @NonNull
  public final Button goToWeb;

  @NonNull
  public final RelativeLayout layoutBtn;

  @NonNull
  public final ScrollView scrollView3;

  @NonNull
  public final RelativeLayout titleLayoutAlert;

  private AlertSmidMigrationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton alertClose, @NonNull TextView alertContentMsg,
      @NonNull TextView alertDigitalSupportMail, @NonNull TextView alertDigitalSupportTel,
      @NonNull TextView alertMoreinfoMsg, @NonNull TextView alertTitle,
      @NonNull RelativeLayout contentLayoutAlert, @NonNull Button goToWeb,
      @NonNull RelativeLayout layoutBtn, @NonNull ScrollView scrollView3,
      @NonNull RelativeLayout titleLayoutAlert) {
    this.rootView = rootView;
    this.alertClose = alertClose;
    this.alertContentMsg = alertContentMsg;
    this.alertDigitalSupportMail = alertDigitalSupportMail;
    this.alertDigitalSupportTel = alertDigitalSupportTel;
    this.alertMoreinfoMsg = alertMoreinfoMsg;
    this.alertTitle = alertTitle;
    this.contentLayoutAlert = contentLayoutAlert;
    this.goToWeb = goToWeb;
    this.layoutBtn = layoutBtn;
    this.scrollView3 = scrollView3;
    this.titleLayoutAlert = titleLayoutAlert;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertSmidMigrationBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload delegates with a null parent and no attaching, so the root carries no
    // container layout parameters until some caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertSmidMigrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding afterwards keeps the layout parameters from
    // parent either way. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.alert_smid_migration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertSmidMigrationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Every lookup overwrites id before searching, so the value left in id at a break is exactly
      // the view that was missing.
      id = R.id.alertClose;
      ImageButton alertClose = rootView.findViewById(id);
      if (alertClose == null) {
        break missingId;
      }

      id = R.id.alertContentMsg;
      TextView alertContentMsg = rootView.findViewById(id);
      if (alertContentMsg == null) {
        break missingId;
      }

      id = R.id.alertDigitalSupportMail;
      TextView alertDigitalSupportMail = rootView.findViewById(id);
      if (alertDigitalSupportMail == null) {
        break missingId;
      }

      id = R.id.alertDigitalSupportTel;
      TextView alertDigitalSupportTel = rootView.findViewById(id);
      if (alertDigitalSupportTel == null) {
        break missingId;
      }

      id = R.id.alertMoreinfoMsg;
      TextView alertMoreinfoMsg = rootView.findViewById(id);
      if (alertMoreinfoMsg == null) {
        break missingId;
      }

      id = R.id.alertTitle;
      TextView alertTitle = rootView.findViewById(id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.contentLayoutAlert;
      RelativeLayout contentLayoutAlert = rootView.findViewById(id);
      if (contentLayoutAlert == null) {
        break missingId;
      }

      // goToWeb is a plain Button; a view with this id of another class throws ClassCastException
      // at this assignment.
      id = R.id.goToWeb;
      Button goToWeb = rootView.findViewById(id);
      if (goToWeb == null) {
        break missingId;
      }

      id = R.id.layoutBtn;
      RelativeLayout layoutBtn = rootView.findViewById(id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = R.id.scrollView3;
      ScrollView scrollView3 = rootView.findViewById(id);
      if (scrollView3 == null) {
        break missingId;
      }

      id = R.id.titleLayoutAlert;
      RelativeLayout titleLayoutAlert = rootView.findViewById(id);
      if (titleLayoutAlert == null) {
        break missingId;
      }

      // All eleven views were found, so the constructor receives only non-null references. The
      // cast requires the layout root to be a RelativeLayout.
      return new AlertSmidMigrationBinding((RelativeLayout) rootView, alertClose, alertContentMsg,
          alertDigitalSupportMail, alertDigitalSupportTel, alertMoreinfoMsg, alertTitle,
          contentLayoutAlert, goToWeb, layoutBtn, scrollView3, titleLayoutAlert);
    }
    // Only a break reaches this line. For example, if layoutBtn is absent the nine earlier lookups
    // succeed and the message ends with layoutBtn's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
