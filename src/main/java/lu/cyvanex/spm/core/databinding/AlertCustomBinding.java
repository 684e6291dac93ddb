/*
 * Wraps the alert_custom layout in a holder with one final field per view: a LinearLayout dialog
 * body with a title, a close button, a scrollable message, two SPMButton actions and a loading
 * ProgressBar. inflate creates the view tree and passes its root to bind. bind walks the ids in a
 * fixed order and stops at the first null result, throwing with that id's resource name; otherwise
 * it calls the private constructor. rootDialogLayout and the private rootView end up as the same
 * object, the layout's root.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.SPMButton;

public final class AlertCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SPMButton alertButton1;

  @NonNull
  public final SPMButton alertButton2;

  @NonNull
  public final ImageButton alertClose;

  @NonNull
  public final RelativeLayout alertContent;

  @NonNull
  public final TextView alertContentMsg;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final RelativeLayout contentLayoutAlert;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final LinearLayout rootDialogLayout;

  @NonNull
  public final ScrollView scrollView3;

  @NonNull
  public final RelativeLayout titleLayoutAlert;

  private AlertCustomBinding(@NonNull LinearLayout rootView, @NonNull SPMButton alertButton1,
      @NonNull SPMButton alertButton2, @NonNull ImageButton alertClose,
      @NonNull RelativeLayout alertContent, @NonNull TextView alertContentMsg,
      @NonNull TextView alertTitle, @NonNull RelativeLayout contentLayoutAlert,
      @NonNull ProgressBar progressBarLoading, @NonNull LinearLayout rootDialogLayout,
      @NonNull ScrollView scrollView3, @NonNull RelativeLayout titleLayoutAlert) {
    this.rootView = rootView;
    this.alertButton1 = alertButton1;
    this.alertButton2 = alertButton2;
    this.alertClose = alertClose;
    this.alertContent = alertContent;
    this.alertContentMsg = alertContentMsg;
    this.alertTitle = alertTitle;
    this.contentLayoutAlert = contentLayoutAlert;
    this.progressBarLoading = progressBarLoading;
    this.rootDialogLayout = rootDialogLayout;
    this.scrollView3 = scrollView3;
    this.titleLayoutAlert = titleLayoutAlert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout parameters from a container.
    // Callers that will place it in a container can pass that container to the three-argument
    // form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below rather than done by the inflater. A true attachToParent
    // therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.alert_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertCustomBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in this fixed order and the first null ends the block. If both alertButton2
      // and alertTitle were absent, only alertButton2 would be reported.
      id = R.id.alertButton1;
      SPMButton alertButton1 = rootView.findViewById(id);
      if (alertButton1 == null) {
        break missingId;
      }

      id = R.id.alertButton2;
      SPMButton alertButton2 = rootView.findViewById(id);
      if (alertButton2 == null) {
        break missingId;
      }

      id = R.id.alertClose;
      ImageButton alertClose = rootView.findViewById(id);
      if (alertClose == null) {
        break missingId;
      }

      id = R.id.alertContent;
      RelativeLayout alertContent = rootView.findViewById(id);
      if (alertContent == null) {
        break missingId;
      }

      id = R.id.alertContentMsg;
      TextView alertContentMsg = rootView.findViewById(id);
      if (alertContentMsg == null) {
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

      // The field progressBarLoading is filled from the progressBar_loading id. A missing one is
      // reported under that resource name, not the field name.
      id = R.id.progressBar_loading;
      ProgressBar progressBarLoading = rootView.findViewById(id);
      if (progressBarLoading == null) {
        break missingId;
      }

      // There is no lookup here: the dialog layout is the root, cast directly, so rootDialogLayout
      // and getRoot() give the same LinearLayout. A root of another type throws
      // ClassCastException.
      LinearLayout rootDialogLayout = (LinearLayout) rootView;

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

      // This line is reached only once all ten lookups returned non-null views.
      return new AlertCustomBinding((LinearLayout) rootView, alertButton1, alertButton2, alertClose,
          alertContent, alertContentMsg, alertTitle, contentLayoutAlert, progressBarLoading,
          rootDialogLayout, scrollView3, titleLayoutAlert);
    }
    // getResourceName turns the saved int id into its package:type/entry name for the message.
    // This line is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
