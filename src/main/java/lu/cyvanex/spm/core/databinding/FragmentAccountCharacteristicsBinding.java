/*
 * Holds typed references to the views of the fragment_account_characteristics layout, so callers
 * never look them up by id themselves. A caller gets an instance from inflate, which inflates the
 * layout and passes its root to bind, or calls bind directly on a root it already holds. bind
 * looks up twenty-five child views by id in a fixed order. It throws a NullPointerException naming
 * the first id it cannot find, and otherwise hands every view to the private constructor. The root
 * must be a ConstraintLayout, and it is returned by getRoot() and also stored as
 * accountCharacteristicsMainlayout. An instance keeps no state beyond these final references.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

/**
 * Instances are built only through bind, directly or through inflate. A constructed binding
 * therefore has every field filled with a view from the same layout tree.
 */
public final class FragmentAccountCharacteristicsBinding implements ViewBinding {
  /**
   * The root of the layout tree that bind was given. It is exposed through getRoot() for the
   * caller to attach, for example as a fragment's content view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id account_characteristics_available. Like every field set by bind's lookups, it is a
   * descendant of rootView or rootView itself, because findViewById searches the view and its
   * children.
   */
  @NonNull
  public final TextView accountCharacteristicsAvailable;

  @NonNull
  public final TextView accountCharacteristicsAvailableValue;

  @NonNull
  public final TextView accountCharacteristicsBalance;

  @NonNull
  public final TextView accountCharacteristicsBalanceValue;

  @NonNull
  public final TextView accountCharacteristicsContract;

  @NonNull
  public final TextView accountCharacteristicsContractValue;

  @NonNull
  public final TextView accountCharacteristicsCreditline;

  @NonNull
  public final TextView accountCharacteristicsCreditlineValue;

  @NonNull
  public final TextView accountCharacteristicsFirstRepayment;

  @NonNull
  public final TextView accountCharacteristicsFirstRepaymentValue;

  @NonNull
  public final TextView accountCharacteristicsFrequencyRepayment;

  @NonNull
  public final TextView accountCharacteristicsFrequencyRepaymentValue;

  @NonNull
  public final TextView accountCharacteristicsIban;

  /**
   * The one looked-up view that is a RelativeLayout rather than a TextView. If the layout gives
   * this id to a view of another type, the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout accountCharacteristicsIbanLayout;

  @NonNull
  public final TextView accountCharacteristicsIbanValue;

  /**
   * The same object as rootView, reached through a cast rather than an id lookup. Code that
   * changes one of these two fields' views changes the other, since there is a single view behind
   * both.
   */
  @NonNull
  public final ConstraintLayout accountCharacteristicsMainlayout;

  @NonNull
  public final TextView accountCharacteristicsMonthlyPayment;

  @NonNull
  public final TextView accountCharacteristicsMonthlyPaymentValue;

  @NonNull
  public final TextView accountCharacteristicsRate1;

  @NonNull
  public final TextView accountCharacteristicsRate1Value;

  @NonNull
  public final TextView accountCharacteristicsRate2;

  @NonNull
  public final TextView accountCharacteristicsRate2Value;

  @NonNull
  public final TextView accountCharacteristicsRefundsEndDate;

  @NonNull
  public final TextView accountCharacteristicsRefundsEndDateValue;

  @NonNull
  public final TextView accountCharacteristicsSituation;

  @NonNull
  public final TextView accountCharacteristicsSituationValue;

  /**
   * Private, so callers cannot pair views from different trees. The argument order must match the
   * call in bind exactly, because many parameters share the type TextView and a swap would still
   * compile.
   */
  private FragmentAccountCharacteristicsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountCharacteristicsAvailable,
      @NonNull TextView accountCharacteristicsAvailableValue,
      @NonNull TextView accountCharacteristicsBalance,
      @NonNull TextView accountCharacteristicsBalanceValue,
      @NonNull TextView accountCharacteristicsContract,
      @NonNull TextView accountCharacteristicsContractValue,
      @NonNull TextView accountCharacteristicsCreditline,
      @NonNull TextView accountCharacteristicsCreditlineValue,
      @NonNull TextView accountCharacteristicsFirstRepayment,
      @NonNull TextView accountCharacteristicsFirstRepaymentValue,
      @NonNull TextView accountCharacteristicsFrequencyRepayment,
      @NonNull TextView accountCharacteristicsFrequencyRepaymentValue,
      @NonNull TextView accountCharacteristicsIban,
      @NonNull RelativeLayout accountCharacteristicsIbanLayout,
      @NonNull TextView accountCharacteristicsIbanValue,
      @NonNull ConstraintLayout accountCharacteristicsMainlayout,
      @NonNull TextView accountCharacteristicsMonthlyPayment,
      @NonNull TextView accountCharacteristicsMonthlyPaymentValue,
      @NonNull TextView accountCharacteristicsRate1,
      @NonNull TextView accountCharacteristicsRate1Value,
      @NonNull TextView accountCharacteristicsRate2,
      @NonNull TextView accountCharacteristicsRate2Value,
      @NonNull TextView accountCharacteristicsRefundsEndDate,
      @NonNull TextView accountCharacteristicsRefundsEndDateValue,
      @NonNull TextView accountCharacteristicsSituation,
      @NonNull TextView accountCharacteristicsSituationValue) {
    // Stores the references without further checks; bind has already rejected nulls.
    this.rootView = rootView;
    this.accountCharacteristicsAvailable = accountCharacteristicsAvailable;
    this.accountCharacteristicsAvailableValue = accountCharacteristicsAvailableValue;
    this.accountCharacteristicsBalance = accountCharacteristicsBalance;
    this.accountCharacteristicsBalanceValue = accountCharacteristicsBalanceValue;
    this.accountCharacteristicsContract = accountCharacteristicsContract;
    this.accountCharacteristicsContractValue = accountCharacteristicsContractValue;
    this.accountCharacteristicsCreditline = accountCharacteristicsCreditline;
    this.accountCharacteristicsCreditlineValue = accountCharacteristicsCreditlineValue;
    this.accountCharacteristicsFirstRepayment = accountCharacteristicsFirstRepayment;
    this.accountCharacteristicsFirstRepaymentValue = accountCharacteristicsFirstRepaymentValue;
    this.accountCharacteristicsFrequencyRepayment = accountCharacteristicsFrequencyRepayment;
    this.accountCharacteristicsFrequencyRepaymentValue = accountCharacteristicsFrequencyRepaymentValue;
    this.accountCharacteristicsIban = accountCharacteristicsIban;
    this.accountCharacteristicsIbanLayout = accountCharacteristicsIbanLayout;
    this.accountCharacteristicsIbanValue = accountCharacteristicsIbanValue;
    this.accountCharacteristicsMainlayout = accountCharacteristicsMainlayout;
    this.accountCharacteristicsMonthlyPayment = accountCharacteristicsMonthlyPayment;
    this.accountCharacteristicsMonthlyPaymentValue = accountCharacteristicsMonthlyPaymentValue;
    this.accountCharacteristicsRate1 = accountCharacteristicsRate1;
    this.accountCharacteristicsRate1Value = accountCharacteristicsRate1Value;
    this.accountCharacteristicsRate2 = accountCharacteristicsRate2;
    this.accountCharacteristicsRate2Value = accountCharacteristicsRate2Value;
    this.accountCharacteristicsRefundsEndDate = accountCharacteristicsRefundsEndDate;
    this.accountCharacteristicsRefundsEndDateValue = accountCharacteristicsRefundsEndDateValue;
    this.accountCharacteristicsSituation = accountCharacteristicsSituation;
    this.accountCharacteristicsSituationValue = accountCharacteristicsSituationValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountCharacteristicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountCharacteristicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned View is the layout's
    // own root and not the parent. bind needs exactly that root to cast and search. The parent, if
    // given, still lends layout parameters.
    View root = inflater.inflate(R.layout.fragment_account_characteristics, parent, false);
    // Attaching happens by hand after inflation. A null parent with attachToParent true throws a
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view makes bind throw, so inflate either returns a complete binding or throws.
    return bind(root);
  }

  @NonNull
  public static FragmentAccountCharacteristicsBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's id left in 'id'.
    int id;
    // Worked case: if the layout has the first three views but lacks
    // account_characteristics_balance_value, the fourth check breaks out. At that point id equals
    // R.id.account_characteristics_balance_value, and the code after the block reports that name.
    missingId: {
      id = R.id.account_characteristics_available;
      // findViewById is generic, so the returned view is cast to TextView on assignment. A view of
      // another type under this id throws a ClassCastException rather than breaking out.
      TextView accountCharacteristicsAvailable = rootView.findViewById(id);
      if (accountCharacteristicsAvailable == null) {
        break missingId;
      }

      id = R.id.account_characteristics_available_value;
      TextView accountCharacteristicsAvailableValue = rootView.findViewById(id);
      if (accountCharacteristicsAvailableValue == null) {
        break missingId;
      }

      id = R.id.account_characteristics_balance;
      TextView accountCharacteristicsBalance = rootView.findViewById(id);
      if (accountCharacteristicsBalance == null) {
        break missingId;
      }

      id = R.id.account_characteristics_balance_value;
      TextView accountCharacteristicsBalanceValue = rootView.findViewById(id);
      if (accountCharacteristicsBalanceValue == null) {
        break missingId;
      }

      id = R.id.account_characteristics_contract;
      TextView accountCharacteristicsContract = rootView.findViewById(id);
      if (accountCharacteristicsContract == null) {
        break missingId;
      }

      id = R.id.account_characteristics_contract_value;
      TextView accountCharacteristicsContractValue = rootView.findViewById(id);
      if (accountCharacteristicsContractValue == null) {
        break missingId;
      }

      id = R.id.account_characteristics_creditline;
      TextView accountCharacteristicsCreditline = rootView.findViewById(id);
      if (accountCharacteristicsCreditline == null) {
        break missingId;
      }

      id = R.id.account_characteristics_creditline_value;
      TextView accountCharacteristicsCreditlineValue = rootView.findViewById(id);
      if (accountCharacteristicsCreditlineValue == null) {
        break missingId;
      }

      id = R.id.account_characteristics_first_repayment;
      TextView accountCharacteristicsFirstRepayment = rootView.findViewById(id);
      if (accountCharacteristicsFirstRepayment == null) {
        break missingId;
      }

      id = R.id.account_characteristics_first_repayment_value;
      TextView accountCharacteristicsFirstRepaymentValue = rootView.findViewById(id);
      if (accountCharacteristicsFirstRepaymentValue == null) {
        break missingId;
      }

      id = R.id.account_characteristics_frequency_repayment;
      TextView accountCharacteristicsFrequencyRepayment = rootView.findViewById(id);
      if (accountCharacteristicsFrequencyRepayment == null) {
        break missingId;
      }

      id = R.id.account_characteristics_frequency_repayment_value;
      TextView accountCharacteristicsFrequencyRepaymentValue = rootView.findViewById(id);
      if (accountCharacteristicsFrequencyRepaymentValue == null) {
        break missingId;
      }

      id = R.id.account_characteristics_iban;
      TextView accountCharacteristicsIban = rootView.findViewById(id);
      if (accountCharacteristicsIban == null) {
        break missingId;
      }

      id = R.id.account_characteristics_iban_layout;
      // Looked up as a RelativeLayout, unlike its neighbours. The same type rule applies: a
      // mismatched view type throws instead of being reported as missing.
      RelativeLayout accountCharacteristicsIbanLayout = rootView.findViewById(id);
      if (accountCharacteristicsIbanLayout == null) {
        break missingId;
      }

      id = R.id.account_characteristics_iban_value;
      TextView accountCharacteristicsIbanValue = rootView.findViewById(id);
      if (accountCharacteristicsIbanValue == null) {
        break missingId;
      }

      // The root itself stands in for this field, so no id check is made for it. The cast sits
      // after fifteen lookups, so a root that is not a ConstraintLayout gets past those checks and
      // then throws a ClassCastException here. If one of those earlier views is missing, the
      // NullPointerException comes first.
      ConstraintLayout accountCharacteristicsMainlayout = (ConstraintLayout) rootView;

      id = R.id.account_characteristics_monthly_payment;
      TextView accountCharacteristicsMonthlyPayment = rootView.findViewById(id);
      if (accountCharacteristicsMonthlyPayment == null) {
        break missingId;
      }

      id = R.id.account_characteristics_monthly_payment_value;
      TextView accountCharacteristicsMonthlyPaymentValue = rootView.findViewById(id);
      if (accountCharacteristicsMonthlyPaymentValue == null) {
        break missingId;
      }

      id = R.id.account_characteristics_rate1;
      TextView accountCharacteristicsRate1 = rootView.findViewById(id);
      if (accountCharacteristicsRate1 == null) {
        break missingId;
      }

      id = R.id.account_characteristics_rate1_value;
      TextView accountCharacteristicsRate1Value = rootView.findViewById(id);
      if (accountCharacteristicsRate1Value == null) {
        break missingId;
      }

      id = R.id.account_characteristics_rate2;
      TextView accountCharacteristicsRate2 = rootView.findViewById(id);
      if (accountCharacteristicsRate2 == null) {
        break missingId;
      }

      id = R.id.account_characteristics_rate2_value;
      TextView accountCharacteristicsRate2Value = rootView.findViewById(id);
      if (accountCharacteristicsRate2Value == null) {
        break missingId;
      }

      id = R.id.account_characteristics_refunds_end_date;
      TextView accountCharacteristicsRefundsEndDate = rootView.findViewById(id);
      if (accountCharacteristicsRefundsEndDate == null) {
        break missingId;
      }

      id = R.id.account_characteristics_refunds_end_date_value;
      TextView accountCharacteristicsRefundsEndDateValue = rootView.findViewById(id);
      if (accountCharacteristicsRefundsEndDateValue == null) {
        break missingId;
      }

      id = R.id.account_characteristics_situation;
      TextView accountCharacteristicsSituation = rootView.findViewById(id);
      if (accountCharacteristicsSituation == null) {
        break missingId;
      }

      id = R.id.account_characteristics_situation_value;
      TextView accountCharacteristicsSituationValue = rootView.findViewById(id);
      if (accountCharacteristicsSituationValue == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups are non-null. The arguments follow the
      // constructor's parameter order one for one.
      return new FragmentAccountCharacteristicsBinding((ConstraintLayout) rootView,
          accountCharacteristicsAvailable, accountCharacteristicsAvailableValue,
          accountCharacteristicsBalance, accountCharacteristicsBalanceValue,
          accountCharacteristicsContract, accountCharacteristicsContractValue,
          accountCharacteristicsCreditline, accountCharacteristicsCreditlineValue,
          accountCharacteristicsFirstRepayment, accountCharacteristicsFirstRepaymentValue,
          accountCharacteristicsFrequencyRepayment, accountCharacteristicsFrequencyRepaymentValue,
          accountCharacteristicsIban, accountCharacteristicsIbanLayout,
          accountCharacteristicsIbanValue, accountCharacteristicsMainlayout,
          accountCharacteristicsMonthlyPayment, accountCharacteristicsMonthlyPaymentValue,
          accountCharacteristicsRate1, accountCharacteristicsRate1Value,
          accountCharacteristicsRate2, accountCharacteristicsRate2Value,
          accountCharacteristicsRefundsEndDate, accountCharacteristicsRefundsEndDateValue,
          accountCharacteristicsSituation, accountCharacteristicsSituationValue);
    }
    // Resolves the id that caused the break into its full resource name, which has the form
    // package:type/entry, for example ending in id/account_characteristics_balance_value.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carries the failure, with a message that names the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
