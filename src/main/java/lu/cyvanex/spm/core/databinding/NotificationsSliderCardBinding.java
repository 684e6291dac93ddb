/*
 * Binds the layout of one account card in the notifications slider to typed view references.
 * inflate builds the view tree and passes its root to bind. bind searches for eighteen children in
 * a fixed order: four SPMDrawableButtons, an icon, a details container, an image container, four
 * RelativeLayouts named space1 to space4, and seven text views. If any search fails it stops and
 * throws, naming that id. The root itself must be a LinearLayout. The resulting binding only holds
 * references, so a caller fills the card through the public fields.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.drawableItem.SPMDrawableButton;

/**
 * Holds view references that never change, built only through bind because the constructor is
 * private.
 */
public final class NotificationsSliderCardBinding implements ViewBinding {
  /**
   * Top of the inflated tree, typed as LinearLayout because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four buttons are looked up by separate ids, so the layout must declare all four, even if a
   * screen shows only some of them.
   */
  @NonNull
  public final SPMDrawableButton buttonBalanceLowerThan;

  @NonNull
  public final SPMDrawableButton buttonBalanceMoreThan;

  @NonNull
  public final SPMDrawableButton buttonCreditMoreThan;

  @NonNull
  public final SPMDrawableButton buttonDebitMoreThan;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final LinearLayout linearLayoutDetails;

  @NonNull
  public final RelativeLayout relativeLayoutImageContainer;

  /**
   * The space views are RelativeLayout containers looked up like every other child, so a missing
   * space id fails the whole bind just as a missing button would.
   */
  @NonNull
  public final RelativeLayout space1;

  @NonNull
  public final RelativeLayout space2;

  @NonNull
  public final RelativeLayout space3;

  @NonNull
  public final RelativeLayout space4;

  /**
   * The seven TextView fields are searched last in bind, so they are reported missing only when
   * every earlier view was found.
   */
  @NonNull
  public final TextView textViewAccountBalance;

  @NonNull
  public final TextView textViewAccountLabel;

  @NonNull
  public final TextView textViewAccountRef;

  @NonNull
  public final TextView textViewBalanceLowerAmount;

  @NonNull
  public final TextView textViewBalanceMoreAmount;

  @NonNull
  public final TextView textViewCreditMoreAmount;

  @NonNull
  public final TextView textViewDebitMoreAmount;

  /**
   * Called only from bind once all eighteen lookups have returned non-null, so the fields never
   * hold null.
   */
  private NotificationsSliderCardBinding(@NonNull LinearLayout rootView,
      @NonNull SPMDrawableButton buttonBalanceLowerThan,
      @NonNull SPMDrawableButton buttonBalanceMoreThan,
      @NonNull SPMDrawableButton buttonCreditMoreThan,
      @NonNull SPMDrawableButton buttonDebitMoreThan, @NonNull ImageView imageViewIcon,
      @NonNull LinearLayout linearLayoutDetails,
      @NonNull RelativeLayout relativeLayoutImageContainer, @NonNull RelativeLayout space1,
      @NonNull RelativeLayout space2, @NonNull RelativeLayout space3, @NonNull RelativeLayout space4,
      @NonNull TextView textViewAccountBalance, @NonNull TextView textViewAccountLabel,
      @NonNull TextView textViewAccountRef, @NonNull TextView textViewBalanceLowerAmount,
      @NonNull TextView textViewBalanceMoreAmount, @NonNull TextView textViewCreditMoreAmount,
      @NonNull TextView textViewDebitMoreAmount) {
    this.rootView = rootView;
    this.buttonBalanceLowerThan = buttonBalanceLowerThan;
    this.buttonBalanceMoreThan = buttonBalanceMoreThan;
    this.buttonCreditMoreThan = buttonCreditMoreThan;
    this.buttonDebitMoreThan = buttonDebitMoreThan;
    this.imageViewIcon = imageViewIcon;
    this.linearLayoutDetails = linearLayoutDetails;
    this.relativeLayoutImageContainer = relativeLayoutImageContainer;
    this.space1 = space1;
    this.space2 = space2;
    this.space3 = space3;
    this.space4 = space4;
    this.textViewAccountBalance = textViewAccountBalance;
    this.textViewAccountLabel = textViewAccountLabel;
    this.textViewAccountRef = textViewAccountRef;
    this.textViewBalanceLowerAmount = textViewBalanceLowerAmount;
    this.textViewBalanceMoreAmount = textViewBalanceMoreAmount;
    this.textViewCreditMoreAmount = textViewCreditMoreAmount;
    this.textViewDebitMoreAmount = textViewDebitMoreAmount;
  }

  /**
   * Returns the LinearLayout cast from the view given to bind; it is the view a list or pager item
   * places in its hierarchy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the card gets no layout parameters from a container until
   * someone adds it to one.
   */
  @NonNull
  public static NotificationsSliderCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsSliderCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but without attaching lets LayoutInflater derive the card's layout
    // parameters from the parent, while still returning the card's own root for bind.
    View root = inflater.inflate(R.layout.notifications_slider_card, parent, false);
    // A true attachToParent with a null parent fails inside addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsSliderCardBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Breaking out of this labeled block jumps past the return to the throw, and id still holds
    // the value of the lookup that failed.
    missingId: {
      // Order matters for error reporting: if the layout lacked space_3, the lookups from
      // button_balance_lower_than through space_2 would succeed, id would take space_3's value,
      // findViewById would return null, and the exception would name space_3, with no later view
      // ever searched.
      id = R.id.button_balance_lower_than;
      SPMDrawableButton buttonBalanceLowerThan = rootView.findViewById(id);
      if (buttonBalanceLowerThan == null) {
        break missingId;
      }

      id = R.id.button_balance_more_than;
      SPMDrawableButton buttonBalanceMoreThan = rootView.findViewById(id);
      if (buttonBalanceMoreThan == null) {
        break missingId;
      }

      id = R.id.button_credit_more_than;
      SPMDrawableButton buttonCreditMoreThan = rootView.findViewById(id);
      if (buttonCreditMoreThan == null) {
        break missingId;
      }

      id = R.id.button_debit_more_than;
      SPMDrawableButton buttonDebitMoreThan = rootView.findViewById(id);
      if (buttonDebitMoreThan == null) {
        break missingId;
      }

      id = R.id.imageView_icon;
      ImageView imageViewIcon = rootView.findViewById(id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.linearLayout_details;
      LinearLayout linearLayoutDetails = rootView.findViewById(id);
      if (linearLayoutDetails == null) {
        break missingId;
      }

      id = R.id.relativeLayout_image_container;
      RelativeLayout relativeLayoutImageContainer = rootView.findViewById(id);
      if (relativeLayoutImageContainer == null) {
        break missingId;
      }

      id = R.id.space_1;
      RelativeLayout space1 = rootView.findViewById(id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space_2;
      RelativeLayout space2 = rootView.findViewById(id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.space_3;
      RelativeLayout space3 = rootView.findViewById(id);
      if (space3 == null) {
        break missingId;
      }

      id = R.id.space_4;
      RelativeLayout space4 = rootView.findViewById(id);
      if (space4 == null) {
        break missingId;
      }

      id = R.id.textView_account_balance;
      TextView textViewAccountBalance = rootView.findViewById(id);
      if (textViewAccountBalance == null) {
        break missingId;
      }

      id = R.id.textView_account_label;
      TextView textViewAccountLabel = rootView.findViewById(id);
      if (textViewAccountLabel == null) {
        break missingId;
      }

      id = R.id.textView_account_ref;
      TextView textViewAccountRef = rootView.findViewById(id);
      if (textViewAccountRef == null) {
        break missingId;
      }

      id = R.id.textView_balance_lower_amount;
      TextView textViewBalanceLowerAmount = rootView.findViewById(id);
      if (textViewBalanceLowerAmount == null) {
        break missingId;
      }

      id = R.id.textView_balance_more_amount;
      TextView textViewBalanceMoreAmount = rootView.findViewById(id);
      if (textViewBalanceMoreAmount == null) {
        break missingId;
      }

      id = R.id.textView_credit_more_amount;
      TextView textViewCreditMoreAmount = rootView.findViewById(id);
      if (textViewCreditMoreAmount == null) {
        break missingId;
      }

      id = R.id.textView_debit_more_amount;
      TextView textViewDebitMoreAmount = rootView.findViewById(id);
      if (textViewDebitMoreAmount == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; a root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view exception.
      return new NotificationsSliderCardBinding((LinearLayout) rootView, buttonBalanceLowerThan,
          buttonBalanceMoreThan, buttonCreditMoreThan, buttonDebitMoreThan, imageViewIcon,
          linearLayoutDetails, relativeLayoutImageContainer, space1, space2, space3, space4,
          textViewAccountBalance, textViewAccountLabel, textViewAccountRef,
          textViewBalanceLowerAmount, textViewBalanceMoreAmount, textViewCreditMoreAmount,
          textViewDebitMoreAmount);
    }
    // Converts the id of the failed lookup into its full resource name, so the message names the
    // view instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
