/*
 * Holds typed references to the views of the card activation validate layout, so callers can reach
 * them without repeated lookups. Either inflate method builds the layout and hands its root to
 * bind, which finds each required child by ID and creates the holder through the private
 * constructor. bind can also be called directly on a view inflated elsewhere. A missing child
 * makes bind throw instead of returning a partly filled holder, so every public field is non-null
 * once an instance exists.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import lu.cyvanex.spm.core.R;

public final class FragmentCardActivationValidateBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot. bind casts the given view to ConstraintLayout, so a layout
   * whose top element is another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonValidate;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView iconValidate;

  @NonNull
  public final TextView titleValidate;

  private FragmentCardActivationValidateBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonValidate, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull ImageView iconValidate,
      @NonNull TextView titleValidate) {
    this.rootView = rootView;
    this.buttonValidate = buttonValidate;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.iconValidate = iconValidate;
    this.titleValidate = titleValidate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardActivationValidateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardActivationValidateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent to build the root's layout
    // params, while attaching is left to the step below. When attachToParent is true the parent
    // must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_card_activation_validate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardActivationValidateBinding bind(@NonNull View rootView) {
    // id always holds the ID of the current lookup, so after a break it names the view that was
    // missing.
    int id;
    missingId: {
      // This ID comes from the retail module's R class, while the other lookups use core R.
      id = lu.cyvanex.spm.retail.R.id.button_validate;
      MaterialButton buttonValidate = rootView.findViewById(id);
      if (buttonValidate == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = rootView.findViewById(id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = rootView.findViewById(id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.icon_validate;
      ImageView iconValidate = rootView.findViewById(id);
      if (iconValidate == null) {
        break missingId;
      }

      id = R.id.title_validate;
      TextView titleValidate = rootView.findViewById(id);
      if (titleValidate == null) {
        break missingId;
      }

      return new FragmentCardActivationValidateBinding((ConstraintLayout) rootView, buttonValidate,
          guidelineLeft, guidelineRight, iconValidate, titleValidate);
    }
    // Reached only through a break, so the first absent view in lookup order is reported. For
    // example, if only the title is absent, the message ends with the full resource name of
    // title_validate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
