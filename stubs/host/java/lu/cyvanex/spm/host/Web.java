// Host harness (not the app's code): the web engine behind a device's WebView, which Robolectric leaves out
// (its WebView only records what the app asks). For a WebView shown, it loads what the app asked (loadUrl,
// loadData, loadDataWithBaseURL) over HTTP as the engine would: the WebViewClient sees onPageStarted,
// shouldInterceptRequest for every request, shouldOverrideUrlLoading for the page's own navigations (GET,
// redirects included) and onPageFinished; cookies go through the CookieManager. A body onload that submits
// a form submits it. The user fills the fields of the page's form and presses its buttons (Host step
// web:<field>=<text>, web:<button id or text>; web: alone loads what is pending). Of scripts only the
// app's own calls into its JavaScript interfaces run:
//   javascript:window.<interface>.<method>('...' + document.getElementsByTagName('html')[0].innerHTML + '...')
// gives the @JavascriptInterface method the page's HTML (on a "JavaBridge" thread, as on a device). A link
// that leaves the app for the browser is opened by browse(): it follows the redirects and notes where it lands.
package lu.cyvanex.spm.host;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

public final class Web {
  private static final Pattern FORM = Pattern.compile("<form\\b([^>]*)>(.*?)</form>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
  private static final Pattern INPUT = Pattern.compile("<input\\b([^>]*)/?>", Pattern.CASE_INSENSITIVE);
  private static final Pattern BUTTON = Pattern.compile("<button\\b([^>]*)>(.*?)</button>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
  private static final Pattern ATTR = Pattern.compile("([\\w-]+)\\s*=\\s*(\"[^\"]*\"|'[^']*'|[^\\s>]+)");
  private static final Pattern ONLOAD_SUBMIT = Pattern.compile("<body\\b[^>]*onload\\s*=\\s*['\"][^'\"]*submit\\(\\)", Pattern.CASE_INSENSITIVE);
  private static final Pattern CALL = Pattern.compile("^javascript:\\s*(?:window\\.)?(\\w+)\\.(\\w+)\\((.*)\\)\\s*;?\\s*$", Pattern.DOTALL);
  private static final String PAGE_HTML = "document.getElementsByTagName('html')[0].innerHTML";

  /** What one WebView shows. */
  private static final class Tab {
    String url;
    String html = "";
    final Map<String, String> typed = new HashMap<>();
  }

  private static final Map<WebView, Tab> TABS = Collections.synchronizedMap(new WeakHashMap<>());
  private static final List<String> VISITED = Collections.synchronizedList(new ArrayList<>());
  private final Host host;

  public Web(Host host) {
    this.host = host;
  }

  // ------------------------------------------------------------------ the user

  /** The step web:[<field>=<text> | <button id or text>]: loads what is pending, then acts on the page in front. */
  public void act(String arg) {
    WebView view = front();
    if (view == null) throw new IllegalArgumentException("no web page shown");
    pump(view);
    Tab tab = tab(view);
    arg = arg.trim();
    if (arg.isEmpty()) return;
    int eq = arg.indexOf('=');
    if (eq > 0 && field(tab, arg.substring(0, eq).trim()) != null) {
      tab.typed.put(field(tab, arg.substring(0, eq).trim()), arg.substring(eq + 1));
      return;
    }
    Matcher f = FORM.matcher(tab.html);
    while (f.find()) {
      Matcher b = BUTTON.matcher(f.group(2));
      while (b.find()) {
        Map<String, String> a = attrs(b.group(1));
        if (arg.equalsIgnoreCase(a.get("id")) || arg.equalsIgnoreCase(text(b.group(2)))) {
          submit(view, f.group(1), f.group(2), a.get("name"), a.get("value"));
          return;
        }
      }
      Matcher i = INPUT.matcher(f.group(2));
      while (i.find()) {
        Map<String, String> a = attrs(i.group(1));
        if ("submit".equalsIgnoreCase(a.get("type")) && (arg.equalsIgnoreCase(a.get("id")) || arg.equalsIgnoreCase(a.get("value")))) {
          submit(view, f.group(1), f.group(2), a.get("name"), a.get("value"));
          return;
        }
      }
    }
    throw new IllegalArgumentException("the web page has no field or button '" + arg + "': " + describe(view));
  }

  /** The name of the page's form field with that name or id, or null. */
  private static String field(Tab tab, String key) {
    Matcher i = INPUT.matcher(tab.html);
    while (i.find()) {
      Map<String, String> a = attrs(i.group(1));
      if (a.get("name") != null && (key.equalsIgnoreCase(a.get("name")) || key.equalsIgnoreCase(a.get("id")))) return a.get("name");
    }
    return null;
  }

  /** The WebView in front (the last one shown), or null. */
  private WebView front() {
    WebView found = null;
    for (android.view.View w : host.windows()) {
      WebView v = find(w);
      if (v != null) found = v;
    }
    return found;
  }

  private static WebView find(android.view.View v) {
    if (!v.isShown()) return null;
    if (v instanceof WebView) return (WebView) v;
    if (v instanceof android.view.ViewGroup) {
      android.view.ViewGroup g = (android.view.ViewGroup) v;
      WebView found = null;
      for (int i = 0; i < g.getChildCount(); i++) {
        WebView f = find(g.getChildAt(i));
        if (f != null) found = f;
      }
      return found;
    }
    return null;
  }

  /** The page's texts, fields and buttons on one line (for the printed screen). */
  public static String describe(WebView view) {
    Tab tab = TABS.get(view);
    if (tab == null || tab.url == null) return "(not loaded)";
    String body = tab.html.replaceAll("(?is)<(script|style|head)\\b.*?</\\1>", "");
    StringBuilder out = new StringBuilder();
    Matcher m = Pattern.compile("(?is)<input\\b([^>]*)>|<button\\b([^>]*)>(.*?)</button>|<[^>]*>|([^<]+)").matcher(body);
    while (m.find()) {
      String item = null;
      if (m.group(4) != null) {
        String t = m.group(4).replaceAll("\\s+", " ").trim();
        if (!t.isEmpty()) item = unescape(t);
      } else if (m.group(2) != null) {
        Map<String, String> a = attrs(m.group(2));
        item = "[button" + (a.get("id") == null ? "" : " #" + a.get("id")) + "] " + text(m.group(3));
      } else if (m.group(1) != null) {
        Map<String, String> a = attrs(m.group(1));
        String type = a.getOrDefault("type", "text").toLowerCase();
        String id = a.get("id") != null ? a.get("id") : a.get("name");
        String value = tab.typed.getOrDefault(a.get("name"), a.getOrDefault("value", ""));
        if ("submit".equals(type)) item = "[button" + (id == null ? "" : " #" + id) + "] " + value;
        else if (!"hidden".equals(type)) item = "[field" + (id == null ? "" : " #" + id) + "] \"" + ("password".equals(type) ? value.replaceAll(".", "•") : value) + "\"";
      }
      if (item != null) out.append(out.length() == 0 ? "" : " | ").append(item);
    }
    return out.toString();
  }

  // ------------------------------------------------------------------ the engine

  private static Tab tab(WebView view) {
    Tab t = TABS.get(view);
    if (t == null) {
      t = new Tab();
      TABS.put(view, t);
    }
    return t;
  }

  /** Runs what the app asked the WebView since last time (loads, its javascript: calls), until nothing is new. */
  void pump(WebView view) {
    pump(view, false);
  }

  /** scriptsOnly: the main thread's posted work once, then only the javascript: calls it made. */
  private void pump(WebView view, boolean scriptsOnly) {
    for (int round = 0; round < 20; round++) {
      shadowOf(Looper.getMainLooper()).idle();
      ShadowWebView shadow = shadowOf(view);
      String url = ReflectionHelpers.getField(shadow, "lastUrl");
      ShadowWebView.LoadData data = shadow.getLastLoadData();
      ShadowWebView.LoadDataWithBaseURL baseData = shadow.getLastLoadDataWithBaseURL();
      // each request is taken once: the shadow keeps only the last one, and the app may ask the same again
      if (scriptsOnly) {
        if (url != null && url.startsWith("javascript:")) {
          ReflectionHelpers.setField(shadow, "lastUrl", null);
          script(view, tab(view), url);
        }
        return;
      } else if (url != null) {
        ReflectionHelpers.setField(shadow, "lastUrl", null);
        if (url.startsWith("javascript:")) script(view, tab(view), url);
        else if (url.startsWith("http")) navigate(view, "GET", url, null, false, true);
        else host.say("(web page not loaded here: " + url + ")");
      } else if (data != null) {
        ReflectionHelpers.setField(shadow, "lastLoadData", null);
        show(view, "data:" + data.mimeType + ",", data.data);
      } else if (baseData != null) {
        ReflectionHelpers.setField(shadow, "lastLoadDataWithBaseURL", null);
        show(view, baseData.baseUrl == null ? "about:blank" : baseData.baseUrl, baseData.data);
      } else {
        return;
      }
    }
  }

  /** A page the app hands over as data: started, shown, finished; then its onload form goes out. */
  private void show(WebView view, String url, String html) {
    WebViewClient client = shadowOf(view).getWebViewClient();
    if (client != null) client.onPageStarted(view, url, null);
    commit(view, url, html);
  }

  private void commit(WebView view, String url, String html) {
    Tab tab = tab(view);
    tab.url = url;
    tab.html = html == null ? "" : html;
    tab.typed.clear();
    shadowOf(view).pushEntryToHistory(url);
    WebViewClient client = shadowOf(view).getWebViewClient();
    if (client != null) client.onPageFinished(view, url);
    pump(view);
    if (tab.url.equals(url) && ONLOAD_SUBMIT.matcher(tab.html).find()) {
      Matcher f = FORM.matcher(tab.html);
      if (f.find()) submit(view, f.group(1), f.group(2), null, null);
    }
  }

  /** A form goes out: its fields (as typed), the button pressed. */
  private void submit(WebView view, String formAttrs, String form, String name, String value) {
    Tab tab = tab(view);
    Map<String, String> a = attrs(formAttrs);
    Map<String, String> fields = new LinkedHashMap<>();
    Matcher i = INPUT.matcher(form);
    while (i.find()) {
      Map<String, String> in = attrs(i.group(1));
      String n = in.get("name");
      if (n == null || "submit".equalsIgnoreCase(in.get("type"))) continue;
      fields.put(n, tab.typed.getOrDefault(n, in.getOrDefault("value", "")));
    }
    if (name != null) fields.put(name, value == null ? "" : value);
    String action = resolve(tab.url, a.getOrDefault("action", tab.url));
    String body = encode(fields);
    if ("post".equalsIgnoreCase(a.get("method"))) {
      navigate(view, "POST", action, body, false, false);
    } else {
      navigate(view, "GET", action + (action.contains("?") ? "&" : "?") + body, null, false, false);
    }
  }

  /**
   * One navigation of the WebView: the app's own load (fromApp: no shouldOverrideUrlLoading), a form the
   * page sends, or a redirect. The client may take it over or intercept the request; else it goes to the
   * network, and a redirect leads on.
   */
  private void navigate(WebView view, String method, String url, String body, boolean redirect, boolean fromApp) {
    WebViewClient client = shadowOf(view).getWebViewClient();
    Request request = new Request(url, method, redirect, !fromApp && !redirect);
    if (client != null && !fromApp && "GET".equals(method) && client.shouldOverrideUrlLoading(view, request)) return;
    shadowOf(Looper.getMainLooper()).idle();
    if (client != null && !redirect) client.onPageStarted(view, url, null);
    WebResourceResponse intercepted = client == null ? null : client.shouldInterceptRequest(view, request);
    if (intercepted != null) {
      // what the client posted runs on the page still shown; the answer shows before any reply comes back
      pump(view, true);
      commit(view, url, read(intercepted.getData()));
      return;
    }
    if (!url.startsWith("http")) {
      host.say("(web page not loaded here: " + url + ")");
      return;
    }
    try {
      Response r = fetch(method, url, body);
      if (r.location != null) {
        navigate(view, "GET", resolve(url, r.location), null, true, false);
      } else {
        commit(view, url, r.body);
      }
    } catch (IOException e) {
      host.say("(web page not reachable: " + url + ": " + e + ")");
      if (client != null) client.onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, e.toString(), url);
    }
  }

  /** The app's javascript: call into one of its JavaScript interfaces; other scripts don't run here. */
  private void script(WebView view, Tab tab, String url) {
    Matcher m = CALL.matcher(url);
    Object target = m.matches() ? shadowOf(view).getJavascriptInterface(m.group(1)) : null;
    List<String> args = target == null ? null : arguments(m.group(3), tab);
    if (target == null || args == null) {
      host.say("(script not run here: " + (url.length() > 120 ? url.substring(0, 120) + "…" : url) + ")");
      return;
    }
    for (Method method : target.getClass().getMethods()) {
      if (!method.getName().equals(m.group(2)) || method.getParameterCount() != args.size()
          || !method.isAnnotationPresent(JavascriptInterface.class)) continue;
      Throwable[] failed = new Throwable[1];
      Thread bridge = new Thread(() -> {
        try {
          method.invoke(target, args.toArray());
        } catch (ReflectiveOperationException e) {
          failed[0] = e.getCause() != null ? e.getCause() : e;
        }
      }, "JavaBridge");
      bridge.start();
      try {
        bridge.join();
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
      if (failed[0] != null) throw new IllegalStateException("the app's JavaScript interface failed", failed[0]);
      return;
    }
    host.say("(no @JavascriptInterface " + m.group(1) + "." + m.group(2) + ")");
  }

  /** Arguments made of string literals and the page's HTML joined with +; null for any other script. */
  private static List<String> arguments(String source, Tab tab) {
    List<String> out = new ArrayList<>();
    if (source.trim().isEmpty()) return out;
    StringBuilder value = new StringBuilder();
    int i = 0;
    String s = source.trim();
    while (i < s.length()) {
      char c = s.charAt(i);
      if (c == '\'' || c == '"') {
        int j = i + 1;
        while (j < s.length() && s.charAt(j) != c) {
          if (s.charAt(j) == '\\' && j + 1 < s.length()) j++;
          value.append(s.charAt(j));
          j++;
        }
        i = j + 1;
      } else if (s.startsWith(PAGE_HTML, i)) {
        Matcher html = Pattern.compile("(?is)<html\\b[^>]*>(.*)</html>").matcher(tab.html);
        value.append(html.find() ? html.group(1) : tab.html);
        i += PAGE_HTML.length();
      } else if (c == '+' || Character.isWhitespace(c)) {
        i++;
      } else if (c == ',') {
        out.add(value.toString());
        value.setLength(0);
        i++;
      } else {
        return null;
      }
    }
    out.add(value.toString());
    return out;
  }

  // ------------------------------------------------------------------ the browser

  /** A link the device's browser opens: it follows the redirects; returns (and notes) where it lands. */
  public String browse(String url) {
    String at = url;
    try {
      for (int hops = 0; hops < 10; hops++) {
        Response r = fetch("GET", at, null);
        if (r.location == null) break;
        at = resolve(at, r.location);
      }
    } catch (IOException e) {
      // a host the stand-in does not serve (the partner's own site): the browser stays on its address
    }
    VISITED.add(at);
    return at;
  }

  /** Where the browser landed, each time it was opened, in order. */
  public static List<String> visited() {
    synchronized (VISITED) {
      return new ArrayList<>(VISITED);
    }
  }

  /** Forgets the pages and the browser's visits (a new test). */
  static void clear() {
    TABS.clear();
    VISITED.clear();
  }

  // ------------------------------------------------------------------ HTTP

  private static final class Response {
    String location;
    String body;
  }

  private static Response fetch(String method, String url, String body) throws IOException {
    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
    c.setInstanceFollowRedirects(false);
    c.setRequestMethod(method);
    CookieManager cookies = CookieManager.getInstance();
    String cookie = cookies.getCookie(url);
    if (cookie != null) c.setRequestProperty("Cookie", cookie);
    if (body != null) {
      c.setDoOutput(true);
      c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      try (OutputStream out = c.getOutputStream()) {
        out.write(body.getBytes(StandardCharsets.UTF_8));
      }
    }
    int status = c.getResponseCode();
    for (Map.Entry<String, List<String>> h : c.getHeaderFields().entrySet()) {
      if (h.getKey() != null && h.getKey().equalsIgnoreCase("Set-Cookie")) for (String v : h.getValue()) cookies.setCookie(url, v);
    }
    Response r = new Response();
    if (status >= 300 && status < 400) r.location = c.getHeaderField("Location");
    InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
    r.body = in == null ? "" : read(in);
    c.disconnect();
    return r;
  }

  private static String read(InputStream in) {
    if (in == null) return "";
    try (InputStream s = in) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buf = new byte[8192];
      for (int n; (n = s.read(buf)) > 0; ) out.write(buf, 0, n);
      return new String(out.toByteArray(), StandardCharsets.UTF_8);
    } catch (IOException e) {
      return "";
    }
  }

  private static String resolve(String base, String ref) {
    try {
      return base == null || !base.startsWith("http") ? ref : new URL(new URL(base), ref).toString();
    } catch (IOException e) {
      return ref;
    }
  }

  private static String encode(Map<String, String> fields) {
    StringBuilder b = new StringBuilder();
    try {
      for (Map.Entry<String, String> e : fields.entrySet()) {
        if (b.length() > 0) b.append('&');
        b.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
      }
    } catch (java.io.UnsupportedEncodingException e) {
      throw new IllegalStateException(e);
    }
    return b.toString();
  }

  private static Map<String, String> attrs(String s) {
    Map<String, String> out = new HashMap<>();
    Matcher m = ATTR.matcher(s);
    while (m.find()) {
      String v = m.group(2);
      if (v.startsWith("\"") || v.startsWith("'")) v = v.substring(1, v.length() - 1);
      out.put(m.group(1).toLowerCase(), unescape(v));
    }
    return out;
  }

  private static String text(String html) {
    return unescape(html.replaceAll("<[^>]*>", "").replaceAll("\\s+", " ").trim());
  }

  private static String unescape(String s) {
    return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&");
  }

  /** The request the WebViewClient is shown. */
  private static final class Request implements WebResourceRequest {
    private final Uri url;
    private final String method;
    private final boolean redirect;
    private final boolean gesture;

    Request(String url, String method, boolean redirect, boolean gesture) {
      this.url = Uri.parse(url);
      this.method = method;
      this.redirect = redirect;
      this.gesture = gesture;
    }

    @Override public Uri getUrl() {
      return url;
    }

    @Override public boolean isForMainFrame() {
      return true;
    }

    @Override public boolean isRedirect() {
      return redirect;
    }

    @Override public boolean hasGesture() {
      return gesture;
    }

    @Override public String getMethod() {
      return method;
    }

    @Override public Map<String, String> getRequestHeaders() {
      return Collections.emptyMap();
    }
  }
}
