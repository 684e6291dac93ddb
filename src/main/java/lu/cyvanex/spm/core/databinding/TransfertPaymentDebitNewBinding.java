/*
 * Binds the transfert_payment_debit_new layout to typed fields: a RecyclerView, a TextView and a
 * nested TransfertPaymentHeaderBinding for the included header. Callers either inflate the layout
 * through an inflate overload or pass an existing view to bind. Both paths end in bind, which
 * looks up each required child by id and either returns a fully populated instance or throws,
 * naming the first id it could not find.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class TransfertPaymentDebitNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView debitAccountListview;

  @NonNull
  public final TextView noDebitAccount;

  /**
   * Built from the view under transfer_header, so the header's children are reached through this
   * nested binding rather than through fields here.
   */
  @NonNull
  public final TransfertPaymentHeaderBinding transferHeader;

  private TransfertPaymentDebitNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView debitAccountListview, @NonNull TextView noDebitAccount,
      @NonNull TransfertPaymentHeaderBinding transferHeader) {
    this.rootView = rootView;
    this.debitAccountListview = debitAccountListview;
    this.noDebitAccount = noDebitAccount;
    this.transferHeader = transferHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransfertPaymentDebitNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransfertPaymentDebitNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from parent
    // without adding the view; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.transfert_payment_debit_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransfertPaymentDebitNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break skips the return and reaches the throw with id still holding the failed lookup; if
    // noDebitAccount is absent, the message names R.id.noDebitAccount.
    missingId: {
      id = R.id.debitAccount_listview;
      RecyclerView debitAccountListview = rootView.findViewById(id);
      if (debitAccountListview == null) {
        break missingId;
      }

      id = R.id.noDebitAccount;
      TextView noDebitAccount = rootView.findViewById(id);
      if (noDebitAccount == null) {
        break missingId;
      }

      id = R.id.transfer_header;
      View transferHeader = rootView.findViewById(id);
      if (transferHeader == null) {
        break missingId;
      }
      // Runs the header's own lookups, which throw their own exception if its children are absent.
      TransfertPaymentHeaderBinding binding_transferHeader = TransfertPaymentHeaderBinding.bind(transferHeader);

      return new TransfertPaymentDebitNewBinding((ConstraintLayout) rootView, debitAccountListview,
          noDebitAccount, binding_transferHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
