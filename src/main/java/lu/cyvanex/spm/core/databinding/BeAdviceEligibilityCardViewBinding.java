/*
 * Holds typed references to the views of the be_advice_eligibility_card_view layout, so callers
 * can reach them without looking each one up again. Both inflate overloads build the layout and
 * pass its root to bind. bind looks up each required child by id in a fixed order. It either
 * returns a binding with every reference filled or throws, naming the first id it could not find.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.skeleton.SkeletonConstraintLayout;
import lu.cyvanex.spm.core.utils.components.SwitchDoubleButtonView;

public final class BeAdviceEligibilityCardViewBinding implements ViewBinding {
  /**
   * The layout's top element must be a SkeletonConstraintLayout, because bind casts the given view
   * to that type and throws ClassCastException otherwise.
   */
  @NonNull
  private final SkeletonConstraintLayout rootView;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final MaterialTextView descriptionTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final SwitchDoubleButtonView switchDoubleButton;

  @NonNull
  public final MaterialTextView titleTextView;

  private BeAdviceEligibilityCardViewBinding(@NonNull SkeletonConstraintLayout rootView,
      @NonNull Barrier bottomBarrier, @NonNull MaterialTextView descriptionTextView,
      @NonNull ImageView imageView, @NonNull SwitchDoubleButtonView switchDoubleButton,
      @NonNull MaterialTextView titleTextView) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.descriptionTextView = descriptionTextView;
    this.imageView = imageView;
    this.switchDoubleButton = switchDoubleButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public SkeletonConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeAdviceEligibilityCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's XML layout params
    // against, and nothing is attached; the caller adds getRoot() somewhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeAdviceEligibilityCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand, so attachToParent only
    // controls the addView below. When attachToParent is true, parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.be_advice_eligibility_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeAdviceEligibilityCardViewBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that failed. For
      // example, if description_textView is absent, id keeps that value and the message names it.
      id = R.id.bottomBarrier;
      Barrier bottomBarrier = rootView.findViewById(id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.description_textView;
      MaterialTextView descriptionTextView = rootView.findViewById(id);
      if (descriptionTextView == null) {
        break missingId;
      }

      // These two ids come from the lu.cyvanex.spm.retail R class, not the core one, so the
      // inflated layout must contain views with those retail ids.
      id = lu.cyvanex.spm.retail.R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.switch_double_button;
      SwitchDoubleButtonView switchDoubleButton = rootView.findViewById(id);
      if (switchDoubleButton == null) {
        break missingId;
      }

      id = R.id.title_textView;
      MaterialTextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // This line is reached only when all five lookups returned non-null views.
      return new BeAdviceEligibilityCardViewBinding((SkeletonConstraintLayout) rootView,
          bottomBarrier, descriptionTextView, imageView, switchDoubleButton, titleTextView);
    }
    // getResourceName turns the failing id into a "package:type/name" string for the message. It
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
