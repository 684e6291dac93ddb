package lu.jalvovo.rsa.icc.utils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The {@link IccSoftHashMap} is convenient to avoid potential {@link OutOfMemoryError} issues.
 * <br />It can store a lot of Objects and they will be removed from cache as soon as they can be
 * collected by the garbage collector.  This implementation supports all optional {@link Map} methods
 * and supports <tt>null</tt> values and keys (but {@link IccSoftHashMap} can lost values without advertising).
 * <br /><b>Warning:</b> You must be carefully if you use {@link IccSoftHashMap} with {@link java.util.Hashtable},
 * this one doesn't support <tt>null</tt> keys and values.
 * <br /><br />
 * So, the {@link IccSoftHashMap} stores only {@link SoftReference}s on Objects.
 * <br /><b>Warning:</b>As with {@link SoftReference}s, the {@link IccSoftHashMap} will and can lost
 * references and values without advertising.
 * <br /><br />
 * {@link IccSoftHashMap} works with {@link #put(Object, Object)}, {@link #get(Object)}, {@link #remove(Object)} and {@link #clear()} methods.
 * For others methods of the {@link Map} interface, the {@link IccSoftHashMap} creates an internal (<i>hard</i>) copy of the keys or the values and the specified methods works on it.
 * <br />So, you must perform some action on the {@link Map} if you want your changes to be taken into account by the {@link IccSoftHashMap}.
 */
public final class IccSoftHashMap<K, V> implements Map<K, V> {


	/**
	 * A null value is stored as a null reference rather than a wrapped one, so null mappings are
	 * never lost to the collector.
	 */
	private Map<K, SoftReference<V>> hash = new HashMap<K, SoftReference<V>>();

	/** Time of the last cleaning. */
	private volatile long lastRefresh = 0L;

	/**
	 * This boolean is used to allow (or not) the periodic cleaning of useless resources.
	 */
	private final boolean cleanEnabled;

	/**
	 * This integer value represent, in millisec, the minimal interval between two cleanings.
	 * Only used if the cleaning is enabled.
	 */
	private final int cleanFrequency;


	public IccSoftHashMap() {

		// Both settings are read once per instance, so later property changes affect only new
		// maps.
		String enableCleaning = System.getProperty("softhashmap.clean.enable");

		cleanEnabled = enableCleaning == null
			? true // Enabled by default
			: Boolean.parseBoolean(enableCleaning);

		String frequency = System.getProperty("softhashmap.clean.frequency");

		// 600000 ms. A non-numeric setting keeps this default, and 0 lets every call sweep.
		int period = 300 * 2 * 1000; // 10 minutes
		if (frequency != null) {
			try {
				period = Integer.parseInt(frequency);
			}
			catch (NumberFormatException nfe) {
				// Computed default
			}
		}
		cleanFrequency = period;

	}


	public synchronized V get(Object key) {

		V value = null;
		SoftReference<V> cleaner = hash.get(key);

		if (cleaner != null) {

			value = cleaner.get();
			// Collected by the garbage collector
			if (value == null) {

				// A collected value removes its key, so get returns null just as for an absent
				// key.
				clearSoft(key);

			}

		}

		// Most operations end with a sweep, which runs at most once per cleanFrequency unless
		// forced.
		clearSoftReferences();

		return value;

	}


	protected synchronized SoftReference<V> getSoft(K key) {

		return hash.get(key);

	}


	/**
	 * @return null if key hadn't SoftReference,
	 * else the value of the SoftReference
	 */
	protected synchronized V clearSoft(Object key) {

		SoftReference<V> cleaner = hash.remove(key);
		V oldValue = null;
		if (cleaner != null) {

			oldValue = cleaner.get();
			cleaner.clear();

		}

		return oldValue;

	}


	public synchronized V put(K key, V value) {

		V oldValue = null;
		if (value == null) {
			// Replaces the old SoftReference, which can be null too
			SoftReference<V> oldCleaner = hash.put(key, null);
			if (oldCleaner != null)
				oldValue = oldCleaner.get();
		}
		else {
			// Replaces the old SoftReference, which can be null too
			SoftReference<V> oldCleaner = hash.put(key, new SoftReference<V>(value));
			// The old value is null both when none existed and when it was already collected.
			if (oldCleaner != null)
				oldValue = oldCleaner.get();
		}

		clearSoftReferences();

		return oldValue;

	}


	public synchronized V remove(Object key) {

		V removedValue = clearSoft(key);

		clearSoftReferences();

		return removedValue;

	}


	public synchronized void clear() {

		// Empties the map only; the time of the last sweep is kept.
		hash.clear();

	}


	public synchronized int size() {

		// Counts live and null-valued entries; keySet also drops collected keys, so size can
		// shrink without any remove.
		int size = keySet().size();

		clearSoftReferences();

		return size;

	}


	public synchronized boolean containsKey(Object key) {

		boolean forced = false;
		// Iterates a copy of the keys because clearSoft removes from hash during the loop.
		// Null-valued entries count as present.
		for (K aKey : new HashSet<K>(hash.keySet())) {
			SoftReference<V> ref = hash.get(aKey);
			if (ref == null) {
				forced = key == aKey || (key != null && key.equals(aKey));
				if (forced) {
					break;
				}
			}
			else {
				if (ref.get() == null) {
					clearSoft(aKey);
				}
				else {
					forced = key == aKey || (key != null && key.equals(aKey));
					if (forced) {
						break;
					}
				}
			}
		}

		clearSoftReferences();

		return forced;

	}


	public synchronized boolean containsValue(Object value) {

		boolean forced = false;
		for (K aKey : new HashSet<K>(hash.keySet())) {
			SoftReference<V> ref = hash.get(aKey);
			if (ref == null) {
				// A null-valued mapping matches only when searching for null.
				forced = (value == null);
				if (forced) {
					break;
				}
			}
			else {
				V refValue = ref.get();
				if (refValue == null) {
					clearSoft(aKey);
				}
				else {
					forced = refValue.equals(value);
					if (forced) {
						break;
					}
				}
			}
		}

		clearSoftReferences();

		return forced;

	}


	public synchronized boolean isEmpty() {

		return size() == 0;

	}


	public synchronized Set<K> keySet() {

		HashSet<K> keys = new HashSet<K>();
		for (K aKey : new HashSet<K>(hash.keySet())) {

			SoftReference<V> ref = hash.get(aKey);
			if (ref == null) {
				keys.add(aKey);
			}
			else {
				if (ref.get() == null) {
					clearSoft(aKey);
				}
				else {
					keys.add(aKey);
				}
			}

		}

		clearSoftReferences();

		return keys;

	}


	public synchronized void putAll(Map<? extends K, ? extends V> t) {

		// Each entry goes through put, so null values are stored as null references.
		for (Map.Entry<? extends K, ? extends V> e : new HashSet<Map.Entry<? extends K, ? extends V>>(t.entrySet())) {

			put(e.getKey(), e.getValue());

		}

	}


	public synchronized Collection<V> values() {

		ArrayList<V> values = new ArrayList<V>();
		for (K aKey : new HashSet<K>(hash.keySet())) {

			SoftReference<V> ref = hash.get(aKey);
			if (ref == null) {
				// The result is a detached copy and holds null for each null-valued mapping.
				values.add(null);
			}
			else {
				V aValue = ref.get();
				if (aValue == null) {
					clearSoft(aKey);
				}
				else {
					values.add(aValue);
				}
			}

		}

		clearSoftReferences();

		return values;

	}


	public int hashCode() {

		// super.hashCode gives the hashCode of the reference and not the hashCode of hash Map
		// In this case, we want this behaviour since the Map contains SoftReferences
		return super.hashCode();

	}


	/**
	 * NOTE: this can remove collected entries from the Map
	 */
	public synchronized boolean equals(Object o) {

		if (o == this)
			return true;

		if (!(o instanceof Map))
			return false;

		Map<?, ?> m = (Map<?, ?>) o;

		if (m.size() != size())
			return false;

		for (Entry<K, SoftReference<V>> o0 : new HashSet<Entry<K, SoftReference<V>>>(hash.entrySet())) {

			K key = o0.getKey();
			Object value = m.get(key);
			SoftReference<V> ref = o0.getValue();

			// A key absent from m also reads as null there, so a null read matches only a
			// null-valued entry here whose key m holds.
			if (value == null && (ref != null || !m.containsKey(key))) {

				return false;

			}
			else if (value != null) {

				if (ref == null)
					return false;

				V realValue = ref.get();
				if (realValue == null) {

					clearSoft(key);

					return false;

				}
				else if (!value.equals(realValue))
					return false;

			}

		}

		return true;

	}


	public synchronized Set<Entry<K, V>> entrySet() {

		Set<Entry<K, V>> entries = new HashSet<Entry<K, V>>();
		// Iterates hash directly, so nothing may be removed inside this loop; collected entries
		// are skipped and left to the sweep below.
		for (Entry<K, SoftReference<V>> entry : hash.entrySet()) {

			SoftReference<V> value = entry.getValue();
			// Entries collected by the garbage collector are skipped
			if (value == null) {

				entries.add(new IccMapEntry<K, V>(entry.getKey(), null));

			}
			else if (value.get() != null) {

				entries.add(new IccMapEntry<K, V>(entry.getKey(), value.get()));

			}

		}

		clearSoftReferences();

		return entries;

	}


	protected synchronized void clearSoftReferences() {

		clearSoftReferences(false);

	}


	/**
	 * Clean the HashMap of useless SoftReferences which can be collected by the closest Garbage Collection
	 *
	 * @param forced <code>true</code> to performe the cleaning even if this one is not allowed,
	 * <code>false</code> in other cases
	 */
	protected synchronized void clearSoftReferences(boolean forced) {

		// && binds tighter than ||, so forced sweeps even when cleaning is disabled. Otherwise
		// cleaning must be enabled and the interval must have passed, e.g. with the default, the
		// first call after lastRefresh + 600000 ms.
		if (cleanEnabled && System.currentTimeMillis() > lastRefresh + cleanFrequency || forced) {

			for (Entry<K, SoftReference<V>> entry : new HashSet<Entry<K, SoftReference<V>>>(hash.entrySet())) {

				SoftReference<V> val = entry.getValue();
				if (val != null && val.get() == null) {
					clearSoft(entry.getKey());
				}

			}

			lastRefresh = System.currentTimeMillis();

		}

	}


	/**
	 * Detached snapshot: setValue changes only this entry, never the map.
	 */
	private static final class IccMapEntry<K, V> implements Entry<K, V> {

		private K key;
		private V value;

		public IccMapEntry(K key, V value) {
			this.key = key;
			this.value = value;
		}

		public K getKey() {
			return this.key;
		}

		public V getValue() {
			return this.value;
		}

		public V setValue(V value) {
			V oldValue = this.value;
			this.value = value;
			return oldValue;
		}

		public boolean equals(Object obj) {
			if (obj == this)
				return true;
			if (!(obj instanceof Entry))
				return false;
			Entry<?, ?> entry = (Entry<?, ?>) obj;
			return ((this.getKey() == null ? entry.getKey() == null : this.getKey().equals(entry.getKey()))
						&& (this.getValue() == null ? entry.getValue() == null : this.getValue().equals(entry.getValue())));
		}

		public int hashCode() {
			return (this.getKey() == null ? 0 : this.getKey().hashCode()) ^ (this.getValue() == null ? 0 : this.getValue().hashCode());
		}

		public String toString() {
			return this.getKey() + "=" + this.getValue();
		}

	}


}
