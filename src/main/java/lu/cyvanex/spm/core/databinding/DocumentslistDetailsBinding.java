/*
 * Holds typed references to the three TextViews of a document details layout under a
 * ConstraintLayout root. Callers inflate the layout or bind an existing view. bind looks up the
 * three texts by id in order and throws a NullPointerException naming the first missing one, so a
 * returned instance always has all three.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class DocumentslistDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView documentAccount;

  @NonNull
  public final TextView documentDate;

  @NonNull
  public final TextView documentLabel;

  private DocumentslistDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView documentAccount, @NonNull TextView documentDate,
      @NonNull TextView documentLabel) {
    this.rootView = rootView;
    this.documentAccount = documentAccount;
    this.documentDate = documentDate;
    this.documentLabel = documentLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentslistDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build the root's layout params from it; attaching is done
   * separately and requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static DocumentslistDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.documentslist_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view inflated earlier from this layout, so an existing view can be rebound without
   * inflating again.
   */
  @NonNull
  public static DocumentslistDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.documentAccount;
      TextView documentAccount = rootView.findViewById(id);
      if (documentAccount == null) {
        break missingId;
      }

      id = R.id.documentDate;
      TextView documentDate = rootView.findViewById(id);
      if (documentDate == null) {
        break missingId;
      }

      id = R.id.documentLabel;
      TextView documentLabel = rootView.findViewById(id);
      if (documentLabel == null) {
        break missingId;
      }

      return new DocumentslistDetailsBinding((ConstraintLayout) rootView, documentAccount,
          documentDate, documentLabel);
    }
    // Runs only after a break; id is the lookup that returned null, for example documentDate if
    // documentAccount was found but documentDate was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
