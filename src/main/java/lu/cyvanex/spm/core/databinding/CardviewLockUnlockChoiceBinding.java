/*
 * Binds a card layout with a title, a subtitle, a two-button switch and left and right guidelines
 * to typed fields. inflate creates the views from this module's lock/unlock layout and hands the
 * root to bind. bind finds each child by id in a fixed order and uses the root itself as the
 * container. It returns a binding only when all lookups succeed; otherwise it throws an exception
 * with the resource name of the first id it did not find.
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
 * The private constructor is reached only from bind, so no public field is ever null in an
 * instance.
 */
public final class CardviewLockUnlockChoiceBinding implements ViewBinding {
    /**
     * Same object as mainContainer, since bind passes the root for both.
     */
    @NonNull
    private final SkeletonConstraintLayout rootView;

    @NonNull
    public final Guideline leftGuideline;

    /**
     * Taken from the root view by a cast; there is no id lookup for it.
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

    private CardviewLockUnlockChoiceBinding(@NonNull SkeletonConstraintLayout rootView,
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
    public static CardviewLockUnlockChoiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the returned root has no parent layout params and is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardviewLockUnlockChoiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here: parent only supplies layout params, and addView below
        // does any attaching. If attachToParent is true with a null parent, addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.cardview_lock_unlock_choice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardviewLockUnlockChoiceBinding bind(@NonNull View rootView) {
        // On a missing view, break out and report the id being looked up.
        int id;
        // id is updated before every findViewById, so when a lookup gives null and the block
        // breaks, id names that view. For example, with the switch present but textview_subtitle
        // missing, the message names textview_subtitle, and the title is never looked up.
        missingId: {
            id = R.id.left_guideline;
            Guideline leftGuideline = rootView.findViewById(id);
            if (leftGuideline == null) {
                break missingId;
            }

            // If the root is not a SkeletonConstraintLayout, this cast throws a
            // ClassCastException, once left_guideline has been found.
            SkeletonConstraintLayout mainContainer = (SkeletonConstraintLayout) rootView;

            id = R.id.right_guideline;
            Guideline rightGuideline = rootView.findViewById(id);
            if (rightGuideline == null) {
                break missingId;
            }

            // The switch and both text view ids are read from lu.cyvanex.spm.retail.R, not this
            // module's R.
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

            // Only reached when all five lookups found a view; the root fills both rootView and
            // mainContainer.
            return new CardviewLockUnlockChoiceBinding((SkeletonConstraintLayout) rootView,
                    leftGuideline, mainContainer, rightGuideline, switchDoubleButton,
                    textviewSubtitle, textviewTitle);
        }
        // Runs only after a break. It converts the failing id into its full resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
