/*
 * Supplies chart colors from the app's color resources: eight family colors in a fixed order, plus
 * lookups that map asset types or fund-type names onto those same eight colors.
 * getFamiliesColorsArray is the base list, and getColorForPosition indexes into it. The donut and
 * asset-type lookups repeat its resource-to-type pairing, so CASH, BONDS, EQUITIES, ALTERNATIVE,
 * FOREX, DERIVATIVES, OTHER and LIABILITIES take positions 0 to 7. A static count is filled in as
 * a side effect of building the base list.
 */
package lu.cyvanex.spm.core.utils.UI;

import android.content.res.Resources;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lu.cyvanex.spm.core.R;
import lu.cyvanex.spm.data.utils.charts.ExtentedElement;

/**
 * ColorsHelper is a class used to manage the color styles for the data visualisation
 */
public class ColorsHelper {

    /**
     * Size of the family color list. It stays 0 until getFamiliesColorsArray first runs, which
     * sets it to 8, and every later call sets it again.
     */
    public static int NB_OF_COLORS;

    /**
     * Builds a new list on each call. The order here is the index that getColorForPosition uses,
     * so reordering it changes every fund-type color.
     */
    public static ArrayList<Integer> getFamiliesColorsArray(Resources r){

        ArrayList<Integer> colorsArray = new ArrayList<>();

        colorsArray.add(r.getColor(R.color.viewAccountsColor, null));
        colorsArray.add(r.getColor(R.color.creditsColor, null));
        colorsArray.add(r.getColor(R.color.savingsColor, null));
        colorsArray.add(r.getColor(R.color.termDepositsColor, null));
        colorsArray.add(r.getColor(R.color.suretyColor, null));
        colorsArray.add(r.getColor(R.color.creditCardsColor, null));
        colorsArray.add(r.getColor(R.color.lifeInsurancesColor, null));
        colorsArray.add(r.getColor(R.color.securitiesDptsColor, null));

        NB_OF_COLORS = colorsArray.size();
        return colorsArray;
    }

    /**
     * Returns one color per product, in product order, by comparing each type with equals against
     * the eight AssetType constants. A product whose type matches none adds no entry, so the list
     * can be shorter than products and later colors shift one place.
     */
    public static ArrayList<Integer> getColorsArrayForAssetDonut(Resources r, List<ExtentedElement> products){

        ArrayList<Integer> colorsArray = new ArrayList<>();

        for(ExtentedElement e : products){
            if(e.getType().equals(ExtentedElement.AssetType.CASH)){
                colorsArray.add (r.getColor(R.color.viewAccountsColor, null));
            }
            else if (e.getType().equals(ExtentedElement.AssetType.BONDS)){
                colorsArray.add (r.getColor(R.color.creditsColor, null));
            }
            else if (e.getType().equals(ExtentedElement.AssetType.EQUITIES)){
                colorsArray.add (r.getColor(R.color.savingsColor, null));
            }
            else if (e.getType().equals(ExtentedElement.AssetType.ALTERNATIVE)){
                colorsArray.add (r.getColor(R.color.termDepositsColor, null));
            }
            else if (e.getType().equals(ExtentedElement.AssetType.FOREX)){
                colorsArray.add (r.getColor(R.color.suretyColor, null));
            }
            else if (e.getType().equals(ExtentedElement.AssetType.DERIVATIVES)){
                colorsArray.add (r.getColor(R.color.creditCardsColor, null));
            }
            else if (e.getType().equals(ExtentedElement.AssetType.OTHER)){
                colorsArray.add (r.getColor(R.color.lifeInsurancesColor, null));
            }
            else if (e.getType().equals(ExtentedElement.AssetType.LIABILITIES)){
                colorsArray.add (r.getColor(R.color.securitiesDptsColor, null));
            }

        }

        return colorsArray;
    }


    /**
     * Uses the same pairing as the donut list but keyed by type name, so "FOREX" gives the
     * suretyColor value. Looking up any other key returns null from the map.
     */
    public static HashMap<String, Integer> getColorsArrayForAssetTypes(Resources r){

        HashMap<String,Integer> colorsArray = new HashMap<>();

        colorsArray.put("CASH",r.getColor(R.color.viewAccountsColor, null));
        colorsArray.put("BONDS",r.getColor(R.color.creditsColor, null));
        colorsArray.put("EQUITIES",r.getColor(R.color.savingsColor, null));
        colorsArray.put("ALTERNATIVE",r.getColor(R.color.termDepositsColor, null));
        colorsArray.put("FOREX", r.getColor(R.color.suretyColor, null));
        colorsArray.put("DERIVATIVES",r.getColor(R.color.creditCardsColor, null));
        colorsArray.put("OTHER",r.getColor(R.color.lifeInsurancesColor, null));
        colorsArray.put("LIABILITIES",r.getColor(R.color.securitiesDptsColor, null));


        return colorsArray;
    }

    /**
     * Keeps the red, green and blue channels of c and swaps in alpha (0 to 255), so
     * alphaColor(128, 0xFF112233) gives 0x80112233.
     */
    public static int alphaColor(int alpha, int c){
        int r = Color.red(c);
        int g = Color.green(c);
        int b = Color.blue(c);
        return Color.argb(alpha,r,g,b);
    }

    /**
     * Groups a fund-type name into one of the eight family slots by exact, case-sensitive match.
     * For example "OTC_OPTIONS" gives index 2, the savingsColor entry, and any unlisted name falls
     * through to index 7.
     */
    public static int getColorForPosition(Resources r, String fundType){
        int index;

        if (fundType.compareTo("CURRENT_ACCOUNTS")==0 || fundType.compareTo("OTHER_CASH_ACCOUNTS")==0 ||
                fundType.compareTo("SHORT_TERMS")==0){
                index = 0;
        }else if (fundType.compareTo("BONDS")==0 || fundType.compareTo("BONDS_WARRANTS")==0 ||
                fundType.compareTo("CONVERTIBLE_BONDS")==0 || fundType.compareTo("BONDS_FUNDS")==0 ||
                fundType.compareTo("CONVERTIBLE_BONDS_FUNDS")==0 || fundType.compareTo("GUARANTEED_CAPITAL_STRUCTURED_PRODUCTS")==0){
                index = 1;
        }else if (fundType.compareTo("EQUITIES")==0 || fundType.compareTo("PREFERRED_EQUITIES")==0 ||
                fundType.compareTo("EQUITIES_FUNDS")==0 || fundType.compareTo("NON_GUARANTEED_CAPITAL_STRUCTURED_PRODUCTS")==0 ||
                fundType.compareTo("OTC_OPTIONS")==0){
                index = 2;
        }else if (fundType.compareTo("ALTERNATIVE_FUNDS")==0 || fundType.compareTo("PRIVATE_EQUITIES_FUNDS")==0){
                index = 3;
        }else if (fundType.compareTo("FORWARDS")==0 || fundType.compareTo("OTHERS")==0){
                index = 4;
        }else if (fundType.compareTo("FUTURES")==0 || fundType.compareTo("OPTIONS_SECURITIES")==0){
                index = 5;
        }else if(fundType.compareTo("METALS")==0 || fundType.compareTo("ASSETS_ALLOCATION_FUNDS")==0 ||
                fundType.compareTo("MISCELLANEOUS_FUNDS")==0 || fundType.compareTo("MISCELLANEOUS")==0 ||
                fundType.compareTo("MEMORIAS")==0) {
                index = 6;
        }else{
            index = 7;
        }

        // Rebuilds the whole family list for a single lookup, which also resets NB_OF_COLORS.
        return getFamiliesColorsArray(r).get(index);
    }
}
