/*
 * Collects references to twenty-three descendant views of a layout whose root is a LinearLayout,
 * among them three SPMButton instances, a RecyclerView, a SwipeRefreshLayout and a ProgressBar.
 * Either inflate overload inflates R.layout.mail_box without attaching it, optionally adds the
 * result to a parent, and passes it to bind. bind looks each view up by id in a fixed order, stops
 * at the first one missing and throws with its resource name; when all are found it passes them,
 * with the root cast to LinearLayout, to the private constructor. Callers then read the public
 * final fields and getRoot.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.SPMButton;

/**
 * Each instance is fully filled at construction and never changes, since all fields are final and
 * the constructor is private.
 */
public final class MailBoxBinding implements ViewBinding {
  /**
   * findViewById also matches rootView itself, so a field such as linearLayout would refer to this
   * same root if the root carried that id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final RelativeLayout mailBoxDeleteBar;

  @NonNull
  public final ImageButton mailBoxDeleteButton;

  @NonNull
  public final SPMButton mailBoxEditButton;

  @NonNull
  public final SPMButton mailBoxInboxButton;

  @NonNull
  public final RelativeLayout mailBoxLeftContainer;

  @NonNull
  public final RelativeLayout mailBoxListMainLayout;

  @NonNull
  public final ImageButton mailBoxNewMessage;

  @NonNull
  public final ProgressBar mailBoxProgressbar;

  /**
   * Only the reference is held; nothing in this class sets an adapter or layout manager on it, so
   * the caller has to.
   */
  @NonNull
  public final RecyclerView mailBoxRecyclerViewMessages;

  @NonNull
  public final RelativeLayout mailBoxRightContainer;

  @NonNull
  public final SPMButton mailBoxSentButton;

  @NonNull
  public final TextView mailBoxTitle;

  @NonNull
  public final TextView mailBoxUnreadNb;

  @NonNull
  public final TextView messageEmptyList;

  @NonNull
  public final ImageView messageInboxArrow;

  @NonNull
  public final ImageView messageSentboxArrow;

  @NonNull
  public final ImageButton msgBackToContact;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout relativeLayoutMailBox;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutMailBox;

  /**
   * Arguments are matched by position with the call in bind; because several share a type (three
   * LinearLayouts, six RelativeLayouts, three SPMButtons), reordering parameters here without
   * changing that call would still compile but put views in the wrong fields.
   */
  private MailBoxBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4,
      @NonNull RelativeLayout mailBoxDeleteBar, @NonNull ImageButton mailBoxDeleteButton,
      @NonNull SPMButton mailBoxEditButton, @NonNull SPMButton mailBoxInboxButton,
      @NonNull RelativeLayout mailBoxLeftContainer, @NonNull RelativeLayout mailBoxListMainLayout,
      @NonNull ImageButton mailBoxNewMessage, @NonNull ProgressBar mailBoxProgressbar,
      @NonNull RecyclerView mailBoxRecyclerViewMessages,
      @NonNull RelativeLayout mailBoxRightContainer, @NonNull SPMButton mailBoxSentButton,
      @NonNull TextView mailBoxTitle, @NonNull TextView mailBoxUnreadNb,
      @NonNull TextView messageEmptyList, @NonNull ImageView messageInboxArrow,
      @NonNull ImageView messageSentboxArrow, @NonNull ImageButton msgBackToContact,
      @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayoutMailBox,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutMailBox) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.mailBoxDeleteBar = mailBoxDeleteBar;
    this.mailBoxDeleteButton = mailBoxDeleteButton;
    this.mailBoxEditButton = mailBoxEditButton;
    this.mailBoxInboxButton = mailBoxInboxButton;
    this.mailBoxLeftContainer = mailBoxLeftContainer;
    this.mailBoxListMainLayout = mailBoxListMainLayout;
    this.mailBoxNewMessage = mailBoxNewMessage;
    this.mailBoxProgressbar = mailBoxProgressbar;
    this.mailBoxRecyclerViewMessages = mailBoxRecyclerViewMessages;
    this.mailBoxRightContainer = mailBoxRightContainer;
    this.mailBoxSentButton = mailBoxSentButton;
    this.mailBoxTitle = mailBoxTitle;
    this.mailBoxUnreadNb = mailBoxUnreadNb;
    this.messageEmptyList = messageEmptyList;
    this.messageInboxArrow = messageInboxArrow;
    this.messageSentboxArrow = messageSentboxArrow;
    this.msgBackToContact = msgBackToContact;
    this.relativeLayout = relativeLayout;
    this.relativeLayoutMailBox = relativeLayoutMailBox;
    this.swipeRefreshLayoutMailBox = swipeRefreshLayoutMailBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MailBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the layout_ attributes on the layout's root produce no layout params at
    // inflation and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false so the result is the layout root itself; a non-null
    // parent only shapes the root's layout params here.
    View root = inflater.inflate(R.layout.mail_box, parent, false);
    // attachToParent true needs a non-null parent because addView is called on it; the add happens
    // before bind, so a failing bind leaves the view already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailBoxBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that the id of the failed lookup is still available after
    // the break.
    int id;
    missingId: {
      // Most ids here come from lu.cyvanex.spm.retail.R, a few from core R. A layout that uses the
      // other package's id for a view makes that lookup return null.
      id = lu.cyvanex.spm.retail.R.id.linearLayout;
      // The generic findViewById result is cast to LinearLayout at this assignment; a view with
      // this id but of another class throws ClassCastException instead of taking the break.
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = rootView.findViewById(id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.mailBox_deleteBar;
      RelativeLayout mailBoxDeleteBar = rootView.findViewById(id);
      if (mailBoxDeleteBar == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.mailBox_deleteButton;
      ImageButton mailBoxDeleteButton = rootView.findViewById(id);
      if (mailBoxDeleteButton == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.mailBox_editButton;
      SPMButton mailBoxEditButton = rootView.findViewById(id);
      if (mailBoxEditButton == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.mailBox_InboxButton;
      SPMButton mailBoxInboxButton = rootView.findViewById(id);
      if (mailBoxInboxButton == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.mailBox_leftContainer;
      RelativeLayout mailBoxLeftContainer = rootView.findViewById(id);
      if (mailBoxLeftContainer == null) {
        break missingId;
      }

      id = R.id.mailBox_list_main_layout;
      RelativeLayout mailBoxListMainLayout = rootView.findViewById(id);
      if (mailBoxListMainLayout == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.mailBox_newMessage;
      ImageButton mailBoxNewMessage = rootView.findViewById(id);
      if (mailBoxNewMessage == null) {
        break missingId;
      }

      id = R.id.mailBox_progressbar;
      ProgressBar mailBoxProgressbar = rootView.findViewById(id);
      if (mailBoxProgressbar == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.mailBox_recyclerViewMessages;
      RecyclerView mailBoxRecyclerViewMessages = rootView.findViewById(id);
      if (mailBoxRecyclerViewMessages == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.mailBox_rightContainer;
      RelativeLayout mailBoxRightContainer = rootView.findViewById(id);
      if (mailBoxRightContainer == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.mailBox_SentButton;
      SPMButton mailBoxSentButton = rootView.findViewById(id);
      if (mailBoxSentButton == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.mailBox_title;
      TextView mailBoxTitle = rootView.findViewById(id);
      if (mailBoxTitle == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.mailBox_unreadNb;
      TextView mailBoxUnreadNb = rootView.findViewById(id);
      if (mailBoxUnreadNb == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.message_empty_list;
      TextView messageEmptyList = rootView.findViewById(id);
      if (messageEmptyList == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.message_inbox_arrow;
      ImageView messageInboxArrow = rootView.findViewById(id);
      if (messageInboxArrow == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.message_sentbox_arrow;
      ImageView messageSentboxArrow = rootView.findViewById(id);
      if (messageSentboxArrow == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.msgBackToContact;
      ImageButton msgBackToContact = rootView.findViewById(id);
      if (msgBackToContact == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.relativeLayout_mail_box;
      RelativeLayout relativeLayoutMailBox = rootView.findViewById(id);
      if (relativeLayoutMailBox == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.swipeRefresh_layout_mailBox;
      SwipeRefreshLayout swipeRefreshLayoutMailBox = rootView.findViewById(id);
      if (swipeRefreshLayoutMailBox == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned views; the LinearLayout cast of the
      // root comes last, so a root of another type fails here with ClassCastException after every
      // child was found.
      return new MailBoxBinding((LinearLayout) rootView, linearLayout, linearLayout3, linearLayout4,
          mailBoxDeleteBar, mailBoxDeleteButton, mailBoxEditButton, mailBoxInboxButton,
          mailBoxLeftContainer, mailBoxListMainLayout, mailBoxNewMessage, mailBoxProgressbar,
          mailBoxRecyclerViewMessages, mailBoxRightContainer, mailBoxSentButton, mailBoxTitle,
          mailBoxUnreadNb, messageEmptyList, messageInboxArrow, messageSentboxArrow,
          msgBackToContact, relativeLayout, relativeLayoutMailBox, swipeRefreshLayoutMailBox);
    }
    // Example: if mailBox_unreadNb is absent but every earlier view exists, id still holds that id
    // when the block is left, the message ends with its name in package:id/entry form, and later
    // views such as message_empty_list are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Because this throws, getRoot and every public field are non-null on any instance that
    // exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
