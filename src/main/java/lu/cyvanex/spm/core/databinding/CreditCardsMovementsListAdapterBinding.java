/*
 * Gives typed access to the views of one credit card movement row: a LinearLayout root holding
 * five TextViews. Both inflate overloads build the row from its layout resource and pass the root
 * to bind. bind looks up each TextView by id under that root and stops at the first one it cannot
 * find, throwing a NullPointerException that names the id. A successful bind returns a holder
 * whose final fields are set once by the private constructor.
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

public final class CreditCardsMovementsListAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView creditCardMvtAmount;

  @NonNull
  public final TextView creditCardMvtAmountEur;

  @NonNull
  public final TextView creditCardMvtDate;

  @NonNull
  public final TextView creditCardMvtOperation;

  @NonNull
  public final TextView creditCardMvtPays;

  /**
   * Holds the same object as rootView, because bind passes the cast root for both arguments.
   */
  @NonNull
  public final LinearLayout listItemCreditCards;

  private CreditCardsMovementsListAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView creditCardMvtAmount, @NonNull TextView creditCardMvtAmountEur,
      @NonNull TextView creditCardMvtDate, @NonNull TextView creditCardMvtOperation,
      @NonNull TextView creditCardMvtPays, @NonNull LinearLayout listItemCreditCards) {
    this.rootView = rootView;
    this.creditCardMvtAmount = creditCardMvtAmount;
    this.creditCardMvtAmountEur = creditCardMvtAmountEur;
    this.creditCardMvtDate = creditCardMvtDate;
    this.creditCardMvtOperation = creditCardMvtOperation;
    this.creditCardMvtPays = creditCardMvtPays;
    this.listItemCreditCards = listItemCreditCards;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout parameters from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static CreditCardsMovementsListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater with attachToRoot false, so the root can take layout
   * parameters from it without being added, and the add is done here instead. With attachToParent
   * true the parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static CreditCardsMovementsListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.credit_cards_movements_list_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardsMovementsListAdapterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.creditCardMvt_amount;
      TextView creditCardMvtAmount = rootView.findViewById(id);
      if (creditCardMvtAmount == null) {
        break missingId;
      }

      id = R.id.creditCardMvt_amountEur;
      TextView creditCardMvtAmountEur = rootView.findViewById(id);
      if (creditCardMvtAmountEur == null) {
        break missingId;
      }

      id = R.id.creditCardMvt_date;
      TextView creditCardMvtDate = rootView.findViewById(id);
      if (creditCardMvtDate == null) {
        break missingId;
      }

      id = R.id.creditCardMvt_operation;
      TextView creditCardMvtOperation = rootView.findViewById(id);
      if (creditCardMvtOperation == null) {
        break missingId;
      }

      id = R.id.creditCardMvt_pays;
      TextView creditCardMvtPays = rootView.findViewById(id);
      if (creditCardMvtPays == null) {
        break missingId;
      }

      // The root itself serves as the list item container. If the root is not a LinearLayout, this
      // cast throws ClassCastException, and that can only happen after all five lookups have
      // succeeded.
      LinearLayout listItemCreditCards = (LinearLayout) rootView;

      return new CreditCardsMovementsListAdapterBinding((LinearLayout) rootView,
          creditCardMvtAmount, creditCardMvtAmountEur, creditCardMvtDate, creditCardMvtOperation,
          creditCardMvtPays, listItemCreditCards);
    }
    // Reached only through a break, so id still holds the lookup that returned null. For example,
    // if the amount and amountEur views are found but the date view is not, the message names the
    // creditCardMvt_date id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
