/*
 * Writes an IContext at INFO level through the ICC logger, prefixed with the caller's label.
 */
package lu.jalvovo.rsa.icc.security.icontext;

import java.util.logging.Level;

import lu.jalvovo.rsa.icc.utils.logging.IccLoggerHelper;

public class SimpleIContextLogger implements IContextLogger {

	/**
	 * @see IContextLogger#logIContext(IContext, String)
	 */
	@Override
	public void logIContext(IContext iContext, String s) {
		// A null context is skipped without any log entry.
		if (iContext != null) {
			IccLoggerHelper.getInstance().getLogger(getClass()).log(Level.INFO, "%%IContext:" + s + ">" + iContext);
		}
	}
}
