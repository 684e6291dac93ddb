/*
 * Wraps the views of the smartphone_top_menu_express_view layout in one object whose public fields
 * hold the required children, so callers reach them without repeated lookups. Callers either use
 * one of the two inflate methods, which both end in bind, or pass a tree they inflated themselves
 * straight to bind. bind looks up the children in a fixed order and throws on the first one it
 * cannot find, so a returned binding never holds a null field. The root must be a RelativeLayout,
 * and it is stored both as rootView and as smartphoneTopMenuExpressView.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class SmartphoneTopMenuExpressViewBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and reached only through getRoot, the one method the
   * ViewBinding interface declares.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout arrowRacineSmartphone;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonEdit;

  @NonNull
  public final Button buttonValid;

  @NonNull
  public final RelativeLayout drawerMenuIconLayout;

  @NonNull
  public final ImageButton imageButtonHelp;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView imageViewMailBox;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final LinearLayout linearLayoutMenuContainer;

  @NonNull
  public final ImageView mainBackImageButton;

  @NonNull
  public final ImageView mainMenuImageButton;

  @NonNull
  public final RelativeLayout relativeLayoutLogin;

  @NonNull
  public final RelativeLayout relativeLayoutSpace;

  /**
   * Same object as rootView. bind casts the root instead of finding it by id, so this field has no
   * lookup and can never be reported missing.
   */
  @NonNull
  public final RelativeLayout smartphoneTopMenuExpressView;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the references are
   * stored without being checked again.
   */
  private SmartphoneTopMenuExpressViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout arrowRacineSmartphone, @NonNull Button buttonCancel,
      @NonNull Button buttonEdit, @NonNull Button buttonValid,
      @NonNull RelativeLayout drawerMenuIconLayout, @NonNull ImageButton imageButtonHelp,
      @NonNull ImageView imageView9, @NonNull ImageView imageViewMailBox,
      @NonNull LinearLayout linearLayout9, @NonNull LinearLayout linearLayoutMenuContainer,
      @NonNull ImageView mainBackImageButton, @NonNull ImageView mainMenuImageButton,
      @NonNull RelativeLayout relativeLayoutLogin, @NonNull RelativeLayout relativeLayoutSpace,
      @NonNull RelativeLayout smartphoneTopMenuExpressView, @NonNull TextView textView23,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.arrowRacineSmartphone = arrowRacineSmartphone;
    this.buttonCancel = buttonCancel;
    this.buttonEdit = buttonEdit;
    this.buttonValid = buttonValid;
    this.drawerMenuIconLayout = drawerMenuIconLayout;
    this.imageButtonHelp = imageButtonHelp;
    this.imageView9 = imageView9;
    this.imageViewMailBox = imageViewMailBox;
    this.linearLayout9 = linearLayout9;
    this.linearLayoutMenuContainer = linearLayoutMenuContainer;
    this.mainBackImageButton = mainBackImageButton;
    this.mainMenuImageButton = mainMenuImageButton;
    this.relativeLayoutLogin = relativeLayoutLogin;
    this.relativeLayoutSpace = relativeLayoutSpace;
    this.smartphoneTopMenuExpressView = smartphoneTopMenuExpressView;
    this.textView23 = textView23;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartphoneTopMenuExpressViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root, and the returned view is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartphoneTopMenuExpressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent. A parent, when given, only supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.smartphone_top_menu_express_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this call fails with
      // NullPointerException.
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing child still throws even though the root is
    // already inside the parent.
    return bind(root);
  }

  /**
   * Children are checked in the order below, so only the first missing one is reported. For
   * example, if both button_edit and imageView9 are absent, the message names button_edit.
   */
  @NonNull
  public static SmartphoneTopMenuExpressViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its id below.
    int id;
    missingId: {
      // This id, button_cancel, drawer_menu_icon_layout and textView_title are taken from the
      // retail package's R class, not from the core R that names the layout, so the inflated tree
      // must contain views with those retail ids.
      id = lu.cyvanex.spm.retail.R.id.arrowRacineSmartphone;
      LinearLayout arrowRacineSmartphone = rootView.findViewById(id);
      if (arrowRacineSmartphone == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.button_cancel;
      Button buttonCancel = rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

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

      id = lu.cyvanex.spm.retail.R.id.drawer_menu_icon_layout;
      RelativeLayout drawerMenuIconLayout = rootView.findViewById(id);
      if (drawerMenuIconLayout == null) {
        break missingId;
      }

      id = R.id.imageButton_help;
      ImageButton imageButtonHelp = rootView.findViewById(id);
      if (imageButtonHelp == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = rootView.findViewById(id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.imageView_mail_box;
      ImageView imageViewMailBox = rootView.findViewById(id);
      if (imageViewMailBox == null) {
        break missingId;
      }

      id = R.id.linearLayout9;
      LinearLayout linearLayout9 = rootView.findViewById(id);
      if (linearLayout9 == null) {
        break missingId;
      }

      id = R.id.linearLayout_menu_container;
      LinearLayout linearLayoutMenuContainer = rootView.findViewById(id);
      if (linearLayoutMenuContainer == null) {
        break missingId;
      }

      id = R.id.main_back_image_button;
      ImageView mainBackImageButton = rootView.findViewById(id);
      if (mainBackImageButton == null) {
        break missingId;
      }

      id = R.id.main_menu_image_button;
      ImageView mainMenuImageButton = rootView.findViewById(id);
      if (mainMenuImageButton == null) {
        break missingId;
      }

      id = R.id.relativeLayout_login;
      RelativeLayout relativeLayoutLogin = rootView.findViewById(id);
      if (relativeLayoutLogin == null) {
        break missingId;
      }

      id = R.id.relativeLayout_space;
      RelativeLayout relativeLayoutSpace = rootView.findViewById(id);
      if (relativeLayoutSpace == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a RelativeLayout fails here
      // with ClassCastException, not with the missing-view message.
      RelativeLayout smartphoneTopMenuExpressView = (RelativeLayout) rootView;

      id = R.id.textView23;
      TextView textView23 = rootView.findViewById(id);
      if (textView23 == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.textView_title;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as smartphoneTopMenuExpressView, and both
      // arguments refer to the same RelativeLayout.
      return new SmartphoneTopMenuExpressViewBinding((RelativeLayout) rootView,
          arrowRacineSmartphone, buttonCancel, buttonEdit, buttonValid, drawerMenuIconLayout,
          imageButtonHelp, imageView9, imageViewMailBox, linearLayout9, linearLayoutMenuContainer,
          mainBackImageButton, mainMenuImageButton, relativeLayoutLogin, relativeLayoutSpace,
          smartphoneTopMenuExpressView, textView23, textViewTitle);
    }
    // Reached only through a break, with id still holding the view that was not found.
    // getResourceName turns that number into its package:type/entry name for the message, and it
    // throws Resources.NotFoundException itself if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown although nothing was dereferenced, so callers that handle
    // missing views must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
