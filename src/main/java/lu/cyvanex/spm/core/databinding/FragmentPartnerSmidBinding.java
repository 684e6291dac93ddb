/*
 * Binds the partner smid layout, holding its validate button, container, context label, help
 * button, and the text input with its TextInputLayout as final fields. The inflate overloads build
 * fragment_partner_smid and delegate to bind, which may also be called on a tree already inflated
 * elsewhere. bind checks the six IDs in a fixed order and constructs the binding only when all of
 * them are found. Otherwise it throws a NullPointerException naming the first ID that was not
 * found.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;

public final class FragmentPartnerSmidBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnValidate;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialTextView contextLabel;

  @NonNull
  public final ImageButton helpLogin;

  /**
   * The edit text and its TextInputLayout are looked up independently, so the layout must give
   * each one its own ID for binding to succeed.
   */
  @NonNull
  public final TextInputEditText smidTextInput;

  @NonNull
  public final TextInputLayout smidTextInputLayout;

  private FragmentPartnerSmidBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnValidate, @NonNull ConstraintLayout container,
      @NonNull MaterialTextView contextLabel, @NonNull ImageButton helpLogin,
      @NonNull TextInputEditText smidTextInput, @NonNull TextInputLayout smidTextInputLayout) {
    this.rootView = rootView;
    this.btnValidate = btnValidate;
    this.container = container;
    this.contextLabel = contextLabel;
    this.helpLogin = helpLogin;
    this.smidTextInput = smidTextInput;
    this.smidTextInputLayout = smidTextInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartnerSmidBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent-derived LayoutParams and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartnerSmidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_partner_smid, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is called after addView, so if a view is missing, the root stays attached to parent
    // when bind throws.
    return bind(root);
  }

  @NonNull
  public static FragmentPartnerSmidBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.btn_validate;
      MaterialButton btnValidate = rootView.findViewById(id);
      if (btnValidate == null) {
        break missingId;
      }

      // findViewById checks rootView itself before its descendants. If rootView carries this ID,
      // container and getRoot refer to the same view.
      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.context_label;
      MaterialTextView contextLabel = rootView.findViewById(id);
      if (contextLabel == null) {
        break missingId;
      }

      id = R.id.help_login;
      ImageButton helpLogin = rootView.findViewById(id);
      if (helpLogin == null) {
        break missingId;
      }

      id = R.id.smidTextInput;
      TextInputEditText smidTextInput = rootView.findViewById(id);
      if (smidTextInput == null) {
        break missingId;
      }

      id = R.id.smidTextInputLayout;
      TextInputLayout smidTextInputLayout = rootView.findViewById(id);
      if (smidTextInputLayout == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the top view is a ConstraintLayout.
      return new FragmentPartnerSmidBinding((ConstraintLayout) rootView, btnValidate, container,
          contextLabel, helpLogin, smidTextInput, smidTextInputLayout);
    }
    // For example, a missing help_login yields a message ending in :id/help_login.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
