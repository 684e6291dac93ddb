/*
 * Gives typed access to the 18 identified children of the expressview_personalize layout, whose
 * root must be a LinearLayout: one MaterialButton, one SwitchMaterial, four RelativeLayouts, five
 * ImageViews and seven TextViews. Both inflate overloads end in bind. bind looks each child up by
 * ID in a fixed order and stops at the first one that is missing, so the private constructor only
 * ever receives a complete set. Every field is final and set once, so a binding describes exactly
 * one inflated tree, and inflating again yields a new binding.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import lu.cyvanex.spm.core.R;

public final class ExpressviewPersonalizeBinding implements ViewBinding {
  /**
   * The root as cast in bind and returned by getRoot. Every public field below is a view found
   * inside this tree.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under R.id.button_save. Field names are the layout IDs camel-cased, so button_save
   * becomes buttonSave, while the lookups in bind keep the underscores.
   */
  @NonNull
  public final MaterialButton buttonSave;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final RelativeLayout relativeLayoutAccounts;

  @NonNull
  public final RelativeLayout relativeLayoutContent;

  @NonNull
  public final RelativeLayout relativeLayoutGoToConfig;

  @NonNull
  public final RelativeLayout relativeLayoutGoToDiscover;

  /**
   * Typed as SwitchMaterial. A view of another class under switch_activate_expressview makes bind
   * fail with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final SwitchMaterial switchActivateExpressview;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textViewSelectedAccount;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ExpressviewPersonalizeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonSave, @NonNull ImageView imageView10,
      @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull ImageView imageView7,
      @NonNull ImageView imageView8, @NonNull RelativeLayout relativeLayoutAccounts,
      @NonNull RelativeLayout relativeLayoutContent,
      @NonNull RelativeLayout relativeLayoutGoToConfig,
      @NonNull RelativeLayout relativeLayoutGoToDiscover,
      @NonNull SwitchMaterial switchActivateExpressview, @NonNull TextView textView12,
      @NonNull TextView textView13, @NonNull TextView textView14, @NonNull TextView textView15,
      @NonNull TextView textView16, @NonNull TextView textView21,
      @NonNull TextView textViewSelectedAccount) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.imageView10 = imageView10;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.relativeLayoutAccounts = relativeLayoutAccounts;
    this.relativeLayoutContent = relativeLayoutContent;
    this.relativeLayoutGoToConfig = relativeLayoutGoToConfig;
    this.relativeLayoutGoToDiscover = relativeLayoutGoToDiscover;
    this.switchActivateExpressview = switchActivateExpressview;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView21 = textView21;
    this.textViewSelectedAccount = textViewSelectedAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpressviewPersonalizeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root gets no layout params from a container. The caller
    // must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpressviewPersonalizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root layout params suited to that
    // parent. This holds even when attachToParent is false and the caller adds the view later.
    View root = inflater.inflate(R.layout.expressview_personalize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressviewPersonalizeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order. When several views are missing, only the first one in this
      // sequence is named in the exception.
      id = R.id.button_save;
      MaterialButton buttonSave = (MaterialButton) rootView.findViewById(id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = (ImageView) rootView.findViewById(id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = (ImageView) rootView.findViewById(id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = (ImageView) rootView.findViewById(id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = (ImageView) rootView.findViewById(id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = (ImageView) rootView.findViewById(id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.relativeLayout_accounts;
      RelativeLayout relativeLayoutAccounts = (RelativeLayout) rootView.findViewById(id);
      if (relativeLayoutAccounts == null) {
        break missingId;
      }

      id = R.id.relativeLayout_content;
      RelativeLayout relativeLayoutContent = (RelativeLayout) rootView.findViewById(id);
      if (relativeLayoutContent == null) {
        break missingId;
      }

      id = R.id.relativeLayout_go_to_config;
      RelativeLayout relativeLayoutGoToConfig = (RelativeLayout) rootView.findViewById(id);
      if (relativeLayoutGoToConfig == null) {
        break missingId;
      }

      id = R.id.relativeLayout_go_to_discover;
      RelativeLayout relativeLayoutGoToDiscover = (RelativeLayout) rootView.findViewById(id);
      if (relativeLayoutGoToDiscover == null) {
        break missingId;
      }

      id = R.id.switch_activate_expressview;
      SwitchMaterial switchActivateExpressview = (SwitchMaterial) rootView.findViewById(id);
      if (switchActivateExpressview == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = (TextView) rootView.findViewById(id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = (TextView) rootView.findViewById(id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = (TextView) rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = (TextView) rootView.findViewById(id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = (TextView) rootView.findViewById(id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = (TextView) rootView.findViewById(id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView_selected_account;
      TextView textViewSelectedAccount = (TextView) rootView.findViewById(id);
      if (textViewSelectedAccount == null) {
        break missingId;
      }

      // rootView is cast only after all 18 lookups succeed. A root that is not a LinearLayout
      // therefore fails here with a ClassCastException even though every child was found.
      return new ExpressviewPersonalizeBinding((LinearLayout) rootView, buttonSave, imageView10,
          imageView5, imageView6, imageView7, imageView8, relativeLayoutAccounts,
          relativeLayoutContent, relativeLayoutGoToConfig, relativeLayoutGoToDiscover,
          switchActivateExpressview, textView12, textView13, textView14, textView15, textView16,
          textView21, textViewSelectedAccount);
    }
    // Reached only by a break out of the labeled block. A lookup that succeeds never reaches this
    // code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
