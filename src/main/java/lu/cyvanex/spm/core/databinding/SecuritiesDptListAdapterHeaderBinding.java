/*
 * Builds typed references to the securities_dpt_list_adapter_header layout. inflate creates the
 * tree and passes its root LinearLayout to bind, which finds instrumentBlock, instrumentMnt and
 * instrumentTitle in that order. These are the same id names as the first three views of
 * SecuritiesDptListAdapterBinding. A missing view makes bind throw a NullPointerException naming
 * it.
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

public final class SecuritiesDptListAdapterHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout instrumentBlock;

  @NonNull
  public final TextView instrumentMnt;

  @NonNull
  public final TextView instrumentTitle;

  private SecuritiesDptListAdapterHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout instrumentBlock, @NonNull TextView instrumentMnt,
      @NonNull TextView instrumentTitle) {
    this.rootView = rootView;
    this.instrumentBlock = instrumentBlock;
    this.instrumentMnt = instrumentMnt;
    this.instrumentTitle = instrumentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecuritiesDptListAdapterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout parameters come from a container and the header is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecuritiesDptListAdapterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The header is inflated unattached and added below only when asked; attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.securities_dpt_list_adapter_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecuritiesDptListAdapterHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each failed lookup breaks out with id naming that view. The return inside is reached only
    // when all three are found.
    missingId: {
      id = R.id.instrumentBlock;
      LinearLayout instrumentBlock = rootView.findViewById(id);
      if (instrumentBlock == null) {
        break missingId;
      }

      id = R.id.instrumentMnt;
      TextView instrumentMnt = rootView.findViewById(id);
      if (instrumentMnt == null) {
        break missingId;
      }

      id = R.id.instrumentTitle;
      TextView instrumentTitle = rootView.findViewById(id);
      if (instrumentTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the three lookups, so a different root type
      // throws ClassCastException here.
      return new SecuritiesDptListAdapterHeaderBinding((LinearLayout) rootView, instrumentBlock,
          instrumentMnt, instrumentTitle);
    }
    // Example: if instrumentBlock is found but instrumentMnt is not, the message names
    // instrumentMnt and instrumentTitle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
