/*
 * Wraps one inflated card layout in a holder that exposes each named child view as a typed,
 * non-null field, so callers look each view up once rather than searching the tree repeatedly.
 * Callers either inflate the layout through one of the two inflate methods or pass an already
 * inflated view to bind. Both paths end in bind, the only code that calls the private constructor.
 * bind resolves every child by id and throws on the first id it cannot find, so a built instance
 * never holds a null view.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;

/**
 * Instances do not change after construction: every field is final and assigned once. getRoot
 * returns the same view bind received, cast to ConstraintLayout.
 */
public final class CardviewCallMeBackBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires; it is the
   * view handed to bind, not the result of a lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonSend;

  @NonNull
  public final TextInputLayout contactMeFromBlock;

  @NonNull
  public final TextInputEditText contactMeFromEdit;

  @NonNull
  public final TextInputLayout contactMeMsg;

  @NonNull
  public final TextInputEditText contactMeMsgEdit;

  @NonNull
  public final TextInputLayout contactMeToBlock;

  @NonNull
  public final TextInputEditText contactMeToEdit;

  /**
   * Group is a ConstraintLayout helper whose visibility is applied to every view it references, so
   * one call on groupForm or groupSuccess shows or hides a whole set of views.
   */
  @NonNull
  public final Group groupForm;

  @NonNull
  public final Group groupSuccess;

  /**
   * Guidelines are invisible anchors for constraints, but they are still required: if one is
   * absent, bind fails just as it does for a visible view.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView iconDashboardWidget;

  @NonNull
  public final View line;

  @NonNull
  public final View lineBetweenPeriod;

  @NonNull
  public final MaterialTextView phoneNumberDesc;

  @NonNull
  public final MaterialTextView phoneNumberDesc2;

  @NonNull
  public final MaterialTextView successFirstText;

  @NonNull
  public final MaterialTextView successSecondText;

  @NonNull
  public final TextInputLayout telNumberBlock;

  @NonNull
  public final TextInputEditText telNumberEdit;

  @NonNull
  public final MaterialTextView title;

  /**
   * Private, so instances come only from bind, which has already null-checked each argument; the
   * constructor itself stores the references without checking.
   */
  private CardviewCallMeBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonSend, @NonNull TextInputLayout contactMeFromBlock,
      @NonNull TextInputEditText contactMeFromEdit, @NonNull TextInputLayout contactMeMsg,
      @NonNull TextInputEditText contactMeMsgEdit, @NonNull TextInputLayout contactMeToBlock,
      @NonNull TextInputEditText contactMeToEdit, @NonNull Group groupForm,
      @NonNull Group groupSuccess, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull ImageView iconDashboardWidget, @NonNull View line,
      @NonNull View lineBetweenPeriod, @NonNull MaterialTextView phoneNumberDesc,
      @NonNull MaterialTextView phoneNumberDesc2, @NonNull MaterialTextView successFirstText,
      @NonNull MaterialTextView successSecondText, @NonNull TextInputLayout telNumberBlock,
      @NonNull TextInputEditText telNumberEdit, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.contactMeFromBlock = contactMeFromBlock;
    this.contactMeFromEdit = contactMeFromEdit;
    this.contactMeMsg = contactMeMsg;
    this.contactMeMsgEdit = contactMeMsgEdit;
    this.contactMeToBlock = contactMeToBlock;
    this.contactMeToEdit = contactMeToEdit;
    this.groupForm = groupForm;
    this.groupSuccess = groupSuccess;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.iconDashboardWidget = iconDashboardWidget;
    this.line = line;
    this.lineBetweenPeriod = lineBetweenPeriod;
    this.phoneNumberDesc = phoneNumberDesc;
    this.phoneNumberDesc2 = phoneNumberDesc2;
    this.successFirstText = successFirstText;
    this.successSecondText = successSecondText;
    this.telNumberBlock = telNumberBlock;
    this.telNumberEdit = telNumberEdit;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewCallMeBackBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's layout_ attributes take effect only once it is added to some parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewCallMeBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams. Attaching is left
    // to the lines below, so the returned view is the layout's own root rather than the parent,
    // and that root is what bind needs.
    View root = inflater.inflate(R.layout.cardview_call_me_back, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly; a
    // null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing child still throws even though the root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static CardviewCallMeBackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup in progress. A failed check breaks out of this labeled
    // block with id still naming the missing view, which skips the remaining lookups and the
    // constructor.
    missingId: {
      // Lookups run in a fixed order and the first missing view is the one reported. For example,
      // if contact_me_msg is absent, the first three lookups succeed, id becomes
      // R.id.contact_me_msg, the check breaks out, and later views are never searched.
      id = R.id.button_send;
      // findViewById is generic, so the result is cast to the declared type on assignment. A view
      // with this id but of an unrelated class throws ClassCastException here instead of being
      // reported as missing.
      MaterialButton buttonSend = rootView.findViewById(R.id.button_send);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.contact_me_from_block;
      TextInputLayout contactMeFromBlock = rootView.findViewById(R.id.contact_me_from_block);
      if (contactMeFromBlock == null) {
        break missingId;
      }

      id = R.id.contact_me_from_edit;
      TextInputEditText contactMeFromEdit = rootView.findViewById(R.id.contact_me_from_edit);
      if (contactMeFromEdit == null) {
        break missingId;
      }

      id = R.id.contact_me_msg;
      TextInputLayout contactMeMsg = rootView.findViewById(R.id.contact_me_msg);
      if (contactMeMsg == null) {
        break missingId;
      }

      id = R.id.contact_me_msg_edit;
      TextInputEditText contactMeMsgEdit = rootView.findViewById(R.id.contact_me_msg_edit);
      if (contactMeMsgEdit == null) {
        break missingId;
      }

      id = R.id.contact_me_to_block;
      TextInputLayout contactMeToBlock = rootView.findViewById(R.id.contact_me_to_block);
      if (contactMeToBlock == null) {
        break missingId;
      }

      id = R.id.contact_me_to_edit;
      TextInputEditText contactMeToEdit = rootView.findViewById(R.id.contact_me_to_edit);
      if (contactMeToEdit == null) {
        break missingId;
      }

      id = R.id.group_form;
      Group groupForm = rootView.findViewById(R.id.group_form);
      if (groupForm == null) {
        break missingId;
      }

      id = R.id.group_success;
      Group groupSuccess = rootView.findViewById(R.id.group_success);
      if (groupSuccess == null) {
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

      id = R.id.icon_dashboard_widget;
      ImageView iconDashboardWidget = rootView.findViewById(R.id.icon_dashboard_widget);
      if (iconDashboardWidget == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_between_period;
      View lineBetweenPeriod = rootView.findViewById(R.id.line_between_period);
      if (lineBetweenPeriod == null) {
        break missingId;
      }

      id = R.id.phone_number_desc;
      MaterialTextView phoneNumberDesc = rootView.findViewById(R.id.phone_number_desc);
      if (phoneNumberDesc == null) {
        break missingId;
      }

      id = R.id.phone_number_desc_2;
      MaterialTextView phoneNumberDesc2 = rootView.findViewById(R.id.phone_number_desc_2);
      if (phoneNumberDesc2 == null) {
        break missingId;
      }

      id = R.id.success_first_text;
      MaterialTextView successFirstText = rootView.findViewById(R.id.success_first_text);
      if (successFirstText == null) {
        break missingId;
      }

      id = R.id.success_second_text;
      MaterialTextView successSecondText = rootView.findViewById(R.id.success_second_text);
      if (successSecondText == null) {
        break missingId;
      }

      id = R.id.tel_number_block;
      TextInputLayout telNumberBlock = rootView.findViewById(R.id.tel_number_block);
      if (telNumberBlock == null) {
        break missingId;
      }

      id = R.id.tel_number_edit;
      TextInputEditText telNumberEdit = rootView.findViewById(R.id.tel_number_edit);
      if (telNumberEdit == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // The root is cast without a check, so bind must receive the top-level view of this layout;
      // a root that is not a ConstraintLayout throws ClassCastException here.
      return new CardviewCallMeBackBinding((ConstraintLayout) rootView, buttonSend,
          contactMeFromBlock, contactMeFromEdit, contactMeMsg, contactMeMsgEdit, contactMeToBlock,
          contactMeToEdit, groupForm, groupSuccess, guidelineLeft, guidelineRight, iconDashboardWidget,
          line, lineBetweenPeriod, phoneNumberDesc, phoneNumberDesc2, successFirstText,
          successSecondText, telNumberBlock, telNumberEdit, title);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name in the
    // form package:type/entry, so a missing title yields a message ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
