/*
 * Describes one portfolio position as Jackson binds it from JSON, skipping unknown keys.
 * Instrument, category and currency come first, then quantity as a BigDecimal. Prices are
 * SPMPortfolioOverviewAttributeAP objects and amounts are SPMPortfolioAttributeAmount objects,
 * while rates, percentages and dates are primitives. Each field has a getter and setter whose bean
 * name sets the JSON key. buyDate alone has two setters, and an annotation picks which one Jackson
 * uses. The class also exposes public int codes next to the fields, and none of its methods read
 * them.
 */
package lu.cyvanex.spm.data.domain.trading.portfolios;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.math.BigDecimal;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMPortfolioPositionsAttribute {
  /**
   * Public int codes, distinct as written. Each *_AMOUNT_NUMBER code is followed by its
   * *_AMOUNT_CURR code one higher, for example MARKETVALUEINREFCUR 60 and 61, ACTUALPRICE 900 and
   * 901, and ACTUALPRICEINV 2040 and 2041. No field or method of this class maps a code to a
   * field, so changing a value here changes no binding.
   */
  public static final int PRODUCT = 10000;
  public static final int INST_NAME = 10;
  public static final int INST_ISIN = 11;
  public static final int INST_ACC_REF = 12;
  public static final int CAT = 20;
  public static final int CURR = 30;
  public static final int QUANTITY = 40;
  public static final int MARKETVALUEINREFCUR_AMOUNT_NUMBER = 60;
  public static final int MARKETVALUEINREFCUR_AMOUNT_CURR = 61;
  public static final int ACTUALPRICE_AMOUNT_NUMBER = 900;
  public static final int ACTUALPRICE_AMOUNT_CURR = 901;
  public static final int ACTUALPRICE_PERC = 91;
  public static final int MARKETVALUEPERC = 70;
  public static final int MARKETVALUEINPOSCUR_AMOUNT_NUMBER = 80;
  public static final int MARKETVALUEINPOSCUR_AMOUNT_CURR = 81;
  public static final int PANDLAMOUNT_AMOUNT_NUMBER = 100;
  public static final int PANDLAMOUNT_AMOUNT_CURR = 101;
  public static final int PANDLAMOUNT_POS_AMOUNT_NUMBER = 102;
  public static final int PANDL_PERC = 103;
  public static final int INTERSTRATE = 110;
  public static final int ACCRUEDINTEREST_AMOUNT_NUMBER = 120;
  public static final int ACCRUEDINTEREST_AMOUNT_CURR = 121;
  public static final int BEGINDATE = 130;
  public static final int MATURITY = 140;
  public static final int INTERESTRATE = 150;
  public static final int REGION = 160;
  public static final int RATING = 170;
  public static final int DURATION = 180;
  public static final int INDUSTRYSECTOR = 190;
  public static final int INVESTAMOUNT_AMOUNT_NUMBER = 200;
  public static final int INVESTAMOUNT_AMOUNT_CURR = 201;
  public static final int AMOUNTSOLD_AMOUNT_NUMBER = 210;
  public static final int AMOUNTSOLD_AMOUNT_CURR = 211;
  public static final int FORWARDRATE = 220;
  public static final int FORWARDRATEINV = 230;
  public static final int ACTUALPRICEINV_AMOUNT_NUMBER = 2040;
  public static final int ACTUALPRICEINV_AMOUNT_CURR = 2041;
  public static final int ACTUALPRICEINV_PERC = 241;
  public static final int BUYDATE = 250;
  public static final int YTM = 260;
  public static final int EMITTER_NAME = 261;
  public static final int COSTPRICE_AMOUNT_NUMBER = 500;
  public static final int COSTPRICE_AMOUNT_CURR = 501;
  public static final int COSTPRICE_PERC = 51;

  /**
   * These codes stand apart from the number/currency pairs above, and none of them repeats an
   * earlier value.
   */
  public static final int QUANTITY_AMOUNT = 40001;
  public static final int QUANTITY_NOMINAL = 40002;
  public static final int NOMINAL = 40003;
  public static final int AMOUNT = 40000;
  public static final int ORDER = 3000;
  public static final int CHANGE = 900000;
  public static final int PORTFOLIO_CURR = 1000;

  /**
   * A nested object that stays null when the key is absent from the JSON.
   */
  private SPMPortfolioPositionsAttributeInstrument instrument;
  private String category;
  private String currency;
  /**
   * A BigDecimal keeps the quantity exactly as parsed, unlike the double fields. It stays null
   * when the key is absent.
   */
  private BigDecimal quantity;
  /**
   * costPrice, actualPrice and actualPriceInv use the SPMPortfolioOverviewAttributeAP type, while
   * the amount fields use SPMPortfolioAttributeAmount. Their setters accept only their own type.
   */
  private SPMPortfolioOverviewAttributeAP costPrice;
  private SPMPortfolioAttributeAmount marketValueinRefCur;
  /**
   * The percentage and rate fields are primitive doubles, so an absent key reads as 0.0, not null.
   */
  private double marketValuePerc;
  private double pandlPerc;
  private SPMPortfolioAttributeAmount marketValueinPosCur;
  private SPMPortfolioOverviewAttributeAP actualPrice;
  private SPMPortfolioAttributeAmount pandLAmount;
  private SPMPortfolioAttributeAmount pandLPosAmount;
  /**
   * interstRate and interestRate are separate JSON keys with separate storage, and setting one
   * leaves the other unchanged.
   */
  private double interstRate;
  private SPMPortfolioAttributeAmount accruedInterest;
  /**
   * beginDate is an int while maturity and buyDate are long, so only those two can hold values
   * beyond the int range.
   */
  private int beginDate;
  private long maturity;
  private double interestRate;
  private String region;
  private String rating;
  private double duration;
  private String industrySector;
  private String emitterName;
  /**
   * The JSON key is investmentAmout, spelled exactly as in the accessor names. Renaming
   * getInvestmentAmout or setInvestmentAmout would change the key that Jackson reads and writes.
   */
  private SPMPortfolioAttributeAmount investmentAmout;
  private SPMPortfolioAttributeAmount amountSold;
  private double forwardRate;
  private double forwardRateInv;
  private SPMPortfolioOverviewAttributeAP actualPriceInv;
  private long buyDate;
  private double ytm;

  public SPMPortfolioPositionsAttributeInstrument getInstrument() {
    return instrument;
  }

  public void setInstrument(SPMPortfolioPositionsAttributeInstrument instrument) {
    this.instrument = instrument;
  }

  public String getCategory() {
    return category;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public String getCurrency() {
    return currency;
  }

  public void setCurrency(String currency) {
    this.currency = currency;
  }

  public BigDecimal getQuantity() {
    return quantity;
  }

  public void setQuantity(BigDecimal quantity) {
    this.quantity = quantity;
  }

  public SPMPortfolioOverviewAttributeAP getCostPrice() {
    return costPrice;
  }

  public void setCostPrice(SPMPortfolioOverviewAttributeAP costPrice) {
    this.costPrice = costPrice;
  }

  /**
   * Jackson takes the key marketValueinRefCur, with a lowercase "in", from these accessor names.
   * marketValueinPosCur works the same way, so the JSON must use that casing.
   */
  public SPMPortfolioAttributeAmount getMarketValueinRefCur() {
    return marketValueinRefCur;
  }

  public void setMarketValueinRefCur(SPMPortfolioAttributeAmount marketValueinRefCur) {
    this.marketValueinRefCur = marketValueinRefCur;
  }

  public double getMarketValuePerc() {
    return marketValuePerc;
  }

  public void setMarketValuePerc(double marketValuePerc) {
    this.marketValuePerc = marketValuePerc;
  }

  public double getPandlPerc() {
    return pandlPerc;
  }

  public void setPandlPerc(double pandlPerc) {
    this.pandlPerc = pandlPerc;
  }

  public SPMPortfolioAttributeAmount getMarketValueinPosCur() {
    return marketValueinPosCur;
  }

  public void setMarketValueinPosCur(SPMPortfolioAttributeAmount marketValueinPosCur) {
    this.marketValueinPosCur = marketValueinPosCur;
  }

  public SPMPortfolioOverviewAttributeAP getActualPrice() {
    return actualPrice;
  }

  public void setActualPrice(SPMPortfolioOverviewAttributeAP actualPrice) {
    this.actualPrice = actualPrice;
  }

  public SPMPortfolioAttributeAmount getPandLAmount() {
    return pandLAmount;
  }

  public void setPandLAmount(SPMPortfolioAttributeAmount pandLAmount) {
    this.pandLAmount = pandLAmount;
  }

  public SPMPortfolioAttributeAmount getPandLPosAmount() {
    return pandLPosAmount;
  }

  public void setPandLPosAmount(SPMPortfolioAttributeAmount pandLPosAmount) {
    this.pandLPosAmount = pandLPosAmount;
  }

  public double getInterstRate() {
    return interstRate;
  }

  public void setInterstRate(double interstRate) {
    this.interstRate = interstRate;
  }

  public SPMPortfolioAttributeAmount getAccruedInterest() {
    return accruedInterest;
  }

  public void setAccruedInterest(SPMPortfolioAttributeAmount accruedInterest) {
    this.accruedInterest = accruedInterest;
  }

  public int getBeginDate() {
    return beginDate;
  }

  public void setBeginDate(int beginDate) {
    this.beginDate = beginDate;
  }

  public long getMaturity() {
    return maturity;
  }

  public void setMaturity(long maturity) {
    this.maturity = maturity;
  }

  public double getInterestRate() {
    return interestRate;
  }

  public void setInterestRate(double interestRate) {
    this.interestRate = interestRate;
  }

  public String getRegion() {
    return region;
  }

  public void setRegion(String region) {
    this.region = region;
  }

  public String getRating() {
    return rating;
  }

  public void setRating(String rating) {
    this.rating = rating;
  }

  public double getDuration() {
    return duration;
  }

  public void setDuration(double duration) {
    this.duration = duration;
  }

  public String getIndustrySector() {
    return industrySector;
  }

  public void setIndustrySector(String industrySector) {
    this.industrySector = industrySector;
  }

  public String getEmitterName() {
    return emitterName;
  }

  public void setEmitterName(String emitterName) {
    this.emitterName = emitterName;
  }

  public SPMPortfolioAttributeAmount getInvestmentAmout() {
    return investmentAmout;
  }

  public void setInvestmentAmout(SPMPortfolioAttributeAmount investmentAmout) {
    this.investmentAmout = investmentAmout;
  }

  public SPMPortfolioAttributeAmount getAmountSold() {
    return amountSold;
  }

  public void setAmountSold(SPMPortfolioAttributeAmount amountSold) {
    this.amountSold = amountSold;
  }

  public double getForwardRate() {
    return forwardRate;
  }

  public void setForwardRate(double forwardRate) {
    this.forwardRate = forwardRate;
  }

  public double getForwardRateInv() {
    return forwardRateInv;
  }

  public void setForwardRateInv(double forwardRateInv) {
    this.forwardRateInv = forwardRateInv;
  }

  public SPMPortfolioOverviewAttributeAP getActualPriceInv() {
    return actualPriceInv;
  }

  public void setActualPriceInv(SPMPortfolioOverviewAttributeAP actualPriceInv) {
    this.actualPriceInv = actualPriceInv;
  }

  /**
   * Returns a long whichever setter stored the value.
   */
  public long getBuyDate() {
    return buyDate;
  }

  /**
   * A plain Java overload: the int widens to long on assignment, so 5 stored here reads back as
   * 5L, the same as through the long setter.
   */
  public void setBuyDate(int buyDate) {
    this.buyDate = buyDate;
  }

  /**
   * The annotation names this long overload as the setter Jackson uses for buyDate. The two
   * same-named setters then do not compete, and JSON values beyond the int range still bind.
   */
  @JsonSetter("buyDate")
  public void setBuyDate(long buyDate) {
    this.buyDate = buyDate;
  }

  public double getYtm() {
    return ytm;
  }

  public void setYtm(double ytm) {
    this.ytm = ytm;
  }
}
