/*
 * Wraps the notif_big layout, whose root is itself a single TextView. bind uses that root both as
 * the private root and as textViewExpanded, so both refer to one view. No child lookup takes
 * place.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class NotifBigBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textViewExpanded;

  private NotifBigBinding(@NonNull TextView rootView, @NonNull TextView textViewExpanded) {
    this.rootView = rootView;
    this.textViewExpanded = textViewExpanded;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is refused so that the inflater returns the TextView root. The optional addView
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.notif_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifBigBinding bind(@NonNull View rootView) {
    // This explicit check is the only guard before the cast, because no findViewById call happens
    // here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws a ClassCastException here.
    TextView textViewExpanded = (TextView) rootView;

    return new NotifBigBinding((TextView) rootView, textViewExpanded);
  }
}
