/*
 * Holds typed references to the views of the paperless confirmation screen, whose ScrollView root
 * contains text views, image views, separator layouts, a RecyclerView and a validate button. A
 * caller gets an instance through inflate, which inflates the layout and delegates to bind, or
 * through bind directly on an existing root. bind resolves thirteen child IDs one after another
 * and either builds the binding or throws a NullPointerException naming the first ID it could not
 * find. All fields are final and set once, so the binding reflects the view tree as it stood at
 * bind time; views replaced later are not picked up.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import lu.cyvanex.spm.core.R;

public final class PaperlessConfirmationBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also exposed publicly as paperlessConfirmation.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Although its ID follows the opening-account naming, bind requires it inside this layout, so
   * removing it from paperless_confirmation makes bind throw.
   */
  @NonNull
  public final TextView openingAccountFragmentContactScheduleTextview;

  @NonNull
  public final TextView paperlessConfirmAllDoc;

  @NonNull
  public final ConstraintLayout paperlessConfirmBottomLayoutSeparator;

  @NonNull
  public final ImageView paperlessConfirmCheck;

  @NonNull
  public final TextView paperlessConfirmHowTo;

  @NonNull
  public final ConstraintLayout paperlessConfirmLayoutSeparator;

  @NonNull
  public final ImageView paperlessConfirmPhoneImageview;

  @NonNull
  public final ConstraintLayout paperlessConfirmPhoneLayout;

  @NonNull
  public final TextView paperlessConfirmPhoneNumberTextview;

  /**
   * The binding only looks this RecyclerView up; an adapter and layout manager must be attached by
   * whoever uses the binding before any rows appear.
   */
  @NonNull
  public final RecyclerView paperlessConfirmRootContainer;

  @NonNull
  public final TextView paperlessConfirmTitle;

  @NonNull
  public final ConstraintLayout paperlessConfirmTopLayoutSeparator;

  @NonNull
  public final MaterialButton paperlessConfirmValidateButton;

  /**
   * Not a child lookup: bind fills it with the root itself, so this field and getRoot() return the
   * same ScrollView.
   */
  @NonNull
  public final ScrollView paperlessConfirmation;

  /**
   * Private so instances come only from bind, which has already checked that every argument was
   * found; the parameter order must match the argument order in bind.
   */
  private PaperlessConfirmationBinding(@NonNull ScrollView rootView,
      @NonNull TextView openingAccountFragmentContactScheduleTextview,
      @NonNull TextView paperlessConfirmAllDoc,
      @NonNull ConstraintLayout paperlessConfirmBottomLayoutSeparator,
      @NonNull ImageView paperlessConfirmCheck, @NonNull TextView paperlessConfirmHowTo,
      @NonNull ConstraintLayout paperlessConfirmLayoutSeparator,
      @NonNull ImageView paperlessConfirmPhoneImageview,
      @NonNull ConstraintLayout paperlessConfirmPhoneLayout,
      @NonNull TextView paperlessConfirmPhoneNumberTextview,
      @NonNull RecyclerView paperlessConfirmRootContainer, @NonNull TextView paperlessConfirmTitle,
      @NonNull ConstraintLayout paperlessConfirmTopLayoutSeparator,
      @NonNull MaterialButton paperlessConfirmValidateButton,
      @NonNull ScrollView paperlessConfirmation) {
    this.rootView = rootView;
    this.openingAccountFragmentContactScheduleTextview = openingAccountFragmentContactScheduleTextview;
    this.paperlessConfirmAllDoc = paperlessConfirmAllDoc;
    this.paperlessConfirmBottomLayoutSeparator = paperlessConfirmBottomLayoutSeparator;
    this.paperlessConfirmCheck = paperlessConfirmCheck;
    this.paperlessConfirmHowTo = paperlessConfirmHowTo;
    this.paperlessConfirmLayoutSeparator = paperlessConfirmLayoutSeparator;
    this.paperlessConfirmPhoneImageview = paperlessConfirmPhoneImageview;
    this.paperlessConfirmPhoneLayout = paperlessConfirmPhoneLayout;
    this.paperlessConfirmPhoneNumberTextview = paperlessConfirmPhoneNumberTextview;
    this.paperlessConfirmRootContainer = paperlessConfirmRootContainer;
    this.paperlessConfirmTitle = paperlessConfirmTitle;
    this.paperlessConfirmTopLayoutSeparator = paperlessConfirmTopLayoutSeparator;
    this.paperlessConfirmValidateButton = paperlessConfirmValidateButton;
    this.paperlessConfirmation = paperlessConfirmation;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaperlessConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaperlessConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params from parent;
    // attachment then happens below, and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.paperless_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaperlessConfirmationBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each step stores the ID in id before the lookup, so when a break leaves the block id still
    // holds the failing ID for the message. Checks follow alphabetical ID order, e.g. with both
    // the title and the validate button missing, the error names paperless_confirm_title.
    missingId: {
      id = R.id.opening_account_fragment_contact_schedule_textview;
      TextView openingAccountFragmentContactScheduleTextview = rootView.findViewById(id);
      if (openingAccountFragmentContactScheduleTextview == null) {
        break missingId;
      }

      id = R.id.paperless_confirm_all_doc;
      TextView paperlessConfirmAllDoc = rootView.findViewById(id);
      if (paperlessConfirmAllDoc == null) {
        break missingId;
      }

      id = R.id.paperless_confirm_bottom_layout_separator;
      ConstraintLayout paperlessConfirmBottomLayoutSeparator = rootView.findViewById(id);
      if (paperlessConfirmBottomLayoutSeparator == null) {
        break missingId;
      }

      id = R.id.paperless_confirm_check;
      ImageView paperlessConfirmCheck = rootView.findViewById(id);
      if (paperlessConfirmCheck == null) {
        break missingId;
      }

      id = R.id.paperless_confirm_how_to;
      TextView paperlessConfirmHowTo = rootView.findViewById(id);
      if (paperlessConfirmHowTo == null) {
        break missingId;
      }

      id = R.id.paperless_confirm_layout_separator;
      ConstraintLayout paperlessConfirmLayoutSeparator = rootView.findViewById(id);
      if (paperlessConfirmLayoutSeparator == null) {
        break missingId;
      }

      id = R.id.paperless_confirm_phone_imageview;
      ImageView paperlessConfirmPhoneImageview = rootView.findViewById(id);
      if (paperlessConfirmPhoneImageview == null) {
        break missingId;
      }

      id = R.id.paperless_confirm_phone_layout;
      ConstraintLayout paperlessConfirmPhoneLayout = rootView.findViewById(id);
      if (paperlessConfirmPhoneLayout == null) {
        break missingId;
      }

      id = R.id.paperless_confirm_phone_number_textview;
      TextView paperlessConfirmPhoneNumberTextview = rootView.findViewById(id);
      if (paperlessConfirmPhoneNumberTextview == null) {
        break missingId;
      }

      id = R.id.paperless_confirm_root_container;
      RecyclerView paperlessConfirmRootContainer = rootView.findViewById(id);
      if (paperlessConfirmRootContainer == null) {
        break missingId;
      }

      id = R.id.paperless_confirm_title;
      TextView paperlessConfirmTitle = rootView.findViewById(id);
      if (paperlessConfirmTitle == null) {
        break missingId;
      }

      id = R.id.paperless_confirm_top_layout_separator;
      ConstraintLayout paperlessConfirmTopLayoutSeparator = rootView.findViewById(id);
      if (paperlessConfirmTopLayoutSeparator == null) {
        break missingId;
      }

      id = R.id.paperless_confirm_validate_button;
      MaterialButton paperlessConfirmValidateButton = rootView.findViewById(id);
      if (paperlessConfirmValidateButton == null) {
        break missingId;
      }

      // The root's own ID is never searched for; the cast throws ClassCastException if the bound
      // view is not a ScrollView, before the constructor call repeats the same cast.
      ScrollView paperlessConfirmation = (ScrollView) rootView;

      return new PaperlessConfirmationBinding((ScrollView) rootView,
          openingAccountFragmentContactScheduleTextview, paperlessConfirmAllDoc,
          paperlessConfirmBottomLayoutSeparator, paperlessConfirmCheck, paperlessConfirmHowTo,
          paperlessConfirmLayoutSeparator, paperlessConfirmPhoneImageview,
          paperlessConfirmPhoneLayout, paperlessConfirmPhoneNumberTextview,
          paperlessConfirmRootContainer, paperlessConfirmTitle,
          paperlessConfirmTopLayoutSeparator, paperlessConfirmValidateButton, paperlessConfirmation);
    }
    // getResourceName turns the int ID into a readable qualified resource name for the message;
    // this runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
