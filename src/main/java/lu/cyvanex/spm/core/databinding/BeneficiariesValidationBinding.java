/*
 * Binds the beneficiaries_validation layout and exposes its header, warning block, step icon, two
 * labels and a validate container. The root is exposed twice: as the private rootView returned by
 * getRoot, and as the public beneficiariesWrapper, which refers to the same object. Callers
 * inflate through the inflate overloads or hand an existing view to bind. bind resolves six
 * children by id in order and throws NullPointerException naming the first id it cannot find.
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

public final class BeneficiariesValidationBinding implements ViewBinding {
  /**
   * Holds the same RelativeLayout instance as beneficiariesWrapper; bind passes the root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout beneficiariesHeader;

  @NonNull
  public final LinearLayout beneficiariesWarning;

  /**
   * This field is not looked up by id. Code that changes it changes the root itself.
   */
  @NonNull
  public final RelativeLayout beneficiariesWrapper;

  @NonNull
  public final ImageView step1Icon;

  @NonNull
  public final TextView textViewLabel;

  @NonNull
  public final TextView transferLimitLabel;

  /**
   * The element with id validate_button must be a RelativeLayout, since the lookup result is
   * assigned to this type.
   */
  @NonNull
  public final RelativeLayout validateButton;

  private BeneficiariesValidationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout beneficiariesHeader, @NonNull LinearLayout beneficiariesWarning,
      @NonNull RelativeLayout beneficiariesWrapper, @NonNull ImageView step1Icon,
      @NonNull TextView textViewLabel, @NonNull TextView transferLimitLabel,
      @NonNull RelativeLayout validateButton) {
    this.rootView = rootView;
    this.beneficiariesHeader = beneficiariesHeader;
    this.beneficiariesWarning = beneficiariesWarning;
    this.beneficiariesWrapper = beneficiariesWrapper;
    this.step1Icon = step1Icon;
    this.textViewLabel = textViewLabel;
    this.transferLimitLabel = transferLimitLabel;
    this.validateButton = validateButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeneficiariesValidationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that returns an unattached instance, equivalent to passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeneficiariesValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, and the flag below decides whether it is added. When
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.beneficiaries_validation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeneficiariesValidationBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      // Each lookup first stores its id, so the failure path can report which view was absent.
      // Lookups stop at the first failure.
      id = R.id.beneficiaries_header;
      LinearLayout beneficiariesHeader = rootView.findViewById(id);
      if (beneficiariesHeader == null) {
        break missingId;
      }

      id = R.id.beneficiaries_warning;
      LinearLayout beneficiariesWarning = rootView.findViewById(id);
      if (beneficiariesWarning == null) {
        break missingId;
      }

      // The wrapper is the root itself, so id is not updated here. A root that is not a
      // RelativeLayout fails with ClassCastException, not with the missing-view message.
      RelativeLayout beneficiariesWrapper = (RelativeLayout) rootView;

      id = R.id.step1_icon;
      ImageView step1Icon = rootView.findViewById(id);
      if (step1Icon == null) {
        break missingId;
      }

      id = R.id.textView_label;
      TextView textViewLabel = rootView.findViewById(id);
      if (textViewLabel == null) {
        break missingId;
      }

      id = R.id.transfer_limit_label;
      TextView transferLimitLabel = rootView.findViewById(id);
      if (transferLimitLabel == null) {
        break missingId;
      }

      id = R.id.validate_button;
      RelativeLayout validateButton = rootView.findViewById(id);
      if (validateButton == null) {
        break missingId;
      }

      // This line is reached only after all six lookups succeed. rootView and beneficiariesWrapper
      // receive the same object.
      return new BeneficiariesValidationBinding((RelativeLayout) rootView, beneficiariesHeader,
          beneficiariesWarning, beneficiariesWrapper, step1Icon, textViewLabel, transferLimitLabel,
          validateButton);
    }
    // Builds the message from the resource name of the id that was stored last, which is the one
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
