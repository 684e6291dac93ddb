/*
 * Wraps a card layout holding a title, a subtitle, a two-button switch and two guidelines, and
 * gives typed access to each of them. Callers either use inflate, which creates the views and
 * hands the new root to bind, or call bind on a view tree that already exists. bind looks up each
 * child by id in a fixed order and keeps the root as the container. It builds the object only when
 * every view is found; otherwise it throws, naming the first id it could not find.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.skeleton.SkeletonConstraintLayout;
import lu.cyvanex.spm.core.utils.components.SwitchDoubleButtonView;

/**
 * Instances are only made through bind, so every public field is non-null once an instance exists.
 */
public final class CardviewECommerceChoiceBinding implements ViewBinding {
    /**
     * Same object as mainContainer, since bind passes the root for both.
     */
    @NonNull
    private final SkeletonConstraintLayout rootView;

    @NonNull
    public final Guideline leftGuideline;

    /**
     * Not found by id: bind casts the root view to this type, so it is the root itself.
     */
    @NonNull
    public final SkeletonConstraintLayout mainContainer;

    @NonNull
    public final Guideline rightGuideline;

    @NonNull
    public final SwitchDoubleButtonView switchDoubleButton;

    @NonNull
    public final MaterialTextView textviewSubtitle;

    @NonNull
    public final MaterialTextView textviewTitle;

    private CardviewECommerceChoiceBinding(@NonNull SkeletonConstraintLayout rootView,
            @NonNull Guideline leftGuideline, @NonNull SkeletonConstraintLayout mainContainer,
            @NonNull Guideline rightGuideline, @NonNull SwitchDoubleButtonView switchDoubleButton,
            @NonNull MaterialTextView textviewSubtitle, @NonNull MaterialTextView textviewTitle) {
        this.rootView = rootView;
        this.leftGuideline = leftGuideline;
        this.mainContainer = mainContainer;
        this.rightGuideline = rightGuideline;
        this.switchDoubleButton = switchDoubleButton;
        this.textviewSubtitle = textviewSubtitle;
        this.textviewTitle = textviewTitle;
    }

    @Override
    @NonNull
    public SkeletonConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardviewECommerceChoiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the new root gets no layout params from a parent and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardviewECommerceChoiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, even when attaching: the inflater still builds layout
        // params from parent, and the addView below does the attaching. When attachToParent is
        // true, parent must be non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.cardview_e_commerce_choice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardviewECommerceChoiceBinding bind(@NonNull View rootView) {
        // On a missing view, break out and report the id being looked up.
        int id;
        // Each step sets id before calling findViewById, so after a break id still holds the id
        // that was not found. For example, if left_guideline exists but right_guideline does not,
        // the message names right_guideline.
        missingId: {
            id = R.id.left_guideline;
            Guideline leftGuideline = rootView.findViewById(id);
            if (leftGuideline == null) {
                break missingId;
            }

            // A root of any other type throws a ClassCastException here rather than the
            // missing-view exception, and only once the left guideline has been found.
            SkeletonConstraintLayout mainContainer = (SkeletonConstraintLayout) rootView;

            id = R.id.right_guideline;
            Guideline rightGuideline = rootView.findViewById(id);
            if (rightGuideline == null) {
                break missingId;
            }

            // These ids are read from lu.cyvanex.spm.retail.R rather than this module's R, so the
            // layout's views must carry those same id values.
            id = lu.cyvanex.spm.retail.R.id.switch_double_button;
            SwitchDoubleButtonView switchDoubleButton = rootView.findViewById(id);
            if (switchDoubleButton == null) {
                break missingId;
            }

            id = lu.cyvanex.spm.retail.R.id.textview_subtitle;
            MaterialTextView textviewSubtitle = rootView.findViewById(id);
            if (textviewSubtitle == null) {
                break missingId;
            }

            id = lu.cyvanex.spm.retail.R.id.textview_title;
            MaterialTextView textviewTitle = rootView.findViewById(id);
            if (textviewTitle == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed; the root is passed both as rootView and
            // as mainContainer.
            return new CardviewECommerceChoiceBinding((SkeletonConstraintLayout) rootView,
                    leftGuideline, mainContainer, rightGuideline, switchDoubleButton,
                    textviewSubtitle, textviewTitle);
        }
        // Reached only through a break. getResourceName turns the failing id into its full
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
