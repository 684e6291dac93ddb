package lu.jalvovo.rsa.icc.security.securitymanager.restriction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Helper that reads restriction properties only from a Map or a List of Maps, keeping String keys
 * with String or null values; anything else carries no properties.
 */
public class IccLightRestrictionsHelper extends IccRestrictionsHelper {

	/**
	 * Singleton
	 */
	private static IccLightRestrictionsHelper INSTANCE;


	/**
	 * Lazily creates the shared instance on first call; later calls return the same object.
	 */
	public static IccLightRestrictionsHelper getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new IccLightRestrictionsHelper();
		}
		return INSTANCE;
	}


	/**
	 * @see IccRestrictionsHelper#getRestrictions(Object)
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<Map<String, String>> getRestrictions(Object restricted) {

		if (restricted == null) {
			return null;
		}
		// A List yields one property Map per usable element, in list order.
		if (restricted instanceof List) {
			// Elements which are not Maps are ignored
			List<Map<String, String>> restrictions = null;
			for (Object object : (List<Map<String, String>>) restricted) {
				if ((object instanceof Map)) {
					// We create a copy of the Map
					Map<String, String> restriction = createSafeHashMap((Map<String, String>) object);
					if (restriction != null) {
						if (restrictions == null) {
							restrictions = new ArrayList<Map<String, String>>();
						}
						restrictions.add(restriction);
					}
				}
			}
			if (restrictions != null) {
				return Collections.unmodifiableList(restrictions);
			}
			// We don't return empty List
			return null;
		}
		else if (restricted instanceof Map) {
			// We create a copy of the Map
			Map<String, String> restriction = createSafeHashMap((Map<String, String>) restricted);
			if (restriction != null) {
				// We create a List<Map> containing one Map
				List<Map<String, String>> restrictions = new ArrayList<Map<String, String>>();
				restrictions.add(restriction);
				// Wrapped unmodifiable, so callers cannot change the returned list.
				return Collections.unmodifiableList(restrictions);
			}
			return null;
		}
		// Other types carry no restriction
		return null;
	}

	/**
	 * Creates a copy of the {@link Map}.
	 * <br />Only {@link String} keys with {@link String} or <tt>null</tt> values are added.
	 */
	private Map<String, String> createSafeHashMap(Map<?, ?> restriction) {
		// We don't return empty Map
		Map<String, String> localRestriction = null;
		// Entries with a non-String key or a non-String, non-null value are dropped. Example:
		// {"a"->"x", 1->"y", "b"->null} keeps "a" and "b". A Map with no kept entry gives null and
		// is dropped by the caller.
		for (Map.Entry<?, ?> entry : restriction.entrySet()) {
			Object localKey = entry.getKey();
			Object localValue = entry.getValue();
			if (localKey instanceof String && (localValue == null || localValue instanceof String)) {
				if (localRestriction == null) {
					localRestriction = new HashMap<String, String>();
				}
				localRestriction.put((String) localKey, (String) localValue);
			}
		}

		return localRestriction;
	}


}
