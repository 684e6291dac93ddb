/*
 * Holds one account or card as received over JSON, with unknown properties ignored, and acts as a
 * non-section item in a list of SPMListItem entries. Identity rests only on the trimmed reference:
 * equals and hashCode both go through getReference, so surrounding spaces and the other fields do
 * not matter. The "bgl" property is computed during serialization from the IBAN, or from the NUF
 * when there is no IBAN, through TransferHelperImpl. The card state queries compare
 * codeEtatSupport against fixed four-letter codes.
 */
package lu.cyvanex.spm.data.domain.contracts.accounts;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lu.cyvanex.spm.data.utils.lists.SPMListItem;
import lu.cyvanex.spm.data.utils.transfer.TransferHelperImpl;

import org.joda.time.DateTime;

/**
 * A single account user domain data.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMAccount implements SPMListItem {
	/**
	 * Stored as given; only getReference trims it or maps null to an empty string.
	 */
	private String reference;
	private String ibanAccount;
	private String nufAccount;
	private String currency;
	private String label;
	private String balance;
	private SPMAmount mntBalance;
	private String creditCardReference;
	private int typeAccount;
	private String onlineBalance;
	private SPMAmount mntOnlineBalance;
	private String contractValue;
	private SPMAmount mntContractValue;
	private SPMAmount mntLigneCredit;
	private String targetCodeLabel;
	/**
	 * Bound to the JSON property "getCreditCardName", not "creditCardName".
	 */
	@JsonProperty("getCreditCardName")
	private String creditCardName;
	private String type;
	/**
	 * Kept apart from reference and returned unchanged by its getter.
	 */
	private String referenceNoTrim;
	private String bankId;
	/**
	 * Last update of the account
	 */
	private DateTime lastUpdate;

	private String nomPorteurSupport;
	private Long expiryDate;
	/**
	 * Card state code that isCardBlocked, isCardActivable, isCardExpired and isCardActivated read.
	 */
	private String codeEtatSupport;
	private String account;
	private String supportReference;

	private SPMAmount mntCardMaxUsage;

	private String errorCode;
	private String errorMessage;
	private String connectionId;
	private Boolean debit;

	// Card state codes compared against codeEtatSupport
	private static String cardIsBlockedStrong = "BLQT";
	private static String cardIsBlockedWeak = "BLQF";
	private static String cardActivable = "INAC";
	private static String cardExpired = "SUSP";
	private static String cardActivated = "ACTI";

	public SPMAccount() {
	}

	public SPMAccount(String reference) {
		this.reference = reference;
	}

	@Override
	public boolean equals(Object o) {
		// A null argument fails this instanceof test, so equals returns false rather than
		// throwing.
		if(!(o instanceof SPMAccount)) {
			return false;
		}
		// Compares trimmed references. For example, " 123 " equals "123", and two accounts with
		// null references are equal because both read as "".
		return ((SPMAccount)o).getReference().equals(getReference());
	}

	@Override
	public int hashCode() {
		// Uses the same trimmed reference as equals, which keeps the two consistent. An account
		// with no reference hashes to (0 + 1) * 17 = 17.
		int hash = getReference().hashCode()+1;
		hash *= 17;
		return hash;
	}

	public String getReference() {
		// Trimming here lets equality and hashing ignore stray spaces, and null becomes "" so
		// callers never get null back.
		if(reference != null)
			return reference.trim();

		return "";
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public String getIbanAccount() {
		return ibanAccount;
	}

	public void setIbanAccount(String ibanAccount) {
		this.ibanAccount = ibanAccount;
	}

	public String getNufAccount() {
		return nufAccount;
	}

	public void setNufAccount(String nufAccount) {
		this.nufAccount = nufAccount;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public SPMAmount getMntBalance() {
		return mntBalance;
	}

	public void setMntBalance(SPMAmount mntBalance) {
		this.mntBalance = mntBalance;
	}

	public String getCreditCardReference() {
		return creditCardReference;
	}

	public void setCreditCardReference(String creditCardReference) {
		this.creditCardReference = creditCardReference;
	}

	public int getTypeAccount() {
		return typeAccount;
	}

	public void setTypeAccount(int typeAccount) {
		this.typeAccount = typeAccount;
	}

	public String getOnlineBalance() {
		return onlineBalance;
	}

	public void setOnlineBalance(String onlineBalance) {
		this.onlineBalance = onlineBalance;
	}

	public SPMAmount getMntOnlineBalance() {
		return mntOnlineBalance;
	}

	public void setMntOnlineBalance(SPMAmount mntOnlineBalance) {
		this.mntOnlineBalance = mntOnlineBalance;
	}

	public String getContractValue() {
		return contractValue;
	}

	public void setContractValue(String contractValue) {
		this.contractValue = contractValue;
	}

	public SPMAmount getMntContractValue() {
		return mntContractValue;
	}

	public void setMntContractValue(SPMAmount mntContractValue) {
		this.mntContractValue = mntContractValue;
	}

	public SPMAmount getMntLigneCredit() {
		return mntLigneCredit;
	}

	public void setMntLigneCredit(SPMAmount mntLigneCredit) {
		this.mntLigneCredit = mntLigneCredit;
	}

	public SPMAmount getMntCardMaxUsage() {
		return mntCardMaxUsage;
	}

	public void setMntCardMaxUsage(SPMAmount mntCardMaxUsage) {
		this.mntCardMaxUsage = mntCardMaxUsage;
	}

	public String getCreditCardName() {
		return creditCardName;
	}

	public void setCreditCardName(String creditCardName) {
		this.creditCardName = creditCardName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getReferenceNoTrim() {
		return referenceNoTrim;
	}

	public void setReferenceNoTrim(String referenceNoTrim) {
		this.referenceNoTrim = referenceNoTrim;
	}

	public String getTargetCodeLabel() {
		return targetCodeLabel;
	}

	public void setTargetCodeLabel(String targetCodeLabel) {
		this.targetCodeLabel = targetCodeLabel;
	}

	public String getBankId() {
		return bankId;
	}

	public void setBankId(String bankId) {
		this.bankId = bankId;
	}

	public DateTime getLastUpdate() {
		return lastUpdate;
	}

	public void setLastUpdate(DateTime lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public String getNomPorteurSupport() {
		return nomPorteurSupport;
	}

	public void setNomPorteurSupport(String nomPorteurSupport) {
		this.nomPorteurSupport = nomPorteurSupport;
	}

	public Long getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(Long expiryDate) {
		this.expiryDate = expiryDate;
	}

	public String getCodeEtatSupport() {
		return codeEtatSupport;
	}

	public void setCodeEtatSupport(String codeEtatSupport) {
		this.codeEtatSupport = codeEtatSupport;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getSupportReference() {
		return supportReference;
	}

	public void setSupportReference(String supportReference) {
		this.supportReference = supportReference;
	}

	public Boolean getDebit() {
		return debit;
	}

	public void setDebit(Boolean debit) {
		this.debit = debit;
	}

	@Override
	public boolean isSection() {
		return false;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getConnectionId() {
		return connectionId;
	}

	public void setConnectionId(String connectionId) {
		this.connectionId = connectionId;
	}

	/**
	 * Written to JSON as the "bgl" property, but computed on every call rather than stored.
	 */
	@JsonProperty("bgl")
	public boolean isBgl() {

		// Builds a new helper on each call, so the helper carries no state between accounts.
		TransferHelperImpl transferHelper = new TransferHelperImpl();
		// A null or empty IBAN falls back to checking the NUF number. Otherwise only the IBAN is
		// checked, and the NUF is ignored even when present.
		if (ibanAccount == null || ibanAccount.isEmpty()) {
			return transferHelper.isNufBGL(nufAccount);
		} else {
			return transferHelper.isIbanBGL(ibanAccount);
		}
	}


	@Override
	public String toString() {
		// Lists the identity, balance and error fields. The card fields (holder name, expiry,
		// state code, account, support reference, max usage, debit) and type are left out.
		return "SPMAccount{" +
				"reference='" + reference + '\'' +
				", ibanAccount='" + ibanAccount + '\'' +
				", nufAccount='" + nufAccount + '\'' +
				", currency='" + currency + '\'' +
				", label='" + label + '\'' +
				", balance='" + balance + '\'' +
				", mntBalance=" + mntBalance +
				", creditCardReference='" + creditCardReference + '\'' +
				", typeAccount=" + typeAccount +
				", onlineBalance='" + onlineBalance + '\'' +
				", mntOnlineBalance=" + mntOnlineBalance +
				", contractValue='" + contractValue + '\'' +
				", mntContractValue=" + mntContractValue +
				", mntLigneCredit=" + mntLigneCredit +
				", targetCodeLabel='" + targetCodeLabel + '\'' +
				", creditCardName='" + creditCardName + '\'' +
				", referenceNoTrim='" + referenceNoTrim + '\'' +
				", bankId='" + bankId + '\'' +
				", lastUpdate=" + lastUpdate +
				", errorCode='" + errorCode + '\'' +
				", errorMessage='" + errorMessage + '\'' +
				", connectionId='" + connectionId + '\'' +
				'}';
	}

	public Boolean isCardBlocked() {
		// Returns a boxed Boolean that is never null. A missing state code gives false, and either
		// of the two blocked codes gives true.
		return codeEtatSupport != null && (codeEtatSupport.equals(cardIsBlockedStrong) || codeEtatSupport.equals(cardIsBlockedWeak));
	}

	public Boolean isCardActivable() {
		// True only when the state code exactly matches the activable code.
		return codeEtatSupport != null && (codeEtatSupport.equals(cardActivable));
	}

	public Boolean isCardExpired() {
		// True only when the state code exactly matches the expired code; expiryDate is not
		// consulted.
		return codeEtatSupport != null && (codeEtatSupport.equals(cardExpired));
	}

	public Boolean isCardActivated() {
		// True only when the state code exactly matches the activated code.
		return codeEtatSupport != null && (codeEtatSupport.equals(cardActivated));
	}
}
