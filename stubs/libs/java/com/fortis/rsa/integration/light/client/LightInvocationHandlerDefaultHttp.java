// Stand-in for the Fortis RSA light client API this app calls (not the library): sends each call
// made on a facade proxy as a Java-serialized Spring RemoteInvocation in an HTTP POST to the
// facade's URL, with the cookies of the CookieProvider (and, when kept, those the server set), and
// gives back the serialized RemoteInvocationResult's value, or throws its exception.
package com.fortis.rsa.integration.light.client;

import org.springframework.remoting.support.RemoteInvocation;
import org.springframework.remoting.support.RemoteInvocationResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * Each facade call except equals, hashCode and toString, which are answered locally from proxy
 * identity, becomes a Spring RemoteInvocation that is Java-serialized and POSTed to publicUrl.
 * Cookies kept from earlier Set-Cookie headers are copied first, so a provider cookie with the
 * same name replaces them. The answer must be a serialized RemoteInvocationResult, whose
 * recreate() gives the value or rethrows the remote exception. An HTTP status of 300 or more fails
 * with an IOException before any server cookies are kept, and a gzip Content-Encoding is unwrapped
 * before deserializing.
 */
public class LightInvocationHandlerDefaultHttp implements InvocationHandler {
    private static final String CONTENT_TYPE = "application/x-java-serialized-object";

    private final String publicUrl;
    private final int connectTimeout;
    private final int readTimeout;
    private final boolean acceptGzipEncoding;
    private final boolean keepServerCookies;
    private final Map<String, String> serverCookies = new LinkedHashMap<>();
    private SSLSocketFactory usedSSLSocketFactory;
    private CookieProvider cookieProvider;

    /**
     * @param acceptGzipEncoding the server may answer gzip-compressed
     * @param keepServerCookies  cookies the server sets are sent back on the next calls
     */
    public LightInvocationHandlerDefaultHttp(String publicUrl, int connectTimeout, int readTimeout,
                                             boolean acceptGzipEncoding, boolean keepServerCookies) {
        this.publicUrl = publicUrl;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.acceptGzipEncoding = acceptGzipEncoding;
        this.keepServerCookies = keepServerCookies;
    }

    /** Socket factory for https URLs (null: the platform default). */
    public void setUsedSSLSocketFactory(SSLSocketFactory usedSSLSocketFactory) {
        this.usedSSLSocketFactory = usedSSLSocketFactory;
    }

    public void setCookieProvider(CookieProvider cookieProvider) {
        this.cookieProvider = cookieProvider;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            if (method.getName().equals("equals")) return proxy == args[0];
            if (method.getName().equals("hashCode")) return System.identityHashCode(proxy);
            return "Light proxy of " + publicUrl;
        }
        RemoteInvocation invocation = new RemoteInvocation(method.getName(), method.getParameterTypes(),
                args != null ? args : new Object[0]);
        Map<String, String> cookies;
        synchronized (serverCookies) {
            cookies = new LinkedHashMap<>(serverCookies);
        }
        Map<String, String> provided = cookieProvider != null ? cookieProvider.getCookies() : null;
        if (provided != null) cookies.putAll(provided);
        HttpURLConnection connection = createConnectionAndSend(invocation, cookies);
        try {
            return readResult(connection).recreate();
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Opens the connection to the facade URL and POSTs the serialized invocation, with the given
     * cookies (name to value) in the Cookie header. The answer is read from the returned connection.
     */
    protected HttpURLConnection createConnectionAndSend(RemoteInvocation invocation, Map<String, String> delegateCache)
            throws MalformedURLException, IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream(1024);
        ObjectOutputStream out = new ObjectOutputStream(body);
        out.writeObject(invocation);
        out.close();

        HttpURLConnection connection = (HttpURLConnection) new URL(publicUrl).openConnection();
        if (connection instanceof HttpsURLConnection && usedSSLSocketFactory != null)
            ((HttpsURLConnection) connection).setSSLSocketFactory(usedSSLSocketFactory);
        connection.setConnectTimeout(connectTimeout);
        connection.setReadTimeout(readTimeout);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setUseCaches(false);
        connection.setRequestProperty("Content-Type", CONTENT_TYPE);
        if (acceptGzipEncoding) connection.setRequestProperty("Accept-Encoding", "gzip");
        if (delegateCache != null && !delegateCache.isEmpty()) {
            StringBuilder header = new StringBuilder();
            for (Map.Entry<String, String> cookie : delegateCache.entrySet()) {
                if (header.length() > 0) header.append("; ");
                header.append(cookie.getKey()).append('=').append(cookie.getValue());
            }
            connection.setRequestProperty("Cookie", header.toString());
        }
        connection.setFixedLengthStreamingMode(body.size());
        OutputStream stream = connection.getOutputStream();
        try {
            body.writeTo(stream);
        } finally {
            stream.close();
        }
        return connection;
    }

    private RemoteInvocationResult readResult(HttpURLConnection connection) throws IOException, ClassNotFoundException {
        int status = connection.getResponseCode();
        if (status >= 300)
            throw new IOException("Remote call to " + publicUrl + " failed: HTTP " + status + " " + connection.getResponseMessage());
        if (keepServerCookies) keepCookies(connection.getHeaderFields());
        InputStream in = connection.getInputStream();
        if ("gzip".equalsIgnoreCase(connection.getContentEncoding())) in = new GZIPInputStream(in);
        ObjectInputStream objects = new ObjectInputStream(in);
        try {
            Object result = objects.readObject();
            if (!(result instanceof RemoteInvocationResult))
                throw new IOException("Remote call to " + publicUrl + " did not answer a RemoteInvocationResult");
            return (RemoteInvocationResult) result;
        } finally {
            objects.close();
        }
    }

    private void keepCookies(Map<String, List<String>> headers) {
        for (Map.Entry<String, List<String>> header : headers.entrySet()) {
            if (!"Set-Cookie".equalsIgnoreCase(header.getKey())) continue;
            for (String cookie : header.getValue()) {
                String pair = cookie.split(";", 2)[0];
                int eq = pair.indexOf('=');
                if (eq <= 0) continue;
                synchronized (serverCookies) {
                    serverCookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                }
            }
        }
    }
}
