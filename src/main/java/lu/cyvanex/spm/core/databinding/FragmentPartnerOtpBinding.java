/*
 * Binds the fragment_partner_otp layout to a holder whose only child is a WebView, found by an id
 * from this module's R.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class FragmentPartnerOtpBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WebView orelyWebview;

    private FragmentPartnerOtpBinding(@NonNull ConstraintLayout rootView, @NonNull WebView orelyWebview) {
        this.rootView = rootView;
        this.orelyWebview = orelyWebview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPartnerOtpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPartnerOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so parent only shapes the layout params. attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_partner_otp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPartnerOtpBinding bind(@NonNull View rootView) {
        // With one required view there is no labelled block. A miss throws directly, naming the id
        // through getResourceName.
        int id = R.id.orely_webview;
        WebView orelyWebview = rootView.findViewById(id);
        if (orelyWebview == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
        return new FragmentPartnerOtpBinding((ConstraintLayout) rootView, orelyWebview);
    }
}
