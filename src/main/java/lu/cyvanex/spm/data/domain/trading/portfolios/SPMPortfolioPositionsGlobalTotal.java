/*
 * Holds the grand total of a positions listing as Jackson binds it from JSON with unknown keys
 * skipped. marketValueinRefCur and pandLAmount are SPMPortfolioAttributeAmount objects, and
 * marketValuePerc is a double.
 */
package lu.cyvanex.spm.data.domain.trading.portfolios;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMPortfolioPositionsGlobalTotal {
  private SPMPortfolioAttributeAmount marketValueinRefCur;
  private SPMPortfolioAttributeAmount pandLAmount;
  /**
   * This field is primitive, so when it is absent from the JSON it reads as 0.0, while the two
   * object fields stay null.
   */
  private double marketValuePerc;

  public SPMPortfolioAttributeAmount getMarketValueinRefCur() {
    return marketValueinRefCur;
  }

  public void setMarketValueinRefCur(SPMPortfolioAttributeAmount marketValueinRefCur) {
    this.marketValueinRefCur = marketValueinRefCur;
  }

  public SPMPortfolioAttributeAmount getPandLAmount() {
    return pandLAmount;
  }

  public void setPandLAmount(SPMPortfolioAttributeAmount pandLAmount) {
    this.pandLAmount = pandLAmount;
  }

  public double getMarketValuePerc() {
    return marketValuePerc;
  }

  public void setMarketValuePerc(double marketValuePerc) {
    this.marketValuePerc = marketValuePerc;
  }
}
