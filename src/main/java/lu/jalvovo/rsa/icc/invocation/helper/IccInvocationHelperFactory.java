/*
 * Declares shared configuration keys and one method that builds a helper from a CTX configuration.
 */
package lu.jalvovo.rsa.icc.invocation.helper;

public interface IccInvocationHelperFactory<CTX> {

	String TYPE = "icc.invocationhelper.type";
	String HOST = "icc.invocationhelper.host";
	String PORT = "icc.invocationhelper.port";
	String READ_TIMEOUT = "icc.invocationhelper.readTimeout";
	String CONNECT_TIMEOUT = "icc.invocationhelper.connectTimeout";
	String APPLICATION_ID = "icc.invocationhelper.applicationId";
	/**
	 * A prefix: a code domain name is appended to form each key.
	 */
	String HTTP_VALIDATION = "icc.invocationhelper.httpValidation.";

	IccInvocationHelper createInvocationHelper(CTX config) throws Exception;

}
