/*
 * Binds the useful-numbers card, a ConstraintLayout that shows two numbers, each with a title,
 * value and description, the second with an extra description, along with a container, icon,
 * divider, guidelines and a title. Thirteen children are exposed as public final fields. inflate
 * creates the tree and bind resolves every child by ID in field order. A complete binding is built
 * only when all lookups succeed, and otherwise the first missing ID is reported through a
 * NullPointerException.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;

/**
 * The private constructor makes bind the only way to create an instance, so every field is checked
 * for null before use.
 */
public final class CardviewUsefullNumbersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardBlockingContainer;

  @NonNull
  public final MaterialTextView firstNumberDesc;

  @NonNull
  public final MaterialTextView firstNumberTitle;

  @NonNull
  public final MaterialTextView firstNumberValue;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView iconDashboardWidget;

  /**
   * Plain View type: any view class under this ID satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final MaterialTextView secondNumberDesc;

  /**
   * Bound separately from secondNumberDesc under its own ID; both must be present for bind to
   * succeed.
   */
  @NonNull
  public final MaterialTextView secondNumberDesc2;

  @NonNull
  public final MaterialTextView secondNumberTitle;

  @NonNull
  public final MaterialTextView secondNumberValue;

  @NonNull
  public final MaterialTextView title;

  private CardviewUsefullNumbersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardBlockingContainer,
      @NonNull MaterialTextView firstNumberDesc, @NonNull MaterialTextView firstNumberTitle,
      @NonNull MaterialTextView firstNumberValue, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull ImageView iconDashboardWidget,
      @NonNull View line, @NonNull MaterialTextView secondNumberDesc,
      @NonNull MaterialTextView secondNumberDesc2, @NonNull MaterialTextView secondNumberTitle,
      @NonNull MaterialTextView secondNumberValue, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.cardBlockingContainer = cardBlockingContainer;
    this.firstNumberDesc = firstNumberDesc;
    this.firstNumberTitle = firstNumberTitle;
    this.firstNumberValue = firstNumberValue;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.iconDashboardWidget = iconDashboardWidget;
    this.line = line;
    this.secondNumberDesc = secondNumberDesc;
    this.secondNumberDesc2 = secondNumberDesc2;
    this.secondNumberTitle = secondNumberTitle;
    this.secondNumberValue = secondNumberValue;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewUsefullNumbersBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached tree with no parent LayoutParams; the caller decides where to place
    // getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewUsefullNumbersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the card root rather than parent, and bind
    // then searches and casts the card itself.
    View root = inflater.inflate(R.layout.cardview_usefull_numbers, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child throws after the root is already in parent, so a failed call can leave that
    // view attached.
    return bind(root);
  }

  @NonNull
  public static CardviewUsefullNumbersBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID so it can be reported.
    int id;
    missingId: {
      // Setting id first means a break here reports card_blocking_container. Later steps overwrite
      // id in turn, so the value left at the break is always the lookup that failed.
      id = lu.cyvanex.spm.retail.R.id.card_blocking_container;
      ConstraintLayout cardBlockingContainer = rootView.findViewById(lu.cyvanex.spm.retail.R.id.card_blocking_container);
      if (cardBlockingContainer == null) {
        break missingId;
      }

      // This file mixes IDs from the core and retail R classes; each constant must match the ID
      // carried by the inflated view, or the lookup returns null.
      id = R.id.first_number_desc;
      MaterialTextView firstNumberDesc = rootView.findViewById(R.id.first_number_desc);
      if (firstNumberDesc == null) {
        break missingId;
      }

      id = R.id.first_number_title;
      MaterialTextView firstNumberTitle = rootView.findViewById(R.id.first_number_title);
      if (firstNumberTitle == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.first_number_value;
      MaterialTextView firstNumberValue = rootView.findViewById(lu.cyvanex.spm.retail.R.id.first_number_value);
      if (firstNumberValue == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = rootView.findViewById(R.id.guideline_left);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = rootView.findViewById(R.id.guideline_right);
      if (guidelineRight == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.icon_dashboard_widget;
      ImageView iconDashboardWidget = rootView.findViewById(lu.cyvanex.spm.retail.R.id.icon_dashboard_widget);
      if (iconDashboardWidget == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      id = R.id.second_number_desc;
      MaterialTextView secondNumberDesc = rootView.findViewById(R.id.second_number_desc);
      if (secondNumberDesc == null) {
        break missingId;
      }

      // For example, if only second_number_desc_2 is missing, the first nine lookups succeed, id
      // is set to R.id.second_number_desc_2, and the break follows at once.
      id = R.id.second_number_desc_2;
      MaterialTextView secondNumberDesc2 = rootView.findViewById(R.id.second_number_desc_2);
      if (secondNumberDesc2 == null) {
        break missingId;
      }

      id = R.id.second_number_title;
      MaterialTextView secondNumberTitle = rootView.findViewById(R.id.second_number_title);
      if (secondNumberTitle == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.second_number_value;
      MaterialTextView secondNumberValue = rootView.findViewById(lu.cyvanex.spm.retail.R.id.second_number_value);
      if (secondNumberValue == null) {
        break missingId;
      }

      // Looked up through the ID constant from androidx.media.R, so the title view must be
      // declared with the ID that constant resolves to.
      id = androidx.media.R.id.title;
      MaterialTextView title = rootView.findViewById(androidx.media.R.id.title);
      if (title == null) {
        break missingId;
      }

      // Reached only when all thirteen children were found; the arguments follow the constructor's
      // parameter order.
      return new CardviewUsefullNumbersBinding((ConstraintLayout) rootView, cardBlockingContainer,
          firstNumberDesc, firstNumberTitle, firstNumberValue, guidelineLeft, guidelineRight,
          iconDashboardWidget, line, secondNumberDesc, secondNumberDesc2, secondNumberTitle,
          secondNumberValue, title);
    }
    // Only the first missing ID is reported; fixing it may reveal another missing view on the next
    // call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
