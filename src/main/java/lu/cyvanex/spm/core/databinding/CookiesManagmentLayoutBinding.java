/*
 * Gives typed access to the views of the cookies_managment_layout resource: a title, three text
 * views, a header container with an image, and two buttons, cookiesAccepteBtn and
 * cookiesManagementBtn. The inflate overloads create the layout and pass its root to bind. bind
 * finds all eight children by ID and builds a holder whose fields are final. bind also works on a
 * root that was inflated elsewhere, and getRoot hands back the ConstraintLayout root.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import lu.cyvanex.spm.core.R;

public final class CookiesManagmentLayoutBinding implements ViewBinding {
  /**
   * Holds the view given to bind, which casts it to ConstraintLayout, so any other root type makes
   * bind throw ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cookiesAccepteBtn;

  @NonNull
  public final ConstraintLayout cookiesHeaderContainer;

  @NonNull
  public final ImageView cookiesImage;

  @NonNull
  public final MaterialButton cookiesManagementBtn;

  @NonNull
  public final MaterialTextView cookiesText1;

  @NonNull
  public final MaterialTextView cookiesText2;

  @NonNull
  public final MaterialTextView cookiesText3;

  @NonNull
  public final MaterialTextView cookiesTitle;

  /**
   * Private so that every instance comes from bind, after each view's lookup returned non-null.
   */
  private CookiesManagmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cookiesAccepteBtn,
      @NonNull ConstraintLayout cookiesHeaderContainer, @NonNull ImageView cookiesImage,
      @NonNull MaterialButton cookiesManagementBtn, @NonNull MaterialTextView cookiesText1,
      @NonNull MaterialTextView cookiesText2, @NonNull MaterialTextView cookiesText3,
      @NonNull MaterialTextView cookiesTitle) {
    this.rootView = rootView;
    this.cookiesAccepteBtn = cookiesAccepteBtn;
    this.cookiesHeaderContainer = cookiesHeaderContainer;
    this.cookiesImage = cookiesImage;
    this.cookiesManagementBtn = cookiesManagementBtn;
    this.cookiesText1 = cookiesText1;
    this.cookiesText2 = cookiesText2;
    this.cookiesText3 = cookiesText3;
    this.cookiesTitle = cookiesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CookiesManagmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookiesManagmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root for bind.
    // The parent is used only to build matching layout params.
    View root = inflater.inflate(R.layout.cookies_managment_layout, parent, false);
    // Attaching is done by hand and requires parent to be non-null; a null parent with
    // attachToParent true throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookiesManagmentLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so when a lookup returns null and breaks out of this block, id
    // still holds that view's ID. For example, with cookies_title missing, the first seven lookups
    // pass, and the message ends in id/cookies_title.
    missingId: {
      id = R.id.cookies_accepte_btn;
      MaterialButton cookiesAccepteBtn = rootView.findViewById(id);
      if (cookiesAccepteBtn == null) {
        break missingId;
      }

      id = R.id.cookies_header_container;
      ConstraintLayout cookiesHeaderContainer = rootView.findViewById(id);
      if (cookiesHeaderContainer == null) {
        break missingId;
      }

      id = R.id.cookies_image;
      ImageView cookiesImage = rootView.findViewById(id);
      if (cookiesImage == null) {
        break missingId;
      }

      id = R.id.cookies_management_btn;
      MaterialButton cookiesManagementBtn = rootView.findViewById(id);
      if (cookiesManagementBtn == null) {
        break missingId;
      }

      id = R.id.cookies_text1;
      MaterialTextView cookiesText1 = rootView.findViewById(id);
      if (cookiesText1 == null) {
        break missingId;
      }

      id = R.id.cookies_text2;
      MaterialTextView cookiesText2 = rootView.findViewById(id);
      if (cookiesText2 == null) {
        break missingId;
      }

      id = R.id.cookies_text3;
      MaterialTextView cookiesText3 = rootView.findViewById(id);
      if (cookiesText3 == null) {
        break missingId;
      }

      id = R.id.cookies_title;
      MaterialTextView cookiesTitle = rootView.findViewById(id);
      if (cookiesTitle == null) {
        break missingId;
      }

      // Runs only if all eight views were found.
      return new CookiesManagmentLayoutBinding((ConstraintLayout) rootView, cookiesAccepteBtn,
          cookiesHeaderContainer, cookiesImage, cookiesManagementBtn, cookiesText1, cookiesText2,
          cookiesText3, cookiesTitle);
    }
    // getResourceName converts the stored ID into a readable package-qualified name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
