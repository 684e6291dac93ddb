/*
 * Holds typed references to the views of R.layout.login, so callers reach them through public
 * final fields instead of repeated findViewById calls. Either inflate overload builds the tree,
 * optionally adds it to a parent, and passes the root to bind. bind looks up 56 views one after
 * another inside a labeled block and breaks out at the first null, so the shared id variable names
 * the absent view in the exception. Only when every lookup succeeds does it call the private
 * constructor. The root must be a ConstraintLayout, and the instance keeps it for getRoot.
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
 * Implementing ViewBinding lets generic code take this as that interface and reach the root
 * through getRoot. Every field is final and set once, so a binding never switches to another view
 * tree.
 */
public final class LoginBinding implements ViewBinding {



  @NonNull public final TextView appName;



  @NonNull public final ConstraintLayout availabilityPart;



  @NonNull public final ImageButton backButton;



  @NonNull public final ConstraintLayout buttonsFooter;



  @NonNull public final MaterialButton clientHomeBtn;



  @NonNull public final TextInputEditText confPwd;



  @NonNull public final TextInputLayout confPwdBlock;



  @NonNull public final ImageButton connexionButton;



  /**
   * A MaterialButton, while connexionButton is an ImageButton; they are bound from separate ids,
   * and bind fails if either is absent.
   */
  @NonNull public final MaterialButton connexionButton2;



  @NonNull public final ConstraintLayout connexionPart;



  @NonNull public final ConstraintLayout contactHomeBtn;



  @NonNull public final ConstraintLayout fieldsContainer;



  @NonNull public final MaterialButton fingerprintButton;



  @NonNull public final ImageView fingerprintImage;



  @NonNull public final FrameLayout frameLayoutTanCardContainer;



  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull public final View greyLine;



  /**
   * Guideline is a View subclass used by ConstraintLayout, so it is found by findViewById like any
   * other view and is just as required by bind.
   */
  @NonNull public final Guideline guideline3;



  @NonNull public final Guideline guideline4;



  @NonNull public final Guideline guidelineLeft;



  @NonNull public final Guideline guidelineMiddle2;



  @NonNull public final Guideline guidelineRight;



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



  @NonNull public final ConstraintLayout slidePart;



  /**
   * Its type comes from the SlidingUpPanelLayout library, so binding needs that class available
   * and the view under sliding_layout to be of that type.
   */
  @NonNull public final SlidingUpPanelLayout slidingLayout;



  @NonNull public final RelativeLayout slidingPart;



  @NonNull public final Spinner spinnerConfig;



  @NonNull public final TextView textErrorInfo;



  @NonNull public final TextView textOr;



  @NonNull public final MaterialButton validLogin;



  /**
   * Private; callers reach the root only through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull private final ConstraintLayout rootView;

  private LoginBinding(@NonNull ConstraintLayout rootView,@NonNull TextView appName,@NonNull ConstraintLayout availabilityPart,@NonNull ImageButton backButton,@NonNull ConstraintLayout buttonsFooter,@NonNull MaterialButton clientHomeBtn,@NonNull TextInputEditText confPwd,@NonNull TextInputLayout confPwdBlock,@NonNull ImageButton connexionButton,@NonNull MaterialButton connexionButton2,@NonNull ConstraintLayout connexionPart,@NonNull ConstraintLayout contactHomeBtn,@NonNull ConstraintLayout fieldsContainer,@NonNull MaterialButton fingerprintButton,@NonNull ImageView fingerprintImage,@NonNull FrameLayout frameLayoutTanCardContainer,@NonNull View greyLine,@NonNull Guideline guideline3,@NonNull Guideline guideline4,@NonNull Guideline guidelineLeft,@NonNull Guideline guidelineMiddle2,@NonNull Guideline guidelineRight,@NonNull ImageButton imageButtonHelpConfirmPassword,@NonNull ImageButton imageButtonHelpLogin,@NonNull ImageButton imageButtonHelpNewPassword,@NonNull ImageButton imageButtonHelpPassword,@NonNull ImageView imageViewArrow,@NonNull ImageView imageViewLogo,@NonNull ImageButton infoButton,@NonNull WebView infoWebview,@NonNull ConstraintLayout layoutBiometric,@NonNull RelativeLayout layoutHeaderButtons,@NonNull TextInputEditText login,@NonNull TextInputLayout loginBlock,@NonNull RelativeLayout loginHeader,@NonNull ConstraintLayout loginPart,@NonNull ImageView maintenanceImageView,@NonNull RelativeLayout maintenancePart,@NonNull TextView maintenanceTitleTextView,@NonNull TextInputEditText newPwd,@NonNull TextInputLayout newPwdBlock,@NonNull TextInputEditText pwd,@NonNull TextInputLayout pwdBlock,@NonNull RelativeLayout relativeLayout10,@NonNull ConstraintLayout relativeLayoutConfPwdBlock,@NonNull ConstraintLayout relativeLayoutLoginBlock,@NonNull ConstraintLayout relativeLayoutNewPwdBlock,@NonNull ConstraintLayout relativeLayoutPwdBlock,@NonNull ScrollView scrollView2,@NonNull LinearLayout slideBlock,@NonNull ConstraintLayout slidePart,@NonNull SlidingUpPanelLayout slidingLayout,@NonNull RelativeLayout slidingPart,@NonNull Spinner spinnerConfig,@NonNull TextView textErrorInfo,@NonNull TextView textOr,@NonNull MaterialButton validLogin) {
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
    this.fieldsContainer = fieldsContainer;
    this.fingerprintButton = fingerprintButton;
    this.fingerprintImage = fingerprintImage;
    this.frameLayoutTanCardContainer = frameLayoutTanCardContainer;
    this.greyLine = greyLine;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guidelineLeft = guidelineLeft;
    this.guidelineMiddle2 = guidelineMiddle2;
    this.guidelineRight = guidelineRight;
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
   * Returns the exact view given to bind, which is the inflated layout root whenever the binding
   * was created through inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent: the root gets no layout params from a parent
   * and is not attached anywhere.
   */
  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is called on parent directly.
   */
  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than the parent, which bind
    // needs as its rootView; a given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.login, parent, false);
    if (attachToParent) {
      // Adding after inflation gives the same tree as inflating with attach set to true, while the
      // root itself is still what gets passed on to bind.
      parent.addView(root);
    }
    // bind runs after any attaching, so with attachToParent true a missing view throws after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated view whose root is a ConstraintLayout. It only retrieves views
   * and sets no text, listener or adapter on any of them. findViewById searches rootView itself
   * and all its descendants.
   */
  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Every failed lookup breaks to the code after this block with id still set to the failing id;
    // control never falls out of the block normally, because it ends in a return.
    missingId: {
      // Lookups run in a fixed order, so when several views are absent the exception names only
      // the first in this sequence. For example, with both appName and validLogin absent it names
      // appName.
      id = R.id.appName;
      // findViewById's generic result is cast on assignment, so a view with this id but of another
      // class throws ClassCastException here instead of the NullPointerException below.
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.availabilityPart;
      ConstraintLayout availabilityPart = rootView.findViewById(id);
      if (availabilityPart == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.buttonsFooter;
      ConstraintLayout buttonsFooter = rootView.findViewById(id);
      if (buttonsFooter == null) {
        break missingId;
      }

      id = R.id.clientHomeBtn;
      MaterialButton clientHomeBtn = rootView.findViewById(id);
      if (clientHomeBtn == null) {
        break missingId;
      }

      id = R.id.confPwd;
      TextInputEditText confPwd = rootView.findViewById(id);
      if (confPwd == null) {
        break missingId;
      }

      id = R.id.confPwdBlock;
      TextInputLayout confPwdBlock = rootView.findViewById(id);
      if (confPwdBlock == null) {
        break missingId;
      }

      id = R.id.connexionButton;
      ImageButton connexionButton = rootView.findViewById(id);
      if (connexionButton == null) {
        break missingId;
      }

      id = R.id.connexionButton2;
      MaterialButton connexionButton2 = rootView.findViewById(id);
      if (connexionButton2 == null) {
        break missingId;
      }

      // This id is taken from lu.cyvanex.spm.retail.R, not from this module's R. The same holds for
      // fingerprint_button, fingerprint_image, loginPart and pwd.
      id = lu.cyvanex.spm.retail.R.id.connexionPart;
      ConstraintLayout connexionPart = rootView.findViewById(id);
      if (connexionPart == null) {
        break missingId;
      }

      id = R.id.contactHomeBtn;
      ConstraintLayout contactHomeBtn = rootView.findViewById(id);
      if (contactHomeBtn == null) {
        break missingId;
      }

      id = R.id.fieldsContainer;
      ConstraintLayout fieldsContainer = rootView.findViewById(id);
      if (fieldsContainer == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.fingerprint_button;
      MaterialButton fingerprintButton = rootView.findViewById(id);
      if (fingerprintButton == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.fingerprint_image;
      ImageView fingerprintImage = rootView.findViewById(id);
      if (fingerprintImage == null) {
        break missingId;
      }

      id = R.id.frameLayout_tanCardContainer;
      FrameLayout frameLayoutTanCardContainer = rootView.findViewById(id);
      if (frameLayoutTanCardContainer == null) {
        break missingId;
      }

      id = R.id.greyLine;
      // The declared type is View, so this lookup cannot fail on class; only absence of the id
      // stops it.
      View greyLine = rootView.findViewById(id);
      if (greyLine == null) {
        break missingId;
      }

      id = R.id.guideline3;
      // Guidelines are found like ordinary views; a layout variant without one makes the whole
      // bind fail.
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = rootView.findViewById(id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = rootView.findViewById(id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_middle_2;
      Guideline guidelineMiddle2 = rootView.findViewById(id);
      if (guidelineMiddle2 == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = rootView.findViewById(id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.imageButton_help_confirm_password;
      ImageButton imageButtonHelpConfirmPassword = rootView.findViewById(id);
      if (imageButtonHelpConfirmPassword == null) {
        break missingId;
      }

      id = R.id.imageButton_help_login;
      ImageButton imageButtonHelpLogin = rootView.findViewById(id);
      if (imageButtonHelpLogin == null) {
        break missingId;
      }

      id = R.id.imageButton_help_new_password;
      ImageButton imageButtonHelpNewPassword = rootView.findViewById(id);
      if (imageButtonHelpNewPassword == null) {
        break missingId;
      }

      id = R.id.imageButton_help_password;
      ImageButton imageButtonHelpPassword = rootView.findViewById(id);
      if (imageButtonHelpPassword == null) {
        break missingId;
      }

      id = R.id.imageView_arrow;
      ImageView imageViewArrow = rootView.findViewById(id);
      if (imageViewArrow == null) {
        break missingId;
      }

      id = R.id.imageView_logo;
      ImageView imageViewLogo = rootView.findViewById(id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.infoButton;
      ImageButton infoButton = rootView.findViewById(id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.infoWebview;
      // bind only retrieves the WebView created during inflation; it loads nothing into it.
      WebView infoWebview = rootView.findViewById(id);
      if (infoWebview == null) {
        break missingId;
      }

      id = R.id.layout_biometric;
      ConstraintLayout layoutBiometric = rootView.findViewById(id);
      if (layoutBiometric == null) {
        break missingId;
      }

      id = R.id.layoutHeaderButtons;
      RelativeLayout layoutHeaderButtons = rootView.findViewById(id);
      if (layoutHeaderButtons == null) {
        break missingId;
      }

      id = R.id.login;
      TextInputEditText login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.loginBlock;
      TextInputLayout loginBlock = rootView.findViewById(id);
      if (loginBlock == null) {
        break missingId;
      }

      id = R.id.loginHeader;
      RelativeLayout loginHeader = rootView.findViewById(id);
      if (loginHeader == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.loginPart;
      ConstraintLayout loginPart = rootView.findViewById(id);
      if (loginPart == null) {
        break missingId;
      }

      id = R.id.maintenanceImageView;
      ImageView maintenanceImageView = rootView.findViewById(id);
      if (maintenanceImageView == null) {
        break missingId;
      }

      id = R.id.maintenancePart;
      RelativeLayout maintenancePart = rootView.findViewById(id);
      if (maintenancePart == null) {
        break missingId;
      }

      id = R.id.maintenanceTitleTextView;
      TextView maintenanceTitleTextView = rootView.findViewById(id);
      if (maintenanceTitleTextView == null) {
        break missingId;
      }

      id = R.id.newPwd;
      TextInputEditText newPwd = rootView.findViewById(id);
      if (newPwd == null) {
        break missingId;
      }

      id = R.id.newPwdBlock;
      TextInputLayout newPwdBlock = rootView.findViewById(id);
      if (newPwdBlock == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.pwd;
      TextInputEditText pwd = rootView.findViewById(id);
      if (pwd == null) {
        break missingId;
      }

      id = R.id.pwdBlock;
      TextInputLayout pwdBlock = rootView.findViewById(id);
      if (pwdBlock == null) {
        break missingId;
      }

      id = R.id.relativeLayout10;
      RelativeLayout relativeLayout10 = rootView.findViewById(id);
      if (relativeLayout10 == null) {
        break missingId;
      }

      id = R.id.relativeLayout_confPwdBlock;
      ConstraintLayout relativeLayoutConfPwdBlock = rootView.findViewById(id);
      if (relativeLayoutConfPwdBlock == null) {
        break missingId;
      }

      id = R.id.relativeLayout_loginBlock;
      ConstraintLayout relativeLayoutLoginBlock = rootView.findViewById(id);
      if (relativeLayoutLoginBlock == null) {
        break missingId;
      }

      id = R.id.relativeLayout_newPwdBlock;
      ConstraintLayout relativeLayoutNewPwdBlock = rootView.findViewById(id);
      if (relativeLayoutNewPwdBlock == null) {
        break missingId;
      }

      id = R.id.relativeLayout_pwdBlock;
      ConstraintLayout relativeLayoutPwdBlock = rootView.findViewById(id);
      if (relativeLayoutPwdBlock == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = rootView.findViewById(id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.slideBlock;
      LinearLayout slideBlock = rootView.findViewById(id);
      if (slideBlock == null) {
        break missingId;
      }

      id = R.id.slidePart;
      ConstraintLayout slidePart = rootView.findViewById(id);
      if (slidePart == null) {
        break missingId;
      }

      id = R.id.sliding_layout;
      // The assignment casts to SlidingUpPanelLayout, so a plain layout under this id throws
      // ClassCastException.
      SlidingUpPanelLayout slidingLayout = rootView.findViewById(id);
      if (slidingLayout == null) {
        break missingId;
      }

      id = R.id.slidingPart;
      RelativeLayout slidingPart = rootView.findViewById(id);
      if (slidingPart == null) {
        break missingId;
      }

      id = R.id.spinnerConfig;
      // The Spinner is returned with whatever adapter inflation left it, since bind sets none.
      Spinner spinnerConfig = rootView.findViewById(id);
      if (spinnerConfig == null) {
        break missingId;
      }

      id = R.id.textErrorInfo;
      TextView textErrorInfo = rootView.findViewById(id);
      if (textErrorInfo == null) {
        break missingId;
      }

      id = R.id.text_or;
      TextView textOr = rootView.findViewById(id);
      if (textOr == null) {
        break missingId;
      }

      id = R.id.validLogin;
      MaterialButton validLogin = rootView.findViewById(id);
      if (validLogin == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout, and it comes after all lookups, so a wrong root type
      // fails here even with every id present.
      return new LoginBinding((ConstraintLayout) rootView, appName, availabilityPart, backButton,
          buttonsFooter, clientHomeBtn, confPwd, confPwdBlock, connexionButton, connexionButton2,
          connexionPart, contactHomeBtn, fieldsContainer, fingerprintButton, fingerprintImage,
          frameLayoutTanCardContainer, greyLine, guideline3, guideline4, guidelineLeft,
          guidelineMiddle2, guidelineRight, imageButtonHelpConfirmPassword, imageButtonHelpLogin,
          imageButtonHelpNewPassword, imageButtonHelpPassword, imageViewArrow, imageViewLogo,
          infoButton, infoWebview, layoutBiometric, layoutHeaderButtons, login, loginBlock,
          loginHeader, loginPart, maintenanceImageView, maintenancePart, maintenanceTitleTextView,
          newPwd, newPwdBlock, pwd, pwdBlock, relativeLayout10, relativeLayoutConfPwdBlock,
          relativeLayoutLoginBlock, relativeLayoutNewPwdBlock, relativeLayoutPwdBlock, scrollView2,
          slideBlock, slidePart, slidingLayout, slidingPart, spinnerConfig, textErrorInfo, textOr,
          validLogin);
    }
    // getResourceName turns the id into its full package:type/entry name, so the message is
    // readable. It throws Resources.NotFoundException instead if these resources do not know the
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException even though nothing was dereferenced. For example, a layout
    // without loginBlock gives a message ending in id/loginBlock.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
