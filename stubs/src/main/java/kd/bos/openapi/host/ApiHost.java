// Stand-in for the host platform's API gateway: serves the controllers' @ApiPostMapping methods over HTTP.
package kd.bos.openapi.host;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import javax.validation.Validation;
import javax.validation.Validator;

import kd.bos.openapi.common.custom.annotation.ApiController;
import kd.bos.openapi.common.custom.annotation.ApiPostMapping;
import kd.bos.openapi.common.result.CustomApiResult;
import kd.scmc.ccm.webapi.controller.CreditController;
import kd.scmc.ccm.webapi.controller.CreditQueryController;

public class ApiHost {

    /**
     * Path /{ApiController value}/{ApiPostMapping value} to {controller, method}.
     */
    private final Map<String, Object[]> routes = new HashMap<>();

    private final Validator validator = Validation.buildDefaultValidatorFactory().getValidator();

    public ApiHost(Object... controllers) {
        for (Object controller : controllers) {
            String prefix = controller.getClass().getAnnotation(ApiController.class).value();
            for (Method method : controller.getClass().getMethods()) {
                ApiPostMapping mapping = method.getAnnotation(ApiPostMapping.class);
                if (mapping != null) {
                    routes.put("/" + prefix + "/" + mapping.value(), new Object[]{controller, method});
                }
            }
        }
    }

    /**
     * Reads the JSON body into the method's one parameter, validates it and calls the controller.
     */
    public CustomApiResult<?> call(String path, String body) {
        Object[] route = routes.get(path);
        if (route == null) {
            return failed("No API at " + path);
        }
        Method method = (Method) route[1];
        Object[] args;
        try {
            args = new Object[]{JSON.parseObject(body, method.getGenericParameterTypes()[0])};
        } catch (RuntimeException e) {
            return failed("Unreadable request body: " + e.getMessage());
        }
        String violations = validator.forExecutables().validateParameters(route[0], method, args).stream()
                .map(v -> v.getPropertyPath() + ": " + v.getMessage()).sorted().collect(Collectors.joining("; "));
        if (!violations.isEmpty()) {
            return failed(violations);
        }
        try {
            return (CustomApiResult<?>) method.invoke(route[0], args);
        } catch (InvocationTargetException e) {
            return failed(String.valueOf(e.getCause()));
        } catch (IllegalAccessException e) {
            return failed(e.toString());
        }
    }

    private static CustomApiResult<?> failed(String message) {
        CustomApiResult<?> result = new CustomApiResult<>();
        result.setStatus(false);
        result.setMessage(message);
        return result;
    }

    public static void main(String[] args) throws IOException {
        ApiHost host = new ApiHost(new CreditController(), new CreditQueryController());
        int port = Integer.getInteger("port", 8080);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            CustomApiResult<?> result = "POST".equals(exchange.getRequestMethod())
                    ? host.call(exchange.getRequestURI().getPath(), body) : failed("Only POST is served");
            byte[] out = JSON.toJSONString(result).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        System.out.println("Serving the credit APIs on http://127.0.0.1:" + port);
    }
}
