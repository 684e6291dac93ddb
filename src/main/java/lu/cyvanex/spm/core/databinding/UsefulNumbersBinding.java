/*
 * Binds the useful_numbers layout to typed fields: either inflate variant inflates the layout and
 * hands its root to bind, which finds each of the eleven required child views by id and passes
 * them, with the root cast to LinearLayout, to the private constructor. Since bind is the only way
 * to build an instance, every public field in a returned binding is set once and is non-null. The
 * first lookup that returns null ends the chain and becomes a NullPointerException naming that id.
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

public final class UsefulNumbersBinding implements ViewBinding {
  /**
   * Same object that bind received as its root; it is private and reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final RelativeLayout headerDashboardusefulNumbers;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final RelativeLayout relativeLayoutCardBlocking;

  @NonNull
  public final RelativeLayout relativeLayoutQuestions;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  /**
   * Only bind calls this, and only after it has null-checked every argument, so the constructor
   * does no checks of its own.
   */
  private UsefulNumbersBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout content, @NonNull RelativeLayout headerDashboardusefulNumbers,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull RelativeLayout relativeLayoutCardBlocking,
      @NonNull RelativeLayout relativeLayoutQuestions, @NonNull TextView textView,
      @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView8,
      @NonNull TextView textView9) {
    this.rootView = rootView;
    this.content = content;
    this.headerDashboardusefulNumbers = headerDashboardusefulNumbers;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.relativeLayoutCardBlocking = relativeLayoutCardBlocking;
    this.relativeLayoutQuestions = relativeLayoutQuestions;
    this.textView = textView;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView8 = textView8;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsefulNumbersBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsefulNumbersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Attaching always happens through the addView below instead. When attachToParent is true the
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.useful_numbers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsefulNumbersBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so if several views are missing the error names the first one
      // reached. For example, a layout lacking both textView and textView9 reports textView.
      id = R.id.content;
      // findViewById checks rootView itself as well as its descendants. A view with this id but of
      // another type fails the cast with a ClassCastException, not the NullPointerException below.
      RelativeLayout content = (RelativeLayout) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.headerDashboardusefulNumbers;
      RelativeLayout headerDashboardusefulNumbers = (RelativeLayout) rootView.findViewById(id);
      if (headerDashboardusefulNumbers == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = (ImageView) rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = (ImageView) rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.relativeLayout_cardBlocking;
      RelativeLayout relativeLayoutCardBlocking = (RelativeLayout) rootView.findViewById(id);
      if (relativeLayoutCardBlocking == null) {
        break missingId;
      }

      id = R.id.relativeLayout_questions;
      RelativeLayout relativeLayoutQuestions = (RelativeLayout) rootView.findViewById(id);
      if (relativeLayoutQuestions == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = (TextView) rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = (TextView) rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = (TextView) rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = (TextView) rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      // Even when every child was found, a root that is not a LinearLayout throws
      // ClassCastException here.
      return new UsefulNumbersBinding((LinearLayout) rootView, content,
          headerDashboardusefulNumbers, imageView1, imageView2, relativeLayoutCardBlocking,
          relativeLayoutQuestions, textView, textView10, textView11, textView8, textView9);
    }
    // This point is reached only through a break, so id still holds the id that was missing.
    // getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
