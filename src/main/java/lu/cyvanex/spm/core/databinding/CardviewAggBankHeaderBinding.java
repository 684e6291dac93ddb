/*
 * Binds the cardview_agg_bank_header layout: a ConstraintLayout root with country and name text
 * views, a shapeable logo image, a settings image and one plain View. inflate builds the view tree
 * and passes it to bind, which resolves the five children by id in a fixed order and throws with
 * the first missing id's name.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;

public final class CardviewAggBankHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView aggregationBankCountry;

  @NonNull
  public final ShapeableImageView aggregationBankLogo;

  @NonNull
  public final MaterialTextView aggregationBankName;

  @NonNull
  public final AppCompatImageView aggregationBankSettings;

  /**
   * Typed as plain View, so any view class carrying this id satisfies bind without a cast failure.
   */
  @NonNull
  public final View view;

  private CardviewAggBankHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView aggregationBankCountry,
      @NonNull ShapeableImageView aggregationBankLogo,
      @NonNull MaterialTextView aggregationBankName,
      @NonNull AppCompatImageView aggregationBankSettings, @NonNull View view) {
    this.rootView = rootView;
    this.aggregationBankCountry = aggregationBankCountry;
    this.aggregationBankLogo = aggregationBankLogo;
    this.aggregationBankName = aggregationBankName;
    this.aggregationBankSettings = aggregationBankSettings;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewAggBankHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: nothing is attached, and the root's layout_ attributes have no parent to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewAggBankHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own root; when attachToParent is true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.cardview_agg_bank_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewAggBankHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the first absent view; findViewById
    // matches the root too, not only its descendants.
    missingId: {
      id = R.id.aggregation_bank_country;
      MaterialTextView aggregationBankCountry = rootView.findViewById(id);
      if (aggregationBankCountry == null) {
        break missingId;
      }

      id = R.id.aggregation_bank_logo;
      ShapeableImageView aggregationBankLogo = rootView.findViewById(id);
      if (aggregationBankLogo == null) {
        break missingId;
      }

      id = R.id.aggregation_bank_name;
      MaterialTextView aggregationBankName = rootView.findViewById(id);
      if (aggregationBankName == null) {
        break missingId;
      }

      id = R.id.aggregation_bank_settings;
      AppCompatImageView aggregationBankSettings = rootView.findViewById(id);
      if (aggregationBankSettings == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; another root class throws ClassCastException here.
      return new CardviewAggBankHeaderBinding((ConstraintLayout) rootView,
          aggregationBankCountry, aggregationBankLogo, aggregationBankName,
          aggregationBankSettings, view);
    }
    // Only reached via break; the message gives the missing id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
