/*
 * Gives typed access to the accounts_synthesis layout: a LinearLayout root with error and loading
 * containers, an error text, a RecyclerView and an inner LinearLayout. The inflate overloads
 * inflate the layout detached, optionally add it to parent, and pass the root to bind. bind finds
 * five views by ID and takes the root itself as the sixth. The first null lookup stops binding
 * with a NullPointerException naming that ID.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class AccountsSynthesisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout accountsErrorContainer;

  @NonNull
  public final TextView accountsErrorText;

  @NonNull
  public final RelativeLayout accountsLoadingContainer;

  /**
   * Same object as rootView: bind takes it from the root rather than by lookup, so this view can
   * never be reported missing.
   */
  @NonNull
  public final LinearLayout linearLayoutSynthesis;

  @NonNull
  public final RecyclerView recyclerViewSynthesis;

  @NonNull
  public final LinearLayout synthesisMainLinearLayout;

  private AccountsSynthesisBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout accountsErrorContainer, @NonNull TextView accountsErrorText,
      @NonNull RelativeLayout accountsLoadingContainer, @NonNull LinearLayout linearLayoutSynthesis,
      @NonNull RecyclerView recyclerViewSynthesis,
      @NonNull LinearLayout synthesisMainLinearLayout) {
    this.rootView = rootView;
    this.accountsErrorContainer = accountsErrorContainer;
    this.accountsErrorText = accountsErrorText;
    this.accountsLoadingContainer = accountsLoadingContainer;
    this.linearLayoutSynthesis = linearLayoutSynthesis;
    this.recyclerViewSynthesis = recyclerViewSynthesis;
    this.synthesisMainLinearLayout = synthesisMainLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountsSynthesisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountsSynthesisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.accounts_synthesis, parent, false);
    // Attaching requires a non-null parent. The one-argument inflate passes null with false, so it
    // never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountsSynthesisBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.accounts_errorContainer;
      RelativeLayout accountsErrorContainer = rootView.findViewById(id);
      if (accountsErrorContainer == null) {
        break missingId;
      }

      id = R.id.accounts_errorText;
      TextView accountsErrorText = rootView.findViewById(id);
      if (accountsErrorText == null) {
        break missingId;
      }

      id = R.id.accounts_loadingContainer;
      RelativeLayout accountsLoadingContainer = rootView.findViewById(id);
      if (accountsLoadingContainer == null) {
        break missingId;
      }

      // This cast runs before the RecyclerView and inner-layout lookups. A root that is not a
      // LinearLayout therefore throws ClassCastException even if those views are also absent, and
      // never reaches the missing-ID message.
      LinearLayout linearLayoutSynthesis = (LinearLayout) rootView;

      // This ID comes from lu.cyvanex.spm.retail.R rather than the core R. findViewById compares only
      // the integer, so the layout must carry the view under that same value.
      id = lu.cyvanex.spm.retail.R.id.recyclerViewSynthesis;
      RecyclerView recyclerViewSynthesis = rootView.findViewById(id);
      if (recyclerViewSynthesis == null) {
        break missingId;
      }

      id = R.id.synthesis_main_linear_layout;
      LinearLayout synthesisMainLinearLayout = rootView.findViewById(id);
      if (synthesisMainLinearLayout == null) {
        break missingId;
      }

      return new AccountsSynthesisBinding((LinearLayout) rootView, accountsErrorContainer,
          accountsErrorText, accountsLoadingContainer, linearLayoutSynthesis, recyclerViewSynthesis,
          synthesisMainLinearLayout);
    }
    // Resolves the failing ID to its full resource name for the message. The name comes from
    // rootView's resources, whichever R class supplied the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
