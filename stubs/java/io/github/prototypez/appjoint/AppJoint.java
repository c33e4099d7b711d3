// Stand-in for AppJoint's AppJoint: service(type) hands out the one @ServiceProvider implementation of
// an interface, made once. AppJoint's build plugin is not here, so the implementations are found the
// plain Java way: each is named in META-INF/services/<interface name> (java.util.ServiceLoader).
package io.github.prototypez.appjoint;

import io.github.prototypez.appjoint.core.ServiceProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

public class AppJoint {

    private static final Map<Class<?>, Object> services = new HashMap<>();

    /**
     * The implementation of the interface, or null when none is registered.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T service(Class<T> type) {
        Object service = services.get(type);
        if (service == null) {
            ClassLoader loader = type.getClassLoader() != null ? type.getClassLoader() : AppJoint.class.getClassLoader();
            for (T candidate : ServiceLoader.load(type, loader)) {
                if (candidate.getClass().isAnnotationPresent(ServiceProvider.class)) {
                    service = candidate;
                    break;
                }
            }
            if (service != null) {
                services.put(type, service);
            }
        }
        return (T) service;
    }
}
