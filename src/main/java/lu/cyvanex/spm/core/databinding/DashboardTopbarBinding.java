/*
 * Binds the views of the dashboard_topbar layout to typed, final fields so callers can reach them
 * without looking them up themselves. A caller either inflates the layout through one of the
 * inflate methods, which both end in bind, or passes an already inflated root straight to bind.
 * bind resolves each required view by id under that root and throws a NullPointerException naming
 * the first id it cannot find, so a binding object exists only when every field is non-null. The
 * root must be a CoordinatorLayout, because bind casts it to one before it builds the binding.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.github.mmin18.widget.RealtimeBlurView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

import lu.cyvanex.spm.core.R;

/**
 * Holds one reference per required view plus the root. Instances come only from bind, since the
 * constructor is private, and the references cannot change for the life of the instance.
 */
public final class DashboardTopbarBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind stores its argument here after casting
   * it, so it is the same object the caller passed in.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout accountButtonsList;

  @NonNull
  public final MaterialButton accountCharacteristicButton;

  @NonNull
  public final MaterialButton accountEdocButton;

  @NonNull
  public final TextView accountRibAccountIban;

  @NonNull
  public final TextView accountRibAccountName;

  @NonNull
  public final MaterialButton accountRibAccountRibButton;

  /**
   * Typed as the third-party RealtimeBlurView, so the layout must place that exact class (or a
   * subclass) at this id for bind to succeed.
   */
  @NonNull
  public final RealtimeBlurView accountRibBackground;

  @NonNull
  public final MaterialButton accountRibButton;

  @NonNull
  public final ConstraintLayout accountRibLayout;

  @NonNull
  public final ImageView actionbarOnOffIcon;

  @NonNull
  public final ImageView aggregationCloseImageButton;

  @NonNull
  public final AppBarLayout appBarLayout2;

  @NonNull
  public final ConstraintLayout arrowRacineSmartphone;

  @NonNull
  public final ShapeableImageView bankLogo;

  @NonNull
  public final NestedScrollView baseNestedScrollView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonCancelRight;

  @NonNull
  public final Button buttonEdit;

  @NonNull
  public final Button buttonValid;

  @NonNull
  public final CollapsingToolbarLayout collaspingTollbarLayout;

  @NonNull
  public final TextView contactLabel;

  @NonNull
  public final ConstraintLayout drawerMenuIconLayout;

  @NonNull
  public final ExtendedFloatingActionButton extendedFloatingButton;

  @NonNull
  public final LinearLayout extendedFloatingButtonContainer;

  @NonNull
  public final TextView genericSignatureRootTextview;

  /**
   * A Guideline is itself a view in the tree, so it is found by findViewById like the other fields
   * and must be present for bind to pass.
   */
  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageButton imageButtonHelp;

  /**
   * Held as a plain View, so bind accepts any view class at this id and only checks that it
   * exists.
   */
  @NonNull
  public final View loaderBackground;

  @NonNull
  public final ProgressBar loaderProgress;

  @NonNull
  public final ImageView mainCloseImageButton;

  @NonNull
  public final TabLayout mainTabLayout;

  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final ConstraintLayout navigationContainer;

  @NonNull
  public final ConstraintLayout rightContainer;

  @NonNull
  public final AppCompatSpinner spinnerRacineSmartphone;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final ConstraintLayout toolbarContainer;

  @NonNull
  public final FrameLayout topInjectableContainer;

  private DashboardTopbarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout accountButtonsList, @NonNull MaterialButton accountCharacteristicButton,
      @NonNull MaterialButton accountEdocButton, @NonNull TextView accountRibAccountIban,
      @NonNull TextView accountRibAccountName, @NonNull MaterialButton accountRibAccountRibButton,
      @NonNull RealtimeBlurView accountRibBackground, @NonNull MaterialButton accountRibButton,
      @NonNull ConstraintLayout accountRibLayout, @NonNull ImageView actionbarOnOffIcon,
      @NonNull ImageView aggregationCloseImageButton, @NonNull AppBarLayout appBarLayout2,
      @NonNull ConstraintLayout arrowRacineSmartphone, @NonNull ShapeableImageView bankLogo,
      @NonNull NestedScrollView baseNestedScrollView, @NonNull Button buttonCancel,
      @NonNull Button buttonCancelRight, @NonNull Button buttonEdit, @NonNull Button buttonValid,
      @NonNull CollapsingToolbarLayout collaspingTollbarLayout, @NonNull TextView contactLabel,
      @NonNull ConstraintLayout drawerMenuIconLayout,
      @NonNull ExtendedFloatingActionButton extendedFloatingButton,
      @NonNull LinearLayout extendedFloatingButtonContainer,
      @NonNull TextView genericSignatureRootTextview, @NonNull Guideline guidelineRight,
      @NonNull ImageButton imageButtonHelp, @NonNull View loaderBackground,
      @NonNull ProgressBar loaderProgress, @NonNull ImageView mainCloseImageButton,
      @NonNull TabLayout mainTabLayout, @NonNull Toolbar mainToolbar,
      @NonNull ConstraintLayout navigationContainer, @NonNull ConstraintLayout rightContainer,
      @NonNull AppCompatSpinner spinnerRacineSmartphone, @NonNull TextView textViewTitle,
      @NonNull ConstraintLayout toolbarContainer, @NonNull FrameLayout topInjectableContainer) {
    this.rootView = rootView;
    this.accountButtonsList = accountButtonsList;
    this.accountCharacteristicButton = accountCharacteristicButton;
    this.accountEdocButton = accountEdocButton;
    this.accountRibAccountIban = accountRibAccountIban;
    this.accountRibAccountName = accountRibAccountName;
    this.accountRibAccountRibButton = accountRibAccountRibButton;
    this.accountRibBackground = accountRibBackground;
    this.accountRibButton = accountRibButton;
    this.accountRibLayout = accountRibLayout;
    this.actionbarOnOffIcon = actionbarOnOffIcon;
    this.aggregationCloseImageButton = aggregationCloseImageButton;
    this.appBarLayout2 = appBarLayout2;
    this.arrowRacineSmartphone = arrowRacineSmartphone;
    this.bankLogo = bankLogo;
    this.baseNestedScrollView = baseNestedScrollView;
    this.buttonCancel = buttonCancel;
    this.buttonCancelRight = buttonCancelRight;
    this.buttonEdit = buttonEdit;
    this.buttonValid = buttonValid;
    this.collaspingTollbarLayout = collaspingTollbarLayout;
    this.contactLabel = contactLabel;
    this.drawerMenuIconLayout = drawerMenuIconLayout;
    this.extendedFloatingButton = extendedFloatingButton;
    this.extendedFloatingButtonContainer = extendedFloatingButtonContainer;
    this.genericSignatureRootTextview = genericSignatureRootTextview;
    this.guidelineRight = guidelineRight;
    this.imageButtonHelp = imageButtonHelp;
    this.loaderBackground = loaderBackground;
    this.loaderProgress = loaderProgress;
    this.mainCloseImageButton = mainCloseImageButton;
    this.mainTabLayout = mainTabLayout;
    this.mainToolbar = mainToolbar;
    this.navigationContainer = navigationContainer;
    this.rightContainer = rightContainer;
    this.spinnerRacineSmartphone = spinnerRacineSmartphone;
    this.textViewTitle = textViewTitle;
    this.toolbarContainer = toolbarContainer;
    this.topInjectableContainer = topInjectableContainer;
  }

  /**
   * Returns the same root instance that bind received, so a caller who shows this view shows the
   * tree that all the fields point into.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root therefore gets no layout parameters
   * from a container, and the caller must add it somewhere before it is visible.
   */
  @NonNull
  public static DashboardTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates dashboard_topbar, letting the optional parent supply the root's layout parameters,
   * then binds the result.
   */
  @NonNull
  public static DashboardTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attachToRoot set to true, LayoutInflater
    // returns the parent instead of the layout's root, and bind would then search and cast the
    // wrong view.
    View root = inflater.inflate(R.layout.dashboard_topbar, parent, false);
    // Attaching is done by hand after inflation. When attachToParent is true, parent must be
    // non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so when attachToParent is true the returned fields already
    // point into the parent's tree.
    return bind(root);
  }

  /**
   * Resolves every required view under rootView. The root can come from inflate or from a caller
   * that inflated dashboard_topbar in some other way.
   */
  @NonNull
  public static DashboardTopbarBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the lookup.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it, while a
    // full pass returns from inside the block. id always holds the last id tried, so after a break
    // it is the one that was missing.
    missingId: {
      // Most ids come from the retail module's R class and a few come from the R imported into
      // this package. Either way, the id must be present in the inflated layout for the lookup to
      // find a view.
      id = lu.cyvanex.spm.retail.R.id.account_buttons_list;
      // findViewById checks rootView itself and then its descendants. Assigning the result to a
      // specific type casts it, so a view of another class at this id throws ClassCastException
      // here instead of reaching the null check.
      LinearLayout accountButtonsList = rootView.findViewById(id);
      if (accountButtonsList == null) {
        break missingId;
      }

      // Lookups run in the alphabetical order of the field names, not in the layout's tree order.
      // When several views are missing, this sequence decides which id gets reported. For example,
      // if account_buttons_list is found and this button is not, id still holds
      // account_characteristic_button when the break fires, and the message names that resource.
      id = lu.cyvanex.spm.retail.R.id.account_characteristic_button;
      MaterialButton accountCharacteristicButton = rootView.findViewById(id);
      if (accountCharacteristicButton == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.account_edoc_button;
      MaterialButton accountEdocButton = rootView.findViewById(id);
      if (accountEdocButton == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.account_rib_account_iban;
      TextView accountRibAccountIban = rootView.findViewById(id);
      if (accountRibAccountIban == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.account_rib_account_name;
      TextView accountRibAccountName = rootView.findViewById(id);
      if (accountRibAccountName == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.account_rib_account_rib_button;
      MaterialButton accountRibAccountRibButton = rootView.findViewById(id);
      if (accountRibAccountRibButton == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.account_rib_background;
      RealtimeBlurView accountRibBackground = rootView.findViewById(id);
      if (accountRibBackground == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.account_rib_button;
      MaterialButton accountRibButton = rootView.findViewById(id);
      if (accountRibButton == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.account_rib_layout;
      ConstraintLayout accountRibLayout = rootView.findViewById(id);
      if (accountRibLayout == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.actionbar_on_off_icon;
      ImageView actionbarOnOffIcon = rootView.findViewById(id);
      if (actionbarOnOffIcon == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.aggregation_close_image_button;
      ImageView aggregationCloseImageButton = rootView.findViewById(id);
      if (aggregationCloseImageButton == null) {
        break missingId;
      }

      // Like every other step, a miss here skips the remaining lookups, so views further down the
      // list are never searched for on that call.
      id = lu.cyvanex.spm.retail.R.id.appBarLayout2;
      AppBarLayout appBarLayout2 = rootView.findViewById(id);
      if (appBarLayout2 == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.arrowRacineSmartphone;
      ConstraintLayout arrowRacineSmartphone = rootView.findViewById(id);
      if (arrowRacineSmartphone == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.bankLogo;
      ShapeableImageView bankLogo = rootView.findViewById(id);
      if (bankLogo == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.baseNestedScrollView;
      NestedScrollView baseNestedScrollView = rootView.findViewById(id);
      if (baseNestedScrollView == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.button_cancel;
      Button buttonCancel = rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.button_cancel_right;
      Button buttonCancelRight = rootView.findViewById(id);
      if (buttonCancelRight == null) {
        break missingId;
      }

      // This lookup and the next one take their ids from this package's R rather than the retail
      // module's.
      id = R.id.button_edit;
      Button buttonEdit = rootView.findViewById(id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.button_valid;
      Button buttonValid = rootView.findViewById(id);
      if (buttonValid == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.collaspingTollbarLayout;
      CollapsingToolbarLayout collaspingTollbarLayout = rootView.findViewById(id);
      if (collaspingTollbarLayout == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.contactLabel;
      TextView contactLabel = rootView.findViewById(id);
      if (contactLabel == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.drawer_menu_icon_layout;
      ConstraintLayout drawerMenuIconLayout = rootView.findViewById(id);
      if (drawerMenuIconLayout == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.extended_floating_button;
      ExtendedFloatingActionButton extendedFloatingButton = rootView.findViewById(id);
      if (extendedFloatingButton == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.extended_floating_button_container;
      LinearLayout extendedFloatingButtonContainer = rootView.findViewById(id);
      if (extendedFloatingButtonContainer == null) {
        break missingId;
      }

      // The next three lookups also use this package's R. A layout variant without these ids fails
      // here even if every retail id resolves.
      id = R.id.generic_signature_root_textview;
      TextView genericSignatureRootTextview = rootView.findViewById(id);
      if (genericSignatureRootTextview == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = rootView.findViewById(id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.imageButton_help;
      ImageButton imageButtonHelp = rootView.findViewById(id);
      if (imageButtonHelp == null) {
        break missingId;
      }

      // Only the null check applies to this view. Because it is declared as View, the assignment
      // cannot fail on type.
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

      id = lu.cyvanex.spm.retail.R.id.main_close_image_button;
      ImageView mainCloseImageButton = rootView.findViewById(id);
      if (mainCloseImageButton == null) {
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

      // Resolved through this package's R, like toolbarContainer below.
      id = R.id.navigationContainer;
      ConstraintLayout navigationContainer = rootView.findViewById(id);
      if (navigationContainer == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.rightContainer;
      ConstraintLayout rightContainer = rootView.findViewById(id);
      if (rightContainer == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.spinnerRacineSmartphone;
      AppCompatSpinner spinnerRacineSmartphone = rootView.findViewById(id);
      if (spinnerRacineSmartphone == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.textView_title;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Also resolved through this package's R, unlike the lookups just before and after it.
      id = R.id.toolbarContainer;
      ConstraintLayout toolbarContainer = rootView.findViewById(id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // This is the last lookup. Getting past its check means every required view was found.
      id = lu.cyvanex.spm.retail.R.id.topInjectableContainer;
      FrameLayout topInjectableContainer = rootView.findViewById(id);
      if (topInjectableContainer == null) {
        break missingId;
      }

      // The root is cast only at this point, so a root that is not a CoordinatorLayout fails with
      // ClassCastException after all lookups have succeeded, not at the start of bind.
      return new DashboardTopbarBinding((CoordinatorLayout) rootView, accountButtonsList,
          accountCharacteristicButton, accountEdocButton, accountRibAccountIban,
          accountRibAccountName, accountRibAccountRibButton, accountRibBackground,
          accountRibButton, accountRibLayout, actionbarOnOffIcon, aggregationCloseImageButton,
          appBarLayout2, arrowRacineSmartphone, bankLogo, baseNestedScrollView, buttonCancel,
          buttonCancelRight, buttonEdit, buttonValid, collaspingTollbarLayout, contactLabel,
          drawerMenuIconLayout, extendedFloatingButton, extendedFloatingButtonContainer,
          genericSignatureRootTextview, guidelineRight, imageButtonHelp, loaderBackground,
          loaderProgress, mainCloseImageButton, mainTabLayout, mainToolbar, navigationContainer,
          rightContainer, spinnerRacineSmartphone, textViewTitle, toolbarContainer,
          topInjectableContainer);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so the message shows a readable resource name instead of a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws rather than return a partly filled binding, so no instance with a null field
    // ever exists. A caller that binds a different layout sees this exception naming the first
    // absent id in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
