/*
 * Holds the RecyclerView of generic_fragment_layout as a typed field. The inflate overloads build
 * the view tree and pass it to bind. bind looks up the single child by id and throws a
 * NullPointerException naming it if it is absent. The root itself must be a ConstraintLayout, or
 * the cast fails.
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

public final class GenericFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView genericRecyclerView;

  private GenericFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView genericRecyclerView) {
    this.rootView = rootView;
    this.genericRecyclerView = genericRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so parent only supplies layout params. Attaching happens
    // below, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.generic_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericFragmentLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      RecyclerView genericRecyclerView = rootView.findViewById(R.id.generic_recyclerView);
      if (genericRecyclerView == null) {
        // id is assigned only on this failure path, because with a single lookup there is no later
        // view whose id could overwrite it.
        id = R.id.generic_recyclerView;
        break missingId;
      }

      return new GenericFragmentLayoutBinding((ConstraintLayout) rootView, genericRecyclerView);
    }
    // The message carries the resource name of the missing RecyclerView, not its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
