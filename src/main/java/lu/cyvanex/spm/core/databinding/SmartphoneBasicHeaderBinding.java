/*
 * Binds the smartphone_basic_header layout, a LinearLayout root with a title TextView and a back
 * ImageView. inflate builds the tree and attaches it if asked, and bind then resolves both
 * children by id or throws, naming the first one missing.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class SmartphoneBasicHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionBarTitle;

  /**
   * Declared as ImageView, so any ImageView subclass, such as ImageButton, with this id also
   * binds.
   */
  @NonNull
  public final ImageView mainBackImageButton;

  private SmartphoneBasicHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionBarTitle, @NonNull ImageView mainBackImageButton) {
    this.rootView = rootView;
    this.actionBarTitle = actionBarTitle;
    this.mainBackImageButton = mainBackImageButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartphoneBasicHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartphoneBasicHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false, so the inflated root is returned; attachToParent true
    // then needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.smartphone_basic_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * action_bar_title is checked before main_back_image_button, so if both are absent the error
   * names action_bar_title.
   */
  @NonNull
  public static SmartphoneBasicHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.action_bar_title;
      TextView actionBarTitle = rootView.findViewById(id);
      if (actionBarTitle == null) {
        break missingId;
      }

      id = R.id.main_back_image_button;
      ImageView mainBackImageButton = rootView.findViewById(id);
      if (mainBackImageButton == null) {
        break missingId;
      }

      // The cast runs after both lookups succeed, so a missing child is reported before a root of
      // the wrong type.
      return new SmartphoneBasicHeaderBinding((LinearLayout) rootView, actionBarTitle,
          mainBackImageButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
