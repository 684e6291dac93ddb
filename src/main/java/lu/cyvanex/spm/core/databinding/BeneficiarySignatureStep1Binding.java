/*
 * Binds the beneficiary_signature_step1 layout: a RelativeLayout root with a header, a warning
 * block, an alphabetical strip, a beneficiaries list, a QuickScroll widget, a step icon and a
 * validate container. Eight public references are exposed. One of them, beneficiariesWrapper, is
 * the root itself and shares the object that getRoot returns. The inflate overloads create the
 * view tree and delegate to bind. bind checks seven ids in a fixed order and returns a binding
 * only when every view is present; otherwise it throws NullPointerException naming the first
 * missing id.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.andraskindler.quickscroll.QuickScroll;

import lu.cyvanex.spm.core.R;

public final class BeneficiarySignatureStep1Binding implements ViewBinding {
  /**
   * Filled by casting the view given to bind, so the layout's top element must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout alphabeticalSignature;

  @NonNull
  public final LinearLayout beneficiariesHeader;

  @NonNull
  public final ListView beneficiariesListSignatureListview;

  @NonNull
  public final LinearLayout beneficiariesWarning;

  /**
   * This is the same object as rootView, made public. It is never looked up by id.
   */
  @NonNull
  public final RelativeLayout beneficiariesWrapper;

  @NonNull
  public final QuickScroll quickscrollBeneficiaries;

  @NonNull
  public final ImageView step2Icon;

  /**
   * The lookup result is assigned to RelativeLayout, so the layout's validate_button element must
   * be of that type.
   */
  @NonNull
  public final RelativeLayout validateButton;

  private BeneficiarySignatureStep1Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout alphabeticalSignature, @NonNull LinearLayout beneficiariesHeader,
      @NonNull ListView beneficiariesListSignatureListview,
      @NonNull LinearLayout beneficiariesWarning, @NonNull RelativeLayout beneficiariesWrapper,
      @NonNull QuickScroll quickscrollBeneficiaries, @NonNull ImageView step2Icon,
      @NonNull RelativeLayout validateButton) {
    this.rootView = rootView;
    this.alphabeticalSignature = alphabeticalSignature;
    this.beneficiariesHeader = beneficiariesHeader;
    this.beneficiariesListSignatureListview = beneficiariesListSignatureListview;
    this.beneficiariesWarning = beneficiariesWarning;
    this.beneficiariesWrapper = beneficiariesWrapper;
    this.quickscrollBeneficiaries = quickscrollBeneficiaries;
    this.step2Icon = step2Icon;
    this.validateButton = validateButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeneficiarySignatureStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached instance; the caller attaches getRoot() later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeneficiarySignatureStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachment off and added below only when attachToParent
    // is true. In that case parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.beneficiary_signature_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeneficiarySignatureStep1Binding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before every lookup so that a break leaves it on the failing view. With
      // both the list and step2_icon missing, the list id is reported because it is checked first.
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

      id = R.id.beneficiaries_list_signature_listview;
      ListView beneficiariesListSignatureListview = rootView.findViewById(id);
      if (beneficiariesListSignatureListview == null) {
        break missingId;
      }

      id = R.id.beneficiaries_warning;
      LinearLayout beneficiariesWarning = rootView.findViewById(id);
      if (beneficiariesWarning == null) {
        break missingId;
      }

      // No lookup is needed for the wrapper, so id still holds beneficiaries_warning here. A root
      // of the wrong type fails with ClassCastException instead of the missing-view path.
      RelativeLayout beneficiariesWrapper = (RelativeLayout) rootView;

      id = R.id.quickscroll_beneficiaries;
      // The generic lookup casts to QuickScroll. A view with this id but another type throws
      // ClassCastException rather than being reported as missing.
      QuickScroll quickscrollBeneficiaries = rootView.findViewById(id);
      if (quickscrollBeneficiaries == null) {
        break missingId;
      }

      id = R.id.step2_icon;
      ImageView step2Icon = rootView.findViewById(id);
      if (step2Icon == null) {
        break missingId;
      }

      id = R.id.validate_button;
      // This is the last check. If it passes, all seven looked-up views are non-null.
      RelativeLayout validateButton = rootView.findViewById(id);
      if (validateButton == null) {
        break missingId;
      }

      // rootView and beneficiariesWrapper receive the same RelativeLayout instance.
      return new BeneficiarySignatureStep1Binding((RelativeLayout) rootView, alphabeticalSignature,
          beneficiariesHeader, beneficiariesListSignatureListview, beneficiariesWarning,
          beneficiariesWrapper, quickscrollBeneficiaries, step2Icon, validateButton);
    }
    // The message joins the fixed prefix with the resource name of the last stored id.
    // getResourceName throws Resources.NotFoundException if these resources do not know that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
