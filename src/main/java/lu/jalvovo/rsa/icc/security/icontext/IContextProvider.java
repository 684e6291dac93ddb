package lu.jalvovo.rsa.icc.security.icontext;

/**
 * IContext provider bean available via the application definition.
 * 
 *
 */
public interface IContextProvider {
	/**
	 * Called for each outgoing invocation by IContextInvocationHandler.
	 */
	public IContext getCurrentIContext();
}
