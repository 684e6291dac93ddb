/*
 * Back-end account whose type code is always AAAMP, holding a user, a password and a named flag in
 * a read-only string map. The public constructor sets only the user, leaving the password null and
 * named true, while create sets all three. The getters read the map, and equals, hashCode and
 * toString work on it.
 */
package lu.jalvovo.rsa.icc.invocation.shared.profile;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import lu.jalvovo.rsa.gwt.icc.share.BackEndType;

public class IBackEnd3AMP implements IBackEnd
{
	private static final long			serialVersionUID	= 8539849344306314743L;
	private final Map<String, String>	unmodifiableMap;

	public IBackEnd3AMP(final String backEndUser){
		this(backEndUser, null, true);
	}
	private IBackEnd3AMP(	final String		backEndUser,
	                        final String		backEndPassword,
						    final boolean		named)
	{
		final Map<String, String> temp = new HashMap<String, String>();
		temp.put("backEndUser"		, backEndUser);
		temp.put("backEndPassword"	, backEndPassword);
		// The flag is kept as the text "true" or "false" and parsed back by isNamed.
		temp.put("named"			, String.valueOf(named));
		this.unmodifiableMap = Collections.unmodifiableMap(temp);
	}
	public static final IBackEnd3AMP create(final String backEndUser, final String backEndPassword, final boolean named){
		return new IBackEnd3AMP(backEndUser, backEndPassword, named);
	}

	@Override
	public BackEndType getBackEndCode()		{return BackEndType.AAAMP;}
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
		// Puts the type code and a colon in front of the map text. The map part comes in HashMap
		// order and includes the password entry.
		return getBackEndCode()+":"+this.unmodifiableMap.toString();
	}
	@Override
	public boolean equals(final Object object){
		// Only another IBackEnd3AMP can be equal, compared on user, password and named. The code
		// is fixed for this class, so it does not need comparing.
		if (object instanceof IBackEnd3AMP)
			return this.unmodifiableMap.equals(((IBackEnd3AMP)object).unmodifiableMap);
		return false;
	}
	@Override
	public int hashCode(){
		return this.unmodifiableMap.hashCode();
	}
	@Override
	public String getXml() {
	    // Builds the XML by plain concatenation with no escaping. Markup characters in the user
	    // pass through unchanged, and a null user prints as null. The password element always
	    // holds the fixed text ChangeMe, never the stored password.
	    return new StringBuilder().append("<isiBackEnd>")
	    .append("<code>").append(getBackEndCode()).append("</code>")
	    .append("<user>").append(getBackEndUser()).append("</user>")
	    .append("<password>").append("ChangeMe").append("</password>")
	    .append("<named>").append(isNamed()).append("</named>")
	    .append("</isiBackEnd>")
	    .toString();
	}
}
