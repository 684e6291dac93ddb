/*
 * Binds the insights_personalize_opposition_second_view layout: a ConstraintLayout root with two
 * Buttons, the LinearLayout buttons_horizontal, two TextViews and a separator view. Both inflate
 * overloads inflate the layout without attaching during inflation and pass the root to bind. bind
 * looks up the six children one by one, leaves at the first that is absent and throws a
 * NullPointerException naming it. Only after all six are found does it build a binding whose
 * fields are all non-null.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class InsightsPersonalizeOppositionSecondViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonOpposition;

  @NonNull
  public final LinearLayout buttonsHorizontal;

  @NonNull
  public final TextView textViewInsightsDiscailmer;

  @NonNull
  public final TextView textViewInsightsWarning;

  /**
   * Typed as plain View, so any view class under view_separator is accepted; only its absence
   * fails.
   */
  @NonNull
  public final View viewSeparator;

  private InsightsPersonalizeOppositionSecondViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonOpposition,
      @NonNull LinearLayout buttonsHorizontal, @NonNull TextView textViewInsightsDiscailmer,
      @NonNull TextView textViewInsightsWarning, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOpposition = buttonOpposition;
    this.buttonsHorizontal = buttonsHorizontal;
    this.textViewInsightsDiscailmer = textViewInsightsDiscailmer;
    this.textViewInsightsWarning = textViewInsightsWarning;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsightsPersonalizeOppositionSecondViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so no container layout params apply and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsightsPersonalizeOppositionSecondViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.insights_personalize_opposition_second_view, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true; a null parent with that flag fails on addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsightsPersonalizeOppositionSecondViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out and is reported by that id.
    int id;
    missingId: {
      // button_cancel resolves through lu.cyvanex.spm.retail.R while the other ids use this module's
      // R; the layout must define an id matching that value.
      id = lu.cyvanex.spm.retail.R.id.button_cancel;
      // The result is only cast to Button, so subclasses such as MaterialButton also satisfy this
      // lookup.
      Button buttonCancel = rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_opposition;
      Button buttonOpposition = rootView.findViewById(id);
      if (buttonOpposition == null) {
        break missingId;
      }

      id = R.id.buttons_horizontal;
      LinearLayout buttonsHorizontal = rootView.findViewById(id);
      if (buttonsHorizontal == null) {
        break missingId;
      }

      // This is the same id used by InsightsPersonalizeBinding and the first view binding. Each
      // binding searches only its own root, so the shared id does not clash across these layouts.
      id = R.id.textView_insights_discailmer;
      TextView textViewInsightsDiscailmer = rootView.findViewById(id);
      if (textViewInsightsDiscailmer == null) {
        break missingId;
      }

      id = R.id.textView_insights_warning;
      TextView textViewInsightsWarning = rootView.findViewById(id);
      if (textViewInsightsWarning == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = rootView.findViewById(id);
      if (viewSeparator == null) {
        break missingId;
      }

      // Reached only after all six lookups; the root, cast to ConstraintLayout, is passed first
      // and kept as rootView.
      return new InsightsPersonalizeOppositionSecondViewBinding((ConstraintLayout) rootView,
          buttonCancel, buttonOpposition, buttonsHorizontal, textViewInsightsDiscailmer,
          textViewInsightsWarning, viewSeparator);
    }
    // For example, if buttons_horizontal is absent, the message names buttons_horizontal, and the
    // two TextViews and the separator after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
