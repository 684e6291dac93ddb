/*
 * Shared constants for the ISI backend: code domains, timestamp sentinels and pattern, marker
 * strings, and numeric type codes with their display labels. Deprecated entries copy names or ids
 * from the BackEndType, ApplicationType and DeviceType enums, so their values follow those enums.
 * Interface fields are implicitly public, static and final, so any class can read them or
 * implement the interface to use them unqualified.
 */
package lu.jalvovo.rsa.icc.invocation.utils;

import lu.jalvovo.rsa.gwt.icc.share.ApplicationType;
import lu.jalvovo.rsa.gwt.icc.share.BackEndType;
import lu.jalvovo.rsa.gwt.icc.share.DeviceType;

/**
 * Iccconstants
 * 
 */
public interface IccConstants {

   /** ISI backend's code domains */
   static final String[] CODEDOMAINS = { "STI_LU", "STI_DE", "ISI_AUTH" };
   /**
    * The array above repeats these three values as separate literals, so adding or renaming a
    * domain means editing both places.
    */
   static final String CODEDOMAIN_STI_LU = "STI_LU";
   static final String CODEDOMAIN_STI_DE = "STI_DE";
   static final String CODEDOMAIN_ISI_AUTH = "ISI_AUTH";

   /** Backend Type */
   @Deprecated
   static final String BACKEND_MAIL = BackEndType.MAIL.name();
   @Deprecated
   static final String BACKEND_3AMP = BackEndType.AAAMP.name();
   @Deprecated
   static final String BACKEND_BOOS = BackEndType.BOOS.name();

   /** Application Type */
   @Deprecated
   static final String APPLICATION_NONE = ApplicationType.NONE.name();
   @Deprecated
   static final String APPLICATION_REB = ApplicationType.REB.name();
   @Deprecated
   static final String APPLICATION_GEMP2 = ApplicationType.GEMP2.name();
   @Deprecated
   static final String APPLICATION_EPBK = ApplicationType.EPBK.name();
   @Deprecated
   static final String APPLICATION_EUROWEB = ApplicationType.EUROWEB.name();
   @Deprecated
   static final String APPLICATION_PHB = ApplicationType.PHB.name();
   @Deprecated
   static final String APPLICATION_WEBSEAL = ApplicationType.WEBSEAL.name();
   @Deprecated
   static final String APPLICATION_EWW = ApplicationType.EWW.name();
   @Deprecated
   static final String SUB_APPLICATION_WMB = ApplicationType.WMB.name();

   /**
    * Each string sentinel has a long twin written as a fixed literal; nothing parses it with
    * TIMESTAMP_PATTERN, so changing one leaves the other as it was.
    */
   public static final String TIMESTAMP_NULL = "01-01-0001 00:00:00.000";
   public static final long TIMESTAMP_NULL_LONG = -62135773200000l;
   public static final String TIMESTAMP_INFINITY = "31-12-9999 23:59:59.999";
   public static final long TIMESTAMP_INFINITY_LONG = 253402297199999l;
   /**
    * Two-digit day and month, four-digit year, 24-hour clock and milliseconds; the two string
    * sentinels above follow this layout.
    */
   public static final String TIMESTAMP_PATTERN = "dd-MM-yyyy HH:mm:ss.SSS";

   public static final String ISI = "ISI";
   public static final String ERR_COOKIE = "ERR_COOKIE";
   public static final String CERTIFICAT_notFound = "NOT_FOUND";
   public static final String SEC_TOKEN = "SEC_TOKEN";

   /**
    * The non-zero codes are distinct powers of two (1, 2, 4, 8, 16, 4096), so several can be OR-ed
    * into one int without overlapping bits.
    */
   @Deprecated
   static final int TYPE_None = 0;
   @Deprecated
   static final int TYPE_TanCode = 1;
   @Deprecated
   static final int TYPE_Luxtrust_SmartCard = 2;
   @Deprecated
   static final int TYPE_Luxtrust_Token = 4;
   @Deprecated
   static final int TYPE_Luxtrust_Sms = 8;
   @Deprecated
   static final int TYPE_Luxtrust_Luna = 4096;
   @Deprecated
   static final int TYPE_Luxtrust_UsbStick = 16;

   /**
    * These values come from DeviceType.id() calls, so they are not compile-time constants: they
    * are set when the interface is initialised and cannot be used as switch case labels.
    */
   @Deprecated
   public final static int TYPE_Ltas_Token = DeviceType.LTAS_Token.id();
   @Deprecated
   public final static int TYPE_Ltas_Sms = DeviceType.LTAS_Sms.id();
   @Deprecated
   public final static int TYPE_Vacman_Dp270E = DeviceType.VACMAN_270E.id();
   @Deprecated
   public final static int TYPE_Vacman_DpMobile = DeviceType.VACMAN_Mobile.id();
   @Deprecated
   public final static int TYPE_Vacman_Nano = DeviceType.VACMAN_Nano.id();
   @Deprecated
   public final static int TYPE_Vacman_Virtual = DeviceType.VACMAN_Virtual.id();

   /**
    * Display labels matched to the TYPE_ codes only by their names; no code here links a label to
    * its number.
    */
   public final static String WORDING_TYPE_None = "None";
   public final static String WORDING_TYPE_TanCode = "TanCode";
   public final static String WORDING_TYPE_Luxtrust_SmartCard = "Luxtrust SmartCard";
   public final static String WORDING_TYPE_Luxtrust_Token = "Luxtrust Token";
   public final static String WORDING_TYPE_Luxtrust_Sms = "Luxtrust Sms";
   public final static String WORDING_TYPE_Luxtrust_UsbStick = "Luxtrust UsbStick";

   public final static String WORDING_TYPE_Ltas_Token = "Ltas Token";
   public final static String WORDING_TYPE_Ltas_Sms = "Ltas Sms";
   public final static String WORDING_TYPE_Vacman_Dp270E = "Vacman Dp270E";
   public final static String WORDING_TYPE_Vacman_DpMobile = "Vacman DpMobile";
   public final static String WORDING_TYPE_Vacman_Virtual = "Vacman Virtual";
   public final static String WORDING_TYPE_Vacman_Nano = "Vacman Nano";
}
