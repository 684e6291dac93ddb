/*
 * Binds the drawer_activity_xpv layout, whose root is itself the drawer, to typed fields. The
 * inflate overloads build the tree and pass it to bind. bind reuses the root as mainDrawerLayout,
 * wraps the nav_content subtree in a DashboardTopbarXpvBinding and looks up the remaining views.
 * The first missing required view stops binding with a NullPointerException that names it.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.DrawerLayoutView;

public final class DrawerActivityXpvBinding implements ViewBinding {
  @NonNull
  private final DrawerLayoutView rootView;

  @NonNull
  public final DrawerLayoutView mainDrawerLayout;

  @NonNull
  public final DashboardTopbarXpvBinding navContent;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final AppCompatTextView textAppVersion;

  private DrawerActivityXpvBinding(@NonNull DrawerLayoutView rootView,
      @NonNull DrawerLayoutView mainDrawerLayout, @NonNull DashboardTopbarXpvBinding navContent,
      @NonNull NavigationView navView, @NonNull AppCompatTextView textAppVersion) {
    this.rootView = rootView;
    this.mainDrawerLayout = mainDrawerLayout;
    this.navContent = navContent;
    this.navView = navView;
    this.textAppVersion = textAppVersion;
  }

  @Override
  @NonNull
  public DrawerLayoutView getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerActivityXpvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerActivityXpvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so the layout params come from parent;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.drawer_activity_xpv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerActivityXpvBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // No lookup is needed because the root view is the drawer; a root of any other type fails
      // here with ClassCastException.
      DrawerLayoutView mainDrawerLayout = (DrawerLayoutView) rootView;

      View navContentView = rootView.findViewById(lu.cyvanex.spm.retail.R.id.nav_content);
      if (navContentView == null) {
        id = lu.cyvanex.spm.retail.R.id.nav_content;
        break missingId;
      }
      // Bound only after nav_content is confirmed present, so the nested binding never receives
      // null.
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
      return new DrawerActivityXpvBinding((DrawerLayoutView) rootView, mainDrawerLayout, navContent,
          navView, textAppVersion);
    }
    // Reached only through a break. id holds the first missing view, for example nav_view when
    // nav_content was found but nav_view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
