/*
 * Binds the three views of a single row layout, two text views and a delete image button, to final
 * fields. The inflate overloads inflate R.layout.mail_attachment_row without attaching it and pass
 * the root to bind. bind finds each view by id in order, then either builds the binding around the
 * root cast to ConstraintLayout or throws with the first id it could not find.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class MailAttachmentRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView attachmentName;

  @NonNull
  public final TextView attachmentSize;

  @NonNull
  public final ImageButton deleteAttachment;

  /**
   * Private, so the only way to get an instance is through bind, and only after all three lookups
   * returned non-null views.
   */
  private MailAttachmentRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView attachmentName, @NonNull TextView attachmentSize,
      @NonNull ImageButton deleteAttachment) {
    this.rootView = rootView;
    this.attachmentName = attachmentName;
    this.attachmentSize = attachmentSize;
    this.deleteAttachment = deleteAttachment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MailAttachmentRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailAttachmentRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever attachToParent says, so the returned view is always the
    // row root; a given parent only supplies layout params until addView attaches the row.
    View root = inflater.inflate(R.layout.mail_attachment_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailAttachmentRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.attachmentName;
      TextView attachmentName = rootView.findViewById(id);
      if (attachmentName == null) {
        break missingId;
      }

      id = R.id.attachmentSize;
      TextView attachmentSize = rootView.findViewById(id);
      if (attachmentSize == null) {
        break missingId;
      }

      id = R.id.deleteAttachment;
      ImageButton deleteAttachment = rootView.findViewById(id);
      if (deleteAttachment == null) {
        break missingId;
      }

      return new MailAttachmentRowBinding((ConstraintLayout) rootView, attachmentName,
          attachmentSize, deleteAttachment);
    }
    // Reached only through a break; id then holds the first missing id in the order
    // attachmentName, attachmentSize, deleteAttachment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
