/*
 * Gives typed access to the views of the beneficiary_signature_step2 layout. Both inflate
 * overloads build the view tree and pass its root to bind, and bind can also be called on a tree
 * that is already inflated. bind looks up each required child by id and hands all of them to the
 * private constructor, which stores them in final fields. A missing child ends with an exception
 * naming its id, so a constructed instance never holds a null view.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class BeneficiarySignatureStep2Binding implements ViewBinding {
  /**
   * Root of the bound tree; bind stores this same object again in beneficiariesWrapper, so the two
   * fields refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout beneficiariesHeader;

  @NonNull
  public final RelativeLayout beneficiariesToDelete;

  @NonNull
  public final ImageView beneficiariesToDeleteArrow;

  @NonNull
  public final ImageView beneficiariesToDeleteIcon;

  @NonNull
  public final TextView beneficiariesToDeleteTextview;

  @NonNull
  public final RelativeLayout beneficiariesToValidate;

  @NonNull
  public final ImageView beneficiariesToValidateArrow;

  @NonNull
  public final ImageView beneficiariesToValidateIcon;

  @NonNull
  public final TextView beneficiariesToValidateTextview;

  @NonNull
  public final RelativeLayout beneficiariesWrapper;

  @NonNull
  public final ImageView step3Icon;

  @NonNull
  public final TextView thanksToVerifyLabel;

  @NonNull
  public final RelativeLayout validateButton;

  /**
   * Only bind calls this, after every lookup has passed, so each argument is non-null and sits in
   * the same order as the fields.
   */
  private BeneficiarySignatureStep2Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout beneficiariesHeader, @NonNull RelativeLayout beneficiariesToDelete,
      @NonNull ImageView beneficiariesToDeleteArrow, @NonNull ImageView beneficiariesToDeleteIcon,
      @NonNull TextView beneficiariesToDeleteTextview,
      @NonNull RelativeLayout beneficiariesToValidate,
      @NonNull ImageView beneficiariesToValidateArrow,
      @NonNull ImageView beneficiariesToValidateIcon,
      @NonNull TextView beneficiariesToValidateTextview,
      @NonNull RelativeLayout beneficiariesWrapper, @NonNull ImageView step3Icon,
      @NonNull TextView thanksToVerifyLabel, @NonNull RelativeLayout validateButton) {
    this.rootView = rootView;
    this.beneficiariesHeader = beneficiariesHeader;
    this.beneficiariesToDelete = beneficiariesToDelete;
    this.beneficiariesToDeleteArrow = beneficiariesToDeleteArrow;
    this.beneficiariesToDeleteIcon = beneficiariesToDeleteIcon;
    this.beneficiariesToDeleteTextview = beneficiariesToDeleteTextview;
    this.beneficiariesToValidate = beneficiariesToValidate;
    this.beneficiariesToValidateArrow = beneficiariesToValidateArrow;
    this.beneficiariesToValidateIcon = beneficiariesToValidateIcon;
    this.beneficiariesToValidateTextview = beneficiariesToValidateTextview;
    this.beneficiariesWrapper = beneficiariesWrapper;
    this.step3Icon = step3Icon;
    this.thanksToVerifyLabel = thanksToVerifyLabel;
    this.validateButton = validateButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view bind received, already narrowed to RelativeLayout, so hosts can attach or
    // show it without casting.
    return rootView;
  }

  @NonNull
  public static BeneficiarySignatureStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's own
    // layout attributes are not applied until the caller attaches getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeneficiarySignatureStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params suited to that
    // parent, yet still return the layout's own root instead of the parent, which is the view bind
    // needs.
    View root = inflater.inflate(R.layout.beneficiary_signature_step2, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeneficiarySignatureStep2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block and jumps straight to the throw below, with
    // id still holding the id that failed; only a full pass reaches the return.
    missingId: {
      id = R.id.beneficiaries_header;
      // findViewById searches rootView and its descendants, and the result is cast to the local's
      // type, so a view of another class under this id throws ClassCastException rather than the
      // named exception.
      LinearLayout beneficiariesHeader = rootView.findViewById(id);
      if (beneficiariesHeader == null) {
        break missingId;
      }

      id = R.id.beneficiaries_to_delete;
      RelativeLayout beneficiariesToDelete = rootView.findViewById(id);
      if (beneficiariesToDelete == null) {
        break missingId;
      }

      id = R.id.beneficiaries_to_delete_arrow;
      ImageView beneficiariesToDeleteArrow = rootView.findViewById(id);
      if (beneficiariesToDeleteArrow == null) {
        break missingId;
      }

      id = R.id.beneficiaries_to_delete_icon;
      ImageView beneficiariesToDeleteIcon = rootView.findViewById(id);
      if (beneficiariesToDeleteIcon == null) {
        break missingId;
      }

      id = R.id.beneficiaries_to_delete_textview;
      TextView beneficiariesToDeleteTextview = rootView.findViewById(id);
      if (beneficiariesToDeleteTextview == null) {
        break missingId;
      }

      id = R.id.beneficiaries_to_validate;
      RelativeLayout beneficiariesToValidate = rootView.findViewById(id);
      if (beneficiariesToValidate == null) {
        break missingId;
      }

      id = R.id.beneficiaries_to_validate_arrow;
      ImageView beneficiariesToValidateArrow = rootView.findViewById(id);
      if (beneficiariesToValidateArrow == null) {
        break missingId;
      }

      id = R.id.beneficiaries_to_validate_icon;
      ImageView beneficiariesToValidateIcon = rootView.findViewById(id);
      if (beneficiariesToValidateIcon == null) {
        break missingId;
      }

      id = R.id.beneficiaries_to_validate_textview;
      TextView beneficiariesToValidateTextview = rootView.findViewById(id);
      if (beneficiariesToValidateTextview == null) {
        break missingId;
      }

      // The wrapper is the root itself, so there is no lookup or null check and id is left
      // unchanged; a root that is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout beneficiariesWrapper = (RelativeLayout) rootView;

      id = R.id.step3_icon;
      ImageView step3Icon = rootView.findViewById(id);
      if (step3Icon == null) {
        break missingId;
      }

      id = R.id.thanks_to_verify_label;
      TextView thanksToVerifyLabel = rootView.findViewById(id);
      if (thanksToVerifyLabel == null) {
        break missingId;
      }

      id = R.id.validate_button;
      RelativeLayout validateButton = rootView.findViewById(id);
      if (validateButton == null) {
        break missingId;
      }

      return new BeneficiarySignatureStep2Binding((RelativeLayout) rootView, beneficiariesHeader,
          beneficiariesToDelete, beneficiariesToDeleteArrow, beneficiariesToDeleteIcon,
          beneficiariesToDeleteTextview, beneficiariesToValidate, beneficiariesToValidateArrow,
          beneficiariesToValidateIcon, beneficiariesToValidateTextview, beneficiariesWrapper,
          step3Icon, thanksToVerifyLabel, validateButton);
    }
    // Only the first absent view in lookup order is reported. For example, if
    // thanks_to_verify_label is missing, id still holds R.id.thanks_to_verify_label, and
    // getResourceName turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
