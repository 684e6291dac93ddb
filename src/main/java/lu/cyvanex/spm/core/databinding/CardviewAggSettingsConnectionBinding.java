/*
 * Binds the bank-connection settings row. inflate builds R.layout.cardview_agg_settings_connection
 * and passes the root to bind. bind finds an arrow image, bank and country labels, an icon image
 * and a settings label by id, then returns them with the ConstraintLayout root. Every lookup must
 * succeed: the first null ends the search and becomes a NullPointerException naming that id, so a
 * binding is never returned with a field left unset.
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

public final class CardviewAggSettingsConnectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final MaterialTextView bankLabel;

  @NonNull
  public final MaterialTextView countryLabel;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialTextView settingsLabel;

  private CardviewAggSettingsConnectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrow, @NonNull MaterialTextView bankLabel,
      @NonNull MaterialTextView countryLabel, @NonNull AppCompatImageView icon,
      @NonNull MaterialTextView settingsLabel) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.bankLabel = bankLabel;
    this.countryLabel = countryLabel;
    this.icon = icon;
    this.settingsLabel = settingsLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewAggSettingsConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewAggSettingsConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached because with attachToRoot true LayoutInflater returns the parent, and
    // bind would then search outside this row. A true attachToParent requires a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.cardview_agg_settings_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewAggSettingsConnectionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // This id comes from lu.cyvanex.spm.retail.R while the others come from this module's R. Each
      // must still match a view id in the layout.
      id = lu.cyvanex.spm.retail.R.id.arrow;
      AppCompatImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      // Example: a layout with arrow and bank_label but no country_label passes two checks, then
      // breaks with id = R.id.country_label. The message carries that resource's full name.
      id = R.id.bank_label;
      MaterialTextView bankLabel = rootView.findViewById(id);
      if (bankLabel == null) {
        break missingId;
      }

      id = R.id.country_label;
      MaterialTextView countryLabel = rootView.findViewById(id);
      if (countryLabel == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.settings_label;
      MaterialTextView settingsLabel = rootView.findViewById(id);
      if (settingsLabel == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; the cast requires a ConstraintLayout root or
      // throws ClassCastException.
      return new CardviewAggSettingsConnectionBinding((ConstraintLayout) rootView, arrow, bankLabel,
          countryLabel, icon, settingsLabel);
    }
    // Reached only through a break, so id is the failing lookup; getResourceName gives its
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
