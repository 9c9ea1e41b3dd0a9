// Stand-in for the camera plug-in's instance manager: maps ids to instances and instances to ids, by identity.
package cameraplugin;

import java.util.HashMap;
import java.util.IdentityHashMap;

public class InstanceRegistry {
    /** Ids handed out here start above the ids the Dart side hands in, so the two never meet. */
    public static final long FIRST_HOST_ID = 65536;

    private final HashMap<Long, Object> instances = new HashMap<>();
    private final IdentityHashMap<Object, Long> ids = new IdentityHashMap<>();
    private long nextHostId = FIRST_HOST_ID;

    /**
     * No identifier check here; the camera plug-in's InstanceManager rejects a negative or
     * already-added identifier with IllegalArgumentException.
     */
    public void add(long id, Object instance) {
        instances.put(id, instance);
        ids.put(instance, id);
    }

    /** Null when nothing is registered under id. */
    public Object getInstance(long id) {
        return instances.get(id);
    }

    /** Null when the instance is not registered. */
    public Long getId(Object instance) {
        return ids.get(instance);
    }

    public boolean contains(Object instance) {
        return ids.containsKey(instance);
    }

    public long addHostInstance(Object instance) {
        long id = nextHostId++;
        add(id, instance);
        return id;
    }
}
