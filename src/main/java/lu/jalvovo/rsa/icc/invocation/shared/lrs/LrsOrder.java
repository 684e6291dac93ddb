/*
 * Immutable, serializable record of an order built from nineteen values passed to one constructor.
 * Every value is flattened into a string map. Dates become their millisecond epoch count and the
 * device type becomes its enum name, while plain strings are stored as given, nulls included. Each
 * getter reads one key back and rebuilds dates and the enum from those strings on every call, so
 * no Date held by the object is ever handed to a caller.
 */
package lu.jalvovo.rsa.icc.invocation.shared.lrs;

import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import lu.jalvovo.rsa.gwt.icc.share.DeviceType;

public class LrsOrder implements Serializable
{
	private static final long				serialVersionUID	= -5521416176070358827L;
	/**
	 * Sole state, keyed by the parameter names. The map is wrapped read-only at the end of the
	 * constructor, so an instance never changes after it is built.
	 */
	private final Map<String, String>		unmodifiableMap;

	/** Serialization support. */
    @SuppressWarnings("unused")
	protected LrsOrder() {
	    // An instance made this way holds no keys. The string getters return null, and the date
	    // and device-type getters throw because there is nothing to parse.
	    this.unmodifiableMap = Collections.emptyMap();
    }

	public LrsOrder(	final Date		initialOrder,
						final Date		lastOrder,
						final String	profile,
						final String	serialNumber,
						final String	digiPass,
						final String	mobilePhone,
						final DeviceType	certificatType,
						final Date		subjectBirthDate,
						final String	subjectEmail1,
						final String	subjectEmail2,
						final String	subjectGivenName,
						final String	subjectSurName,
						final String	subjectNationality,
						final String	organisationCountry,
						final String	organisationDepartment,
						final String	organisationName,
						final String	organisationOther,
						final String	organisationRcsl,
						final String	organisationTva)
    {
		final Map<String, String> temp = new HashMap<String, String>();
		// The three Date arguments and certificatType are dereferenced here and below, so passing
		// null for any of them throws NullPointerException before the object exists. The remaining
		// string arguments may be null. For example, a Date 1500 ms after the epoch is stored as
		// "1500".
		temp.put("initialOrder"				, String.valueOf(initialOrder.getTime()));
		temp.put("lastOrder"				, String.valueOf(lastOrder.getTime()));
		temp.put("profile"					, profile);
		temp.put("serialNumber"				, serialNumber);
		temp.put("digiPass"				, digiPass);
		temp.put("mobilePhone"				, mobilePhone);
		// Stored as the enum name so that getCertificatType can restore it with
		// DeviceType.valueOf.
		temp.put("certificatType"			, certificatType.name());
		temp.put("subjectBirthDate"			, String.valueOf(subjectBirthDate.getTime()));
		temp.put("subjectEmail1"			, subjectEmail1);
		temp.put("subjectEmail2"			, subjectEmail2);
		temp.put("subjectGivenName"			, subjectGivenName);
		temp.put("subjectSurName"			, subjectSurName);
		temp.put("subjectNationality"		, subjectNationality);
		temp.put("organisationCountry"		, organisationCountry);
		temp.put("organisationDepartment"	, organisationDepartment);
		temp.put("organisationName"			, organisationName);
		temp.put("organisationOther"		, organisationOther);
		temp.put("organisationRcsl"			, organisationRcsl);
		temp.put("organisationTva"			, organisationTva);
		// The map is filled in a local first and published only once complete, so the final field
		// only ever points at the finished read-only view.
		this.unmodifiableMap = Collections.unmodifiableMap(temp);
	}
	/**
	 * Parses the stored millisecond string into a fresh Date, so "1500" becomes a Date 1500 ms
	 * after the epoch. The other two date getters work the same way.
	 */
	public Date   getInitialOrder()				{return new Date(Long.valueOf(this.unmodifiableMap.get("initialOrder")));}
	public Date   getLastOrder()				{return new Date(Long.valueOf(this.unmodifiableMap.get("lastOrder")));}
	public String getProfile()					{return this.unmodifiableMap.get("profile");}
	public String getSerialNumber()				{return this.unmodifiableMap.get("serialNumber");}
	public String getDigiPass()					{return this.unmodifiableMap.get("digiPass");}
	public String getMobilePhone()				{return this.unmodifiableMap.get("mobilePhone");}
	/**
	 * Reverses the name stored by the constructor. It throws when the key is absent, as on an
	 * instance from the serialization constructor.
	 */
	public DeviceType getCertificatType()		{return DeviceType.valueOf(this.unmodifiableMap.get("certificatType"));}
	public Date   getSubjectBirthDate()			{return new Date(Long.valueOf(this.unmodifiableMap.get("subjectBirthDate")));}
	public String getSubjectEmail1()			{return this.unmodifiableMap.get("subjectEmail1");}
	public String getSubjectEmail2()			{return this.unmodifiableMap.get("subjectEmail2");}
	public String getSubjectGivenName()			{return this.unmodifiableMap.get("subjectGivenName");}
	public String getSubjectSurName()			{return this.unmodifiableMap.get("subjectSurName");}
	public String getSubjectNationality()		{return this.unmodifiableMap.get("subjectNationality");}
	public String getOrganisationCountry()		{return this.unmodifiableMap.get("organisationCountry");}
	public String getOrganisationDepartment()	{return this.unmodifiableMap.get("organisationDepartment");}
	public String getOrganisationName() 		{return this.unmodifiableMap.get("organisationName");}
	public String getOrganisationOther()		{return this.unmodifiableMap.get("organisationOther");}
	public String getOrganisationRcsl()			{return this.unmodifiableMap.get("organisationRcsl");}
	public String getOrganisationTva()			{return this.unmodifiableMap.get("organisationTva");}
}
