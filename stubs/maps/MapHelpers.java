// Stand-in for a Kotlin-style map helper: a HashMap holding one entry.
package maps;

import java.util.HashMap;

public class MapHelpers {
    public static HashMap mapOf(Object key, Object value) {
        HashMap map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
