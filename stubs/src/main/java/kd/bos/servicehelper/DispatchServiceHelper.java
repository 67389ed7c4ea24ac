// Stand-in for the host platform's service dispatch: calls a service class of this process by name.
package kd.bos.servicehelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DispatchServiceHelper {

    /**
     * One instance per service for the life of the process, since services keep state between calls.
     */
    private static final Map<String, Object> SERVICES = new ConcurrentHashMap<>();

    /**
     * Calls methodName with params on the service kd.{cloudId}.{appId}.service.{serviceName}.
     */
    public static Object invokeBizService(String cloudId, String appId, String serviceName, String methodName,
            Object... params) {
        String name = cloudId + "/" + appId + "/" + serviceName;
        Object service = SERVICES.computeIfAbsent("kd." + cloudId + "." + appId + ".service." + serviceName, className -> {
            try {
                return Class.forName(className).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Unknown service " + name, e);
            }
        });
        for (Method method : service.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.getParameterCount() == params.length) {
                try {
                    return method.invoke(service, params);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause()
                            : new IllegalStateException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException("Service " + name + " has no method " + methodName);
    }
}
