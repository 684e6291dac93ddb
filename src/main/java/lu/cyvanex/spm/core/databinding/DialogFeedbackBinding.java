/*
 * Wraps the dialog_feedback layout so callers reach its five star image buttons, feedback text
 * field, send button, store button and their containers through typed final fields instead of
 * repeated lookups. Callers start from either inflate overload, which inflates the layout and
 * hands the root to bind, or they call bind directly on a view that already holds this layout.
 * bind resolves all seventeen child views in a fixed order and builds the instance only when every
 * one is found. Otherwise it throws, so a returned binding never holds a null field. The instance
 * keeps no state beyond these references and never looks them up again.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.SPMButton;
import lu.cyvanex.spm.core.utils.UI.drawableItem.SPMDrawableButton;

public final class DialogFeedbackBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to RelativeLayout. getRoot returns it, and every public field
   * was found within its subtree.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputLayout contactMeFromBlock;

  @NonNull
  public final RelativeLayout contentLayoutAlert;

  @NonNull
  public final RelativeLayout feedbackAssessmentTitleLayout;

  @NonNull
  public final TextView feedbackIntroductionText;

  @NonNull
  public final TextInputEditText feedbackText;

  @NonNull
  public final SPMDrawableButton goToStore;

  @NonNull
  public final TextView goToStoreTxt;

  @NonNull
  public final RelativeLayout layoutRateButtonFeedback;

  @NonNull
  public final RelativeLayout linearLayout;

  @NonNull
  public final SPMButton sendFeedback;

  /**
   * star1 through star5 are five separate lookups. bind fails if any one of them is absent, so a
   * layout with fewer star buttons cannot be bound at all.
   */
  @NonNull
  public final ImageButton star1;

  @NonNull
  public final ImageButton star2;

  @NonNull
  public final ImageButton star3;

  @NonNull
  public final ImageButton star4;

  @NonNull
  public final ImageButton star5;

  @NonNull
  public final RelativeLayout storeFeedbackBlock;

  @NonNull
  public final TextView textView;

  /**
   * Private, so instances come only from bind after every argument has passed its null check.
   */
  private DialogFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputLayout contactMeFromBlock, @NonNull RelativeLayout contentLayoutAlert,
      @NonNull RelativeLayout feedbackAssessmentTitleLayout,
      @NonNull TextView feedbackIntroductionText, @NonNull TextInputEditText feedbackText,
      @NonNull SPMDrawableButton goToStore, @NonNull TextView goToStoreTxt,
      @NonNull RelativeLayout layoutRateButtonFeedback, @NonNull RelativeLayout linearLayout,
      @NonNull SPMButton sendFeedback, @NonNull ImageButton star1, @NonNull ImageButton star2,
      @NonNull ImageButton star3, @NonNull ImageButton star4, @NonNull ImageButton star5,
      @NonNull RelativeLayout storeFeedbackBlock, @NonNull TextView textView) {
    this.rootView = rootView;
    this.contactMeFromBlock = contactMeFromBlock;
    this.contentLayoutAlert = contentLayoutAlert;
    this.feedbackAssessmentTitleLayout = feedbackAssessmentTitleLayout;
    this.feedbackIntroductionText = feedbackIntroductionText;
    this.feedbackText = feedbackText;
    this.goToStore = goToStore;
    this.goToStoreTxt = goToStoreTxt;
    this.layoutRateButtonFeedback = layoutRateButtonFeedback;
    this.linearLayout = linearLayout;
    this.sendFeedback = sendFeedback;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.storeFeedbackBlock = storeFeedbackBlock;
    this.textView = textView;
  }

  /**
   * Returns the same RelativeLayout on every call. For a binding built by inflate it is the newly
   * inflated view, attached to the parent only if attachToParent was true.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params come from the XML alone and the caller
   * must add getRoot to a container itself.
   */
  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. false stops
    // the inflater from attaching the view; the explicit addView below does that instead when
    // asked.
    View root = inflater.inflate(R.layout.dialog_feedback, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree carries these ids, not only on views from inflate. The root
   * itself must be a RelativeLayout, or the cast before the constructor throws ClassCastException.
   */
  @NonNull
  public static DialogFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // A break leaves this block with id still set to the lookup that failed, skips the constructor
    // and falls through to the throw. Lookups after the failed one never run, so only the first
    // missing view is reported. For example, if star3 is absent, star1 and star2 are found, id
    // holds the retail star3 value, and star4, star5 and the rest are never searched.
    missingId: {
      id = R.id.contact_me_from_block;
      TextInputLayout contactMeFromBlock = rootView.findViewById(id);
      if (contactMeFromBlock == null) {
        break missingId;
      }

      id = R.id.contentLayoutAlert;
      RelativeLayout contentLayoutAlert = rootView.findViewById(id);
      if (contentLayoutAlert == null) {
        break missingId;
      }

      id = R.id.feedbackAssessmentTitleLayout;
      RelativeLayout feedbackAssessmentTitleLayout = rootView.findViewById(id);
      if (feedbackAssessmentTitleLayout == null) {
        break missingId;
      }

      id = R.id.feedbackIntroductionText;
      TextView feedbackIntroductionText = rootView.findViewById(id);
      if (feedbackIntroductionText == null) {
        break missingId;
      }

      // This id and most of those below come from lu.cyvanex.spm.retail.R instead of the core R. The
      // view in dialog_feedback must carry that exact id value, or the lookup returns null.
      id = lu.cyvanex.spm.retail.R.id.feedbackText;
      TextInputEditText feedbackText = rootView.findViewById(id);
      if (feedbackText == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.goToStore;
      SPMDrawableButton goToStore = rootView.findViewById(id);
      if (goToStore == null) {
        break missingId;
      }

      id = R.id.goToStoreTxt;
      TextView goToStoreTxt = rootView.findViewById(id);
      if (goToStoreTxt == null) {
        break missingId;
      }

      id = R.id.layout_rate_button_feedback;
      RelativeLayout layoutRateButtonFeedback = rootView.findViewById(id);
      if (layoutRateButtonFeedback == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.linearLayout;
      RelativeLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.sendFeedback;
      SPMButton sendFeedback = rootView.findViewById(id);
      if (sendFeedback == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.star1;
      ImageButton star1 = rootView.findViewById(id);
      if (star1 == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.star2;
      ImageButton star2 = rootView.findViewById(id);
      if (star2 == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.star3;
      ImageButton star3 = rootView.findViewById(id);
      if (star3 == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.star4;
      ImageButton star4 = rootView.findViewById(id);
      if (star4 == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.star5;
      ImageButton star5 = rootView.findViewById(id);
      if (star5 == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.storeFeedbackBlock;
      RelativeLayout storeFeedbackBlock = rootView.findViewById(id);
      if (storeFeedbackBlock == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null views.
      return new DialogFeedbackBinding((RelativeLayout) rootView, contactMeFromBlock,
          contentLayoutAlert, feedbackAssessmentTitleLayout, feedbackIntroductionText, feedbackText,
          goToStore, goToStoreTxt, layoutRateButtonFeedback, linearLayout, sendFeedback, star1,
          star2, star3, star4, star5, storeFeedbackBlock, textView);
    }
    // getResourceName turns the numeric id back into its resource name for the message. The
    // exception type is NullPointerException even though nothing null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
