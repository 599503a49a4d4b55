package com.qualalor.haolan.ioc;

import android.content.Context;

import com.qualalor.haolan.util.AppUtils;

import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one shared instance per class. A concrete class with a no-argument constructor is
 * created on first request; an interface or abstract class gives null unless an instance was
 * bound to it.
 */
public class ServiceLocator {

    private static final ServiceLocator INSTANCE = new ServiceLocator();

    private final Map<Class<?>, Object> instances = new HashMap<Class<?>, Object>();

    private ServiceLocator() {
    }

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    /**
     * The application context.
     */
    public Context getContext() {
        return AppUtils.getAppContext();
    }

    public synchronized <T> void bind(Class<T> type, T instance) {
        instances.put(type, instance);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T get(Class<T> type) {
        Object instance = instances.get(type);
        if (instance == null && !type.isInterface() && !Modifier.isAbstract(type.getModifiers())) {
            try {
                instance = type.newInstance();
                instances.put(type, instance);
            } catch (Exception e) {
                return null;
            }
        }
        return (T) instance;
    }
}
