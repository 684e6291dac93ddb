/*
 * Builds typed references to the seven child views of the rekey_cardview layout, whose root is a
 * ConstraintLayout. inflate creates the tree and hands the root to bind, which checks the ids in
 * the order of the fields, stops at the first one it cannot find and throws a NullPointerException
 * naming it. Otherwise it stores every view in a final public field. link_button and
 * text_rekey_description are read from lu.cyvanex.spm.retail.R.id, while the other five ids come
 * from the R imported here, so the layout must carry views under those exact id values.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.DashedUnderlinedTextView;

public final class RekeyCardviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView imageRekeyToken;

  @NonNull
  public final DashedUnderlinedTextView linkButton;

  @NonNull
  public final TextView textRekeyDescription;

  @NonNull
  public final TextView textRekeyTitle;

  @NonNull
  public final ConstraintLayout whiteBottomViewRekey;

  private RekeyCardviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull ImageView imageRekeyToken, @NonNull DashedUnderlinedTextView linkButton,
      @NonNull TextView textRekeyDescription, @NonNull TextView textRekeyTitle,
      @NonNull ConstraintLayout whiteBottomViewRekey) {
    this.rootView = rootView;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.imageRekeyToken = imageRekeyToken;
    this.linkButton = linkButton;
    this.textRekeyDescription = textRekeyDescription;
    this.textRekeyTitle = textRekeyTitle;
    this.whiteBottomViewRekey = whiteBottomViewRekey;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RekeyCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout parameters from a container and stays
    // unattached, so the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RekeyCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and calling addView separately keeps the root as the
    // returned view; attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.rekey_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RekeyCardviewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was missing.
    // The return inside runs only when all seven are found, so the code after the block runs only
    // on failure.
    missingId: {
      id = R.id.guideline_left;
      Guideline guidelineLeft = rootView.findViewById(id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = rootView.findViewById(id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.image_rekey_token;
      ImageView imageRekeyToken = rootView.findViewById(id);
      if (imageRekeyToken == null) {
        break missingId;
      }

      // findViewById casts its result to the declared type, so a view under this id that is not a
      // DashedUnderlinedTextView throws ClassCastException here rather than being skipped.
      id = lu.cyvanex.spm.retail.R.id.link_button;
      DashedUnderlinedTextView linkButton = rootView.findViewById(id);
      if (linkButton == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.text_rekey_description;
      TextView textRekeyDescription = rootView.findViewById(id);
      if (textRekeyDescription == null) {
        break missingId;
      }

      id = R.id.text_rekey_title;
      TextView textRekeyTitle = rootView.findViewById(id);
      if (textRekeyTitle == null) {
        break missingId;
      }

      id = R.id.white_bottom_view_rekey;
      ConstraintLayout whiteBottomViewRekey = rootView.findViewById(id);
      if (whiteBottomViewRekey == null) {
        break missingId;
      }

      // The root is cast only after the seven children are found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new RekeyCardviewBinding((ConstraintLayout) rootView, guidelineLeft, guidelineRight,
          imageRekeyToken, linkButton, textRekeyDescription, textRekeyTitle, whiteBottomViewRekey);
    }
    // Example: if guideline_left and guideline_right are found but image_rekey_token is not, id
    // holds R.id.image_rekey_token and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
