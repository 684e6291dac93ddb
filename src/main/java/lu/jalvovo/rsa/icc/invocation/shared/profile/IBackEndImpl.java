/*
 * General back-end account whose type code is supplied at construction rather than fixed by the
 * class. The type is stored by enum name, or as null, alongside user, password and named flag in a
 * read-only string map. getBackEndCode restores the enum. equals compares whole maps against the
 * same class, and falls back to a field comparison against any other IBackEnd.
 */
package lu.jalvovo.rsa.icc.invocation.shared.profile;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import lu.jalvovo.rsa.gwt.icc.share.BackEndType;

public class IBackEndImpl implements IBackEnd
{
	private static final long			serialVersionUID	= 8539849344306314743L;
	private final Map<String, String>	unmodifiableMap;

	public IBackEndImpl(	final BackEndType	backEndType,
						    final String		backEndUser,
	                        final String		backEndPassword,
						    final boolean		named)
	{
		final Map<String, String> temp = new HashMap<String, String>();
		// A null type is kept as null. getBackEndCode then returns null, toString begins with
		// null:, and the XML code element reads null.
		temp.put("backEndType"		, (backEndType == null ? null : backEndType.name()));
		temp.put("backEndUser"		, backEndUser);
		temp.put("backEndPassword"	, backEndPassword);
		temp.put("named"			, String.valueOf(named));
		this.unmodifiableMap = Collections.unmodifiableMap(temp);
	}

	@Override
	public BackEndType getBackEndCode()	{final String value = this.unmodifiableMap.get("backEndType"); return value == null ? null : BackEndType.valueOf(value);}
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
		// Against another IBackEndImpl all four entries count, named included. The same type, user
		// and password with named true on one side and false on the other gives false.
		if (object instanceof IBackEndImpl)
			return this.unmodifiableMap.equals(((IBackEndImpl)object).unmodifiableMap);
		// Against another IBackEnd implementation, only code, user and password are compared and
		// the named flag is ignored. Null values are compared as equal only to null.
		if (object instanceof IBackEnd){
		    final IBackEnd isiBackEnd = (IBackEnd)object;
		    return same(getBackEndCode(), isiBackEnd.getBackEndCode())
		    && same(getBackEndUser(), isiBackEnd.getBackEndUser())
		    && same(getBackEndPassword(), isiBackEnd.getBackEndPassword());
		}
		return false;
	}
	/**
	 * Null-safe comparison: two nulls match, a single null never does, and otherwise Object.equals
	 * decides.
	 */
	private static boolean same(final Object a, final Object b){
		return a == null ? b == null : a.equals(b);
	}
	@Override
	public int hashCode(){
		// Hashes all four stored entries, the named flag and the type included.
		return this.unmodifiableMap.hashCode();
	}
	@Override
    public String getXml() {
	    return new StringBuilder().append("<isiBackEnd>")
        .append("<code>").append(getBackEndCode()).append("</code>")
        .append("<user>").append(getBackEndUser()).append("</user>")
        .append("<password>").append("ChangeMe").append("</password>")
        .append("<named>").append(isNamed()).append("</named>")
        .append("</isiBackEnd>")
        .toString();
    }
}
