/*
 * Binds the fragment_partner_password_biometric layout to a holder with a password field and its
 * TextInputLayout, validate, help and fingerprint buttons, a fingerprint image, a separator text,
 * two guidelines, and two containers. Control runs from either inflate overload into bind, which
 * resolves twelve children in a fixed order and fails fast on the first one it cannot find. Each
 * id is taken from either this module's R or lu.cyvanex.spm.retail.R, so the layout must carry ids
 * matching both sets of constants.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;

public final class FragmentPartnerPasswordBiometricBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout biometricView;

    @NonNull
    public final MaterialButton btnValidate;

    @NonNull
    public final MaterialTextView contextLabel;

    @NonNull
    public final MaterialButton fingerprintButton;

    @NonNull
    public final ImageView fingerprintImage;

    /**
     * Guidelines are bound like any other child, so removing one from the layout makes bind throw
     * even though a Guideline draws nothing.
     */
    @NonNull
    public final Guideline guideline3;

    @NonNull
    public final Guideline guideline4;

    @NonNull
    public final ImageButton helpPassword;

    @NonNull
    public final TextInputEditText pwd;

    @NonNull
    public final TextInputLayout pwdBlock;

    @NonNull
    public final TextView textOr;

    @NonNull
    public final ConstraintLayout topView;

    private FragmentPartnerPasswordBiometricBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout biometricView, @NonNull MaterialButton btnValidate,
            @NonNull MaterialTextView contextLabel, @NonNull MaterialButton fingerprintButton,
            @NonNull ImageView fingerprintImage, @NonNull Guideline guideline3, @NonNull Guideline guideline4,
            @NonNull ImageButton helpPassword, @NonNull TextInputEditText pwd, @NonNull TextInputLayout pwdBlock,
            @NonNull TextView textOr, @NonNull ConstraintLayout topView) {
        this.rootView = rootView;
        this.biometricView = biometricView;
        this.btnValidate = btnValidate;
        this.contextLabel = contextLabel;
        this.fingerprintButton = fingerprintButton;
        this.fingerprintImage = fingerprintImage;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.helpPassword = helpPassword;
        this.pwd = pwd;
        this.pwdBlock = pwdBlock;
        this.textOr = textOr;
        this.topView = topView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPartnerPasswordBiometricBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPartnerPasswordBiometricBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout comes from the core module's R, while several child ids below come from
        // lu.cyvanex.spm.retail.R.
        View root = inflater.inflate(R.layout.fragment_partner_password_biometric, parent, false);
        // addView is called on parent without a null check, so attachToParent true is valid only
        // with a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPartnerPasswordBiometricBinding bind(@NonNull View rootView) {
        int id;
        // Every step assigns id before calling findViewById, so a break leaves the failing
        // constant in place. For example, if fingerprint_button is absent, id already holds
        // lu.cyvanex.spm.retail.R.id.fingerprint_button. The message then names that view, and the
        // fingerprint image, guideline, password and later lookups never run.
        missingId: {
            id = lu.cyvanex.spm.retail.R.id.biometric_view;
            ConstraintLayout biometricView = rootView.findViewById(id);
            if (biometricView == null) {
                break missingId;
            }

            // Each constant has to equal the id the layout assigns to that view. If it does not,
            // findViewById returns null and bind throws at that step instead of binding.
            id = R.id.btn_validate;
            MaterialButton btnValidate = rootView.findViewById(id);
            if (btnValidate == null) {
                break missingId;
            }

            id = R.id.context_label;
            MaterialTextView contextLabel = rootView.findViewById(id);
            if (contextLabel == null) {
                break missingId;
            }

            id = lu.cyvanex.spm.retail.R.id.fingerprint_button;
            MaterialButton fingerprintButton = rootView.findViewById(id);
            if (fingerprintButton == null) {
                break missingId;
            }

            id = lu.cyvanex.spm.retail.R.id.fingerprint_image;
            ImageView fingerprintImage = rootView.findViewById(id);
            if (fingerprintImage == null) {
                break missingId;
            }

            id = R.id.guideline3;
            Guideline guideline3 = rootView.findViewById(id);
            if (guideline3 == null) {
                break missingId;
            }

            id = R.id.guideline4;
            Guideline guideline4 = rootView.findViewById(id);
            if (guideline4 == null) {
                break missingId;
            }

            id = lu.cyvanex.spm.retail.R.id.help_password;
            ImageButton helpPassword = rootView.findViewById(id);
            if (helpPassword == null) {
                break missingId;
            }

            // pwd and pwdBlock are resolved independently under their own ids, and each must be
            // present for the binding to be created.
            id = lu.cyvanex.spm.retail.R.id.pwd;
            TextInputEditText pwd = rootView.findViewById(id);
            if (pwd == null) {
                break missingId;
            }

            id = R.id.pwdBlock;
            TextInputLayout pwdBlock = rootView.findViewById(id);
            if (pwdBlock == null) {
                break missingId;
            }

            id = R.id.text_or;
            TextView textOr = rootView.findViewById(id);
            if (textOr == null) {
                break missingId;
            }

            id = R.id.top_view;
            ConstraintLayout topView = rootView.findViewById(id);
            if (topView == null) {
                break missingId;
            }

            // The root cast needs a ConstraintLayout root. It runs only after all twelve children
            // have been found, so a wrong root type surfaces as a ClassCastException rather than a
            // missing-view error.
            return new FragmentPartnerPasswordBiometricBinding((ConstraintLayout) rootView, biometricView,
                    btnValidate, contextLabel, fingerprintButton, fingerprintImage, guideline3, guideline4,
                    helpPassword, pwd, pwdBlock, textOr, topView);
        }
        // Reached only via a break above. getResourceName turns the stored integer into a
        // package:type/entry name, which is appended to the message of the NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
