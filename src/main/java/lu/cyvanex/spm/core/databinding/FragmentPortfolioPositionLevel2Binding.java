/*
 * Gives typed access to the views of the level-2 portfolio position layout, which holds a category
 * header, four header text cells, and a list with its own header. Callers go through either
 * inflate overload or call bind on a root they already have; both paths end in bind, which looks
 * up ten child views by id in a fixed order and passes them to the private constructor. The main
 * container field is the root view itself, not a separate child. All fields are final, so a
 * binding always points at the views it was built from.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class FragmentPortfolioPositionLevel2Binding implements ViewBinding {
  /**
   * Returned by getRoot and passed again as positionLevel2MainContainer, so both names refer to
   * one object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView positionLevel2CategoryAmount;

  @NonNull
  public final LinearLayout positionLevel2CategoryHeader;

  @NonNull
  public final TextView positionLevel2CategoryName;

  @NonNull
  public final TextView positionLevel2CategoryPercentage;

  @NonNull
  public final TextView positionLevel2HeaderBottomLeft;

  @NonNull
  public final TextView positionLevel2HeaderBottomRight;

  @NonNull
  public final TextView positionLevel2HeaderTopLeft;

  @NonNull
  public final TextView positionLevel2HeaderTopRight;

  @NonNull
  public final ListView positionLevel2Listview;

  @NonNull
  public final LinearLayout positionLevel2ListviewHeader;

  /**
   * Not found by id: bind fills it with the cast root, so changes made through it apply to the
   * whole layout.
   */
  @NonNull
  public final RelativeLayout positionLevel2MainContainer;

  private FragmentPortfolioPositionLevel2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView positionLevel2CategoryAmount,
      @NonNull LinearLayout positionLevel2CategoryHeader,
      @NonNull TextView positionLevel2CategoryName,
      @NonNull TextView positionLevel2CategoryPercentage,
      @NonNull TextView positionLevel2HeaderBottomLeft,
      @NonNull TextView positionLevel2HeaderBottomRight,
      @NonNull TextView positionLevel2HeaderTopLeft, @NonNull TextView positionLevel2HeaderTopRight,
      @NonNull ListView positionLevel2Listview, @NonNull LinearLayout positionLevel2ListviewHeader,
      @NonNull RelativeLayout positionLevel2MainContainer) {
    this.rootView = rootView;
    this.positionLevel2CategoryAmount = positionLevel2CategoryAmount;
    this.positionLevel2CategoryHeader = positionLevel2CategoryHeader;
    this.positionLevel2CategoryName = positionLevel2CategoryName;
    this.positionLevel2CategoryPercentage = positionLevel2CategoryPercentage;
    this.positionLevel2HeaderBottomLeft = positionLevel2HeaderBottomLeft;
    this.positionLevel2HeaderBottomRight = positionLevel2HeaderBottomRight;
    this.positionLevel2HeaderTopLeft = positionLevel2HeaderTopLeft;
    this.positionLevel2HeaderTopRight = positionLevel2HeaderTopRight;
    this.positionLevel2Listview = positionLevel2Listview;
    this.positionLevel2ListviewHeader = positionLevel2ListviewHeader;
    this.positionLevel2MainContainer = positionLevel2MainContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPortfolioPositionLevel2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPortfolioPositionLevel2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is wanted, so the call returns the
    // layout's own root; passing true would return parent instead, and bind would then search and
    // cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_portfolio_position_level2, parent, false);
    // Attaching needs a non-null parent; with null, addView throws NullPointerException after
    // inflation has already run.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPortfolioPositionLevel2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step stores id before calling findViewById, so a break leaves id at the view that
    // failed. For example, if the category name is absent, the amount and header lookups pass and
    // the message names the third id.
    missingId: {
      id = R.id.position_level2_category_amount;
      TextView positionLevel2CategoryAmount = rootView.findViewById(id);
      if (positionLevel2CategoryAmount == null) {
        break missingId;
      }

      id = R.id.position_level2_category_header;
      LinearLayout positionLevel2CategoryHeader = rootView.findViewById(id);
      if (positionLevel2CategoryHeader == null) {
        break missingId;
      }

      id = R.id.position_level2_category_name;
      TextView positionLevel2CategoryName = rootView.findViewById(id);
      if (positionLevel2CategoryName == null) {
        break missingId;
      }

      id = R.id.position_level2_category_percentage;
      TextView positionLevel2CategoryPercentage = rootView.findViewById(id);
      if (positionLevel2CategoryPercentage == null) {
        break missingId;
      }

      id = R.id.position_level2_header_bottom_left;
      TextView positionLevel2HeaderBottomLeft = rootView.findViewById(id);
      if (positionLevel2HeaderBottomLeft == null) {
        break missingId;
      }

      id = R.id.position_level2_header_bottom_right;
      TextView positionLevel2HeaderBottomRight = rootView.findViewById(id);
      if (positionLevel2HeaderBottomRight == null) {
        break missingId;
      }

      id = R.id.position_level2_header_top_left;
      TextView positionLevel2HeaderTopLeft = rootView.findViewById(id);
      if (positionLevel2HeaderTopLeft == null) {
        break missingId;
      }

      id = R.id.position_level2_header_top_right;
      TextView positionLevel2HeaderTopRight = rootView.findViewById(id);
      if (positionLevel2HeaderTopRight == null) {
        break missingId;
      }

      id = R.id.position_level2_listview;
      ListView positionLevel2Listview = rootView.findViewById(id);
      if (positionLevel2Listview == null) {
        break missingId;
      }

      id = R.id.position_level2_listview_header;
      LinearLayout positionLevel2ListviewHeader = rootView.findViewById(id);
      if (positionLevel2ListviewHeader == null) {
        break missingId;
      }

      // Uses the root rather than a lookup, so this only needs the root to be a RelativeLayout.
      RelativeLayout positionLevel2MainContainer = (RelativeLayout) rootView;

      // The root cast throws ClassCastException if the layout's root is not a RelativeLayout, even
      // when every child was found.
      return new FragmentPortfolioPositionLevel2Binding((RelativeLayout) rootView,
          positionLevel2CategoryAmount, positionLevel2CategoryHeader, positionLevel2CategoryName,
          positionLevel2CategoryPercentage, positionLevel2HeaderBottomLeft,
          positionLevel2HeaderBottomRight, positionLevel2HeaderTopLeft, positionLevel2HeaderTopRight,
          positionLevel2Listview, positionLevel2ListviewHeader, positionLevel2MainContainer);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
