/*
 * Binds a number display layout: title, value and description text views, plus left and right
 * guidelines. The inflate overloads build the view tree from generic_number_layout and hand it to
 * bind. bind finds each child by id in a fixed order and constructs the instance only when none is
 * missing. One of the ids comes from another module's R class, so the layout and that class must
 * agree on it.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;

public final class GenericNumberLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView firstNumberDesc;

  @NonNull
  public final MaterialTextView firstNumberTitle;

  @NonNull
  public final MaterialTextView firstNumberValue;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  private GenericNumberLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView firstNumberDesc, @NonNull MaterialTextView firstNumberTitle,
      @NonNull MaterialTextView firstNumberValue, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight) {
    this.rootView = rootView;
    this.firstNumberDesc = firstNumberDesc;
    this.firstNumberTitle = firstNumberTitle;
    this.firstNumberValue = firstNumberValue;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericNumberLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is inflated without container layout params and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericNumberLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only shapes the layout params. The optional addView
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.generic_number_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericNumberLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A break out of this block leaves id holding the lookup that failed; a full pass returns
    // before the exception code.
    missingId: {
      id = R.id.first_number_desc;
      MaterialTextView firstNumberDesc = rootView.findViewById(id);
      if (firstNumberDesc == null) {
        break missingId;
      }

      id = R.id.first_number_title;
      MaterialTextView firstNumberTitle = rootView.findViewById(id);
      if (firstNumberTitle == null) {
        break missingId;
      }

      // Unlike the neighbouring lookups, this id is taken from lu.cyvanex.spm.retail.R, so the
      // layout's view must match that class's id value.
      id = lu.cyvanex.spm.retail.R.id.first_number_value;
      MaterialTextView firstNumberValue = rootView.findViewById(id);
      if (firstNumberValue == null) {
        break missingId;
      }

      // Guidelines are looked up like any other child, so a layout that drops one fails here even
      // though a guideline draws nothing.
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

      return new GenericNumberLayoutBinding((ConstraintLayout) rootView, firstNumberDesc,
          firstNumberTitle, firstNumberValue, guidelineLeft, guidelineRight);
    }
    // Reports the missing view by resource name. With firstNumberTitle absent, for instance, the
    // message names first_number_title, and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
