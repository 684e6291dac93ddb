/*
 * Binds the view_unlocked_card_presentation layout to its ConstraintLayout root and three
 * children: an image, a subtitle and a title. Both inflate methods end in bind, the only producer
 * of instances. bind either resolves every child and returns a binding whose final fields are all
 * non-null, or stops at the first absent id and throws a NullPointerException naming it.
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

public final class ViewUnlockedCardPresentationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imagePresentation;

  @NonNull
  public final MaterialTextView textViewSubTitle;

  @NonNull
  public final MaterialTextView textViewTitle;

  /**
   * Only bind calls this, after it has checked each argument for null.
   */
  private ViewUnlockedCardPresentationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imagePresentation,
      @NonNull MaterialTextView textViewSubTitle, @NonNull MaterialTextView textViewTitle) {
    this.rootView = rootView;
    this.imagePresentation = imagePresentation;
    this.textViewSubTitle = textViewSubTitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUnlockedCardPresentationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUnlockedCardPresentationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout params at inflation. Attachment comes from the addView
    // below, which dereferences the parent, so it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_unlocked_card_presentation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUnlockedCardPresentationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The order here fixes which name the error shows. If imagePresentation is present but both
      // text views are absent, textViewSubTitle is reported.
      id = R.id.imagePresentation;
      // findViewById checks the root and every descendant. A match of the wrong class throws
      // ClassCastException at this cast.
      AppCompatImageView imagePresentation = (AppCompatImageView) rootView.findViewById(id);
      if (imagePresentation == null) {
        break missingId;
      }

      id = R.id.textViewSubTitle;
      MaterialTextView textViewSubTitle = (MaterialTextView) rootView.findViewById(id);
      if (textViewSubTitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      MaterialTextView textViewTitle = (MaterialTextView) rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new ViewUnlockedCardPresentationBinding((ConstraintLayout) rootView,
          imagePresentation, textViewSubTitle, textViewTitle);
    }
    // Because only a break lands here, id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
