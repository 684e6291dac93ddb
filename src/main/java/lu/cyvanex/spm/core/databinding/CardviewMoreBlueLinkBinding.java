/*
 * Binds a small link card: a clickable container and its dashed, underlined text view, both inside
 * the root container. inflate creates the views from this module's layout and passes the root to
 * bind. bind finds the two children by id, then takes the root itself as the link container. If
 * either lookup fails, it throws an exception naming the missing id.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.DashedUnderlinedTextView;

/**
 * Created only by bind, so all three public fields are non-null in any instance.
 */
public final class CardviewMoreBlueLinkBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout btnLink;

    @NonNull
    public final DashedUnderlinedTextView btnLinkTextview;

    /**
     * The same object as the root, set by a cast in bind.
     */
    @NonNull
    public final ConstraintLayout linkContainer;

    private CardviewMoreBlueLinkBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout btnLink, @NonNull DashedUnderlinedTextView btnLinkTextview,
            @NonNull ConstraintLayout linkContainer) {
        this.rootView = rootView;
        this.btnLink = btnLink;
        this.btnLinkTextview = btnLinkTextview;
        this.linkContainer = linkContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardviewMoreBlueLinkBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the card with no parent, so no layout params come from a parent and the view is
        // not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardviewMoreBlueLinkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached, with parent used only for layout params. addView
        // attaches it when asked, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.cardview_more_blue_link, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardviewMoreBlueLinkBinding bind(@NonNull View rootView) {
        // On a missing view, break out and report the id being looked up.
        int id;
        // id is set before each lookup, so a break leaves it naming the missing view. If btn_link
        // is missing, the text view is never looked up.
        missingId: {
            id = R.id.btn_link;
            ConstraintLayout btnLink = rootView.findViewById(id);
            if (btnLink == null) {
                break missingId;
            }

            // The text view id is read from lu.cyvanex.spm.retail.R, so the layout must use that id
            // value.
            id = lu.cyvanex.spm.retail.R.id.btn_link_textview;
            DashedUnderlinedTextView btnLinkTextview = rootView.findViewById(id);
            if (btnLinkTextview == null) {
                break missingId;
            }

            // The cast runs only after both lookups succeed; a root of another type then throws a
            // ClassCastException.
            ConstraintLayout linkContainer = (ConstraintLayout) rootView;

            return new CardviewMoreBlueLinkBinding((ConstraintLayout) rootView, btnLink,
                    btnLinkTextview, linkContainer);
        }
        // Reached only through a break. The failing id becomes its package:type/name string for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
