/*
 * Wraps the choose account icon layout, whose FrameLayout root holds one required LinearLayout, so
 * callers get both as typed references. The inflate overloads create the layout and pass its root
 * to bind. bind finds the linear layout by ID and throws if it is absent; instances come only from
 * bind.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class FragmentChooseAccountIconBinding implements ViewBinding {
  /**
   * Layout root. bind casts the given view to FrameLayout, so binding a view of another type
   * throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout fragmentChooseAccountIconMainLayout;

  private FragmentChooseAccountIconBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout fragmentChooseAccountIconMainLayout) {
    this.rootView = rootView;
    this.fragmentChooseAccountIconMainLayout = fragmentChooseAccountIconMainLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseAccountIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseAccountIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_choose_account_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseAccountIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_choose_account_icon_mainLayout;
      LinearLayout fragmentChooseAccountIconMainLayout = rootView.findViewById(id);
      if (fragmentChooseAccountIconMainLayout == null) {
        break missingId;
      }

      return new FragmentChooseAccountIconBinding((FrameLayout) rootView,
          fragmentChooseAccountIconMainLayout);
    }
    // Only one lookup can fail, so id here always holds fragment_choose_account_icon_mainLayout,
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
