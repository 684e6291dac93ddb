/*
 * Wraps the dialog_terms_of_use layout, exposing three Material text views under a
 * ConstraintLayout root. Either inflate overload builds the tree and calls bind, or bind is given
 * an existing view. bind finds the three children in order and throws on the first one absent, so
 * a returned binding always holds three non-null text views.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;

public final class DialogTermsOfUseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView anyQuestions;

  @NonNull
  public final MaterialTextView dearClientText;

  @NonNull
  public final MaterialTextView termsOfUseLaunchPDF;

  /**
   * Private, so only bind creates instances, after every argument has passed its null check.
   */
  private DialogTermsOfUseBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView anyQuestions, @NonNull MaterialTextView dearClientText,
      @NonNull MaterialTextView termsOfUseLaunchPDF) {
    this.rootView = rootView;
    this.anyQuestions = anyQuestions;
    this.dearClientText = dearClientText;
    this.termsOfUseLaunchPDF = termsOfUseLaunchPDF;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTermsOfUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTermsOfUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build matching layout params
    // without attaching. The addView below attaches only when asked and needs a non-null parent
    // then.
    View root = inflater.inflate(R.layout.dialog_terms_of_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTermsOfUseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // For example, if dearClientText is missing, anyQuestions has already been found, id holds the
    // core dearClientText value, termsOfUse_launchPDF is never searched, and the message names
    // dearClientText.
    missingId: {
      // any_questions and termsOfUse_launchPDF come from lu.cyvanex.spm.retail.R, while dearClientText
      // uses the core R. Each view must carry the id value from its own class.
      id = lu.cyvanex.spm.retail.R.id.any_questions;
      MaterialTextView anyQuestions = rootView.findViewById(id);
      if (anyQuestions == null) {
        break missingId;
      }

      id = R.id.dearClientText;
      MaterialTextView dearClientText = rootView.findViewById(id);
      if (dearClientText == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.termsOfUse_launchPDF;
      MaterialTextView termsOfUseLaunchPDF = rootView.findViewById(id);
      if (termsOfUseLaunchPDF == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogTermsOfUseBinding((ConstraintLayout) rootView, anyQuestions, dearClientText,
          termsOfUseLaunchPDF);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
