/*
 * Immutable, serializable description of one application contract: an id, an application type, a
 * status, the attached back ends and two login timestamps. The constructor normalises its inputs
 * into a map. It substitutes NONE and CREATED for missing enums, an empty list for missing back
 * ends, and formatted text for dates. The getters undo the enum conversion, getIsiBackEnd searches
 * the back ends by type code, and toString, equals and hashCode delegate to the map.
 */
package lu.jalvovo.rsa.icc.invocation.shared.profile;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import lu.jalvovo.rsa.gwt.icc.share.ApplicationStatus;
import lu.jalvovo.rsa.gwt.icc.share.ApplicationType;
import lu.jalvovo.rsa.gwt.icc.share.BackEndType;

public class IApplicationContract implements Serializable
{
	private static final long	serialVersionUID	= 8539849344306314743L;
	private final Map<String, ?>	unmodifiableMap;

	/** Serialization support. */
    @SuppressWarnings("unused")
	protected IApplicationContract() {
	    this.unmodifiableMap = Collections.emptyMap();
    }

	public IApplicationContract(	final String contractId,
									final ApplicationType applicationCode,
									final ApplicationStatus applicationStatus,
									final Collection<IBackEnd> isiBackEnds,
									final Date lastLoginSuccessDate,
									final Date lastLoginTryDate)
    {
		final Map<String, Object> temp = new HashMap<String, Object>();
		temp.put("contractId"			, contractId);
		// Enums are stored by name. A null applicationCode is stored as NONE's name, so passing
		// null and passing NONE explicitly give equal contracts.
		temp.put("applicationCode"		, applicationCode == null ? ApplicationType.NONE.name() : applicationCode.name());
		// A null collection becomes an empty list. Otherwise the stored value is the caller's
		// collection, handed out as a read-only view, so later changes to that collection still show here.
		temp.put("isiBackEnds"			, isiBackEnds == null ? Collections.emptyList() : isiBackEnds);
		// Dates are kept only as text in the pattern day-month-year then time to milliseconds,
		// rendered in the JVM's default time zone. The getters return this string, not a Date, and
		// a null date stays null.
		temp.put("lastLoginSuccess"		, lastLoginSuccessDate == null ? null : new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS").format(lastLoginSuccessDate));
		temp.put("lastLoginTry"			, lastLoginTryDate == null ? null : new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS").format(lastLoginTryDate));
		// A null status falls back to CREATED, the same default that getApplicationStatus uses.
		temp.put("applicationStatus"	, applicationStatus == null ? ApplicationStatus.CREATED.name() : applicationStatus.name());
		this.unmodifiableMap = Collections.unmodifiableMap(temp);
	}

	public String getContractId()						{return (String)this.unmodifiableMap.get("contractId");}
	/**
	 * The NONE fallback is reached only on an instance from the serialization constructor, whose
	 * map has no keys. Otherwise the stored name always parses.
	 */
	public ApplicationType getApplicationCode()				{final String value = (String)this.unmodifiableMap.get("applicationCode"); return value == null ? ApplicationType.NONE : ApplicationType.valueOf(value);}
	
	@SuppressWarnings("unchecked")
    public Collection<IBackEnd> getIsiBackEnds(){
		// Null only on a serialization-constructed instance. Otherwise the constructor stored
		// either the caller's collection or an empty list.
		final Collection<IBackEnd> value = (Collection<IBackEnd>)this.unmodifiableMap.get("isiBackEnds");
		return value == null ? null : Collections.unmodifiableCollection(value);
	}
	/**
	 * Scans in the collection's iteration order and returns the first back end whose code equals
	 * backEndCode, or null when none matches. If two back ends share a code, the later one is
	 * never returned here.
	 */
	public IBackEnd getIsiBackEnd(final BackEndType backEndCode){
		final Collection<IBackEnd> isiBackEnds = getIsiBackEnds();
		if(isiBackEnds!=null && !isiBackEnds.isEmpty()){
			for(IBackEnd isiBackEnd:isiBackEnds){
				if(isiBackEnd.getBackEndCode().equals(backEndCode)){
					return isiBackEnd;
				}
			}
		}
		return null;
	}
	
	public String getLastLoginSuccess()				    {return (String)this.unmodifiableMap.get("lastLoginSuccess");}
	public String getLastLoginTry()				        {return (String)this.unmodifiableMap.get("lastLoginTry");}
	public ApplicationStatus getApplicationStatus()	    {final String value = (String)this.unmodifiableMap.get("applicationStatus"); return value == null ? ApplicationStatus.CREATED : ApplicationStatus.valueOf(value);}

	// ///////////////////////////////////////////////////////////////////////////////////////////
    // object overloading
    // ///////////////////////////////////////////////////////////////////////////////////////////
	public String toString(){
		return this.unmodifiableMap.toString();
	}
	public boolean equals(final Object object){
		if (object instanceof IApplicationContract)
			return this.unmodifiableMap.equals(((IApplicationContract)object).unmodifiableMap);
		return false;
	}
	public int hashCode(){
		return this.unmodifiableMap.hashCode();
	}
}
