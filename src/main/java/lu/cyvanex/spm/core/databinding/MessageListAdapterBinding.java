/*
 * Gives typed access to the views of the message_list_adapter layout, whose root is a
 * LinearLayout. The inflate overloads inflate the layout and call bind, which also works on a tree
 * inflated elsewhere. bind checks each of the eleven required children in a fixed order and throws
 * a NullPointerException naming the first missing one, so a returned binding holds no null field.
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

public final class MessageListAdapterBinding implements ViewBinding {
  /**
   * Narrowed to LinearLayout, and getRoot returns this type, so callers can use LinearLayout
   * methods on the row without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView messageArrow;

  @NonNull
  public final ImageView messageBlueDot;

  @NonNull
  public final ImageView messageCheck;

  @NonNull
  public final TextView messageDescription;

  @NonNull
  public final TextView messageFrom;

  @NonNull
  public final RelativeLayout messageIconContainer;

  @NonNull
  public final ImageView messagePin;

  @NonNull
  public final TextView messageSubject;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final RelativeLayout relativeLayout3;

  /**
   * Private so only bind creates instances, after its null checks. Four ImageViews, four TextViews
   * and three RelativeLayouts share types, so argument order in bind must match this list exactly,
   * or views bind to the wrong fields without any compile error.
   */
  private MessageListAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView messageArrow, @NonNull ImageView messageBlueDot,
      @NonNull ImageView messageCheck, @NonNull TextView messageDescription,
      @NonNull TextView messageFrom, @NonNull RelativeLayout messageIconContainer,
      @NonNull ImageView messagePin, @NonNull TextView messageSubject,
      @NonNull TextView messageTime, @NonNull RelativeLayout relativeLayout2,
      @NonNull RelativeLayout relativeLayout3) {
    this.rootView = rootView;
    this.messageArrow = messageArrow;
    this.messageBlueDot = messageBlueDot;
    this.messageCheck = messageCheck;
    this.messageDescription = messageDescription;
    this.messageFrom = messageFrom;
    this.messageIconContainer = messageIconContainer;
    this.messagePin = messagePin;
    this.messageSubject = messageSubject;
    this.messageTime = messageTime;
    this.relativeLayout2 = relativeLayout2;
    this.relativeLayout3 = relativeLayout3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the row's layout params are not built against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so root is the row itself rather than the
    // parent that inflate returns when it attaches; parent only supplies layout params.
    View root = inflater.inflate(R.layout.message_list_adapter, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageListAdapterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named.
    int id;
    // Each failed check breaks out of this labeled block with id still naming the missing view;
    // only a full run of successful lookups reaches the return.
    missingId: {
      id = R.id.message_arrow;
      ImageView messageArrow = rootView.findViewById(R.id.message_arrow);
      if (messageArrow == null) {
        break missingId;
      }

      id = R.id.message_blueDot;
      ImageView messageBlueDot = rootView.findViewById(R.id.message_blueDot);
      if (messageBlueDot == null) {
        break missingId;
      }

      id = R.id.message_check;
      ImageView messageCheck = rootView.findViewById(R.id.message_check);
      if (messageCheck == null) {
        break missingId;
      }

      id = R.id.message_description;
      TextView messageDescription = rootView.findViewById(R.id.message_description);
      if (messageDescription == null) {
        break missingId;
      }

      id = R.id.message_from;
      TextView messageFrom = rootView.findViewById(R.id.message_from);
      if (messageFrom == null) {
        break missingId;
      }

      id = R.id.message_icon_container;
      RelativeLayout messageIconContainer = rootView.findViewById(R.id.message_icon_container);
      if (messageIconContainer == null) {
        break missingId;
      }

      id = R.id.message_pin;
      ImageView messagePin = rootView.findViewById(R.id.message_pin);
      if (messagePin == null) {
        break missingId;
      }

      id = R.id.message_subject;
      TextView messageSubject = rootView.findViewById(R.id.message_subject);
      if (messageSubject == null) {
        break missingId;
      }

      id = R.id.message_time;
      TextView messageTime = rootView.findViewById(R.id.message_time);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = rootView.findViewById(R.id.relativeLayout2);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.relativeLayout3;
      RelativeLayout relativeLayout3 = rootView.findViewById(R.id.relativeLayout3);
      if (relativeLayout3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new MessageListAdapterBinding((LinearLayout) rootView, messageArrow, messageBlueDot,
          messageCheck, messageDescription, messageFrom, messageIconContainer, messagePin,
          messageSubject, messageTime, relativeLayout2, relativeLayout3);
    }
    // Turns the id into its full resource name, for example one ending in id/message_blueDot when
    // that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
