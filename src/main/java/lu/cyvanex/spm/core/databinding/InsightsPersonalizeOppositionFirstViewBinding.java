/*
 * Binds the insights_personalize_opposition_first_view layout, a ConstraintLayout root holding two
 * MaterialTextViews, textViewInsightsDiscailmer and textViewInsightsDiscailmerWarning. bind finds
 * them in that order and returns a binding with both set. If one is absent, it throws a
 * NullPointerException naming the id of the first one missing.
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

public final class InsightsPersonalizeOppositionFirstViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView textViewInsightsDiscailmer;

  @NonNull
  public final MaterialTextView textViewInsightsDiscailmerWarning;

  private InsightsPersonalizeOppositionFirstViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView textViewInsightsDiscailmer,
      @NonNull MaterialTextView textViewInsightsDiscailmerWarning) {
    this.rootView = rootView;
    this.textViewInsightsDiscailmer = textViewInsightsDiscailmer;
    this.textViewInsightsDiscailmerWarning = textViewInsightsDiscailmerWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsightsPersonalizeOppositionFirstViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so no container layout params apply and the caller attaches the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsightsPersonalizeOppositionFirstViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.insights_personalize_opposition_first_view, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true, which then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsightsPersonalizeOppositionFirstViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out and is reported by that id.
    int id;
    missingId: {
      id = R.id.textView_insights_discailmer;
      // Here the view under textView_insights_discailmer must be a MaterialTextView, while
      // InsightsPersonalizeBinding reads the same id as a plain TextView. A plain TextView in this
      // layout would fail with ClassCastException.
      MaterialTextView textViewInsightsDiscailmer = rootView.findViewById(id);
      if (textViewInsightsDiscailmer == null) {
        break missingId;
      }

      id = R.id.textView_insights_discailmer_warning;
      MaterialTextView textViewInsightsDiscailmerWarning = rootView.findViewById(id);
      if (textViewInsightsDiscailmerWarning == null) {
        break missingId;
      }

      // Only the root is cast here, and it must be a ConstraintLayout.
      return new InsightsPersonalizeOppositionFirstViewBinding((ConstraintLayout) rootView,
          textViewInsightsDiscailmer, textViewInsightsDiscailmerWarning);
    }
    // If the first lookup failed, the warning view was never searched, so only the first id
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
