/*
 * Wraps one inflated layout and keeps its eight required children as final fields: a button, two
 * plain views, an image button and four text views. inflate builds the tree and passes it to bind,
 * and bind may also be called on a tree inflated elsewhere. bind walks the children in field order
 * and constructs the instance only if all are found; otherwise it throws with the resource name of
 * the first missing ID. getRoot returns the top view.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class LuxtrustMobilePasswordForgottenCardviewBinding implements ViewBinding {
  /**
   * Returned by getRoot. It comes from casting the tree's top view, so the layout root must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button getInfoButton;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final ImageButton storeLogo;

  @NonNull
  public final TextView textViewDontKnow;

  @NonNull
  public final TextView textViewDownload;

  @NonNull
  public final TextView textViewHowTo;

  @NonNull
  public final TextView textViewKnowYour;

  private LuxtrustMobilePasswordForgottenCardviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button getInfoButton, @NonNull View line1, @NonNull View line2,
      @NonNull ImageButton storeLogo, @NonNull TextView textViewDontKnow,
      @NonNull TextView textViewDownload, @NonNull TextView textViewHowTo,
      @NonNull TextView textViewKnowYour) {
    this.rootView = rootView;
    this.getInfoButton = getInfoButton;
    this.line1 = line1;
    this.line2 = line2;
    this.storeLogo = storeLogo;
    this.textViewDontKnow = textViewDontKnow;
    this.textViewDownload = textViewDownload;
    this.textViewHowTo = textViewHowTo;
    this.textViewKnowYour = textViewKnowYour;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuxtrustMobilePasswordForgottenCardviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root receives no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuxtrustMobilePasswordForgottenCardviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater from attaching, and parent only supplies layout
    // params. addView below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.luxtrust_mobile_password_forgotten_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuxtrustMobilePasswordForgottenCardviewBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view is missing; id then names it.
    int id;
    // Each id is assigned before its lookup, so a break leaves the failing one. If getInfoButton,
    // line1 and line2 are found but storeLogo is not, id is the storeLogo ID and the four text
    // views are not searched.
    missingId: {
      // This ID and the storeLogo one are read from another package's R class; the other six come
      // from this module's.
      id = lu.cyvanex.spm.retail.R.id.getInfoButton;
      Button getInfoButton = rootView.findViewById(id);
      if (getInfoButton == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.storeLogo;
      ImageButton storeLogo = rootView.findViewById(id);
      if (storeLogo == null) {
        break missingId;
      }

      id = R.id.textView_dontKnow;
      TextView textViewDontKnow = rootView.findViewById(id);
      if (textViewDontKnow == null) {
        break missingId;
      }

      id = R.id.textView_download;
      TextView textViewDownload = rootView.findViewById(id);
      if (textViewDownload == null) {
        break missingId;
      }

      id = R.id.textView_howTo;
      TextView textViewHowTo = rootView.findViewById(id);
      if (textViewHowTo == null) {
        break missingId;
      }

      id = R.id.textView_knowYour;
      TextView textViewKnowYour = rootView.findViewById(id);
      if (textViewKnowYour == null) {
        break missingId;
      }

      return new LuxtrustMobilePasswordForgottenCardviewBinding((ConstraintLayout) rootView,
          getInfoButton, line1, line2, storeLogo, textViewDontKnow, textViewDownload, textViewHowTo,
          textViewKnowYour);
    }
    // getResourceName converts id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
