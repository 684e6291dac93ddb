/*
 * Binds the dashboard_topbar_xpv layout to typed references for 24 of its views, so callers read
 * final fields instead of repeating lookups. Callers either use inflate, which inflates the layout
 * and passes the new root to bind, or call bind directly on a root they already have. bind looks
 * up each view by id in a fixed order and throws a NullPointerException naming the first id it
 * cannot find. Otherwise it passes every view to the private constructor, which only stores them,
 * so the binding holds no other state.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import lu.cyvanex.spm.core.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; the constructor is
 * private, so instances come only from bind, either directly or through inflate.
 */
public final class DashboardTopbarXpvBinding implements ViewBinding {
  /**
   * The layout's outermost view; bind casts it to CoordinatorLayout, so the layout root must be of
   * that type or binding fails with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is final and set once by the constructor; it can be marked non-null because
   * bind refuses to build the binding when any lookup returns null.
   */
  @NonNull
  public final ImageView actionbarOnOffIconXpv;

  @NonNull
  public final AppBarLayout appBarLayout2;

  @NonNull
  public final ConstraintLayout arrowRacineSmartphoneXpv;

  @NonNull
  public final Button buttonCancelXpv;

  @NonNull
  public final Button buttonEditXpv;

  @NonNull
  public final Button buttonValidXpv;

  @NonNull
  public final CollapsingToolbarLayout collaspingTollbarLayout;

  @NonNull
  public final ConstraintLayout drawerMenuIconLayout;

  @NonNull
  public final TextView expressViewLabel;

  @NonNull
  public final TextView genericSignatureRootTextview;

  /**
   * Narrower than the ImageView fields: the view under this id must be an AppCompatImageView or a
   * subclass, or the implicit cast in bind throws.
   */
  @NonNull
  public final AppCompatImageView imageButtonHelpXpv;

  @NonNull
  public final ImageView imageViewMailBoxXpv;

  /**
   * Held as a plain View, so any view type under this id passes the lookup.
   */
  @NonNull
  public final View loaderBackground;

  @NonNull
  public final ProgressBar loaderProgress;

  @NonNull
  public final ImageView mainCloseImageButtonXpv;

  @NonNull
  public final TabLayout mainTabLayout;

  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final ConstraintLayout rightContainerXpv;

  @NonNull
  public final Spinner spinnerRacineSmartphoneXpv;

  @NonNull
  public final TextView textViewTitleXpv;

  @NonNull
  public final ConstraintLayout toolbarContainer;

  @NonNull
  public final FrameLayout topInjectableContainer;

  @NonNull
  public final ConstraintLayout xpvConstrainLayoutContainer;

  @NonNull
  public final RelativeLayout xpvRelativeLayoutContainer;

  /**
   * Stores references only and checks nothing; bind has already rejected every null before calling
   * it.
   */
  private DashboardTopbarXpvBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView actionbarOnOffIconXpv, @NonNull AppBarLayout appBarLayout2,
      @NonNull ConstraintLayout arrowRacineSmartphoneXpv, @NonNull Button buttonCancelXpv,
      @NonNull Button buttonEditXpv, @NonNull Button buttonValidXpv,
      @NonNull CollapsingToolbarLayout collaspingTollbarLayout,
      @NonNull ConstraintLayout drawerMenuIconLayout, @NonNull TextView expressViewLabel,
      @NonNull TextView genericSignatureRootTextview,
      @NonNull AppCompatImageView imageButtonHelpXpv, @NonNull ImageView imageViewMailBoxXpv,
      @NonNull View loaderBackground, @NonNull ProgressBar loaderProgress,
      @NonNull ImageView mainCloseImageButtonXpv, @NonNull TabLayout mainTabLayout,
      @NonNull Toolbar mainToolbar, @NonNull ConstraintLayout rightContainerXpv,
      @NonNull Spinner spinnerRacineSmartphoneXpv, @NonNull TextView textViewTitleXpv,
      @NonNull ConstraintLayout toolbarContainer, @NonNull FrameLayout topInjectableContainer,
      @NonNull ConstraintLayout xpvConstrainLayoutContainer,
      @NonNull RelativeLayout xpvRelativeLayoutContainer) {
    this.rootView = rootView;
    this.actionbarOnOffIconXpv = actionbarOnOffIconXpv;
    this.appBarLayout2 = appBarLayout2;
    this.arrowRacineSmartphoneXpv = arrowRacineSmartphoneXpv;
    this.buttonCancelXpv = buttonCancelXpv;
    this.buttonEditXpv = buttonEditXpv;
    this.buttonValidXpv = buttonValidXpv;
    this.collaspingTollbarLayout = collaspingTollbarLayout;
    this.drawerMenuIconLayout = drawerMenuIconLayout;
    this.expressViewLabel = expressViewLabel;
    this.genericSignatureRootTextview = genericSignatureRootTextview;
    this.imageButtonHelpXpv = imageButtonHelpXpv;
    this.imageViewMailBoxXpv = imageViewMailBoxXpv;
    this.loaderBackground = loaderBackground;
    this.loaderProgress = loaderProgress;
    this.mainCloseImageButtonXpv = mainCloseImageButtonXpv;
    this.mainTabLayout = mainTabLayout;
    this.mainToolbar = mainToolbar;
    this.rightContainerXpv = rightContainerXpv;
    this.spinnerRacineSmartphoneXpv = spinnerRacineSmartphoneXpv;
    this.textViewTitleXpv = textViewTitleXpv;
    this.toolbarContainer = toolbarContainer;
    this.topInjectableContainer = topInjectableContainer;
    this.xpvConstrainLayoutContainer = xpvConstrainLayoutContainer;
    this.xpvRelativeLayoutContainer = xpvRelativeLayoutContainer;
  }

  /**
   * Returns the same view that was handed to bind, not its parent; after inflate with
   * attachToParent true, that root is already a child of the parent.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no parent to resolve against and
   * the root stays unattached until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static DashboardTopbarXpvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static DashboardTopbarXpvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than the parent, and bind needs that
    // root; a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.dashboard_topbar_xpv, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind then throws, the view stays in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a root inflated elsewhere, as long as it is a CoordinatorLayout containing every
   * required id; bind never inflates anything itself.
   */
  @NonNull
  public static DashboardTopbarXpvBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID so the error can name it.
    int id;
    missingId: {
      // Most IDs come from lu.cyvanex.spm.retail.R and a few from this module's R; each lookup
      // succeeds only if the inflated layout uses that exact id value.
      id = lu.cyvanex.spm.retail.R.id.actionbar_on_off_icon_xpv;
      // findViewById searches rootView and its descendants; the assignment casts the result, so a
      // view with this id but another type throws ClassCastException instead of reaching the null
      // check.
      ImageView actionbarOnOffIconXpv = rootView.findViewById(id);
      if (actionbarOnOffIconXpv == null) {
        break missingId;
      }

      // Lookups run in field-name order and stop at the first miss; for example, if both
      // appBarLayout2 and mainToolbar are absent, only the appBarLayout2 id appears in the
      // message.
      id = lu.cyvanex.spm.retail.R.id.appBarLayout2;
      AppBarLayout appBarLayout2 = rootView.findViewById(id);
      if (appBarLayout2 == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.arrowRacineSmartphone_xpv;
      ConstraintLayout arrowRacineSmartphoneXpv = rootView.findViewById(id);
      if (arrowRacineSmartphoneXpv == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.button_cancel_xpv;
      Button buttonCancelXpv = rootView.findViewById(id);
      if (buttonCancelXpv == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.button_edit_xpv;
      Button buttonEditXpv = rootView.findViewById(id);
      if (buttonEditXpv == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.button_valid_xpv;
      Button buttonValidXpv = rootView.findViewById(id);
      if (buttonValidXpv == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.collaspingTollbarLayout;
      CollapsingToolbarLayout collaspingTollbarLayout = rootView.findViewById(id);
      if (collaspingTollbarLayout == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.drawer_menu_icon_layout;
      ConstraintLayout drawerMenuIconLayout = rootView.findViewById(id);
      if (drawerMenuIconLayout == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.expressViewLabel;
      TextView expressViewLabel = rootView.findViewById(id);
      if (expressViewLabel == null) {
        break missingId;
      }

      // One of the six ids taken from this module's R rather than the retail R.
      id = R.id.generic_signature_root_textview;
      TextView genericSignatureRootTextview = rootView.findViewById(id);
      if (genericSignatureRootTextview == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.imageButton_help_xpv;
      AppCompatImageView imageButtonHelpXpv = rootView.findViewById(id);
      if (imageButtonHelpXpv == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.imageView_mail_box_xpv;
      ImageView imageViewMailBoxXpv = rootView.findViewById(id);
      if (imageViewMailBoxXpv == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.loader_background;
      View loaderBackground = rootView.findViewById(id);
      if (loaderBackground == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.loader_progress;
      ProgressBar loaderProgress = rootView.findViewById(id);
      if (loaderProgress == null) {
        break missingId;
      }

      id = R.id.main_close_image_button_xpv;
      ImageView mainCloseImageButtonXpv = rootView.findViewById(id);
      if (mainCloseImageButtonXpv == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.mainTabLayout;
      TabLayout mainTabLayout = rootView.findViewById(id);
      if (mainTabLayout == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.mainToolbar;
      Toolbar mainToolbar = rootView.findViewById(id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.rightContainer_xpv;
      ConstraintLayout rightContainerXpv = rootView.findViewById(id);
      if (rightContainerXpv == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.spinnerRacineSmartphone_xpv;
      Spinner spinnerRacineSmartphoneXpv = rootView.findViewById(id);
      if (spinnerRacineSmartphoneXpv == null) {
        break missingId;
      }

      id = R.id.textView_title_xpv;
      TextView textViewTitleXpv = rootView.findViewById(id);
      if (textViewTitleXpv == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      ConstraintLayout toolbarContainer = rootView.findViewById(id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.topInjectableContainer;
      FrameLayout topInjectableContainer = rootView.findViewById(id);
      if (topInjectableContainer == null) {
        break missingId;
      }

      id = R.id.xpvConstrainLayoutContainer;
      ConstraintLayout xpvConstrainLayoutContainer = rootView.findViewById(id);
      if (xpvConstrainLayoutContainer == null) {
        break missingId;
      }

      id = R.id.xpvRelativeLayoutContainer;
      RelativeLayout xpvRelativeLayoutContainer = rootView.findViewById(id);
      if (xpvRelativeLayoutContainer == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded, so every argument is non-null; the root cast
      // is checked only here, after the lookups, so a root of another type fails at this line.
      return new DashboardTopbarXpvBinding((CoordinatorLayout) rootView, actionbarOnOffIconXpv,
          appBarLayout2, arrowRacineSmartphoneXpv, buttonCancelXpv, buttonEditXpv, buttonValidXpv,
          collaspingTollbarLayout, drawerMenuIconLayout, expressViewLabel,
          genericSignatureRootTextview, imageButtonHelpXpv, imageViewMailBoxXpv, loaderBackground,
          loaderProgress, mainCloseImageButtonXpv, mainTabLayout, mainToolbar, rightContainerXpv,
          spinnerRacineSmartphoneXpv, textViewTitleXpv, toolbarContainer, topInjectableContainer,
          xpvConstrainLayoutContainer, xpvRelativeLayoutContainer);
    }
    // Reached only through a break, so id still holds the value whose lookup failed;
    // getResourceName turns it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding, so no instance ever holds a null view field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
