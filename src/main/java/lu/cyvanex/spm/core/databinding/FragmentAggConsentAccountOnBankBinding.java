/*
 * Binds the fragment_agg_consent_account_on_bank layout to a holder with a ScrollView and a
 * WebView under a ConstraintLayout root, looked up under the same two ids as the connect-to-a-bank
 * binding. inflate creates the tree and passes it to bind. bind checks scroll_desc before
 * webView_aggregation and reports the first absent one by its resource name.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class FragmentAggConsentAccountOnBankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView scrollDesc;

  @NonNull
  public final WebView webViewAggregation;

  private FragmentAggConsentAccountOnBankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView scrollDesc, @NonNull WebView webViewAggregation) {
    this.rootView = rootView;
    this.scrollDesc = scrollDesc;
    this.webViewAggregation = webViewAggregation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAggConsentAccountOnBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAggConsentAccountOnBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. The explicit addView below does the attaching, and
    // it requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_agg_consent_account_on_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAggConsentAccountOnBankBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.scroll_desc;
      ScrollView scrollDesc = rootView.findViewById(id);
      if (scrollDesc == null) {
        break missingId;
      }

      id = R.id.webView_aggregation;
      WebView webViewAggregation = rootView.findViewById(id);
      if (webViewAggregation == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws a ClassCastException after both
      // lookups have succeeded.
      return new FragmentAggConsentAccountOnBankBinding((ConstraintLayout) rootView, scrollDesc,
          webViewAggregation);
    }
    // If scroll_desc is absent, the break happens before id is changed again, so the message names
    // scroll_desc even when the WebView is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
