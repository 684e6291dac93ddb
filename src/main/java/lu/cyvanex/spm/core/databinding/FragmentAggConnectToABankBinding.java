/*
 * Binds the fragment_agg_connect_to_a_bank layout to a holder exposing a ScrollView and a WebView
 * under a ConstraintLayout root. inflate builds the tree and delegates to bind. bind looks up
 * scroll_desc and then webView_aggregation, and throws a NullPointerException naming whichever id
 * was missing first.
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

public final class FragmentAggConnectToABankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView scrollDesc;

  @NonNull
  public final WebView webViewAggregation;

  private FragmentAggConnectToABankBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentAggConnectToABankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAggConnectToABankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only to derive layout params. Attaching is left to addView,
    // so a null parent with attachToParent set to true fails there.
    View root = inflater.inflate(R.layout.fragment_agg_connect_to_a_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAggConnectToABankBinding bind(@NonNull View rootView) {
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

      // The cast requires the layout root to be a ConstraintLayout, or it throws a
      // ClassCastException.
      return new FragmentAggConnectToABankBinding((ConstraintLayout) rootView, scrollDesc,
          webViewAggregation);
    }
    // Example: if scroll_desc is found but webView_aggregation is not, id holds the WebView's id
    // here and the message ends with id/webView_aggregation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
