// Part of the stand-in for the app's backend (stubs/backend; see Backend.java), not of the app.
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes by method and path (hosts are not told apart: every path the app uses is unique).
 * A pattern is a path whose pieces are literals, "{name}" (one piece, read with call.var(name))
 * or a final "**" (the rest, read with call.rest() or call.pairs()). When several patterns match,
 * the one with the most literal pieces wins.
 */
public final class Router {

    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] pieces;
        final boolean rest;
        final Handler handler;
        final int literals;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            List<String> list = new ArrayList<>(Arrays.asList(split(pattern)));
            rest = !list.isEmpty() && list.get(list.size() - 1).equals("**");
            if (rest)
                list.remove(list.size() - 1);
            pieces = list.toArray(new String[0]);
            this.handler = handler;
            int n = 0;
            for (String piece : pieces)
                if (!piece.startsWith("{"))
                    n++;
            literals = n;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    public void get(String pattern, Handler handler) {
        add("GET", pattern, handler);
    }

    public void post(String pattern, Handler handler) {
        add("POST", pattern, handler);
    }

    public void put(String pattern, Handler handler) {
        add("PUT", pattern, handler);
    }

    public void delete(String pattern, Handler handler) {
        add("DELETE", pattern, handler);
    }

    public void add(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    static String[] split(String path) {
        String trimmed = path.replaceAll("^/+|/+$", "");
        return trimmed.isEmpty() ? new String[0] : trimmed.split("/", -1);
    }

    Reply dispatch(Call call) throws Exception {
        String[] path = split(call.path());
        Route best = null;
        Map<String, String> bestVars = null;
        boolean otherMethod = false;
        for (Route route : routes) {
            Map<String, String> vars = match(route, path);
            if (vars == null)
                continue;
            if (!route.method.equals(call.method())) {
                otherMethod = true;
                continue;
            }
            if (best == null || route.literals > best.literals
                    || (route.literals == best.literals && best.rest && !route.rest)) {
                best = route;
                bestVars = vars;
            }
        }
        if (best == null) {
            Log.line("NO ROUTE " + call.method() + " " + call.host() + call.path());
            return otherMethod ? Reply.message(405, "Método no permitido.") : Reply.message(404, "Recurso no encontrado.");
        }
        List<String> rest = best.rest
                ? Arrays.asList(path).subList(best.pieces.length, path.length) : new ArrayList<>();
        call.bind(bestVars, rest);
        return best.handler.handle(call);
    }

    private static Map<String, String> match(Route route, String[] path) {
        if (route.rest ? path.length < route.pieces.length : path.length != route.pieces.length)
            return null;
        Map<String, String> vars = new HashMap<>();
        for (int i = 0; i < route.pieces.length; i++) {
            String piece = route.pieces[i];
            if (piece.startsWith("{") && piece.endsWith("}"))
                vars.put(piece.substring(1, piece.length() - 1), path[i]);
            else if (!piece.equals(path[i]))
                return null;
        }
        return vars;
    }
}
