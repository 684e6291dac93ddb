package lu.jalvovo.rsa.icc.invocation.shared.profile;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import lu.jalvovo.rsa.gwt.icc.share.DeviceType;

/**
 * The Class IVacman is used to transport Vacman informations.
 */
public class IVacman implements Serializable {

  private static final long serialVersionUID = -4277682001436237555L;

  /**
   * All state is kept in this one map, filled once by the constructor and never changed
   * afterwards. equals, hashCode and toString all delegate to it, so a value not put into the map
   * is ignored by all three.
   */
  private final Map<String, ?> unmodifiableMap;

  /**
   * Leaves the map empty, so every key lookup returns null.
   */
  protected IVacman() {
    unmodifiableMap = Collections.emptyMap();
  }

  /**
   * Instantiates a new vacman.
   * 
   * @param vacmanSerial
   *          the vacman serial
   * @param vacmanModes
   *          the vacman modes
   * @param lastLoginSuccess
   *          the last login success
   * @param lastLoginTry
   *          the last login try
   * @param lastCheck
   *          the last check
   * @param hasValid
   *          the has valid
   * @param hasOtpMode
   *          the has otp mode
   * @param hasNipMode
   *          the has nip mode
   * @param hasDevicePin
   *          the has device pin
   * @param hasUnlockSupported
   *          the has unlock supported
   * @param type
   *          the type
   * 
   */
  public IVacman(final String vacmanSerial, final String[] vacmanModes, final Date lastLoginSuccess,
            final Date lastLoginTry, final Date lastCheck, final boolean hasValid, final boolean hasOtpMode,
            final boolean hasNipMode, final boolean hasDevicePin, final boolean hasUnlockSupported, 
            final DeviceType type) {
      Map<String, Object> map = new HashMap<String, Object>();
      map.put("vacmanSerial",       (vacmanSerial));
      // Stored as an unmodifiable list, so equal modes compare equal; a null array stays null
      // rather than becoming an empty collection.
      map.put("vacmanModes",        (vacmanModes == null ? null : Collections.unmodifiableList(Arrays.asList(vacmanModes))));
      // Dates are kept as text, not as Date, in the JVM default time zone; for example 5 March
      // 2024 14:07:09.042 becomes "05-03-2024 14:07:09.042". Each value gets its own formatter, so
      // no SimpleDateFormat instance, which is not thread-safe, is shared.
      map.put("lastLoginSuccess",   lastLoginSuccess == null ? null : new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS").format(lastLoginSuccess));
      map.put("lastLoginTry",       lastLoginTry == null ? null : new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS").format(lastLoginTry));
      map.put("lastCheck",          lastCheck != null ? new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS").format(lastCheck) : null);
      // Flags are boxed to Boolean here and unboxed again by the has* getters.
      map.put("hasValid",           hasValid);
      map.put("hasOtpMode",         hasOtpMode);
      map.put("hasNipMode",         hasNipMode);
      map.put("hasDevicePin",       hasDevicePin);
      map.put("hasUnlockSupported", hasUnlockSupported);
      // The type is stored as its numeric id, with null mapped to DeviceType.NONE; getVacmanType
      // turns the id back into a DeviceType.
      map.put("vacmanType",         (type == null ? DeviceType.NONE.id() : type.id()));
      unmodifiableMap = Collections.unmodifiableMap(map);
  }

  /**
   * Gets the vacman serial.
   * 
   * @return the vacman serial.
   */
  public String getVacmanSerial() {
    return (String)unmodifiableMap.get("vacmanSerial");
  }

  /**
   * Gets the last login success date.
   * 
   * @return the last login success date.
   */
  public String getLastLoginSuccess() {
    return (String)unmodifiableMap.get("lastLoginSuccess");
  }

  /**
   * Gets the last login try date.
   * 
   * @return the last login try date.
   */
  public String getLastLoginTry() {
    return (String)unmodifiableMap.get("lastLoginTry");
  }

  /**
   * Gets the last check.
   * 
   * @return the last check informations.
   */
  public String getLastCheck() {
    return (String)unmodifiableMap.get("lastCheck");
  }

  /**
   * Gets the vacman modes.
   * 
   * @return the vacman modes.
   */
  public String[] getVacmanModes() {
    Collection<String> col = (Collection<String>)unmodifiableMap.get("vacmanModes");
    // Returns a new array on each call, so changes to it do not reach the stored collection.
    return col == null ? null : col.toArray(new String[col.size()]);
  }

  /**
   * Checks if vacman is valid.
   * 
   * @return true, if the vacman is valid, otherwise false.
   */
  public boolean hasValid() {
    return (Boolean)unmodifiableMap.get("hasValid");
  }

  /**
   * Checks if the vacman has OTP mode activated.
   * 
   * @return true, if the vacman has OTP mode activated, otherwise false.
   */
  public boolean hasOtpMode() {
    return (Boolean)unmodifiableMap.get("hasOtpMode");
  }

  /**
   * Checks if the vacman has NIP mode activated.
   * 
   * @return true, if the vacman has NIP code mode activated, otherwise false.
   */
  public boolean hasNipMode() {
    return (Boolean)unmodifiableMap.get("hasNipMode");
  }

  /**
   * Checks if the vacman has pin code available.
   * 
   * @return true, if the vacman has pin code, otherwise false.
   */
  public boolean hasDevicePin() {
    return (Boolean)unmodifiableMap.get("hasDevicePin");
  }

  /**
   * Checks if the vacman has unlock supported.
   * 
   * @return true, if the vacman has unlock supported, otherwise false.
   */
  public boolean hasUnlockSupported() {
    return (Boolean)unmodifiableMap.get("hasUnlockSupported");
  }

  /**
   * Gets the vacman type.
   * 
   * @return the vacman type.
   */
  public DeviceType getVacmanType() {
     return DeviceType.valueOf((Integer)unmodifiableMap.get("vacmanType"));
  }

  @Override
  public String toString() {
    return unmodifiableMap.toString();
  }

  @Override
  public boolean equals(Object object) {
    // Equal only to another IVacman whose map holds the same keys and values, with dates compared
    // as their formatted text.
    return object instanceof IVacman ? unmodifiableMap.equals(((IVacman)object).unmodifiableMap) : false;
  }

  @Override
  public int hashCode() {
    return unmodifiableMap.hashCode();
  }

  /**
   * Gets the xML representation of vacman.
   * 
   * @return the xML representation.
   */
  public Object getXml() {

    // build XML representation
    StringBuilder buf = new StringBuilder();
   
    // A null value is written as the text "null", because StringBuilder.append writes that for a
    // null reference. The flags are read from the map, so the empty instance writes "null" too.
    buf.append("<isiVacman>");

    buf.append("<vacmanSerial>");
    buf.append(getVacmanSerial());
    buf.append("</vacmanSerial>");

    buf.append("<vacmanModes>");
    // Modes are joined with commas and no trailing separator, e.g. {"A", "B"} gives "A,B".
    String coma = "";
    String[] modes = getVacmanModes();
    for (String m : modes == null ? new String[0] : modes) {
      buf.append(coma);
      buf.append(m);
      coma = ",";
    }
    buf.append("</vacmanModes>");

    buf.append("<lastSuccessfulLogin>");
    buf.append(getLastLoginSuccess());
    buf.append("</lastSuccessfulLogin>");

    buf.append("<lastLoginTry>");
    buf.append(getLastLoginTry());
    buf.append("</lastLoginTry>");

    buf.append("<hasValid>");
    buf.append(unmodifiableMap.get("hasValid"));
    buf.append("</hasValid>");

    buf.append("<hasOtpMode>");
    buf.append(unmodifiableMap.get("hasOtpMode"));
    buf.append("</hasOtpMode>");

    buf.append("<hasNipMode>");
    buf.append(unmodifiableMap.get("hasNipMode"));
    buf.append("</hasNipMode>");

    buf.append("<hasDevicePin>");
    buf.append(unmodifiableMap.get("hasDevicePin"));
    buf.append("</hasDevicePin>");

    buf.append("<hasUnlockSupported>");
    buf.append(unmodifiableMap.get("hasUnlockSupported"));
    buf.append("</hasUnlockSupported>");

    buf.append("<type>");
    // Writes the enum constant name, not the numeric id kept in the map.
    buf.append(getVacmanType().name());
    buf.append("</type>");

    buf.append("</isiVacman>");

    return buf.toString();
  }
  
}
