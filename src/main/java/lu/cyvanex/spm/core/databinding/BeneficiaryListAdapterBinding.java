/*
 * Binds the beneficiary_list_adapter layout, which appears to be a single row with a beneficiary's
 * name, account reference, a bordered container and a check image. The ConstraintLayout root is
 * kept as rootView and also exposed as beneficiaryListItem, both pointing to the same object. The
 * inflate overloads build the row and pass it to bind. bind resolves four children by id and
 * throws NullPointerException naming the first one it cannot find.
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

public final class BeneficiaryListAdapterBinding implements ViewBinding {
  /**
   * Filled by casting the view passed to bind, so the row's top element must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView beneficiaryAccountRef;

  /**
   * This is the same object as rootView. It is exposed publicly, while rootView can only be
   * reached through getRoot.
   */
  @NonNull
  public final ConstraintLayout beneficiaryListItem;

  @NonNull
  public final TextView beneficiaryName;

  @NonNull
  public final ConstraintLayout borderContainer;

  @NonNull
  public final ImageView checkImage;

  private BeneficiaryListAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView beneficiaryAccountRef,
      @NonNull ConstraintLayout beneficiaryListItem, @NonNull TextView beneficiaryName,
      @NonNull ConstraintLayout borderContainer, @NonNull ImageView checkImage) {
    this.rootView = rootView;
    this.beneficiaryAccountRef = beneficiaryAccountRef;
    this.beneficiaryListItem = beneficiaryListItem;
    this.beneficiaryName = beneficiaryName;
    this.borderContainer = borderContainer;
    this.checkImage = checkImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeneficiaryListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a row not attached to any parent, as when passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeneficiaryListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached and added to parent only when asked. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.beneficiary_list_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeneficiaryListAdapterBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      // The id is stored before each lookup, so on a break the exception reports that view. For
      // example, a missing beneficiary_accountRef is reported even if later views are missing too.
      id = R.id.beneficiary_accountRef;
      TextView beneficiaryAccountRef = rootView.findViewById(id);
      if (beneficiaryAccountRef == null) {
        break missingId;
      }

      // The root needs no lookup, so id is not changed here. A root of another type throws
      // ClassCastException.
      ConstraintLayout beneficiaryListItem = (ConstraintLayout) rootView;

      id = R.id.beneficiary_name;
      TextView beneficiaryName = rootView.findViewById(id);
      if (beneficiaryName == null) {
        break missingId;
      }

      id = R.id.border_container;
      ConstraintLayout borderContainer = rootView.findViewById(id);
      if (borderContainer == null) {
        break missingId;
      }

      // Like the other lookups, this one casts to the declared type. A view with this id that is
      // not an ImageView throws ClassCastException.
      id = R.id.check_image;
      ImageView checkImage = rootView.findViewById(id);
      if (checkImage == null) {
        break missingId;
      }

      // This line is reached only when all four lookups return non-null views.
      return new BeneficiaryListAdapterBinding((ConstraintLayout) rootView, beneficiaryAccountRef,
          beneficiaryListItem, beneficiaryName, borderContainer, checkImage);
    }
    // getResourceName gives a "package:type/name" string for the failing id, which is added to the
    // fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
