/*
 * Gives typed access to a switch whose ConstraintLayout root holds two MaterialButtons named
 * active and unactive and a separator view. It has the same fields and lookup sequence as
 * CustomSwitchDoubleButtonLayoutBinding but inflates custom_switch_layout. bind finds each child
 * through a retail R id, reports the first missing one in a NullPointerException, and casts the
 * root only after all three children are found.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import lu.cyvanex.spm.core.R;

public final class CustomSwitchLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton activeBtn;

  /**
   * Declared as View, so the lookup accepts any widget type under this id.
   */
  @NonNull
  public final View middleSeparator;

  @NonNull
  public final MaterialButton unactiveBtn;

  private CustomSwitchLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton activeBtn, @NonNull View middleSeparator,
      @NonNull MaterialButton unactiveBtn) {
    this.rootView = rootView;
    this.activeBtn = activeBtn;
    this.middleSeparator = middleSeparator;
    this.unactiveBtn = unactiveBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached and without a container's layout
   * parameters.
   */
  @NonNull
  public static CustomSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attachToRoot false so it only supplies layout
   * parameters, and the add happens here. attachToParent true needs a non-null parent.
   */
  @NonNull
  public static CustomSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_switch_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSwitchLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = lu.cyvanex.spm.retail.R.id.active_btn;
      MaterialButton activeBtn = rootView.findViewById(id);
      if (activeBtn == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.middle_separator;
      View middleSeparator = rootView.findViewById(id);
      if (middleSeparator == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.unactive_btn;
      MaterialButton unactiveBtn = rootView.findViewById(id);
      if (unactiveBtn == null) {
        break missingId;
      }

      // Casting the root last means a wrong root type surfaces as ClassCastException only after
      // all three ids were found.
      return new CustomSwitchLayoutBinding((ConstraintLayout) rootView, activeBtn, middleSeparator,
          unactiveBtn);
    }
    // id holds the first id whose lookup returned null. If only unactive_btn is missing, the
    // message names unactive_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
