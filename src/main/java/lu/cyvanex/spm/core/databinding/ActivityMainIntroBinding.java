/*
 * Gives typed access to the activity_main_intro layout: a ConstraintLayout root holding a header
 * container, a cancel image, two buttons, a not-interested button, two separators, a tab layout, a
 * closed-text view and a ViewPager. bind looks up ten children by ID and uses the root itself as
 * mainContainer. The first null lookup ends with a NullPointerException naming that ID. The
 * inflate overloads inflate the layout detached, optionally add it to parent, then bind it.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import lu.cyvanex.spm.core.R;

public final class ActivityMainIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonCancel;

  @NonNull
  public final Button buttonLater;

  @NonNull
  public final Button greenButton;

  @NonNull
  public final ConstraintLayout headerContainer;

  /**
   * Same object as rootView, so getRoot() and this field return one ConstraintLayout. bind never
   * looks it up, so it cannot be reported missing.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final MaterialButton notInterestedBtn;

  /**
   * Plain View fields, so any view class found under these IDs is accepted without a
   * ClassCastException.
   */
  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final TabLayout tabLayoutTeaser;

  @NonNull
  public final TextView textViewClosed;

  @NonNull
  public final ViewPager viewPagerTeaser;

  private ActivityMainIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonCancel, @NonNull Button buttonLater, @NonNull Button greenButton,
      @NonNull ConstraintLayout headerContainer, @NonNull ConstraintLayout mainContainer,
      @NonNull MaterialButton notInterestedBtn, @NonNull View separator1, @NonNull View separator2,
      @NonNull TabLayout tabLayoutTeaser, @NonNull TextView textViewClosed,
      @NonNull ViewPager viewPagerTeaser) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonLater = buttonLater;
    this.greenButton = greenButton;
    this.headerContainer = headerContainer;
    this.mainContainer = mainContainer;
    this.notInterestedBtn = notInterestedBtn;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.tabLayoutTeaser = tabLayoutTeaser;
    this.textViewClosed = textViewClosed;
    this.viewPagerTeaser = viewPagerTeaser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the ConstraintLayout root that bind casts, rather
    // than parent; parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_main_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainIntroBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in declaration order, and the three before header_container use the retail R.
      // If the cancel image and the header are both absent, the error names the cancel image.
      id = lu.cyvanex.spm.retail.R.id.button_cancel;
      ImageView buttonCancel = rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.button_later;
      Button buttonLater = rootView.findViewById(id);
      if (buttonLater == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.green_button;
      Button greenButton = rootView.findViewById(id);
      if (greenButton == null) {
        break missingId;
      }

      id = R.id.header_container;
      ConstraintLayout headerContainer = rootView.findViewById(id);
      if (headerContainer == null) {
        break missingId;
      }

      // This cast precedes the seven remaining lookups, so a root of another class throws
      // ClassCastException here before any of those views is checked.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      // IDs from lu.cyvanex.spm.retail.R and the core R are mixed in this method. findViewById matches
      // only the integer value, so the layout must use that same one.
      id = lu.cyvanex.spm.retail.R.id.not_interested_btn;
      MaterialButton notInterestedBtn = rootView.findViewById(id);
      if (notInterestedBtn == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.separator1;
      View separator1 = rootView.findViewById(id);
      if (separator1 == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.separator2;
      View separator2 = rootView.findViewById(id);
      if (separator2 == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.tab_layout_teaser;
      TabLayout tabLayoutTeaser = rootView.findViewById(id);
      if (tabLayoutTeaser == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.textView_closed;
      TextView textViewClosed = rootView.findViewById(id);
      if (textViewClosed == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.viewPager_teaser;
      ViewPager viewPagerTeaser = rootView.findViewById(id);
      if (viewPagerTeaser == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The root cast here repeats the one done for
      // mainContainer.
      return new ActivityMainIntroBinding((ConstraintLayout) rootView, buttonCancel, buttonLater,
          greenButton, headerContainer, mainContainer, notInterestedBtn, separator1, separator2,
          tabLayoutTeaser, textViewClosed, viewPagerTeaser);
    }
    // Turns the failed ID into its full resource name for the exception text, using rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
