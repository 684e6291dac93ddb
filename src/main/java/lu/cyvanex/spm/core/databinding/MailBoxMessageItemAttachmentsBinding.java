/*
 * Gives typed access to the two ImageViews and one TextView of the
 * mail_box_message_item_attachments layout under its ConstraintLayout root. The inflate overloads
 * inflate that layout and delegate to bind. bind looks up each child in turn and throws a
 * NullPointerException naming the first one missing, so a returned binding never holds a null
 * field.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class MailBoxMessageItemAttachmentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgButton;

  @NonNull
  public final ImageView imgLoader;

  @NonNull
  public final TextView titleButton;

  private MailBoxMessageItemAttachmentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgButton, @NonNull ImageView imgLoader, @NonNull TextView titleButton) {
    this.rootView = rootView;
    this.imgButton = imgButton;
    this.imgLoader = imgLoader;
    this.titleButton = titleButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MailBoxMessageItemAttachmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailBoxMessageItemAttachmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below rather than by inflate, so root stays the inflated
    // item; a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.mail_box_message_item_attachments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailBoxMessageItemAttachmentsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named.
    int id;
    // Only reached after a break, with id naming the view whose lookup returned null.
    missingId: {
      id = R.id.img_button;
      ImageView imgButton = rootView.findViewById(R.id.img_button);
      if (imgButton == null) {
        break missingId;
      }

      id = R.id.img_loader;
      ImageView imgLoader = rootView.findViewById(R.id.img_loader);
      if (imgLoader == null) {
        break missingId;
      }

      id = R.id.title_button;
      TextView titleButton = rootView.findViewById(R.id.title_button);
      if (titleButton == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout; otherwise it
      // throws ClassCastException.
      return new MailBoxMessageItemAttachmentsBinding((ConstraintLayout) rootView, imgButton,
          imgLoader, titleButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
