/*
 * Binds the drawer_activity_with_web layout to typed fields so callers can reach its views without
 * repeated findViewById calls. Either inflate overload builds the tree and passes it to bind. bind
 * looks up each view by id, wraps the nav_content subtree in a DashboardTopbarXpvBinding, and
 * stores everything in a final instance. Lookups run in a fixed order, and the first required view
 * that is missing stops binding with a NullPointerException that names its resource. contentFrame
 * is the only view allowed to be absent.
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

public final class DrawerActivityWithWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @Nullable
  public final FrameLayout contentFrame;

  @NonNull
  public final DrawerLayoutView mainDrawerLayout;

  @NonNull
  public final DashboardTopbarXpvBinding navContent;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final AppCompatTextView textAppVersion;

  private DrawerActivityWithWebBinding(@NonNull FrameLayout rootView,
      @Nullable FrameLayout contentFrame, @NonNull DrawerLayoutView mainDrawerLayout,
      @NonNull DashboardTopbarXpvBinding navContent, @NonNull NavigationView navView,
      @NonNull AppCompatTextView textAppVersion) {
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
  public static DrawerActivityWithWebBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root takes no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerActivityWithWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without adding it, so bind always receives the layout root. Attaching happens below,
    // and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.drawer_activity_with_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerActivityWithWebBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block works as a shared error exit: each failed lookup stores its id and breaks
    // out, which skips the return and reaches the exception below.
    missingId: {
      // content_frame is optional and may be absent from the layout
      FrameLayout contentFrame = rootView.findViewById(lu.cyvanex.spm.retail.R.id.content_frame);

      DrawerLayoutView mainDrawerLayout = rootView.findViewById(lu.cyvanex.spm.retail.R.id.main_drawer_layout);
      if (mainDrawerLayout == null) {
        id = lu.cyvanex.spm.retail.R.id.main_drawer_layout;
        break missingId;
      }
      View navContentView = rootView.findViewById(lu.cyvanex.spm.retail.R.id.nav_content);
      if (navContentView == null) {
        id = lu.cyvanex.spm.retail.R.id.nav_content;
        break missingId;
      }
      DashboardTopbarXpvBinding navContent = DashboardTopbarXpvBinding.bind(navContentView);
      NavigationView navView = rootView.findViewById(lu.cyvanex.spm.retail.R.id.nav_view);
      if (navView == null) {
        id = lu.cyvanex.spm.retail.R.id.nav_view;
        break missingId;
      }
      AppCompatTextView textAppVersion = rootView.findViewById(lu.cyvanex.spm.retail.R.id.text_app_version);
      if (textAppVersion == null) {
        id = lu.cyvanex.spm.retail.R.id.text_app_version;
        break missingId;
      }
      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new DrawerActivityWithWebBinding((FrameLayout) rootView, contentFrame, mainDrawerLayout,
          navContent, navView, textAppVersion);
    }
    // getResourceName turns the numeric id into a readable name such as package:id/nav_view, so
    // the message names the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
