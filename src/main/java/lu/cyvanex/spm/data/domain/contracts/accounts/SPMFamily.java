/*
 * Groups accounts under a named family that acts as a section header in a list of SPMListItem
 * entries. Equality and hashing use the name alone, so two families with the same name match
 * whatever accounts they hold.
 */
package lu.cyvanex.spm.data.domain.contracts.accounts;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lu.cyvanex.spm.data.utils.lists.SPMListItem;

/**
 * The account family product sections contains several accounts.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMFamily  implements SPMListItem {
	private String name;
	private SPMAmount mntValue;
	/**
	 * Stored apart from priorityAsInt; the class never syncs the two.
	 */
	private int priority;
	private String value;
	/**
	 * Null until set; no copy is made, so callers share the list they pass in.
	 */
	private List<SPMAccount> accountList;
	private int priorityAsInt;

	public SPMFamily() {
	}

	public SPMFamily(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public int hashCode() {
		// Only the name is hashed, matching equals.
		return name != null ? name.hashCode() : 0;
	}

	@Override
	public boolean equals(Object o) {
		if(!(o instanceof SPMFamily)) {
			return false;
		}
		SPMFamily item = (SPMFamily) o;
		// Compares names null-safely, so two unnamed families are equal. Any subclass instance can
		// also match because the check uses instanceof.
		return name != null ? name.equals(item.getName()) : item.getName() == null;
	}

	@Override
	public boolean isSection() {
		// Always true, so list code can tell families from SPMAccount items, which return false.
		return true;
	}

	public void setName(String name) {
		this.name = name;
	}

	public SPMAmount getMntValue() {
		return mntValue;
	}

	public void setMntValue(SPMAmount mntValue) {
		this.mntValue = mntValue;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public List<SPMAccount> getAccountList() {
		return accountList;
	}

	public void setAccountList(List<SPMAccount> accountList) {
		this.accountList = accountList;
	}

	public int getPriorityAsInt() {
		return priorityAsInt;
	}

	public void setPriorityAsInt(int priorityAsInt) {
		this.priorityAsInt = priorityAsInt;
	}
}
