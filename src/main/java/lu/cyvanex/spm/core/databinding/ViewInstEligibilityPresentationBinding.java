/*
 * Binds the view_inst_eligibility_presentation layout to a ConstraintLayout root plus an image and
 * a title view. Either inflate variant ends in bind, which resolves both children by id, throws on
 * the first one missing, and otherwise builds the binding. The binding's fields are final and
 * non-null once bind returns.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;

public final class ViewInstEligibilityPresentationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imagePresentation;

  @NonNull
  public final MaterialTextView textViewTitle;

  private ViewInstEligibilityPresentationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imagePresentation, @NonNull MaterialTextView textViewTitle) {
    this.rootView = rootView;
    this.imagePresentation = imagePresentation;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInstEligibilityPresentationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInstEligibilityPresentationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only to derive the root's layout params. Attaching is done
    // separately by addView, so a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.view_inst_eligibility_presentation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInstEligibilityPresentationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookup order decides the error message: with both views absent, imagePresentation is the
      // one reported. findViewById also matches the root itself.
      id = R.id.imagePresentation;
      AppCompatImageView imagePresentation = (AppCompatImageView) rootView.findViewById(id);
      if (imagePresentation == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      MaterialTextView textViewTitle = (MaterialTextView) rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException after
      // all children were found.
      return new ViewInstEligibilityPresentationBinding((ConstraintLayout) rootView,
          imagePresentation, textViewTitle);
    }
    // Only a break reaches this line, so id is the id of the view that was not found. It is turned
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
