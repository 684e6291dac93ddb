/*
 * Wraps an inflated expressview_no_account_empty_slider_widget_fragment layout, whose root must be
 * a FrameLayout, and keeps a typed reference to its one required TextView. Both inflate overloads
 * end in bind, and code that already has the view tree can call bind directly. Either way, bind
 * checks that the TextView exists before it builds the binding.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class ExpressviewNoAccountEmptySliderWidgetFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textViewInformationToShow;

  private ExpressviewNoAccountEmptySliderWidgetFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView textViewInformationToShow) {
    this.rootView = rootView;
    this.textViewInformationToShow = textViewInformationToShow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpressviewNoAccountEmptySliderWidgetFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpressviewNoAccountEmptySliderWidgetFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params for that container,
    // but attachToRoot stays false. Attaching is done by addView below, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.expressview_no_account_empty_slider_widget_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressviewNoAccountEmptySliderWidgetFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.textViewInformationToShow;
      TextView textViewInformationToShow = (TextView) rootView.findViewById(id);
      if (textViewInformationToShow == null) {
        break missingId;
      }

      return new ExpressviewNoAccountEmptySliderWidgetFragmentBinding((FrameLayout) rootView,
          textViewInformationToShow);
    }
    // Reached only through the break, so id still holds the ID whose lookup returned null.
    // getResourceName turns that integer into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
