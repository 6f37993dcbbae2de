/*
 * Finds a method by name and by the runtime classes of the arguments, searching up the class
 * chain, and calls it with its access check turned off.
 */
package com.selvenor.tool;

import java.lang.reflect.Method;

/**
 * Calls methods that are not reachable through the public API.
 */
public class ReflectionUtil {
    private ReflectionUtil() {
    }

    /**
     * Calls the method of that name, declared by the target's class or a superclass, whatever its
     * visibility. args may be null for a method without parameters; their classes select the
     * method. Returns the method's result, or null when it is missing or the call fails.
     */
    public static Object invokeMethod(Object target, String methodName, Object[] args) {
        Class<?>[] types = new Class<?>[args == null ? 0 : args.length];
        for (int i = 0; i < types.length; i++) {
            // Exact runtime classes are used, so a method declared with an int or interface
            // parameter is not matched by an Integer or implementing argument; args must not hold
            // null, since each element's getClass() is read.
            types[i] = args[i].getClass();
        }
        // Walks from the target's class up to Object, so a match in a subclass wins over one
        // higher up.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(methodName, types);
                method.setAccessible(true);
                return method.invoke(target, args);
            } catch (NoSuchMethodException e) {
                // Look in the superclass.
            } catch (Exception e) {
                // Any other failure, an exception thrown by the method itself included, gives
                // null, which callers cannot tell apart from a null result.
                return null;
            }
        }
        // No class in the chain declares a matching method.
        return null;
    }
}
