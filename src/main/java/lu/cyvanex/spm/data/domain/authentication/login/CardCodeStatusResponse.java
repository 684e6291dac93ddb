/*
 * Holds the card-code status answer as Jackson binds it from JSON. It carries the days count and
 * end date of the card code, an error block, the identifier used for the connection, and two lists
 * of LuxTrustToken entries, one for tokens and one for smart cards. Values only pass through
 * getters and setters; nothing is computed or checked.
 */
package lu.cyvanex.spm.data.domain.authentication.login;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lu.cyvanex.spm.data.domain.authentication.login.error.ErrorInfo;

/**
 * Unknown JSON properties are dropped instead of failing the binding, so extra fields in the
 * answer do no harm.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class CardCodeStatusResponse {

    /**
     * Stays 0 when the JSON leaves it out, since it is a primitive int.
     */
    private int cardCodeDiffDays;
    /**
     * Kept as the raw string; no date parsing happens here.
     */
    private String cardCodeEndValidityDate;
    private ErrorInfo errorInfo;
    private List<LuxTrustToken> luxTrustsTokens;
    private String ssnUsedForConnexion;
    private List<LuxTrustToken> luxTrustsSmartCards;

    public int getCardCodeDiffDays() {
        return cardCodeDiffDays;
    }

    public void setCardCodeDiffDays(int cardCodeDiffDays) {
        this.cardCodeDiffDays = cardCodeDiffDays;
    }

    public String getCardCodeEndValidityDate() {
        return cardCodeEndValidityDate;
    }

    public void setCardCodeEndValidityDate(String cardCodeEndValidityDate) {
        this.cardCodeEndValidityDate = cardCodeEndValidityDate;
    }

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(ErrorInfo errorInfo) {
        this.errorInfo = errorInfo;
    }

    public List<LuxTrustToken> getLuxTrustsTokens() {
    	return luxTrustsTokens;
    }
    
    public void setLuxTrustsTokens(List<LuxTrustToken> luxTrustsTokens) {
    	this.luxTrustsTokens = luxTrustsTokens;
    }

	public String getSsnUsedForConnexion() {
		return ssnUsedForConnexion;
	}

	public void setSsnUsedForConnexion(String ssnUsedForConnexion) {
		this.ssnUsedForConnexion = ssnUsedForConnexion;
	}

	public List<LuxTrustToken> getLuxTrustsSmartCards() {
		return luxTrustsSmartCards;
	}

	public void setLuxTrustsSmartCards(List<LuxTrustToken> luxTrustsSmartCards) {
		this.luxTrustsSmartCards = luxTrustsSmartCards;
	}
}
