/*
 * Gives typed access to the twenty-eight views of an inflated performance layout whose root is a
 * LinearLayout: frame layouts, relative-layout panels, two image buttons, a spinner and many text
 * views. The inflate methods build the tree and hand its root to bind. bind resolves twenty-seven
 * children by ID in a fixed order and then stores them, together with the root, in final fields
 * through the private constructor. IDs come from two R classes, this module's and the retail one,
 * so each lookup succeeds only if the layout's view carries that class's ID value.
 * performanceContainer is the root itself and is never looked up.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class PortfolioPerformanceFragmentBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot(). The public performanceContainer field refers to this
   * same LinearLayout instance.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and assigned once in the constructor. bind never builds the
   * holder with a null field, because any failed lookup throws before construction.
   */
  @NonNull
  public final FrameLayout barchartPortfolioPerfMonth;

  @NonNull
  public final RelativeLayout errorPorfolioFragment;

  @NonNull
  public final FrameLayout fragmentBarchartPortfolioPerfMonthContainer;

  @NonNull
  public final FrameLayout fragmentLinePortfolioPerformance;

  @NonNull
  public final FrameLayout fragmentLinePortfolioPerformanceContainer;

  /**
   * Both image buttons are read with retail IDs, while the five frame layouts above use this
   * module's IDs.
   */
  @NonNull
  public final ImageButton imageButtonMarketValueInfo;

  @NonNull
  public final ImageButton imageButtonPerformanceInfo;

  @NonNull
  public final LinearLayout linearLayoutPerfWithoutDeb;

  @NonNull
  public final RelativeLayout loaderPerfCumul;

  @NonNull
  public final RelativeLayout loaderPerfMonth;

  @NonNull
  public final RelativeLayout marketValueContainer;

  /**
   * Also read with a retail ID, although the neighbouring marketValueContainer uses this module's
   * ID.
   */
  @NonNull
  public final Spinner perfPeriodDropdown;

  /**
   * Not a separate child: bind assigns the root here, so this field and getRoot() return the same
   * object.
   */
  @NonNull
  public final LinearLayout performanceContainer;

  @NonNull
  public final RelativeLayout performanceSummaryContainer;

  @NonNull
  public final RelativeLayout relativeLayout8;

  @NonNull
  public final RelativeLayout relativeLayout9;

  @NonNull
  public final TextView textViewMarketValue;

  @NonNull
  public final TextView textViewMarketValueEndDate;

  @NonNull
  public final TextView textViewMarketValueEndDateBalance;

  @NonNull
  public final TextView textViewMarketValueStartDate;

  @NonNull
  public final TextView textViewMarketValueStartDateBalance;

  @NonNull
  public final TextView textViewPerfWithoutDeb;

  @NonNull
  public final TextView textViewPerfWithoutDebPercent;

  @NonNull
  public final TextView textViewPerformanceSummary;

  @NonNull
  public final TextView textViewPerformanceSummaryCumulate;

  @NonNull
  public final TextView textViewPerformanceSummaryCumulatePercent;

  @NonNull
  public final TextView textViewPerformanceSummaryNet;

  @NonNull
  public final TextView textViewPerformanceSummaryNetBalance;

  /**
   * The constructor only stores references. Many parameters share a type, so swapping two
   * arguments in the call from bind still compiles but silently binds the wrong view to a field.
   */
  private PortfolioPerformanceFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout barchartPortfolioPerfMonth,
      @NonNull RelativeLayout errorPorfolioFragment,
      @NonNull FrameLayout fragmentBarchartPortfolioPerfMonthContainer,
      @NonNull FrameLayout fragmentLinePortfolioPerformance,
      @NonNull FrameLayout fragmentLinePortfolioPerformanceContainer,
      @NonNull ImageButton imageButtonMarketValueInfo,
      @NonNull ImageButton imageButtonPerformanceInfo,
      @NonNull LinearLayout linearLayoutPerfWithoutDeb, @NonNull RelativeLayout loaderPerfCumul,
      @NonNull RelativeLayout loaderPerfMonth, @NonNull RelativeLayout marketValueContainer,
      @NonNull Spinner perfPeriodDropdown, @NonNull LinearLayout performanceContainer,
      @NonNull RelativeLayout performanceSummaryContainer, @NonNull RelativeLayout relativeLayout8,
      @NonNull RelativeLayout relativeLayout9, @NonNull TextView textViewMarketValue,
      @NonNull TextView textViewMarketValueEndDate,
      @NonNull TextView textViewMarketValueEndDateBalance,
      @NonNull TextView textViewMarketValueStartDate,
      @NonNull TextView textViewMarketValueStartDateBalance,
      @NonNull TextView textViewPerfWithoutDeb, @NonNull TextView textViewPerfWithoutDebPercent,
      @NonNull TextView textViewPerformanceSummary,
      @NonNull TextView textViewPerformanceSummaryCumulate,
      @NonNull TextView textViewPerformanceSummaryCumulatePercent,
      @NonNull TextView textViewPerformanceSummaryNet,
      @NonNull TextView textViewPerformanceSummaryNetBalance) {
    this.rootView = rootView;
    this.barchartPortfolioPerfMonth = barchartPortfolioPerfMonth;
    this.errorPorfolioFragment = errorPorfolioFragment;
    this.fragmentBarchartPortfolioPerfMonthContainer = fragmentBarchartPortfolioPerfMonthContainer;
    this.fragmentLinePortfolioPerformance = fragmentLinePortfolioPerformance;
    this.fragmentLinePortfolioPerformanceContainer = fragmentLinePortfolioPerformanceContainer;
    this.imageButtonMarketValueInfo = imageButtonMarketValueInfo;
    this.imageButtonPerformanceInfo = imageButtonPerformanceInfo;
    this.linearLayoutPerfWithoutDeb = linearLayoutPerfWithoutDeb;
    this.loaderPerfCumul = loaderPerfCumul;
    this.loaderPerfMonth = loaderPerfMonth;
    this.marketValueContainer = marketValueContainer;
    this.perfPeriodDropdown = perfPeriodDropdown;
    this.performanceContainer = performanceContainer;
    this.performanceSummaryContainer = performanceSummaryContainer;
    this.relativeLayout8 = relativeLayout8;
    this.relativeLayout9 = relativeLayout9;
    this.textViewMarketValue = textViewMarketValue;
    this.textViewMarketValueEndDate = textViewMarketValueEndDate;
    this.textViewMarketValueEndDateBalance = textViewMarketValueEndDateBalance;
    this.textViewMarketValueStartDate = textViewMarketValueStartDate;
    this.textViewMarketValueStartDateBalance = textViewMarketValueStartDateBalance;
    this.textViewPerfWithoutDeb = textViewPerfWithoutDeb;
    this.textViewPerfWithoutDebPercent = textViewPerfWithoutDebPercent;
    this.textViewPerformanceSummary = textViewPerformanceSummary;
    this.textViewPerformanceSummaryCumulate = textViewPerformanceSummaryCumulate;
    this.textViewPerformanceSummaryCumulatePercent = textViewPerformanceSummaryCumulatePercent;
    this.textViewPerformanceSummaryNet = textViewPerformanceSummaryNet;
    this.textViewPerformanceSummaryNetBalance = textViewPerformanceSummaryNetBalance;
  }

  /**
   * Returns the same instance that performanceContainer holds.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attach false, so the root gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static PortfolioPerformanceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortfolioPerformanceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The manual addView below runs only when
    // attachToParent is true, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.portfolio_performance_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortfolioPerformanceFragmentBinding bind(@NonNull View rootView) {
    // id is set before each lookup and is left unchanged on a break. When the block exits early,
    // it therefore holds exactly the ID whose view was missing.
    int id;
    missingId: {
      // The lookups run in the order written, so only the first absent view is reported. For
      // example, if both relativeLayout8 and textView_market_value are missing, relativeLayout8 is
      // named because it is checked earlier.
      id = R.id.barchart_portfolio_perf_month;
      FrameLayout barchartPortfolioPerfMonth = rootView.findViewById(id);
      if (barchartPortfolioPerfMonth == null) {
        break missingId;
      }

      id = R.id.error_porfolio_fragment;
      RelativeLayout errorPorfolioFragment = rootView.findViewById(id);
      if (errorPorfolioFragment == null) {
        break missingId;
      }

      id = R.id.fragment_barchart_portfolio_perf_month_container;
      FrameLayout fragmentBarchartPortfolioPerfMonthContainer = rootView.findViewById(id);
      if (fragmentBarchartPortfolioPerfMonthContainer == null) {
        break missingId;
      }

      id = R.id.fragment_line_portfolio_performance;
      FrameLayout fragmentLinePortfolioPerformance = rootView.findViewById(id);
      if (fragmentLinePortfolioPerformance == null) {
        break missingId;
      }

      id = R.id.fragment_line_portfolio_performance_container;
      FrameLayout fragmentLinePortfolioPerformanceContainer = rootView.findViewById(id);
      if (fragmentLinePortfolioPerformanceContainer == null) {
        break missingId;
      }

      // This and several later IDs come from lu.cyvanex.spm.retail.R rather than this module's R. They
      // match only if the inflated layout's views carry those same ID values. Changing which R
      // class an ID is taken from changes which view gets bound.
      id = lu.cyvanex.spm.retail.R.id.imageButton_market_value_info;
      ImageButton imageButtonMarketValueInfo = rootView.findViewById(id);
      if (imageButtonMarketValueInfo == null) {
        break missingId;
      }

      // Like the lookup above, this ID is taken from the retail R class.
      id = lu.cyvanex.spm.retail.R.id.imageButton_performance_info;
      ImageButton imageButtonPerformanceInfo = rootView.findViewById(id);
      if (imageButtonPerformanceInfo == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.linearLayout_perfWithoutDeb;
      LinearLayout linearLayoutPerfWithoutDeb = rootView.findViewById(id);
      if (linearLayoutPerfWithoutDeb == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.loader_perf_cumul;
      RelativeLayout loaderPerfCumul = rootView.findViewById(id);
      if (loaderPerfCumul == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.loader_perf_month;
      RelativeLayout loaderPerfMonth = rootView.findViewById(id);
      if (loaderPerfMonth == null) {
        break missingId;
      }

      // This lookup switches back to this module's R in the middle of the retail lookups. The
      // source of each ID has to be kept line by line.
      id = R.id.market_value_container;
      RelativeLayout marketValueContainer = rootView.findViewById(id);
      if (marketValueContainer == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.perf_period_dropdown;
      Spinner perfPeriodDropdown = rootView.findViewById(id);
      if (perfPeriodDropdown == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself is used. This cast runs after the first
      // twelve lookups have succeeded, so a root that is not a LinearLayout throws
      // ClassCastException here, before the summary lookups.
      LinearLayout performanceContainer = (LinearLayout) rootView;

      // This lookup and the next two use this module's R again.
      id = R.id.performance_summary_container;
      RelativeLayout performanceSummaryContainer = rootView.findViewById(id);
      if (performanceSummaryContainer == null) {
        break missingId;
      }

      id = R.id.relativeLayout8;
      RelativeLayout relativeLayout8 = rootView.findViewById(id);
      if (relativeLayout8 == null) {
        break missingId;
      }

      id = R.id.relativeLayout9;
      RelativeLayout relativeLayout9 = rootView.findViewById(id);
      if (relativeLayout9 == null) {
        break missingId;
      }

      // From here to the end of the block, every ID comes from the retail R class.
      id = lu.cyvanex.spm.retail.R.id.textView_market_value;
      TextView textViewMarketValue = rootView.findViewById(id);
      if (textViewMarketValue == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.textView_market_value_endDate;
      TextView textViewMarketValueEndDate = rootView.findViewById(id);
      if (textViewMarketValueEndDate == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.textView_market_value_endDate_balance;
      TextView textViewMarketValueEndDateBalance = rootView.findViewById(id);
      if (textViewMarketValueEndDateBalance == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.textView_market_value_startDate;
      TextView textViewMarketValueStartDate = rootView.findViewById(id);
      if (textViewMarketValueStartDate == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.textView_market_value_startDate_balance;
      TextView textViewMarketValueStartDateBalance = rootView.findViewById(id);
      if (textViewMarketValueStartDateBalance == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.textView_perfWithoutDeb;
      TextView textViewPerfWithoutDeb = rootView.findViewById(id);
      if (textViewPerfWithoutDeb == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.textView_perfWithoutDeb_percent;
      TextView textViewPerfWithoutDebPercent = rootView.findViewById(id);
      if (textViewPerfWithoutDebPercent == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.textView_performance_summary;
      TextView textViewPerformanceSummary = rootView.findViewById(id);
      if (textViewPerformanceSummary == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.textView_performance_summary_cumulate;
      TextView textViewPerformanceSummaryCumulate = rootView.findViewById(id);
      if (textViewPerformanceSummaryCumulate == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.textView_performance_summary_cumulate_percent;
      TextView textViewPerformanceSummaryCumulatePercent = rootView.findViewById(id);
      if (textViewPerformanceSummaryCumulatePercent == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.textView_performance_summary_net;
      TextView textViewPerformanceSummaryNet = rootView.findViewById(id);
      if (textViewPerformanceSummaryNet == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.textView_performance_summary_net_balance;
      TextView textViewPerformanceSummaryNetBalance = rootView.findViewById(id);
      if (textViewPerformanceSummaryNetBalance == null) {
        break missingId;
      }

      // rootView is cast again and passed as the root, so it reaches the holder twice: once as the
      // private root and once as performanceContainer.
      return new PortfolioPerformanceFragmentBinding((LinearLayout) rootView,
          barchartPortfolioPerfMonth, errorPorfolioFragment,
          fragmentBarchartPortfolioPerfMonthContainer, fragmentLinePortfolioPerformance,
          fragmentLinePortfolioPerformanceContainer, imageButtonMarketValueInfo,
          imageButtonPerformanceInfo, linearLayoutPerfWithoutDeb, loaderPerfCumul,
          loaderPerfMonth, marketValueContainer, perfPeriodDropdown, performanceContainer,
          performanceSummaryContainer, relativeLayout8, relativeLayout9, textViewMarketValue,
          textViewMarketValueEndDate, textViewMarketValueEndDateBalance,
          textViewMarketValueStartDate, textViewMarketValueStartDateBalance,
          textViewPerfWithoutDeb, textViewPerfWithoutDebPercent, textViewPerformanceSummary,
          textViewPerformanceSummaryCumulate, textViewPerformanceSummaryCumulatePercent,
          textViewPerformanceSummaryNet, textViewPerformanceSummaryNetBalance);
    }
    // getResourceName gives the package:type/entry form of the missing ID, for example the entry
    // relativeLayout8 under type id. The resulting NullPointerException reports a missing view
    // rather than a null dereference.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
