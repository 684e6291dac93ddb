/*
 * Gives callers typed references to the views of the generic_abstract_signature_activity layout,
 * so they read fields instead of repeating lookups. Either inflate overload builds the view tree
 * and passes its root to bind. bind can also be called on a tree inflated elsewhere. It finds each
 * of the seven required children by id and hands them, with the root, to the private constructor.
 * The fields are final and set once, so a binding always points at the tree it was built from, and
 * that tree's root must be a RelativeLayout.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

/**
 * Instances come only from bind, since the constructor is private. getRoot returns the root as its
 * concrete RelativeLayout type rather than as a plain View.
 */
public final class GenericAbstractSignatureActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButtonSign;

  @NonNull
  public final RelativeLayout contentBlock;

  @NonNull
  public final RelativeLayout genericSignatureContainer;

  @NonNull
  public final TextView genericSignatureLoadingTextview;

  @NonNull
  public final ConstraintLayout genericSignatureLoginHeader;

  @NonNull
  public final ImageButton infoButtonSign;

  @NonNull
  public final Spinner spinnerConfig;

  private GenericAbstractSignatureActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backButtonSign, @NonNull RelativeLayout contentBlock,
      @NonNull RelativeLayout genericSignatureContainer,
      @NonNull TextView genericSignatureLoadingTextview,
      @NonNull ConstraintLayout genericSignatureLoginHeader, @NonNull ImageButton infoButtonSign,
      @NonNull Spinner spinnerConfig) {
    this.rootView = rootView;
    this.backButtonSign = backButtonSign;
    this.contentBlock = contentBlock;
    this.genericSignatureContainer = genericSignatureContainer;
    this.genericSignatureLoadingTextview = genericSignatureLoadingTextview;
    this.genericSignatureLoginHeader = genericSignatureLoginHeader;
    this.infoButtonSign = infoButtonSign;
    this.spinnerConfig = spinnerConfig;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericAbstractSignatureActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's own
    // layout_ attributes are not applied until the caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericAbstractSignatureActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent is passed only so the inflater can create matching
    // layout params for the root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.generic_abstract_signature_activity, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with null, this call throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericAbstractSignatureActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.backButtonSign;
      // findViewById searches rootView and its descendants. The cast throws ClassCastException if
      // the view carrying this id is not an ImageButton, and the missing-id path does not catch
      // that.
      ImageButton backButtonSign = (ImageButton) rootView.findViewById(id);
      if (backButtonSign == null) {
        break missingId;
      }

      id = R.id.contentBlock;
      RelativeLayout contentBlock = (RelativeLayout) rootView.findViewById(id);
      if (contentBlock == null) {
        break missingId;
      }

      id = R.id.generic_signature_container;
      RelativeLayout genericSignatureContainer = (RelativeLayout) rootView.findViewById(id);
      if (genericSignatureContainer == null) {
        break missingId;
      }

      id = R.id.generic_signature_loading_textview;
      TextView genericSignatureLoadingTextview = (TextView) rootView.findViewById(id);
      if (genericSignatureLoadingTextview == null) {
        break missingId;
      }

      id = R.id.generic_signature_login_header;
      ConstraintLayout genericSignatureLoginHeader = (ConstraintLayout) rootView.findViewById(id);
      if (genericSignatureLoginHeader == null) {
        break missingId;
      }

      id = R.id.infoButtonSign;
      ImageButton infoButtonSign = (ImageButton) rootView.findViewById(id);
      if (infoButtonSign == null) {
        break missingId;
      }

      id = R.id.spinnerConfig;
      Spinner spinnerConfig = (Spinner) rootView.findViewById(id);
      if (spinnerConfig == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The cast also requires the root
      // itself to be a RelativeLayout.
      return new GenericAbstractSignatureActivityBinding((RelativeLayout) rootView, backButtonSign,
          contentBlock, genericSignatureContainer, genericSignatureLoadingTextview,
          genericSignatureLoginHeader, infoButtonSign, spinnerConfig);
    }
    // Only reached after a break, so id holds the first lookup that failed in declaration order.
    // If contentBlock and spinnerConfig are both absent, the message names contentBlock alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
