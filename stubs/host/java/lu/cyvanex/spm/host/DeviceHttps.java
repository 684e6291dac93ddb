// Host harness (not the app's code): https URL connections as a device's HttpURLConnection answers them.
// On the JDK a request whose body is streamed (setFixedLengthStreamingMode, which the RestTemplate's
// request factory always sets) fails on a 401 answer with HttpRetryException ("cannot retry due to server
// authentication, in streaming mode"); a device's HttpURLConnection hands the 401 and its body to the
// caller. Installed once per JVM (URL.setURLStreamHandlerFactory): https connections are the JDK's own,
// wrapped so that the body is buffered instead of streamed; everything else is passed through.
package lu.cyvanex.spm.host;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.security.Permission;
import java.security.Principal;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Map;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocketFactory;

final class DeviceHttps {
  private static final String INSTALLED = DeviceHttps.class.getName();

  private DeviceHttps() {}

  static void install() {
    synchronized (System.getProperties()) {
      if (System.getProperties().containsKey(INSTALLED)) return;
      final URL jdkHttps;
      try {
        jdkHttps = new URL("https://localhost/"); // keeps the JDK's own https handler
      } catch (IOException e) {
        throw new IllegalStateException(e);
      }
      URLStreamHandler handler = new URLStreamHandler() {
        @Override
        protected URLConnection openConnection(URL u) throws IOException {
          return wrap(u, new URL(jdkHttps, u.toExternalForm()).openConnection());
        }

        @Override
        protected URLConnection openConnection(URL u, Proxy p) throws IOException {
          return wrap(u, new URL(jdkHttps, u.toExternalForm()).openConnection(p));
        }
      };
      URL.setURLStreamHandlerFactory(protocol -> "https".equalsIgnoreCase(protocol) ? handler : null);
      System.getProperties().put(INSTALLED, Boolean.TRUE);
    }
  }

  private static URLConnection wrap(URL u, URLConnection c) {
    return c instanceof HttpsURLConnection ? new Buffered(u, (HttpsURLConnection) c) : c;
  }

  /** The JDK's connection, with the request body buffered (never streamed). */
  private static final class Buffered extends HttpsURLConnection {
    private final HttpsURLConnection d;

    Buffered(URL u, HttpsURLConnection d) {
      super(u);
      this.d = d;
    }

    /**
     * Ignored, unlike the JDK's HttpURLConnection, where these make the body stream out as it is
     * written; left unset, the wrapped connection buffers the whole body and sends it with a
     * Content-Length taken from it.
     */
    @Override public void setFixedLengthStreamingMode(int contentLength) {}
    @Override public void setFixedLengthStreamingMode(long contentLength) {}
    @Override public void setChunkedStreamingMode(int chunklen) {}

    @Override public void connect() throws IOException { d.connect(); }
    @Override public void disconnect() { d.disconnect(); }
    @Override public boolean usingProxy() { return d.usingProxy(); }
    @Override public String getCipherSuite() { return d.getCipherSuite(); }
    @Override public Certificate[] getLocalCertificates() { return d.getLocalCertificates(); }
    @Override public Certificate[] getServerCertificates() throws SSLPeerUnverifiedException { return d.getServerCertificates(); }
    @Override public Principal getPeerPrincipal() throws SSLPeerUnverifiedException { return d.getPeerPrincipal(); }
    @Override public Principal getLocalPrincipal() { return d.getLocalPrincipal(); }
    @Override public void setHostnameVerifier(HostnameVerifier v) { d.setHostnameVerifier(v); }
    @Override public HostnameVerifier getHostnameVerifier() { return d.getHostnameVerifier(); }
    @Override public void setSSLSocketFactory(SSLSocketFactory sf) { d.setSSLSocketFactory(sf); }
    @Override public SSLSocketFactory getSSLSocketFactory() { return d.getSSLSocketFactory(); }
    @Override public void setInstanceFollowRedirects(boolean follow) { d.setInstanceFollowRedirects(follow); }
    @Override public boolean getInstanceFollowRedirects() { return d.getInstanceFollowRedirects(); }
    @Override public void setRequestMethod(String method) throws java.net.ProtocolException { d.setRequestMethod(method); }
    @Override public String getRequestMethod() { return d.getRequestMethod(); }
    @Override public int getResponseCode() throws IOException { return d.getResponseCode(); }
    @Override public String getResponseMessage() throws IOException { return d.getResponseMessage(); }
    @Override public InputStream getErrorStream() { return d.getErrorStream(); }
    @Override public Permission getPermission() throws IOException { return d.getPermission(); }
    @Override public void setConnectTimeout(int timeout) { d.setConnectTimeout(timeout); }
    @Override public int getConnectTimeout() { return d.getConnectTimeout(); }
    @Override public void setReadTimeout(int timeout) { d.setReadTimeout(timeout); }
    @Override public int getReadTimeout() { return d.getReadTimeout(); }
    @Override public URL getURL() { return d.getURL(); }
    @Override public int getContentLength() { return d.getContentLength(); }
    @Override public long getContentLengthLong() { return d.getContentLengthLong(); }
    @Override public String getContentType() { return d.getContentType(); }
    @Override public String getContentEncoding() { return d.getContentEncoding(); }
    @Override public long getExpiration() { return d.getExpiration(); }
    @Override public long getDate() { return d.getDate(); }
    @Override public long getLastModified() { return d.getLastModified(); }
    @Override public String getHeaderField(String name) { return d.getHeaderField(name); }
    @Override public Map<String, List<String>> getHeaderFields() { return d.getHeaderFields(); }
    @Override public int getHeaderFieldInt(String name, int def) { return d.getHeaderFieldInt(name, def); }
    @Override public long getHeaderFieldLong(String name, long def) { return d.getHeaderFieldLong(name, def); }
    @Override public long getHeaderFieldDate(String name, long def) { return d.getHeaderFieldDate(name, def); }
    @Override public String getHeaderFieldKey(int n) { return d.getHeaderFieldKey(n); }
    @Override public String getHeaderField(int n) { return d.getHeaderField(n); }
    @Override public Object getContent() throws IOException { return d.getContent(); }
    @SuppressWarnings("rawtypes")
    @Override public Object getContent(Class[] classes) throws IOException { return d.getContent(classes); }
    @Override public InputStream getInputStream() throws IOException { return d.getInputStream(); }
    @Override public OutputStream getOutputStream() throws IOException { return d.getOutputStream(); }
    @Override public String toString() { return d.toString(); }
    @Override public void setDoInput(boolean doinput) { d.setDoInput(doinput); }
    @Override public boolean getDoInput() { return d.getDoInput(); }
    @Override public void setDoOutput(boolean dooutput) { d.setDoOutput(dooutput); }
    @Override public boolean getDoOutput() { return d.getDoOutput(); }
    @Override public void setAllowUserInteraction(boolean allow) { d.setAllowUserInteraction(allow); }
    @Override public boolean getAllowUserInteraction() { return d.getAllowUserInteraction(); }
    @Override public void setUseCaches(boolean usecaches) { d.setUseCaches(usecaches); }
    @Override public boolean getUseCaches() { return d.getUseCaches(); }
    @Override public void setIfModifiedSince(long ifmodifiedsince) { d.setIfModifiedSince(ifmodifiedsince); }
    @Override public long getIfModifiedSince() { return d.getIfModifiedSince(); }
    @Override public boolean getDefaultUseCaches() { return d.getDefaultUseCaches(); }
    @Override public void setDefaultUseCaches(boolean defaultusecaches) { d.setDefaultUseCaches(defaultusecaches); }
    @Override public void setRequestProperty(String key, String value) { d.setRequestProperty(key, value); }
    @Override public void addRequestProperty(String key, String value) { d.addRequestProperty(key, value); }
    @Override public String getRequestProperty(String key) { return d.getRequestProperty(key); }
    @Override public Map<String, List<String>> getRequestProperties() { return d.getRequestProperties(); }
  }
}
