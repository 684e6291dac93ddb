/*
 * Holds typed references to the views of the access layout, looked up once so that callers need no
 * repeated findViewById calls. Both inflate methods inflate the layout and pass its root to bind.
 * bind checks each required view in a fixed order and then either builds an instance through the
 * private constructor or throws NullPointerException naming the first missing ID. The root must be
 * a ScrollView: getRoot returns it, and scrollViewContent is that same object. Every public field
 * is final and non-null once an instance exists.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.editText.SPMEditText;

public final class AccessBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot, which narrows the ViewBinding return type to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout accessClearConfPwd;

  @NonNull
  public final LinearLayout accessClearNewPwd;

  @NonNull
  public final LinearLayout accessClearPwd;

  /**
   * bind looks this project-specific input up by ID like any platform view, so the layout must
   * declare a compatible class there or the assignment fails with ClassCastException.
   */
  @NonNull
  public final SPMEditText accessConfPwd;

  @NonNull
  public final FrameLayout accessConfPwdBlock;

  @NonNull
  public final RelativeLayout accessContent;

  @NonNull
  public final ImageButton accessHelpConfPwd;

  @NonNull
  public final ImageButton accessHelpNewPwd;

  @NonNull
  public final ImageButton accessHelpPwd;

  @NonNull
  public final TextView accessInfo;

  @NonNull
  public final SPMEditText accessNewPwd;

  @NonNull
  public final FrameLayout accessNewPwdBlock;

  @NonNull
  public final FrameLayout accessOldPwdBlock;

  @NonNull
  public final SPMEditText accessPwd;

  @NonNull
  public final TextView accessSuccess;

  @NonNull
  public final RelativeLayout accessSuccessBlock;

  @NonNull
  public final TextView accessTitle;

  @NonNull
  public final MaterialButton accessValid;

  @NonNull
  public final RelativeLayout changeWidget;

  @NonNull
  public final RelativeLayout connexionSecurityWidget;

  @NonNull
  public final RelativeLayout loaderSecurityPref;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout relativeLayout5;

  @NonNull
  public final RelativeLayout relativeLayoutInfo;

  @NonNull
  public final RelativeLayout relativeLayoutSecurity;

  /**
   * Refers to the root itself, not a child, so the constructor receives the root twice: once as
   * rootView and once here.
   */
  @NonNull
  public final ScrollView scrollViewContent;

  @NonNull
  public final ImageView securityImg;

  @NonNull
  public final ImageButton securityInfoBtn;

  @NonNull
  public final SwitchMaterial switchSecurityPref;

  @NonNull
  public final TextView textIntropref;

  @NonNull
  public final TextView textView7;

  private AccessBinding(@NonNull ScrollView rootView, @NonNull LinearLayout accessClearConfPwd,
      @NonNull LinearLayout accessClearNewPwd, @NonNull LinearLayout accessClearPwd,
      @NonNull SPMEditText accessConfPwd, @NonNull FrameLayout accessConfPwdBlock,
      @NonNull RelativeLayout accessContent, @NonNull ImageButton accessHelpConfPwd,
      @NonNull ImageButton accessHelpNewPwd, @NonNull ImageButton accessHelpPwd,
      @NonNull TextView accessInfo, @NonNull SPMEditText accessNewPwd,
      @NonNull FrameLayout accessNewPwdBlock, @NonNull FrameLayout accessOldPwdBlock,
      @NonNull SPMEditText accessPwd, @NonNull TextView accessSuccess,
      @NonNull RelativeLayout accessSuccessBlock, @NonNull TextView accessTitle,
      @NonNull MaterialButton accessValid, @NonNull RelativeLayout changeWidget,
      @NonNull RelativeLayout connexionSecurityWidget, @NonNull RelativeLayout loaderSecurityPref,
      @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout5,
      @NonNull RelativeLayout relativeLayoutInfo, @NonNull RelativeLayout relativeLayoutSecurity,
      @NonNull ScrollView scrollViewContent, @NonNull ImageView securityImg,
      @NonNull ImageButton securityInfoBtn, @NonNull SwitchMaterial switchSecurityPref,
      @NonNull TextView textIntropref, @NonNull TextView textView7) {
    this.rootView = rootView;
    this.accessClearConfPwd = accessClearConfPwd;
    this.accessClearNewPwd = accessClearNewPwd;
    this.accessClearPwd = accessClearPwd;
    this.accessConfPwd = accessConfPwd;
    this.accessConfPwdBlock = accessConfPwdBlock;
    this.accessContent = accessContent;
    this.accessHelpConfPwd = accessHelpConfPwd;
    this.accessHelpNewPwd = accessHelpNewPwd;
    this.accessHelpPwd = accessHelpPwd;
    this.accessInfo = accessInfo;
    this.accessNewPwd = accessNewPwd;
    this.accessNewPwdBlock = accessNewPwdBlock;
    this.accessOldPwdBlock = accessOldPwdBlock;
    this.accessPwd = accessPwd;
    this.accessSuccess = accessSuccess;
    this.accessSuccessBlock = accessSuccessBlock;
    this.accessTitle = accessTitle;
    this.accessValid = accessValid;
    this.changeWidget = changeWidget;
    this.connexionSecurityWidget = connexionSecurityWidget;
    this.loaderSecurityPref = loaderSecurityPref;
    this.relativeLayout = relativeLayout;
    this.relativeLayout5 = relativeLayout5;
    this.relativeLayoutInfo = relativeLayoutInfo;
    this.relativeLayoutSecurity = relativeLayoutSecurity;
    this.scrollViewContent = scrollViewContent;
    this.securityImg = securityImg;
    this.securityInfoBtn = securityInfoBtn;
    this.switchSecurityPref = switchSecurityPref;
    this.textIntropref = textIntropref;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root's layout attributes get no container to turn them into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated with attachToParent false and attached by hand below, so bind receives the
    // layout's own root rather than the parent, which inflate would return if it attached; parent
    // is still passed so the root gets LayoutParams suited to that container.
    View root = inflater.inflate(R.layout.access, parent, false);
    // Passing true with a null parent fails at addView with NullPointerException, so attaching
    // needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessBinding bind(@NonNull View rootView) {
    // id is written before each lookup and read after the block, so after a break it holds the ID
    // of the first view that was not found.
    int id;
    // The labeled block is the single exit for every failure: any break skips the constructor call
    // and falls through to the throw, and only a full pass returns.
    missingId: {
      // The checks run in a fixed order; if both access_clear_confPwd and access_pwd were absent,
      // only access_clear_confPwd would be reported, since it is checked first.
      id = R.id.access_clear_confPwd;
      LinearLayout accessClearConfPwd = rootView.findViewById(id);
      if (accessClearConfPwd == null) {
        break missingId;
      }

      id = R.id.access_clear_newPwd;
      LinearLayout accessClearNewPwd = rootView.findViewById(id);
      if (accessClearNewPwd == null) {
        break missingId;
      }

      id = R.id.access_clear_pwd;
      LinearLayout accessClearPwd = rootView.findViewById(id);
      if (accessClearPwd == null) {
        break missingId;
      }

      id = R.id.access_confPwd;
      SPMEditText accessConfPwd = rootView.findViewById(id);
      if (accessConfPwd == null) {
        break missingId;
      }

      id = R.id.access_confPwdBlock;
      FrameLayout accessConfPwdBlock = rootView.findViewById(id);
      if (accessConfPwdBlock == null) {
        break missingId;
      }

      id = R.id.access_content;
      RelativeLayout accessContent = rootView.findViewById(id);
      if (accessContent == null) {
        break missingId;
      }

      id = R.id.access_help_confPwd;
      ImageButton accessHelpConfPwd = rootView.findViewById(id);
      if (accessHelpConfPwd == null) {
        break missingId;
      }

      id = R.id.access_help_newPwd;
      ImageButton accessHelpNewPwd = rootView.findViewById(id);
      if (accessHelpNewPwd == null) {
        break missingId;
      }

      id = R.id.access_help_pwd;
      ImageButton accessHelpPwd = rootView.findViewById(id);
      if (accessHelpPwd == null) {
        break missingId;
      }

      id = R.id.access_info;
      TextView accessInfo = rootView.findViewById(id);
      if (accessInfo == null) {
        break missingId;
      }

      id = R.id.access_newPwd;
      SPMEditText accessNewPwd = rootView.findViewById(id);
      if (accessNewPwd == null) {
        break missingId;
      }

      id = R.id.access_newPwdBlock;
      FrameLayout accessNewPwdBlock = rootView.findViewById(id);
      if (accessNewPwdBlock == null) {
        break missingId;
      }

      id = R.id.access_oldPwdBlock;
      FrameLayout accessOldPwdBlock = rootView.findViewById(id);
      if (accessOldPwdBlock == null) {
        break missingId;
      }

      id = R.id.access_pwd;
      SPMEditText accessPwd = rootView.findViewById(id);
      if (accessPwd == null) {
        break missingId;
      }

      id = R.id.access_success;
      TextView accessSuccess = rootView.findViewById(id);
      if (accessSuccess == null) {
        break missingId;
      }

      id = R.id.access_successBlock;
      RelativeLayout accessSuccessBlock = rootView.findViewById(id);
      if (accessSuccessBlock == null) {
        break missingId;
      }

      id = R.id.access_title;
      TextView accessTitle = rootView.findViewById(id);
      if (accessTitle == null) {
        break missingId;
      }

      id = R.id.access_valid;
      MaterialButton accessValid = rootView.findViewById(id);
      if (accessValid == null) {
        break missingId;
      }

      id = R.id.changeWidget;
      RelativeLayout changeWidget = rootView.findViewById(id);
      if (changeWidget == null) {
        break missingId;
      }

      id = R.id.connexionSecurityWidget;
      RelativeLayout connexionSecurityWidget = rootView.findViewById(id);
      if (connexionSecurityWidget == null) {
        break missingId;
      }

      id = R.id.loaderSecurityPref;
      RelativeLayout loaderSecurityPref = rootView.findViewById(id);
      if (loaderSecurityPref == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.relativeLayout5;
      RelativeLayout relativeLayout5 = rootView.findViewById(id);
      if (relativeLayout5 == null) {
        break missingId;
      }

      id = R.id.relativeLayoutInfo;
      RelativeLayout relativeLayoutInfo = rootView.findViewById(id);
      if (relativeLayoutInfo == null) {
        break missingId;
      }

      id = R.id.relativeLayout_security;
      RelativeLayout relativeLayoutSecurity = rootView.findViewById(id);
      if (relativeLayoutSecurity == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so it has no null check; a root that is not a
      // ScrollView throws ClassCastException here, after all the earlier lookups have succeeded.
      ScrollView scrollViewContent = (ScrollView) rootView;

      id = R.id.securityImg;
      ImageView securityImg = rootView.findViewById(id);
      if (securityImg == null) {
        break missingId;
      }

      id = R.id.securityInfoBtn;
      ImageButton securityInfoBtn = rootView.findViewById(id);
      if (securityInfoBtn == null) {
        break missingId;
      }

      id = R.id.switchSecurityPref;
      SwitchMaterial switchSecurityPref = rootView.findViewById(id);
      if (switchSecurityPref == null) {
        break missingId;
      }

      id = R.id.text_intropref;
      TextView textIntropref = rootView.findViewById(id);
      if (textIntropref == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the root is cast again for the
      // rootView parameter.
      return new AccessBinding((ScrollView) rootView, accessClearConfPwd, accessClearNewPwd,
          accessClearPwd, accessConfPwd, accessConfPwdBlock, accessContent, accessHelpConfPwd,
          accessHelpNewPwd, accessHelpPwd, accessInfo, accessNewPwd, accessNewPwdBlock,
          accessOldPwdBlock, accessPwd, accessSuccess, accessSuccessBlock, accessTitle,
          accessValid, changeWidget, connexionSecurityWidget, loaderSecurityPref, relativeLayout,
          relativeLayout5, relativeLayoutInfo, relativeLayoutSecurity, scrollViewContent,
          securityImg, securityInfoBtn, switchSecurityPref, textIntropref, textView7);
    }
    // getResourceName gives the full form package:type/entry, for example
    // "lu.cyvanex.spm.core:id/access_pwd", which makes the failure readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view shows up as an exception when bind runs rather than later when a field is
    // used, so callers never get a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
