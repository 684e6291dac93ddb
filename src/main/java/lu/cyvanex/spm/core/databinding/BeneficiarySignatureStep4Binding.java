/*
 * Gives typed access to the beneficiary_signature_step4 layout, whose root is a LinearLayout: an
 * SPMDrawableButton, a LinearLayout, two RelativeLayouts and five TextViews. The inflate overloads
 * build the tree and pass its root to bind. bind fills each reference by id lookup in a fixed
 * order and then calls the private constructor. The ids come from two resource classes, the core R
 * and lu.cyvanex.spm.retail.R.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.core.utils.UI.drawableItem.SPMDrawableButton;

public final class BeneficiarySignatureStep4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind casts the view found under its id to SPMDrawableButton, so the layout must declare that
   * class at that id, or the cast fails.
   */
  @NonNull
  public final SPMDrawableButton beneficiarySignatureNextButton;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  private BeneficiarySignatureStep4Binding(@NonNull LinearLayout rootView,
      @NonNull SPMDrawableButton beneficiarySignatureNextButton,
      @NonNull LinearLayout linearLayout, @NonNull RelativeLayout relativeLayout,
      @NonNull RelativeLayout relativeLayout2, @NonNull TextView textView,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.beneficiarySignatureNextButton = beneficiarySignatureNextButton;
    this.linearLayout = linearLayout;
    this.relativeLayout = relativeLayout;
    this.relativeLayout2 = relativeLayout2;
    this.textView = textView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This root is a LinearLayout, unlike the RelativeLayout roots of the step2 and step3
    // bindings, so callers must not cast it to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static BeneficiarySignatureStep4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeneficiarySignatureStep4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the layout's own root, which bind casts
    // to LinearLayout; attaching, when requested, happens separately below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.beneficiary_signature_step4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeneficiarySignatureStep4Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, skipping all later
    // lookups, so the constructor is reached only when every view was found.
    missingId: {
      id = R.id.beneficiary_signature_nextButton;
      SPMDrawableButton beneficiarySignatureNextButton = rootView.findViewById(id);
      if (beneficiarySignatureNextButton == null) {
        break missingId;
      }

      // This id comes from lu.cyvanex.spm.retail.R rather than the core R. It must resolve to the id
      // declared in this layout, or the lookup returns null and bind throws naming it.
      id = lu.cyvanex.spm.retail.R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = rootView.findViewById(id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all nine lookups
      // have passed.
      return new BeneficiarySignatureStep4Binding((LinearLayout) rootView,
          beneficiarySignatureNextButton, linearLayout, relativeLayout, relativeLayout2, textView,
          textView1, textView2, textView3, textView4);
    }
    // If, for example, textView3 is absent, id still holds R.id.textView3, and the message names
    // it through getResourceName; textView4 is never checked in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
