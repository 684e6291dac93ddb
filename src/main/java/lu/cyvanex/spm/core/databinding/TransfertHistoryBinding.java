/*
 * Resolves and holds the views of the transfert_history layout: two MaterialButtons, a Guideline,
 * a nested ConstraintLayout, a RecyclerView and a SwipeRefreshLayout. The inflate overloads create
 * the tree and defer to bind, which looks up each required ID in turn and throws at the first one
 * that is missing. A successful bind passes the root twice to the constructor, once as rootView
 * and once as mainPaymentLayout.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import lu.cyvanex.spm.core.R;

public final class TransfertHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton goToPaymentButton;

  @NonNull
  public final MaterialButton goToStandingOrderButton;

  @NonNull
  public final ConstraintLayout mainPaymentLayout;

  @NonNull
  public final Guideline middleGuideline;

  @NonNull
  public final ConstraintLayout orderLayoutContainer;

  @NonNull
  public final RecyclerView paymentHistoryRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutPayment;

  private TransfertHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton goToPaymentButton, @NonNull MaterialButton goToStandingOrderButton,
      @NonNull ConstraintLayout mainPaymentLayout, @NonNull Guideline middleGuideline,
      @NonNull ConstraintLayout orderLayoutContainer,
      @NonNull RecyclerView paymentHistoryRecyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutPayment) {
    this.rootView = rootView;
    this.goToPaymentButton = goToPaymentButton;
    this.goToStandingOrderButton = goToStandingOrderButton;
    this.mainPaymentLayout = mainPaymentLayout;
    this.middleGuideline = middleGuideline;
    this.orderLayoutContainer = orderLayoutContainer;
    this.paymentHistoryRecyclerView = paymentHistoryRecyclerView;
    this.swipeRefreshLayoutPayment = swipeRefreshLayoutPayment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransfertHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransfertHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root itself; the parent, if
    // given, supplies layout parameters only.
    View root = inflater.inflate(R.layout.transfert_history, parent, false);
    // Attaching by hand needs a non-null parent; passing true with a null parent fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransfertHistoryBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup; after a break it names the view the layout lacks.
    int id;
    missingId: {
      id = R.id.goToPaymentButton;
      MaterialButton goToPaymentButton = rootView.findViewById(id);
      if (goToPaymentButton == null) {
        break missingId;
      }

      id = R.id.goToStandingOrderButton;
      MaterialButton goToStandingOrderButton = rootView.findViewById(id);
      if (goToStandingOrderButton == null) {
        break missingId;
      }

      // Not a lookup: the root itself serves as this view, so it can never cause the missing-ID
      // error, and the cast fails if the root is not a ConstraintLayout.
      ConstraintLayout mainPaymentLayout = (ConstraintLayout) rootView;

      id = R.id.middleGuideline;
      Guideline middleGuideline = rootView.findViewById(id);
      if (middleGuideline == null) {
        break missingId;
      }

      id = R.id.orderLayoutContainer;
      ConstraintLayout orderLayoutContainer = rootView.findViewById(id);
      if (orderLayoutContainer == null) {
        break missingId;
      }

      id = R.id.payment_history_recyclerView;
      RecyclerView paymentHistoryRecyclerView = rootView.findViewById(id);
      if (paymentHistoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh_layout_payment;
      SwipeRefreshLayout swipeRefreshLayoutPayment = rootView.findViewById(id);
      if (swipeRefreshLayoutPayment == null) {
        break missingId;
      }

      // rootView and mainPaymentLayout end up as the same object, so changes made through one are
      // seen through the other.
      return new TransfertHistoryBinding((ConstraintLayout) rootView, goToPaymentButton,
          goToStandingOrderButton, mainPaymentLayout, middleGuideline, orderLayoutContainer,
          paymentHistoryRecyclerView, swipeRefreshLayoutPayment);
    }
    // Only reached through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
