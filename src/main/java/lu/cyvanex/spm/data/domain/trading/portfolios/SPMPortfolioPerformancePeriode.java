/*
 * Holds one entry of a portfolio performance series, bound by Jackson with unknown JSON keys
 * skipped: an int month plus cumul, benchmark and monthly doubles.
 */
package lu.cyvanex.spm.data.domain.trading.portfolios;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMPortfolioPerformancePeriode {

  /**
   * All fields are primitives, so a key absent from the JSON leaves 0, which cannot be told apart
   * from a real zero.
   */
  private int month;
  private double cumul;
  private double benchmark;
  private double monthly;

  public int getMonth() {
    return month;
  }

  public void setMonth(int month) {
    this.month = month;
  }

  public double getCumul() {
    return cumul;
  }

  public void setCumul(double cumul) {
    this.cumul = cumul;
  }

  public double getBenchmark() {
    return benchmark;
  }

  public void setBenchmark(double benchmark) {
    this.benchmark = benchmark;
  }

  public double getMonthly() {
    return monthly;
  }

  public void setMonthly(double monthly) {
    this.monthly = monthly;
  }

}
