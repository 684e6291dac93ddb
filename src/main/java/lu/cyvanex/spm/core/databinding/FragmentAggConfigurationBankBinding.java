/*
 * Binds the layout fragment_agg_configuration_bank, whose only required child is a RecyclerView
 * under a ConstraintLayout root. inflate creates the tree and calls bind. bind checks that one
 * view and then builds the binding.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class FragmentAggConfigurationBankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentAggConfigurationBankBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAggConfigurationBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAggConfigurationBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so root is the layout's own top view; attaching, when
    // requested, happens next.
    View root = inflater.inflate(R.layout.fragment_agg_configuration_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAggConfigurationBankBinding bind(@NonNull View rootView) {
    // This id comes from lu.cyvanex.spm.retail.R, not this package's R.
    int id = lu.cyvanex.spm.retail.R.id.recyclerView;
    // With a single lookup, bind throws directly on a miss and needs no labeled block. The cast
    // below runs only after the RecyclerView has been found.
    RecyclerView recyclerView = rootView.findViewById(id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentAggConfigurationBankBinding((ConstraintLayout) rootView, recyclerView);
  }
}
