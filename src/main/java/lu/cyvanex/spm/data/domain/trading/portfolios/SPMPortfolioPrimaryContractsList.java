/*
 * Wraps the JSON array under the key primaryContract as a list of SPMPortfolioPrimaryContract,
 * skipping unknown keys.
 */
package lu.cyvanex.spm.data.domain.trading.portfolios;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMPortfolioPrimaryContractsList {

  /**
   * The annotation binds the key to this field even though the accessors carry a different name.
   * An absent key leaves null, not an empty list.
   */
  @JsonProperty("primaryContract")
  private List<SPMPortfolioPrimaryContract> primaryContract;

  public List<SPMPortfolioPrimaryContract> getPortfolioPrimaryContractsList() {
    return primaryContract;
  }

  public void setPortfolioPrimaryContractsList(List<SPMPortfolioPrimaryContract> primaryContract) {
    this.primaryContract = primaryContract;
  }

}
