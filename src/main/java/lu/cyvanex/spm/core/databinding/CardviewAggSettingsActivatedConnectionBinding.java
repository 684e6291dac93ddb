/*
 * Binds the activated-connection settings card. inflate builds
 * R.layout.cardview_agg_settings_activated_connection and passes its root to bind. bind finds
 * seven child views by id: the aggregation switch, the discover button, two guidelines, the
 * terms-of-use link, the subtitle and the title. It returns them with the root. Lookups run in
 * field order and stop at the first null, so the error names only the earliest missing view. The
 * ids come from three R classes, and the layout's view ids must match each of them.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.DashedUnderlinedTextView;

public final class CardviewAggSettingsActivatedConnectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchMaterial aggregationSwitch;

  @NonNull
  public final MaterialButton buttonDiscover;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final DashedUnderlinedTextView textViewTermsOfUse;

  @NonNull
  public final MaterialTextView textviewSubtitle;

  @NonNull
  public final MaterialTextView title;

  private CardviewAggSettingsActivatedConnectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchMaterial aggregationSwitch, @NonNull MaterialButton buttonDiscover,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull DashedUnderlinedTextView textViewTermsOfUse,
      @NonNull MaterialTextView textviewSubtitle, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.aggregationSwitch = aggregationSwitch;
    this.buttonDiscover = buttonDiscover;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.textViewTermsOfUse = textViewTermsOfUse;
    this.textviewSubtitle = textviewSubtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewAggSettingsActivatedConnectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewAggSettingsActivatedConnectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, because with attachToRoot true LayoutInflater would return the
    // parent and bind would search the parent instead of this card. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.cardview_agg_settings_activated_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewAggSettingsActivatedConnectionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Example: if both button_discover and title are absent, the switch is found and the next
      // lookup breaks out with id = R.id.button_discover. Only that name reaches the message.
      id = R.id.aggregation_switch;
      SwitchMaterial aggregationSwitch = rootView.findViewById(id);
      if (aggregationSwitch == null) {
        break missingId;
      }

      id = R.id.button_discover;
      MaterialButton buttonDiscover = rootView.findViewById(id);
      if (buttonDiscover == null) {
        break missingId;
      }

      // Guidelines are views in the tree, so they are looked up by id like the others, and both
      // must be present for bind to succeed.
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

      // This id and the subtitle id come from lu.cyvanex.spm.retail.R. The title id comes from
      // androidx.media.R. Each must match a view's id in this layout.
      id = lu.cyvanex.spm.retail.R.id.textView_terms_of_use;
      DashedUnderlinedTextView textViewTermsOfUse = rootView.findViewById(id);
      if (textViewTermsOfUse == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.textview_subtitle;
      MaterialTextView textviewSubtitle = rootView.findViewById(id);
      if (textviewSubtitle == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      MaterialTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all seven lookups have succeeded; the cast then requires a
      // ConstraintLayout root.
      return new CardviewAggSettingsActivatedConnectionBinding((ConstraintLayout) rootView,
          aggregationSwitch, buttonDiscover, guidelineLeft, guidelineRight, textViewTermsOfUse,
          textviewSubtitle, title);
    }
    // Only reached through a break, so id holds the lookup that failed. getResourceName maps it to
    // a package:type/entry name and itself throws Resources.NotFoundException if these resources
    // do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
