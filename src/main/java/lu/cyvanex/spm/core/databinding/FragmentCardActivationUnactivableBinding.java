/*
 * Binds the fragment_card_activation_unactivable layout to a holder with a description, a
 * NestedScrollView and a title under a ConstraintLayout root. inflate builds the tree and passes
 * it to bind. bind resolves the three views in order, the first two through
 * lu.cyvanex.spm.retail.R and the title through this module's R, and throws a NullPointerException
 * naming the first absent id.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;

public final class FragmentCardActivationUnactivableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is typed as the Material library's MaterialTextView, so a plain TextView under this
   * id would make bind throw a ClassCastException.
   */
  @NonNull
  public final MaterialTextView activationDescriptionUnactivable;

  @NonNull
  public final NestedScrollView cardsMovementsRecyclerView;

  @NonNull
  public final TextView textViewTitleUnactivable;

  private FragmentCardActivationUnactivableBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView activationDescriptionUnactivable,
      @NonNull NestedScrollView cardsMovementsRecyclerView,
      @NonNull TextView textViewTitleUnactivable) {
    this.rootView = rootView;
    this.activationDescriptionUnactivable = activationDescriptionUnactivable;
    this.cardsMovementsRecyclerView = cardsMovementsRecyclerView;
    this.textViewTitleUnactivable = textViewTitleUnactivable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardActivationUnactivableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardActivationUnactivableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. The view is attached below through addView, which
    // fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_card_activation_unactivable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardActivationUnactivableBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // This id comes from the retail R class, like the next one. So the layout must declare both
      // views under ids that resolve there, while textViewTitle_unactivable resolves through core
      // R.
      id = lu.cyvanex.spm.retail.R.id.activation_description_unactivable;
      MaterialTextView activationDescriptionUnactivable = rootView.findViewById(id);
      if (activationDescriptionUnactivable == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.cardsMovementsRecyclerView;
      NestedScrollView cardsMovementsRecyclerView = rootView.findViewById(id);
      if (cardsMovementsRecyclerView == null) {
        break missingId;
      }

      id = R.id.textViewTitle_unactivable;
      TextView textViewTitleUnactivable = rootView.findViewById(id);
      if (textViewTitleUnactivable == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw a ClassCastException.
      return new FragmentCardActivationUnactivableBinding((ConstraintLayout) rootView,
          activationDescriptionUnactivable, cardsMovementsRecyclerView, textViewTitleUnactivable);
    }
    // Example: if the description and scroll view are found but textViewTitle_unactivable is not,
    // id holds that core id and the message ends with id/textViewTitle_unactivable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
