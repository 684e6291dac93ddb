/*
 * Wraps the navigation_header layout: a ConstraintLayout root with two TextViews, one under
 * text_name and one under text_welcome. inflate creates the layout and calls bind. bind casts the
 * root, looks up the two text views, and throws a NullPointerException naming the first ID it
 * cannot find.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class NavigationHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout navigationHeaderView;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textWelcome;

  private NavigationHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout navigationHeaderView, @NonNull TextView textName,
      @NonNull TextView textWelcome) {
    this.rootView = rootView;
    this.navigationHeaderView = navigationHeaderView;
    this.textName = textName;
    this.textWelcome = textWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is refused so that the inflater returns the layout root. Attaching, if requested, is
    // done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.navigation_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationHeaderBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root that is not a ConstraintLayout throws a
    // ClassCastException even when both text views exist.
    ConstraintLayout navigationHeaderView = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.text_name;
      TextView textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_welcome;
      TextView textWelcome = rootView.findViewById(id);
      if (textWelcome == null) {
        break missingId;
      }

      // The same root object is passed twice, once as the private root and once as
      // navigationHeaderView.
      return new NavigationHeaderBinding(navigationHeaderView, navigationHeaderView, textName,
          textWelcome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
