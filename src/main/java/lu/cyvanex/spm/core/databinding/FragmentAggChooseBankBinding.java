/*
 * Wraps the layout fragment_agg_choose_bank with 28 typed view references. These include a search
 * bar with an SPMEditText and clear button, a RecyclerView list, a ScrollView, four bank images
 * each paired with two text views, and a validate button. The inflate overloads produce a root
 * view and pass it to bind. bind resolves each reference by id in a fixed order and builds the
 * binding only when all succeed. One reference, containerChooseBank, is not looked up at all: it
 * is the root view itself, so it and getRoot return the same object.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.editText.SPMEditText;

/**
 * All references are final and fixed at bind time, and the constructor is private. A binding
 * therefore always carries the full set of 28 non-null views.
 */
public final class FragmentAggChooseBankBinding implements ViewBinding {
  /**
   * The layout root. It is also stored a second time as containerChooseBank.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout aggSearchBar;

  @NonNull
  public final ConstraintLayout aggSearchLayout;

  @NonNull
  public final RecyclerView aggregListView;

  @NonNull
  public final SPMEditText aggregSearchEdittext;

  @NonNull
  public final ImageButton aggregSearchImageview;

  @NonNull
  public final MaterialButton buttonValidate;

  @NonNull
  public final ConstraintLayout constraintAggreg;

  /**
   * This field is the root view, not a separate child, so changes made through it apply to the
   * whole layout.
   */
  @NonNull
  public final ConstraintLayout containerChooseBank;

  @NonNull
  public final MaterialTextView headerChoosebank;

  /**
   * The four images imageBank1 to imageBank4 each have two matching text fields, textBank<n>1 and
   * textBank<n>2. bind requires all twelve views.
   */
  @NonNull
  public final ShapeableImageView imageBank1;

  @NonNull
  public final ShapeableImageView imageBank2;

  @NonNull
  public final ShapeableImageView imageBank3;

  @NonNull
  public final ShapeableImageView imageBank4;

  @NonNull
  public final ScrollView scrollAggreg;

  @NonNull
  public final View searchFond;

  @NonNull
  public final ImageButton searchInputClear;

  @NonNull
  public final MaterialTextView suggestedBanks;

  @NonNull
  public final MaterialTextView textBank11;

  @NonNull
  public final MaterialTextView textBank12;

  @NonNull
  public final MaterialTextView textBank21;

  @NonNull
  public final MaterialTextView textBank22;

  @NonNull
  public final MaterialTextView textBank31;

  @NonNull
  public final MaterialTextView textBank32;

  @NonNull
  public final MaterialTextView textBank41;

  @NonNull
  public final MaterialTextView textBank42;

  @NonNull
  public final MaterialTextView textView28;

  @NonNull
  public final ConstraintLayout validateButtonView;

  /**
   * Reached only from bind, once every lookup has returned non-null.
   */
  private FragmentAggChooseBankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout aggSearchBar, @NonNull ConstraintLayout aggSearchLayout,
      @NonNull RecyclerView aggregListView, @NonNull SPMEditText aggregSearchEdittext,
      @NonNull ImageButton aggregSearchImageview, @NonNull MaterialButton buttonValidate,
      @NonNull ConstraintLayout constraintAggreg, @NonNull ConstraintLayout containerChooseBank,
      @NonNull MaterialTextView headerChoosebank, @NonNull ShapeableImageView imageBank1,
      @NonNull ShapeableImageView imageBank2, @NonNull ShapeableImageView imageBank3,
      @NonNull ShapeableImageView imageBank4, @NonNull ScrollView scrollAggreg,
      @NonNull View searchFond, @NonNull ImageButton searchInputClear,
      @NonNull MaterialTextView suggestedBanks, @NonNull MaterialTextView textBank11,
      @NonNull MaterialTextView textBank12, @NonNull MaterialTextView textBank21,
      @NonNull MaterialTextView textBank22, @NonNull MaterialTextView textBank31,
      @NonNull MaterialTextView textBank32, @NonNull MaterialTextView textBank41,
      @NonNull MaterialTextView textBank42, @NonNull MaterialTextView textView28,
      @NonNull ConstraintLayout validateButtonView) {
    this.rootView = rootView;
    this.aggSearchBar = aggSearchBar;
    this.aggSearchLayout = aggSearchLayout;
    this.aggregListView = aggregListView;
    this.aggregSearchEdittext = aggregSearchEdittext;
    this.aggregSearchImageview = aggregSearchImageview;
    this.buttonValidate = buttonValidate;
    this.constraintAggreg = constraintAggreg;
    this.containerChooseBank = containerChooseBank;
    this.headerChoosebank = headerChoosebank;
    this.imageBank1 = imageBank1;
    this.imageBank2 = imageBank2;
    this.imageBank3 = imageBank3;
    this.imageBank4 = imageBank4;
    this.scrollAggreg = scrollAggreg;
    this.searchFond = searchFond;
    this.searchInputClear = searchInputClear;
    this.suggestedBanks = suggestedBanks;
    this.textBank11 = textBank11;
    this.textBank12 = textBank12;
    this.textBank21 = textBank21;
    this.textBank22 = textBank22;
    this.textBank31 = textBank31;
    this.textBank32 = textBank32;
    this.textBank41 = textBank41;
    this.textBank42 = textBank42;
    this.textView28 = textView28;
    this.validateButtonView = validateButtonView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAggChooseBankBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the caller receives a detached root that it must add to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAggChooseBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the return value is the layout root and not the parent.
    // Attaching is done separately so that bind always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_agg_choose_bank, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both the attached and the detached paths end here, so every instance comes from bind.
    return bind(root);
  }

  @NonNull
  public static FragmentAggChooseBankBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // id is set before each lookup, which lets the final throw report exactly the view that was
      // missing. The order of these checks decides which id is named when several are absent.
      id = R.id.agg_search_bar;
      ConstraintLayout aggSearchBar = rootView.findViewById(id);
      if (aggSearchBar == null) {
        break missingId;
      }

      id = R.id.agg_search_layout;
      ConstraintLayout aggSearchLayout = rootView.findViewById(id);
      if (aggSearchLayout == null) {
        break missingId;
      }

      id = R.id.aggreg_list_view;
      RecyclerView aggregListView = rootView.findViewById(id);
      if (aggregListView == null) {
        break missingId;
      }

      id = R.id.aggreg_search_edittext;
      SPMEditText aggregSearchEdittext = rootView.findViewById(id);
      if (aggregSearchEdittext == null) {
        break missingId;
      }

      id = R.id.aggreg_search_imageview;
      ImageButton aggregSearchImageview = rootView.findViewById(id);
      if (aggregSearchImageview == null) {
        break missingId;
      }

      // This id is taken from lu.cyvanex.spm.retail.R rather than this package's R. The lookup still
      // searches rootView and fails the same way when the view is absent.
      id = lu.cyvanex.spm.retail.R.id.button_validate;
      MaterialButton buttonValidate = rootView.findViewById(id);
      if (buttonValidate == null) {
        break missingId;
      }

      id = R.id.constraint_aggreg;
      ConstraintLayout constraintAggreg = rootView.findViewById(id);
      if (constraintAggreg == null) {
        break missingId;
      }

      // Cast here rather than looked up, because the root is the container. This cast runs before
      // the remaining lookups, so a root that is not a ConstraintLayout throws ClassCastException
      // here. That happens even if a later id, such as header_choosebank, is also missing.
      ConstraintLayout containerChooseBank = (ConstraintLayout) rootView;

      id = R.id.header_choosebank;
      MaterialTextView headerChoosebank = rootView.findViewById(id);
      if (headerChoosebank == null) {
        break missingId;
      }

      id = R.id.image_bank_1;
      ShapeableImageView imageBank1 = rootView.findViewById(id);
      if (imageBank1 == null) {
        break missingId;
      }

      id = R.id.image_bank_2;
      ShapeableImageView imageBank2 = rootView.findViewById(id);
      if (imageBank2 == null) {
        break missingId;
      }

      id = R.id.image_bank_3;
      ShapeableImageView imageBank3 = rootView.findViewById(id);
      if (imageBank3 == null) {
        break missingId;
      }

      id = R.id.image_bank_4;
      ShapeableImageView imageBank4 = rootView.findViewById(id);
      if (imageBank4 == null) {
        break missingId;
      }

      id = R.id.scroll_aggreg;
      ScrollView scrollAggreg = rootView.findViewById(id);
      if (scrollAggreg == null) {
        break missingId;
      }

      // search_fond is typed as a plain View, so any widget with that id passes. It is still
      // required.
      id = R.id.search_fond;
      View searchFond = rootView.findViewById(id);
      if (searchFond == null) {
        break missingId;
      }

      // The id name is used as declared in the resources. Whatever its spelling, only its presence
      // under rootView is checked.
      id = R.id.searchInput_clear;
      ImageButton searchInputClear = rootView.findViewById(id);
      if (searchInputClear == null) {
        break missingId;
      }

      id = R.id.suggested_banks;
      MaterialTextView suggestedBanks = rootView.findViewById(id);
      if (suggestedBanks == null) {
        break missingId;
      }

      id = R.id.text_bank_11;
      MaterialTextView textBank11 = rootView.findViewById(id);
      if (textBank11 == null) {
        break missingId;
      }

      id = R.id.text_bank_12;
      MaterialTextView textBank12 = rootView.findViewById(id);
      if (textBank12 == null) {
        break missingId;
      }

      id = R.id.text_bank_21;
      MaterialTextView textBank21 = rootView.findViewById(id);
      if (textBank21 == null) {
        break missingId;
      }

      id = R.id.text_bank_22;
      MaterialTextView textBank22 = rootView.findViewById(id);
      if (textBank22 == null) {
        break missingId;
      }

      id = R.id.text_bank_31;
      MaterialTextView textBank31 = rootView.findViewById(id);
      if (textBank31 == null) {
        break missingId;
      }

      id = R.id.text_bank_32;
      MaterialTextView textBank32 = rootView.findViewById(id);
      if (textBank32 == null) {
        break missingId;
      }

      id = R.id.text_bank_41;
      MaterialTextView textBank41 = rootView.findViewById(id);
      if (textBank41 == null) {
        break missingId;
      }

      id = R.id.text_bank_42;
      MaterialTextView textBank42 = rootView.findViewById(id);
      if (textBank42 == null) {
        break missingId;
      }

      // Like the others, textView28 is mandatory. Removing it from the layout makes every bind
      // call throw.
      id = R.id.textView28;
      MaterialTextView textView28 = rootView.findViewById(id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.validate_button_view;
      ConstraintLayout validateButtonView = rootView.findViewById(id);
      if (validateButtonView == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter. This is the same object as
      // containerChooseBank, so the two constructor arguments are identical.
      return new FragmentAggChooseBankBinding((ConstraintLayout) rootView, aggSearchBar,
          aggSearchLayout, aggregListView, aggregSearchEdittext, aggregSearchImageview,
          buttonValidate, constraintAggreg, containerChooseBank, headerChoosebank, imageBank1,
          imageBank2, imageBank3, imageBank4, scrollAggreg, searchFond, searchInputClear,
          suggestedBanks, textBank11, textBank12, textBank21, textBank22, textBank31, textBank32,
          textBank41, textBank42, textView28, validateButtonView);
    }
    // getResourceName turns the stored id into package:type/entry text. An id unknown to these
    // resources makes it throw Resources.NotFoundException instead of reaching the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
