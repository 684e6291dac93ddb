/*
 * Inflates or wraps the layout fragment_agg_accept_cgu and holds typed references to ten of its
 * child views, including a button, a switch, a scroll view and several text and image views,
 * beside the root ConstraintLayout. Both inflate overloads end in bind, and bind is the only
 * caller of the private constructor. bind looks up each child by id, in a fixed order, before any
 * instance is built. A caller therefore gets either a binding whose fields are all non-null, or an
 * exception naming the first id that could not be found.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import lu.cyvanex.spm.core.R;

/**
 * Each public field is final and is set once by the constructor, so a binding's view references
 * never change after bind returns.
 */
public final class FragmentAggAcceptCguBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and handed out only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button acceptAggregationBtn;

  @NonNull
  public final RelativeLayout aggregationGeneralConditionsAcceptLayout;

  @NonNull
  public final View aggregationGeneralConditionsHeaderSeparator;

  @NonNull
  public final TextView aggregationGeneralConditionsPsd2Textview;

  @NonNull
  public final ImageView aggregationGeneralConditionsScrollDownImageview;

  @NonNull
  public final ScrollView aggregationGeneralConditionsScrollview;

  @NonNull
  public final SwitchMaterial aggregationGeneralConditionsSwitchAccept;

  @NonNull
  public final TextView aggregationGeneralConditionsTextview;

  @NonNull
  public final TextView aggregationGeneralConditionsTitleTextview;

  @NonNull
  public final ImageView imageview;

  private FragmentAggAcceptCguBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button acceptAggregationBtn,
      @NonNull RelativeLayout aggregationGeneralConditionsAcceptLayout,
      @NonNull View aggregationGeneralConditionsHeaderSeparator,
      @NonNull TextView aggregationGeneralConditionsPsd2Textview,
      @NonNull ImageView aggregationGeneralConditionsScrollDownImageview,
      @NonNull ScrollView aggregationGeneralConditionsScrollview,
      @NonNull SwitchMaterial aggregationGeneralConditionsSwitchAccept,
      @NonNull TextView aggregationGeneralConditionsTextview,
      @NonNull TextView aggregationGeneralConditionsTitleTextview,
      @NonNull ImageView imageview) {
    this.rootView = rootView;
    this.acceptAggregationBtn = acceptAggregationBtn;
    this.aggregationGeneralConditionsAcceptLayout = aggregationGeneralConditionsAcceptLayout;
    this.aggregationGeneralConditionsHeaderSeparator = aggregationGeneralConditionsHeaderSeparator;
    this.aggregationGeneralConditionsPsd2Textview = aggregationGeneralConditionsPsd2Textview;
    this.aggregationGeneralConditionsScrollDownImageview = aggregationGeneralConditionsScrollDownImageview;
    this.aggregationGeneralConditionsScrollview = aggregationGeneralConditionsScrollview;
    this.aggregationGeneralConditionsSwitchAccept = aggregationGeneralConditionsSwitchAccept;
    this.aggregationGeneralConditionsTextview = aggregationGeneralConditionsTextview;
    this.aggregationGeneralConditionsTitleTextview = aggregationGeneralConditionsTitleTextview;
    this.imageview = imageview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAggAcceptCguBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without parent layout params and the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAggAcceptCguBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view by hand below. Passing true would
    // make LayoutInflater return the parent instead of the layout root, and bind would then search
    // the wrong view.
    View root = inflater.inflate(R.layout.fragment_agg_accept_cgu, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run on the same root in both cases, because attaching does not change the
    // inflated subtree.
    return bind(root);
  }

  @NonNull
  public static FragmentAggAcceptCguBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // id is reassigned before every lookup, so after a break it still holds the id that failed.
      // The check order decides which id is reported when several are missing. For example, if
      // both accept_aggregation_btn and imageview are absent, only accept_aggregation_btn is
      // named.
      id = R.id.accept_aggregation_btn;
      Button acceptAggregationBtn = rootView.findViewById(id);
      if (acceptAggregationBtn == null) {
        break missingId;
      }

      id = R.id.aggregation_general_conditions_accept_layout;
      RelativeLayout aggregationGeneralConditionsAcceptLayout = rootView.findViewById(id);
      if (aggregationGeneralConditionsAcceptLayout == null) {
        break missingId;
      }

      id = R.id.aggregation_general_conditions_header_separator;
      View aggregationGeneralConditionsHeaderSeparator = rootView.findViewById(id);
      if (aggregationGeneralConditionsHeaderSeparator == null) {
        break missingId;
      }

      id = R.id.aggregation_general_conditions_psd2_textview;
      TextView aggregationGeneralConditionsPsd2Textview = rootView.findViewById(id);
      if (aggregationGeneralConditionsPsd2Textview == null) {
        break missingId;
      }

      id = R.id.aggregation_general_conditions_scroll_down_imageview;
      ImageView aggregationGeneralConditionsScrollDownImageview = rootView.findViewById(id);
      if (aggregationGeneralConditionsScrollDownImageview == null) {
        break missingId;
      }

      id = R.id.aggregation_general_conditions_scrollview;
      ScrollView aggregationGeneralConditionsScrollview = rootView.findViewById(id);
      if (aggregationGeneralConditionsScrollview == null) {
        break missingId;
      }

      id = R.id.aggregation_general_conditions_switch_accept;
      SwitchMaterial aggregationGeneralConditionsSwitchAccept = rootView.findViewById(id);
      if (aggregationGeneralConditionsSwitchAccept == null) {
        break missingId;
      }

      id = R.id.aggregation_general_conditions_textview;
      TextView aggregationGeneralConditionsTextview = rootView.findViewById(id);
      if (aggregationGeneralConditionsTextview == null) {
        break missingId;
      }

      id = R.id.aggregation_general_conditions_title_textview;
      TextView aggregationGeneralConditionsTitleTextview = rootView.findViewById(id);
      if (aggregationGeneralConditionsTitleTextview == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = rootView.findViewById(id);
      if (imageview == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. It is reached only after all
      // ten lookups succeed, so a missing child is reported before a wrong root type would raise
      // ClassCastException.
      return new FragmentAggAcceptCguBinding((ConstraintLayout) rootView, acceptAggregationBtn,
          aggregationGeneralConditionsAcceptLayout, aggregationGeneralConditionsHeaderSeparator,
          aggregationGeneralConditionsPsd2Textview, aggregationGeneralConditionsScrollDownImageview,
          aggregationGeneralConditionsScrollview, aggregationGeneralConditionsSwitchAccept,
          aggregationGeneralConditionsTextview, aggregationGeneralConditionsTitleTextview,
          imageview);
    }
    // getResourceName returns the package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/imageview". It throws Resources.NotFoundException
    // instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
