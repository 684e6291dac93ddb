/*
 * Keeps direct references to the views of the movements_account layout, so callers reach them
 * without searching the tree again. Both inflate methods end in bind, and bind can also be called
 * on a tree that is already inflated. bind looks up each required child by ID in a fixed order.
 * The first child that is absent stops the search and raises a NullPointerException that names its
 * ID. The root must be a LinearLayout: it is held privately for getRoot and is also exposed as
 * linearLayoutMovementAccount.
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
 * The constructor is private, so bind is the only source of instances, and every field is non-null
 * once an instance exists.
 */
public final class MovementsAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout accountDetailMainContent;

  @NonNull
  public final RelativeLayout accountDragView;

  @NonNull
  public final SlidingUpPanelLayout accountMenu;

  @NonNull
  public final ImageButton accountMenuButton;

  @NonNull
  public final RelativeLayout accountMenuLayout;

  @NonNull
  public final ListView accountMenuList;

  @NonNull
  public final RelativeLayout accountMenuSeparator;

  @NonNull
  public final RelativeLayout accountTopMenu;

  @NonNull
  public final RelativeLayout cardMenuGreyLine;

  /**
   * This is the same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final LinearLayout linearLayoutMovementAccount;

  @NonNull
  public final Spinner spinnerAccount;

  private MovementsAccountBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout accountDetailMainContent, @NonNull RelativeLayout accountDragView,
      @NonNull SlidingUpPanelLayout accountMenu, @NonNull ImageButton accountMenuButton,
      @NonNull RelativeLayout accountMenuLayout, @NonNull ListView accountMenuList,
      @NonNull RelativeLayout accountMenuSeparator, @NonNull RelativeLayout accountTopMenu,
      @NonNull RelativeLayout cardMenuGreyLine,
      @NonNull LinearLayout linearLayoutMovementAccount, @NonNull Spinner spinnerAccount) {
    this.rootView = rootView;
    this.accountDetailMainContent = accountDetailMainContent;
    this.accountDragView = accountDragView;
    this.accountMenu = accountMenu;
    this.accountMenuButton = accountMenuButton;
    this.accountMenuLayout = accountMenuLayout;
    this.accountMenuList = accountMenuList;
    this.accountMenuSeparator = accountMenuSeparator;
    this.accountTopMenu = accountTopMenu;
    this.cardMenuGreyLine = cardMenuGreyLine;
    this.linearLayoutMovementAccount = linearLayoutMovementAccount;
    this.spinnerAccount = spinnerAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MovementsAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater no container from which to build layout parameters for the
    // root. Use the three-argument form when those parameters matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovementsAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout parameters. Attaching is refused
    // here and done by addView below, so inflate returns the layout's own root rather than the
    // parent, and bind receives that root.
    View root = inflater.inflate(R.layout.movements_account, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovementsAccountBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names the first
    // required view that was not found.
    int id;
    // Breaking out of this labeled block is the only way to reach the error path. A complete set
    // of views returns from inside it.
    missingId: {
      id = R.id.accountDetailMainContent;
      RelativeLayout accountDetailMainContent = rootView.findViewById(id);
      if (accountDetailMainContent == null) {
        break missingId;
      }

      id = R.id.accountDragView;
      RelativeLayout accountDragView = rootView.findViewById(id);
      if (accountDragView == null) {
        break missingId;
      }

      id = R.id.accountMenu;
      SlidingUpPanelLayout accountMenu = rootView.findViewById(id);
      if (accountMenu == null) {
        break missingId;
      }

      id = R.id.accountMenuButton;
      ImageButton accountMenuButton = rootView.findViewById(id);
      if (accountMenuButton == null) {
        break missingId;
      }

      id = R.id.account_menu_layout;
      RelativeLayout accountMenuLayout = rootView.findViewById(id);
      if (accountMenuLayout == null) {
        break missingId;
      }

      id = R.id.account_menu_list;
      ListView accountMenuList = rootView.findViewById(id);
      if (accountMenuList == null) {
        break missingId;
      }

      id = R.id.account_menu_separator;
      RelativeLayout accountMenuSeparator = rootView.findViewById(id);
      if (accountMenuSeparator == null) {
        break missingId;
      }

      id = R.id.accountTopMenu;
      RelativeLayout accountTopMenu = rootView.findViewById(id);
      if (accountTopMenu == null) {
        break missingId;
      }

      id = R.id.card_menu_grey_line;
      RelativeLayout cardMenuGreyLine = rootView.findViewById(id);
      if (cardMenuGreyLine == null) {
        break missingId;
      }

      // The root itself fills this field. A root that is not a LinearLayout fails here with a
      // ClassCastException, but only after the nine lookups above have passed.
      LinearLayout linearLayoutMovementAccount = (LinearLayout) rootView;

      id = R.id.spinnerAccount;
      Spinner spinnerAccount = rootView.findViewById(id);
      if (spinnerAccount == null) {
        break missingId;
      }

      return new MovementsAccountBinding((LinearLayout) rootView, accountDetailMainContent,
          accountDragView, accountMenu, accountMenuButton, accountMenuLayout, accountMenuList,
          accountMenuSeparator, accountTopMenu, cardMenuGreyLine, linearLayoutMovementAccount,
          spinnerAccount);
    }
    // getResourceName gives the full package:type/entry form. For example, when only the spinner
    // is absent, the message ends with a name ending in id/spinnerAccount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
