/*
 * Gives typed access to the views of the level-3 portfolio position layout: buy and sell buttons,
 * an info image, four header text cells, and a list with its header. Both inflate overloads
 * inflate the layout and hand the root to bind. bind looks up nine child views by id in a fixed
 * order and builds the binding only when all nine are present. Otherwise it throws and names the
 * first missing id. The root is kept only through getRoot and has no public field of its own.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class FragmentPortfolioPositionLevel3Binding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind stores the incoming view here after casting it to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonBuy;

  @NonNull
  public final Button buttonSell;

  @NonNull
  public final ImageView portfolioPositionLevel3InfoImageview;

  @NonNull
  public final TextView positionLevel3HeaderBottomLeft;

  @NonNull
  public final TextView positionLevel3HeaderBottomRight;

  @NonNull
  public final TextView positionLevel3HeaderTopLeft;

  @NonNull
  public final TextView positionLevel3HeaderTopRight;

  @NonNull
  public final ListView positionLevel3Listview;

  @NonNull
  public final LinearLayout positionLevel3ListviewHeader;

  private FragmentPortfolioPositionLevel3Binding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonBuy, @NonNull Button buttonSell,
      @NonNull ImageView portfolioPositionLevel3InfoImageview,
      @NonNull TextView positionLevel3HeaderBottomLeft,
      @NonNull TextView positionLevel3HeaderBottomRight,
      @NonNull TextView positionLevel3HeaderTopLeft, @NonNull TextView positionLevel3HeaderTopRight,
      @NonNull ListView positionLevel3Listview,
      @NonNull LinearLayout positionLevel3ListviewHeader) {
    this.rootView = rootView;
    this.buttonBuy = buttonBuy;
    this.buttonSell = buttonSell;
    this.portfolioPositionLevel3InfoImageview = portfolioPositionLevel3InfoImageview;
    this.positionLevel3HeaderBottomLeft = positionLevel3HeaderBottomLeft;
    this.positionLevel3HeaderBottomRight = positionLevel3HeaderBottomRight;
    this.positionLevel3HeaderTopLeft = positionLevel3HeaderTopLeft;
    this.positionLevel3HeaderTopRight = positionLevel3HeaderTopRight;
    this.positionLevel3Listview = positionLevel3Listview;
    this.positionLevel3ListviewHeader = positionLevel3ListviewHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPortfolioPositionLevel3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPortfolioPositionLevel3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the returned view is the layout root that bind expects;
    // attaching, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_portfolio_position_level3, parent, false);
    // A true attachToParent with a null parent fails in addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPortfolioPositionLevel3Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is overwritten before every lookup, so on break it holds the failing id. If buttonSell is
    // missing, buttonBuy passes, and the exception names button_sell.
    missingId: {
      id = R.id.button_buy;
      Button buttonBuy = rootView.findViewById(id);
      if (buttonBuy == null) {
        break missingId;
      }

      id = R.id.button_sell;
      Button buttonSell = rootView.findViewById(id);
      if (buttonSell == null) {
        break missingId;
      }

      id = R.id.portfolio_position_level3_info_imageview;
      ImageView portfolioPositionLevel3InfoImageview = rootView.findViewById(id);
      if (portfolioPositionLevel3InfoImageview == null) {
        break missingId;
      }

      id = R.id.position_level3_header_bottom_left;
      TextView positionLevel3HeaderBottomLeft = rootView.findViewById(id);
      if (positionLevel3HeaderBottomLeft == null) {
        break missingId;
      }

      id = R.id.position_level3_header_bottom_right;
      TextView positionLevel3HeaderBottomRight = rootView.findViewById(id);
      if (positionLevel3HeaderBottomRight == null) {
        break missingId;
      }

      id = R.id.position_level3_header_top_left;
      TextView positionLevel3HeaderTopLeft = rootView.findViewById(id);
      if (positionLevel3HeaderTopLeft == null) {
        break missingId;
      }

      id = R.id.position_level3_header_top_right;
      TextView positionLevel3HeaderTopRight = rootView.findViewById(id);
      if (positionLevel3HeaderTopRight == null) {
        break missingId;
      }

      id = R.id.position_level3_listview;
      ListView positionLevel3Listview = rootView.findViewById(id);
      if (positionLevel3Listview == null) {
        break missingId;
      }

      id = R.id.position_level3_listview_header;
      LinearLayout positionLevel3ListviewHeader = rootView.findViewById(id);
      if (positionLevel3ListviewHeader == null) {
        break missingId;
      }

      // Runs only when all nine lookups found a view; the root cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new FragmentPortfolioPositionLevel3Binding((RelativeLayout) rootView, buttonBuy,
          buttonSell, portfolioPositionLevel3InfoImageview, positionLevel3HeaderBottomLeft,
          positionLevel3HeaderBottomRight, positionLevel3HeaderTopLeft, positionLevel3HeaderTopRight,
          positionLevel3Listview, positionLevel3ListviewHeader);
    }
    // Only reached by a break out of the block above; the resource name gives the message a
    // readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
