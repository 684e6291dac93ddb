/*
 * Binds the change credit card limit layout: feedback texts, a go-to-movements button, a Croller
 * dial inside its own layout, an intro text, a validate button and a row of value texts. The
 * inflate overloads create the layout and delegate to bind. bind looks up each child under the
 * root, in the order the fields are declared, and creates the holder only when all of them are
 * found. The content view field is not looked up; it is the root itself, so it and getRoot refer
 * to the same object. Any absent child ends binding with a NullPointerException naming that
 * child's resource.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.sdsmdg.harjot.crollerTest.Croller;

import lu.cyvanex.spm.core.R;

public final class FragmentChangeCreditCardLimitBinding implements ViewBinding {
  /**
   * Root of the layout. The same instance is stored again in changeCreditCardLimitContentview.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView changeCreditCardLimitChangeLimitFeedback;

  @NonNull
  public final MaterialButton changeCreditCardLimitChangeLimitGoToMovements;

  @NonNull
  public final TextView changeCreditCardLimitChangeLimitTitleFeedback;

  /**
   * Same object as rootView, because bind assigns the cast root here instead of searching by ID.
   * Setting properties on it changes the view that getRoot returns.
   */
  @NonNull
  public final RelativeLayout changeCreditCardLimitContentview;

  /**
   * Dial widget from the Croller library. bind requires a view of this class under the croller ID.
   */
  @NonNull
  public final Croller changeCreditCardLimitCroller;

  @NonNull
  public final RelativeLayout changeCreditCardLimitCrollerLayout;

  @NonNull
  public final TextView changeCreditCardLimitIntroText;

  @NonNull
  public final MaterialButton changeCreditCardLimitValidateButton;

  @NonNull
  public final TextView changeCreditCardLimitValueBeforeTextview;

  /**
   * Typed as TextView, so callers that need a subclass's methods must cast it.
   */
  @NonNull
  public final TextView changeCreditCardLimitValueEdittext;

  @NonNull
  public final LinearLayout changeCreditCardLimitValueLayout;

  @NonNull
  public final TextView changeCreditCardLimitValueMaxTextview;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private FragmentChangeCreditCardLimitBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView changeCreditCardLimitChangeLimitFeedback,
      @NonNull MaterialButton changeCreditCardLimitChangeLimitGoToMovements,
      @NonNull TextView changeCreditCardLimitChangeLimitTitleFeedback,
      @NonNull RelativeLayout changeCreditCardLimitContentview,
      @NonNull Croller changeCreditCardLimitCroller,
      @NonNull RelativeLayout changeCreditCardLimitCrollerLayout,
      @NonNull TextView changeCreditCardLimitIntroText,
      @NonNull MaterialButton changeCreditCardLimitValidateButton,
      @NonNull TextView changeCreditCardLimitValueBeforeTextview,
      @NonNull TextView changeCreditCardLimitValueEdittext,
      @NonNull LinearLayout changeCreditCardLimitValueLayout,
      @NonNull TextView changeCreditCardLimitValueMaxTextview) {
    this.rootView = rootView;
    this.changeCreditCardLimitChangeLimitFeedback = changeCreditCardLimitChangeLimitFeedback;
    this.changeCreditCardLimitChangeLimitGoToMovements = changeCreditCardLimitChangeLimitGoToMovements;
    this.changeCreditCardLimitChangeLimitTitleFeedback = changeCreditCardLimitChangeLimitTitleFeedback;
    this.changeCreditCardLimitContentview = changeCreditCardLimitContentview;
    this.changeCreditCardLimitCroller = changeCreditCardLimitCroller;
    this.changeCreditCardLimitCrollerLayout = changeCreditCardLimitCrollerLayout;
    this.changeCreditCardLimitIntroText = changeCreditCardLimitIntroText;
    this.changeCreditCardLimitValidateButton = changeCreditCardLimitValidateButton;
    this.changeCreditCardLimitValueBeforeTextview = changeCreditCardLimitValueBeforeTextview;
    this.changeCreditCardLimitValueEdittext = changeCreditCardLimitValueEdittext;
    this.changeCreditCardLimitValueLayout = changeCreditCardLimitValueLayout;
    this.changeCreditCardLimitValueMaxTextview = changeCreditCardLimitValueMaxTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeCreditCardLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeCreditCardLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create the root's layout params; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.fragment_change_credit_card_limit, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeCreditCardLimitBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup, so the code after the labeled block can report which
    // view was missing.
    int id;
    // A break skips the constructor call and falls through to the exception; the only normal exit
    // is the return at the end of the block.
    missingId: {
      id = R.id.change_credit_card_limit_change_limit_feedback;
      TextView changeCreditCardLimitChangeLimitFeedback = rootView.findViewById(id);
      if (changeCreditCardLimitChangeLimitFeedback == null) {
        break missingId;
      }

      id = R.id.change_credit_card_limit_change_limit_go_to_movements;
      MaterialButton changeCreditCardLimitChangeLimitGoToMovements = rootView.findViewById(id);
      if (changeCreditCardLimitChangeLimitGoToMovements == null) {
        break missingId;
      }

      id = R.id.change_credit_card_limit_change_limit_title_feedback;
      TextView changeCreditCardLimitChangeLimitTitleFeedback = rootView.findViewById(id);
      if (changeCreditCardLimitChangeLimitTitleFeedback == null) {
        break missingId;
      }

      // No lookup here: the root serves as the content view, so this step cannot be missing. The
      // cast throws ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout changeCreditCardLimitContentview = (RelativeLayout) rootView;

      id = R.id.change_credit_card_limit_croller;
      Croller changeCreditCardLimitCroller = rootView.findViewById(id);
      if (changeCreditCardLimitCroller == null) {
        break missingId;
      }

      id = R.id.change_credit_card_limit_croller_layout;
      RelativeLayout changeCreditCardLimitCrollerLayout = rootView.findViewById(id);
      if (changeCreditCardLimitCrollerLayout == null) {
        break missingId;
      }

      id = R.id.change_credit_card_limit_intro_text;
      TextView changeCreditCardLimitIntroText = rootView.findViewById(id);
      if (changeCreditCardLimitIntroText == null) {
        break missingId;
      }

      id = R.id.change_credit_card_limit_validate_button;
      MaterialButton changeCreditCardLimitValidateButton = rootView.findViewById(id);
      if (changeCreditCardLimitValidateButton == null) {
        break missingId;
      }

      id = R.id.change_credit_card_limit_value_before_textview;
      TextView changeCreditCardLimitValueBeforeTextview = rootView.findViewById(id);
      if (changeCreditCardLimitValueBeforeTextview == null) {
        break missingId;
      }

      id = R.id.change_credit_card_limit_value_edittext;
      TextView changeCreditCardLimitValueEdittext = rootView.findViewById(id);
      if (changeCreditCardLimitValueEdittext == null) {
        break missingId;
      }

      id = R.id.change_credit_card_limit_value_layout;
      LinearLayout changeCreditCardLimitValueLayout = rootView.findViewById(id);
      if (changeCreditCardLimitValueLayout == null) {
        break missingId;
      }

      id = R.id.change_credit_card_limit_value_max_textview;
      TextView changeCreditCardLimitValueMaxTextview = rootView.findViewById(id);
      if (changeCreditCardLimitValueMaxTextview == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is passed twice, once as rootView and
      // once as the content view.
      return new FragmentChangeCreditCardLimitBinding((RelativeLayout) rootView,
          changeCreditCardLimitChangeLimitFeedback, changeCreditCardLimitChangeLimitGoToMovements,
          changeCreditCardLimitChangeLimitTitleFeedback, changeCreditCardLimitContentview,
          changeCreditCardLimitCroller, changeCreditCardLimitCrollerLayout,
          changeCreditCardLimitIntroText, changeCreditCardLimitValidateButton,
          changeCreditCardLimitValueBeforeTextview, changeCreditCardLimitValueEdittext,
          changeCreditCardLimitValueLayout, changeCreditCardLimitValueMaxTextview);
    }
    // For example, if value_layout is absent, id holds change_credit_card_limit_value_layout and
    // the message ends with that resource's full name. Later lookups such as value_max_textview
    // are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
