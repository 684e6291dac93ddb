/*
 * Binds the fragment_pager layout to a holder exposing an image, top and bottom texts, an error
 * text and a WebView, all required. inflate creates the view, optionally attaches it, and then
 * defers to bind. bind resolves the children in a fixed order and stops at the first absent one,
 * throwing with that id's resource name. The root is cast to ConstraintLayout, so the layout's
 * root element must be one or a ClassCastException follows.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

public final class FragmentPagerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ConstraintLayout mainContainer;

    @NonNull
    public final TextView textContainerBottom;

    @NonNull
    public final TextView textContainerTop;

    @NonNull
    public final TextView textError;

    @NonNull
    public final WebView webView;

    private FragmentPagerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
            @NonNull ConstraintLayout mainContainer, @NonNull TextView textContainerBottom,
            @NonNull TextView textContainerTop, @NonNull TextView textError, @NonNull WebView webView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.mainContainer = mainContainer;
        this.textContainerBottom = textContainerBottom;
        this.textContainerTop = textContainerTop;
        this.textError = textError;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so a non-null parent only supplies layout params. The explicit
        // addView below needs parent to be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPagerBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before the lookup, so a break leaves id naming exactly the
        // missing view. For example, if textContainerBottom is found but textContainerTop is not,
        // the message names textContainerTop, and text_error and webView are never looked up.
        missingId: {
            id = lu.cyvanex.spm.retail.R.id.imageView;
            ImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            // The root layout doubles as the main container
            ConstraintLayout mainContainer = (ConstraintLayout) rootView;

            id = lu.cyvanex.spm.retail.R.id.textContainerBottom;
            TextView textContainerBottom = rootView.findViewById(id);
            if (textContainerBottom == null) {
                break missingId;
            }

            id = lu.cyvanex.spm.retail.R.id.textContainerTop;
            TextView textContainerTop = rootView.findViewById(id);
            if (textContainerTop == null) {
                break missingId;
            }

            id = lu.cyvanex.spm.retail.R.id.text_error;
            TextView textError = rootView.findViewById(id);
            if (textError == null) {
                break missingId;
            }

            id = lu.cyvanex.spm.retail.R.id.webView;
            WebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            // rootView is passed as both the root and mainContainer, so getRoot() and
            // mainContainer return the same object.
            return new FragmentPagerBinding((ConstraintLayout) rootView, imageView, mainContainer,
                    textContainerBottom, textContainerTop, textError, webView);
        }
        // This is reached only through a break above, so id always holds the constant of the first
        // view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
