/*
 * Describes one LuxTrust device as bound from JSON, with its type and state held as enums. Both
 * type and state accept either an enum value or its name as a string; a string is turned into the
 * enum by valueOf. toString formats the serial number by reducing it to digits and dots and
 * spacing it in groups.
 */
package lu.cyvanex.spm.data.domain.authentication.login;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LuxTrustToken {

    private String subjectSerialNumber;

	private LuxTrustType type;
	private LuxTrustState state;
	private String lastKnownEndValidityDate;
	private String alias;
	private int daysEnabled;
    private String acceptationReason;
    private String lastKnownStatus;

    public String getSubjectSerialNumber() {
        return subjectSerialNumber;
    }

    public void setSubjectSerialNumber(String subjectSerialNumber) {
        this.subjectSerialNumber = subjectSerialNumber;
    }

    public LuxTrustType getType() {
		return type;
	}
	
	public void setTypeEnum(LuxTrustType type) {
		this.type = type;
	}
	
	public void setType(String type) {
		// A null name stays null. Any other string must match a constant name exactly, including
		// case, or valueOf throws IllegalArgumentException.
		this.type = type==null?null:LuxTrustType.valueOf(type);
	}

	public LuxTrustState getState() {
		return state;
	}
	
	public void setStateEnum(LuxTrustState state) {
		this.state = state;
	}

	public void setState(String state) {
		this.state = state==null?null:LuxTrustState.valueOf(state);
	}

	public String getLastKnownEndValidityDate() {
		return lastKnownEndValidityDate;
	}

	public void setLastKnownEndValidityDate(String lastKnownEndValidityDate) {
		this.lastKnownEndValidityDate = lastKnownEndValidityDate;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public int getDaysEnabled() {
		return daysEnabled;
	}

	public void setDaysEnabled(int daysEnabled) {
		this.daysEnabled = daysEnabled;
	}

    public void setType(LuxTrustType type) {
        this.type = type;
    }

    public void setState(LuxTrustState state) {
        this.state = state;
    }

    public String getAcceptationReason() {
        return acceptationReason;
    }

    public void setAcceptationReason(String acceptationReason) {
        this.acceptationReason = acceptationReason;
    }

    public String getLastKnownStatus() {
        return lastKnownStatus;
    }

    public void setLastKnownStatus(String lastKnownStatus) {
        this.lastKnownStatus = lastKnownStatus;
    }

    /** Digits of the serial number grouped by four, with " -" after the ninth character when longer than 12. */
    @Override
    public String toString(){
        // Requires subjectSerialNumber to be non-null. Every character except digits and dots is
        // removed first, so letters or dashes in the serial do not count toward the grouping.
        StringBuilder builder = new StringBuilder(this.subjectSerialNumber.replaceAll("[^\\d.]", ""));
        // Spaces go in from the right every four characters, so only the leftmost group can be
        // shorter: "12345678901" becomes "123 4567 8901".
        for (int i = builder.length() - 4; i > 0; i -= 4)
            builder.insert(i, " ");
        if (builder.length() > 12) {
            // Continuing the example, the 13-character "123 4567 8901" gives "123 4567 " + " -" +
            // "8901", that is "123 4567  -8901". At 12 characters or fewer, the spaced string is
            // returned unchanged.
            return builder.substring(0, 9) + " -" + builder.substring(9, builder.length());
        }
        return builder.toString();
    }

    /** SMARTCARD; TOKEN; USBSTICK; */
	 @JsonIgnoreProperties(ignoreUnknown = true)
	 public enum LuxTrustType {
		 SMARTCARD,TOKEN,USBSTICK;
	 }
	 
	 /** CREATED; TO_CHECK; TRY_ASSIGN; REJECTED; AFFECTED; SUSPENDED; SUPPRESSED; */
	 @JsonIgnoreProperties(ignoreUnknown = true)
	 public enum LuxTrustState {
		CREATED,TO_CHECK,TRY_ASSIGN,REJECTED,AFFECTED,SUSPENDED,SUPPRESSED;
	 }
}
