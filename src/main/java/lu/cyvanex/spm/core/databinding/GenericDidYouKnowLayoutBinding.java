/*
 * Binds the generic_did_you_know_layout layout, rooted in a ConstraintLayout, to one text view and
 * two guidelines held in final fields. inflate builds the tree and hands its root to bind. bind
 * finds the three children by id in declaration order and throws, naming the first one not found.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class GenericDidYouKnowLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contactDescription;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  /**
   * Private; only bind calls it, after all three lookups returned non-null.
   */
  private GenericDidYouKnowLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contactDescription, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight) {
    this.rootView = rootView;
    this.contactDescription = contactDescription;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericDidYouKnowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericDidYouKnowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. The parent, if any, only supplies layout params until the check
    // below adds the root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.generic_did_you_know_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericDidYouKnowLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // This id comes from lu.cyvanex.spm.retail.R while the guidelines use this package's R. Each
      // must equal the integer id the inflated layout assigns.
      id = lu.cyvanex.spm.retail.R.id.contact_description;
      TextView contactDescription = (TextView) rootView.findViewById(id);
      if (contactDescription == null) {
        break missingId;
      }

      // These guideline ids are the same constants read by the contact card and dashboard bindings
      // for their guidelineLeft and guidelineRight fields.
      id = R.id.guideline_left;
      Guideline guidelineLeft = (Guideline) rootView.findViewById(id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = (Guideline) rootView.findViewById(id);
      if (guidelineRight == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout last, so a root of another type throws
      // ClassCastException instead of the missing-view message.
      return new GenericDidYouKnowLayoutBinding((ConstraintLayout) rootView, contactDescription,
          guidelineLeft, guidelineRight);
    }
    // If contact_description is absent, the first lookup breaks at once and the message names that
    // retail id, whether or not the guidelines are present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
