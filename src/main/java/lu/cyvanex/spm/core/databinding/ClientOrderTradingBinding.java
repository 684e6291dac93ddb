/*
 * Gives typed field access to the views of the client_order_trading layout, so callers reach each
 * view as a field instead of repeating lookups. A caller either inflates the layout through one of
 * the inflate overloads, which hand the new tree to bind, or passes an already inflated tree
 * straight to bind. bind looks up every required view by its R.id entry in a fixed order, stops at
 * the first one it cannot find and throws a NullPointerException that names that id. Only when all
 * lookups succeed does it call the private constructor, which stores each reference in a final
 * field. The outermost view must be a LinearLayout; it is kept privately and returned by getRoot
 * to meet the ViewBinding contract.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.drawableItem.SPMDrawableButton;
import lu.cyvanex.spm.core.utils.UI.editText.SPMEditText;

public final class ClientOrderTradingBinding implements ViewBinding {
  /**
   * Holds the tree's outermost view. It is private and reached only through getRoot. bind stores
   * the view it was given here after casting it to LinearLayout, so a layout whose top element is
   * another class fails at bind time with a ClassCastException, not later.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is found in bind through its matching R.id entry. Some ids are written
   * in snake_case and some in camelCase, while the fields are all camelCase. The fields are final
   * and set once in the constructor, so a binding always refers to the views of the one inflation
   * it was built from.
   */
  @NonNull
  public final TextView amountCurrencyField;

  /**
   * Declared as SPMEditText, so the lookup in bind casts whatever view carries this id to that
   * class. If the layout puts a different view class at this id, bind throws a ClassCastException,
   * not the missing-view NullPointerException. The same applies to limitStopRateField and
   * quantityField.
   */
  @NonNull
  public final SPMEditText amountField;

  /**
   * Typed as ImageButton, while creditArrow and debitArrow are ImageView. Changing the view class
   * in the layout means changing this field, the matching constructor parameter and the local
   * variable in bind together, or the cast in bind fails.
   */
  @NonNull
  public final ImageButton arrow;

  @NonNull
  public final TextView bondCouponField;

  @NonNull
  public final TextView bondMaturityField;

  @NonNull
  public final TextView bondReturnField;

  /**
   * The only ProgressBar reference here. It is found through the snake_case id
   * client_order_progressbar, which is shorter than the client_order_trading prefix shared by its
   * neighbours.
   */
  @NonNull
  public final ProgressBar clientOrderProgressbar;

  @NonNull
  public final TextView clientOrderTradingAmountLabel;

  @NonNull
  public final RelativeLayout clientOrderTradingAmountLayout;

  @NonNull
  public final LinearLayout clientOrderTradingButtonContainer;

  /**
   * One of two MaterialButton fields, the other being clientOrderTradingNextButton. Click handling
   * is attached by callers; the binding only hands out the reference.
   */
  @NonNull
  public final MaterialButton clientOrderTradingCancelCreationOrderButton;

  /**
   * One of three SwitchMaterial fields, with kiidSwitch and suitabilityStatementSwitch. Each is
   * found by its own id, so their checked states are independent views that callers read or listen
   * to separately.
   */
  @NonNull
  public final SwitchMaterial clientOrderTradingConfirmationSwitch;

  @NonNull
  public final LinearLayout clientOrderTradingConfirmationSwitchLayout;

  @NonNull
  public final TextView clientOrderTradingConfirmationSwitchText;

  @NonNull
  public final TextView clientOrderTradingConfirmationText;

  @NonNull
  public final RelativeLayout clientOrderTradingCreditName;

  @NonNull
  public final RelativeLayout clientOrderTradingDebitName;

  @NonNull
  public final RelativeLayout clientOrderTradingDetailLayout;

  @NonNull
  public final RelativeLayout clientOrderTradingErrorWarningLayout;

  @NonNull
  public final TextView clientOrderTradingErrorWarningValue;

  @NonNull
  public final TextView clientOrderTradingExpirationDateLabel;

  @NonNull
  public final LinearLayout clientOrderTradingFragmentConfirmationContainer;

  @NonNull
  public final LinearLayout clientOrderTradingFragmentEmptyContainer;

  @NonNull
  public final LinearLayout clientOrderTradingFragmentFormContainer;

  /**
   * Typed RelativeLayout, although the other client_order_trading_fragment_* containers are
   * LinearLayout. The declared class has to match the layout for the cast in bind to succeed.
   */
  @NonNull
  public final RelativeLayout clientOrderTradingFragmentLoaderView;

  @NonNull
  public final LinearLayout clientOrderTradingFragmentMainContainer;

  @NonNull
  public final LinearLayout clientOrderTradingFragmentSignContainer;

  @NonNull
  public final RelativeLayout clientOrderTradingHeaderContainer;

  @NonNull
  public final RelativeLayout clientOrderTradingInput;

  @NonNull
  public final ImageView clientOrderTradingKiidImage;

  @NonNull
  public final RelativeLayout clientOrderTradingKiidTextLayout;

  @NonNull
  public final RelativeLayout clientOrderTradingLimitStopRate;

  @NonNull
  public final MaterialButton clientOrderTradingNextButton;

  @NonNull
  public final TextView clientOrderTradingOrderTypeLabel;

  @NonNull
  public final RelativeLayout clientOrderTradingQuantityLayout;

  /**
   * Unlike the client_order_trading_* fields around it, this one is found through the camelCase id
   * clientOrderTradingScreen. Renaming the id in either style changes which R.id constant bind
   * must use.
   */
  @NonNull
  public final LinearLayout clientOrderTradingScreen;

  @NonNull
  public final ImageView clientOrderTradingSuitabilityStatementImage;

  @NonNull
  public final LinearLayout clientOrderTradingSuitabilityStatementTextLayout;

  /**
   * The one ScrollView reference. It is looked up like any other descendant, so if the layout's
   * root were this ScrollView instead of a LinearLayout, the cast in bind would fail before any
   * field was stored.
   */
  @NonNull
  public final ScrollView clientOrderTradingView;

  /**
   * Declared as SPMDrawableButton, so bind casts the view at R.id.confirmationButton to that
   * class. The layout must declare exactly that class, or a subclass of it, at this id.
   */
  @NonNull
  public final SPMDrawableButton confirmationButton;

  @NonNull
  public final RelativeLayout credit;

  @NonNull
  public final TextView creditAmountView;

  @NonNull
  public final ImageView creditArrow;

  @NonNull
  public final TextView creditIbanView;

  @NonNull
  public final TextView creditName;

  @NonNull
  public final TextView creditTextView;

  @NonNull
  public final RelativeLayout debit;

  @NonNull
  public final TextView debitAmountView;

  @NonNull
  public final ImageView debitArrow;

  @NonNull
  public final TextView debitIbanView;

  @NonNull
  public final TextView debitName;

  @NonNull
  public final TextView debitTextView;

  @NonNull
  public final TextView expirationDate;

  @NonNull
  public final RelativeLayout expirationDateLayout;

  @NonNull
  public final TextView isinField;

  @NonNull
  public final RelativeLayout kiidContainer;

  @NonNull
  public final TextView kiidLinkLabel;

  @NonNull
  public final RelativeLayout kiidLinkLayout;

  /**
   * Belongs with kiidContainer, kiidLinkLabel, kiidLinkLayout and kiidText, which are all found
   * through camelCase ids. clientOrderTradingKiidImage and clientOrderTradingKiidTextLayout use
   * snake_case ids instead.
   */
  @NonNull
  public final SwitchMaterial kiidSwitch;

  @NonNull
  public final TextView kiidText;

  @NonNull
  public final TextView limitStopRateCurrencyField;

  @NonNull
  public final SPMEditText limitStopRateField;

  @NonNull
  public final TextView limitStopRateLabel;

  @NonNull
  public final RelativeLayout limitStopRateLayout;

  @NonNull
  public final TextView minimumTradingLotField;

  @NonNull
  public final TextView nameField;

  @NonNull
  public final RelativeLayout nominalLayout;

  @NonNull
  public final TextView oddLotField;

  @NonNull
  public final RelativeLayout orderType;

  @NonNull
  public final TextView orderTypeValue;

  @NonNull
  public final SPMEditText quantityField;

  @NonNull
  public final TextView quantityLabel;

  @NonNull
  public final TextView rateField;

  @NonNull
  public final ImageButton rateInfoButton;

  @NonNull
  public final TextView ratingField;

  @NonNull
  public final TextView stockExchangeField;

  @NonNull
  public final RelativeLayout suitabilityStatementContainer;

  @NonNull
  public final TextView suitabilityStatementLinkLabel;

  @NonNull
  public final RelativeLayout suitabilityStatementLinkLayout;

  /**
   * Second switch outside the client_order_trading_* naming group. It is found through
   * R.id.suitabilityStatementSwitch, and the lookups of its sibling suitabilityStatement* views
   * come right before it in bind.
   */
  @NonNull
  public final SwitchMaterial suitabilityStatementSwitch;

  @NonNull
  public final TextView suitabilityStatementText;

  @NonNull
  public final TextView title;

  /**
   * Takes every view positionally, in the same order as the call at the end of bind. Many
   * parameters share a type; there are dozens of TextView and RelativeLayout parameters. Swapping
   * two of them in either place still compiles but silently binds the wrong view to a field.
   * Adding a view therefore needs five matching edits: the field, this parameter, its assignment,
   * a lookup in bind and the argument in the constructor call.
   */
  private ClientOrderTradingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amountCurrencyField, @NonNull SPMEditText amountField,
      @NonNull ImageButton arrow, @NonNull TextView bondCouponField,
      @NonNull TextView bondMaturityField, @NonNull TextView bondReturnField,
      @NonNull ProgressBar clientOrderProgressbar,
      @NonNull TextView clientOrderTradingAmountLabel,
      @NonNull RelativeLayout clientOrderTradingAmountLayout,
      @NonNull LinearLayout clientOrderTradingButtonContainer,
      @NonNull MaterialButton clientOrderTradingCancelCreationOrderButton,
      @NonNull SwitchMaterial clientOrderTradingConfirmationSwitch,
      @NonNull LinearLayout clientOrderTradingConfirmationSwitchLayout,
      @NonNull TextView clientOrderTradingConfirmationSwitchText,
      @NonNull TextView clientOrderTradingConfirmationText,
      @NonNull RelativeLayout clientOrderTradingCreditName,
      @NonNull RelativeLayout clientOrderTradingDebitName,
      @NonNull RelativeLayout clientOrderTradingDetailLayout,
      @NonNull RelativeLayout clientOrderTradingErrorWarningLayout,
      @NonNull TextView clientOrderTradingErrorWarningValue,
      @NonNull TextView clientOrderTradingExpirationDateLabel,
      @NonNull LinearLayout clientOrderTradingFragmentConfirmationContainer,
      @NonNull LinearLayout clientOrderTradingFragmentEmptyContainer,
      @NonNull LinearLayout clientOrderTradingFragmentFormContainer,
      @NonNull RelativeLayout clientOrderTradingFragmentLoaderView,
      @NonNull LinearLayout clientOrderTradingFragmentMainContainer,
      @NonNull LinearLayout clientOrderTradingFragmentSignContainer,
      @NonNull RelativeLayout clientOrderTradingHeaderContainer,
      @NonNull RelativeLayout clientOrderTradingInput,
      @NonNull ImageView clientOrderTradingKiidImage,
      @NonNull RelativeLayout clientOrderTradingKiidTextLayout,
      @NonNull RelativeLayout clientOrderTradingLimitStopRate,
      @NonNull MaterialButton clientOrderTradingNextButton,
      @NonNull TextView clientOrderTradingOrderTypeLabel,
      @NonNull RelativeLayout clientOrderTradingQuantityLayout,
      @NonNull LinearLayout clientOrderTradingScreen,
      @NonNull ImageView clientOrderTradingSuitabilityStatementImage,
      @NonNull LinearLayout clientOrderTradingSuitabilityStatementTextLayout,
      @NonNull ScrollView clientOrderTradingView,
      @NonNull SPMDrawableButton confirmationButton, @NonNull RelativeLayout credit,
      @NonNull TextView creditAmountView, @NonNull ImageView creditArrow,
      @NonNull TextView creditIbanView, @NonNull TextView creditName,
      @NonNull TextView creditTextView, @NonNull RelativeLayout debit,
      @NonNull TextView debitAmountView, @NonNull ImageView debitArrow,
      @NonNull TextView debitIbanView, @NonNull TextView debitName,
      @NonNull TextView debitTextView, @NonNull TextView expirationDate,
      @NonNull RelativeLayout expirationDateLayout, @NonNull TextView isinField,
      @NonNull RelativeLayout kiidContainer, @NonNull TextView kiidLinkLabel,
      @NonNull RelativeLayout kiidLinkLayout, @NonNull SwitchMaterial kiidSwitch,
      @NonNull TextView kiidText, @NonNull TextView limitStopRateCurrencyField,
      @NonNull SPMEditText limitStopRateField, @NonNull TextView limitStopRateLabel,
      @NonNull RelativeLayout limitStopRateLayout, @NonNull TextView minimumTradingLotField,
      @NonNull TextView nameField, @NonNull RelativeLayout nominalLayout,
      @NonNull TextView oddLotField, @NonNull RelativeLayout orderType,
      @NonNull TextView orderTypeValue, @NonNull SPMEditText quantityField,
      @NonNull TextView quantityLabel, @NonNull TextView rateField,
      @NonNull ImageButton rateInfoButton, @NonNull TextView ratingField,
      @NonNull TextView stockExchangeField, @NonNull RelativeLayout suitabilityStatementContainer,
      @NonNull TextView suitabilityStatementLinkLabel,
      @NonNull RelativeLayout suitabilityStatementLinkLayout,
      @NonNull SwitchMaterial suitabilityStatementSwitch,
      @NonNull TextView suitabilityStatementText, @NonNull TextView title) {
    // The assignments do no null checks of their own. The @NonNull guarantee rests entirely on
    // bind rejecting a missing view before it reaches this constructor.
    this.rootView = rootView;
    this.amountCurrencyField = amountCurrencyField;
    this.amountField = amountField;
    this.arrow = arrow;
    this.bondCouponField = bondCouponField;
    this.bondMaturityField = bondMaturityField;
    this.bondReturnField = bondReturnField;
    this.clientOrderProgressbar = clientOrderProgressbar;
    this.clientOrderTradingAmountLabel = clientOrderTradingAmountLabel;
    this.clientOrderTradingAmountLayout = clientOrderTradingAmountLayout;
    this.clientOrderTradingButtonContainer = clientOrderTradingButtonContainer;
    this.clientOrderTradingCancelCreationOrderButton = clientOrderTradingCancelCreationOrderButton;
    this.clientOrderTradingConfirmationSwitch = clientOrderTradingConfirmationSwitch;
    this.clientOrderTradingConfirmationSwitchLayout = clientOrderTradingConfirmationSwitchLayout;
    this.clientOrderTradingConfirmationSwitchText = clientOrderTradingConfirmationSwitchText;
    this.clientOrderTradingConfirmationText = clientOrderTradingConfirmationText;
    this.clientOrderTradingCreditName = clientOrderTradingCreditName;
    this.clientOrderTradingDebitName = clientOrderTradingDebitName;
    this.clientOrderTradingDetailLayout = clientOrderTradingDetailLayout;
    this.clientOrderTradingErrorWarningLayout = clientOrderTradingErrorWarningLayout;
    this.clientOrderTradingErrorWarningValue = clientOrderTradingErrorWarningValue;
    this.clientOrderTradingExpirationDateLabel = clientOrderTradingExpirationDateLabel;
    this.clientOrderTradingFragmentConfirmationContainer = clientOrderTradingFragmentConfirmationContainer;
    this.clientOrderTradingFragmentEmptyContainer = clientOrderTradingFragmentEmptyContainer;
    this.clientOrderTradingFragmentFormContainer = clientOrderTradingFragmentFormContainer;
    this.clientOrderTradingFragmentLoaderView = clientOrderTradingFragmentLoaderView;
    this.clientOrderTradingFragmentMainContainer = clientOrderTradingFragmentMainContainer;
    this.clientOrderTradingFragmentSignContainer = clientOrderTradingFragmentSignContainer;
    this.clientOrderTradingHeaderContainer = clientOrderTradingHeaderContainer;
    this.clientOrderTradingInput = clientOrderTradingInput;
    this.clientOrderTradingKiidImage = clientOrderTradingKiidImage;
    this.clientOrderTradingKiidTextLayout = clientOrderTradingKiidTextLayout;
    this.clientOrderTradingLimitStopRate = clientOrderTradingLimitStopRate;
    this.clientOrderTradingNextButton = clientOrderTradingNextButton;
    this.clientOrderTradingOrderTypeLabel = clientOrderTradingOrderTypeLabel;
    this.clientOrderTradingQuantityLayout = clientOrderTradingQuantityLayout;
    this.clientOrderTradingScreen = clientOrderTradingScreen;
    this.clientOrderTradingSuitabilityStatementImage = clientOrderTradingSuitabilityStatementImage;
    this.clientOrderTradingSuitabilityStatementTextLayout = clientOrderTradingSuitabilityStatementTextLayout;
    this.clientOrderTradingView = clientOrderTradingView;
    this.confirmationButton = confirmationButton;
    this.credit = credit;
    this.creditAmountView = creditAmountView;
    this.creditArrow = creditArrow;
    this.creditIbanView = creditIbanView;
    this.creditName = creditName;
    this.creditTextView = creditTextView;
    this.debit = debit;
    this.debitAmountView = debitAmountView;
    this.debitArrow = debitArrow;
    this.debitIbanView = debitIbanView;
    this.debitName = debitName;
    this.debitTextView = debitTextView;
    this.expirationDate = expirationDate;
    this.expirationDateLayout = expirationDateLayout;
    this.isinField = isinField;
    this.kiidContainer = kiidContainer;
    this.kiidLinkLabel = kiidLinkLabel;
    this.kiidLinkLayout = kiidLinkLayout;
    this.kiidSwitch = kiidSwitch;
    this.kiidText = kiidText;
    this.limitStopRateCurrencyField = limitStopRateCurrencyField;
    this.limitStopRateField = limitStopRateField;
    this.limitStopRateLabel = limitStopRateLabel;
    this.limitStopRateLayout = limitStopRateLayout;
    this.minimumTradingLotField = minimumTradingLotField;
    this.nameField = nameField;
    this.nominalLayout = nominalLayout;
    this.oddLotField = oddLotField;
    this.orderType = orderType;
    this.orderTypeValue = orderTypeValue;
    this.quantityField = quantityField;
    this.quantityLabel = quantityLabel;
    this.rateField = rateField;
    this.rateInfoButton = rateInfoButton;
    this.ratingField = ratingField;
    this.stockExchangeField = stockExchangeField;
    this.suitabilityStatementContainer = suitabilityStatementContainer;
    this.suitabilityStatementLinkLabel = suitabilityStatementLinkLabel;
    this.suitabilityStatementLinkLayout = suitabilityStatementLinkLayout;
    this.suitabilityStatementSwitch = suitabilityStatementSwitch;
    this.suitabilityStatementText = suitabilityStatementText;
    this.title = title;
  }

  /**
   * The return type is narrowed to LinearLayout from the View that the ViewBinding interface
   * declares. Callers get the concrete class without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same stored instance on every call, never a new inflation. Adding it to a parent
    // is the caller's job unless inflate already attached it.
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The root therefore receives no layout params from a
   * container, and the caller must add getRoot to a view hierarchy before it is shown.
   */
  @NonNull
  public static ClientOrderTradingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument overload with parent null and attachToParent false, so the
    // attach branch there is never taken on this path.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the attach step calls a method
   * on it. With attachToParent false, parent may be null or a container that is used only to size
   * the root.
   */
  @NonNull
  public static ClientOrderTradingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false as the inflater's own attach flag even when parent is given. Android's inflater
    // then only uses parent to build the root's layout params, and the attachment is done
    // explicitly below, so both cases run bind over the same kind of tree.
    View root = inflater.inflate(R.layout.client_order_trading, parent, false);
    // Attachment happens before bind runs. If bind then throws for a missing view, the root has
    // already been added to parent and stays there.
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns whatever bind returns, so both inflate overloads share its lookup order and its
    // exception for a missing view.
    return bind(root);
  }

  /**
   * Works on any tree, not only one produced by inflate; for example, a view inflated elsewhere
   * from client_order_trading can be passed in. The tree must contain every id looked up below,
   * and the view passed in must itself be a LinearLayout.
   */
  @NonNull
  public static ClientOrderTradingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed. The code after the block turns that id into the exception message.
    int id;
    // Labeled block: each failed lookup breaks out of it. A break skips the constructor call and
    // the return, and control falls through to the code that throws. Only a run in which every
    // lookup finds its view reaches the return inside the block.
    missingId: {
      // Lookups run in a fixed order, so when several views are missing, only the first missing
      // one is reported. For example, if both arrow and title are absent, the check on arrow
      // breaks out first and title is never looked up.
      id = R.id.amountCurrencyField;
      // findViewById checks rootView itself and then its descendants. If two views share an id,
      // the first one met in that traversal is returned, so duplicate ids in the layout bind
      // silently to whichever comes first.
      TextView amountCurrencyField = rootView.findViewById(id);
      if (amountCurrencyField == null) {
        break missingId;
      }

      id = R.id.amountField;
      SPMEditText amountField = rootView.findViewById(id);
      if (amountField == null) {
        break missingId;
      }

      // Worked case: if the layout lacks R.id.arrow, the lookups for amountCurrencyField and
      // amountField succeed, this lookup returns null and the block is left with id set to
      // R.id.arrow. The thrown message then ends with the resource name of that id, in the
      // package:id/arrow form.
      id = R.id.arrow;
      ImageButton arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.bondCouponField;
      TextView bondCouponField = rootView.findViewById(id);
      if (bondCouponField == null) {
        break missingId;
      }

      id = R.id.bondMaturityField;
      TextView bondMaturityField = rootView.findViewById(id);
      if (bondMaturityField == null) {
        break missingId;
      }

      id = R.id.bondReturnField;
      TextView bondReturnField = rootView.findViewById(id);
      if (bondReturnField == null) {
        break missingId;
      }

      // Here the id constant is snake_case while the local variable and field are camelCase. The
      // R.id name comes from the layout, and the field name is the camelCase form of it.
      id = R.id.client_order_progressbar;
      ProgressBar clientOrderProgressbar = rootView.findViewById(id);
      if (clientOrderProgressbar == null) {
        break missingId;
      }

      id = R.id.client_order_trading_amount_label;
      TextView clientOrderTradingAmountLabel = rootView.findViewById(id);
      if (clientOrderTradingAmountLabel == null) {
        break missingId;
      }

      id = R.id.client_order_trading_amount_layout;
      RelativeLayout clientOrderTradingAmountLayout = rootView.findViewById(id);
      if (clientOrderTradingAmountLayout == null) {
        break missingId;
      }

      id = R.id.client_order_trading_button_container;
      LinearLayout clientOrderTradingButtonContainer = rootView.findViewById(id);
      if (clientOrderTradingButtonContainer == null) {
        break missingId;
      }

      id = R.id.client_order_trading_cancel_creation_order_button;
      MaterialButton clientOrderTradingCancelCreationOrderButton = rootView.findViewById(id);
      if (clientOrderTradingCancelCreationOrderButton == null) {
        break missingId;
      }

      id = R.id.client_order_trading_confirmation_switch;
      SwitchMaterial clientOrderTradingConfirmationSwitch = rootView.findViewById(id);
      if (clientOrderTradingConfirmationSwitch == null) {
        break missingId;
      }

      id = R.id.client_order_trading_confirmation_switch_layout;
      LinearLayout clientOrderTradingConfirmationSwitchLayout = rootView.findViewById(id);
      if (clientOrderTradingConfirmationSwitchLayout == null) {
        break missingId;
      }

      id = R.id.client_order_trading_confirmation_switch_text;
      TextView clientOrderTradingConfirmationSwitchText = rootView.findViewById(id);
      if (clientOrderTradingConfirmationSwitchText == null) {
        break missingId;
      }

      id = R.id.client_order_trading_confirmation_text;
      TextView clientOrderTradingConfirmationText = rootView.findViewById(id);
      if (clientOrderTradingConfirmationText == null) {
        break missingId;
      }

      id = R.id.client_order_trading_credit_name;
      RelativeLayout clientOrderTradingCreditName = rootView.findViewById(id);
      if (clientOrderTradingCreditName == null) {
        break missingId;
      }

      id = R.id.client_order_trading_debit_name;
      RelativeLayout clientOrderTradingDebitName = rootView.findViewById(id);
      if (clientOrderTradingDebitName == null) {
        break missingId;
      }

      id = R.id.client_order_trading_detail_layout;
      RelativeLayout clientOrderTradingDetailLayout = rootView.findViewById(id);
      if (clientOrderTradingDetailLayout == null) {
        break missingId;
      }

      id = R.id.client_order_trading_error_warning_layout;
      RelativeLayout clientOrderTradingErrorWarningLayout = rootView.findViewById(id);
      if (clientOrderTradingErrorWarningLayout == null) {
        break missingId;
      }

      id = R.id.client_order_trading_error_warning_value;
      TextView clientOrderTradingErrorWarningValue = rootView.findViewById(id);
      if (clientOrderTradingErrorWarningValue == null) {
        break missingId;
      }

      // This id mixes styles, client_order_trading_expirationDate_label. The R.id constant keeps
      // that exact spelling, so it must be matched character for character when the layout is
      // edited.
      id = R.id.client_order_trading_expirationDate_label;
      TextView clientOrderTradingExpirationDateLabel = rootView.findViewById(id);
      if (clientOrderTradingExpirationDateLabel == null) {
        break missingId;
      }

      id = R.id.client_order_trading_fragment_confirmation_container;
      LinearLayout clientOrderTradingFragmentConfirmationContainer = rootView.findViewById(id);
      if (clientOrderTradingFragmentConfirmationContainer == null) {
        break missingId;
      }

      id = R.id.client_order_trading_fragment_empty_container;
      LinearLayout clientOrderTradingFragmentEmptyContainer = rootView.findViewById(id);
      if (clientOrderTradingFragmentEmptyContainer == null) {
        break missingId;
      }

      id = R.id.client_order_trading_fragment_form_container;
      LinearLayout clientOrderTradingFragmentFormContainer = rootView.findViewById(id);
      if (clientOrderTradingFragmentFormContainer == null) {
        break missingId;
      }

      id = R.id.client_order_trading_fragment_loader_view;
      RelativeLayout clientOrderTradingFragmentLoaderView = rootView.findViewById(id);
      if (clientOrderTradingFragmentLoaderView == null) {
        break missingId;
      }

      id = R.id.client_order_trading_fragment_main_container;
      LinearLayout clientOrderTradingFragmentMainContainer = rootView.findViewById(id);
      if (clientOrderTradingFragmentMainContainer == null) {
        break missingId;
      }

      id = R.id.client_order_trading_fragment_sign_container;
      LinearLayout clientOrderTradingFragmentSignContainer = rootView.findViewById(id);
      if (clientOrderTradingFragmentSignContainer == null) {
        break missingId;
      }

      id = R.id.client_order_trading_header_container;
      RelativeLayout clientOrderTradingHeaderContainer = rootView.findViewById(id);
      if (clientOrderTradingHeaderContainer == null) {
        break missingId;
      }

      id = R.id.client_order_trading_input;
      RelativeLayout clientOrderTradingInput = rootView.findViewById(id);
      if (clientOrderTradingInput == null) {
        break missingId;
      }

      id = R.id.client_order_trading_kiid_image;
      ImageView clientOrderTradingKiidImage = rootView.findViewById(id);
      if (clientOrderTradingKiidImage == null) {
        break missingId;
      }

      id = R.id.client_order_trading_kiid_text_layout;
      RelativeLayout clientOrderTradingKiidTextLayout = rootView.findViewById(id);
      if (clientOrderTradingKiidTextLayout == null) {
        break missingId;
      }

      id = R.id.client_order_trading_limit_stop_rate;
      RelativeLayout clientOrderTradingLimitStopRate = rootView.findViewById(id);
      if (clientOrderTradingLimitStopRate == null) {
        break missingId;
      }

      id = R.id.client_order_trading_next_button;
      MaterialButton clientOrderTradingNextButton = rootView.findViewById(id);
      if (clientOrderTradingNextButton == null) {
        break missingId;
      }

      id = R.id.client_order_trading_order_type_label;
      TextView clientOrderTradingOrderTypeLabel = rootView.findViewById(id);
      if (clientOrderTradingOrderTypeLabel == null) {
        break missingId;
      }

      id = R.id.client_order_trading_quantity_layout;
      RelativeLayout clientOrderTradingQuantityLayout = rootView.findViewById(id);
      if (clientOrderTradingQuantityLayout == null) {
        break missingId;
      }

      // Uses the camelCase id clientOrderTradingScreen, unlike the snake_case ids checked just
      // before and after it. The local type LinearLayout must agree with the layout's element for
      // the cast to succeed.
      id = R.id.clientOrderTradingScreen;
      LinearLayout clientOrderTradingScreen = rootView.findViewById(id);
      if (clientOrderTradingScreen == null) {
        break missingId;
      }

      id = R.id.client_order_trading_suitability_statement_image;
      ImageView clientOrderTradingSuitabilityStatementImage = rootView.findViewById(id);
      if (clientOrderTradingSuitabilityStatementImage == null) {
        break missingId;
      }

      id = R.id.client_order_trading_suitability_statement_text_layout;
      LinearLayout clientOrderTradingSuitabilityStatementTextLayout = rootView.findViewById(id);
      if (clientOrderTradingSuitabilityStatementTextLayout == null) {
        break missingId;
      }

      id = R.id.client_order_trading_view;
      ScrollView clientOrderTradingView = rootView.findViewById(id);
      if (clientOrderTradingView == null) {
        break missingId;
      }

      // The lookup result is cast to SPMDrawableButton. A wrong class at this id ends bind with a
      // ClassCastException here, not with the missing-view exception.
      id = R.id.confirmationButton;
      SPMDrawableButton confirmationButton = rootView.findViewById(id);
      if (confirmationButton == null) {
        break missingId;
      }

      id = R.id.credit;
      RelativeLayout credit = rootView.findViewById(id);
      if (credit == null) {
        break missingId;
      }

      id = R.id.creditAmountView;
      TextView creditAmountView = rootView.findViewById(id);
      if (creditAmountView == null) {
        break missingId;
      }

      id = R.id.creditArrow;
      ImageView creditArrow = rootView.findViewById(id);
      if (creditArrow == null) {
        break missingId;
      }

      id = R.id.creditIbanView;
      TextView creditIbanView = rootView.findViewById(id);
      if (creditIbanView == null) {
        break missingId;
      }

      id = R.id.creditName;
      TextView creditName = rootView.findViewById(id);
      if (creditName == null) {
        break missingId;
      }

      id = R.id.creditTextView;
      TextView creditTextView = rootView.findViewById(id);
      if (creditTextView == null) {
        break missingId;
      }

      id = R.id.debit;
      RelativeLayout debit = rootView.findViewById(id);
      if (debit == null) {
        break missingId;
      }

      id = R.id.debitAmountView;
      TextView debitAmountView = rootView.findViewById(id);
      if (debitAmountView == null) {
        break missingId;
      }

      id = R.id.debitArrow;
      ImageView debitArrow = rootView.findViewById(id);
      if (debitArrow == null) {
        break missingId;
      }

      id = R.id.debitIbanView;
      TextView debitIbanView = rootView.findViewById(id);
      if (debitIbanView == null) {
        break missingId;
      }

      id = R.id.debitName;
      TextView debitName = rootView.findViewById(id);
      if (debitName == null) {
        break missingId;
      }

      id = R.id.debitTextView;
      TextView debitTextView = rootView.findViewById(id);
      if (debitTextView == null) {
        break missingId;
      }

      id = R.id.expirationDate;
      TextView expirationDate = rootView.findViewById(id);
      if (expirationDate == null) {
        break missingId;
      }

      id = R.id.expirationDateLayout;
      RelativeLayout expirationDateLayout = rootView.findViewById(id);
      if (expirationDateLayout == null) {
        break missingId;
      }

      id = R.id.isinField;
      TextView isinField = rootView.findViewById(id);
      if (isinField == null) {
        break missingId;
      }

      // The kiid group is looked up in a row: kiidContainer, kiidLinkLabel, kiidLinkLayout,
      // kiidSwitch, kiidText. The first absent one among them ends the method.
      id = R.id.kiidContainer;
      RelativeLayout kiidContainer = rootView.findViewById(id);
      if (kiidContainer == null) {
        break missingId;
      }

      id = R.id.kiidLinkLabel;
      TextView kiidLinkLabel = rootView.findViewById(id);
      if (kiidLinkLabel == null) {
        break missingId;
      }

      id = R.id.kiidLinkLayout;
      RelativeLayout kiidLinkLayout = rootView.findViewById(id);
      if (kiidLinkLayout == null) {
        break missingId;
      }

      id = R.id.kiidSwitch;
      SwitchMaterial kiidSwitch = rootView.findViewById(id);
      if (kiidSwitch == null) {
        break missingId;
      }

      id = R.id.kiidText;
      TextView kiidText = rootView.findViewById(id);
      if (kiidText == null) {
        break missingId;
      }

      id = R.id.limitStopRateCurrencyField;
      TextView limitStopRateCurrencyField = rootView.findViewById(id);
      if (limitStopRateCurrencyField == null) {
        break missingId;
      }

      id = R.id.limitStopRateField;
      SPMEditText limitStopRateField = rootView.findViewById(id);
      if (limitStopRateField == null) {
        break missingId;
      }

      id = R.id.limitStopRateLabel;
      TextView limitStopRateLabel = rootView.findViewById(id);
      if (limitStopRateLabel == null) {
        break missingId;
      }

      id = R.id.limitStopRateLayout;
      RelativeLayout limitStopRateLayout = rootView.findViewById(id);
      if (limitStopRateLayout == null) {
        break missingId;
      }

      id = R.id.minimumTradingLotField;
      TextView minimumTradingLotField = rootView.findViewById(id);
      if (minimumTradingLotField == null) {
        break missingId;
      }

      id = R.id.nameField;
      TextView nameField = rootView.findViewById(id);
      if (nameField == null) {
        break missingId;
      }

      id = R.id.nominalLayout;
      RelativeLayout nominalLayout = rootView.findViewById(id);
      if (nominalLayout == null) {
        break missingId;
      }

      id = R.id.oddLotField;
      TextView oddLotField = rootView.findViewById(id);
      if (oddLotField == null) {
        break missingId;
      }

      id = R.id.orderType;
      RelativeLayout orderType = rootView.findViewById(id);
      if (orderType == null) {
        break missingId;
      }

      id = R.id.orderTypeValue;
      TextView orderTypeValue = rootView.findViewById(id);
      if (orderTypeValue == null) {
        break missingId;
      }

      // quantityField and limitStopRateField are typed SPMEditText like amountField, so each
      // lookup also checks the class through the cast.
      id = R.id.quantityField;
      SPMEditText quantityField = rootView.findViewById(id);
      if (quantityField == null) {
        break missingId;
      }

      id = R.id.quantityLabel;
      TextView quantityLabel = rootView.findViewById(id);
      if (quantityLabel == null) {
        break missingId;
      }

      id = R.id.rateField;
      TextView rateField = rootView.findViewById(id);
      if (rateField == null) {
        break missingId;
      }

      id = R.id.rateInfoButton;
      ImageButton rateInfoButton = rootView.findViewById(id);
      if (rateInfoButton == null) {
        break missingId;
      }

      id = R.id.ratingField;
      TextView ratingField = rootView.findViewById(id);
      if (ratingField == null) {
        break missingId;
      }

      id = R.id.stockExchangeField;
      TextView stockExchangeField = rootView.findViewById(id);
      if (stockExchangeField == null) {
        break missingId;
      }

      id = R.id.suitabilityStatementContainer;
      RelativeLayout suitabilityStatementContainer = rootView.findViewById(id);
      if (suitabilityStatementContainer == null) {
        break missingId;
      }

      id = R.id.suitabilityStatementLinkLabel;
      TextView suitabilityStatementLinkLabel = rootView.findViewById(id);
      if (suitabilityStatementLinkLabel == null) {
        break missingId;
      }

      id = R.id.suitabilityStatementLinkLayout;
      RelativeLayout suitabilityStatementLinkLayout = rootView.findViewById(id);
      if (suitabilityStatementLinkLayout == null) {
        break missingId;
      }

      id = R.id.suitabilityStatementSwitch;
      SwitchMaterial suitabilityStatementSwitch = rootView.findViewById(id);
      if (suitabilityStatementSwitch == null) {
        break missingId;
      }

      id = R.id.suitabilityStatementText;
      TextView suitabilityStatementText = rootView.findViewById(id);
      if (suitabilityStatementText == null) {
        break missingId;
      }

      // Last lookup in the chain. Passing this check means all required views were found, and
      // execution reaches the constructor call below.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Casts rootView to LinearLayout only after all lookups have succeeded. A root of another
      // class with every id present therefore still fails here, with a ClassCastException. The
      // argument order must match the constructor's parameter list exactly.
      return new ClientOrderTradingBinding((LinearLayout) rootView, amountCurrencyField, amountField,
          arrow, bondCouponField, bondMaturityField, bondReturnField, clientOrderProgressbar,
          clientOrderTradingAmountLabel, clientOrderTradingAmountLayout,
          clientOrderTradingButtonContainer, clientOrderTradingCancelCreationOrderButton,
          clientOrderTradingConfirmationSwitch, clientOrderTradingConfirmationSwitchLayout,
          clientOrderTradingConfirmationSwitchText, clientOrderTradingConfirmationText,
          clientOrderTradingCreditName, clientOrderTradingDebitName, clientOrderTradingDetailLayout,
          clientOrderTradingErrorWarningLayout, clientOrderTradingErrorWarningValue,
          clientOrderTradingExpirationDateLabel,
          clientOrderTradingFragmentConfirmationContainer,
          clientOrderTradingFragmentEmptyContainer, clientOrderTradingFragmentFormContainer,
          clientOrderTradingFragmentLoaderView, clientOrderTradingFragmentMainContainer,
          clientOrderTradingFragmentSignContainer, clientOrderTradingHeaderContainer,
          clientOrderTradingInput, clientOrderTradingKiidImage,
          clientOrderTradingKiidTextLayout, clientOrderTradingLimitStopRate,
          clientOrderTradingNextButton, clientOrderTradingOrderTypeLabel,
          clientOrderTradingQuantityLayout, clientOrderTradingScreen,
          clientOrderTradingSuitabilityStatementImage, clientOrderTradingSuitabilityStatementTextLayout,
          clientOrderTradingView, confirmationButton, credit, creditAmountView, creditArrow,
          creditIbanView, creditName, creditTextView, debit, debitAmountView, debitArrow,
          debitIbanView, debitName, debitTextView, expirationDate, expirationDateLayout, isinField,
          kiidContainer, kiidLinkLabel, kiidLinkLayout, kiidSwitch, kiidText,
          limitStopRateCurrencyField, limitStopRateField, limitStopRateLabel, limitStopRateLayout,
          minimumTradingLotField, nameField, nominalLayout, oddLotField, orderType, orderTypeValue,
          quantityField, quantityLabel, rateField, rateInfoButton, ratingField, stockExchangeField,
          suitabilityStatementContainer, suitabilityStatementLinkLabel,
          suitabilityStatementLinkLayout, suitabilityStatementSwitch, suitabilityStatementText,
          title);
    }
    // Reached only through a break, with id holding the failed lookup's id. getResourceName gives
    // the full name, package, type and entry, so the message identifies the view by its layout
    // name rather than by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Always thrown as a NullPointerException, even though the cause is a missing view rather than
    // a null dereference. Callers that catch it see the id name as the end of the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
