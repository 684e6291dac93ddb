/*
 * Gives typed access to a two-button switch: a ConstraintLayout root holding two MaterialButtons
 * named active and unactive and a separator view. The inflate overloads build it from its layout
 * resource and pass the root to bind. bind looks up the active button, the separator and the
 * unactive button in that order, all by ids from the retail R. It throws a NullPointerException
 * naming the first one missing, and casts the root only after all three are found.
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

public final class CustomSwitchDoubleButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton activeBtn;

  /**
   * Typed as plain View, so any widget under that id passes. Only the two buttons must be
   * MaterialButtons.
   */
  @NonNull
  public final View middleSeparator;

  @NonNull
  public final MaterialButton unactiveBtn;

  private CustomSwitchDoubleButtonLayoutBinding(@NonNull ConstraintLayout rootView,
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
   * Inflates with no parent, so the root is detached and gets no container layout parameters.
   */
  @NonNull
  public static CustomSwitchDoubleButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only for layout parameters, with attachToRoot false, and adding happens
   * here. A true attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static CustomSwitchDoubleButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_switch_double_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSwitchDoubleButtonLayoutBinding bind(@NonNull View rootView) {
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

      // A root that is not a ConstraintLayout throws ClassCastException here, after all three
      // lookups have succeeded.
      return new CustomSwitchDoubleButtonLayoutBinding((ConstraintLayout) rootView, activeBtn,
          middleSeparator, unactiveBtn);
    }
    // For example, if active_btn is found but middle_separator is not, id still holds the
    // separator id, so the message names middle_separator even when unactive_btn is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
