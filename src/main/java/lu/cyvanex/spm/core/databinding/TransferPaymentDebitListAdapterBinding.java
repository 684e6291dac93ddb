/*
 * Binds the transfer_payment_debit_list_adapter layout. inflate builds it, and bind finds a
 * LinearLayout, a ConstraintLayout and four MaterialTextViews by core R ids, in a fixed order.
 * bind then uses the root itself as listViewAccountAdpater. The first lookup that returns null
 * stops the search and throws a NullPointerException naming that id, so a binding is only built
 * when every view is present. rootView and listViewAccountAdpater refer to one object.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;

public final class TransferPaymentDebitListAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final ConstraintLayout borderContainer;

  @NonNull
  public final MaterialTextView debitAccountAmount;

  @NonNull
  public final MaterialTextView debitAccountOnlineBalance;

  @NonNull
  public final MaterialTextView debitAccountRef;

  @NonNull
  public final MaterialTextView debitAccountTitle;

  /**
   * Not looked up by id: bind fills it with the root view.
   */
  @NonNull
  public final ConstraintLayout listViewAccountAdpater;

  /**
   * Private; bind is the only caller, after checking every view.
   */
  private TransferPaymentDebitListAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout amountLayout, @NonNull ConstraintLayout borderContainer,
      @NonNull MaterialTextView debitAccountAmount,
      @NonNull MaterialTextView debitAccountOnlineBalance,
      @NonNull MaterialTextView debitAccountRef, @NonNull MaterialTextView debitAccountTitle,
      @NonNull ConstraintLayout listViewAccountAdpater) {
    this.rootView = rootView;
    this.amountLayout = amountLayout;
    this.borderContainer = borderContainer;
    this.debitAccountAmount = debitAccountAmount;
    this.debitAccountOnlineBalance = debitAccountOnlineBalance;
    this.debitAccountRef = debitAccountRef;
    this.debitAccountTitle = debitAccountTitle;
    this.listViewAccountAdpater = listViewAccountAdpater;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferPaymentDebitListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferPaymentDebitListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params for that parent without
    // attaching it. Attaching is left to addView, which needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.transfer_payment_debit_list_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferPaymentDebitListAdapterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // For example, if debit_account_ref and debit_account_title are both absent, the block breaks
    // at debit_account_ref and only that id reaches the message.
    missingId: {
      id = R.id.amount_layout;
      LinearLayout amountLayout = rootView.findViewById(id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.border_container;
      ConstraintLayout borderContainer = rootView.findViewById(id);
      if (borderContainer == null) {
        break missingId;
      }

      id = R.id.debit_account_amount;
      MaterialTextView debitAccountAmount = rootView.findViewById(id);
      if (debitAccountAmount == null) {
        break missingId;
      }

      id = R.id.debit_account_onlineBalance;
      MaterialTextView debitAccountOnlineBalance = rootView.findViewById(id);
      if (debitAccountOnlineBalance == null) {
        break missingId;
      }

      id = R.id.debit_account_ref;
      MaterialTextView debitAccountRef = rootView.findViewById(id);
      if (debitAccountRef == null) {
        break missingId;
      }

      id = R.id.debit_account_title;
      MaterialTextView debitAccountTitle = rootView.findViewById(id);
      if (debitAccountTitle == null) {
        break missingId;
      }

      // The root is cast only after the six lookups, so a missing view is reported before a wrong
      // root type. A root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout listViewAccountAdpater = (ConstraintLayout) rootView;

      return new TransferPaymentDebitListAdapterBinding((ConstraintLayout) rootView, amountLayout,
          borderContainer, debitAccountAmount, debitAccountOnlineBalance, debitAccountRef,
          debitAccountTitle, listViewAccountAdpater);
    }
    // getResourceName turns the failed id into a package:type/entry name that is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
