/*
 * Binds the security layout's views into typed final fields, with one lookup per field and no
 * derived state. Callers either inflate the layout through one of the inflate overloads or hand an
 * existing tree to bind. Both paths end in bind, which checks ten ids in a fixed order and stops
 * at the first one missing. On success the fields and root stay fixed for the life of the object.
 * On failure a NullPointerException carries the resource name of the missing id.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import lu.cyvanex.spm.core.R;

/**
 * Binding for the security layout, rooted in a ConstraintLayout. Its ids come from two R classes,
 * core and lu.cyvanex.spm.retail, and the bound view tree must hold a view for each of them.
 */
public final class SecurityBinding implements ViewBinding {
  /**
   * Held only for getRoot. Unlike the other fields it is not looked up by id but taken from the
   * argument of bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout connexionSecurityWidget;

  @NonNull
  public final RelativeLayout loaderSecurityPref;

  @NonNull
  public final RelativeLayout relativeLayout5;

  @NonNull
  public final RelativeLayout relativeLayoutInfo;

  @NonNull
  public final RelativeLayout relativeLayoutSecurity;

  @NonNull
  public final ImageView securityImg;

  @NonNull
  public final ImageButton securityInfoBtn;

  /**
   * Typed as the Material switch; a view of another class under this id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final SwitchMaterial switchSecurityPref;

  @NonNull
  public final TextView textIntropref;

  @NonNull
  public final TextView textView7;

  /**
   * Private: bind is the only caller, after every argument has passed its null check.
   */
  private SecurityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout connexionSecurityWidget,
      @NonNull RelativeLayout loaderSecurityPref, @NonNull RelativeLayout relativeLayout5,
      @NonNull RelativeLayout relativeLayoutInfo,
      @NonNull RelativeLayout relativeLayoutSecurity, @NonNull ImageView securityImg,
      @NonNull ImageButton securityInfoBtn, @NonNull SwitchMaterial switchSecurityPref,
      @NonNull TextView textIntropref, @NonNull TextView textView7) {
    this.rootView = rootView;
    this.connexionSecurityWidget = connexionSecurityWidget;
    this.loaderSecurityPref = loaderSecurityPref;
    this.relativeLayout5 = relativeLayout5;
    this.relativeLayoutInfo = relativeLayoutInfo;
    this.relativeLayoutSecurity = relativeLayoutSecurity;
    this.securityImg = securityImg;
    this.securityInfoBtn = securityInfoBtn;
    this.switchSecurityPref = switchSecurityPref;
    this.textIntropref = textIntropref;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; the caller adds getRoot() to a
   * container itself.
   */
  @NonNull
  public static SecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so the inflater returns the layout root rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.security, parent, false);
    // A null parent with attachToParent true fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurityBinding bind(@NonNull View rootView) {
    // Updated before each lookup so it names the failing id once the block is left by break.
    int id;
    missingId: {
      // This and the other retail ids resolve through lu.cyvanex.spm.retail.R, while relativeLayout5,
      // relativeLayoutInfo and textView7 resolve through core R. Renaming an id on either side
      // breaks its lookup.
      id = lu.cyvanex.spm.retail.R.id.connexionSecurityWidget;
      RelativeLayout connexionSecurityWidget = (RelativeLayout) rootView.findViewById(id);
      if (connexionSecurityWidget == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.loaderSecurityPref;
      RelativeLayout loaderSecurityPref = (RelativeLayout) rootView.findViewById(id);
      if (loaderSecurityPref == null) {
        break missingId;
      }

      id = R.id.relativeLayout5;
      RelativeLayout relativeLayout5 = (RelativeLayout) rootView.findViewById(id);
      if (relativeLayout5 == null) {
        break missingId;
      }

      id = R.id.relativeLayoutInfo;
      RelativeLayout relativeLayoutInfo = (RelativeLayout) rootView.findViewById(id);
      if (relativeLayoutInfo == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.relativeLayout_security;
      RelativeLayout relativeLayoutSecurity = (RelativeLayout) rootView.findViewById(id);
      if (relativeLayoutSecurity == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.securityImg;
      ImageView securityImg = (ImageView) rootView.findViewById(id);
      if (securityImg == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.securityInfoBtn;
      ImageButton securityInfoBtn = (ImageButton) rootView.findViewById(id);
      if (securityInfoBtn == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.switchSecurityPref;
      SwitchMaterial switchSecurityPref = (SwitchMaterial) rootView.findViewById(id);
      if (switchSecurityPref == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.text_intropref;
      TextView textIntropref = (TextView) rootView.findViewById(id);
      if (textIntropref == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = (TextView) rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      // The root cast comes last, after all ten lookups, so a root that is not a ConstraintLayout
      // is detected only once every id has been found.
      return new SecurityBinding((ConstraintLayout) rootView, connexionSecurityWidget,
          loaderSecurityPref, relativeLayout5, relativeLayoutInfo, relativeLayoutSecurity,
          securityImg, securityInfoBtn, switchSecurityPref, textIntropref, textView7);
    }
    // getResourceName resolves the id through the resources of the bound view. For example, a
    // missing switchSecurityPref, the eighth lookup, yields a message ending in
    // id/switchSecurityPref.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
