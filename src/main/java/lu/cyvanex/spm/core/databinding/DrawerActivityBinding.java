/*
 * Holds typed references to the views of the drawer activity layout under a FrameLayout root.
 * These are a content frame, a DrawerLayoutView, a NavigationView, a version text, and a nested
 * DashboardTopbarBinding for the navigation content. inflate inflates the layout and passes the
 * root to bind. bind looks up each child by id, binds the nested view through
 * DashboardTopbarBinding.bind, and throws a NullPointerException naming the first missing id.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.DrawerLayoutView;

public final class DrawerActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final DrawerLayoutView mainDrawerLayout;

  /**
   * A nested binding rather than a view; the views inside the navigation content are reached
   * through it.
   */
  @NonNull
  public final DashboardTopbarBinding navContent;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final AppCompatTextView textAppVersion;

  private DrawerActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentFrame,
      @NonNull DrawerLayoutView mainDrawerLayout, @NonNull DashboardTopbarBinding navContent,
      @NonNull NavigationView navView, @NonNull AppCompatTextView textAppVersion) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.mainDrawerLayout = mainDrawerLayout;
    this.navContent = navContent;
    this.navView = navView;
    this.textAppVersion = textAppVersion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it.
   */
  @NonNull
  public static DrawerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drawer_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // All ids in this method come from lu.cyvanex.spm.retail.R, not the core R imported above.
      id = lu.cyvanex.spm.retail.R.id.content_frame;
      FrameLayout contentFrame = rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.main_drawer_layout;
      DrawerLayoutView mainDrawerLayout = rootView.findViewById(id);
      if (mainDrawerLayout == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.nav_content;
      // Fetched as a plain View because it is only handed to the nested binding's bind, and that
      // call runs before navView is looked up.
      View navContent = rootView.findViewById(id);
      if (navContent == null) {
        break missingId;
      }
      DashboardTopbarBinding binding_navContent = DashboardTopbarBinding.bind(navContent);

      id = lu.cyvanex.spm.retail.R.id.nav_view;
      NavigationView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.text_app_version;
      AppCompatTextView textAppVersion = rootView.findViewById(id);
      if (textAppVersion == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a FrameLayout throws ClassCastException
      // only after every lookup succeeded.
      return new DrawerActivityBinding((FrameLayout) rootView, contentFrame, mainDrawerLayout,
          binding_navContent, navView, textAppVersion);
    }
    // id still names the failing lookup; getResourceName resolves it in the root's resources and
    // gives the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
