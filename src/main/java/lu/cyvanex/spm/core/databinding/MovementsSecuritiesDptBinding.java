/*
 * Binds the views of the movements_securities_dpt layout: its labels, error and loading
 * containers, progress bar, list, swipe-refresh wrapper and two spinners. The inflate methods
 * inflate the layout and pass the root to bind, which callers may also use directly on an existing
 * tree. bind finds each of twelve required children by ID, in a fixed order, and stops at the
 * first missing one with a NullPointerException that names it. The root is held only privately and
 * returned by getRoot; no public field refers to it.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

/**
 * Every public field is non-null after construction, because the private constructor is reached
 * only after all lookups succeed.
 */
public final class MovementsSecuritiesDptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field keeps the spelling of its layout ID, estimadtedPositionLabel. Renaming it would
   * require renaming that ID as well.
   */
  @NonNull
  public final TextView estimadtedPositionLabel;

  @NonNull
  public final TextView pmaLabel;

  @NonNull
  public final RelativeLayout securitiesDptErrorContainer;

  @NonNull
  public final TextView securitiesDptErrorText;

  @NonNull
  public final LinearLayout securitiesDptHeader;

  @NonNull
  public final LinearLayout securitiesDptListViewBlock;

  @NonNull
  public final RelativeLayout securitiesDptLoadingContainer;

  @NonNull
  public final ProgressBar securitiesDptProgressbar;

  @NonNull
  public final RecyclerView securitiesDptRecyclerview;

  @NonNull
  public final SwipeRefreshLayout securitiesDptSwipeRefreshLayout;

  @NonNull
  public final Spinner spinnerEvaluationPortfolio;

  @NonNull
  public final Spinner spinnerSecuritiesDpt;

  private MovementsSecuritiesDptBinding(@NonNull LinearLayout rootView,
      @NonNull TextView estimadtedPositionLabel, @NonNull TextView pmaLabel,
      @NonNull RelativeLayout securitiesDptErrorContainer,
      @NonNull TextView securitiesDptErrorText, @NonNull LinearLayout securitiesDptHeader,
      @NonNull LinearLayout securitiesDptListViewBlock,
      @NonNull RelativeLayout securitiesDptLoadingContainer,
      @NonNull ProgressBar securitiesDptProgressbar,
      @NonNull RecyclerView securitiesDptRecyclerview,
      @NonNull SwipeRefreshLayout securitiesDptSwipeRefreshLayout,
      @NonNull Spinner spinnerEvaluationPortfolio, @NonNull Spinner spinnerSecuritiesDpt) {
    this.rootView = rootView;
    this.estimadtedPositionLabel = estimadtedPositionLabel;
    this.pmaLabel = pmaLabel;
    this.securitiesDptErrorContainer = securitiesDptErrorContainer;
    this.securitiesDptErrorText = securitiesDptErrorText;
    this.securitiesDptHeader = securitiesDptHeader;
    this.securitiesDptListViewBlock = securitiesDptListViewBlock;
    this.securitiesDptLoadingContainer = securitiesDptLoadingContainer;
    this.securitiesDptProgressbar = securitiesDptProgressbar;
    this.securitiesDptRecyclerview = securitiesDptRecyclerview;
    this.securitiesDptSwipeRefreshLayout = securitiesDptSwipeRefreshLayout;
    this.spinnerEvaluationPortfolio = spinnerEvaluationPortfolio;
    this.spinnerSecuritiesDpt = spinnerSecuritiesDpt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MovementsSecuritiesDptBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and no attach, so the root's layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovementsSecuritiesDptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while refusing to attach gives the root proper layout parameters and
    // makes the inflater return the layout root itself. Attaching is then done by addView.
    View root = inflater.inflate(R.layout.movements_securities_dpt, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovementsSecuritiesDptBinding bind(@NonNull View rootView) {
    // Each step writes its ID here before searching, so after a break this variable identifies the
    // view that was not found.
    int id;
    // Leaving this block early is the only route to the exception. When every view is found, the
    // method returns from inside the block.
    missingId: {
      // The checks run in field order. If, for example, pmaLabel and spinnerSecurities_dpt are
      // both absent, pmaLabel is reported, because it is checked second.
      id = R.id.estimadtedPositionLabel;
      TextView estimadtedPositionLabel = rootView.findViewById(id);
      if (estimadtedPositionLabel == null) {
        break missingId;
      }

      id = R.id.pmaLabel;
      TextView pmaLabel = rootView.findViewById(id);
      if (pmaLabel == null) {
        break missingId;
      }

      id = R.id.securities_dpt_errorContainer;
      RelativeLayout securitiesDptErrorContainer = rootView.findViewById(id);
      if (securitiesDptErrorContainer == null) {
        break missingId;
      }

      id = R.id.securities_dpt_errorText;
      TextView securitiesDptErrorText = rootView.findViewById(id);
      if (securitiesDptErrorText == null) {
        break missingId;
      }

      id = R.id.securities_dpt_header;
      LinearLayout securitiesDptHeader = rootView.findViewById(id);
      if (securitiesDptHeader == null) {
        break missingId;
      }

      id = R.id.securities_dpt_list_view_block;
      LinearLayout securitiesDptListViewBlock = rootView.findViewById(id);
      if (securitiesDptListViewBlock == null) {
        break missingId;
      }

      id = R.id.securities_dpt_loadingContainer;
      RelativeLayout securitiesDptLoadingContainer = rootView.findViewById(id);
      if (securitiesDptLoadingContainer == null) {
        break missingId;
      }

      id = R.id.securities_dpt_progressbar;
      ProgressBar securitiesDptProgressbar = rootView.findViewById(id);
      if (securitiesDptProgressbar == null) {
        break missingId;
      }

      id = R.id.securities_dpt_recyclerview;
      RecyclerView securitiesDptRecyclerview = rootView.findViewById(id);
      if (securitiesDptRecyclerview == null) {
        break missingId;
      }

      id = R.id.securities_dpt_swipe_refresh_layout;
      SwipeRefreshLayout securitiesDptSwipeRefreshLayout = rootView.findViewById(id);
      if (securitiesDptSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.spinnerEvaluationPortfolio;
      Spinner spinnerEvaluationPortfolio = rootView.findViewById(id);
      if (spinnerEvaluationPortfolio == null) {
        break missingId;
      }

      id = R.id.spinnerSecurities_dpt;
      Spinner spinnerSecuritiesDpt = rootView.findViewById(id);
      if (spinnerSecuritiesDpt == null) {
        break missingId;
      }

      // Here the root is cast to LinearLayout only after all twelve lookups succeed, so a root of
      // another type throws a ClassCastException at this point.
      return new MovementsSecuritiesDptBinding((LinearLayout) rootView, estimadtedPositionLabel,
          pmaLabel, securitiesDptErrorContainer, securitiesDptErrorText, securitiesDptHeader,
          securitiesDptListViewBlock, securitiesDptLoadingContainer, securitiesDptProgressbar,
          securitiesDptRecyclerview, securitiesDptSwipeRefreshLayout, spinnerEvaluationPortfolio,
          spinnerSecuritiesDpt);
    }
    // getResourceName expands the numeric ID into its package:type/entry name, which becomes the
    // end of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
