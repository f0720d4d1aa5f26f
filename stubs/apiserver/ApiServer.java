// Stand-in for the app's API server, which cannot be had: one small HTTP server on the loopback
// address for /api/auth/* (a plain sign-in service: codes are written to the log, as an SMS
// gateway would send them) and /api/weather/* (answers computed from the city and the date, with
// the regions from the region data the app ships). Start it with
//   java -cp <gson jar> stubs/apiserver/ApiServer.java [port] [regions json]
// and point the app at it with the resource api_base_url or the system property api.base.url.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class ApiServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8787;
        Path regions = Paths.get(args.length > 1 ? args[1] : "src/main/res/raw/china_regions.json");
        ApiServer server = start(port, regions, System.out);
        System.out.println("API server listening on " + server.baseUrl());
    }

    /** Starts the server on the loopback address; port 0 picks a free port. */
    public static ApiServer start(int port, Path regionsFile, PrintStream log) throws IOException {
        return new ApiServer(port, regionsFile, log);
    }

    private static final String[] WEATHER = {"", "晴", "多云", "阴", "小雨", "中雨", "阵雨", "雷阵雨", "大雨", "雨夹雪", "雪", "沙尘", "暴雨", "雾"};
    private static final int[] CODES = {1, 1, 1, 2, 2, 2, 3, 4, 5, 6, 7, 8, 11, 12, 13};
    private static final String[] WINDS = {"北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风"};
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private final HttpServer http;
    private final PrintStream log;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final List<Area> provinces = new ArrayList<>();
    private final List<Area> cities = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Map<String, Object>> users = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();

    private ApiServer(int port, Path regionsFile, PrintStream log) throws IOException {
        this.log = log;
        String json = new String(Files.readAllBytes(regionsFile), StandardCharsets.UTF_8);
        for (JsonElement p : JsonParser.parseString(json).getAsJsonArray()) {
            Area province = new Area(p.getAsJsonObject(), null);
            provinces.add(province);
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("c")) {
                Area city = new Area(c.getAsJsonObject(), province);
                province.children.add(city);
                cities.add(city);
                for (JsonElement d : c.getAsJsonObject().getAsJsonArray("d")) {
                    city.children.add(new Area(d.getAsJsonObject(), city));
                }
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String baseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** A province, city or district of the region data; lat/lon are on the cities. */
    private static final class Area {
        final String name;
        final String id;
        final Area parent;
        final List<Area> children = new ArrayList<>();
        final double lat;
        final double lon;

        Area(JsonObject o, Area parent) {
            name = o.get("n").getAsString();
            id = o.get("i").getAsString();
            this.parent = parent;
            lat = o.has("lat") ? o.get("lat").getAsDouble() : parent != null ? parent.lat : 0;
            lon = o.has("lon") ? o.get("lon").getAsDouble() : parent != null ? parent.lon : 0;
        }

        /** "北京" names "北京市", "朝阳" names "朝阳区". */
        boolean isNamed(String q) {
            return name.equals(q) || name.length() > 1 && name.substring(0, name.length() - 1).equals(q)
                    && "市省区县".indexOf(name.charAt(name.length() - 1)) >= 0;
        }

        /** The city whose weather an area has: a district has its city's, a province its first city's. */
        Area city() {
            return parent == null ? children.get(0) : children.isEmpty() && parent.parent != null ? parent : this;
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object body;
        try {
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String path = ex.getRequestURI().getPath();
            switch (ex.getRequestMethod() + " " + path) {
                case "POST /api/auth/send_code": {
                    String phone = str(readJson(ex), "phone");
                    if (phone == null || !phone.matches("\\d{11}")) {
                        status = 400;
                        body = detail("手机号格式不正确");
                        break;
                    }
                    String code = String.format("%06d", random.nextInt(1000000));
                    codes.put(phone, code);
                    log.println("[sms] " + phone + " 验证码 " + code);
                    body = obj("code", 200, "msg", "验证码已发送", "data", null);
                    break;
                }
                case "POST /api/auth/login": {
                    JsonObject in = readJson(ex);
                    String phone = str(in, "phone");
                    String code = str(in, "code");
                    if (phone == null || code == null || !code.equals(codes.get(phone))) {
                        status = 400;
                        body = detail("验证码错误或已失效");
                        break;
                    }
                    codes.remove(phone);
                    Map<String, Object> user = users.computeIfAbsent(phone, p -> obj("id", users.size() + 1,
                            "phone", p, "nickname", "用户" + p.substring(p.length() - 4), "avatar", ""));
                    byte[] raw = new byte[16];
                    random.nextBytes(raw);
                    StringBuilder token = new StringBuilder();
                    for (byte b : raw) token.append(String.format("%02x", b));
                    tokens.put(token.toString(), phone);
                    body = obj("user", user, "access_token", token.toString(), "token_type", "bearer");
                    break;
                }
                case "GET /api/auth/me": {
                    String auth = ex.getRequestHeaders().getFirst("Authorization");
                    String phone = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
                    if (phone == null) {
                        status = 401;
                        body = detail("未登录或登录已失效");
                        break;
                    }
                    body = obj("code", 200, "msg", "ok", "data", users.get(phone));
                    break;
                }
                case "GET /api/weather/area":
                    body = obj("code", 1, "msg", "ok", "data", tree(provinces));
                    break;
                case "GET /api/weather/getIp": {
                    Area city;
                    if (q.containsKey("lat") && q.containsKey("lon")) {
                        double lat = Double.parseDouble(q.get("lat"));
                        double lon = Double.parseDouble(q.get("lon"));
                        city = cities.get(0);
                        for (Area c : cities) {
                            if (dist(c, lat, lon) < dist(city, lat, lon)) city = c;
                        }
                    } else {
                        // No position: the caller's address picks the city, as an IP lookup would.
                        String ip = ex.getRemoteAddress().getAddress().getHostAddress();
                        city = cities.get(Math.floorMod(ip.hashCode(), cities.size()));
                    }
                    body = obj("code", 1, "msg", "ok", "data", obj("province", city.parent.name, "city", city.name));
                    break;
                }
                case "GET /api/weather/now":
                case "GET /api/weather/hour24":
                case "GET /api/weather/day15": {
                    Area area = find(q.get("city"));
                    if (area == null) {
                        body = obj("code", 0, "msg", "未找到城市：" + q.get("city"), "message", "未找到城市：" + q.get("city"));
                    } else if (path.endsWith("now")) {
                        body = obj("code", 1, "message", "ok", "data", now(area));
                    } else if (path.endsWith("hour24")) {
                        body = obj("code", 1, "msg", "ok", "data", hours(area));
                    } else {
                        List<Object> days = new ArrayList<>();
                        for (int i = 0; i < 15; i++) days.add(dayItem(area, LocalDate.now().plusDays(i)));
                        body = obj("code", 1, "msg", "ok", "data", days);
                    }
                    break;
                }
                default:
                    status = 404;
                    body = detail("Not Found");
            }
        } catch (RuntimeException e) {
            status = 400;
            body = detail("请求格式错误：" + e.getMessage());
        }
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        log.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- weather, computed from the area and the date ----

    /** One day's weather of an area: the same area and date always give the same day. */
    private static final class Day {
        final int code;
        final int tMax;
        final int tMin;
        final int humidity;
        final int aqi;
        final String wind;
        final int windLevel;

        Day(Area area, LocalDate date) {
            Area city = area.city();
            Random r = new Random(city.id.hashCode() * 31L + date.toEpochDay());
            // Warmest in mid July, coldest in mid January; colder further north.
            double season = -Math.cos(2 * Math.PI * (date.getDayOfYear() - 15) / 365.0);
            int mean = (int) Math.round(16 + 12 * season - (city.lat - 30) * 0.6) + r.nextInt(5) - 2;
            tMax = mean + 3 + r.nextInt(4);
            tMin = mean - 3 - r.nextInt(4);
            int c = CODES[r.nextInt(CODES.length)];
            code = tMax <= 2 && rainy(c) ? 10 : c;
            humidity = rainy(code) ? 75 + r.nextInt(20) : 30 + r.nextInt(40);
            aqi = code == 11 ? 180 + r.nextInt(100) : 20 + r.nextInt(120);
            wind = WINDS[r.nextInt(WINDS.length)];
            windLevel = 1 + r.nextInt(5);
        }

        /** Temperature at an hour of the day: lowest at 4:00, highest at 16:00. */
        double at(int hour) {
            return tMin + (tMax - tMin) * (1 - Math.cos(2 * Math.PI * (hour - 4) / 24.0)) / 2;
        }
    }

    private static boolean rainy(int code) {
        return code >= 4 && code <= 10 || code == 12;
    }

    private Map<String, Object> now(Area area) {
        LocalDateTime time = LocalDateTime.now();
        Day today = new Day(area, time.toLocalDate());
        int aqi = today.aqi;
        String quality = aqi <= 50 ? "优" : aqi <= 100 ? "良" : aqi <= 150 ? "轻度污染" : aqi <= 200 ? "中度污染" : "重度污染";
        Map<String, Object> now = obj("weather", WEATHER[today.code],
                "temperature", String.valueOf(Math.round(today.at(time.getHour()))),
                "weather_code", String.valueOf(today.code), "wind_direction", today.wind,
                "wind_power", today.windLevel + "级", "sd", String.valueOf(today.humidity),
                "rain", rainy(today.code) ? "1" : "0", "aqiDetail", obj("aqi", aqi, "quality", quality));
        return obj("now", now, "f1", dayWeather(area, time.toLocalDate()), "f2", dayWeather(area, time.toLocalDate().plusDays(1)));
    }

    private Map<String, Object> dayWeather(Area area, LocalDate date) {
        Day d = new Day(area, date);
        boolean wet = rainy(d.code);
        Map<String, Object> index = obj(
                "clothes", index("穿衣指数", d.tMax >= 28 ? "炎热，宜穿短袖短裤" : d.tMax >= 20 ? "舒适，宜穿长袖衬衫"
                        : d.tMax >= 10 ? "较凉，宜穿夹克外套" : "寒冷，宜穿棉衣羽绒服"),
                "dy", index("钓鱼指数", wet ? "不宜，有降水" : d.windLevel >= 4 ? "较不宜，风力较大" : "适宜"),
                "travel", index("旅游指数", wet ? "较不宜，有降水" : "适宜"),
                "wash_car", index("洗车指数", wet ? "不宜" : "适宜"),
                "aqi", index("空气污染扩散条件指数", d.windLevel >= 3 ? "良，易于扩散" : "较差，不易扩散"),
                "uv", index("紫外线指数", d.code == 1 ? "强，注意防晒" : d.code == 2 ? "中等" : "弱"),
                "beauty", index("化妆指数", d.humidity < 40 ? "干燥，注意保湿" : "适宜"),
                "cold", index("感冒指数", d.tMax - d.tMin >= 8 || d.tMax < 10 ? "较易发，注意增减衣物" : "少发"),
                "cl", index("晨练指数", wet ? "不宜" : "适宜"));
        return obj("day_weather", WEATHER[d.code], "day_air_temperature", String.valueOf(d.tMax),
                "night_air_temperature", String.valueOf(d.tMin), "day_wind_direction", d.wind,
                "day_weather_pic", String.valueOf(d.code), "ziwaixian", d.code == 1 ? "强" : "弱",
                "air_press", String.valueOf(1013 - (int) Math.round(area.city().lat - 30) - (wet ? 6 : 0)), "index", index);
    }

    private List<Object> hours(Area area) {
        LocalDateTime start = LocalDateTime.now().withMinute(0).withSecond(0).withNano(0);
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            LocalDateTime t = start.plusHours(i);
            Day d = new Day(area, t.toLocalDate());
            list.add(obj("time", String.format("%02d:00", t.getHour()),
                    "temperature", (double) Math.round(d.at(t.getHour())),
                    "phase", WEATHER[d.code], "icon", String.valueOf(d.code)));
        }
        return list;
    }

    private Map<String, Object> dayItem(Area area, LocalDate date) {
        Day d = new Day(area, date);
        return obj("date", date.toString(), "week", WEEK[date.getDayOfWeek().getValue() - 1],
                "phase", WEATHER[d.code], "Tmax", (double) d.tMax, "Tmin", (double) d.tMin,
                "WindDirect24", d.wind, "WindLevel24", d.windLevel + "级", "icon", String.valueOf(d.code),
                "time", date.getYear() * 10000 + date.getMonthValue() * 100 + date.getDayOfMonth());
    }

    // ---- helpers ----

    private Area find(String name) {
        if (name == null || name.isEmpty()) return null;
        List<Area> level = provinces;
        while (!level.isEmpty()) {
            List<Area> next = new ArrayList<>();
            for (Area a : level) {
                if (a.isNamed(name)) return a;
                next.addAll(a.children);
            }
            level = next;
        }
        return null;
    }

    private static List<Object> tree(List<Area> areas) {
        List<Object> list = new ArrayList<>();
        for (Area a : areas) {
            list.add(obj("name", a.name, "id", a.id, "children", a.children.isEmpty() ? null : tree(a.children)));
        }
        return list;
    }

    private static double dist(Area c, double lat, double lon) {
        return (c.lat - lat) * (c.lat - lat) + (c.lon - lon) * (c.lon - lon);
    }

    private static Map<String, Object> index(String title, String desc) {
        return obj("title", title, "desc", desc, "icon", "");
    }

    private static Map<String, Object> detail(String text) {
        return obj("detail", text);
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static JsonObject readJson(HttpExchange ex) throws IOException {
        return JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                q.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }
}
