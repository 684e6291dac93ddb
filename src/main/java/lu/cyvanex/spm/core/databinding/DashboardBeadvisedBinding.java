/*
 * Binds the dashboard_beadvised layout, whose root is a LinearLayout, to seven typed non-null
 * fields: several layouts, an image button and two text views. Callers either use one of the two
 * inflate overloads or pass an existing view to bind. Every path ends in bind, which checks all
 * seven ids in a fixed order and either constructs the binding or throws, naming the first absent
 * id.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class DashboardBeadvisedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final RelativeLayout headerDashboardMsg;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final RelativeLayout loader;

  @NonNull
  public final LinearLayout msgButton;

  @NonNull
  public final TextView titleTextDashboardMsg;

  @NonNull
  public final TextView unreadMessageNb;

  private DashboardBeadvisedBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout content, @NonNull RelativeLayout headerDashboardMsg,
      @NonNull ImageButton imageButton, @NonNull RelativeLayout loader,
      @NonNull LinearLayout msgButton, @NonNull TextView titleTextDashboardMsg,
      @NonNull TextView unreadMessageNb) {
    this.rootView = rootView;
    this.content = content;
    this.headerDashboardMsg = headerDashboardMsg;
    this.imageButton = imageButton;
    this.loader = loader;
    this.msgButton = msgButton;
    this.titleTextDashboardMsg = titleTextDashboardMsg;
    this.unreadMessageNb = unreadMessageNb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardBeadvisedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardBeadvisedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed on, so the inflater returns the layout's own root rather than
    // the parent, and that root is what bind expects.
    View root = inflater.inflate(R.layout.dashboard_beadvised, parent, false);
    if (attachToParent) {
      // This line is reached with a null parent only when a caller breaks the rule that attaching
      // needs a parent, and it then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardBeadvisedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.content;
      // findViewById checks rootView itself first and then searches its descendants depth-first.
      // If an id occurs more than once, only the first match is bound.
      RelativeLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.headerDashboardMsg;
      RelativeLayout headerDashboardMsg = rootView.findViewById(id);
      if (headerDashboardMsg == null) {
        break missingId;
      }

      id = R.id.imageButton;
      ImageButton imageButton = rootView.findViewById(id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.loader;
      RelativeLayout loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.msgButton;
      LinearLayout msgButton = rootView.findViewById(id);
      if (msgButton == null) {
        break missingId;
      }

      id = R.id.titleTextDashboardMsg;
      TextView titleTextDashboardMsg = rootView.findViewById(id);
      if (titleTextDashboardMsg == null) {
        break missingId;
      }

      id = R.id.unreadMessageNb;
      TextView unreadMessageNb = rootView.findViewById(id);
      if (unreadMessageNb == null) {
        break missingId;
      }

      // This line is reached only after all seven lookups succeed. The LinearLayout cast throws
      // ClassCastException if bind was handed a view of another type.
      return new DashboardBeadvisedBinding((LinearLayout) rootView, content, headerDashboardMsg,
          imageButton, loader, msgButton, titleTextDashboardMsg, unreadMessageNb);
    }
    // getResourceName yields a package:type/entry string, so the message names the absent id. For
    // example, it ends in id/content if the first lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
