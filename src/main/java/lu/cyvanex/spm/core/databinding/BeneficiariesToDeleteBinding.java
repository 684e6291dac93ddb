/*
 * Binds the beneficiaries_to_delete layout: a RelativeLayout root with a header, a warning block,
 * a list of beneficiaries, an alphabetical strip and a QuickScroll widget. Callers either inflate
 * through an inflate overload or pass an already inflated view to bind. Either way, bind resolves
 * five children by id and fails at once with a NullPointerException that names the first missing
 * one. The object keeps only final references, so it has to be bound again if the view hierarchy
 * is replaced.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.andraskindler.quickscroll.QuickScroll;

import lu.cyvanex.spm.core.R;

public final class BeneficiariesToDeleteBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot. bind casts the given view to
   * RelativeLayout to fill it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout alphabeticalSignature;

  @NonNull
  public final LinearLayout beneficiariesHeader;

  @NonNull
  public final ListView beneficiariesToDeleteList;

  @NonNull
  public final LinearLayout beneficiariesWarning;

  @NonNull
  public final QuickScroll quickscrollBeneficiaries;

  private BeneficiariesToDeleteBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout alphabeticalSignature, @NonNull LinearLayout beneficiariesHeader,
      @NonNull ListView beneficiariesToDeleteList, @NonNull LinearLayout beneficiariesWarning,
      @NonNull QuickScroll quickscrollBeneficiaries) {
    this.rootView = rootView;
    this.alphabeticalSignature = alphabeticalSignature;
    this.beneficiariesHeader = beneficiariesHeader;
    this.beneficiariesToDeleteList = beneficiariesToDeleteList;
    this.beneficiariesWarning = beneficiariesWarning;
    this.quickscrollBeneficiaries = quickscrollBeneficiaries;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeneficiariesToDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that returns a detached instance; it does the same as calling the three-argument
    // overload with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeneficiariesToDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards only when asked. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.beneficiaries_to_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeneficiariesToDeleteBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      // The order of lookups decides which id is reported when several are absent. If both
      // alphabeticalSignature and beneficiaries_header are missing, the message names
      // alphabeticalSignature.
      id = R.id.alphabeticalSignature;
      LinearLayout alphabeticalSignature = rootView.findViewById(id);
      if (alphabeticalSignature == null) {
        break missingId;
      }

      id = R.id.beneficiaries_header;
      LinearLayout beneficiariesHeader = rootView.findViewById(id);
      if (beneficiariesHeader == null) {
        break missingId;
      }

      id = R.id.beneficiaries_to_delete_list;
      ListView beneficiariesToDeleteList = rootView.findViewById(id);
      if (beneficiariesToDeleteList == null) {
        break missingId;
      }

      id = R.id.beneficiaries_warning;
      LinearLayout beneficiariesWarning = rootView.findViewById(id);
      if (beneficiariesWarning == null) {
        break missingId;
      }

      id = R.id.quickscroll_beneficiaries;
      // findViewById is generic, so this assignment casts to QuickScroll. A view that has this id
      // but a different type throws ClassCastException rather than taking the missing-view path.
      QuickScroll quickscrollBeneficiaries = rootView.findViewById(id);
      if (quickscrollBeneficiaries == null) {
        break missingId;
      }

      // This line is reached only after all five lookups succeed; the root must be a
      // RelativeLayout for the cast to hold.
      return new BeneficiariesToDeleteBinding((RelativeLayout) rootView, alphabeticalSignature,
          beneficiariesHeader, beneficiariesToDeleteList, beneficiariesWarning,
          quickscrollBeneficiaries);
    }
    // The message joins the fixed prefix with the resource name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
