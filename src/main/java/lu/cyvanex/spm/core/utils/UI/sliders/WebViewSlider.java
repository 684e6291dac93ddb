package lu.cyvanex.spm.core.utils.UI.sliders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import lu.cyvanex.spm.core.databinding.WebviewSliderBinding;

/**
 * One page of the web view slider: shows the page at its URL. The URL may be set before or after
 * the view exists.
 */
public class WebViewSlider extends Fragment {

    private static final String URL_KEY = "URL";

    private String url;
    private WebviewSliderBinding binding;

    public WebViewSlider() {}

    /**
     * Loads the URL at once when the view exists and shows another page; otherwise it is loaded
     * when the view is created.
     */
    public void setUrl(String url) {
        boolean changed = url != null && !url.equals(this.url);
        this.url = url;
        if (changed && binding != null) {
            binding.webView.loadUrl(url);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (url == null && savedInstanceState != null) {
            url = savedInstanceState.getString(URL_KEY);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = WebviewSliderBinding.inflate(inflater, container, false);
        WebView webView = binding.webView;
        // Links stay inside the page view instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
        if (url != null) {
            webView.loadUrl(url);
        }
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(URL_KEY, url);
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }
}
