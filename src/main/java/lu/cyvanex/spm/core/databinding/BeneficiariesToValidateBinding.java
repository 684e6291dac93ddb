/*
 * Binds the beneficiaries_to_validate layout, which has a RelativeLayout root, a header, an
 * alphabetical strip, a beneficiaries list and a QuickScroll widget. The inflate overloads create
 * the view tree and delegate to bind. bind resolves four children by id in a fixed order and
 * returns them in one immutable holder, or throws NullPointerException naming the first id that
 * has no view.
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

public final class BeneficiariesToValidateBinding implements ViewBinding {
  /**
   * Filled by casting the view given to bind, so the layout's top element has to be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout alphabeticalSignature;

  @NonNull
  public final LinearLayout beneficiariesHeader;

  @NonNull
  public final ListView beneficiariesToValidateList;

  @NonNull
  public final QuickScroll quickscrollBeneficiaries;

  private BeneficiariesToValidateBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout alphabeticalSignature, @NonNull LinearLayout beneficiariesHeader,
      @NonNull ListView beneficiariesToValidateList,
      @NonNull QuickScroll quickscrollBeneficiaries) {
    this.rootView = rootView;
    this.alphabeticalSignature = alphabeticalSignature;
    this.beneficiariesHeader = beneficiariesHeader;
    this.beneficiariesToValidateList = beneficiariesToValidateList;
    this.quickscrollBeneficiaries = quickscrollBeneficiaries;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeneficiariesToValidateBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an instance that is not attached to any parent; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeneficiariesToValidateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachment off, and addView below attaches it only on
    // request. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.beneficiaries_to_validate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeneficiariesToValidateBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup, so on a break it names the view that was not found.
      // Lookups stop at the first failure, and later ids are never checked.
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

      id = R.id.beneficiaries_to_validate_list;
      ListView beneficiariesToValidateList = rootView.findViewById(id);
      if (beneficiariesToValidateList == null) {
        break missingId;
      }

      id = R.id.quickscroll_beneficiaries;
      // The assignment casts the generic lookup result to QuickScroll. A differently typed view
      // with this id causes ClassCastException, not the missing-view exception.
      QuickScroll quickscrollBeneficiaries = rootView.findViewById(id);
      if (quickscrollBeneficiaries == null) {
        break missingId;
      }

      // This line is reached only when all four references are non-null.
      return new BeneficiariesToValidateBinding((RelativeLayout) rootView, alphabeticalSignature,
          beneficiariesHeader, beneficiariesToValidateList, quickscrollBeneficiaries);
    }
    // No binding is built on this path. For example, if the QuickScroll is absent, the message
    // ends in "id/quickscroll_beneficiaries".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
