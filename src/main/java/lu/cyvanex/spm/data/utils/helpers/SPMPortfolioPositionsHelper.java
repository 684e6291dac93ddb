/*
 * Builds, for one portfolio position, a lookup from numeric attribute ids to display values. It
 * also holds static tables that say which attribute ids each position category shows and which
 * master group each category belongs to. The constructor keeps the position and portfolio
 * currency, rebuilds the shared category-to-structure map, then fills the per-instance value map,
 * putting "N/A" in place of null leaf values. Callers get the ordered id list for a category
 * string from tableStructure and read each id back through getAttribute. The TYPE_ strings are the
 * keys of both static maps, and the MASTER_ ints are the values returned for grouping.
 */
package lu.cyvanex.spm.data.utils.helpers;

import java.util.HashMap;

import lu.cyvanex.spm.data.domain.trading.portfolios.SPMPortfolioPositionsAttribute;

/**
 * An instance is tied to one position, because attr and attributeMapping are fixed at
 * construction, while the two static maps are shared by every instance and by the static methods.
 */
public class SPMPortfolioPositionsHelper {
	
	/**
	 * Each of the 26 TYPE_ values is a key in both tableStructuresMapping and
	 * masterCategoriesMapping; lookups in both maps are case-sensitive, except for the bonds check
	 * in tableStructure.
	 */
	public static final String TYPE_LOANS = "LOANS";
	public static final String TYPE_CASH = "CURRENT_ACCOUNTS";
	public static final String TYPE_FORWARDS = "FORWARDS";
	public static final String TYPE_OTHERS = "OTHERS";
	public static final String TYPE_BONDS = "BONDS"; 
	public static final String TYPE_BONDS_CONV = "CONVERTIBLE_BONDS"; 
	public static final String TYPE_BONDS_WARRANTS = "BONDS_WARRANTS"; 
	public static final String TYPE_STRUCTURED_PROD_CAP_G = "GUARANTEED_CAPITAL_STRUCTURED_PRODUCTS"; 
	public static final String TYPE_STRUCTURED_PROD_NG = "NON_GUARANTEED_CAPITAL_STRUCTURED_PRODUCTS"; 
	public static final String TYPE_OTC_OPTIONS = "OTC_OPTIONS"; 
	public static final String TYPE_ALT_FUNDS = "ALTERNATIVE_FUNDS"; 
	public static final String TYPE_MISC_FUNDS = "MISCELLANEOUS_FUNDS";
	public static final String TYPE_BONDS_FUNDS = "BONDS_FUNDS";
	public static final String TYPE_PRO_MEMORIA = "MEMORIAS";
	public static final String TYPE_FUTURES = "FUTURES";
	public static final String TYPE_SHORT_TERMS = "SHORT_TERMS";
	public static final String TYPE_PRIVATE_EQUITIES_FUNDS = "PRIVATE_EQUITIES_FUNDS";
	public static final String TYPE_BONDS_FUNDS_CONV = "CONVERTIBLE_BONDS_FUNDS";
	public static final String TYPE_EQUITY_FUNDS = "EQUITIES_FUNDS"; 
	public static final String TYPE_ASSETS_ALLOC_FUNDS = "ASSETS_ALLOCATION_FUNDS"; 
	public static final String TYPE_MISC = "MISCELLANEOUS"; 
	public static final String TYPE_METALS = "METALS"; 
	public static final String TYPE_OPTIONS_SEC = "OPTIONS_SECURITIES"; 
	public static final String TYPE_EQUITIES = "EQUITIES";
	public static final String TYPE_OTHER_ACCOUNT = "OTHER_CASH_ACCOUNTS"; 
	public static final String TYPE_PREF_SHARES = "PREFERRED_EQUITIES";
	
	// Each structure lists the attribute ids (keys of attributeMapping) shown as columns for a category
	public static final Integer[] STRUCTURE_BONDS = new Integer[]{
		SPMPortfolioPositionsAttribute.QUANTITY,
		SPMPortfolioPositionsAttribute.ACCRUEDINTEREST_AMOUNT_NUMBER,
		SPMPortfolioPositionsAttribute.MATURITY, 
		SPMPortfolioPositionsAttribute.COSTPRICE_AMOUNT_NUMBER, 
		SPMPortfolioPositionsAttribute.ACTUALPRICE_AMOUNT_NUMBER,
		SPMPortfolioPositionsAttribute.MARKETVALUEINPOSCUR_AMOUNT_NUMBER,
		SPMPortfolioPositionsAttribute.MARKETVALUEINREFCUR_AMOUNT_NUMBER,
		SPMPortfolioPositionsAttribute.YTM,
		SPMPortfolioPositionsAttribute.PANDLAMOUNT_AMOUNT_NUMBER,
		SPMPortfolioPositionsAttribute.INST_ISIN,
		SPMPortfolioPositionsAttribute.DURATION,
		SPMPortfolioPositionsAttribute.REGION
	};
	
	/**
	 * Unlike STRUCTURE_BONDS, this list has INTERESTRATE and RATING but no
	 * ACCRUEDINTEREST_AMOUNT_NUMBER and no MARKETVALUEINREFCUR_AMOUNT_NUMBER.
	 */
	public static final Integer[] STRUCTURE_BONDS_CONV = new Integer[]{
		SPMPortfolioPositionsAttribute.QUANTITY,
		SPMPortfolioPositionsAttribute.INTERESTRATE,
		SPMPortfolioPositionsAttribute.MATURITY, 
		SPMPortfolioPositionsAttribute.COSTPRICE_AMOUNT_NUMBER, 
		SPMPortfolioPositionsAttribute.ACTUALPRICE_AMOUNT_NUMBER,
		SPMPortfolioPositionsAttribute.MARKETVALUEINPOSCUR_AMOUNT_NUMBER,
		SPMPortfolioPositionsAttribute.YTM,
		SPMPortfolioPositionsAttribute.PANDLAMOUNT_AMOUNT_NUMBER,
		SPMPortfolioPositionsAttribute.INST_ISIN,
		SPMPortfolioPositionsAttribute.DURATION,
		SPMPortfolioPositionsAttribute.RATING,
		SPMPortfolioPositionsAttribute.REGION
	};
	
	/**
	 * Shared by TYPE_CASH and TYPE_OTHER_ACCOUNT; the trailing comma is legal Java, the array
	 * still has three entries, and there is no quantity or price column.
	 */
	public static final Integer[] STRUCTURE_CASH = new Integer[]{
		SPMPortfolioPositionsAttribute.MARKETVALUEINPOSCUR_AMOUNT_NUMBER,
		SPMPortfolioPositionsAttribute.MARKETVALUEINREFCUR_AMOUNT_NUMBER,
		SPMPortfolioPositionsAttribute.INTERESTRATE,
	};
	
	/**
	 * Also used for TYPE_PREF_SHARES, and it is the only structure that includes INDUSTRYSECTOR.
	 */
	public static final Integer[] STRUCTURE_EQUITIES = new Integer[]{
		SPMPortfolioPositionsAttribute.QUANTITY,
		SPMPortfolioPositionsAttribute.COSTPRICE_AMOUNT_NUMBER, 
		SPMPortfolioPositionsAttribute.ACTUALPRICE_AMOUNT_NUMBER,
		SPMPortfolioPositionsAttribute.MARKETVALUEINPOSCUR_AMOUNT_NUMBER, 
		SPMPortfolioPositionsAttribute.MARKETVALUEINREFCUR_AMOUNT_NUMBER,
		SPMPortfolioPositionsAttribute.PANDLAMOUNT_AMOUNT_NUMBER, 
		SPMPortfolioPositionsAttribute.PANDLAMOUNT_POS_AMOUNT_NUMBER, 
		SPMPortfolioPositionsAttribute.PANDL_PERC, 
		SPMPortfolioPositionsAttribute.BUYDATE,
		SPMPortfolioPositionsAttribute.INST_ISIN,
		SPMPortfolioPositionsAttribute.INDUSTRYSECTOR,
		SPMPortfolioPositionsAttribute.REGION
	};
	
	
	/**
	 * Shared by TYPE_FORWARDS and TYPE_OTHERS; the two _CURR ids are filled only when the matching
	 * amount object is non-null, otherwise getAttribute returns null for them rather than "N/A".
	 */
	public static final Integer[] STRUCTURE_FORWARDS = new Integer[]{
		SPMPortfolioPositionsAttribute.INVESTAMOUNT_AMOUNT_NUMBER,
		SPMPortfolioPositionsAttribute.INVESTAMOUNT_AMOUNT_CURR,
		SPMPortfolioPositionsAttribute.AMOUNTSOLD_AMOUNT_NUMBER,
		SPMPortfolioPositionsAttribute.AMOUNTSOLD_AMOUNT_CURR,
		SPMPortfolioPositionsAttribute.COSTPRICE_AMOUNT_NUMBER, 
		SPMPortfolioPositionsAttribute.ACTUALPRICE_AMOUNT_NUMBER,
		SPMPortfolioPositionsAttribute.MARKETVALUEINPOSCUR_AMOUNT_NUMBER,
		SPMPortfolioPositionsAttribute.MARKETVALUEINREFCUR_AMOUNT_NUMBER,
		SPMPortfolioPositionsAttribute.BUYDATE
	};
	
	/**
	 * Used for ten categories (TYPE_MISC_FUNDS, TYPE_ALT_FUNDS, TYPE_MISC, TYPE_METALS,
	 * TYPE_BONDS_FUNDS, TYPE_PRO_MEMORIA, TYPE_FUTURES, TYPE_PRIVATE_EQUITIES_FUNDS,
	 * TYPE_ASSETS_ALLOC_FUNDS, TYPE_BONDS_FUNDS_CONV). tableStructure returns this same array
	 * object, so changing an element of a returned array changes the columns of all ten.
	 */
	public static final Integer[] STRUCTURE_FUNDS = new Integer[]{
		SPMPortfolioPositionsAttribute.QUANTITY,
		SPMPortfolioPositionsAttribute.COSTPRICE_AMOUNT_NUMBER, 
		SPMPortfolioPositionsAttribute.ACTUALPRICE_AMOUNT_NUMBER,
		SPMPortfolioPositionsAttribute.MARKETVALUEINPOSCUR_AMOUNT_NUMBER, 
		SPMPortfolioPositionsAttribute.MARKETVALUEINREFCUR_AMOUNT_NUMBER,
		SPMPortfolioPositionsAttribute.PANDLAMOUNT_AMOUNT_NUMBER, 
		SPMPortfolioPositionsAttribute.INST_ISIN
	};
	/**
	 * Used only by TYPE_EQUITY_FUNDS; it holds the ids of STRUCTURE_FUNDS plus
	 * PANDLAMOUNT_POS_AMOUNT_NUMBER, PANDL_PERC and BUYDATE, with INST_ISIN moved to the end.
	 */
	public static final Integer[] STRUCTURE_EQUITY_FUNDS = new Integer[]{
		SPMPortfolioPositionsAttribute.QUANTITY,
		SPMPortfolioPositionsAttribute.COSTPRICE_AMOUNT_NUMBER, 
		SPMPortfolioPositionsAttribute.ACTUALPRICE_AMOUNT_NUMBER,
		SPMPortfolioPositionsAttribute.MARKETVALUEINPOSCUR_AMOUNT_NUMBER,
		SPMPortfolioPositionsAttribute.MARKETVALUEINREFCUR_AMOUNT_NUMBER,
		SPMPortfolioPositionsAttribute.PANDLAMOUNT_AMOUNT_NUMBER,
		SPMPortfolioPositionsAttribute.PANDLAMOUNT_POS_AMOUNT_NUMBER,
		SPMPortfolioPositionsAttribute.PANDL_PERC,
		SPMPortfolioPositionsAttribute.BUYDATE,
		SPMPortfolioPositionsAttribute.INST_ISIN
	};
	
	/**
	 * Used only by TYPE_BONDS_WARRANTS.
	 */
	public static final Integer[] STRUCTURE_BONDS_WARRANTS = new Integer[]{
		SPMPortfolioPositionsAttribute.QUANTITY,
		SPMPortfolioPositionsAttribute.MATURITY,
		SPMPortfolioPositionsAttribute.COSTPRICE_AMOUNT_NUMBER, 
		SPMPortfolioPositionsAttribute.ACTUALPRICE_AMOUNT_NUMBER,
		SPMPortfolioPositionsAttribute.MARKETVALUEINPOSCUR_AMOUNT_NUMBER, 
		SPMPortfolioPositionsAttribute.MARKETVALUEINREFCUR_AMOUNT_NUMBER,
		SPMPortfolioPositionsAttribute.PANDLAMOUNT_AMOUNT_NUMBER,
		SPMPortfolioPositionsAttribute.INST_ISIN
	};
	/**
	 * Used only by TYPE_OTC_OPTIONS; it has the same ids as STRUCTURE_OPTIONS_SEC plus BUYDATE,
	 * with MATURITY last in both.
	 */
	public static final Integer[] STRUCTURE_OTC_OPTIONS = new Integer[]{
		SPMPortfolioPositionsAttribute.QUANTITY,
		SPMPortfolioPositionsAttribute.COSTPRICE_AMOUNT_NUMBER, 
		SPMPortfolioPositionsAttribute.ACTUALPRICE_AMOUNT_NUMBER,
		SPMPortfolioPositionsAttribute.MARKETVALUEINPOSCUR_AMOUNT_NUMBER,
		SPMPortfolioPositionsAttribute.MARKETVALUEINREFCUR_AMOUNT_NUMBER,
		SPMPortfolioPositionsAttribute.PANDLAMOUNT_AMOUNT_NUMBER,
		SPMPortfolioPositionsAttribute.BUYDATE, 
		SPMPortfolioPositionsAttribute.INST_ISIN,
		SPMPortfolioPositionsAttribute.MATURITY
	};
	
	/**
	 * Starts with QUANTITY_AMOUNT rather than QUANTITY; initAttributeMapping fills both ids from
	 * getQuantity, so the value is the same and only the id differs.
	 */
	public static final Integer[] STRUCTURE_SHORT_TERMS = new Integer[]{
		SPMPortfolioPositionsAttribute.QUANTITY_AMOUNT,
		SPMPortfolioPositionsAttribute.COSTPRICE_AMOUNT_NUMBER, 
		SPMPortfolioPositionsAttribute.ACTUALPRICE_AMOUNT_NUMBER,
		SPMPortfolioPositionsAttribute.MARKETVALUEINPOSCUR_AMOUNT_NUMBER, 
		SPMPortfolioPositionsAttribute.MARKETVALUEINREFCUR_AMOUNT_NUMBER,
		SPMPortfolioPositionsAttribute.PANDLAMOUNT_AMOUNT_NUMBER,
		SPMPortfolioPositionsAttribute.INST_ISIN,
		SPMPortfolioPositionsAttribute.INTERESTRATE,
		SPMPortfolioPositionsAttribute.BEGINDATE
	};
	
	/**
	 * Used only by TYPE_LOANS, and it has no quantity column.
	 */
	public static final Integer[] STRUCTURE_LOANS = new Integer[]{
		SPMPortfolioPositionsAttribute.MATURITY,
		SPMPortfolioPositionsAttribute.MARKETVALUEINPOSCUR_AMOUNT_NUMBER,
		SPMPortfolioPositionsAttribute.MARKETVALUEINREFCUR_AMOUNT_NUMBER,
		SPMPortfolioPositionsAttribute.ACCRUEDINTEREST_AMOUNT_NUMBER,
		SPMPortfolioPositionsAttribute.COSTPRICE_AMOUNT_NUMBER, 
		SPMPortfolioPositionsAttribute.ACTUALPRICE_AMOUNT_NUMBER,
		SPMPortfolioPositionsAttribute.INST_ISIN
	};
	
	/**
	 * Shared by TYPE_STRUCTURED_PROD_CAP_G and TYPE_STRUCTURED_PROD_NG. QUANTITY_NOMINAL carries
	 * the same getQuantity value as QUANTITY, and EMITTER_NAME appears in no other structure.
	 */
	public static final Integer[] STRUCTURE_STRUCTURED = new Integer[]{
		SPMPortfolioPositionsAttribute.QUANTITY_NOMINAL,
		SPMPortfolioPositionsAttribute.INTERESTRATE,
		SPMPortfolioPositionsAttribute.MATURITY,
		SPMPortfolioPositionsAttribute.COSTPRICE_AMOUNT_NUMBER, 
		SPMPortfolioPositionsAttribute.ACTUALPRICE_AMOUNT_NUMBER,
		SPMPortfolioPositionsAttribute.MARKETVALUEINPOSCUR_AMOUNT_NUMBER,
		SPMPortfolioPositionsAttribute.MARKETVALUEINREFCUR_AMOUNT_NUMBER,
		SPMPortfolioPositionsAttribute.PANDLAMOUNT_AMOUNT_NUMBER,
		SPMPortfolioPositionsAttribute.PANDLAMOUNT_POS_AMOUNT_NUMBER, 
		SPMPortfolioPositionsAttribute.PANDL_PERC, 
		SPMPortfolioPositionsAttribute.BUYDATE,
		SPMPortfolioPositionsAttribute.INST_ISIN,
		SPMPortfolioPositionsAttribute.EMITTER_NAME
	};
	
	
	/**
	 * Used only by TYPE_OPTIONS_SEC.
	 */
	public static final Integer[] STRUCTURE_OPTIONS_SEC = new Integer[]{
		SPMPortfolioPositionsAttribute.QUANTITY,
		SPMPortfolioPositionsAttribute.COSTPRICE_AMOUNT_NUMBER, 
		SPMPortfolioPositionsAttribute.ACTUALPRICE_AMOUNT_NUMBER,
		SPMPortfolioPositionsAttribute.MARKETVALUEINPOSCUR_AMOUNT_NUMBER, 
		SPMPortfolioPositionsAttribute.MARKETVALUEINREFCUR_AMOUNT_NUMBER,
		SPMPortfolioPositionsAttribute.PANDLAMOUNT_AMOUNT_NUMBER,
		SPMPortfolioPositionsAttribute.INST_ISIN,
		SPMPortfolioPositionsAttribute.MATURITY
	};
	
	/**
	 * Master group codes returned by getMasterCategoryForSubCategory; they run from 0 to 6 with no
	 * gaps.
	 */
	public static final int MASTER_CASH = 0;
	public static final int MASTER_BONDS = 1;
	public static final int MASTER_EQUITIES = 2;
	public static final int MASTER_ALTERNATIVE = 3;
	public static final int MASTER_LIABILITIES = 4;
	public static final int MASTER_FOREX = 5;
	public static final int MASTER_OTHER = 6;
	
	/**
	 * Set only when both constructor arguments are non-null; its values are read once into
	 * attributeMapping.
	 */
	private SPMPortfolioPositionsAttribute attr;
	private String portfolioCurrency;
	/**
	 * Per-instance map from attribute id to value. Stored leaf values are never null because null
	 * becomes "N/A", but ids whose parent object is null are left out entirely.
	 */
	private HashMap<Integer,Object> attributeMapping;
	/**
	 * Built lazily on the first getMasterCategoryForSubCategory call, then kept for all instances.
	 */
	private static HashMap<String,Integer> masterCategoriesMapping;
	/**
	 * Shared by all instances; every constructor call with valid arguments rebuilds it from
	 * scratch, and tableStructure builds it if it is still null.
	 */
	private static HashMap<String,Integer[]> tableStructuresMapping;
	


	/**
	 * When attr or portfolioCurrency is null, nothing is set: both fields and attributeMapping
	 * stay null and the static structure map is not touched. The two init calls do not read each
	 * other's maps, so their order does not change the result.
	 */
	public SPMPortfolioPositionsHelper(SPMPortfolioPositionsAttribute attr, String portfolioCurrency) {
		if(attr!=null && portfolioCurrency!=null) {
			this.attr=attr;
			this.portfolioCurrency=portfolioCurrency;
			initTableStructuresMapping();
			initAttributeMapping();
		}
	}

	/**
	 * Replaces the static map with a fresh one that holds every TYPE_ key. Several categories
	 * point at the same array instance, not a copy; for example, TYPE_CASH and TYPE_OTHER_ACCOUNT
	 * both get STRUCTURE_CASH.
	 */
	private static void initTableStructuresMapping() {
		tableStructuresMapping = new HashMap<String,Integer[]>();
		tableStructuresMapping.put(SPMPortfolioPositionsHelper.TYPE_CASH, STRUCTURE_CASH);
		tableStructuresMapping.put(SPMPortfolioPositionsHelper.TYPE_OTHER_ACCOUNT, STRUCTURE_CASH);
		tableStructuresMapping.put(SPMPortfolioPositionsHelper.TYPE_LOANS, STRUCTURE_LOANS);
		tableStructuresMapping.put(SPMPortfolioPositionsHelper.TYPE_SHORT_TERMS, STRUCTURE_SHORT_TERMS);
		tableStructuresMapping.put(SPMPortfolioPositionsHelper.TYPE_OPTIONS_SEC, STRUCTURE_OPTIONS_SEC);
		tableStructuresMapping.put(SPMPortfolioPositionsHelper.TYPE_EQUITIES, STRUCTURE_EQUITIES);
		tableStructuresMapping.put(SPMPortfolioPositionsHelper.TYPE_PREF_SHARES, STRUCTURE_EQUITIES);
		tableStructuresMapping.put(SPMPortfolioPositionsHelper.TYPE_BONDS, STRUCTURE_BONDS);
		tableStructuresMapping.put(SPMPortfolioPositionsHelper.TYPE_BONDS_CONV, STRUCTURE_BONDS_CONV);
		tableStructuresMapping.put(SPMPortfolioPositionsHelper.TYPE_STRUCTURED_PROD_CAP_G, STRUCTURE_STRUCTURED);
		tableStructuresMapping.put(SPMPortfolioPositionsHelper.TYPE_STRUCTURED_PROD_NG, STRUCTURE_STRUCTURED);
		tableStructuresMapping.put(SPMPortfolioPositionsHelper.TYPE_FORWARDS, STRUCTURE_FORWARDS);
		tableStructuresMapping.put(SPMPortfolioPositionsHelper.TYPE_OTHERS, STRUCTURE_FORWARDS);
		tableStructuresMapping.put(SPMPortfolioPositionsHelper.TYPE_BONDS_WARRANTS, STRUCTURE_BONDS_WARRANTS);
		tableStructuresMapping.put(SPMPortfolioPositionsHelper.TYPE_MISC_FUNDS, STRUCTURE_FUNDS);
		tableStructuresMapping.put(SPMPortfolioPositionsHelper.TYPE_ALT_FUNDS, STRUCTURE_FUNDS);
		tableStructuresMapping.put(SPMPortfolioPositionsHelper.TYPE_MISC, STRUCTURE_FUNDS);
		tableStructuresMapping.put(SPMPortfolioPositionsHelper.TYPE_METALS, STRUCTURE_FUNDS);
		tableStructuresMapping.put(SPMPortfolioPositionsHelper.TYPE_BONDS_FUNDS, STRUCTURE_FUNDS);
		tableStructuresMapping.put(SPMPortfolioPositionsHelper.TYPE_PRO_MEMORIA, STRUCTURE_FUNDS);
		tableStructuresMapping.put(SPMPortfolioPositionsHelper.TYPE_FUTURES, STRUCTURE_FUNDS);
		tableStructuresMapping.put(SPMPortfolioPositionsHelper.TYPE_PRIVATE_EQUITIES_FUNDS, STRUCTURE_FUNDS);
		tableStructuresMapping.put(SPMPortfolioPositionsHelper.TYPE_ASSETS_ALLOC_FUNDS, STRUCTURE_FUNDS);
		tableStructuresMapping.put(SPMPortfolioPositionsHelper.TYPE_BONDS_FUNDS_CONV, STRUCTURE_FUNDS);
		tableStructuresMapping.put(SPMPortfolioPositionsHelper.TYPE_EQUITY_FUNDS, STRUCTURE_EQUITY_FUNDS);
		tableStructuresMapping.put(SPMPortfolioPositionsHelper.TYPE_OTC_OPTIONS, STRUCTURE_OTC_OPTIONS);
	}

	// Maps attribute ids to the position's values; missing values become "N/A"
	private void initAttributeMapping() {
		// Values are read from attr only here, during construction; getAttribute later reads this
		// map and never calls attr again.
		attributeMapping = new HashMap<Integer,Object>();
		// Instrument ids are added only when the instrument exists; otherwise INST_NAME, PRODUCT,
		// INST_ISIN and INST_ACC_REF are absent, and getAttribute returns null for them, not
		// "N/A".
		if(isNotNull(attr.getInstrument())) {
			attributeMapping.put(SPMPortfolioPositionsAttribute.INST_NAME, check(attr.getInstrument().getName()));
			// PRODUCT gets the same instrument name as INST_NAME.
			attributeMapping.put(SPMPortfolioPositionsAttribute.PRODUCT, check(attr.getInstrument().getName()));
			attributeMapping.put(SPMPortfolioPositionsAttribute.INST_ISIN, check(attr.getInstrument().getIsin()));
			attributeMapping.put(SPMPortfolioPositionsAttribute.INST_ACC_REF, check(attr.getInstrument().getAccountReference()));
		}
		attributeMapping.put(SPMPortfolioPositionsAttribute.CAT, check(attr.getCategory()));
		attributeMapping.put(SPMPortfolioPositionsAttribute.CURR, check(attr.getCurrency()));
		// Five ids share the quantity value, so structures can use different ids (QUANTITY,
		// QUANTITY_AMOUNT, QUANTITY_NOMINAL) and still read the same number; with a null quantity,
		// all five hold "N/A".
		attributeMapping.put(SPMPortfolioPositionsAttribute.QUANTITY, check(attr.getQuantity()));
		attributeMapping.put(SPMPortfolioPositionsAttribute.AMOUNT, check(attr.getQuantity()));
		attributeMapping.put(SPMPortfolioPositionsAttribute.QUANTITY_AMOUNT, check(attr.getQuantity()));
		attributeMapping.put(SPMPortfolioPositionsAttribute.QUANTITY_NOMINAL, check(attr.getQuantity()));
		attributeMapping.put(SPMPortfolioPositionsAttribute.NOMINAL, check(attr.getQuantity()));
		
		// Both the price and its amount must be non-null. A price with a null amount skips all
		// three ids, including COSTPRICE_PERC, even though that one does not read the amount.
		if(isNotNull(attr.getCostPrice()) && isNotNull(attr.getCostPrice().getPriceAmount())) {
			attributeMapping.put(SPMPortfolioPositionsAttribute.COSTPRICE_AMOUNT_NUMBER, check(attr.getCostPrice().getPriceAmount().getNumber()));
			attributeMapping.put(SPMPortfolioPositionsAttribute.COSTPRICE_AMOUNT_CURR, check(attr.getCostPrice().getPriceAmount().getCurrency()));
			attributeMapping.put(SPMPortfolioPositionsAttribute.COSTPRICE_PERC, check(attr.getCostPrice().getPercentage()));
		}
		
		if(isNotNull(attr.getMarketValueinRefCur())) {
			attributeMapping.put(SPMPortfolioPositionsAttribute.MARKETVALUEINREFCUR_AMOUNT_NUMBER, check(attr.getMarketValueinRefCur().getNumber()));
			attributeMapping.put(SPMPortfolioPositionsAttribute.MARKETVALUEINREFCUR_AMOUNT_CURR, check(attr.getMarketValueinRefCur().getCurrency()));
		}
		// Stored unconditionally, so these two ids are always present (possibly as "N/A") whatever
		// the market value objects are.
		attributeMapping.put(SPMPortfolioPositionsAttribute.MARKETVALUEPERC, check(attr.getMarketValuePerc()));
		attributeMapping.put(SPMPortfolioPositionsAttribute.PANDL_PERC, check(attr.getPandlPerc()));

		if(isNotNull(attr.getMarketValueinPosCur())) {
			attributeMapping.put(SPMPortfolioPositionsAttribute.MARKETVALUEINPOSCUR_AMOUNT_NUMBER, check(attr.getMarketValueinPosCur().getNumber()));
			attributeMapping.put(SPMPortfolioPositionsAttribute.MARKETVALUEINPOSCUR_AMOUNT_CURR, check(attr.getMarketValueinPosCur().getCurrency()));
		}
		
		if(isNotNull(attr.getActualPrice()) && isNotNull(attr.getActualPrice().getPriceAmount())) {
			attributeMapping.put(SPMPortfolioPositionsAttribute.ACTUALPRICE_AMOUNT_NUMBER, check(attr.getActualPrice().getPriceAmount().getNumber()));
			// CHANGE holds the same actual price number as ACTUALPRICE_AMOUNT_NUMBER.
			attributeMapping.put(SPMPortfolioPositionsAttribute.CHANGE, check(attr.getActualPrice().getPriceAmount().getNumber()));
			attributeMapping.put(SPMPortfolioPositionsAttribute.ACTUALPRICE_AMOUNT_CURR, check(attr.getActualPrice().getPriceAmount().getCurrency()));
			attributeMapping.put(SPMPortfolioPositionsAttribute.ACTUALPRICE_PERC, check(attr.getActualPrice().getPercentage()));
		}
		
		if(isNotNull(attr.getPandLAmount())) {
			attributeMapping.put(SPMPortfolioPositionsAttribute.PANDLAMOUNT_AMOUNT_NUMBER, check(attr.getPandLAmount().getNumber()));
			attributeMapping.put(SPMPortfolioPositionsAttribute.PANDLAMOUNT_AMOUNT_CURR, check(attr.getPandLAmount().getCurrency()));
		}
		
		// Only the number is stored here; no currency id is filled for PANDLAMOUNT_POS.
		if(isNotNull(attr.getPandLPosAmount())) {
			attributeMapping.put(SPMPortfolioPositionsAttribute.PANDLAMOUNT_POS_AMOUNT_NUMBER, check(attr.getPandLPosAmount().getNumber()));
		}
		
		// INTERSTRATE and INTERESTRATE, set below, are separate ids filled from separate getters.
		attributeMapping.put(SPMPortfolioPositionsAttribute.INTERSTRATE, check(attr.getInterstRate()));
		
		if(isNotNull(attr.getAccruedInterest())) {
			attributeMapping.put(SPMPortfolioPositionsAttribute.ACCRUEDINTEREST_AMOUNT_NUMBER, check(attr.getAccruedInterest().getNumber()));
			attributeMapping.put(SPMPortfolioPositionsAttribute.ACCRUEDINTEREST_AMOUNT_CURR, check(attr.getAccruedInterest().getCurrency()));
		}
		attributeMapping.put(SPMPortfolioPositionsAttribute.BEGINDATE, check(attr.getBeginDate()));
		attributeMapping.put(SPMPortfolioPositionsAttribute.MATURITY, check(attr.getMaturity()));
		attributeMapping.put(SPMPortfolioPositionsAttribute.INTERESTRATE, check(attr.getInterestRate()));
		attributeMapping.put(SPMPortfolioPositionsAttribute.REGION, check(attr.getRegion()));
		attributeMapping.put(SPMPortfolioPositionsAttribute.RATING, check(attr.getRating()));
		attributeMapping.put(SPMPortfolioPositionsAttribute.DURATION, check(attr.getDuration()));
		attributeMapping.put(SPMPortfolioPositionsAttribute.INDUSTRYSECTOR, check(attr.getIndustrySector()));
		attributeMapping.put(SPMPortfolioPositionsAttribute.EMITTER_NAME, check(attr.getEmitterName()));
		
		// Supplies the number and currency read by the first two columns of STRUCTURE_FORWARDS.
		if(isNotNull(attr.getInvestmentAmout())) {
			attributeMapping.put(SPMPortfolioPositionsAttribute.INVESTAMOUNT_AMOUNT_NUMBER, check(attr.getInvestmentAmout().getNumber()));
			attributeMapping.put(SPMPortfolioPositionsAttribute.INVESTAMOUNT_AMOUNT_CURR, check(attr.getInvestmentAmout().getCurrency()));
		}
		
		if(isNotNull(attr.getAmountSold())) {
			attributeMapping.put(SPMPortfolioPositionsAttribute.AMOUNTSOLD_AMOUNT_NUMBER, check(attr.getAmountSold().getNumber()));
			attributeMapping.put(SPMPortfolioPositionsAttribute.AMOUNTSOLD_AMOUNT_CURR, check(attr.getAmountSold().getCurrency()));
		}
		
		attributeMapping.put(SPMPortfolioPositionsAttribute.FORWARDRATE, check(attr.getForwardRate()));
		
		attributeMapping.put(SPMPortfolioPositionsAttribute.FORWARDRATEINV, check(attr.getForwardRateInv()));
		
		// Same guard as the cost price: a null price or a null amount leaves all three
		// ACTUALPRICEINV ids absent.
		if(isNotNull(attr.getActualPriceInv()) && isNotNull(attr.getActualPriceInv().getPriceAmount())) {
			attributeMapping.put(SPMPortfolioPositionsAttribute.ACTUALPRICEINV_AMOUNT_NUMBER, check(attr.getActualPriceInv().getPriceAmount().getNumber()));
			attributeMapping.put(SPMPortfolioPositionsAttribute.ACTUALPRICEINV_AMOUNT_CURR, check(attr.getActualPriceInv().getPriceAmount().getCurrency()));
			attributeMapping.put(SPMPortfolioPositionsAttribute.ACTUALPRICEINV_PERC, check(attr.getActualPriceInv().getPercentage()));
		}
		
		attributeMapping.put(SPMPortfolioPositionsAttribute.BUYDATE, check(attr.getBuyDate()));
		attributeMapping.put(SPMPortfolioPositionsAttribute.YTM, check(attr.getYtm()));
		
		// Taken from the constructor argument, not from attr; the constructor rejects a null
		// currency, so this id never holds "N/A".
		attributeMapping.put(SPMPortfolioPositionsAttribute.PORTFOLIO_CURR, check(portfolioCurrency));
	}
	
	/**
	 * Covers all 26 TYPE_ keys with 28 puts. Two keys are put twice, and HashMap.put keeps the
	 * later value, so the later assignment decides their group.
	 */
	private static void initMasterCategoriesMapping() {
		masterCategoriesMapping =new HashMap<String,Integer>();
		masterCategoriesMapping.put(SPMPortfolioPositionsHelper.TYPE_CASH, SPMPortfolioPositionsHelper.MASTER_CASH);
		masterCategoriesMapping.put(SPMPortfolioPositionsHelper.TYPE_FUTURES, SPMPortfolioPositionsHelper.MASTER_CASH);
		// Replaced by the TYPE_SHORT_TERMS put further down, so TYPE_SHORT_TERMS resolves to
		// MASTER_BONDS (1).
		masterCategoriesMapping.put(SPMPortfolioPositionsHelper.TYPE_SHORT_TERMS, SPMPortfolioPositionsHelper.MASTER_CASH);
		masterCategoriesMapping.put(SPMPortfolioPositionsHelper.TYPE_OTHER_ACCOUNT, SPMPortfolioPositionsHelper.MASTER_CASH);
		// Replaced by the TYPE_BONDS_CONV put further down, so TYPE_BONDS_CONV resolves to
		// MASTER_BONDS (1).
		masterCategoriesMapping.put(SPMPortfolioPositionsHelper.TYPE_BONDS_CONV, SPMPortfolioPositionsHelper.MASTER_CASH);
		masterCategoriesMapping.put(SPMPortfolioPositionsHelper.TYPE_BONDS, SPMPortfolioPositionsHelper.MASTER_BONDS);
		masterCategoriesMapping.put(SPMPortfolioPositionsHelper.TYPE_BONDS_WARRANTS, SPMPortfolioPositionsHelper.MASTER_BONDS);
		masterCategoriesMapping.put(SPMPortfolioPositionsHelper.TYPE_BONDS_FUNDS, SPMPortfolioPositionsHelper.MASTER_BONDS);
		masterCategoriesMapping.put(SPMPortfolioPositionsHelper.TYPE_SHORT_TERMS, SPMPortfolioPositionsHelper.MASTER_BONDS);
		masterCategoriesMapping.put(SPMPortfolioPositionsHelper.TYPE_BONDS_CONV, SPMPortfolioPositionsHelper.MASTER_BONDS);
		masterCategoriesMapping.put(SPMPortfolioPositionsHelper.TYPE_EQUITIES, SPMPortfolioPositionsHelper.MASTER_EQUITIES);
		masterCategoriesMapping.put(SPMPortfolioPositionsHelper.TYPE_EQUITY_FUNDS, SPMPortfolioPositionsHelper.MASTER_EQUITIES);
		masterCategoriesMapping.put(SPMPortfolioPositionsHelper.TYPE_OTC_OPTIONS, SPMPortfolioPositionsHelper.MASTER_EQUITIES);
		masterCategoriesMapping.put(SPMPortfolioPositionsHelper.TYPE_STRUCTURED_PROD_CAP_G, SPMPortfolioPositionsHelper.MASTER_EQUITIES);
		masterCategoriesMapping.put(SPMPortfolioPositionsHelper.TYPE_STRUCTURED_PROD_NG, SPMPortfolioPositionsHelper.MASTER_EQUITIES);
		masterCategoriesMapping.put(SPMPortfolioPositionsHelper.TYPE_PREF_SHARES, SPMPortfolioPositionsHelper.MASTER_EQUITIES);
		masterCategoriesMapping.put(SPMPortfolioPositionsHelper.TYPE_PRIVATE_EQUITIES_FUNDS, SPMPortfolioPositionsHelper.MASTER_ALTERNATIVE);
		masterCategoriesMapping.put(SPMPortfolioPositionsHelper.TYPE_BONDS_FUNDS_CONV, SPMPortfolioPositionsHelper.MASTER_ALTERNATIVE);
		masterCategoriesMapping.put(SPMPortfolioPositionsHelper.TYPE_ALT_FUNDS, SPMPortfolioPositionsHelper.MASTER_ALTERNATIVE);
		masterCategoriesMapping.put(SPMPortfolioPositionsHelper.TYPE_MISC_FUNDS, SPMPortfolioPositionsHelper.MASTER_ALTERNATIVE);
		masterCategoriesMapping.put(SPMPortfolioPositionsHelper.TYPE_MISC, SPMPortfolioPositionsHelper.MASTER_ALTERNATIVE);
		masterCategoriesMapping.put(SPMPortfolioPositionsHelper.TYPE_LOANS, SPMPortfolioPositionsHelper.MASTER_LIABILITIES);
		masterCategoriesMapping.put(SPMPortfolioPositionsHelper.TYPE_FORWARDS, SPMPortfolioPositionsHelper.MASTER_FOREX);
		masterCategoriesMapping.put(SPMPortfolioPositionsHelper.TYPE_OPTIONS_SEC, SPMPortfolioPositionsHelper.MASTER_OTHER);
		masterCategoriesMapping.put(SPMPortfolioPositionsHelper.TYPE_PRO_MEMORIA, SPMPortfolioPositionsHelper.MASTER_OTHER);
		masterCategoriesMapping.put(SPMPortfolioPositionsHelper.TYPE_OTHERS, SPMPortfolioPositionsHelper.MASTER_OTHER);
		masterCategoriesMapping.put(SPMPortfolioPositionsHelper.TYPE_METALS, SPMPortfolioPositionsHelper.MASTER_OTHER);
		masterCategoriesMapping.put(SPMPortfolioPositionsHelper.TYPE_ASSETS_ALLOC_FUNDS, SPMPortfolioPositionsHelper.MASTER_OTHER);
	}
	
	
	/**
	 * Returns the position's object, "N/A" when the leaf value was null, or null when the id was
	 * never put; callers must cast. If the constructor got a null argument, attributeMapping is
	 * null and this throws NullPointerException.
	 */
	public Object getAttribute(int attribute) {
		return attributeMapping.get(attribute);
	}
	
	/**
	 * Uses the same static map as tableStructure; this instance's position plays no part in the
	 * result.
	 */
	public Integer[] getTableStructure(String category, boolean isForOpenBondPositions) {
		return tableStructure(category, isForOpenBondPositions);
	}
	
	/**
	 * Same as passing false for isForOpenBondPositions.
	 */
	public static Integer[] tableStructure(String category) {
		return tableStructure(category,false);
	}
	
	/**
	 * Builds the map on first use if no constructor has run. The bonds test ignores case but the
	 * final lookup is exact: "bonds" with true returns STRUCTURE_BONDS, "bonds" with false returns
	 * null, and "BONDS" returns STRUCTURE_BONDS either way. An unknown category returns null, and
	 * a null category throws NullPointerException from equalsIgnoreCase.
	 */
	public static Integer[] tableStructure(String category, boolean isForOpenBondPositions) {
		if(tableStructuresMapping==null) initTableStructuresMapping();
		if(category.equalsIgnoreCase(SPMPortfolioPositionsHelper.TYPE_BONDS) && isForOpenBondPositions)
			return tableStructuresMapping.get(SPMPortfolioPositionsHelper.TYPE_BONDS);
		return tableStructuresMapping.get(category);
	}
	
	/**
	 * Exact-match lookup whose Integer result is unboxed to int. Any string that is not a TYPE_
	 * constant, including a different case or null, throws NullPointerException rather than
	 * returning a default. Example: TYPE_FUTURES returns MASTER_CASH, which is 0.
	 */
	public static int getMasterCategoryForSubCategory(String type) {
		if(masterCategoriesMapping==null) initMasterCategoriesMapping();
		return masterCategoriesMapping.get(type);
	}
	

	/**
	 * Guards each nested getter chain in initAttributeMapping before it is dereferenced.
	 */
	private boolean isNotNull(Object o) {
		if(o!=null) return true;
		return false;
	}

	/**
	 * Puts the String "N/A" in place of null, so map values mix the position's own types with
	 * String; for example, a null maturity is stored as "N/A".
	 */
	private Object check(Object o) {
		if(o!=null) return o;
		return "N/A";
	}
}
