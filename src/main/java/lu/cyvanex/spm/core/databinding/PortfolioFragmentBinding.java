/*
 * Gives typed access to the views of the portfolio_fragment layout. The static inflate methods
 * build that layout's view tree and hand it to bind, which looks up each required child by id;
 * only when every one is found does it call the private constructor to fill the public final
 * fields. Callers then read views straight from those fields, with getRoot returning the outer
 * RelativeLayout. There are no static fields, so instances share no state; each binding holds
 * references into the one view tree it was built from, and a newly inflated tree needs a new
 * binding.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import lu.cyvanex.spm.core.R;

/**
 * Implements ViewBinding so code that holds only the interface can still reach the root through
 * getRoot. Instances come only from bind, because the constructor is private.
 */
public final class PortfolioFragmentBinding implements ViewBinding {
  /**
   * The outer view of the layout, held as a RelativeLayout because bind casts the view it receives
   * to that type. The same object is also stored in portfolioFragmentContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonGoOperation;

  @NonNull
  public final Button buttonGoPositions;

  /**
   * Typed as MaterialButton and found by an id from the retail module's R class, while every other
   * view here uses this module's ids.
   */
  @NonNull
  public final MaterialButton buttonTryAgain;

  @NonNull
  public final FrameLayout doughnutPortfolioAsset;

  @NonNull
  public final FrameLayout doughnutPortfolioCurrency;

  @NonNull
  public final RelativeLayout errorPorfolioFragment;

  /**
   * Distinct from doughnutPortfolioAsset above: each is bound from its own id, so both must exist
   * in the layout.
   */
  @NonNull
  public final FrameLayout fragmentDoughnutPortfolioAssetContainer;

  @NonNull
  public final FrameLayout fragmentDoughnutPortfolioCurrencyContainer;

  @NonNull
  public final FrameLayout fragmentLinePortfolioPerformanceContainer;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final ImageButton imageButtonGoToAssets;

  @NonNull
  public final ImageButton imageButtonGoToCurrencies;

  @NonNull
  public final ImageButton imageLockDocuments;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageViewGoToPortfolio;

  @NonNull
  public final ImageView imageViewGoToPortfolio2;

  @NonNull
  public final ImageButton imgBtnOperations;

  @NonNull
  public final ImageButton imgBtnPositions;

  @NonNull
  public final FrameLayout linePortfolioPerformance;

  /**
   * Each loader field is a RelativeLayout found by its own id. None is optional, so removing one
   * from the layout makes bind throw.
   */
  @NonNull
  public final RelativeLayout loaderAsset;

  @NonNull
  public final RelativeLayout loaderCurrency;

  @NonNull
  public final RelativeLayout loaderGoPositions;

  @NonNull
  public final RelativeLayout loaderPerformance;

  @NonNull
  public final RelativeLayout loaderTable;

  @NonNull
  public final LinearLayout navigationHeader;

  @NonNull
  public final LinearLayout portfolioFragment;

  /**
   * Not looked up by id: bind assigns it the root view itself, so this field and getRoot always
   * return the same object.
   */
  @NonNull
  public final RelativeLayout portfolioFragmentContainer;

  /**
   * Holds only the ListView reference; nothing in this class sets an adapter or listener on it.
   */
  @NonNull
  public final ListView portfolioListView;

  @NonNull
  public final LinearLayout portfolioListViewHeader;

  @NonNull
  public final FrameLayout portfolioOperationsFragment;

  @NonNull
  public final FrameLayout portfolioPerformanceFragment;

  @NonNull
  public final FrameLayout portfolioPositionsFragment;

  @NonNull
  public final FrameLayout portfolioTradingListFragment;

  @NonNull
  public final RelativeLayout relativeLayoutBack;

  @NonNull
  public final RelativeLayout relativeLayoutDonutCenterContainer;

  @NonNull
  public final RelativeLayout relativeLayoutDonutCenterContainer2;

  @NonNull
  public final RelativeLayout relativeLayoutGoTo;

  @NonNull
  public final RelativeLayout relativeLayoutIndicContainer;

  @NonNull
  public final RelativeLayout relativeLayoutOperationsLine;

  @NonNull
  public final RelativeLayout relativeLayoutPortfolioOperations;

  @NonNull
  public final RelativeLayout relativeLayoutPortfolioPositions;

  @NonNull
  public final RelativeLayout relativeLayoutPositionsLine;

  @NonNull
  public final TextView textViewErrorText;

  @NonNull
  public final TextView textViewGoToAssets;

  @NonNull
  public final TextView textViewGoToCurrencies;

  @NonNull
  public final TextView textViewOperations;

  @NonNull
  public final TextView textViewPortfolioFooter;

  @NonNull
  public final TextView textViewPositions;

  @NonNull
  public final TextView textViewTotalPortfolio;

  @NonNull
  public final TextView textViewTotalPortfolio2;

  @NonNull
  public final TextView textviewPortfolioBalance;

  @NonNull
  public final TextView textviewPortfolioTitle;

  private PortfolioFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonGoOperation, @NonNull Button buttonGoPositions,
      @NonNull MaterialButton buttonTryAgain, @NonNull FrameLayout doughnutPortfolioAsset,
      @NonNull FrameLayout doughnutPortfolioCurrency,
      @NonNull RelativeLayout errorPorfolioFragment,
      @NonNull FrameLayout fragmentDoughnutPortfolioAssetContainer,
      @NonNull FrameLayout fragmentDoughnutPortfolioCurrencyContainer,
      @NonNull FrameLayout fragmentLinePortfolioPerformanceContainer,
      @NonNull ImageButton imageButtonBack, @NonNull ImageButton imageButtonGoToAssets,
      @NonNull ImageButton imageButtonGoToCurrencies, @NonNull ImageButton imageLockDocuments,
      @NonNull ImageView imageView4, @NonNull ImageView imageViewGoToPortfolio,
      @NonNull ImageView imageViewGoToPortfolio2, @NonNull ImageButton imgBtnOperations,
      @NonNull ImageButton imgBtnPositions, @NonNull FrameLayout linePortfolioPerformance,
      @NonNull RelativeLayout loaderAsset, @NonNull RelativeLayout loaderCurrency,
      @NonNull RelativeLayout loaderGoPositions, @NonNull RelativeLayout loaderPerformance,
      @NonNull RelativeLayout loaderTable, @NonNull LinearLayout navigationHeader,
      @NonNull LinearLayout portfolioFragment, @NonNull RelativeLayout portfolioFragmentContainer,
      @NonNull ListView portfolioListView, @NonNull LinearLayout portfolioListViewHeader,
      @NonNull FrameLayout portfolioOperationsFragment,
      @NonNull FrameLayout portfolioPerformanceFragment,
      @NonNull FrameLayout portfolioPositionsFragment,
      @NonNull FrameLayout portfolioTradingListFragment, @NonNull RelativeLayout relativeLayoutBack,
      @NonNull RelativeLayout relativeLayoutDonutCenterContainer,
      @NonNull RelativeLayout relativeLayoutDonutCenterContainer2,
      @NonNull RelativeLayout relativeLayoutGoTo, @NonNull RelativeLayout relativeLayoutIndicContainer,
      @NonNull RelativeLayout relativeLayoutOperationsLine,
      @NonNull RelativeLayout relativeLayoutPortfolioOperations,
      @NonNull RelativeLayout relativeLayoutPortfolioPositions,
      @NonNull RelativeLayout relativeLayoutPositionsLine, @NonNull TextView textViewErrorText,
      @NonNull TextView textViewGoToAssets, @NonNull TextView textViewGoToCurrencies,
      @NonNull TextView textViewOperations, @NonNull TextView textViewPortfolioFooter,
      @NonNull TextView textViewPositions, @NonNull TextView textViewTotalPortfolio,
      @NonNull TextView textViewTotalPortfolio2, @NonNull TextView textviewPortfolioBalance,
      @NonNull TextView textviewPortfolioTitle) {
    // Plain assignments in parameter order. No view is touched or configured here, so building a
    // binding changes nothing in the layout.
    this.rootView = rootView;
    this.buttonGoOperation = buttonGoOperation;
    this.buttonGoPositions = buttonGoPositions;
    this.buttonTryAgain = buttonTryAgain;
    this.doughnutPortfolioAsset = doughnutPortfolioAsset;
    this.doughnutPortfolioCurrency = doughnutPortfolioCurrency;
    this.errorPorfolioFragment = errorPorfolioFragment;
    this.fragmentDoughnutPortfolioAssetContainer = fragmentDoughnutPortfolioAssetContainer;
    this.fragmentDoughnutPortfolioCurrencyContainer = fragmentDoughnutPortfolioCurrencyContainer;
    this.fragmentLinePortfolioPerformanceContainer = fragmentLinePortfolioPerformanceContainer;
    this.imageButtonBack = imageButtonBack;
    this.imageButtonGoToAssets = imageButtonGoToAssets;
    this.imageButtonGoToCurrencies = imageButtonGoToCurrencies;
    this.imageLockDocuments = imageLockDocuments;
    this.imageView4 = imageView4;
    this.imageViewGoToPortfolio = imageViewGoToPortfolio;
    this.imageViewGoToPortfolio2 = imageViewGoToPortfolio2;
    this.imgBtnOperations = imgBtnOperations;
    this.imgBtnPositions = imgBtnPositions;
    this.linePortfolioPerformance = linePortfolioPerformance;
    this.loaderAsset = loaderAsset;
    this.loaderCurrency = loaderCurrency;
    this.loaderGoPositions = loaderGoPositions;
    this.loaderPerformance = loaderPerformance;
    this.loaderTable = loaderTable;
    this.navigationHeader = navigationHeader;
    this.portfolioFragment = portfolioFragment;
    this.portfolioFragmentContainer = portfolioFragmentContainer;
    this.portfolioListView = portfolioListView;
    this.portfolioListViewHeader = portfolioListViewHeader;
    this.portfolioOperationsFragment = portfolioOperationsFragment;
    this.portfolioPerformanceFragment = portfolioPerformanceFragment;
    this.portfolioPositionsFragment = portfolioPositionsFragment;
    this.portfolioTradingListFragment = portfolioTradingListFragment;
    this.relativeLayoutBack = relativeLayoutBack;
    this.relativeLayoutDonutCenterContainer = relativeLayoutDonutCenterContainer;
    this.relativeLayoutDonutCenterContainer2 = relativeLayoutDonutCenterContainer2;
    this.relativeLayoutGoTo = relativeLayoutGoTo;
    this.relativeLayoutIndicContainer = relativeLayoutIndicContainer;
    this.relativeLayoutOperationsLine = relativeLayoutOperationsLine;
    this.relativeLayoutPortfolioOperations = relativeLayoutPortfolioOperations;
    this.relativeLayoutPortfolioPositions = relativeLayoutPortfolioPositions;
    this.relativeLayoutPositionsLine = relativeLayoutPositionsLine;
    this.textViewErrorText = textViewErrorText;
    this.textViewGoToAssets = textViewGoToAssets;
    this.textViewGoToCurrencies = textViewGoToCurrencies;
    this.textViewOperations = textViewOperations;
    this.textViewPortfolioFooter = textViewPortfolioFooter;
    this.textViewPositions = textViewPositions;
    this.textViewTotalPortfolio = textViewTotalPortfolio;
    this.textViewTotalPortfolio2 = textViewTotalPortfolio2;
    this.textviewPortfolioBalance = textviewPortfolioBalance;
    this.textviewPortfolioTitle = textviewPortfolioTitle;
  }

  /**
   * Narrows the interface's View return type to RelativeLayout, which Java allows for an override,
   * so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attach. The returned root is
   * detached, and with a null parent the inflater has no parent from which to build layout params
   * for it.
   */
  @NonNull
  public static PortfolioFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortfolioFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asks to attach. The parent is passed
    // only so the inflater can build layout params of the parent's type for the root. The add is
    // done by hand below because inflating with attach set to true would return the parent, and
    // bind needs the layout's own root.
    View root = inflater.inflate(R.layout.portfolio_fragment, parent, false);
    // parent is @Nullable, but attaching needs one: passing true with a null parent throws
    // NullPointerException at the addView call.
    if (attachToParent) {
      // Adds root as the last child of parent, using the layout params the inflater created from
      // parent above.
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing, the root is already a child
    // of parent when bind throws.
    return bind(root);
  }

  /**
   * Accepts any view, whether freshly inflated or already on screen, as long as it is a
   * RelativeLayout holding every required id in its subtree; findViewById also matches the view
   * itself. A view of the wrong class for its id fails with ClassCastException at the assignment
   * rather than with the missing-view exception below.
   */
  @NonNull
  public static PortfolioFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one aborts with its resource name.
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the id that failed. The
    // code after the block is reached only through such a break, since success returns from
    // inside. Only the first missing view is reported, so when several are missing they come to
    // light one run at a time, in the order listed here.
    missingId: {
      // id is reassigned before each lookup and never reset, so at a break it names exactly the
      // view just tried.
      id = R.id.button_go_operation;
      Button buttonGoOperation = rootView.findViewById(id);
      if (buttonGoOperation == null) {
        break missingId;
      }

      id = R.id.button_go_positions;
      Button buttonGoPositions = rootView.findViewById(id);
      if (buttonGoPositions == null) {
        break missingId;
      }

      // This id comes from the lu.cyvanex.spm.retail R class, not this module's R. The layout must
      // hold a view with that package's button_try_again id, or binding fails here.
      id = lu.cyvanex.spm.retail.R.id.button_try_again;
      MaterialButton buttonTryAgain = rootView.findViewById(id);
      if (buttonTryAgain == null) {
        break missingId;
      }

      id = R.id.doughnut_portfolio_asset;
      FrameLayout doughnutPortfolioAsset = rootView.findViewById(id);
      if (doughnutPortfolioAsset == null) {
        break missingId;
      }

      id = R.id.doughnut_portfolio_currency;
      FrameLayout doughnutPortfolioCurrency = rootView.findViewById(id);
      if (doughnutPortfolioCurrency == null) {
        break missingId;
      }

      // The lookup uses error_porfolio_fragment exactly as written, so the layout's id must match
      // this spelling.
      id = R.id.error_porfolio_fragment;
      RelativeLayout errorPorfolioFragment = rootView.findViewById(id);
      if (errorPorfolioFragment == null) {
        break missingId;
      }

      id = R.id.fragment_doughnut_portfolio_asset_container;
      FrameLayout fragmentDoughnutPortfolioAssetContainer = rootView.findViewById(id);
      if (fragmentDoughnutPortfolioAssetContainer == null) {
        break missingId;
      }

      id = R.id.fragment_doughnut_portfolio_currency_container;
      FrameLayout fragmentDoughnutPortfolioCurrencyContainer = rootView.findViewById(id);
      if (fragmentDoughnutPortfolioCurrencyContainer == null) {
        break missingId;
      }

      id = R.id.fragment_line_portfolio_performance_container;
      FrameLayout fragmentLinePortfolioPerformanceContainer = rootView.findViewById(id);
      if (fragmentLinePortfolioPerformanceContainer == null) {
        break missingId;
      }

      id = R.id.imageButton_back;
      ImageButton imageButtonBack = rootView.findViewById(id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.imageButton_goToAssets;
      ImageButton imageButtonGoToAssets = rootView.findViewById(id);
      if (imageButtonGoToAssets == null) {
        break missingId;
      }

      id = R.id.imageButton_goToCurrencies;
      ImageButton imageButtonGoToCurrencies = rootView.findViewById(id);
      if (imageButtonGoToCurrencies == null) {
        break missingId;
      }

      // Looked up as an ImageButton, so the view carrying this id must be an ImageButton or a
      // subclass of it.
      id = R.id.imageLockDocuments;
      ImageButton imageLockDocuments = rootView.findViewById(id);
      if (imageLockDocuments == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView_go_to_portfolio;
      ImageView imageViewGoToPortfolio = rootView.findViewById(id);
      if (imageViewGoToPortfolio == null) {
        break missingId;
      }

      id = R.id.imageView_go_to_portfolio_2;
      ImageView imageViewGoToPortfolio2 = rootView.findViewById(id);
      if (imageViewGoToPortfolio2 == null) {
        break missingId;
      }

      id = R.id.imgBtn_operations;
      ImageButton imgBtnOperations = rootView.findViewById(id);
      if (imgBtnOperations == null) {
        break missingId;
      }

      id = R.id.imgBtn_positions;
      ImageButton imgBtnPositions = rootView.findViewById(id);
      if (imgBtnPositions == null) {
        break missingId;
      }

      id = R.id.line_portfolio_performance;
      FrameLayout linePortfolioPerformance = rootView.findViewById(id);
      if (linePortfolioPerformance == null) {
        break missingId;
      }

      // Loaders are found the same way as every other view. If the layout has no view with this
      // id, bind stops here before any of the later lookups run.
      id = R.id.loader_asset;
      RelativeLayout loaderAsset = rootView.findViewById(id);
      if (loaderAsset == null) {
        break missingId;
      }

      id = R.id.loader_currency;
      RelativeLayout loaderCurrency = rootView.findViewById(id);
      if (loaderCurrency == null) {
        break missingId;
      }

      id = R.id.loader_go_positions;
      RelativeLayout loaderGoPositions = rootView.findViewById(id);
      if (loaderGoPositions == null) {
        break missingId;
      }

      id = R.id.loader_performance;
      RelativeLayout loaderPerformance = rootView.findViewById(id);
      if (loaderPerformance == null) {
        break missingId;
      }

      id = R.id.loader_table;
      RelativeLayout loaderTable = rootView.findViewById(id);
      if (loaderTable == null) {
        break missingId;
      }

      id = R.id.navigation_header;
      LinearLayout navigationHeader = rootView.findViewById(id);
      if (navigationHeader == null) {
        break missingId;
      }

      // portfolio_fragment is a LinearLayout found inside the root. It is a different view from
      // the root, which is taken directly two steps below.
      id = R.id.portfolio_fragment;
      LinearLayout portfolioFragment = rootView.findViewById(id);
      if (portfolioFragment == null) {
        break missingId;
      }

      // The root itself is used instead of a lookup, so no null check is needed. This cast throws
      // ClassCastException if rootView is not a RelativeLayout, and no binding is made.
      RelativeLayout portfolioFragmentContainer = (RelativeLayout) rootView;

      // The ListView and its header are separate views. The header is bound as its own
      // LinearLayout found by its own id, not read from the ListView.
      id = R.id.portfolio_listView;
      ListView portfolioListView = rootView.findViewById(id);
      if (portfolioListView == null) {
        break missingId;
      }

      id = R.id.portfolio_listView_header;
      LinearLayout portfolioListViewHeader = rootView.findViewById(id);
      if (portfolioListViewHeader == null) {
        break missingId;
      }

      id = R.id.portfolio_operations_fragment;
      FrameLayout portfolioOperationsFragment = rootView.findViewById(id);
      if (portfolioOperationsFragment == null) {
        break missingId;
      }

      id = R.id.portfolio_performance_fragment;
      FrameLayout portfolioPerformanceFragment = rootView.findViewById(id);
      if (portfolioPerformanceFragment == null) {
        break missingId;
      }

      id = R.id.portfolio_positions_fragment;
      FrameLayout portfolioPositionsFragment = rootView.findViewById(id);
      if (portfolioPositionsFragment == null) {
        break missingId;
      }

      id = R.id.portfolio_trading_list_fragment;
      FrameLayout portfolioTradingListFragment = rootView.findViewById(id);
      if (portfolioTradingListFragment == null) {
        break missingId;
      }

      id = R.id.relativeLayout_back;
      RelativeLayout relativeLayoutBack = rootView.findViewById(id);
      if (relativeLayoutBack == null) {
        break missingId;
      }

      id = R.id.relativeLayout_donut_center_container;
      RelativeLayout relativeLayoutDonutCenterContainer = rootView.findViewById(id);
      if (relativeLayoutDonutCenterContainer == null) {
        break missingId;
      }

      id = R.id.relativeLayout_donut_center_container_2;
      RelativeLayout relativeLayoutDonutCenterContainer2 = rootView.findViewById(id);
      if (relativeLayoutDonutCenterContainer2 == null) {
        break missingId;
      }

      id = R.id.relativeLayout_goTo;
      RelativeLayout relativeLayoutGoTo = rootView.findViewById(id);
      if (relativeLayoutGoTo == null) {
        break missingId;
      }

      id = R.id.relativeLayout_indic_container;
      RelativeLayout relativeLayoutIndicContainer = rootView.findViewById(id);
      if (relativeLayoutIndicContainer == null) {
        break missingId;
      }

      id = R.id.relativeLayout_operations_line;
      RelativeLayout relativeLayoutOperationsLine = rootView.findViewById(id);
      if (relativeLayoutOperationsLine == null) {
        break missingId;
      }

      // These two ids use relative_layout_ with underscores, while their neighbours use
      // relativeLayout_. Each lookup needs the exact spelling shown.
      id = R.id.relative_layout_portfolio_operations;
      RelativeLayout relativeLayoutPortfolioOperations = rootView.findViewById(id);
      if (relativeLayoutPortfolioOperations == null) {
        break missingId;
      }

      id = R.id.relative_layout_portfolio_positions;
      RelativeLayout relativeLayoutPortfolioPositions = rootView.findViewById(id);
      if (relativeLayoutPortfolioPositions == null) {
        break missingId;
      }

      id = R.id.relativeLayout_positions_line;
      RelativeLayout relativeLayoutPositionsLine = rootView.findViewById(id);
      if (relativeLayoutPositionsLine == null) {
        break missingId;
      }

      // Required like every other view here; this method has no optional lookups.
      id = R.id.textView_error_text;
      TextView textViewErrorText = rootView.findViewById(id);
      if (textViewErrorText == null) {
        break missingId;
      }

      id = R.id.textView_goToAssets;
      TextView textViewGoToAssets = rootView.findViewById(id);
      if (textViewGoToAssets == null) {
        break missingId;
      }

      id = R.id.textView_goToCurrencies;
      TextView textViewGoToCurrencies = rootView.findViewById(id);
      if (textViewGoToCurrencies == null) {
        break missingId;
      }

      id = R.id.textView_operations;
      TextView textViewOperations = rootView.findViewById(id);
      if (textViewOperations == null) {
        break missingId;
      }

      id = R.id.textView_portfolio_footer;
      TextView textViewPortfolioFooter = rootView.findViewById(id);
      if (textViewPortfolioFooter == null) {
        break missingId;
      }

      id = R.id.textView_positions;
      TextView textViewPositions = rootView.findViewById(id);
      if (textViewPositions == null) {
        break missingId;
      }

      id = R.id.textView_total_portfolio;
      TextView textViewTotalPortfolio = rootView.findViewById(id);
      if (textViewTotalPortfolio == null) {
        break missingId;
      }

      id = R.id.textView_total_portfolio_2;
      TextView textViewTotalPortfolio2 = rootView.findViewById(id);
      if (textViewTotalPortfolio2 == null) {
        break missingId;
      }

      // The last two ids use textview_ with a lowercase v, unlike the textView_ ids just before
      // them; each must match its spelling exactly.
      id = R.id.textview_portfolio_balance;
      TextView textviewPortfolioBalance = rootView.findViewById(id);
      if (textviewPortfolioBalance == null) {
        break missingId;
      }

      id = R.id.textview_portfolio_title;
      TextView textviewPortfolioTitle = rootView.findViewById(id);
      if (textviewPortfolioTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. Arguments are matched to the
      // constructor by position, so two views of the same type swapped here would still compile
      // but fill the wrong fields.
      return new PortfolioFragmentBinding((RelativeLayout) rootView, buttonGoOperation,
          buttonGoPositions, buttonTryAgain, doughnutPortfolioAsset, doughnutPortfolioCurrency,
          errorPorfolioFragment, fragmentDoughnutPortfolioAssetContainer,
          fragmentDoughnutPortfolioCurrencyContainer, fragmentLinePortfolioPerformanceContainer,
          imageButtonBack, imageButtonGoToAssets, imageButtonGoToCurrencies, imageLockDocuments,
          imageView4, imageViewGoToPortfolio, imageViewGoToPortfolio2, imgBtnOperations,
          imgBtnPositions, linePortfolioPerformance, loaderAsset, loaderCurrency, loaderGoPositions,
          loaderPerformance, loaderTable, navigationHeader, portfolioFragment,
          portfolioFragmentContainer, portfolioListView, portfolioListViewHeader,
          portfolioOperationsFragment, portfolioPerformanceFragment, portfolioPositionsFragment,
          portfolioTradingListFragment, relativeLayoutBack, relativeLayoutDonutCenterContainer,
          relativeLayoutDonutCenterContainer2, relativeLayoutGoTo, relativeLayoutIndicContainer,
          relativeLayoutOperationsLine, relativeLayoutPortfolioOperations,
          relativeLayoutPortfolioPositions, relativeLayoutPositionsLine, textViewErrorText,
          textViewGoToAssets, textViewGoToCurrencies, textViewOperations, textViewPortfolioFooter,
          textViewPositions, textViewTotalPortfolio, textViewTotalPortfolio2,
          textviewPortfolioBalance, textviewPortfolioTitle);
    }
    // getResourceName turns the failed id into its full package:type/entry name. For example, if
    // the loader_table lookup broke out, the entry part is loader_table. If the id is not a known
    // resource, this call throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers of bind or inflate are not forced to
    // catch it. The message ends with the resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
