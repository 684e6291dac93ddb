/*
 * Holds typed references to the views of the aggregation_search_bank_item layout, a
 * ConstraintLayout row with two TextViews and two ImageViews. Both inflate overloads create the
 * view tree and hand its root to bind. bind finds each child by id and either builds the holder or
 * throws, naming the first id it could not find. The fields are final and are set only by the
 * private constructor, so a holder exists only after every lookup has succeeded.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class AggregationSearchBankItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aggregationAccountCountry;

  @NonNull
  public final TextView aggregationAccountName;

  @NonNull
  public final ConstraintLayout aggregationAccountRowLayout;

  @NonNull
  public final ImageView fakeImage;

  @NonNull
  public final ImageView imageView11;

  private AggregationSearchBankItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aggregationAccountCountry, @NonNull TextView aggregationAccountName,
      @NonNull ConstraintLayout aggregationAccountRowLayout, @NonNull ImageView fakeImage,
      @NonNull ImageView imageView11) {
    this.rootView = rootView;
    this.aggregationAccountCountry = aggregationAccountCountry;
    this.aggregationAccountName = aggregationAccountName;
    this.aggregationAccountRowLayout = aggregationAccountRowLayout;
    this.fakeImage = fakeImage;
    this.imageView11 = imageView11;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AggregationSearchBankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AggregationSearchBankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout parameters for the root.
    // Attaching is done by addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.aggregation_search_bank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AggregationSearchBankItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // This id and the next two are taken from the retail package's R class, while imageView11 is
      // looked up through this package's R.
      id = lu.cyvanex.spm.retail.R.id.aggregation_account_country;
      TextView aggregationAccountCountry = rootView.findViewById(id);
      if (aggregationAccountCountry == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.aggregation_account_name;
      TextView aggregationAccountName = rootView.findViewById(id);
      if (aggregationAccountName == null) {
        break missingId;
      }

      // The row layout is the root view itself rather than a child, so no lookup can fail here. A
      // root that is not a ConstraintLayout fails with ClassCastException instead of the
      // missing-view message.
      ConstraintLayout aggregationAccountRowLayout = (ConstraintLayout) rootView;

      id = lu.cyvanex.spm.retail.R.id.fake_image;
      ImageView fakeImage = rootView.findViewById(id);
      if (fakeImage == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = rootView.findViewById(id);
      if (imageView11 == null) {
        break missingId;
      }

      return new AggregationSearchBankItemBinding((ConstraintLayout) rootView,
          aggregationAccountCountry, aggregationAccountName, aggregationAccountRowLayout, fakeImage,
          imageView11);
    }
    // id still holds the last id tried. If, say, the name lookup returns null, the message carries
    // the resource name of aggregation_account_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
