package lu.cyvanex.spm.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lu.cyvanex.spm.core.R;

/**
 * Typed reference to the single image of the splash layout. Instances are created only after bind
 * finds it.
 */
public final class SplashBinding implements ViewBinding {
@NonNull
private final RelativeLayout rootView;

@NonNull
public final ImageView imageView;

private SplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
}

@Override
@NonNull
public RelativeLayout getRoot() {
    return rootView;
}

@NonNull
public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
    // parent is used only for layout params here. Attaching is done by the addView below, which
    // throws if parent is null.
    View root = inflater.inflate(R.layout.splash, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static SplashBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
        // The id is taken from lu.cyvanex.spm.retail.R, not this package's R, so the layout's image
        // must carry the id defined there.
        id = lu.cyvanex.spm.retail.R.id.imageView;
        ImageView imageView = rootView.findViewById(id);
        if (imageView == null) {
            break missingId;
        }

        return new SplashBinding((RelativeLayout) rootView, imageView);
    }
    // id still holds the failed lookup, so getResourceName reports the image's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
