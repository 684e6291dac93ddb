/*
 * Maps each device kind to one bit, so a set of kinds fits in one int. toPossibleTypes ORs kinds
 * into such a mask, acceptType and acceptOneOfTypes test a mask, extractTypes and valueOf read
 * kinds back out, and the get...Types helpers build fixed family masks.
 */
package lu.jalvovo.rsa.gwt.icc.share;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public enum DeviceType {

	NONE(0x00),

	// Mono Device
	CUSTOM_CardCode(0x01),

	// Luxtrust Mono Device
	LUXTRUST_SmartCard(0x02),

	LUXTRUST_Token(0x04),

	LUXTRUST_Sms(0x08),

	LUXTRUST_UsbStick(0x10),

	// LTAS Mono Device
	LTAS_Token(0x20),

	LTAS_Sms(0x40),

	// Vacman
	VACMAN_270E(0x80),

	VACMAN_Mobile(0x100),

	VACMAN_Nano(0x400),

	VACMAN_Virtual(0x800),

	LUXTRUST_Luna(0x1000),;

	private final int id;

	private DeviceType(final int id) {
		this.id = id;
	}

	public int id() {
		return id;
	}

	public static boolean acceptType(final int numericValue, final DeviceType type) {
		// Every bit of the type's id must be set; NONE is excluded because its zero id would match
		// every mask.
		return type != null && !NONE.equals(type) && (numericValue & type.id()) == type.id();
	}

	public static boolean acceptOneOfTypes(final int numericValue, final DeviceType... types) {
		if (types == null) {
			return false;
		}
		for (final DeviceType type : types) {
			if (type == null) {
				continue;
			}
			if (!NONE.equals(type) && (type.id() & numericValue) == type.id()) {
				return true;
			}
		}
		return false;
	}

	public static DeviceType[] extractTypes(final int numericValue) {
		final List<DeviceType> list = new ArrayList<DeviceType>();

		for (final DeviceType type : values()) {
			if (acceptType(numericValue, type)) {
				list.add(type);
			}
		}

		// The result follows declaration order; a zero mask yields an empty array.
		return list.toArray(new DeviceType[list.size()]);
	}

	public static DeviceType valueOf(Integer id) {
		if (id == null) {
			return NONE;
		}

		for (final DeviceType val : values()) {
			// Returns the first declared kind whose bit is set, so 0x0A (SmartCard 0x02 plus Sms
			// 0x08) gives LUXTRUST_SmartCard; a mask with no known bit gives NONE.
			if (acceptType(id, val)) {
				return val;
			}
		}

		return NONE;
	}

	public static int toPossibleTypes(final Collection<DeviceType> types) {
		int numericValue = 0x00;
		if (types != null) {
			for (final DeviceType type : types) {
				numericValue |= type.id();
			}
		}
		return numericValue;
	}

	public static int toPossibleTypes(final DeviceType... types) {
		int numericValue = 0x00;
		if (types != null) {
			for (final DeviceType type : types) {
				numericValue |= type.id();
			}
		}
		return numericValue;
	}

	public static final int getLuxtrustTypes() {
		// Equals 0x02|0x04|0x08|0x10|0x1000 = 0x101E.
		return toPossibleTypes(LUXTRUST_SmartCard, LUXTRUST_Token, LUXTRUST_Sms, LUXTRUST_UsbStick, LUXTRUST_Luna);
	}

	public static final int getTanTypes() {
		return toPossibleTypes(CUSTOM_CardCode);
	}

	public static final int getLtasTypes() {
		return toPossibleTypes(LTAS_Sms, LTAS_Token);
	}

	public static final int getVacmanTypes() {
		// Equals 0x80|0x100|0x400|0x800 = 0xD80.
		return toPossibleTypes(VACMAN_270E, VACMAN_Mobile, VACMAN_Nano, VACMAN_Virtual);
	}

}
