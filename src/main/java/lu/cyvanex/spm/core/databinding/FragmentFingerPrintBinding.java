/*
 * Ties the views of the fragment_finger_print layout to typed fields so callers reach them without
 * repeated lookups. The inflate overloads build the view tree and pass its root to bind. bind
 * looks up eight child views by id in a fixed order, and either returns a binding holding them all
 * or throws, naming the first id it could not find. The root is kept private and exposed through
 * getRoot. Fields are final and set once by the private constructor, which only bind calls.
 */
package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import lu.cyvanex.spm.core.R;

public final class FragmentFingerPrintBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView fingerprintIcon;

  @NonNull
  public final ImageButton fingerprintInfoBtn;

  @NonNull
  public final RelativeLayout fingerprintSecurityWidget;

  @NonNull
  public final TextView labelSubtitle;

  @NonNull
  public final RelativeLayout relativeLayoutInfoFingerprint;

  @NonNull
  public final RelativeLayout relativeLayoutSubtitleFingerprint;

  @NonNull
  public final SwitchMaterial switchFingerprintPref;

  @NonNull
  public final TextView textIntroprefFingerprint;

  private FragmentFingerPrintBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView fingerprintIcon, @NonNull ImageButton fingerprintInfoBtn,
      @NonNull RelativeLayout fingerprintSecurityWidget, @NonNull TextView labelSubtitle,
      @NonNull RelativeLayout relativeLayoutInfoFingerprint,
      @NonNull RelativeLayout relativeLayoutSubtitleFingerprint,
      @NonNull SwitchMaterial switchFingerprintPref, @NonNull TextView textIntroprefFingerprint) {
    this.rootView = rootView;
    this.fingerprintIcon = fingerprintIcon;
    this.fingerprintInfoBtn = fingerprintInfoBtn;
    this.fingerprintSecurityWidget = fingerprintSecurityWidget;
    this.labelSubtitle = labelSubtitle;
    this.relativeLayoutInfoFingerprint = relativeLayoutInfoFingerprint;
    this.relativeLayoutSubtitleFingerprint = relativeLayoutSubtitleFingerprint;
    this.switchFingerprintPref = switchFingerprintPref;
    this.textIntroprefFingerprint = textIntroprefFingerprint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFingerPrintBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's layout attributes
    // against, and the tree stays unattached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFingerPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs for its FrameLayout cast; a supplied parent still provides layout parameters.
    View root = inflater.inflate(R.layout.fragment_finger_print, parent, false);
    // Attaching goes through parent.addView, so a true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFingerPrintBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fingerprintIcon;
      // findViewById searches rootView and all its descendants, and the typed assignment casts the
      // result. A view with this id but of another class therefore throws ClassCastException
      // instead of reaching the null check.
      ImageView fingerprintIcon = rootView.findViewById(id);
      if (fingerprintIcon == null) {
        break missingId;
      }

      // This id and the switch id below come from the retail module's R class, while the other six
      // come from core R; each must name a view inside fragment_finger_print, or the lookup
      // returns null.
      id = lu.cyvanex.spm.retail.R.id.fingerprintInfoBtn;
      ImageButton fingerprintInfoBtn = rootView.findViewById(id);
      if (fingerprintInfoBtn == null) {
        break missingId;
      }

      id = R.id.fingerprintSecurityWidget;
      RelativeLayout fingerprintSecurityWidget = rootView.findViewById(id);
      if (fingerprintSecurityWidget == null) {
        break missingId;
      }

      id = R.id.label_subtitle;
      TextView labelSubtitle = rootView.findViewById(id);
      if (labelSubtitle == null) {
        break missingId;
      }

      id = R.id.relativeLayoutInfoFingerprint;
      RelativeLayout relativeLayoutInfoFingerprint = rootView.findViewById(id);
      if (relativeLayoutInfoFingerprint == null) {
        break missingId;
      }

      id = R.id.relative_layout_subtitle_fingerprint;
      RelativeLayout relativeLayoutSubtitleFingerprint = rootView.findViewById(id);
      if (relativeLayoutSubtitleFingerprint == null) {
        break missingId;
      }

      id = lu.cyvanex.spm.retail.R.id.switchFingerprintPref;
      SwitchMaterial switchFingerprintPref = rootView.findViewById(id);
      if (switchFingerprintPref == null) {
        break missingId;
      }

      id = R.id.text_intropref_fingerprint;
      TextView textIntroprefFingerprint = rootView.findViewById(id);
      if (textIntroprefFingerprint == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast still throws ClassCastException if
      // the layout's root element is not a FrameLayout.
      return new FragmentFingerPrintBinding((FrameLayout) rootView, fingerprintIcon,
          fingerprintInfoBtn, fingerprintSecurityWidget, labelSubtitle,
          relativeLayoutInfoFingerprint, relativeLayoutSubtitleFingerprint, switchFingerprintPref,
          textIntroprefFingerprint);
    }
    // getResourceName turns the numeric id back into "package:type/entry" form, so a missing
    // switch gives a message ending in "id/switchFingerprintPref" rather than a bare integer. When
    // several views are missing, only the one checked first is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
