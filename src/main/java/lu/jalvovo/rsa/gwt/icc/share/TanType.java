/*
 * Maps TAN options to single bits so a combination fits in one int, with the same mask helpers as
 * DeviceType.
 */
package lu.jalvovo.rsa.gwt.icc.share;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public enum TanType {

	NONE(0),

	PatternLegacy(0x01), PatternVirtual(0x02), PatternPlus(0x04), Tancode(0x08), Smp(0x10), ForceChange(0x20), ForceCaptcha(
            0x40), Ltas(0x80), Vacman(0x100), ForceNip(0x400);

	private final int id;

	private TanType(final int id) {
		this.id = id;
	}

	public int id() {
		return id;
	}

	public static boolean acceptType(final int numericValue, final TanType type) {
		return type != null && !NONE.equals(type) && (numericValue & type.id()) == type.id();
	}

	public static Set<TanType> extractTypes(final int numericValue) {
		final Set<TanType> list = new HashSet<TanType>();

		for (final TanType type : values()) {
			if (acceptType(numericValue, type)) {
				list.add(type);
			}
		}

		// A HashSet, so unlike DeviceType.extractTypes the result has no order; a zero mask gives
		// an empty set.
		return list;
	}

	public static TanType valueOf(Integer id) {
		if (id == null) {
			return NONE;
		}

		for (final TanType val : values()) {
			// The first declared flag wins: 0x24 (PatternPlus 0x04 plus ForceChange 0x20) gives
			// PatternPlus; null or no known bit gives NONE.
			if (acceptType(id, val)) {
				return val;
			}
		}

		return NONE;
	}

	public static int toPossibleTypes(final Collection<TanType> types) {
		int numericValue = 0x00;
		if (types != null) {
			for (final TanType type : types) {
				numericValue |= type.id();
			}
		}
		return numericValue;
	}

	public static int toPossibleTypes(final TanType... types) {
		// A null array yields 0; Tancode and Smp give 0x08|0x10 = 0x18.
		int numericValue = 0x00;
		if (types != null) {
			for (final TanType type : types) {
				numericValue |= type.id();
			}
		}
		return numericValue;
	}

}
