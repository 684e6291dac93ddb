/*
 * Gives typed access to the alert_new_message layout, a RelativeLayout form for composing a
 * message. It has a subject Spinner and EditText, an SPMEditText body, and an attachment block
 * with a MailMaxHeightRecyclerView list. It also has a reply preview with sender, time and a
 * WebView body, plus close and send controls. inflate produces the view tree and bind resolves
 * sixteen child ids into final fields, in the order the fields are declared. None of the fields is
 * the root itself: every field comes from findViewById, and the root is kept only in the private
 * rootView that getRoot returns.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.MailMaxHeightRecyclerView;
import lu.cyvanex.spm.core.utils.UI.SPMButton;
import lu.cyvanex.spm.core.utils.UI.editText.SPMEditText;

public final class AlertNewMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout attachmentAddBlock;

  @NonNull
  public final RelativeLayout attachmentBlock;

  @NonNull
  public final ImageView attachmentImage;

  @NonNull
  public final MailMaxHeightRecyclerView attachmentsRecyclerView;

  @NonNull
  public final ImageButton closeNewMsg;

  @NonNull
  public final SPMEditText contentNewMsg;

  @NonNull
  public final TextView demoLabel;

  @NonNull
  public final EditText editTextSubjectNewMsg;

  @NonNull
  public final TextView msgTitle;

  @NonNull
  public final RelativeLayout replyContainer;

  @NonNull
  public final WebView replyDesc;

  @NonNull
  public final TextView replyFrom;

  @NonNull
  public final TextView replyTime;

  @NonNull
  public final SPMButton sendNewMsg;

  @NonNull
  public final Spinner subjectNewMsg;

  @NonNull
  public final RelativeLayout titleLayoutAlert;

  private AlertNewMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout attachmentAddBlock, @NonNull RelativeLayout attachmentBlock,
      @NonNull ImageView attachmentImage,
      @NonNull MailMaxHeightRecyclerView attachmentsRecyclerView,
      @NonNull ImageButton closeNewMsg, @NonNull SPMEditText contentNewMsg,
      @NonNull TextView demoLabel, @NonNull EditText editTextSubjectNewMsg,
      @NonNull TextView msgTitle, @NonNull RelativeLayout replyContainer,
      @NonNull WebView replyDesc, @NonNull TextView replyFrom, @NonNull TextView replyTime,
      @NonNull SPMButton sendNewMsg, @NonNull Spinner subjectNewMsg,
      @NonNull RelativeLayout titleLayoutAlert) {
    this.rootView = rootView;
    this.attachmentAddBlock = attachmentAddBlock;
    this.attachmentBlock = attachmentBlock;
    this.attachmentImage = attachmentImage;
    this.attachmentsRecyclerView = attachmentsRecyclerView;
    this.closeNewMsg = closeNewMsg;
    this.contentNewMsg = contentNewMsg;
    this.demoLabel = demoLabel;
    this.editTextSubjectNewMsg = editTextSubjectNewMsg;
    this.msgTitle = msgTitle;
    this.replyContainer = replyContainer;
    this.replyDesc = replyDesc;
    this.replyFrom = replyFrom;
    this.replyTime = replyTime;
    this.sendNewMsg = sendNewMsg;
    this.subjectNewMsg = subjectNewMsg;
    this.titleLayoutAlert = titleLayoutAlert;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertNewMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is created without layout parameters from any container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertNewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true, addView does it afterwards,
    // and a null parent then throws.
    View root = inflater.inflate(R.layout.alert_new_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertNewMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups follow the field order, and each one records its id before searching the root and
      // its descendants. The first null stops binding, so later views are not checked.
      id = R.id.attachmentAddBlock;
      LinearLayout attachmentAddBlock = rootView.findViewById(id);
      if (attachmentAddBlock == null) {
        break missingId;
      }

      id = R.id.attachmentBlock;
      RelativeLayout attachmentBlock = rootView.findViewById(id);
      if (attachmentBlock == null) {
        break missingId;
      }

      id = R.id.attachmentImage;
      ImageView attachmentImage = rootView.findViewById(id);
      if (attachmentImage == null) {
        break missingId;
      }

      id = R.id.attachmentsRecyclerView;
      // findViewById's generic result is assigned to the project's MailMaxHeightRecyclerView type
      // without an explicit check. A view with this id but of another class fails with
      // ClassCastException at this assignment, not with the missing-view message.
      MailMaxHeightRecyclerView attachmentsRecyclerView = rootView.findViewById(id);
      if (attachmentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.close_newMsg;
      ImageButton closeNewMsg = rootView.findViewById(id);
      if (closeNewMsg == null) {
        break missingId;
      }

      id = R.id.content_newMsg;
      SPMEditText contentNewMsg = rootView.findViewById(id);
      if (contentNewMsg == null) {
        break missingId;
      }

      id = R.id.demoLabel;
      TextView demoLabel = rootView.findViewById(id);
      if (demoLabel == null) {
        break missingId;
      }

      // The subject has two separate controls, this EditText and the subjectNewMsg Spinner. bind
      // requires both to be present.
      id = R.id.editText_subject_newMsg;
      EditText editTextSubjectNewMsg = rootView.findViewById(id);
      if (editTextSubjectNewMsg == null) {
        break missingId;
      }

      id = R.id.msg_title;
      TextView msgTitle = rootView.findViewById(id);
      if (msgTitle == null) {
        break missingId;
      }

      id = R.id.replyContainer;
      RelativeLayout replyContainer = rootView.findViewById(id);
      if (replyContainer == null) {
        break missingId;
      }

      id = R.id.reply_desc;
      // replyDesc must be a WebView, and it is required like the rest of the reply preview. A
      // layout without it fails binding even if the reply is never shown.
      WebView replyDesc = rootView.findViewById(id);
      if (replyDesc == null) {
        break missingId;
      }

      id = R.id.reply_from;
      TextView replyFrom = rootView.findViewById(id);
      if (replyFrom == null) {
        break missingId;
      }

      id = R.id.reply_time;
      TextView replyTime = rootView.findViewById(id);
      if (replyTime == null) {
        break missingId;
      }

      id = R.id.send_newMsg;
      SPMButton sendNewMsg = rootView.findViewById(id);
      if (sendNewMsg == null) {
        break missingId;
      }

      id = R.id.subject_newMsg;
      Spinner subjectNewMsg = rootView.findViewById(id);
      if (subjectNewMsg == null) {
        break missingId;
      }

      id = R.id.titleLayoutAlert;
      RelativeLayout titleLayoutAlert = rootView.findViewById(id);
      if (titleLayoutAlert == null) {
        break missingId;
      }

      // This line is reached only when all sixteen lookups returned non-null. The root is cast to
      // RelativeLayout, so a different root type throws ClassCastException here.
      return new AlertNewMessageBinding((RelativeLayout) rootView, attachmentAddBlock,
          attachmentBlock, attachmentImage, attachmentsRecyclerView, closeNewMsg, contentNewMsg,
          demoLabel, editTextSubjectNewMsg, msgTitle, replyContainer, replyDesc, replyFrom,
          replyTime, sendNewMsg, subjectNewMsg, titleLayoutAlert);
    }
    // Example: a layout without close_newMsg passes the four attachment lookups and breaks at the
    // fifth, so the message names close_newMsg and no later id is examined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
