/*
 * Wraps an inflated operations-list layout whose root is a LinearLayout, giving typed access to a
 * list, a spinner, a relative-layout panel, two text views and a nested header row. Both inflate
 * methods build the view tree and pass its root to bind. bind finds each child by ID in a fixed
 * order and builds the holder only when every child is present; otherwise it throws, naming the
 * first absent ID.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class PortfolioOperationsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding for the included header rather than a plain view, so the header's five text
   * views are reached through this object.
   */
  @NonNull
  public final PortfolioOperationsRowBinding includeHeader;

  @NonNull
  public final ListView listViewPortfolioOperations;

  @NonNull
  public final Spinner portfolioOperationTypeSpinner;

  @NonNull
  public final RelativeLayout relativeLayoutLoader;

  @NonNull
  public final TextView smartphoneOperationHeader;

  @NonNull
  public final TextView textViewNoOperation;

  private PortfolioOperationsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull PortfolioOperationsRowBinding includeHeader,
      @NonNull ListView listViewPortfolioOperations, @NonNull Spinner portfolioOperationTypeSpinner,
      @NonNull RelativeLayout relativeLayoutLoader, @NonNull TextView smartphoneOperationHeader,
      @NonNull TextView textViewNoOperation) {
    this.rootView = rootView;
    this.includeHeader = includeHeader;
    this.listViewPortfolioOperations = listViewPortfolioOperations;
    this.portfolioOperationTypeSpinner = portfolioOperationTypeSpinner;
    this.relativeLayoutLoader = relativeLayoutLoader;
    this.smartphoneOperationHeader = smartphoneOperationHeader;
    this.textViewNoOperation = textViewNoOperation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with no parent and no attach, so the inflater applies no
   * parent layout parameters to the root.
   */
  @NonNull
  public static PortfolioOperationsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortfolioOperationsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the parent only supplies layout parameters.
    // Attachment is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.portfolio_operations_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortfolioOperationsFragmentBinding bind(@NonNull View rootView) {
    // id is assigned before every lookup, so after a break it still holds the ID that was not
    // found. getResourceName turns that ID into a readable name for the exception.
    int id;
    missingId: {
      id = R.id.include_header;
      View includeHeader = rootView.findViewById(id);
      if (includeHeader == null) {
        break missingId;
      }
      // If any view inside the header is absent, the row binding throws its own exception, and the
      // lookups below never run.
      PortfolioOperationsRowBinding binding_includeHeader = PortfolioOperationsRowBinding.bind(includeHeader);

      id = R.id.listView_portfolio_operations;
      ListView listViewPortfolioOperations = rootView.findViewById(id);
      if (listViewPortfolioOperations == null) {
        break missingId;
      }

      id = R.id.portfolio_operation_type_spinner;
      Spinner portfolioOperationTypeSpinner = rootView.findViewById(id);
      if (portfolioOperationTypeSpinner == null) {
        break missingId;
      }

      id = R.id.relativeLayout_loader;
      RelativeLayout relativeLayoutLoader = rootView.findViewById(id);
      if (relativeLayoutLoader == null) {
        break missingId;
      }

      id = R.id.smartphone_operation_header;
      TextView smartphoneOperationHeader = rootView.findViewById(id);
      if (smartphoneOperationHeader == null) {
        break missingId;
      }

      id = R.id.textView_no_operation;
      TextView textViewNoOperation = rootView.findViewById(id);
      if (textViewNoOperation == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type fails with
      // ClassCastException instead of the missing-view exception.
      return new PortfolioOperationsFragmentBinding((LinearLayout) rootView, binding_includeHeader,
          listViewPortfolioOperations, portfolioOperationTypeSpinner, relativeLayoutLoader,
          smartphoneOperationHeader, textViewNoOperation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
