// Stand-in for the Android support library class android.support.v4.util.SimpleArrayMap.
package android.support.v4.util;

import android.util.ArrayMap;

/**
 * Delegates to the framework ArrayMap.
 */
public class SimpleArrayMap<K, V> {

    private final ArrayMap<K, V> map;

    public SimpleArrayMap() {
        map = new ArrayMap<K, V>();
    }

    public SimpleArrayMap(int capacity) {
        map = new ArrayMap<K, V>(capacity);
    }

    public V get(Object key) {
        return map.get(key);
    }

    public V put(K key, V value) {
        return map.put(key, value);
    }
}
