/*
 * Describes one primary contract record bound by Jackson, with unknown keys skipped. It carries
 * string references for the contract and the adviser, an authentication type, and the principal
 * and readOnly flags. It is the element type of the list held by SPMPortfolioPrimaryContractsList.
 */
package lu.cyvanex.spm.data.domain.trading.portfolios;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMPortfolioPrimaryContract {

  private String primaryContractReference;
  /**
   * The boolean getters use the "is" prefix, which Jackson still maps to the keys principal and
   * readOnly. An absent key leaves false, which looks the same as an explicit false.
   */
  private boolean principal;
  private boolean readOnly;
  private String adviserReference;
  private String authenticationType;

  public String getPrimaryContractReference() {
    return primaryContractReference;
  }

  public void setPrimaryContractReference(String primaryContractReference) {
    this.primaryContractReference = primaryContractReference;
  }

  public boolean isPrincipal() {
    return principal;
  }

  public void setPrincipal(boolean principal) {
    this.principal = principal;
  }

  public boolean isReadOnly() {
    return readOnly;
  }

  public void setReadOnly(boolean readOnly) {
    this.readOnly = readOnly;
  }

  public String getAdviserReference() {
    return adviserReference;
  }

  public void setAdviserReference(String adviserReference) {
    this.adviserReference = adviserReference;
  }

  public String getAuthenticationType() {
    return authenticationType;
  }

  public void setAuthenticationType(String authenticationType) {
    this.authenticationType = authenticationType;
  }

}
