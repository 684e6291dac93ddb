/*
 * Turns epoch-second counts into day/month text in the JVM's default time zone. Joda LocalDate
 * supplies the calendar fields, and SimpleDateFormat or Joda patterns zero-pad them; one variant
 * hands off to SPMDateFormatter for localised output.
 */
package lu.cyvanex.spm.data.utils.converters;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import lu.cyvanex.spm.data.utils.formatters.SPMDateFormatter;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DateConverter {
	
	public static String formatddmm = "dd/MM";
	
	public static String timestampInSecondToDayAndMonth(int pTimestampInMilliSecond){
		String dateinddmm;
	    // The argument is scaled by 1000, so it is read as seconds, and boxing it to Long first
	    // makes the product a long, which avoids int overflow. For example, 86400 becomes
	    // 86,400,000 ms, which in a UTC default zone is 2 January 1970 and gives "02/01".
	    Timestamp timestamp = new Timestamp(Long.valueOf(pTimestampInMilliSecond)*1000);
	    LocalDate date = new LocalDate(timestamp);

	    // This yields an unpadded "5/3/2024". Parsing it with its year and reformatting with dd/MM turns it into
	    // "05/03". On a parse failure the unpadded text is returned.
	    dateinddmm = date.getDayOfMonth() + "/"+ date.getMonthOfYear() + "/" + date.getYear();
	    DateFormat sdf = new SimpleDateFormat(formatddmm);
	    try {
	    	Date parsedDate = new SimpleDateFormat("dd/MM/yyyy").parse(dateinddmm);
	    	dateinddmm = sdf.format(parsedDate);
	    } catch (ParseException e) {
	    	// Unparseable date
	    }
	    return dateinddmm;
	}
	
	// date patern yy
	public static String timestampInSecondToDayAndMonthAnd2DigitsYear(int pTimestampInMilliSecond){
	    Timestamp timestamp = new Timestamp( Long.valueOf(pTimestampInMilliSecond)*1000);
		LocalDate date = new LocalDate(timestamp);
		// Joda's yy keeps only the last two digits of the year, so 2024 prints as 24.
		DateTimeFormatter dtf = DateTimeFormat.forPattern("dd/MM/yy");
		return date.toString(dtf);
	}

	// Date with 4 digit pattern year
	public static String timestampInSecondToDate(int timestamp){
		return timestampInSecondToDate(Long.valueOf(timestamp));
	}

	public static String timestampInSecondToDate(Long pTimestampInMilliSecond){
		String dateinddmmyyyy;
		// A null Long throws NullPointerException here when it is unboxed.
		Timestamp timestamp = new Timestamp( Long.valueOf(pTimestampInMilliSecond)*1000);
		LocalDate date = new LocalDate(timestamp);

		dateinddmmyyyy = date.getDayOfMonth() + "/"+ date.getMonthOfYear() + "/" + date.getYear();
		DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		try {
			// Parsing and formatting with the same pattern only adds padding, turning "5/3/2024"
			// into "05/03/2024".
			Date parsedDate = sdf.parse(dateinddmmyyyy);
			dateinddmmyyyy = sdf.format(parsedDate);
		} catch (ParseException e) {
			// Unparseable date
		}
		return dateinddmmyyyy;
	}
	
	public static String timestampInSecondToLocalisedDate(int pTimestampInSecond){
		
		Long longReceivingDate = Long.valueOf(pTimestampInSecond);
		return SPMDateFormatter.formatDate(new Date(longReceivingDate *1000),false);
	}
}
