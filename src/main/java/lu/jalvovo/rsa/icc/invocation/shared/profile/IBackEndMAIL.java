/*
 * Mail back-end account with the fixed type code MAIL that also records a storage prefix chosen
 * from three constants. The private constructor prepends the prefix to the user when needed and
 * stores user, password, prefix and named flag in a read-only string map. create picks the prefix
 * from how the user begins, while the public constructor takes the prefix from the caller and sets
 * a null password and named true. The getters, equals, hashCode and toString all read the map.
 */
package lu.jalvovo.rsa.icc.invocation.shared.profile;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import lu.jalvovo.rsa.gwt.icc.share.BackEndType;

public class IBackEndMAIL implements IBackEnd
{
    public static final String          MAIL_PREFIX_DEFAULT="";
	public static final String			MAIL_PREFIX_PLUS="P";
	public static final String			MAIL_PREFIX_EUROWEB="I";
	
	private static final long			serialVersionUID	= 8539849344306314743L;
	private final Map<String, String>	unmodifiableMap;

	public IBackEndMAIL(final String backEndUser, final String storagePrefix)
    {
		// User 123 with prefix P is stored as P123, while user P123 with prefix P stays P123. A
		// null prefix leaves the user as given.
		this(backEndUser, null, storagePrefix, true);
    }

	/** Prepends the storage prefix to the user unless it is empty or already present. */
	private IBackEndMAIL(	final String		backEndUser,
	                        final String		backEndPassword,
							final String		storagePrefix,
						    final boolean		named)
	{
		final Map<String, String> temp = new HashMap<String, String>();
		// A null user is stored as null whatever the prefix, because the null check skips the
		// prepending.
		temp.put("backEndUser"		, storagePrefix != null && backEndUser !=null && storagePrefix.length() > 0 && !backEndUser.startsWith(storagePrefix) ? storagePrefix+backEndUser : backEndUser);
		temp.put("backEndPassword"	, backEndPassword);
		temp.put("storagePrefix"	, storagePrefix);
		temp.put("named"			, String.valueOf(named));
		this.unmodifiableMap = Collections.unmodifiableMap(temp);
	}
	public static final IBackEndMAIL create(final String backEndUser, final String backEndPassword, final boolean named){
		// Throws NullPointerException for a null user. A user starting with MAIL_PREFIX_PLUS or
		// MAIL_PREFIX_EUROWEB already carries that prefix, so it is stored unchanged and only the
		// recorded prefix differs. P123 records P, I123 records I, and 123 records
		// MAIL_PREFIX_DEFAULT.
		if(backEndUser.startsWith(IBackEndMAIL.MAIL_PREFIX_PLUS)){
			return new IBackEndMAIL(backEndUser, backEndPassword, IBackEndMAIL.MAIL_PREFIX_PLUS, named);
		}
		if(backEndUser.startsWith(IBackEndMAIL.MAIL_PREFIX_EUROWEB)){
			return new IBackEndMAIL(backEndUser, backEndPassword, IBackEndMAIL.MAIL_PREFIX_EUROWEB, named);
		}
		return new IBackEndMAIL(backEndUser, backEndPassword, IBackEndMAIL.MAIL_PREFIX_DEFAULT, named);
	}

	@Override
	public BackEndType getBackEndCode()	{return BackEndType.MAIL;}
	@Override
	public String getBackEndUser()				{return this.unmodifiableMap.get("backEndUser");}
	@Override
	public String getBackEndPassword()			{return this.unmodifiableMap.get("backEndPassword");}
	
	/**
	 * Returns the prefix as recorded, which is null when the public constructor was given null.
	 */
	public String getStoragePrefix()			{return this.unmodifiableMap.get("storagePrefix");}
	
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
		// The prefix is one of the compared entries. User P123 built with a null prefix is
		// therefore not equal to the result of create for P123, which records P.
		if (object instanceof IBackEndMAIL)
			return this.unmodifiableMap.equals(((IBackEndMAIL)object).unmodifiableMap);
		return false;
	}
	@Override
	public int hashCode(){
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
