/*
 * Wraps the login screen layout so its views can be reached through typed final fields instead of
 * repeated id lookups. A caller either inflates the layout with one of the inflate methods, which
 * hand the new root to bind, or passes an already inflated root straight to bind. bind looks up
 * every required view in a fixed order. It stops at the first id it cannot find and throws with
 * that id's resource name; otherwise it passes every view to the private constructor. The
 * resulting object only holds references into one view tree, and its fields, being final, never
 * change after construction.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import lu.cyvanex.spm.core.R;

/**
 * All fields are final and set once by the constructor, so a binding stays tied to the one view
 * tree it was built from; inflating the layout again needs a new binding.
 */
public final class LoginConstrainlayoutBinding implements ViewBinding {

  /**
   * Kept private and reached through getRoot; bind fills it with the very view it was given, cast
   * to ConstraintLayout.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final TextView appName;

  @NonNull public final RelativeLayout availabilityPart;

  @NonNull public final ImageButton backButton;

  @NonNull public final ConstraintLayout buttonsFooter;

  @NonNull public final MaterialButton clientHomeBtn;

  @NonNull public final TextInputEditText confPwd;

  @NonNull public final TextInputLayout confPwdBlock;

  /**
   * A separate view from connexionButton2, with a different widget type; bind requires both ids to
   * be present.
   */
  @NonNull public final ImageButton connexionButton;

  @NonNull public final MaterialButton connexionButton2;

  @NonNull public final ConstraintLayout connexionPart;

  @NonNull public final ConstraintLayout contactHomeBtn;

  @NonNull public final RelativeLayout contentBlock;

  @NonNull public final ConstraintLayout fieldsContainer;

  @NonNull public final MaterialButton fingerprintButton;

  @NonNull public final ImageView fingerprintImage;

  @NonNull public final FrameLayout frameLayoutTanCardContainer;

  /**
   * Declared as plain View, so bind accepts any widget class under this id.
   */
  @NonNull public final View greyLine;

  /**
   * Guidelines are ConstraintLayout positioning helpers, yet bind still treats them as required
   * views and fails if one is absent.
   */
  @NonNull public final Guideline guideline3;

  @NonNull public final Guideline guideline4;

  @NonNull public final Guideline guidelineMiddle;

  @NonNull public final ImageButton imageButtonHelpConfirmPassword;

  @NonNull public final ImageButton imageButtonHelpLogin;

  @NonNull public final ImageButton imageButtonHelpNewPassword;

  @NonNull public final ImageButton imageButtonHelpPassword;

  @NonNull public final ImageView imageViewArrow;

  @NonNull public final ImageView imageViewLogo;

  @NonNull public final ImageButton infoButton;

  @NonNull public final WebView infoWebview;

  @NonNull public final ConstraintLayout layoutBiometric;

  @NonNull public final RelativeLayout layoutHeaderButtons;

  @NonNull public final TextInputEditText login;

  @NonNull public final TextInputLayout loginBlock;

  @NonNull public final RelativeLayout loginHeader;

  @NonNull public final ConstraintLayout loginPart;

  @NonNull public final ImageView maintenanceImageView;

  @NonNull public final RelativeLayout maintenancePart;

  @NonNull public final TextView maintenanceTitleTextView;

  @NonNull public final TextInputEditText newPwd;

  @NonNull public final TextInputLayout newPwdBlock;

  @NonNull public final TextInputEditText pwd;

  @NonNull public final TextInputLayout pwdBlock;

  @NonNull public final RelativeLayout relativeLayout10;

  @NonNull public final ConstraintLayout relativeLayoutConfPwdBlock;

  @NonNull public final ConstraintLayout relativeLayoutLoginBlock;

  @NonNull public final ConstraintLayout relativeLayoutNewPwdBlock;

  @NonNull public final ConstraintLayout relativeLayoutPwdBlock;

  @NonNull public final ScrollView scrollView2;

  @NonNull public final LinearLayout slideBlock;

  @NonNull public final LinearLayout slidePart;

  @NonNull public final SlidingUpPanelLayout slidingLayout;

  @NonNull public final RelativeLayout slidingPart;

  @NonNull public final Spinner spinnerConfig;

  @NonNull public final TextView textErrorInfo;

  @NonNull public final TextView textOr;

  /**
   * Last in the lookup order, so it is the last id bind checks before building the binding.
   */
  @NonNull public final MaterialButton validLogin;

  /**
   * Private, so a binding can only come from bind, which has already null-checked every view; the
   * parameters follow the same order as the fields, and bind must pass its arguments in exactly
   * this order.
   */
  private LoginConstrainlayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appName, @NonNull RelativeLayout availabilityPart,
      @NonNull ImageButton backButton, @NonNull ConstraintLayout buttonsFooter,
      @NonNull MaterialButton clientHomeBtn, @NonNull TextInputEditText confPwd,
      @NonNull TextInputLayout confPwdBlock, @NonNull ImageButton connexionButton,
      @NonNull MaterialButton connexionButton2, @NonNull ConstraintLayout connexionPart,
      @NonNull ConstraintLayout contactHomeBtn, @NonNull RelativeLayout contentBlock,
      @NonNull ConstraintLayout fieldsContainer, @NonNull MaterialButton fingerprintButton,
      @NonNull ImageView fingerprintImage, @NonNull FrameLayout frameLayoutTanCardContainer,
      @NonNull View greyLine, @NonNull Guideline guideline3, @NonNull Guideline guideline4,
      @NonNull Guideline guidelineMiddle, @NonNull ImageButton imageButtonHelpConfirmPassword,
      @NonNull ImageButton imageButtonHelpLogin,
      @NonNull ImageButton imageButtonHelpNewPassword,
      @NonNull ImageButton imageButtonHelpPassword, @NonNull ImageView imageViewArrow,
      @NonNull ImageView imageViewLogo, @NonNull ImageButton infoButton,
      @NonNull WebView infoWebview, @NonNull ConstraintLayout layoutBiometric,
      @NonNull RelativeLayout layoutHeaderButtons, @NonNull TextInputEditText login,
      @NonNull TextInputLayout loginBlock, @NonNull RelativeLayout loginHeader,
      @NonNull ConstraintLayout loginPart, @NonNull ImageView maintenanceImageView,
      @NonNull RelativeLayout maintenancePart, @NonNull TextView maintenanceTitleTextView,
      @NonNull TextInputEditText newPwd, @NonNull TextInputLayout newPwdBlock,
      @NonNull TextInputEditText pwd, @NonNull TextInputLayout pwdBlock,
      @NonNull RelativeLayout relativeLayout10,
      @NonNull ConstraintLayout relativeLayoutConfPwdBlock,
      @NonNull ConstraintLayout relativeLayoutLoginBlock,
      @NonNull ConstraintLayout relativeLayoutNewPwdBlock,
      @NonNull ConstraintLayout relativeLayoutPwdBlock, @NonNull ScrollView scrollView2,
      @NonNull LinearLayout slideBlock, @NonNull LinearLayout slidePart,
      @NonNull SlidingUpPanelLayout slidingLayout, @NonNull RelativeLayout slidingPart,
      @NonNull Spinner spinnerConfig, @NonNull TextView textErrorInfo,
      @NonNull TextView textOr, @NonNull MaterialButton validLogin) {
    // Each argument is stored as is, with no copy or wrapper, so anything done through a field
    // acts directly on the live view in the inflated tree.
    this.rootView = rootView;
    this.appName = appName;
    this.availabilityPart = availabilityPart;
    this.backButton = backButton;
    this.buttonsFooter = buttonsFooter;
    this.clientHomeBtn = clientHomeBtn;
    this.confPwd = confPwd;
    this.confPwdBlock = confPwdBlock;
    this.connexionButton = connexionButton;
    this.connexionButton2 = connexionButton2;
    this.connexionPart = connexionPart;
    this.contactHomeBtn = contactHomeBtn;
    this.contentBlock = contentBlock;
    this.fieldsContainer = fieldsContainer;
    this.fingerprintButton = fingerprintButton;
    this.fingerprintImage = fingerprintImage;
    this.frameLayoutTanCardContainer = frameLayoutTanCardContainer;
    this.greyLine = greyLine;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guidelineMiddle = guidelineMiddle;
    this.imageButtonHelpConfirmPassword = imageButtonHelpConfirmPassword;
    this.imageButtonHelpLogin = imageButtonHelpLogin;
    this.imageButtonHelpNewPassword = imageButtonHelpNewPassword;
    this.imageButtonHelpPassword = imageButtonHelpPassword;
    this.imageViewArrow = imageViewArrow;
    this.imageViewLogo = imageViewLogo;
    this.infoButton = infoButton;
    this.infoWebview = infoWebview;
    this.layoutBiometric = layoutBiometric;
    this.layoutHeaderButtons = layoutHeaderButtons;
    this.login = login;
    this.loginBlock = loginBlock;
    this.loginHeader = loginHeader;
    this.loginPart = loginPart;
    this.maintenanceImageView = maintenanceImageView;
    this.maintenancePart = maintenancePart;
    this.maintenanceTitleTextView = maintenanceTitleTextView;
    this.newPwd = newPwd;
    this.newPwdBlock = newPwdBlock;
    this.pwd = pwd;
    this.pwdBlock = pwdBlock;
    this.relativeLayout10 = relativeLayout10;
    this.relativeLayoutConfPwdBlock = relativeLayoutConfPwdBlock;
    this.relativeLayoutLoginBlock = relativeLayoutLoginBlock;
    this.relativeLayoutNewPwdBlock = relativeLayoutNewPwdBlock;
    this.relativeLayoutPwdBlock = relativeLayoutPwdBlock;
    this.scrollView2 = scrollView2;
    this.slideBlock = slideBlock;
    this.slidePart = slidePart;
    this.slidingLayout = slidingLayout;
    this.slidingPart = slidingPart;
    this.spinnerConfig = spinnerConfig;
    this.textErrorInfo = textErrorInfo;
    this.textOr = textOr;
    this.validLogin = validLogin;
  }

  /**
   * Returns the same root instance on every call, namely the view that bind received and cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment; with no parent the inflater has no parent type from
   * which to build LayoutParams, so the root's layout_ attributes from XML take no effect until it
   * is added to a container.
   */
  @NonNull
  public static LoginConstrainlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView.
   */
  @NonNull
  public static LoginConstrainlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself rather
    // than parent, while a non-null parent still lets it build LayoutParams of the matching type.
    View root = inflater.inflate(R.layout.login_constrainlayout, parent, false);
    // Attaching happens before bind runs, so if bind then throws, the root has already been added
    // to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants, so rootView must be a view whose
   * subtree holds every id below; a view found under an id but of another class fails at its cast
   * with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public static LoginConstrainlayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // break missingId leaves this block and skips the return, so control falls through to the code
    // after the block with id still set to the failed lookup; for example, if appName is found but
    // availabilityPart is not, id holds R.id.availabilityPart when the message is built.
    missingId: {
      // Lookups run in field order and the block exits on the first null, so only one missing id
      // is reported even when several are absent.
      id = R.id.appName;
      TextView appName = (TextView) rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.availabilityPart;
      RelativeLayout availabilityPart = (RelativeLayout) rootView.findViewById(id);
      if (availabilityPart == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = (ImageButton) rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.buttonsFooter;
      ConstraintLayout buttonsFooter = (ConstraintLayout) rootView.findViewById(id);
      if (buttonsFooter == null) {
        break missingId;
      }

      id = R.id.clientHomeBtn;
      MaterialButton clientHomeBtn = (MaterialButton) rootView.findViewById(id);
      if (clientHomeBtn == null) {
        break missingId;
      }

      id = R.id.confPwd;
      TextInputEditText confPwd = (TextInputEditText) rootView.findViewById(id);
      if (confPwd == null) {
        break missingId;
      }

      id = R.id.confPwdBlock;
      TextInputLayout confPwdBlock = (TextInputLayout) rootView.findViewById(id);
      if (confPwdBlock == null) {
        break missingId;
      }

      id = R.id.connexionButton;
      ImageButton connexionButton = (ImageButton) rootView.findViewById(id);
      if (connexionButton == null) {
        break missingId;
      }

      id = R.id.connexionButton2;
      MaterialButton connexionButton2 = (MaterialButton) rootView.findViewById(id);
      if (connexionButton2 == null) {
        break missingId;
      }

      // This id comes from lu.cyvanex.spm.retail.R, not this module's R. The inflated layout must hold
      // a view under that retail id for the lookup to succeed. The same applies to
      // fingerprint_button, fingerprint_image, loginPart and pwd below.
      id = lu.cyvanex.spm.retail.R.id.connexionPart;
      ConstraintLayout connexionPart = (ConstraintLayout) rootView.findViewById(id);
      if (connexionPart == null) {
        break missingId;
      }

      id = R.id.contactHomeBtn;
      ConstraintLayout contactHomeBtn = (ConstraintLayout) rootView.findViewById(id);
      if (contactHomeBtn == null) {
        break missingId;
      }

      id = R.id.contentBlock;
      RelativeLayout contentBlock = (RelativeLayout) rootView.findViewById(id);
      if (contentBlock == null) {
        break missingId;
      }

      id = R.id.fieldsContainer;
      ConstraintLayout fieldsContainer = (ConstraintLayout) rootView.findViewById(id);
      if (fieldsContainer == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.fingerprint_button;
      MaterialButton fingerprintButton = (MaterialButton) rootView.findViewById(id);
      if (fingerprintButton == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.fingerprint_image;
      ImageView fingerprintImage = (ImageView) rootView.findViewById(id);
      if (fingerprintImage == null) {
        break missingId;
      }

      // The resource id uses underscores while the local name is camel case, so renaming the id in
      // the layout means changing this reference, not the field name.
      id = R.id.frameLayout_tanCardContainer;
      FrameLayout frameLayoutTanCardContainer = (FrameLayout) rootView.findViewById(id);
      if (frameLayoutTanCardContainer == null) {
        break missingId;
      }

      id = R.id.greyLine;
      // No cast here, which is why any view class passes under this id.
      View greyLine = rootView.findViewById(id);
      if (greyLine == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = (Guideline) rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = (Guideline) rootView.findViewById(id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline_middle;
      Guideline guidelineMiddle = (Guideline) rootView.findViewById(id);
      if (guidelineMiddle == null) {
        break missingId;
      }

      id = R.id.imageButton_help_confirm_password;
      ImageButton imageButtonHelpConfirmPassword = (ImageButton) rootView.findViewById(id);
      if (imageButtonHelpConfirmPassword == null) {
        break missingId;
      }

      id = R.id.imageButton_help_login;
      ImageButton imageButtonHelpLogin = (ImageButton) rootView.findViewById(id);
      if (imageButtonHelpLogin == null) {
        break missingId;
      }

      id = R.id.imageButton_help_new_password;
      ImageButton imageButtonHelpNewPassword = (ImageButton) rootView.findViewById(id);
      if (imageButtonHelpNewPassword == null) {
        break missingId;
      }

      id = R.id.imageButton_help_password;
      ImageButton imageButtonHelpPassword = (ImageButton) rootView.findViewById(id);
      if (imageButtonHelpPassword == null) {
        break missingId;
      }

      id = R.id.imageView_arrow;
      ImageView imageViewArrow = (ImageView) rootView.findViewById(id);
      if (imageViewArrow == null) {
        break missingId;
      }

      id = R.id.imageView_logo;
      ImageView imageViewLogo = (ImageView) rootView.findViewById(id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.infoButton;
      ImageButton infoButton = (ImageButton) rootView.findViewById(id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.infoWebview;
      WebView infoWebview = (WebView) rootView.findViewById(id);
      if (infoWebview == null) {
        break missingId;
      }

      id = R.id.layout_biometric;
      ConstraintLayout layoutBiometric = (ConstraintLayout) rootView.findViewById(id);
      if (layoutBiometric == null) {
        break missingId;
      }

      id = R.id.layoutHeaderButtons;
      RelativeLayout layoutHeaderButtons = (RelativeLayout) rootView.findViewById(id);
      if (layoutHeaderButtons == null) {
        break missingId;
      }

      id = R.id.login;
      TextInputEditText login = (TextInputEditText) rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.loginBlock;
      TextInputLayout loginBlock = (TextInputLayout) rootView.findViewById(id);
      if (loginBlock == null) {
        break missingId;
      }

      id = R.id.loginHeader;
      RelativeLayout loginHeader = (RelativeLayout) rootView.findViewById(id);
      if (loginHeader == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.loginPart;
      ConstraintLayout loginPart = (ConstraintLayout) rootView.findViewById(id);
      if (loginPart == null) {
        break missingId;
      }

      id = R.id.maintenanceImageView;
      ImageView maintenanceImageView = (ImageView) rootView.findViewById(id);
      if (maintenanceImageView == null) {
        break missingId;
      }

      id = R.id.maintenancePart;
      RelativeLayout maintenancePart = (RelativeLayout) rootView.findViewById(id);
      if (maintenancePart == null) {
        break missingId;
      }

      id = R.id.maintenanceTitleTextView;
      TextView maintenanceTitleTextView = (TextView) rootView.findViewById(id);
      if (maintenanceTitleTextView == null) {
        break missingId;
      }

      id = R.id.newPwd;
      TextInputEditText newPwd = (TextInputEditText) rootView.findViewById(id);
      if (newPwd == null) {
        break missingId;
      }

      id = R.id.newPwdBlock;
      TextInputLayout newPwdBlock = (TextInputLayout) rootView.findViewById(id);
      if (newPwdBlock == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.pwd;
      TextInputEditText pwd = (TextInputEditText) rootView.findViewById(id);
      if (pwd == null) {
        break missingId;
      }

      id = R.id.pwdBlock;
      TextInputLayout pwdBlock = (TextInputLayout) rootView.findViewById(id);
      if (pwdBlock == null) {
        break missingId;
      }

      id = R.id.relativeLayout10;
      RelativeLayout relativeLayout10 = (RelativeLayout) rootView.findViewById(id);
      if (relativeLayout10 == null) {
        break missingId;
      }

      id = R.id.relativeLayout_confPwdBlock;
      ConstraintLayout relativeLayoutConfPwdBlock = (ConstraintLayout) rootView.findViewById(id);
      if (relativeLayoutConfPwdBlock == null) {
        break missingId;
      }

      id = R.id.relativeLayout_loginBlock;
      ConstraintLayout relativeLayoutLoginBlock = (ConstraintLayout) rootView.findViewById(id);
      if (relativeLayoutLoginBlock == null) {
        break missingId;
      }

      id = R.id.relativeLayout_newPwdBlock;
      ConstraintLayout relativeLayoutNewPwdBlock = (ConstraintLayout) rootView.findViewById(id);
      if (relativeLayoutNewPwdBlock == null) {
        break missingId;
      }

      id = R.id.relativeLayout_pwdBlock;
      ConstraintLayout relativeLayoutPwdBlock = (ConstraintLayout) rootView.findViewById(id);
      if (relativeLayoutPwdBlock == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = (ScrollView) rootView.findViewById(id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.slideBlock;
      LinearLayout slideBlock = (LinearLayout) rootView.findViewById(id);
      if (slideBlock == null) {
        break missingId;
      }

      id = R.id.slidePart;
      LinearLayout slidePart = (LinearLayout) rootView.findViewById(id);
      if (slidePart == null) {
        break missingId;
      }

      // The resource id sliding_layout is spelled differently from the field slidingLayout that
      // receives the view.
      id = R.id.sliding_layout;
      SlidingUpPanelLayout slidingLayout = (SlidingUpPanelLayout) rootView.findViewById(id);
      if (slidingLayout == null) {
        break missingId;
      }

      id = R.id.slidingPart;
      RelativeLayout slidingPart = (RelativeLayout) rootView.findViewById(id);
      if (slidingPart == null) {
        break missingId;
      }

      id = R.id.spinnerConfig;
      Spinner spinnerConfig = (Spinner) rootView.findViewById(id);
      if (spinnerConfig == null) {
        break missingId;
      }

      id = R.id.textErrorInfo;
      TextView textErrorInfo = (TextView) rootView.findViewById(id);
      if (textErrorInfo == null) {
        break missingId;
      }

      id = R.id.text_or;
      TextView textOr = (TextView) rootView.findViewById(id);
      if (textOr == null) {
        break missingId;
      }

      // Once this check passes, every id above has been found and the block reaches its return.
      id = R.id.validLogin;
      MaterialButton validLogin = (MaterialButton) rootView.findViewById(id);
      if (validLogin == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups, so a root that is not a ConstraintLayout
      // fails with ClassCastException even when every child view exists. The arguments must stay
      // in constructor order, since swapping two views of the same type would still compile but
      // put them in the wrong fields.
      return new LoginConstrainlayoutBinding((ConstraintLayout) rootView, appName, availabilityPart,
          backButton, buttonsFooter, clientHomeBtn, confPwd, confPwdBlock, connexionButton,
          connexionButton2, connexionPart, contactHomeBtn, contentBlock, fieldsContainer,
          fingerprintButton, fingerprintImage, frameLayoutTanCardContainer, greyLine, guideline3,
          guideline4, guidelineMiddle, imageButtonHelpConfirmPassword, imageButtonHelpLogin,
          imageButtonHelpNewPassword, imageButtonHelpPassword, imageViewArrow, imageViewLogo,
          infoButton, infoWebview, layoutBiometric, layoutHeaderButtons, login, loginBlock,
          loginHeader, loginPart, maintenanceImageView, maintenancePart, maintenanceTitleTextView,
          newPwd, newPwdBlock, pwd, pwdBlock, relativeLayout10, relativeLayoutConfPwdBlock,
          relativeLayoutLoginBlock, relativeLayoutNewPwdBlock, relativeLayoutPwdBlock, scrollView2,
          slideBlock, slidePart, slidingLayout, slidingPart, spinnerConfig, textErrorInfo, textOr,
          validLogin);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name and throws Resources.NotFoundException if rootView's resources do
    // not know the id, in which case that exception is thrown instead of the one below.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so it reaches callers of inflate and bind
    // without a throws clause, and no binding object is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
