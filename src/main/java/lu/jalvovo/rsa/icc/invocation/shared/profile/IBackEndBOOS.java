/*
 * Back-end account with the fixed type code BOOS, storing user, password and named flag as strings
 * in a read-only map. The constructor is private, so create is the only way to obtain one. Every
 * getter, equals, hashCode and toString reads that same map.
 */
package lu.jalvovo.rsa.icc.invocation.shared.profile;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import lu.jalvovo.rsa.gwt.icc.share.BackEndType;

public class IBackEndBOOS implements IBackEnd
{
	private static final long			serialVersionUID	= 8539849344306314743L;
	private final Map<String, String>	unmodifiableMap;

	private IBackEndBOOS(	final String		backEndUser,
	                        final String		backEndPassword,
						    final boolean		named)
	{
		final Map<String, String> temp = new HashMap<String, String>();
		temp.put("backEndUser"		, backEndUser);
		temp.put("backEndPassword"	, backEndPassword);
		// The flag is stored as text so the map can stay String-typed, and isNamed parses it back
		// with Boolean.parseBoolean.
		temp.put("named"			, String.valueOf(named));
		this.unmodifiableMap = Collections.unmodifiableMap(temp);
	}
	public static final IBackEndBOOS create(final String backEndUser, final String backEndPassword, final boolean named){
		return new IBackEndBOOS(backEndUser, backEndPassword, named);
	}

	@Override
	public BackEndType getBackEndCode()		{return BackEndType.BOOS;}
	@Override
	public String getBackEndUser()				{return this.unmodifiableMap.get("backEndUser");}
	@Override
	public String getBackEndPassword()			{return this.unmodifiableMap.get("backEndPassword");}
	
	@Override
	public boolean isNamed()					{return Boolean.parseBoolean(this.unmodifiableMap.get("named"));}

    // ///////////////////////////////////////////////////////////////////////////////////////////
    // object overloading
    // ///////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public String toString() {
		return getBackEndCode()+":"+this.unmodifiableMap.toString();
	}
	@Override
	public boolean equals(final Object object){
		// Equality is limited to other IBackEndBOOS objects and requires the three stored entries
		// to match, nulls included.
		if (object instanceof IBackEndBOOS)
			return this.unmodifiableMap.equals(((IBackEndBOOS)object).unmodifiableMap);
		return false;
	}
	@Override
	public int hashCode(){
		return this.unmodifiableMap.hashCode();
	}
	@Override
	public String getXml() {
	    // Same layout as the other back-end classes: code, user, the literal ChangeMe in place of
	    // the password, then the flag. For example, user u and named false give <user>u</user>
	    // through <named>false</named>. Values are appended unescaped.
	    return new StringBuilder().append("<isiBackEnd>")
        .append("<code>").append(getBackEndCode()).append("</code>")
        .append("<user>").append(getBackEndUser()).append("</user>")
        .append("<password>").append("ChangeMe").append("</password>")
        .append("<named>").append(isNamed()).append("</named>")
        .append("</isiBackEnd>")
        .toString();
	}
}
