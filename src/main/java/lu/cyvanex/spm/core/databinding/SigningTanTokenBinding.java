/*
 * Wraps the signing TAN token layout as a view binding. The inflate methods turn
 * R.layout.signing_tan_token into a view tree, add it to a parent if asked, and pass the tree to
 * bind. bind looks up each required child by id in a fixed order. It either builds an instance
 * holding all of them or throws, naming the first id it could not find. The final fields give
 * typed access to the layout's containers, two SPMDrawableButton buttons, nine ImageButton images,
 * sixteen numbered TextViews and the title, info and expiry texts, and getRoot returns the outer
 * LinearLayout.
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
import lu.cyvanex.spm.core.utils.UI.drawableItem.SPMDrawableButton;

/**
 * The constructor is private, so instances come only from bind, and every field is set once to a
 * view that bind has already found.
 */
public final class SigningTanTokenBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; it is the exact view passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final RelativeLayout relativeLayout11;

  @NonNull
  public final SPMDrawableButton resetButton;

  @NonNull
  public final SPMDrawableButton signTanTokenValidateButton;

  /**
   * tanImage0 through tanImage8 are nine separate fields rather than an array, so code that
   * handles all of them must name each one.
   */
  @NonNull
  public final ImageButton tanImage0;

  @NonNull
  public final ImageButton tanImage1;

  @NonNull
  public final ImageButton tanImage2;

  @NonNull
  public final ImageButton tanImage3;

  @NonNull
  public final ImageButton tanImage4;

  @NonNull
  public final ImageButton tanImage5;

  @NonNull
  public final ImageButton tanImage6;

  @NonNull
  public final ImageButton tanImage7;

  @NonNull
  public final ImageButton tanImage8;

  @NonNull
  public final TextView tanInfoTxt;

  /**
   * tanText0 through tanText15 are declared in the string order of their names (0, 1, 10 to 15,
   * then 2 to 9), which is also the order bind checks their ids in.
   */
  @NonNull
  public final TextView tanText0;

  @NonNull
  public final TextView tanText1;

  @NonNull
  public final TextView tanText10;

  @NonNull
  public final TextView tanText11;

  @NonNull
  public final TextView tanText12;

  @NonNull
  public final TextView tanText13;

  @NonNull
  public final TextView tanText14;

  @NonNull
  public final TextView tanText15;

  @NonNull
  public final TextView tanText2;

  @NonNull
  public final TextView tanText3;

  @NonNull
  public final TextView tanText4;

  @NonNull
  public final TextView tanText5;

  @NonNull
  public final TextView tanText6;

  @NonNull
  public final TextView tanText7;

  @NonNull
  public final TextView tanText8;

  @NonNull
  public final TextView tanText9;

  @NonNull
  public final TextView tanWarningExpiredTxt;

  @NonNull
  public final RelativeLayout titleTan;

  @NonNull
  public final TextView titleTanTxt;

  /**
   * Only stores what it is given and does no lookup or null check of its own, so the non-null
   * fields depend on the checks done in bind.
   */
  private SigningTanTokenBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout linearLayout7, @NonNull RelativeLayout relativeLayout11,
      @NonNull SPMDrawableButton resetButton,
      @NonNull SPMDrawableButton signTanTokenValidateButton, @NonNull ImageButton tanImage0,
      @NonNull ImageButton tanImage1, @NonNull ImageButton tanImage2,
      @NonNull ImageButton tanImage3, @NonNull ImageButton tanImage4,
      @NonNull ImageButton tanImage5, @NonNull ImageButton tanImage6,
      @NonNull ImageButton tanImage7, @NonNull ImageButton tanImage8,
      @NonNull TextView tanInfoTxt, @NonNull TextView tanText0, @NonNull TextView tanText1,
      @NonNull TextView tanText10, @NonNull TextView tanText11, @NonNull TextView tanText12,
      @NonNull TextView tanText13, @NonNull TextView tanText14, @NonNull TextView tanText15,
      @NonNull TextView tanText2, @NonNull TextView tanText3, @NonNull TextView tanText4,
      @NonNull TextView tanText5, @NonNull TextView tanText6, @NonNull TextView tanText7,
      @NonNull TextView tanText8, @NonNull TextView tanText9,
      @NonNull TextView tanWarningExpiredTxt, @NonNull RelativeLayout titleTan,
      @NonNull TextView titleTanTxt) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout7 = linearLayout7;
    this.relativeLayout11 = relativeLayout11;
    this.resetButton = resetButton;
    this.signTanTokenValidateButton = signTanTokenValidateButton;
    this.tanImage0 = tanImage0;
    this.tanImage1 = tanImage1;
    this.tanImage2 = tanImage2;
    this.tanImage3 = tanImage3;
    this.tanImage4 = tanImage4;
    this.tanImage5 = tanImage5;
    this.tanImage6 = tanImage6;
    this.tanImage7 = tanImage7;
    this.tanImage8 = tanImage8;
    this.tanInfoTxt = tanInfoTxt;
    this.tanText0 = tanText0;
    this.tanText1 = tanText1;
    this.tanText10 = tanText10;
    this.tanText11 = tanText11;
    this.tanText12 = tanText12;
    this.tanText13 = tanText13;
    this.tanText14 = tanText14;
    this.tanText15 = tanText15;
    this.tanText2 = tanText2;
    this.tanText3 = tanText3;
    this.tanText4 = tanText4;
    this.tanText5 = tanText5;
    this.tanText6 = tanText6;
    this.tanText7 = tanText7;
    this.tanText8 = tanText8;
    this.tanText9 = tanText9;
    this.tanWarningExpiredTxt = tanWarningExpiredTxt;
    this.titleTan = titleTan;
    this.titleTanTxt = titleTanTxt;
  }

  /**
   * Meets the ViewBinding contract with the narrower LinearLayout return type, so callers need no
   * cast to use the root as a LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root comes back detached, and the layout attributes on its XML
   * root element are not turned into LayoutParams.
   */
  @NonNull
  public static SigningTanTokenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static SigningTanTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the inflated root itself; a non-null parent
    // only supplies the LayoutParams for that root.
    View root = inflater.inflate(R.layout.signing_tan_token, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps root pointing at the inflated view rather than at the parent,
      // which is the tree bind must search from.
      parent.addView(root);
    }
    // Throws if the inflated layout lacks any of the required ids.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one from inflate; findViewById searches rootView and all its
   * descendants, so a required view may sit at any depth. Checks run in the order written below,
   * so if both tanText_10 and tanText_2 are absent, the error names tanText_10 because it is
   * checked first.
   */
  @NonNull
  public static SigningTanTokenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path instead of
    // repeating the throw; the only exit without break is the return at its end.
    missingId: {
      // This id comes from lu.cyvanex.spm.retail.R, while every other id in this method comes from
      // the core R class.
      id = lu.cyvanex.spm.retail.R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = rootView.findViewById(id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.relativeLayout11;
      RelativeLayout relativeLayout11 = rootView.findViewById(id);
      if (relativeLayout11 == null) {
        break missingId;
      }

      // The two SPMDrawableButton lookups are assigned to that type, so a view with either id that
      // is not an SPMDrawableButton fails with ClassCastException at the assignment, not through
      // the missing-view path.
      id = R.id.reset_button;
      SPMDrawableButton resetButton = rootView.findViewById(id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.sign_tan_token_validate_button;
      SPMDrawableButton signTanTokenValidateButton = rootView.findViewById(id);
      if (signTanTokenValidateButton == null) {
        break missingId;
      }

      id = R.id.tanImage_0;
      ImageButton tanImage0 = rootView.findViewById(id);
      if (tanImage0 == null) {
        break missingId;
      }

      id = R.id.tanImage_1;
      ImageButton tanImage1 = rootView.findViewById(id);
      if (tanImage1 == null) {
        break missingId;
      }

      id = R.id.tanImage_2;
      ImageButton tanImage2 = rootView.findViewById(id);
      if (tanImage2 == null) {
        break missingId;
      }

      id = R.id.tanImage_3;
      ImageButton tanImage3 = rootView.findViewById(id);
      if (tanImage3 == null) {
        break missingId;
      }

      id = R.id.tanImage_4;
      ImageButton tanImage4 = rootView.findViewById(id);
      if (tanImage4 == null) {
        break missingId;
      }

      id = R.id.tanImage_5;
      ImageButton tanImage5 = rootView.findViewById(id);
      if (tanImage5 == null) {
        break missingId;
      }

      id = R.id.tanImage_6;
      ImageButton tanImage6 = rootView.findViewById(id);
      if (tanImage6 == null) {
        break missingId;
      }

      id = R.id.tanImage_7;
      ImageButton tanImage7 = rootView.findViewById(id);
      if (tanImage7 == null) {
        break missingId;
      }

      id = R.id.tanImage_8;
      ImageButton tanImage8 = rootView.findViewById(id);
      if (tanImage8 == null) {
        break missingId;
      }

      id = R.id.tan_infoTxt;
      TextView tanInfoTxt = rootView.findViewById(id);
      if (tanInfoTxt == null) {
        break missingId;
      }

      id = R.id.tanText_0;
      TextView tanText0 = rootView.findViewById(id);
      if (tanText0 == null) {
        break missingId;
      }

      id = R.id.tanText_1;
      TextView tanText1 = rootView.findViewById(id);
      if (tanText1 == null) {
        break missingId;
      }

      id = R.id.tanText_10;
      TextView tanText10 = rootView.findViewById(id);
      if (tanText10 == null) {
        break missingId;
      }

      id = R.id.tanText_11;
      TextView tanText11 = rootView.findViewById(id);
      if (tanText11 == null) {
        break missingId;
      }

      id = R.id.tanText_12;
      TextView tanText12 = rootView.findViewById(id);
      if (tanText12 == null) {
        break missingId;
      }

      id = R.id.tanText_13;
      TextView tanText13 = rootView.findViewById(id);
      if (tanText13 == null) {
        break missingId;
      }

      id = R.id.tanText_14;
      TextView tanText14 = rootView.findViewById(id);
      if (tanText14 == null) {
        break missingId;
      }

      id = R.id.tanText_15;
      TextView tanText15 = rootView.findViewById(id);
      if (tanText15 == null) {
        break missingId;
      }

      id = R.id.tanText_2;
      TextView tanText2 = rootView.findViewById(id);
      if (tanText2 == null) {
        break missingId;
      }

      id = R.id.tanText_3;
      TextView tanText3 = rootView.findViewById(id);
      if (tanText3 == null) {
        break missingId;
      }

      id = R.id.tanText_4;
      TextView tanText4 = rootView.findViewById(id);
      if (tanText4 == null) {
        break missingId;
      }

      id = R.id.tanText_5;
      TextView tanText5 = rootView.findViewById(id);
      if (tanText5 == null) {
        break missingId;
      }

      id = R.id.tanText_6;
      TextView tanText6 = rootView.findViewById(id);
      if (tanText6 == null) {
        break missingId;
      }

      id = R.id.tanText_7;
      TextView tanText7 = rootView.findViewById(id);
      if (tanText7 == null) {
        break missingId;
      }

      id = R.id.tanText_8;
      TextView tanText8 = rootView.findViewById(id);
      if (tanText8 == null) {
        break missingId;
      }

      id = R.id.tanText_9;
      TextView tanText9 = rootView.findViewById(id);
      if (tanText9 == null) {
        break missingId;
      }

      id = R.id.tan_warningExpiredTxt;
      TextView tanWarningExpiredTxt = rootView.findViewById(id);
      if (tanWarningExpiredTxt == null) {
        break missingId;
      }

      id = R.id.titleTan;
      RelativeLayout titleTan = rootView.findViewById(id);
      if (titleTan == null) {
        break missingId;
      }

      id = R.id.titleTanTxt;
      TextView titleTanTxt = rootView.findViewById(id);
      if (titleTanTxt == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a missing child is reported before a
      // root that is not a LinearLayout, which would raise ClassCastException.
      return new SigningTanTokenBinding((LinearLayout) rootView, linearLayout,
          linearLayout2, linearLayout3, linearLayout7, relativeLayout11, resetButton,
          signTanTokenValidateButton, tanImage0, tanImage1, tanImage2, tanImage3, tanImage4,
          tanImage5, tanImage6, tanImage7, tanImage8, tanInfoTxt, tanText0, tanText1, tanText10,
          tanText11, tanText12, tanText13, tanText14, tanText15, tanText2, tanText3, tanText4,
          tanText5, tanText6, tanText7, tanText8, tanText9, tanWarningExpiredTxt, titleTan,
          titleTanTxt);
    }
    // getResourceName gives the full package:type/name form, for example the package followed by
    // :id/tanText_10, and throws Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null is what keeps bind's @NonNull result and all of the
    // binding's fields non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
