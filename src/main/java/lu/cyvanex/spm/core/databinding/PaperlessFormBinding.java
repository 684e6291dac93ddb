/*
 * Binds the paperless form layout, a LinearLayout root holding text and image views, a
 * RelativeLayout, a nested LinearLayout, a ProgressBar and a validate button, and exposes each as
 * a final field. inflate inflates the layout without attaching, optionally adds it to a parent,
 * and passes the root to bind; bind looks up fifteen IDs in a fixed order and either calls the
 * private constructor or throws a NullPointerException naming the first missing ID. The binding
 * holds references only and changes no view state, so visibility, text and listeners stay as the
 * layout declares until a caller sets them.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import lu.cyvanex.spm.core.R;

public final class PaperlessFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView paperlessGoBackToPaperImageview;

  @NonNull
  public final TextView paperlessGoBackToPaperTextview;

  @NonNull
  public final TextView paperlessInformHoldersTextview;

  @NonNull
  public final TextView paperlessLegalForceTextview;

  @NonNull
  public final ImageView paperlessLegalImageview;

  /**
   * Typed as RelativeLayout; if the layout changes this view's class, the assignment from
   * findViewById fails with ClassCastException when bind runs.
   */
  @NonNull
  public final RelativeLayout paperlessMainLayout;

  @NonNull
  public final ImageView paperlessPdfImageview;

  @NonNull
  public final TextView paperlessPdfTextview;

  @NonNull
  public final TextView paperlessReasonsTextview;

  @NonNull
  public final ImageView paperlessRootInfoImageview;

  /**
   * A LinearLayout distinct from the root; it must carry its own ID, since findViewById checks the
   * view it is called on first and would otherwise return the root.
   */
  @NonNull
  public final LinearLayout paperlessRootListLayout;

  /**
   * Bound like every other view; its initial visibility is whatever the layout declares, as bind
   * does not touch it.
   */
  @NonNull
  public final ProgressBar paperlessRootsLoader;

  @NonNull
  public final TextView paperlessSelectRootsTextview;

  @NonNull
  public final TextView paperlessStartPaperlessTextview;

  @NonNull
  public final MaterialButton paperlessValidateButton;

  /**
   * Private so only bind creates instances; the parameter order must stay in step with the
   * argument list in bind, since several neighbours share a type and a swap would still compile.
   */
  private PaperlessFormBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView paperlessGoBackToPaperImageview,
      @NonNull TextView paperlessGoBackToPaperTextview,
      @NonNull TextView paperlessInformHoldersTextview,
      @NonNull TextView paperlessLegalForceTextview, @NonNull ImageView paperlessLegalImageview,
      @NonNull RelativeLayout paperlessMainLayout, @NonNull ImageView paperlessPdfImageview,
      @NonNull TextView paperlessPdfTextview, @NonNull TextView paperlessReasonsTextview,
      @NonNull ImageView paperlessRootInfoImageview,
      @NonNull LinearLayout paperlessRootListLayout, @NonNull ProgressBar paperlessRootsLoader,
      @NonNull TextView paperlessSelectRootsTextview,
      @NonNull TextView paperlessStartPaperlessTextview,
      @NonNull MaterialButton paperlessValidateButton) {
    this.rootView = rootView;
    this.paperlessGoBackToPaperImageview = paperlessGoBackToPaperImageview;
    this.paperlessGoBackToPaperTextview = paperlessGoBackToPaperTextview;
    this.paperlessInformHoldersTextview = paperlessInformHoldersTextview;
    this.paperlessLegalForceTextview = paperlessLegalForceTextview;
    this.paperlessLegalImageview = paperlessLegalImageview;
    this.paperlessMainLayout = paperlessMainLayout;
    this.paperlessPdfImageview = paperlessPdfImageview;
    this.paperlessPdfTextview = paperlessPdfTextview;
    this.paperlessReasonsTextview = paperlessReasonsTextview;
    this.paperlessRootInfoImageview = paperlessRootInfoImageview;
    this.paperlessRootListLayout = paperlessRootListLayout;
    this.paperlessRootsLoader = paperlessRootsLoader;
    this.paperlessSelectRootsTextview = paperlessSelectRootsTextview;
    this.paperlessStartPaperlessTextview = paperlessStartPaperlessTextview;
    this.paperlessValidateButton = paperlessValidateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaperlessFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaperlessFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root, which bind
    // then casts to LinearLayout; attaching with a null parent would throw at addView.
    View root = inflater.inflate(R.layout.paperless_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaperlessFormBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups run in alphabetical ID order and stop at the first null, e.g. if
    // paperless_pdf_textview and paperless_validate_button are both absent, only
    // paperless_pdf_textview is reported.
    missingId: {
      id = R.id.paperless_go_back_to_paper_imageview;
      ImageView paperlessGoBackToPaperImageview = rootView.findViewById(id);
      if (paperlessGoBackToPaperImageview == null) {
        break missingId;
      }

      id = R.id.paperless_go_back_to_paper_textview;
      TextView paperlessGoBackToPaperTextview = rootView.findViewById(id);
      if (paperlessGoBackToPaperTextview == null) {
        break missingId;
      }

      id = R.id.paperless_inform_holders_textview;
      TextView paperlessInformHoldersTextview = rootView.findViewById(id);
      if (paperlessInformHoldersTextview == null) {
        break missingId;
      }

      id = R.id.paperless_legal_force_textview;
      TextView paperlessLegalForceTextview = rootView.findViewById(id);
      if (paperlessLegalForceTextview == null) {
        break missingId;
      }

      id = R.id.paperless_legal_imageview;
      ImageView paperlessLegalImageview = rootView.findViewById(id);
      if (paperlessLegalImageview == null) {
        break missingId;
      }

      id = R.id.paperless_main_layout;
      RelativeLayout paperlessMainLayout = rootView.findViewById(id);
      if (paperlessMainLayout == null) {
        break missingId;
      }

      id = R.id.paperless_pdf_imageview;
      ImageView paperlessPdfImageview = rootView.findViewById(id);
      if (paperlessPdfImageview == null) {
        break missingId;
      }

      id = R.id.paperless_pdf_textview;
      TextView paperlessPdfTextview = rootView.findViewById(id);
      if (paperlessPdfTextview == null) {
        break missingId;
      }

      id = R.id.paperless_reasons_textview;
      TextView paperlessReasonsTextview = rootView.findViewById(id);
      if (paperlessReasonsTextview == null) {
        break missingId;
      }

      id = R.id.paperless_root_info_imageview;
      ImageView paperlessRootInfoImageview = rootView.findViewById(id);
      if (paperlessRootInfoImageview == null) {
        break missingId;
      }

      id = R.id.paperless_root_list_layout;
      LinearLayout paperlessRootListLayout = rootView.findViewById(id);
      if (paperlessRootListLayout == null) {
        break missingId;
      }

      id = R.id.paperless_roots_loader;
      ProgressBar paperlessRootsLoader = rootView.findViewById(id);
      if (paperlessRootsLoader == null) {
        break missingId;
      }

      id = R.id.paperless_select_roots_textview;
      TextView paperlessSelectRootsTextview = rootView.findViewById(id);
      if (paperlessSelectRootsTextview == null) {
        break missingId;
      }

      id = R.id.paperless_start_paperless_textview;
      TextView paperlessStartPaperlessTextview = rootView.findViewById(id);
      if (paperlessStartPaperlessTextview == null) {
        break missingId;
      }

      id = R.id.paperless_validate_button;
      MaterialButton paperlessValidateButton = rootView.findViewById(id);
      if (paperlessValidateButton == null) {
        break missingId;
      }

      // The cast assumes the bound root is a LinearLayout; a root of another type throws
      // ClassCastException here even when every child was found.
      return new PaperlessFormBinding((LinearLayout) rootView, paperlessGoBackToPaperImageview,
          paperlessGoBackToPaperTextview, paperlessInformHoldersTextview, paperlessLegalForceTextview,
          paperlessLegalImageview, paperlessMainLayout, paperlessPdfImageview, paperlessPdfTextview,
          paperlessReasonsTextview, paperlessRootInfoImageview, paperlessRootListLayout,
          paperlessRootsLoader, paperlessSelectRootsTextview, paperlessStartPaperlessTextview,
          paperlessValidateButton);
    }
    // Reached only through a break, with id left at the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
