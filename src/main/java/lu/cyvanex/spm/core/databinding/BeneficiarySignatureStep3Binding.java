/*
 * Gives typed access to the two required children of the beneficiary_signature_step3 layout, a
 * header and a RelativeLayout container. Both inflate overloads pass the new root to bind, which
 * looks up each child under it and throws naming the first one absent. An instance therefore
 * exists only when both children are present.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class BeneficiarySignatureStep3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout beneficiariesHeader;

  @NonNull
  public final RelativeLayout beneficiaryListSignatureFragment;

  private BeneficiarySignatureStep3Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout beneficiariesHeader,
      @NonNull RelativeLayout beneficiaryListSignatureFragment) {
    this.rootView = rootView;
    this.beneficiariesHeader = beneficiariesHeader;
    this.beneficiaryListSignatureFragment = beneficiaryListSignatureFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeneficiarySignatureStep3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeneficiarySignatureStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, so the view returned is the layout root that
    // bind expects. If attachToParent is true, the caller must supply a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.beneficiary_signature_step3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeneficiarySignatureStep3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // If the header lookup fails, control breaks out here with id still set to
    // R.id.beneficiaries_header, and the container is never looked up.
    missingId: {
      id = R.id.beneficiaries_header;
      LinearLayout beneficiariesHeader = rootView.findViewById(id);
      if (beneficiariesHeader == null) {
        break missingId;
      }

      id = R.id.beneficiary_list_signature_fragment;
      RelativeLayout beneficiaryListSignatureFragment = rootView.findViewById(id);
      if (beneficiaryListSignatureFragment == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout. Another root type throws ClassCastException
      // here, after both lookups have passed, rather than the named exception below.
      return new BeneficiarySignatureStep3Binding((RelativeLayout) rootView, beneficiariesHeader,
          beneficiaryListSignatureFragment);
    }
    // getResourceName converts the failed numeric id into its package:type/name form, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
