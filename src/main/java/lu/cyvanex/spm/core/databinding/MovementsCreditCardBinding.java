/*
 * Caches the views of the movements_credit_card layout behind one holder object. The inflate
 * overloads inflate the layout and then call bind, and bind can also wrap a tree inflated
 * elsewhere. bind checks each required child in a fixed order and throws a NullPointerException
 * naming the first ID it cannot find. The LinearLayout root is kept for getRoot and is also
 * exposed as mainContainerCreditCard, so those two refer to one object.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import lu.cyvanex.spm.core.R;

/**
 * Only bind creates instances, through the private constructor, and it does so only after every
 * lookup has succeeded.
 */
public final class MovementsCreditCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView accountMenuList;

  @NonNull
  public final RelativeLayout cardMenuGreyLine;

  @NonNull
  public final RelativeLayout creditCardBackSeparator;

  @NonNull
  public final RelativeLayout creditCardDetailMainContent;

  @NonNull
  public final ImageButton creditCardMenuButton;

  @NonNull
  public final RelativeLayout creditCardMenuLayout;

  @NonNull
  public final RelativeLayout creditCardMenuSeparator;

  @NonNull
  public final RelativeLayout creditCardTopMenu;

  @NonNull
  public final SlidingUpPanelLayout creditCartMenu;

  @NonNull
  public final RelativeLayout dragView;

  /**
   * This field aliases the root rather than a child, so it matches what getRoot returns.
   */
  @NonNull
  public final LinearLayout mainContainerCreditCard;

  @NonNull
  public final Spinner spinnerCreditCard;

  private MovementsCreditCardBinding(@NonNull LinearLayout rootView,
      @NonNull ListView accountMenuList, @NonNull RelativeLayout cardMenuGreyLine,
      @NonNull RelativeLayout creditCardBackSeparator,
      @NonNull RelativeLayout creditCardDetailMainContent,
      @NonNull ImageButton creditCardMenuButton, @NonNull RelativeLayout creditCardMenuLayout,
      @NonNull RelativeLayout creditCardMenuSeparator, @NonNull RelativeLayout creditCardTopMenu,
      @NonNull SlidingUpPanelLayout creditCartMenu, @NonNull RelativeLayout dragView,
      @NonNull LinearLayout mainContainerCreditCard, @NonNull Spinner spinnerCreditCard) {
    this.rootView = rootView;
    this.accountMenuList = accountMenuList;
    this.cardMenuGreyLine = cardMenuGreyLine;
    this.creditCardBackSeparator = creditCardBackSeparator;
    this.creditCardDetailMainContent = creditCardDetailMainContent;
    this.creditCardMenuButton = creditCardMenuButton;
    this.creditCardMenuLayout = creditCardMenuLayout;
    this.creditCardMenuSeparator = creditCardMenuSeparator;
    this.creditCardTopMenu = creditCardTopMenu;
    this.creditCartMenu = creditCartMenu;
    this.dragView = dragView;
    this.mainContainerCreditCard = mainContainerCreditCard;
    this.spinnerCreditCard = spinnerCreditCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MovementsCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout parameters cannot be resolved against a container.
    // Callers that need them should pass the parent to the other overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovementsCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, because a true value would make the inflater return the parent
    // instead of the layout root. Attaching, when requested, happens afterwards through addView.
    View root = inflater.inflate(R.layout.movements_credit_card, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovementsCreditCardBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here first, so the error path can report the exact ID that failed.
    int id;
    missingId: {
      // The lookup order decides which ID is reported when several are absent. If both
      // account_menu_list and dragView are missing, account_menu_list is named, because it is
      // checked first.
      id = R.id.account_menu_list;
      ListView accountMenuList = rootView.findViewById(id);
      if (accountMenuList == null) {
        break missingId;
      }

      id = R.id.card_menu_grey_line;
      RelativeLayout cardMenuGreyLine = rootView.findViewById(id);
      if (cardMenuGreyLine == null) {
        break missingId;
      }

      id = R.id.creditCardBackSeparator;
      RelativeLayout creditCardBackSeparator = rootView.findViewById(id);
      if (creditCardBackSeparator == null) {
        break missingId;
      }

      id = R.id.creditCardDetailMainContent;
      RelativeLayout creditCardDetailMainContent = rootView.findViewById(id);
      if (creditCardDetailMainContent == null) {
        break missingId;
      }

      id = R.id.creditCardMenuButton;
      ImageButton creditCardMenuButton = rootView.findViewById(id);
      if (creditCardMenuButton == null) {
        break missingId;
      }

      id = R.id.creditCardMenuLayout;
      RelativeLayout creditCardMenuLayout = rootView.findViewById(id);
      if (creditCardMenuLayout == null) {
        break missingId;
      }

      id = R.id.creditCardMenuSeparator;
      RelativeLayout creditCardMenuSeparator = rootView.findViewById(id);
      if (creditCardMenuSeparator == null) {
        break missingId;
      }

      id = R.id.creditCardTopMenu;
      RelativeLayout creditCardTopMenu = rootView.findViewById(id);
      if (creditCardTopMenu == null) {
        break missingId;
      }

      id = R.id.creditCartMenu;
      SlidingUpPanelLayout creditCartMenu = rootView.findViewById(id);
      if (creditCartMenu == null) {
        break missingId;
      }

      id = R.id.dragView;
      RelativeLayout dragView = rootView.findViewById(id);
      if (dragView == null) {
        break missingId;
      }

      // The cast happens after ten lookups and before the spinner lookup. A root that is not a
      // LinearLayout therefore throws a ClassCastException only once those ten children are
      // present.
      LinearLayout mainContainerCreditCard = (LinearLayout) rootView;

      id = R.id.spinnerCreditCard;
      Spinner spinnerCreditCard = rootView.findViewById(id);
      if (spinnerCreditCard == null) {
        break missingId;
      }

      return new MovementsCreditCardBinding((LinearLayout) rootView, accountMenuList,
          cardMenuGreyLine, creditCardBackSeparator, creditCardDetailMainContent,
          creditCardMenuButton, creditCardMenuLayout, creditCardMenuSeparator, creditCardTopMenu,
          creditCartMenu, dragView, mainContainerCreditCard, spinnerCreditCard);
    }
    // The error path is reached only by a break, and id then holds the failing ID. getResourceName
    // turns it into a readable package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
