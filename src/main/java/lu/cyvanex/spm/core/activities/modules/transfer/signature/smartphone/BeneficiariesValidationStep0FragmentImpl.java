/*
 * First step of beneficiary validation. The screen shows an explanatory label and a formatted
 * minimum amount taken from the transfer rules, and the validate button moves to step 1 through
 * the activity's navigation controller. On creation it hides the activity's tab layout. It swaps
 * the label text when the user's authentication type is a token.
 */
package lu.cyvanex.spm.core.activities.modules.transfer.signature.smartphone;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.activities.modules.transfer.TransferActivity;
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment;
import lu.cyvanex.spm.data.activities.modules.transfer.signature.smartphone.BeneficiariesValidationStep0Fragment;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;

public class BeneficiariesValidationStep0FragmentImpl extends SPMFragment implements BeneficiariesValidationStep0Fragment {
  public static final String TAG = "BeneficiariesValidStep0";
  private View mView;
  TextView mTextViewLabel;
  TextView mTransferLimitTextView;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    mView = inflater.inflate(R.layout.beneficiaries_validation, container, false);
    mTransferLimitTextView = mView.findViewById(R.id.transfer_limit_label);
    mTextViewLabel = mView.findViewById(R.id.textView_label);
    mView.findViewById(R.id.validate_button).setOnClickListener(
        view -> {
          validateStep0();
        }
    );
    ((TransferActivity) getActivity()).hideTabLayout();
    // Only token users get a different label; all other users keep the text set in the layout.
    if (getSPMContext().getModel().getUser().getAuthenticationType().isLtasToken()) {
      mTextViewLabel.setText(getResources().getString(R.string.payment_beneficiaries_validate_with_token));
    }
    setTransferMinAmount();
    return mView;
  }

  /**
   * Requires the host to be a TransferActivity, as the hideTabLayout call in onCreateView does
   * too; any other host throws ClassCastException.
   */
  public void validateStep0() {
    ((TransferActivity) getActivity()).getNavController().navigate(
        R.id.action_beneficiariesValidationStep0FragmentImpl_to_beneficiariesValidationStep1FragmentImpl);
  }

  private void setTransferMinAmount() {
    // Formats the signature minimum that the rules store under the foreign key into the info
    // string shown below the label.
    mTransferLimitTextView.setText(mView.getContext()
        .getString(R.string.payment_beneficiaries_after_validation_info_format,
            SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel()
                .getTransferModel().getTransferRules().getMinAmountForSignature().get("foreign")));
  }

}
