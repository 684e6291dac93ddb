package lu.jalvovo.rsa.icc.security.icontext;

import com.fortis.rsa.integration.light.client.LightInvocationHandlerDefaultHttp;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

import org.springframework.remoting.support.RemoteInvocation;

/**
 * Handler used during the Light integration to propagate the IContext as an
 * additionnal attribute to perform the end to end traces
 * 
 *
 */
public class IContextInvocationHandler extends
		LightInvocationHandlerDefaultHttp {

	/**
	 * iContext data provider
	 */
	private final IContextProvider iContextProvider;

	public IContextInvocationHandler(String publicUrl, int connectTimeout,
			int readTimeout, SSLSocketFactory usedSSLSocketFactory,
			IContextProvider iContextProvider) {
		super(publicUrl, connectTimeout, readTimeout, true, true);
		setUsedSSLSocketFactory(usedSSLSocketFactory);
		this.iContextProvider = iContextProvider;
	}

	protected IContextProvider getIContextProvider() {
		return iContextProvider;
	}

	/**
	 * Set the iContext as an additionnal RemoteInvocation attribute.
	 */
	@Override
	protected HttpURLConnection createConnectionAndSend(
			RemoteInvocation invocation, Map<String, String> delegateCache)
			throws MalformedURLException, IOException {

		// The attribute is added before the invocation is sent, so it travels with it. The
		// provider is asked again on every call.
		invocation.addAttribute("iContext",
				getIContextProvider().getCurrentIContext());

		// Routed through the overridable wrapper rather than calling super directly.
		return superCreateConnectionAndSend(invocation, delegateCache);
	}

	/**
	 * Access to the super method
	 * 
	 * @param invocation
	 * @param delegateCache
	 * @return the connection
	 * @throws MalformedURLException
	 * @throws IOException
	 */
	protected HttpURLConnection superCreateConnectionAndSend(
			RemoteInvocation invocation, Map<String, String> delegateCache)
			throws MalformedURLException, IOException {

		// Subclasses can override the wrapper to change the actual send while keeping the
		// attribute step above.
		return super.createConnectionAndSend(invocation, delegateCache);
	}

}
