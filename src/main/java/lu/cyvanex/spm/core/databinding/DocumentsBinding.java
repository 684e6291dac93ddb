/*
 * Holds typed references to the views of the documents layout so callers can reach them without
 * their own lookups. Either inflate overload inflates the layout and hands its root to bind. bind
 * looks up each required child by id, binds the included header through
 * DocumentslistHeaderBinding.bind, and builds the instance through the private constructor. A
 * failed lookup stops binding and raises a NullPointerException naming the missing id, so an
 * instance exists only when every view was found. The fields are final and set once, so the
 * references stay fixed for the life of the binding.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import lu.cyvanex.spm.core.R;

public final class DocumentsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; the same object also backs
   * documentBodyLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton dematDocButton;

  @NonNull
  public final ImageView dematDocButtonArrowRight;

  @NonNull
  public final ImageView dematDocImage;

  @NonNull
  public final ConstraintLayout dematDocLayout;

  @NonNull
  public final AppCompatTextView dematDocTextview;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it and getRoot() refer to
   * one view.
   */
  @NonNull
  public final ConstraintLayout documentBodyLayout;

  @NonNull
  public final ConstraintLayout documentsAndDematContainer;

  @NonNull
  public final ProgressBar documentsProgressBar;

  @NonNull
  public final TextView errorView;

  /**
   * A binding for the included header layout rather than a plain view, so the header's own
   * children are reached through it, for example includeHeader.headerDate.
   */
  @NonNull
  public final DocumentslistHeaderBinding includeHeader;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private DocumentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton dematDocButton, @NonNull ImageView dematDocButtonArrowRight,
      @NonNull ImageView dematDocImage, @NonNull ConstraintLayout dematDocLayout,
      @NonNull AppCompatTextView dematDocTextview, @NonNull ConstraintLayout documentBodyLayout,
      @NonNull ConstraintLayout documentsAndDematContainer,
      @NonNull ProgressBar documentsProgressBar, @NonNull TextView errorView,
      @NonNull DocumentslistHeaderBinding includeHeader, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.dematDocButton = dematDocButton;
    this.dematDocButtonArrowRight = dematDocButtonArrowRight;
    this.dematDocImage = dematDocImage;
    this.dematDocLayout = dematDocLayout;
    this.dematDocTextview = dematDocTextview;
    this.documentBodyLayout = documentBodyLayout;
    this.documentsAndDematContainer = documentsAndDematContainer;
    this.documentsProgressBar = documentsProgressBar;
    this.errorView = errorView;
    this.includeHeader = includeHeader;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached; the caller adds it itself.
   */
  @NonNull
  public static DocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since parent.addView is called on it.
   */
  @NonNull
  public static DocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout params during inflation
    // and the explicit addView below attaches the root exactly once.
    View root = inflater.inflate(R.layout.documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds to an already inflated view tree, such as one from inflate or one inflated elsewhere
   * from the same layout; every lookup searches the whole subtree under rootView.
   */
  @NonNull
  public static DocumentsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.demat_doc_button;
      MaterialButton dematDocButton = rootView.findViewById(id);
      if (dematDocButton == null) {
        break missingId;
      }

      id = R.id.demat_doc_button_arrow_right;
      ImageView dematDocButtonArrowRight = rootView.findViewById(id);
      if (dematDocButtonArrowRight == null) {
        break missingId;
      }

      id = R.id.demat_doc_image;
      ImageView dematDocImage = rootView.findViewById(id);
      if (dematDocImage == null) {
        break missingId;
      }

      id = R.id.demat_doc_layout;
      ConstraintLayout dematDocLayout = rootView.findViewById(id);
      if (dematDocLayout == null) {
        break missingId;
      }

      id = R.id.demat_doc_textview;
      AppCompatTextView dematDocTextview = rootView.findViewById(id);
      if (dematDocTextview == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the missing-id exception, if the root is not a
      // ConstraintLayout, and it does so before the later ids are checked.
      ConstraintLayout documentBodyLayout = (ConstraintLayout) rootView;

      id = R.id.documentsAndDematContainer;
      ConstraintLayout documentsAndDematContainer = rootView.findViewById(id);
      if (documentsAndDematContainer == null) {
        break missingId;
      }

      id = R.id.documentsProgressBar;
      ProgressBar documentsProgressBar = rootView.findViewById(id);
      if (documentsProgressBar == null) {
        break missingId;
      }

      id = R.id.errorView;
      TextView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.include_header;
      View includeHeader = rootView.findViewById(id);
      if (includeHeader == null) {
        break missingId;
      }
      // A failure inside the header's bind surfaces as that method's own NullPointerException
      // naming a header child id, before recyclerView is checked.
      DocumentslistHeaderBinding binding_includeHeader = DocumentslistHeaderBinding.bind(includeHeader);

      // This id is taken from lu.cyvanex.spm.retail.R, not the core R imported above.
      id = lu.cyvanex.spm.retail.R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new DocumentsBinding((ConstraintLayout) rootView, dematDocButton,
          dematDocButtonArrowRight, dematDocImage, dematDocLayout, dematDocTextview,
          documentBodyLayout, documentsAndDematContainer, documentsProgressBar, errorView,
          binding_includeHeader, recyclerView);
    }
    // id still holds the value set just before the failing lookup, so the message names the first
    // missing view in lookup order; for example, if both errorView and recyclerView are absent,
    // only errorView is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
