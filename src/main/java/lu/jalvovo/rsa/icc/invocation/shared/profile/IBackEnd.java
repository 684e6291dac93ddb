/*
 * Common contract for one back-end account: its type code, user, password, named flag and an XML
 * rendering.
 */
package lu.jalvovo.rsa.icc.invocation.shared.profile;

import java.io.Serializable;

import lu.jalvovo.rsa.gwt.icc.share.BackEndType;

public interface IBackEnd extends Serializable
{
	public BackEndType	getBackEndCode();
	public String		getBackEndUser();
	public String		getBackEndPassword();
	public boolean		isNamed();
    public String       getXml();
}
