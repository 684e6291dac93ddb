/*
 * Binds the portfolio_row layout, a LinearLayout root holding two RelativeLayouts (a colour area
 * and a selected-row background) and three text views for asset type, percent and total. The
 * inflate overloads create the layout and delegate to bind. bind resolves the five children by id
 * in field order, and the private constructor stores them. A missing child stops binding with a
 * NullPointerException naming its id, so a returned instance always has all five fields set.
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
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class PortfolioRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout relativeLayoutColor;

  @NonNull
  public final RelativeLayout relativeLayoutRowSelectedBackground;

  @NonNull
  public final TextView textViewAssetType;

  @NonNull
  public final TextView textViewPercent;

  @NonNull
  public final TextView textViewTotal;

  private PortfolioRowBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout relativeLayoutColor,
      @NonNull RelativeLayout relativeLayoutRowSelectedBackground,
      @NonNull TextView textViewAssetType, @NonNull TextView textViewPercent,
      @NonNull TextView textViewTotal) {
    this.rootView = rootView;
    this.relativeLayoutColor = relativeLayoutColor;
    this.relativeLayoutRowSelectedBackground = relativeLayoutRowSelectedBackground;
    this.textViewAssetType = textViewAssetType;
    this.textViewPercent = textViewPercent;
    this.textViewTotal = textViewTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortfolioRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params from the row's root attributes are not applied until
    // the row is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortfolioRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated view, not the parent, depends on attachToRoot being false here. If
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.portfolio_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortfolioRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Checks run in the order colour, selected background, asset type, percent, total. For
    // example, a layout lacking textView_percent and textView_total fails at textView_percent.
    missingId: {
      id = R.id.relativeLayout_color;
      RelativeLayout relativeLayoutColor = rootView.findViewById(id);
      if (relativeLayoutColor == null) {
        break missingId;
      }

      id = R.id.relativeLayout_row_selected_background;
      RelativeLayout relativeLayoutRowSelectedBackground = rootView.findViewById(id);
      if (relativeLayoutRowSelectedBackground == null) {
        break missingId;
      }

      id = R.id.textView_assetType;
      TextView textViewAssetType = rootView.findViewById(id);
      if (textViewAssetType == null) {
        break missingId;
      }

      id = R.id.textView_percent;
      TextView textViewPercent = rootView.findViewById(id);
      if (textViewPercent == null) {
        break missingId;
      }

      id = R.id.textView_total;
      TextView textViewTotal = rootView.findViewById(id);
      if (textViewTotal == null) {
        break missingId;
      }

      // The top element must be a LinearLayout, since the cast throws ClassCastException for any
      // other root class.
      return new PortfolioRowBinding((LinearLayout) rootView, relativeLayoutColor,
          relativeLayoutRowSelectedBackground, textViewAssetType, textViewPercent, textViewTotal);
    }
    // Converts the failed numeric id into its resource name so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
