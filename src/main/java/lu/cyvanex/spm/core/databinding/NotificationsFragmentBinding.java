/*
 * Binds the notifications screen layout to typed view references. inflate builds the view tree and
 * passes its root to bind. bind looks up each required child by id in a fixed order, then either
 * returns a binding that holds all of them or throws with the first id it could not find. The root
 * must be a ConstraintLayout, and the notifications container field is that root itself, not a
 * separate child. Callers read the public final fields once the binding exists; nothing in the
 * class changes them afterwards.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.tabs.TabLayout;

import lu.cyvanex.spm.core.R;

/**
 * Holds view references that never change; instances come only from bind, because the constructor
 * is private.
 */
public final class NotificationsFragmentBinding implements ViewBinding {
  /**
   * Top of the inflated tree, typed as ConstraintLayout because bind casts the root to that type;
   * other code reaches it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout indicatorContainer;

  @NonNull
  public final ViewPager notificationsAccountsViewPager;

  @NonNull
  public final RelativeLayout notificationsAccountsViewPagerContainer;

  @NonNull
  public final RelativeLayout relativeLayoutActivateNotifications;

  @NonNull
  public final RelativeLayout relativeLayoutNewMessage;

  /**
   * Holds the same object as rootView, since bind assigns it from the root instead of searching
   * for a child.
   */
  @NonNull
  public final ConstraintLayout relativeLayoutNotificationsContainer;

  @NonNull
  public final SwitchMaterial switchActivateNotifications;

  @NonNull
  public final SwitchMaterial switchNewMessage;

  @NonNull
  public final TabLayout tabLayoutNotification;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewTermsOfUse;

  /**
   * Called only by bind after every lookup has returned non-null, so it stores each argument
   * without checking it.
   */
  private NotificationsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout indicatorContainer,
      @NonNull ViewPager notificationsAccountsViewPager,
      @NonNull RelativeLayout notificationsAccountsViewPagerContainer,
      @NonNull RelativeLayout relativeLayoutActivateNotifications,
      @NonNull RelativeLayout relativeLayoutNewMessage,
      @NonNull ConstraintLayout relativeLayoutNotificationsContainer,
      @NonNull SwitchMaterial switchActivateNotifications,
      @NonNull SwitchMaterial switchNewMessage, @NonNull TabLayout tabLayoutNotification,
      @NonNull TextView textViewMessage, @NonNull TextView textViewTermsOfUse) {
    this.rootView = rootView;
    this.indicatorContainer = indicatorContainer;
    this.notificationsAccountsViewPager = notificationsAccountsViewPager;
    this.notificationsAccountsViewPagerContainer = notificationsAccountsViewPagerContainer;
    this.relativeLayoutActivateNotifications = relativeLayoutActivateNotifications;
    this.relativeLayoutNewMessage = relativeLayoutNewMessage;
    this.relativeLayoutNotificationsContainer = relativeLayoutNotificationsContainer;
    this.switchActivateNotifications = switchActivateNotifications;
    this.switchNewMessage = switchNewMessage;
    this.tabLayoutNotification = tabLayoutNotification;
    this.textViewMessage = textViewMessage;
    this.textViewTermsOfUse = textViewTermsOfUse;
  }

  /**
   * Returns the root that was cast in bind, for the caller to place in its hierarchy or return as
   * a fragment's content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is
   * attached to nothing.
   */
  @NonNull
  public static NotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets LayoutInflater build the root's layout
    // parameters from the parent, while returning the layout's own root instead of the parent.
    View root = inflater.inflate(R.layout.notifications_fragment, parent, false);
    // With attachToParent true, parent must not be null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw below,
    // with id still holding the lookup that failed.
    missingId: {
      id = R.id.indicator_container;
      // findViewById searches the root and all its descendants, so a child nested at any depth is
      // found; the first missing id in this order is the one reported.
      RelativeLayout indicatorContainer = rootView.findViewById(id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.notifications_accounts_view_pager;
      ViewPager notificationsAccountsViewPager = rootView.findViewById(id);
      if (notificationsAccountsViewPager == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.notifications_accounts_view_pager_container;
      RelativeLayout notificationsAccountsViewPagerContainer = rootView.findViewById(id);
      if (notificationsAccountsViewPagerContainer == null) {
        break missingId;
      }

      id = R.id.relativeLayout_activate_notifications;
      RelativeLayout relativeLayoutActivateNotifications = rootView.findViewById(id);
      if (relativeLayoutActivateNotifications == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.relativeLayout_new_message;
      RelativeLayout relativeLayoutNewMessage = rootView.findViewById(id);
      if (relativeLayoutNewMessage == null) {
        break missingId;
      }

      // No lookup happens here: the root is cast directly, so a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      ConstraintLayout relativeLayoutNotificationsContainer = (ConstraintLayout) rootView;

      id = lu.cyvanex.spm.retail.R.id.switch_activate_notifications;
      SwitchMaterial switchActivateNotifications = rootView.findViewById(id);
      if (switchActivateNotifications == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.switch_new_message;
      SwitchMaterial switchNewMessage = rootView.findViewById(id);
      if (switchNewMessage == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.tab_layout_notification;
      TabLayout tabLayoutNotification = rootView.findViewById(id);
      if (tabLayoutNotification == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.textView_message;
      TextView textViewMessage = rootView.findViewById(id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.textView_terms_of_use;
      TextView textViewTermsOfUse = rootView.findViewById(id);
      if (textViewTermsOfUse == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null.
      return new NotificationsFragmentBinding((ConstraintLayout) rootView, indicatorContainer,
          notificationsAccountsViewPager, notificationsAccountsViewPagerContainer,
          relativeLayoutActivateNotifications, relativeLayoutNewMessage,
          relativeLayoutNotificationsContainer, switchActivateNotifications, switchNewMessage,
          tabLayoutNotification, textViewMessage, textViewTermsOfUse);
    }
    // Turns the numeric id of the failed lookup into its full resource name, so the message names
    // the view instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
