package lu.jalvovo.rsa.icc.security.icontext;

/**
 * IContextLogger bean used to log the end to end traces
 * 
 *
 */
public interface IContextLogger {
	
	/**
	 * Default IContext logging method.
	 * @param iContext the context to log
	 * @param s additionnal parameter (i.e, METHOD)
	 */
	public void logIContext(IContext iContext, String s);

}
