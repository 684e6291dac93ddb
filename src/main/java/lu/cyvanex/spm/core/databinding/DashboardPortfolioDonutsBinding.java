/*
 * Binds the dashboard_portfolio_donuts layout to eleven typed fields under a LinearLayout root: an
 * account ListView, several RelativeLayout blocks, an error button and text, and two ImageViews.
 * Every way in runs through bind, which resolves the eleven ids one after another and builds the
 * object only once all have been found. So any instance a caller holds has every field set. A
 * layout that lacks one id, or whose root is not a LinearLayout, cannot be bound at all.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.drawableItem.SPMDrawableButton;

public final class DashboardPortfolioDonutsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView accountList;

  @NonNull
  public final RelativeLayout accountListViewBlock;

  @NonNull
  public final RelativeLayout chartDashboardPortfolio;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout donutsListBarBlock;

  @NonNull
  public final RelativeLayout donutsListError;

  /**
   * Typed as SPMDrawableButton, so the view at donutsListErrorBtn must be that class or a subclass
   * for bind to succeed.
   */
  @NonNull
  public final SPMDrawableButton donutsListErrorBtn;

  @NonNull
  public final TextView donutsListErrorTxt;

  @NonNull
  public final ImageView dottedLineBarDonut;

  @NonNull
  public final ImageView imageViewCursor;

  @NonNull
  public final RelativeLayout relativeLayoutLoader;

  private DashboardPortfolioDonutsBinding(@NonNull LinearLayout rootView,
      @NonNull ListView accountList, @NonNull RelativeLayout accountListViewBlock,
      @NonNull RelativeLayout chartDashboardPortfolio, @NonNull RelativeLayout container,
      @NonNull RelativeLayout donutsListBarBlock, @NonNull RelativeLayout donutsListError,
      @NonNull SPMDrawableButton donutsListErrorBtn, @NonNull TextView donutsListErrorTxt,
      @NonNull ImageView dottedLineBarDonut, @NonNull ImageView imageViewCursor,
      @NonNull RelativeLayout relativeLayoutLoader) {
    this.rootView = rootView;
    this.accountList = accountList;
    this.accountListViewBlock = accountListViewBlock;
    this.chartDashboardPortfolio = chartDashboardPortfolio;
    this.container = container;
    this.donutsListBarBlock = donutsListBarBlock;
    this.donutsListError = donutsListError;
    this.donutsListErrorBtn = donutsListErrorBtn;
    this.donutsListErrorTxt = donutsListErrorTxt;
    this.dottedLineBarDonut = dottedLineBarDonut;
    this.imageViewCursor = imageViewCursor;
    this.relativeLayoutLoader = relativeLayoutLoader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardPortfolioDonutsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attaching, so the returned
    // root belongs to no hierarchy until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardPortfolioDonutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's root instead of the parent, which
    // is what bind needs. The optional addView then attaches it and requires a non-null parent.
    View root = inflater.inflate(R.layout.dashboard_portfolio_donuts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardPortfolioDonutsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.account_list;
      // findViewById returns a generic type, so this assignment casts. A view at this id that is
      // not a ListView throws ClassCastException rather than taking the missing-view path.
      ListView accountList = rootView.findViewById(id);
      if (accountList == null) {
        break missingId;
      }

      id = R.id.accountListViewBlock;
      RelativeLayout accountListViewBlock = rootView.findViewById(id);
      if (accountListViewBlock == null) {
        break missingId;
      }

      id = R.id.chartDashboardPortfolio;
      RelativeLayout chartDashboardPortfolio = rootView.findViewById(id);
      if (chartDashboardPortfolio == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.donutsListBarBlock;
      RelativeLayout donutsListBarBlock = rootView.findViewById(id);
      if (donutsListBarBlock == null) {
        break missingId;
      }

      id = R.id.donutsListError;
      RelativeLayout donutsListError = rootView.findViewById(id);
      if (donutsListError == null) {
        break missingId;
      }

      id = R.id.donutsListErrorBtn;
      SPMDrawableButton donutsListErrorBtn = rootView.findViewById(id);
      if (donutsListErrorBtn == null) {
        break missingId;
      }

      id = R.id.donutsListErrorTxt;
      TextView donutsListErrorTxt = rootView.findViewById(id);
      if (donutsListErrorTxt == null) {
        break missingId;
      }

      id = R.id.dottedLineBarDonut;
      ImageView dottedLineBarDonut = rootView.findViewById(id);
      if (dottedLineBarDonut == null) {
        break missingId;
      }

      // Ids keep the layout's own spelling, so imageView_cursor and relativeLayout_loader map to
      // camel-case field names while the other ids match their fields as written.
      id = R.id.imageView_cursor;
      ImageView imageViewCursor = rootView.findViewById(id);
      if (imageViewCursor == null) {
        break missingId;
      }

      id = R.id.relativeLayout_loader;
      RelativeLayout relativeLayoutLoader = rootView.findViewById(id);
      if (relativeLayoutLoader == null) {
        break missingId;
      }

      // All eleven locals are known to be non-null here. The LinearLayout cast is the last check
      // and throws ClassCastException for any other root type.
      return new DashboardPortfolioDonutsBinding((LinearLayout) rootView, accountList,
          accountListViewBlock, chartDashboardPortfolio, container, donutsListBarBlock,
          donutsListError, donutsListErrorBtn, donutsListErrorTxt, dottedLineBarDonut,
          imageViewCursor, relativeLayoutLoader);
    }
    // For example, a layout that lacks dottedLineBarDonut but has every earlier id passes eight
    // checks and breaks on the ninth. It then reports dottedLineBarDonut even if later ids are
    // also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
