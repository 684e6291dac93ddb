/*
 * Binds the layout fragment_agg_choose_account to typed fields: a RecyclerView, four TextViews, a
 * ShapeableImageView, a MaterialButton, two inner ConstraintLayouts and a plain View, plus the
 * root. inflate creates the view tree and then delegates to bind. bind finds each child by id in
 * declaration order and calls the private constructor only once every lookup has returned
 * non-null. The first missing child stops the process with a NullPointerException naming its
 * resource id.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import lu.cyvanex.spm.core.R;

/**
 * Instances are immutable holders: the root and the ten children are captured together at bind
 * time, and nothing reassigns them.
 */
public final class FragmentAggChooseAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView aggregChooseAccountAccountList;

  @NonNull
  public final TextView aggregChooseAccountBankCountry;

  @NonNull
  public final ShapeableImageView aggregChooseAccountBankLogo;

  @NonNull
  public final TextView aggregChooseAccountBankName;

  @NonNull
  public final ConstraintLayout aggregChooseAccountMainContainer;

  @NonNull
  public final MaterialButton aggregChooseAccountValidateButton;

  @NonNull
  public final TextView aggregChooseAccountsSubtitle;

  @NonNull
  public final TextView aggregChooseAccountsTitle;

  @NonNull
  public final ConstraintLayout validateButtonView;

  /**
   * Typed only as View, so any widget class carrying the id view satisfies the lookup in bind.
   */
  @NonNull
  public final View view;

  /**
   * Only bind calls this, so every argument has already been checked against null.
   */
  private FragmentAggChooseAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView aggregChooseAccountAccountList,
      @NonNull TextView aggregChooseAccountBankCountry,
      @NonNull ShapeableImageView aggregChooseAccountBankLogo,
      @NonNull TextView aggregChooseAccountBankName,
      @NonNull ConstraintLayout aggregChooseAccountMainContainer,
      @NonNull MaterialButton aggregChooseAccountValidateButton,
      @NonNull TextView aggregChooseAccountsSubtitle, @NonNull TextView aggregChooseAccountsTitle,
      @NonNull ConstraintLayout validateButtonView, @NonNull View view) {
    this.rootView = rootView;
    this.aggregChooseAccountAccountList = aggregChooseAccountAccountList;
    this.aggregChooseAccountBankCountry = aggregChooseAccountBankCountry;
    this.aggregChooseAccountBankLogo = aggregChooseAccountBankLogo;
    this.aggregChooseAccountBankName = aggregChooseAccountBankName;
    this.aggregChooseAccountMainContainer = aggregChooseAccountMainContainer;
    this.aggregChooseAccountValidateButton = aggregChooseAccountValidateButton;
    this.aggregChooseAccountsSubtitle = aggregChooseAccountsSubtitle;
    this.aggregChooseAccountsTitle = aggregChooseAccountsTitle;
    this.validateButtonView = validateButtonView;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAggChooseAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the returned root is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAggChooseAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, because an attaching inflate would return the parent, not the
    // layout root. Attaching, if requested, happens explicitly on the next lines.
    View root = inflater.inflate(R.layout.fragment_agg_choose_account, parent, false);
    // A true flag with a null parent fails at addView, so callers that pass true must also pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAggChooseAccountBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // Each step stores the id first and then looks it up, so the break leaves id pointing at the
      // view that was not found. findViewById searches rootView and its descendants and returns
      // the first match.
      id = R.id.aggreg_choose_account_account_list;
      RecyclerView aggregChooseAccountAccountList = rootView.findViewById(id);
      if (aggregChooseAccountAccountList == null) {
        break missingId;
      }

      id = R.id.aggreg_choose_account_bank_country;
      TextView aggregChooseAccountBankCountry = rootView.findViewById(id);
      if (aggregChooseAccountBankCountry == null) {
        break missingId;
      }

      id = R.id.aggreg_choose_account_bank_logo;
      ShapeableImageView aggregChooseAccountBankLogo = rootView.findViewById(id);
      if (aggregChooseAccountBankLogo == null) {
        break missingId;
      }

      id = R.id.aggreg_choose_account_bank_name;
      TextView aggregChooseAccountBankName = rootView.findViewById(id);
      if (aggregChooseAccountBankName == null) {
        break missingId;
      }

      id = R.id.aggreg_choose_account_main_container;
      ConstraintLayout aggregChooseAccountMainContainer = rootView.findViewById(id);
      if (aggregChooseAccountMainContainer == null) {
        break missingId;
      }

      id = R.id.aggreg_choose_account_validate_button;
      MaterialButton aggregChooseAccountValidateButton = rootView.findViewById(id);
      if (aggregChooseAccountValidateButton == null) {
        break missingId;
      }

      id = R.id.aggreg_choose_accounts_subtitle;
      TextView aggregChooseAccountsSubtitle = rootView.findViewById(id);
      if (aggregChooseAccountsSubtitle == null) {
        break missingId;
      }

      id = R.id.aggreg_choose_accounts_title;
      TextView aggregChooseAccountsTitle = rootView.findViewById(id);
      if (aggregChooseAccountsTitle == null) {
        break missingId;
      }

      // validate_button_view and aggreg_choose_account_main_container are both ConstraintLayouts
      // inside the root. They are checked separately, and either one being absent stops the bind.
      id = R.id.validate_button_view;
      ConstraintLayout validateButtonView = rootView.findViewById(id);
      if (validateButtonView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The root is cast only here, after all ten children are found. A root of another type would
      // throw ClassCastException rather than the missing-view error.
      return new FragmentAggChooseAccountBinding((ConstraintLayout) rootView,
          aggregChooseAccountAccountList, aggregChooseAccountBankCountry, aggregChooseAccountBankLogo,
          aggregChooseAccountBankName, aggregChooseAccountMainContainer, aggregChooseAccountValidateButton,
          aggregChooseAccountsSubtitle, aggregChooseAccountsTitle, validateButtonView, view);
    }
    // The resource name, in package:type/entry form, is appended to the message. For instance, a
    // missing bank logo yields "Missing required view with ID:
    // <package>:id/aggreg_choose_account_bank_logo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
