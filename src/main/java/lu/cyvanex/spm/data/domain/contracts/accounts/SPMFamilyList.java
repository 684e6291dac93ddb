/*
 * Wraps the list of account families read from JSON, ignoring unknown properties. The list stays
 * null when it is absent.
 */
package lu.cyvanex.spm.data.domain.contracts.accounts;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Family product list user domain data.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMFamilyList {

	private List<SPMFamily> familyList;

	public List<SPMFamily> getFamilyList() {
		return familyList;
	}

	public void setFamilyList(List<SPMFamily> familyList) {
		this.familyList = familyList;
	}
}
