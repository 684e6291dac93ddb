/*
 * Binds a layout with a RelativeLayout root, a close image and text, a ViewPager and a
 * LinearLayout, to typed fields. An inflate overload creates the tree and hands it to bind; bind
 * can also take a tree inflated elsewhere. bind finds five views by ID in order and throws at the
 * first one missing, naming it. The returned holder keeps only references, and the views stay
 * owned by the caller's tree.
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
import androidx.viewpager.widget.ViewPager;

import lu.cyvanex.spm.core.R;

public final class FragmentDiscoverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonCancel;

  /**
   * Found by ID, not taken from the root; since findViewById also checks rootView itself, this is
   * the root when the root carries that ID.
   */
  @NonNull
  public final RelativeLayout idFragmentDiscover;

  @NonNull
  public final LinearLayout llDots;

  @NonNull
  public final TextView tvClose;

  /**
   * Typed as the older androidx.viewpager ViewPager, and cast to it on assignment in bind.
   */
  @NonNull
  public final ViewPager viewPagerTeaser;

  private FragmentDiscoverBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonCancel, @NonNull RelativeLayout idFragmentDiscover,
      @NonNull LinearLayout llDots, @NonNull TextView tvClose,
      @NonNull ViewPager viewPagerTeaser) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.idFragmentDiscover = idFragmentDiscover;
    this.llDots = llDots;
    this.tvClose = tvClose;
    this.viewPagerTeaser = viewPagerTeaser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params; attachToRoot false keeps root as the layout's top
    // view so bind can cast it.
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, each writing id first; the first null breaks out with that ID, so
   * the absence of both the close text and the pager reports the close text.
   */
  @NonNull
  public static FragmentDiscoverBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = lu.cyvanex.spm.retail.R.id.button_cancel;
      ImageView buttonCancel = rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      // IDs here come from this module's R, while the cancel button and pager IDs come from
      // lu.cyvanex.spm.retail.R.
      id = R.id.idFragmentDiscover;
      RelativeLayout idFragmentDiscover = rootView.findViewById(id);
      if (idFragmentDiscover == null) {
        break missingId;
      }

      id = R.id.ll_dots;
      LinearLayout llDots = rootView.findViewById(id);
      if (llDots == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.viewPager_teaser;
      ViewPager viewPagerTeaser = rootView.findViewById(id);
      if (viewPagerTeaser == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root is then cast to RelativeLayout.
      return new FragmentDiscoverBinding((RelativeLayout) rootView, buttonCancel, idFragmentDiscover,
          llDots, tvClose, viewPagerTeaser);
    }
    // getResourceName gives a package-qualified name, such as package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
