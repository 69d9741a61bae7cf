// Stand-in for the tenant's REST API, which can't be had here: a small working server on the JDK's
// HttpServer that serves the endpoints the app calls under /api/mobile, from tenant-data.json
// beside it, and the banner images that the data names (one placeholder, banner.png), and keeps
// the users that register while it runs. Every reply is computed from the request and that data.
package com.jalvolia.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class TenantApiServer implements AutoCloseable {
    private static final String PREFIX = "/api/mobile";
    private static final String[] REGISTER_FIELDS = {
        "name", "email", "mobile", "dob", "gender", "country", "state", "city", "password", "password_confirmation"
    };

    private final Gson gson = new Gson();
    private final JsonObject data;
    /** Users by lower-cased email. */
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    /** The banner_image paths of the data's categories and services. */
    private final Set<String> bannerPaths = new HashSet<>();
    private final byte[] banner;
    private final HttpServer server;

    /** Starts on a free loopback port. */
    public TenantApiServer() throws IOException {
        try (Reader reader = new InputStreamReader(
                TenantApiServer.class.getResourceAsStream("/tenant-data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (JsonElement user : data.getAsJsonArray("users")) {
            addUser(user.getAsJsonObject().deepCopy());
        }
        for (JsonElement category : data.getAsJsonArray("categories")) {
            addBannerPath(category.getAsJsonObject());
            for (JsonElement service : category.getAsJsonObject().getAsJsonArray("services")) {
                addBannerPath(service.getAsJsonObject());
            }
        }
        try (InputStream in = TenantApiServer.class.getResourceAsStream("/banner.png")) {
            banner = in.readAllBytes();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PREFIX + "/locations/", exchange -> handle(exchange, "GET", this::locations));
        server.createContext(PREFIX + "/categories", exchange -> handle(exchange, "GET", this::categories));
        server.createContext(PREFIX + "/services/", exchange -> handle(exchange, "GET", this::service));
        server.createContext(PREFIX + "/register", exchange -> handle(exchange, "POST", this::register));
        server.createContext(PREFIX + "/login", exchange -> handle(exchange, "POST", this::login));
        server.createContext("/storage/", this::storage);
        server.start();
    }

    /** What the app's temple.api.url setting takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private interface Route {
        Reply answer(HttpExchange exchange) throws IOException;
    }

    private static final class Reply {
        final int code;
        final Object body;

        Reply(int code, Object body) {
            this.code = code;
            this.body = body;
        }
    }

    private static Reply message(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("success", false);
        body.addProperty("message", message);
        return new Reply(code, body);
    }

    private static Reply success(JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        body.add("data", data);
        return new Reply(200, body);
    }

    private void handle(HttpExchange exchange, String method, Route route) throws IOException {
        Reply reply = method.equals(exchange.getRequestMethod())
            ? route.answer(exchange) : message(405, "Method not allowed");
        byte[] bytes = gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(reply.code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void addBannerPath(JsonObject item) {
        JsonElement path = item.get("banner_image");
        if (path != null && !path.isJsonNull()) {
            bannerPaths.add(path.getAsString());
        }
    }

    /** GET /storage/... at the host's root, where Common.processImageUrl puts the data's banner paths. */
    private void storage(HttpExchange exchange) throws IOException {
        if ("GET".equals(exchange.getRequestMethod()) && bannerPaths.contains(exchange.getRequestURI().getPath())) {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, banner.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(banner);
            }
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        }
    }

    private static String path(HttpExchange exchange) {
        return exchange.getRequestURI().getPath().substring(PREFIX.length());
    }

    private static String query(HttpExchange exchange, String name) {
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) {
                    return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
                }
            }
        }
        return "";
    }

    private static JsonObject named(JsonArray items, String key, String value) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get(key).getAsString().equalsIgnoreCase(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** GET /locations/countries, /locations/states?country=, /locations/cities?state= */
    private Reply locations(HttpExchange exchange) {
        JsonArray countries = data.getAsJsonArray("countries");
        JsonArray list = new JsonArray();
        switch (path(exchange)) {
            case "/locations/countries":
                for (JsonElement country : countries) {
                    list.add(location("countries_name", country));
                }
                break;
            case "/locations/states":
                JsonObject country = named(countries, "name", query(exchange, "country"));
                if (country == null) {
                    return message(404, "Unknown country: " + query(exchange, "country"));
                }
                for (JsonElement state : country.getAsJsonArray("states")) {
                    list.add(location("states_name", state));
                }
                break;
            case "/locations/cities":
                JsonObject state = null;
                for (JsonElement c : countries) {
                    JsonObject found = named(c.getAsJsonObject().getAsJsonArray("states"), "name", query(exchange, "state"));
                    state = found != null ? found : state;
                }
                if (state == null) {
                    return message(404, "Unknown state: " + query(exchange, "state"));
                }
                for (JsonElement city : state.getAsJsonArray("cities")) {
                    JsonObject item = new JsonObject();
                    item.add("cities_name", city);
                    list.add(item);
                }
                break;
            default:
                return message(404, "Not found");
        }
        JsonObject body = new JsonObject();
        body.add("data", list);
        return new Reply(200, body);
    }

    private static JsonObject location(String key, JsonElement place) {
        JsonObject item = new JsonObject();
        item.add(key, place.getAsJsonObject().get("name"));
        return item;
    }

    /** GET /categories and /categories/{slug}/services */
    private Reply categories(HttpExchange exchange) {
        String[] parts = path(exchange).split("/");
        JsonArray categories = data.getAsJsonArray("categories");
        if (parts.length == 2) {
            JsonArray list = new JsonArray();
            for (JsonElement category : categories) {
                JsonObject summary = category.getAsJsonObject().deepCopy();
                summary.remove("services");
                list.add(summary);
            }
            return success(list);
        }
        JsonObject category = parts.length == 4 && parts[3].equals("services") ? named(categories, "slug", parts[2]) : null;
        if (category == null) {
            return message(404, "Category not found");
        }
        JsonObject result = new JsonObject();
        JsonObject summary = category.deepCopy();
        result.add("services", summary.remove("services"));
        result.add("category", summary);
        return success(result);
    }

    /** GET /services/{slug} */
    private Reply service(HttpExchange exchange) {
        String slug = path(exchange).substring("/services/".length());
        for (JsonElement category : data.getAsJsonArray("categories")) {
            JsonObject service = named(category.getAsJsonObject().getAsJsonArray("services"), "slug", slug);
            if (service != null) {
                return success(service);
            }
        }
        return message(404, "Service not found");
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement body = JsonParser.parseReader(reader);
            return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String text(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    private JsonObject addUser(JsonObject user) {
        user.addProperty("id", users.size() + 1);
        users.put(text(user, "email").toLowerCase(Locale.ROOT), user);
        return user;
    }

    private static JsonObject publicUser(JsonObject user) {
        JsonObject shown = new JsonObject();
        for (String key : new String[] {"id", "name", "email", "mobile"}) {
            shown.add(key, user.get(key));
        }
        return shown;
    }

    /** POST /register: every field given, a fresh email and a confirmed password. */
    private synchronized Reply register(HttpExchange exchange) throws IOException {
        JsonObject body = readBody(exchange);
        for (String field : REGISTER_FIELDS) {
            if (text(body, field).isEmpty()) {
                return message(422, "The " + field.replace('_', ' ') + " field is required.");
            }
        }
        if (users.containsKey(text(body, "email").toLowerCase(Locale.ROOT))) {
            return message(422, "The email has already been taken.");
        }
        if (!text(body, "password").equals(text(body, "password_confirmation"))) {
            return message(422, "The password field confirmation does not match.");
        }
        body.remove("password_confirmation");
        JsonObject reply = new JsonObject();
        reply.addProperty("message", "Registration successful");
        reply.add("user", publicUser(addUser(body)));
        return new Reply(201, reply);
    }

    /** POST /login {email, password}: a token for a registered user with the right password. */
    private Reply login(HttpExchange exchange) throws IOException {
        JsonObject body = readBody(exchange);
        JsonObject user = users.get(text(body, "email").toLowerCase(Locale.ROOT));
        if (user == null || !text(user, "password").equals(text(body, "password"))) {
            return message(401, "Invalid email or password");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("message", "Login successful");
        reply.addProperty("token", UUID.randomUUID().toString());
        reply.add("user", publicUser(user));
        return new Reply(200, reply);
    }
}
