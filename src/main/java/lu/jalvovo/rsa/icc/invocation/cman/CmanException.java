package lu.jalvovo.rsa.icc.invocation.cman;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Wraps any failure raised by {@link CmanHelper} and delegates to its cause
 */
public class CmanException extends Exception {

	/**
	 * serial UID
	 */
	private static final long serialVersionUID = -4940049173776554489L;

	/**
	 * @param cause the wrapped failure
	 */
	public CmanException(Throwable cause) {
		// Every override below reads getCause(), so the cause must not be null; with a null cause
		// they throw NullPointerException.
		super(cause);
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof CmanException)) {
			return false;
		}
		// Equality and hash follow the cause only, so two wrappers of the same failure are equal.
		return this.getCause().equals(((CmanException) obj).getCause());
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		return this.getCause().hashCode();
	}

	/**
	 * @see java.lang.Throwable#getLocalizedMessage()
	 */
	@Override
	public String getLocalizedMessage() {
		return this.getCause().getLocalizedMessage();
	}

	/**
	 * @see java.lang.Throwable#getMessage()
	 */
	@Override
	public String getMessage() {
		return this.getCause().getMessage();
	}

	/**
	 * @see java.lang.Throwable#printStackTrace()
	 */
	@Override
	public void printStackTrace() {
		// Only the cause's trace is printed; the frame where this wrapper was thrown does not
		// appear.
		this.getCause().printStackTrace();
	}

	/**
	 * @see java.lang.Throwable#printStackTrace(java.io.PrintStream)
	 */
	@Override
	public void printStackTrace(PrintStream ps) {
		this.getCause().printStackTrace(ps);
	}

	/**
	 * @see java.lang.Throwable#printStackTrace(java.io.PrintWriter)
	 */
	@Override
	public void printStackTrace(PrintWriter pw) {
		this.getCause().printStackTrace(pw);
	}

	/**
	 * @see java.lang.Throwable#toString()
	 */
	@Override
	public String toString() {
		return this.getCause().toString();
	}

}
