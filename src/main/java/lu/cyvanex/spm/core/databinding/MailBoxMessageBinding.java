/*
 * Gives typed access to the views of the mail_box_message layout so callers avoid repeated
 * lookups. Both inflate overloads inflate that layout and hand the result to bind, and bind can
 * also be called on a tree inflated elsewhere. bind looks up each required child by id in a fixed
 * order and passes them all to the private constructor, so a returned binding has every field set.
 * If any lookup returns null, bind stops at that view and throws a NullPointerException naming its
 * resource.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class MailBoxMessageBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot returns it so callers can add the
   * whole tree to a container or show it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout headerDashboardFeedback;

  @NonNull
  public final ConstraintLayout msgAttachmentBlock;

  @NonNull
  public final ConstraintLayout msgAttachmentContainer;

  @NonNull
  public final ImageButton msgDelete;

  /**
   * Holds the message body; like every other field it is required, so a layout without this id
   * makes bind throw rather than leave the field null.
   */
  @NonNull
  public final WebView msgDesc;

  @NonNull
  public final TextView msgFrom;

  @NonNull
  public final ImageButton msgReply;

  @NonNull
  public final TextView msgSubject;

  @NonNull
  public final TextView msgTime;

  @NonNull
  public final View relativeLayout;

  @NonNull
  public final HorizontalScrollView scrollAttachment;

  @NonNull
  public final ScrollView scrollDesc;

  @NonNull
  public final View separateLine;

  @NonNull
  public final View view3;

  /**
   * Private so instances come only from bind, which has already null-checked each argument.
   * Several parameters share a type: three ConstraintLayouts, three TextViews, two ImageButtons
   * and three Views. A swapped argument in bind would therefore still compile and bind the wrong
   * view.
   */
  private MailBoxMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerDashboardFeedback,
      @NonNull ConstraintLayout msgAttachmentBlock, @NonNull ConstraintLayout msgAttachmentContainer,
      @NonNull ImageButton msgDelete, @NonNull WebView msgDesc, @NonNull TextView msgFrom,
      @NonNull ImageButton msgReply, @NonNull TextView msgSubject, @NonNull TextView msgTime,
      @NonNull View relativeLayout, @NonNull HorizontalScrollView scrollAttachment,
      @NonNull ScrollView scrollDesc, @NonNull View separateLine, @NonNull View view3) {
    this.rootView = rootView;
    this.headerDashboardFeedback = headerDashboardFeedback;
    this.msgAttachmentBlock = msgAttachmentBlock;
    this.msgAttachmentContainer = msgAttachmentContainer;
    this.msgDelete = msgDelete;
    this.msgDesc = msgDesc;
    this.msgFrom = msgFrom;
    this.msgReply = msgReply;
    this.msgSubject = msgSubject;
    this.msgTime = msgTime;
    this.relativeLayout = relativeLayout;
    this.scrollAttachment = scrollAttachment;
    this.scrollDesc = scrollDesc;
    this.separateLine = separateLine;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MailBoxMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout params are not built against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailBoxMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asks to attach. parent only supplies
    // layout params, and the manual addView below keeps root as the inflated view instead of the
    // parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.mail_box_message, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true requires a non-null parent, since this call dereferences
      // it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailBoxMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named.
    int id;
    // Each failed check breaks out of this labeled block to the throw below, with id still set to
    // the view that was not found; only a run where all fourteen lookups succeed reaches the
    // return.
    missingId: {
      id = R.id.headerDashboardFeedback;
      ConstraintLayout headerDashboardFeedback = rootView.findViewById(R.id.headerDashboardFeedback);
      if (headerDashboardFeedback == null) {
        break missingId;
      }

      id = R.id.msg_attachmentBlock;
      ConstraintLayout msgAttachmentBlock = rootView.findViewById(R.id.msg_attachmentBlock);
      if (msgAttachmentBlock == null) {
        break missingId;
      }

      id = R.id.msg_attachmentContainer;
      ConstraintLayout msgAttachmentContainer = rootView.findViewById(R.id.msg_attachmentContainer);
      if (msgAttachmentContainer == null) {
        break missingId;
      }

      id = R.id.msg_delete;
      ImageButton msgDelete = rootView.findViewById(R.id.msg_delete);
      if (msgDelete == null) {
        break missingId;
      }

      id = R.id.msg_desc;
      WebView msgDesc = rootView.findViewById(R.id.msg_desc);
      if (msgDesc == null) {
        break missingId;
      }

      id = R.id.msg_from;
      TextView msgFrom = rootView.findViewById(R.id.msg_from);
      if (msgFrom == null) {
        break missingId;
      }

      id = R.id.msg_reply;
      ImageButton msgReply = rootView.findViewById(R.id.msg_reply);
      if (msgReply == null) {
        break missingId;
      }

      id = R.id.msg_subject;
      TextView msgSubject = rootView.findViewById(R.id.msg_subject);
      if (msgSubject == null) {
        break missingId;
      }

      id = R.id.msg_time;
      TextView msgTime = rootView.findViewById(R.id.msg_time);
      if (msgTime == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      View relativeLayout = rootView.findViewById(R.id.relativeLayout);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.scroll_attachment;
      HorizontalScrollView scrollAttachment = rootView.findViewById(R.id.scroll_attachment);
      if (scrollAttachment == null) {
        break missingId;
      }

      id = R.id.scroll_desc;
      ScrollView scrollDesc = rootView.findViewById(R.id.scroll_desc);
      if (scrollDesc == null) {
        break missingId;
      }

      id = R.id.separate_line;
      View separateLine = rootView.findViewById(R.id.separate_line);
      if (separateLine == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(R.id.view3);
      if (view3 == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new MailBoxMessageBinding((ConstraintLayout) rootView, headerDashboardFeedback,
          msgAttachmentBlock, msgAttachmentContainer, msgDelete, msgDesc, msgFrom, msgReply,
          msgSubject, msgTime, relativeLayout, scrollAttachment, scrollDesc, separateLine, view3);
    }
    // Turns the numeric id into its full resource name, so a missing msg_desc shows up in the
    // message as a name ending in id/msg_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
