/*
 * Wraps an inflated row layout with a LinearLayout root and five text views. It can be inflated
 * fresh or bound to an existing view; PortfolioOperationsFragmentBinding uses it the second way
 * for its included header. bind looks up the five IDs in order, builds the holder only if all are
 * found, and otherwise throws, naming the first absent ID.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class PortfolioOperationsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewInstName;

  @NonNull
  public final TextView textViewQte;

  @NonNull
  public final TextView textViewTypeOp;

  @NonNull
  public final TextView textViewValue;

  private PortfolioOperationsRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewDate, @NonNull TextView textViewInstName,
      @NonNull TextView textViewQte, @NonNull TextView textViewTypeOp,
      @NonNull TextView textViewValue) {
    this.rootView = rootView;
    this.textViewDate = textViewDate;
    this.textViewInstName = textViewInstName;
    this.textViewQte = textViewQte;
    this.textViewTypeOp = textViewTypeOp;
    this.textViewValue = textViewValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortfolioOperationsRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach, so no parent layout
    // parameters are applied to the row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortfolioOperationsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. It is done by hand afterwards, which requires
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.portfolio_operations_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortfolioOperationsRowBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which failure is reported. For example, if both textView_qte and
    // textView_value are absent, id still holds textView_qte when the block breaks, so the message
    // names textView_qte.
    missingId: {
      id = R.id.textView_date;
      TextView textViewDate = rootView.findViewById(id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textView_inst_name;
      TextView textViewInstName = rootView.findViewById(id);
      if (textViewInstName == null) {
        break missingId;
      }

      id = R.id.textView_qte;
      TextView textViewQte = rootView.findViewById(id);
      if (textViewQte == null) {
        break missingId;
      }

      id = R.id.textView_type_op;
      TextView textViewTypeOp = rootView.findViewById(id);
      if (textViewTypeOp == null) {
        break missingId;
      }

      id = R.id.textView_value;
      TextView textViewValue = rootView.findViewById(id);
      if (textViewValue == null) {
        break missingId;
      }

      // Casting the root assumes the row layout, or the included view it is bound to, is a
      // LinearLayout. Otherwise a ClassCastException is thrown here.
      return new PortfolioOperationsRowBinding((LinearLayout) rootView, textViewDate,
          textViewInstName, textViewQte, textViewTypeOp, textViewValue);
    }
    // getResourceName yields the package:type/entry form of the ID, which is appended to the fixed
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
