/*
 * Binds the insights_personalize layout: a ConstraintLayout root with a MaterialButton, an
 * ImageView, a SwitchMaterial, four TextViews and an OppositionGeniusViewPager. Both inflate
 * overloads inflate the layout and pass the root to bind. bind looks up the eight children in a
 * fixed order, stops at the first one not found and throws a NullPointerException naming its id.
 * The resulting binding holds every view as a non-null final field, and InsightsPersonalizeMain is
 * the root itself.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.activities.modules.insights.OppositionGeniusViewPager;

public final class InsightsPersonalizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView. It is taken from the cast root rather than looked up by
   * id, so it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout InsightsPersonalizeMain;

  @NonNull
  public final MaterialButton buttonDiscoverInsights;

  @NonNull
  public final ImageView imageViewDiscoverInsights;

  @NonNull
  public final SwitchMaterial insightsSwitch;

  @NonNull
  public final TextView textViewDisclaimerFooter;

  @NonNull
  public final TextView textViewInsightsDiscailmer;

  @NonNull
  public final TextView textViewLabelInsights;

  @NonNull
  public final TextView textViewSwitchInsights;

  /**
   * The view under viewpager_opposition must be an OppositionGeniusViewPager or a subclass; any
   * other view there fails the assignment with ClassCastException.
   */
  @NonNull
  public final OppositionGeniusViewPager viewpagerOpposition;

  private InsightsPersonalizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout InsightsPersonalizeMain, @NonNull MaterialButton buttonDiscoverInsights,
      @NonNull ImageView imageViewDiscoverInsights, @NonNull SwitchMaterial insightsSwitch,
      @NonNull TextView textViewDisclaimerFooter, @NonNull TextView textViewInsightsDiscailmer,
      @NonNull TextView textViewLabelInsights, @NonNull TextView textViewSwitchInsights,
      @NonNull OppositionGeniusViewPager viewpagerOpposition) {
    this.rootView = rootView;
    this.InsightsPersonalizeMain = InsightsPersonalizeMain;
    this.buttonDiscoverInsights = buttonDiscoverInsights;
    this.imageViewDiscoverInsights = imageViewDiscoverInsights;
    this.insightsSwitch = insightsSwitch;
    this.textViewDisclaimerFooter = textViewDisclaimerFooter;
    this.textViewInsightsDiscailmer = textViewInsightsDiscailmer;
    this.textViewLabelInsights = textViewLabelInsights;
    this.textViewSwitchInsights = textViewSwitchInsights;
    this.viewpagerOpposition = viewpagerOpposition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsightsPersonalizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsightsPersonalizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.insights_personalize, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true, which then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsightsPersonalizeBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out and is reported by that id.
    int id;
    missingId: {
      // This cast requires a ConstraintLayout root and fails with ClassCastException before any
      // lookup if the root is another type.
      ConstraintLayout InsightsPersonalizeMain = (ConstraintLayout) rootView;

      // Ids are mixed here. button_discover_insights, insights_switch and viewpager_opposition
      // resolve through lu.cyvanex.spm.retail.R, the rest through this module's R; each must match the
      // id the layout defines.
      id = lu.cyvanex.spm.retail.R.id.button_discover_insights;
      MaterialButton buttonDiscoverInsights = rootView.findViewById(id);
      if (buttonDiscoverInsights == null) {
        break missingId;
      }

      // Once any earlier lookup fails, the method has left the block, so this and later views are
      // not searched. For example, a missing insights_switch is reported even if
      // textView_disclaimer_footer is also absent.
      id = R.id.imageViewDiscoverInsights;
      ImageView imageViewDiscoverInsights = rootView.findViewById(id);
      if (imageViewDiscoverInsights == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.insights_switch;
      SwitchMaterial insightsSwitch = rootView.findViewById(id);
      if (insightsSwitch == null) {
        break missingId;
      }

      id = R.id.textView_disclaimer_footer;
      TextView textViewDisclaimerFooter = rootView.findViewById(id);
      if (textViewDisclaimerFooter == null) {
        break missingId;
      }

      // The layout must use exactly textView_insights_discailmer. The opposition first and second
      // view bindings look up the same id, each within its own root.
      id = R.id.textView_insights_discailmer;
      TextView textViewInsightsDiscailmer = rootView.findViewById(id);
      if (textViewInsightsDiscailmer == null) {
        break missingId;
      }

      id = R.id.textView_label_insights;
      TextView textViewLabelInsights = rootView.findViewById(id);
      if (textViewLabelInsights == null) {
        break missingId;
      }

      id = R.id.textView_switch_insights;
      TextView textViewSwitchInsights = rootView.findViewById(id);
      if (textViewSwitchInsights == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.viewpager_opposition;
      OppositionGeniusViewPager viewpagerOpposition = rootView.findViewById(id);
      if (viewpagerOpposition == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root is passed twice, as rootView and as
      // InsightsPersonalizeMain.
      return new InsightsPersonalizeBinding((ConstraintLayout) rootView, InsightsPersonalizeMain,
          buttonDiscoverInsights, imageViewDiscoverInsights, insightsSwitch, textViewDisclaimerFooter,
          textViewInsightsDiscailmer, textViewLabelInsights, textViewSwitchInsights,
          viewpagerOpposition);
    }
    // id holds whichever lookup failed, whether from this module's R or the retail R, and the
    // resource name includes its package. For example, a missing view pager reads as ending in
    // id/viewpager_opposition.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
