/*
 * Binds the fragment_card_activation_contact layout to an immutable holder for eight views under a
 * ConstraintLayout root: a contact button, a NestedScrollView, an icon, an inner ConstraintLayout,
 * two Guidelines, a DashedUnderlinedTextView and a title. inflate creates the tree and passes it
 * to bind. bind looks the views up in declaration order, drawing ids from two R classes, and
 * throws a NullPointerException naming the first one it cannot find. Callers get either a holder
 * with every field set or no holder at all.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.DashedUnderlinedTextView;

public final class FragmentCardActivationContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonContact;

  /**
   * This field is held as a NestedScrollView, so the view under its id must be a NestedScrollView
   * or a subclass, or bind throws a ClassCastException.
   */
  @NonNull
  public final NestedScrollView cardsMovementsRecyclerView;

  @NonNull
  public final ImageView contactIcon;

  @NonNull
  public final ConstraintLayout creditcardUnderlinedButtonContact;

  /**
   * The two Guidelines are views in the ConstraintLayout, so they must be present under their ids
   * like any other required child, even though they draw nothing.
   */
  @NonNull
  public final Guideline guidelineLeftContact;

  @NonNull
  public final Guideline guidelineRightContact;

  /**
   * This field is a DashedUnderlinedTextView from this module's UI utilities. A plain TextView
   * under the same id would fail the typed assignment in bind.
   */
  @NonNull
  public final DashedUnderlinedTextView linkButtonBackContact;

  @NonNull
  public final TextView textViewTitleContact;

  private FragmentCardActivationContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonContact,
      @NonNull NestedScrollView cardsMovementsRecyclerView, @NonNull ImageView contactIcon,
      @NonNull ConstraintLayout creditcardUnderlinedButtonContact,
      @NonNull Guideline guidelineLeftContact, @NonNull Guideline guidelineRightContact,
      @NonNull DashedUnderlinedTextView linkButtonBackContact,
      @NonNull TextView textViewTitleContact) {
    this.rootView = rootView;
    this.buttonContact = buttonContact;
    this.cardsMovementsRecyclerView = cardsMovementsRecyclerView;
    this.contactIcon = contactIcon;
    this.creditcardUnderlinedButtonContact = creditcardUnderlinedButtonContact;
    this.guidelineLeftContact = guidelineLeftContact;
    this.guidelineRightContact = guidelineRightContact;
    this.linkButtonBackContact = linkButtonBackContact;
    this.textViewTitleContact = textViewTitleContact;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardActivationContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardActivationContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params but is not attached by the inflater. addView attaches it
    // afterwards, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_card_activation_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardActivationContactBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // This id is read from lu.cyvanex.spm.retail.R, not from this module's R. A view declared only
      // under the core id would not be found here.
      id = lu.cyvanex.spm.retail.R.id.button_contact;
      MaterialButton buttonContact = rootView.findViewById(id);
      if (buttonContact == null) {
        break missingId;
      }

      // This lookup and the one for link_button_back_contact further down also use retail ids. So
      // three of the eight views depend on that module's R, and five depend on this one.
      id = lu.cyvanex.spm.retail.R.id.cardsMovementsRecyclerView;
      NestedScrollView cardsMovementsRecyclerView = rootView.findViewById(id);
      if (cardsMovementsRecyclerView == null) {
        break missingId;
      }

      // From here on, the ids come from lu.cyvanex.spm.core.R until link_button_back_contact.
      id = R.id.contact_icon;
      ImageView contactIcon = rootView.findViewById(id);
      if (contactIcon == null) {
        break missingId;
      }

      id = R.id.creditcard_underlined_button_contact;
      ConstraintLayout creditcardUnderlinedButtonContact = rootView.findViewById(id);
      if (creditcardUnderlinedButtonContact == null) {
        break missingId;
      }

      id = R.id.guideline_left_contact;
      Guideline guidelineLeftContact = rootView.findViewById(id);
      if (guidelineLeftContact == null) {
        break missingId;
      }

      id = R.id.guideline_right_contact;
      Guideline guidelineRightContact = rootView.findViewById(id);
      if (guidelineRightContact == null) {
        break missingId;
      }

      // This is the third and last lookup that uses a retail id.
      id = lu.cyvanex.spm.retail.R.id.link_button_back_contact;
      DashedUnderlinedTextView linkButtonBackContact = rootView.findViewById(id);
      if (linkButtonBackContact == null) {
        break missingId;
      }

      id = R.id.textViewTitle_contact;
      TextView textViewTitleContact = rootView.findViewById(id);
      if (textViewTitleContact == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed. Otherwise a
      // ClassCastException is thrown after all eight lookups have passed.
      return new FragmentCardActivationContactBinding((ConstraintLayout) rootView, buttonContact,
          cardsMovementsRecyclerView, contactIcon, creditcardUnderlinedButtonContact,
          guidelineLeftContact, guidelineRightContact, linkButtonBackContact, textViewTitleContact);
    }
    // The message names only the first missing id. For example, if both button_contact and
    // contact_icon are absent, the break at button_contact leaves id there, and only that name
    // appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
