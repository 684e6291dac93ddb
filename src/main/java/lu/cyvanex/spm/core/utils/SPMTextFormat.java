package lu.cyvanex.spm.core.utils;

import android.text.Html;

import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import lu.cyvanex.spm.data.utils.context.SPMContext;

/**
 * SPMTextFormat is static classes to format some texts in the applications
 *
 * It is used to handle IBAN, number format, date format, HTML text format
 *
 */
public class SPMTextFormat {

    private static final int IBANNUMBER_MIN_SIZE = 15;
    private static final int IBANNUMBER_MAX_SIZE = 34;
    private static final BigInteger IBANNUMBER_MAGIC_NUMBER = new BigInteger("97");


    //#######################################################################################
    /**
     * Method to format a IBAN.
     * @param ibanNumber
     * @return ibanNumberDisplay
     */
    public static String IBANFormat(CharSequence ibanNumber) {
        // Spaces are removed first so that grouped input is grouped again. A space follows every
        // fourth character, including the last one, e.g. "LU280019" gives "LU28 0019 ".
        String ibanNumberString = ibanNumber.toString();
        String ibanNumberDisplay="";
        int nbChar = 0;
        ibanNumberString=ibanNumberString.replace(" ","");

        for (int i=0; i<ibanNumberString.length(); i++) {
            ibanNumberDisplay+=ibanNumberString.charAt(i);
            nbChar++;
            if(nbChar == 4){
                ibanNumberDisplay+=" ";
                nbChar=0;
            }
        }
        return ibanNumberDisplay;
    }

    /**
     * Method to check if a number is under an IBAN format
     * from the definition
     *
     * @param ibanNumber
     * @return isIban
     */
    public static boolean isIbanFormat(String ibanNumber) {
        boolean isIban = false;
        // Only the ends are trimmed. An inner space has no numeric value, so it makes the check
        // fail.
        ibanNumber = ibanNumber.trim();

        //length
        if (ibanNumber.length() < IBANNUMBER_MIN_SIZE || ibanNumber.length() > IBANNUMBER_MAX_SIZE) {
            return false;
        }

        //Verification
        String ibanNumberArranged = ibanNumber.substring(4) + ibanNumber.substring(0, 4);

        StringBuilder numericIban = new StringBuilder();

        for (int i = 0; i < ibanNumberArranged.length(); i++) {
            // Digits give 0 to 9 and letters A to Z in either case give 10 to 35, so "LU" becomes
            // "2130". Any other character gives a negative value, and the method returns false.
            int charValue = Character.getNumericValue(ibanNumberArranged.charAt(i));

            if (-1 < charValue) {
                numericIban.append(charValue);
            } else{
                return isIban;
            }
        }

        // BigInteger is needed because 34 characters, each letter taking two digits, can give up
        // to 68 digits.
        BigInteger ibannumb = new BigInteger(numericIban.toString());

        // A valid IBAN leaves remainder 1 modulo 97.
        if (ibannumb.mod(IBANNUMBER_MAGIC_NUMBER).intValue() == 1) {
            isIban = true;
        }

        return isIban;
    }


    //#######################################################################################
    /**
     * String method to format numbers
     *
     * @param numberString
     * @return numberStringFormat
     */
    public static String numberFormat(CharSequence numberString){
        String numberStringFormat="";
        int nbChar = 0;

        //split integer and decimal parts on ","
        String[] data = numberString.toString().split(",");

        //group integer digits by three
        int position=data[0].length()-1;
        while(position>-1){
            nbChar++;
            numberStringFormat=data[0].charAt(position)+numberStringFormat;
            if(nbChar == 3 && position > 0){
                numberStringFormat=" "+numberStringFormat;
                nbChar=0;
            }
            position--;
        }

        //if decimals, keep at most two
        if(data.length>1){
            int decimalsNb=data[1].length();
            int decimalsEnd= Math.min(decimalsNb, 2);
            numberStringFormat += ","+data[1].substring(0, decimalsEnd);
        }

        return numberStringFormat;
    }


    //#######################################################################################
    /**
     * String method to format dates
     *
     * @param date
     * @return new date formats
     */
    public static String dateFormat(SPMContext spmContext, String date) {
        // New formatters on each call mean no SimpleDateFormat instance is shared between threads.
        // The input must begin with yyyy-MM-dd HH:mm:ss, and only day, month and year are kept.
        SimpleDateFormat dataParser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat dataWriter = new SimpleDateFormat("dd/MM/yyyy");
        String newFormatDate;
        try {
            newFormatDate=dataWriter.format(dataParser.parse(date));
        } catch (ParseException e) {
            // On a parse failure the literal string "error" is returned instead of throwing.
            spmContext.getApplicativeConstants().printStackTraceInDebug(e); newFormatDate = "error";
        }
        return newFormatDate;
    }

    /**
     * String method to format dates
     *
     * @param date
     * @return new date formats
     */
    public static String dateTimeFormat(SPMContext spmContext, String date) {
        // Same input pattern as dateFormat; the seconds are dropped from the output.
        SimpleDateFormat dataParser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat dataWriter = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        String newFormatDate;
        try {
            newFormatDate=dataWriter.format(dataParser.parse(date));
        } catch (ParseException e) {
            spmContext.getApplicativeConstants().printStackTraceInDebug(e); newFormatDate = "error";
        }
        return newFormatDate;
    }


    //#######################################################################################
    /**
     * String method to format HTML Message in text format
     *
     * @param  textHTML
     * @return textTxt
     */
    public static String HtmlToText (String textHTML){

        //deletion conditions
        if(textHTML==null || textHTML.isEmpty()){
            return "";
        }

        //HTML cleanup before conversion to text
        String textHTMLCleaned = textHTML.replaceAll("<p>"," ");
        textHTMLCleaned = textHTMLCleaned.replaceAll("</p>"," ");
        // (?s) lets the comment pattern span lines, so this must run before the newlines are
        // removed.
        textHTMLCleaned = textHTMLCleaned.replaceAll("(?s)<!--.*?-->", "");
        textHTMLCleaned = textHTMLCleaned.replaceAll("(\\r\\n|\\n)", "");
        textHTMLCleaned = textHTMLCleaned.replaceAll("(?s)<br*>", "");
        return Html.fromHtml(textHTMLCleaned).toString();
    }


}
