// Stand-in for the remote services the app calls, which can't be reached here: the weather API
// (every endpoint of com.service.weather.api.WeatherApiService: locations, current conditions,
// hourly/daily forecasts, minute cast, indices, air quality, alerts), the IP-location service
// (location/RxIPLocateNewObservable, GET /json) and the radar frame list of RainViewerApiService
// (GET .../weather-maps.json). One loopback HTTP server answers all of them on one port; their
// paths differ. Answers are computed from the request: places come from the small city table in
// StandInCities (searched by name prefix, nearest city to a lat,lon, neighbours by distance) and
// the weather from the place's latitude, elevation, the date and the hour (a seasonal and diurnal
// temperature curve plus smooth day-to-day variation seeded by the location key). The apikey
// parameter is ignored; language, details and metric are accepted (names are English only).
//
// Use: new WeatherStandInServer().start(); then point the app at baseUrl() with the JVM system
// property weather.server.url (URL_PROPERTY); stop() when done. main() runs it on its own.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.time.zone.ZoneOffsetTransition;
import java.time.zone.ZoneRules;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.server.StandInCities.City;

public final class WeatherStandInServer {

    /** The JVM system property the app reads to replace the scheme and host of its base URLs. */
    public static final String URL_PROPERTY = "weather.server.url";

    private static final DateTimeFormatter ISO_LOCAL_OFFSET = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");
    private static final DateTimeFormatter ISO_UTC = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter HOUR_MINUTE = DateTimeFormatter.ofPattern("HH:mm");

    private final Clock clock;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private HttpServer server;
    private ExecutorService executor;

    public WeatherStandInServer() {
        this(Clock.systemUTC());
    }

    /** The clock gives "now" for every answer, so tests can fix it. */
    public WeatherStandInServer(Clock clock) {
        this.clock = clock;
    }

    /** Starts on a free loopback port. */
    public WeatherStandInServer start() throws IOException {
        return start(0);
    }

    public synchronized WeatherStandInServer start(int port) throws IOException {
        if (server != null) throw new IllegalStateException("already started");
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "weather-stand-in-server");
            t.setDaemon(true);
            return t;
        });
        s.setExecutor(executor);
        s.createContext("/", this::handle);
        s.start();
        server = s;
        return this;
    }

    public synchronized int port() {
        if (server == null) throw new IllegalStateException("not started");
        return server.getAddress().getPort();
    }

    /** For example "http://127.0.0.1:43567/": the value for URL_PROPERTY. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
        executor = null;
    }

    /** Runs the server until the process ends: args[0] is the port (default 0, a free one). */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        WeatherStandInServer s = new WeatherStandInServer().start(port);
        System.out.println("Weather stand-in server at " + s.baseUrl() + "  (-D" + URL_PROPERTY + "=" + s.baseUrl() + ")");
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ HTTP

    /** An answer that is not 200: status plus the service's error body. */
    private static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;

        HttpError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private static HttpError badRequest(String message) {
        return new HttpError(400, "400", message);
    }

    private static final class Request {
        final String path;
        final Map<String, String> query;
        final String remoteIp;
        final String hostHeader;

        Request(String path, Map<String, String> query, String remoteIp, String hostHeader) {
            this.path = path;
            this.query = query;
            this.remoteIp = remoteIp;
            this.hostHeader = hostHeader;
        }

        String q(String name) {
            return query.get(name);
        }

        boolean flag(String name, boolean def) {
            String v = query.get(name);
            return v == null ? def : Boolean.parseBoolean(v);
        }

        int integer(String name, int def) {
            String v = query.get(name);
            if (v == null || v.isEmpty()) return def;
            try {
                return Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw badRequest("Invalid " + name);
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object body;
        try {
            if (!"GET".equalsIgnoreCase(exchange.getRequestMethod())) {
                throw new HttpError(405, "MethodNotAllowed", "Only GET is served");
            }
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String ip = exchange.getRemoteAddress().getAddress().getHostAddress();
            Request request = new Request(path, query, ip, exchange.getRequestHeaders().getFirst("Host"));
            body = route(request);
        } catch (HttpError e) {
            status = e.status;
            body = errorBody(e.code, e.getMessage(), exchange.getRequestURI().getPath());
        } catch (RuntimeException e) {
            status = 500;
            body = errorBody("ServerError", String.valueOf(e), exchange.getRequestURI().getPath());
        }
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, Object> errorBody(String code, String message, String path) {
        return o("Code", code, "Message", message, "Reference", path);
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static final Pattern TOP_CITIES = Pattern.compile("/locations/v1/topcities/(\\d+)(?:\\.json)?");
    private static final Pattern NEIGHBORS = Pattern.compile("/locations/v1/cities/neighbors/([^/]+?)(?:\\.json)?");
    private static final Pattern CITY_SEARCH = Pattern.compile("/locations/v1/cities/(?:([A-Za-z]{2})/?)?(?:([^/]+?)/?)?search(?:\\.json)?");
    private static final Pattern ADMIN_SEARCH = Pattern.compile("/locations/v1/adminareas/([A-Za-z]{2})/?search(?:\\.json)?");
    private static final Pattern ADMIN_LIST = Pattern.compile("/locations/v1/adminareas/([A-Za-z]{2})/?(?:\\.json)?");
    private static final Pattern LOCATION_BY_KEY = Pattern.compile("/locations/v1/([^/]+?)(?:\\.json)?");
    private static final Pattern CURRENT = Pattern.compile("/currentconditions/v1/([^/]+?)(?:\\.json)?");
    private static final Pattern HISTORICAL = Pattern.compile("/currentconditions/v1/([^/]+)/historical(/24)?(?:\\.json)?");
    private static final Pattern HOURLY = Pattern.compile("/forecasts/v1/hourly/(\\d+)hour/([^/]+?)(?:\\.json)?");
    private static final Pattern DAILY = Pattern.compile("/forecasts/v1/daily/(\\d+)day/([^/]+?)(?:\\.json)?");
    private static final Pattern MINUTE = Pattern.compile("/forecasts/v1/minute(?:/(\\d+)minute)?(?:\\.json)?");
    private static final Pattern INDICES_GROUP = Pattern.compile("/indices/v1/daily/(\\d+)day/([^/]+)/groups/(-?\\d+)(?:\\.json)?");
    private static final Pattern INDICES_ID = Pattern.compile("/indices/v1/daily/(\\d+)day/([^/]+)/(-?\\d+)(?:\\.json)?");
    private static final Pattern AQI_HOURLY = Pattern.compile("/airquality/v2/forecasts/hourly/(\\d+)hour/([^/]+?)(?:\\.json)?");
    private static final Pattern AQI_DAILY = Pattern.compile("/airquality/v2/forecasts/daily/(\\d+)day/([^/]+?)(?:\\.json)?");
    private static final Pattern AQI_CURRENT = Pattern.compile("/airquality/v2/currentconditions/([^/]+?)(?:\\.json)?");
    private static final Pattern ALERTS = Pattern.compile("/alerts/v1/([^/]+?)(?:\\.json)?");
    private static final Pattern IP_API = Pattern.compile("/json(?:/([^/]+))?/?");
    private static final Pattern TILE = Pattern.compile("/v2/(radar|satellite)/.*");

    private Object route(Request r) {
        String p = r.path;
        Matcher m;
        // Places.
        if (p.matches("/locations/v1/cities/geoposition/search(?:\\.json)?")) return geoPositionSearch(r);
        if (p.matches("/locations/v1/cities/ipaddress(?:\\.json)?")) return ipAddressSearch(r);
        if (p.matches("/locations/v1/cities/autocomplete(?:\\.json)?")) return autocomplete(r);
        if (p.matches("/locations/v1/search(?:\\.json)?")) return search(r);
        if (p.matches("/locations/v1/countries/search(?:\\.json)?")) return countrySearch(r);
        if ((m = TOP_CITIES.matcher(p)).matches()) return topCities(r, Integer.parseInt(m.group(1)));
        if ((m = NEIGHBORS.matcher(p)).matches()) return neighbors(r, m.group(1));
        if ((m = CITY_SEARCH.matcher(p)).matches()) return citySearch(r, m.group(1), m.group(2));
        if ((m = ADMIN_SEARCH.matcher(p)).matches()) return adminAreaSearch(r, m.group(1));
        if ((m = ADMIN_LIST.matcher(p)).matches()) return adminAreas(r, m.group(1));
        if ((m = LOCATION_BY_KEY.matcher(p)).matches()) return location(cityOrError(m.group(1)), r.flag("details", false));
        // Weather.
        if ((m = HISTORICAL.matcher(p)).matches()) return historical(cityOrError(m.group(1)), m.group(2) != null ? 24 : 6);
        if ((m = CURRENT.matcher(p)).matches()) return currentConditions(cityOrError(m.group(1)));
        if ((m = HOURLY.matcher(p)).matches()) return hourly(cityOrError(m.group(2)), count(m.group(1), 1, 240), r.flag("metric", true));
        if ((m = DAILY.matcher(p)).matches()) return daily(cityOrError(m.group(2)), count(m.group(1), 1, 45), r.flag("metric", true));
        if ((m = MINUTE.matcher(p)).matches()) return minuteCast(r, m.group(1) == null ? 1 : Integer.parseInt(m.group(1)));
        if ((m = INDICES_GROUP.matcher(p)).matches()) return indicesByGroup(cityOrError(m.group(2)), count(m.group(1), 1, 15), Integer.parseInt(m.group(3)));
        if ((m = INDICES_ID.matcher(p)).matches()) return indicesById(cityOrError(m.group(2)), count(m.group(1), 1, 15), Integer.parseInt(m.group(3)));
        if ((m = AQI_HOURLY.matcher(p)).matches()) return aqiHourly(cityOrError(m.group(2)), count(m.group(1), 1, 96), r.flag("pollutants", true));
        if ((m = AQI_DAILY.matcher(p)).matches()) return aqiDaily(cityOrError(m.group(2)), count(m.group(1), 1, 4));
        if ((m = AQI_CURRENT.matcher(p)).matches()) return aqiCurrent(cityOrError(m.group(1)), r.flag("pollutants", true));
        if ((m = ALERTS.matcher(p)).matches()) return alerts(cityOrError(m.group(1)));
        // IP location and radar frames.
        if ((m = IP_API.matcher(p)).matches()) return ipApi(m.group(1) != null ? m.group(1) : r.remoteIp);
        if (p.endsWith("/weather-maps.json")) return weatherMaps(r);
        if (TILE.matcher(p).matches()) throw new HttpError(404, "ResourceNotFound", "No radar tiles are served");
        throw new HttpError(404, "ResourceNotFound", "Api Endpoint not found");
    }

    private static int count(String digits, int min, int max) {
        int n = Integer.parseInt(digits);
        if (n < min || n > max) throw badRequest("Unsupported count " + n);
        return n;
    }

    private static City cityOrError(String key) {
        City c = StandInCities.byKey(key);
        if (c == null) throw badRequest("Invalid location key: " + key);
        return c;
    }

    private static String required(Request r, String name) {
        String v = r.q(name);
        if (v == null || v.trim().isEmpty()) throw badRequest("Missing required parameter " + name);
        return v.trim();
    }

    private static double[] latLon(String q) {
        String[] parts = q.split(",");
        if (parts.length != 2) throw badRequest("Invalid q: expected lat,lon");
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lon = Double.parseDouble(parts[1].trim());
            if (lat < -90 || lat > 90 || lon < -180 || lon > 180) throw badRequest("Invalid q: out of range");
            return new double[]{lat, lon};
        } catch (NumberFormatException e) {
            throw badRequest("Invalid q: expected lat,lon");
        }
    }

    // ------------------------------------------------------------------ places

    private Object geoPositionSearch(Request r) {
        double[] ll = latLon(required(r, "q"));
        return location(StandInCities.nearest(ll[0], ll[1]), r.flag("details", false));
    }

    /** Addresses map onto the table by their hash, so one address always gives the same city. */
    private static City cityForIp(String ip) {
        List<City> all = StandInCities.ALL;
        return all.get(Math.floorMod(ip.trim().hashCode(), all.size()));
    }

    private Object ipAddressSearch(Request r) {
        return location(cityForIp(required(r, "q")), r.flag("details", false));
    }

    private Object search(Request r) {
        boolean details = r.flag("details", false);
        List<Object> out = new ArrayList<>();
        for (City c : StandInCities.searchByName(required(r, "q"))) out.add(location(c, details));
        return out;
    }

    private Object autocomplete(Request r) {
        List<Object> out = new ArrayList<>();
        List<City> found = StandInCities.searchByName(required(r, "q"));
        for (City c : found.subList(0, Math.min(10, found.size()))) {
            out.add(o("Version", 1, "Key", c.key, "Type", "City", "Rank", c.rank(), "LocalizedName", c.name,
                    "Country", country(c), "AdministrativeArea", o("ID", c.adminId, "LocalizedName", c.adminName)));
        }
        return out;
    }

    private Object topCities(Request r, int group) {
        if (group <= 0) throw badRequest("Invalid group");
        boolean details = r.flag("details", false);
        List<City> all = new ArrayList<>(StandInCities.ALL);
        all.sort(StandInCities.BY_POPULATION);
        List<Object> out = new ArrayList<>();
        for (City c : all.subList(0, Math.min(group, all.size()))) out.add(location(c, details));
        return out;
    }

    private Object neighbors(Request r, String key) {
        City c = cityOrError(key);
        boolean details = r.flag("details", false);
        List<Object> out = new ArrayList<>();
        for (City n : StandInCities.neighbours(c, 10)) out.add(location(n, details));
        return out;
    }

    private Object citySearch(Request r, String countryCode, String adminCode) {
        String q = StandInCities.fold(required(r, "q"));
        int offset = Math.max(0, r.integer("offset", 0));
        boolean details = r.flag("details", false);
        List<City> found = new ArrayList<>();
        for (City c : StandInCities.searchByName(q)) {
            if (countryCode != null && !c.countryId.equalsIgnoreCase(countryCode)) continue;
            if (adminCode != null && !c.adminId.equalsIgnoreCase(adminCode)) continue;
            found.add(c);
        }
        List<Object> out = new ArrayList<>();
        for (int i = offset; i < found.size(); i++) out.add(location(found.get(i), details));
        return out;
    }

    private static List<Object> adminAreaList(String countryCode, String prefix) {
        Set<String> seen = new LinkedHashSet<>();
        List<Object> out = new ArrayList<>();
        for (City c : StandInCities.ALL) {
            if (!c.countryId.equalsIgnoreCase(countryCode)) continue;
            if (prefix != null && !StandInCities.fold(c.adminName).startsWith(prefix)) continue;
            if (seen.add(c.adminId)) out.add(adminArea(c));
        }
        return out;
    }

    private Object adminAreas(Request r, String countryCode) {
        List<Object> all = adminAreaList(countryCode, null);
        int offset = Math.max(0, r.integer("offset", 0));
        return offset >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(offset, all.size()));
    }

    private Object adminAreaSearch(Request r, String countryCode) {
        return adminAreaList(countryCode, StandInCities.fold(required(r, "q")));
    }

    private Object countrySearch(Request r) {
        String q = StandInCities.fold(required(r, "q"));
        Set<String> seen = new LinkedHashSet<>();
        List<Object> out = new ArrayList<>();
        for (City c : StandInCities.ALL) {
            boolean match = StandInCities.fold(c.countryName).startsWith(q) || c.countryId.equalsIgnoreCase(q);
            if (match && seen.add(c.countryId)) {
                out.add(o("ID", c.countryId, "LocalizedName", c.countryName, "EnglishName", c.countryName));
            }
        }
        return out;
    }

    private static Map<String, Object> adminArea(City c) {
        return o("ID", c.adminId, "LocalizedName", c.adminName, "EnglishName", c.adminName, "Level", 1,
                "LocalizedType", c.adminType, "EnglishType", c.adminType, "CountryID", c.countryId);
    }

    /** The country, with the place's time zone and position inside it (CountryBean reads both). */
    private Map<String, Object> country(City c) {
        return o("ID", c.countryId, "LocalizedName", c.countryName, "EnglishName", c.countryName,
                "TimeZone", timeZone(c), "GeoPosition", o("Latitude", c.lat, "Longitude", c.lon));
    }

    private Map<String, Object> timeZone(City c) {
        Instant now = clock.instant();
        ZoneRules rules = c.zone.getRules();
        ZoneOffsetTransition next = rules.nextTransition(now);
        return o("Code", DateTimeFormatter.ofPattern("zzz", Locale.US).format(now.atZone(c.zone)),
                "Name", c.zone.getId(),
                "GmtOffset", rules.getOffset(now).getTotalSeconds() / 3600.0,
                "IsDaylightSaving", rules.isDaylightSavings(now),
                "NextOffsetChange", next == null ? null : ISO_UTC.format(next.getInstant()));
    }

    private Map<String, Object> location(City c, boolean details) {
        Map<String, Object> m = o("Version", 1, "Key", c.key, "Type", "City", "Rank", c.rank(),
                "LocalizedName", c.name, "EnglishName", c.name, "PrimaryPostalCode", c.postalCode,
                "Region", o("ID", c.regionId, "LocalizedName", c.regionName, "EnglishName", c.regionName),
                "Country", country(c),
                "AdministrativeArea", adminArea(c),
                "TimeZone", timeZone(c),
                "GeoPosition", o("Latitude", c.lat, "Longitude", c.lon, "Elevation", unitModels(
                        unit(c.elevationM, "m", METER), unit(Math.round(c.elevationM * 3.28084), "ft", FEET))),
                "IsAlias", false,
                "SupplementalAdminAreas", new ArrayList<>(),
                "DataSets", Arrays.asList("AirQualityCurrentConditions", "AirQualityForecasts", "Alerts",
                        "DailyPollenForecast", "ForecastConfidence", "MinuteCast"));
        if (details) {
            m.put("Details", o("Key", c.key, "StationCode", c.countryId + c.adminId + "-" + c.key.substring(c.key.length() - 3),
                    "StationGmtOffset", c.zone.getRules().getStandardOffset(clock.instant()).getTotalSeconds() / 3600.0,
                    "BandMap", c.regionId, "Climo", c.key, "LocalRadar", c.key, "Metar", c.countryId + c.adminId,
                    "NXMetro", null, "NXState", null, "Population", c.population,
                    "PrimaryWarningCountyCode", c.adminId, "PrimaryWarningZoneCode", c.adminId,
                    "Satellite", c.regionId, "Synoptic", c.key, "MarineStation", null, "VideoCode", null));
        }
        return m;
    }

    // ------------------------------------------------------------------ weather model

    private static final int FEET = 0, INCH = 1, MILE = 2, MILLIMETER = 3, CENTIMETER = 4, METER = 5,
            KILOMETER = 6, KMH = 7, MPH = 9, INHG = 12, MILLIBAR = 14, CELSIUS = 17, FAHRENHEIT = 18;

    private static double clamp(double v, double lo, double hi) {
        return Math.max(lo, Math.min(hi, v));
    }

    private static double r1(double v) {
        return Math.round(v * 10.0) / 10.0;
    }

    private static double cToF(double c) {
        return c * 1.8 + 32;
    }

    /** A repeatable number in [0, 1) for this place, day (or hour) index and purpose. */
    private static double noise(City c, long index, int salt) {
        long h = c.key.hashCode() * 0x9E3779B97F4A7C15L + index * 0xC2B2AE3D27D4EB4FL + salt * 0x165667B19E3779F9L;
        h ^= h >>> 33;
        h *= 0xFF51AFD7ED558CCDL;
        h ^= h >>> 33;
        h *= 0xC4CEB9FE1A85EC53L;
        h ^= h >>> 33;
        return (h >>> 11) * 0x1.0p-53;
    }

    /** Noise anchored at each local noon and eased between them, so it changes smoothly by the hour. */
    private static double smooth(City c, double localDays, int salt) {
        double x = localDays - 0.5;
        long i = (long) Math.floor(x);
        double f = x - i;
        double s = f * f * (3 - 2 * f);
        return noise(c, i, salt) * (1 - s) + noise(c, i + 1, salt) * s;
    }

    /** Sine of the sun's elevation for this place and instant (declination from the day of year). */
    private static double sinSunElevation(City c, long epochSec) {
        ZonedDateTime utc = Instant.ofEpochSecond(epochSec).atZone(ZoneOffset.UTC);
        double decl = Math.toRadians(23.44) * Math.sin(2 * Math.PI * (284 + utc.getDayOfYear()) / 365.0);
        double solarHours = utc.getHour() + utc.getMinute() / 60.0 + c.lon / 15.0;
        double hourAngle = Math.toRadians(15 * (solarHours - 12));
        double lat = Math.toRadians(c.lat);
        return Math.sin(lat) * Math.sin(decl) + Math.cos(lat) * Math.cos(decl) * Math.cos(hourAngle);
    }

    private static final double SIN_HORIZON = Math.sin(Math.toRadians(-0.833));

    /** Sunrise and sunset (epoch seconds) of a local date, or null when the sun stays up or down. */
    private static long[] sunTimes(City c, LocalDate date) {
        double decl = Math.toRadians(23.44) * Math.sin(2 * Math.PI * (284 + date.getDayOfYear()) / 365.0);
        double lat = Math.toRadians(c.lat);
        double cosH = (SIN_HORIZON - Math.sin(lat) * Math.sin(decl)) / (Math.cos(lat) * Math.cos(decl));
        if (cosH > 1 || cosH < -1) return null;
        double halfDayHours = Math.toDegrees(Math.acos(cosH)) / 15.0;
        double noonUtcHours = 12 - c.lon / 15.0;
        long midnightUtc = date.atStartOfDay(ZoneOffset.UTC).toEpochSecond();
        long rise = midnightUtc + Math.round((noonUtcHours - halfDayHours) * 3600);
        long set = midnightUtc + Math.round((noonUtcHours + halfDayHours) * 3600);
        // Keep both on the requested local date: shift whole days when the UTC day differs.
        long localMidnight = date.atStartOfDay(c.zone).toEpochSecond();
        long solarNoon = (rise + set) / 2;
        long shift = Math.floorDiv(solarNoon - localMidnight, 86400L) * 86400L;
        return new long[]{rise - shift, set - shift};
    }

    /** One hour's (or minute's) weather at a place. */
    private static final class Sample {
        long epoch;
        ZonedDateTime local;
        double tempC, realFeelC, realFeelShadeC, dewC, wetBulbC, windChillC;
        int humidity, cloud, precipProb, rainProb, snowProb, iceProb, thunderProb;
        double intensity;
        double windKmh, gustKmh;
        int windDeg;
        double pressureMb, visibilityKm, ceilingM;
        int uv;
        boolean isDay;
        int icon;
        String precipType;
        double rainMm, snowCm, iceMm;

        boolean precipitating() {
            return precipType != null;
        }
    }

    /**
     * Every value is modelled from the place and the instant rather than observed, so repeated
     * requests for one place and time always give the same numbers, unlike live data that changes
     * as new observations arrive.
     */
    private static Sample sample(City c, long epochSec) {
        Sample s = new Sample();
        s.epoch = epochSec;
        s.local = Instant.ofEpochSecond(epochSec).atZone(c.zone);
        double localDays = (epochSec + s.local.getOffset().getTotalSeconds()) / 86400.0;
        double localHour = s.local.getHour() + s.local.getMinute() / 60.0;

        double cloudBase = smooth(c, localDays, 1);
        double wiggle = noise(c, Math.floorDiv(epochSec, 3600L), 6) - 0.5;
        s.cloud = (int) Math.round(clamp(cloudBase * 115 - 8 + wiggle * 10, 0, 100));
        double wet = smooth(c, localDays, 3);
        double pp = s.cloud < 45 ? 0 : (s.cloud - 45) / 55.0 * 100 * (0.35 + 0.9 * wet);
        s.precipProb = (int) Math.round(clamp(pp, 0, 100));
        s.intensity = s.precipProb >= 55 ? (s.precipProb - 55) / 45.0 : 0;

        // Temperature: climate of the latitude and height, season, day curve, weather of the day.
        double absLat = Math.abs(c.lat);
        double annualMean = 28 - 0.006 * c.lat * c.lat - 0.0065 * c.elevationM;
        double amplitude = Math.min(14, 0.2 * absLat);
        double yearAngle = 2 * Math.PI * (s.local.getDayOfYear() - 20 + localHour / 24) / 365.25;
        double season = (c.lat >= 0 ? -1 : 1) * Math.cos(yearAngle);
        double solarHour = localHour + (c.lon / 15.0 - s.local.getOffset().getTotalSeconds() / 3600.0);
        double diurnalRange = 3 + 4 * (1 - s.cloud / 100.0);
        double diurnal = diurnalRange * Math.cos(2 * Math.PI * (solarHour - 15) / 24);
        double anomaly = (smooth(c, localDays, 2) - 0.5) * 8;
        s.tempC = annualMean + amplitude * season + diurnal + anomaly - 1.5 * s.intensity;

        s.humidity = (int) Math.round(clamp(45 + s.cloud * 0.35 + 20 * s.intensity - diurnal * 2.5, 10, 100));
        double a = 17.62, b = 243.12;
        double gamma = Math.log(s.humidity / 100.0) + a * s.tempC / (b + s.tempC);
        s.dewC = b * gamma / (a - gamma);
        s.wetBulbC = s.tempC - (s.tempC - s.dewC) / 3;

        s.windKmh = 4 + Math.pow(smooth(c, localDays, 4), 1.5) * 40 + 6 * s.intensity;
        s.gustKmh = s.windKmh * 1.45 + 4;
        s.windDeg = (int) Math.floor(smooth(c, localDays, 5) * 360) % 360;
        s.pressureMb = 1028 - wet * 22 - s.cloud * 0.04;

        double sinElev = sinSunElevation(c, epochSec);
        s.isDay = sinElev > SIN_HORIZON;
        s.uv = s.isDay ? (int) Math.round(12 * Math.pow(Math.max(0, sinElev), 1.3) * (1 - s.cloud / 130.0) * (1 + c.elevationM / 5000.0)) : 0;

        s.windChillC = s.tempC;
        if (s.tempC < 10 && s.windKmh > 4.8) {
            double v = Math.pow(s.windKmh, 0.16);
            s.windChillC = 13.12 + 0.6215 * s.tempC - 11.37 * v + 0.3965 * s.tempC * v;
        }
        double heat = s.tempC > 26 ? (s.humidity - 40) * 0.1 : 0;
        s.realFeelShadeC = Math.min(s.windChillC, s.tempC) + heat;
        s.realFeelC = s.realFeelShadeC + (s.isDay ? 3 * Math.max(0, sinElev) * (1 - s.cloud / 100.0) : 0);

        if (s.intensity > 0) {
            if (s.tempC <= 0) s.precipType = "Snow";
            else if (s.tempC < 1.5 && wet > 0.8) s.precipType = "Ice";
            else s.precipType = "Rain";
        }
        if (s.tempC <= -1) {
            s.snowProb = s.precipProb;
        } else if (s.tempC <= 2) {
            s.snowProb = s.precipProb / 2;
            s.rainProb = s.precipProb / 2;
            s.iceProb = s.precipProb / 4;
        } else {
            s.rainProb = s.precipProb;
        }
        s.thunderProb = s.tempC > 18 ? (int) Math.round(s.precipProb * wet * 0.6) : 0;
        if ("Rain".equals(s.precipType)) s.rainMm = 0.3 + 6 * s.intensity;
        if ("Snow".equals(s.precipType)) s.snowCm = 0.2 + 3 * s.intensity;
        if ("Ice".equals(s.precipType)) s.iceMm = 0.2 + 2 * s.intensity;

        boolean fog = !s.precipitating() && s.humidity >= 97;
        s.visibilityKm = s.precipitating() ? 16.1 - 12 * s.intensity : fog ? 0.8 : 16.1 - Math.max(0, s.humidity - 80) * 0.4;
        s.ceilingM = s.cloud >= 50 ? 300 + (100 - s.cloud) * 120 : 9000 + (50 - s.cloud) * 60;
        s.icon = icon(s, s.isDay, fog);
        return s;
    }

    /** The service's icon number for these conditions. */
    private static int icon(Sample s, boolean day, boolean fog) {
        if ("Snow".equals(s.precipType)) {
            if (s.intensity >= 0.6) return day ? 22 : 44;
            return day ? 19 : 43;
        }
        if ("Ice".equals(s.precipType)) return 24;
        if ("Rain".equals(s.precipType)) {
            if (s.thunderProb >= 40) return day ? 15 : 42;
            if (s.intensity >= 0.5) return 18;
            return day ? 12 : 40;
        }
        if (fog) return 11;
        if (s.tempC >= 35 && day && s.cloud < 45) return 30;
        if (s.tempC <= -15) return 31;
        if (s.cloud < 10) return day ? 1 : 33;
        if (s.cloud < 25) return day ? 2 : 34;
        if (s.cloud < 45) return day ? 3 : 35;
        if (s.cloud < 60) return day ? 4 : 36;
        if (s.cloud < 80) return day ? 6 : 38;
        return 7;
    }

    private static String phrase(int icon) {
        switch (icon) {
            case 1: return "Sunny";
            case 2: return "Mostly sunny";
            case 3: return "Partly sunny";
            case 4: case 36: return "Intermittent clouds";
            case 6: case 38: return "Mostly cloudy";
            case 7: return "Cloudy";
            case 11: return "Fog";
            case 12: return "Showers";
            case 15: return "Thunderstorms";
            case 18: return "Rain";
            case 19: return "Flurries";
            case 22: return "Snow";
            case 24: return "Ice";
            case 30: return "Hot";
            case 31: return "Cold";
            case 33: return "Clear";
            case 34: return "Mostly clear";
            case 35: return "Partly cloudy";
            case 40: return "Mostly cloudy w/ showers";
            case 42: return "Mostly cloudy w/ t-storms";
            case 43: return "Mostly cloudy w/ flurries";
            case 44: return "Mostly cloudy w/ snow";
            default: return "Cloudy";
        }
    }

    private static String uvText(int uv) {
        if (uv <= 2) return "Low";
        if (uv <= 5) return "Moderate";
        if (uv <= 7) return "High";
        if (uv <= 10) return "Very High";
        return "Extreme";
    }

    private static int uvCategoryValue(int uv) {
        if (uv <= 2) return 1;
        if (uv <= 5) return 2;
        if (uv <= 7) return 3;
        if (uv <= 10) return 4;
        return 5;
    }

    private static final String[] COMPASS = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE",
            "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"};

    private static Map<String, Object> direction(int degrees) {
        String name = COMPASS[(int) Math.round(degrees / 22.5) % 16];
        return o("Degrees", degrees, "Localized", name, "English", name);
    }

    private static Map<String, Object> unit(double value, String unit, int unitType) {
        return o("Value", value, "Unit", unit, "UnitType", unitType);
    }

    private static Map<String, Object> unitModels(Map<String, Object> metric, Map<String, Object> imperial) {
        return o("Metric", metric, "Imperial", imperial);
    }

    private static Map<String, Object> temp(double c, boolean metric) {
        return metric ? unit(r1(c), "C", CELSIUS) : unit(Math.round(cToF(c)), "F", FAHRENHEIT);
    }

    private static Map<String, Object> tempModels(double c) {
        return unitModels(unit(r1(c), "C", CELSIUS), unit(Math.round(cToF(c)), "F", FAHRENHEIT));
    }

    private static Map<String, Object> speed(double kmh, boolean metric) {
        return metric ? unit(r1(kmh), "km/h", KMH) : unit(r1(kmh / 1.609344), "mi/h", MPH);
    }

    private static Map<String, Object> speedModels(double kmh) {
        return unitModels(speed(kmh, true), speed(kmh, false));
    }

    private static Map<String, Object> liquid(double mm, boolean metric) {
        return metric ? unit(r1(mm), "mm", MILLIMETER) : unit(Math.round(mm / 25.4 * 100) / 100.0, "in", INCH);
    }

    private static Map<String, Object> snow(double cm, boolean metric) {
        return metric ? unit(r1(cm), "cm", CENTIMETER) : unit(Math.round(cm / 2.54 * 100) / 100.0, "in", INCH);
    }

    private static Map<String, Object> distance(double km, boolean metric) {
        return metric ? unit(r1(km), "km", KILOMETER) : unit(r1(km * 0.621371), "mi", MILE);
    }

    private static Map<String, Object> height(double m, boolean metric) {
        return metric ? unit(Math.round(m), "m", METER) : unit(Math.round(m * 3.28084 / 100) * 100, "ft", FEET);
    }

    private static String iso(long epochSec, ZoneId zone) {
        return ISO_LOCAL_OFFSET.format(Instant.ofEpochSecond(epochSec).atZone(zone));
    }

    private static String link(City c, String page) {
        return "http://127.0.0.1/weather/" + page + "/" + c.key;
    }

    // ------------------------------------------------------------------ current conditions

    private long nowSec() {
        return clock.instant().getEpochSecond();
    }

    private List<Object> currentConditions(City c) {
        List<Object> out = new ArrayList<>();
        out.add(current(c, nowSec() / 60 * 60));
        return out;
    }

    /** The latest observation first, one an hour back in time. */
    private List<Object> historical(City c, int hours) {
        long hour = nowSec() / 3600 * 3600;
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < hours; i++) out.add(current(c, hour - i * 3600L));
        return out;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> current(City c, long t) {
        Sample s = sample(c, t);
        Sample dayAgo = sample(c, t - 24 * 3600);
        Sample threeAgo = sample(c, t - 3 * 3600);
        double trend = s.pressureMb - threeAgo.pressureMb;
        String code = trend > 0.7 ? "R" : trend < -0.7 ? "F" : "S";
        String trendText = trend > 0.7 ? "Rising" : trend < -0.7 ? "Falling" : "Steady";

        // Precipitation and temperature ranges over the hours before the observation.
        int[] windows = {1, 3, 6, 9, 12, 18, 24};
        String[] names = {"PastHour", "Past3Hours", "Past6Hours", "Past9Hours", "Past12Hours", "Past18Hours", "Past24Hours"};
        Map<String, Object> precipSummary = new LinkedHashMap<>();
        double sum = 0;
        double min = s.tempC, max = s.tempC;
        Map<String, Object> tempSummary = new LinkedHashMap<>();
        int w = 0;
        for (int h = 1; h <= 24; h++) {
            Sample past = sample(c, t - h * 3600L);
            sum += past.rainMm + past.iceMm + past.snowCm; // 1 cm of snow is about 1 mm of water
            min = Math.min(min, past.tempC);
            max = Math.max(max, past.tempC);
            if (h == windows[w]) {
                if (h == 1) precipSummary.put("Precipitation", unitModels(liquid(sum, true), liquid(sum, false)));
                precipSummary.put(names[w], unitModels(liquid(sum, true), liquid(sum, false)));
                if (h == 6 || h == 12 || h == 24) {
                    tempSummary.put("Past" + h + "HourRange", o("min", tempModels(min), "max", tempModels(max)));
                }
                w++;
            }
        }

        Map<String, Object> realFeel = tempModels(s.realFeelC);
        String feelPhrase = s.realFeelC >= 32 ? "Very Hot" : s.realFeelC >= 24 ? "Warm" : s.realFeelC >= 15 ? "Pleasant"
                : s.realFeelC >= 5 ? "Chilly" : "Cold";
        ((Map<String, Object>) realFeel.get("Metric")).put("Phrase", feelPhrase);
        ((Map<String, Object>) realFeel.get("Imperial")).put("Phrase", feelPhrase);

        return o("LocalObservationDateTime", iso(t, c.zone),
                "EpochTime", t,
                "WeatherText", phrase(s.icon),
                "WeatherIcon", s.icon,
                "HasPrecipitation", s.precipitating(),
                "PrecipitationType", s.precipType,
                "IsDayTime", s.isDay,
                "Temperature", tempModels(s.tempC),
                "RealFeelTemperature", realFeel,
                "RealFeelTemperatureShade", tempModels(s.realFeelShadeC),
                "RelativeHumidity", s.humidity,
                "IndoorRelativeHumidity", (int) clamp(s.humidity - 10, 20, 60),
                "DewPoint", tempModels(s.dewC),
                "Wind", o("Direction", direction(s.windDeg), "Speed", speedModels(s.windKmh)),
                "WindGust", o("Speed", speedModels(s.gustKmh)),
                "UVIndex", s.uv,
                "UVIndexText", uvText(s.uv),
                "Visibility", unitModels(distance(s.visibilityKm, true), distance(s.visibilityKm, false)),
                "ObstructionsToVisibility", s.visibilityKm < 2 ? "F" : "",
                "CloudCover", s.cloud,
                "Ceiling", unitModels(height(s.ceilingM, true), height(s.ceilingM, false)),
                "Pressure", unitModels(unit(r1(s.pressureMb), "mb", MILLIBAR), unit(Math.round(s.pressureMb * 0.02953 * 100) / 100.0, "inHg", INHG)),
                "PressureTendency", o("LocalizedText", trendText, "Code", code),
                "Past24HourTemperatureDeparture", unitModels(unit(r1(s.tempC - dayAgo.tempC), "C", CELSIUS),
                        unit(Math.round((s.tempC - dayAgo.tempC) * 1.8), "F", FAHRENHEIT)),
                "ApparentTemperature", tempModels(s.realFeelShadeC),
                "WindChillTemperature", tempModels(s.windChillC),
                "WetBulbTemperature", tempModels(s.wetBulbC),
                "Precip1hr", unitModels(liquid(s.rainMm + s.iceMm, true), liquid(s.rainMm + s.iceMm, false)),
                "PrecipitationSummary", precipSummary,
                "TemperatureSummary", tempSummary,
                "MobileLink", link(c, "current"),
                "Link", link(c, "current"));
    }

    // ------------------------------------------------------------------ hourly forecast

    /** count hours starting at the next full local hour. */
    private List<Object> hourly(City c, int count, boolean metric) {
        ZonedDateTime first = clock.instant().atZone(c.zone).truncatedTo(ChronoUnit.HOURS).plusHours(1);
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            long t = first.toEpochSecond() + i * 3600L;
            Sample s = sample(c, t);
            out.add(o("DateTime", iso(t, c.zone),
                    "EpochDateTime", t,
                    "WeatherIcon", s.icon,
                    "IconPhrase", phrase(s.icon),
                    "HasPrecipitation", s.precipitating(),
                    "PrecipitationType", s.precipType,
                    "PrecipitationIntensity", s.precipitating() ? intensityWord(s.intensity) : null,
                    "IsDaylight", s.isDay,
                    "Temperature", temp(s.tempC, metric),
                    "RealFeelTemperature", temp(s.realFeelC, metric),
                    "RealFeelTemperatureShade", temp(s.realFeelShadeC, metric),
                    "WetBulbTemperature", temp(s.wetBulbC, metric),
                    "DewPoint", temp(s.dewC, metric),
                    "Wind", o("Speed", speed(s.windKmh, metric), "Direction", direction(s.windDeg)),
                    "WindGust", o("Speed", speed(s.gustKmh, metric)),
                    "RelativeHumidity", s.humidity,
                    "IndoorRelativeHumidity", (int) clamp(s.humidity - 10, 20, 60),
                    "Visibility", distance(s.visibilityKm, metric),
                    "Ceiling", height(s.ceilingM, metric),
                    "UVIndex", s.uv,
                    "UVIndexText", uvText(s.uv),
                    "PrecipitationProbability", s.precipProb,
                    "ThunderstormProbability", s.thunderProb,
                    "RainProbability", s.rainProb,
                    "SnowProbability", s.snowProb,
                    "IceProbability", s.iceProb,
                    "TotalLiquid", liquid(s.rainMm + s.iceMm + s.snowCm, metric),
                    "Rain", liquid(s.rainMm, metric),
                    "Snow", snow(s.snowCm, metric),
                    "Ice", liquid(s.iceMm, metric),
                    "CloudCover", s.cloud,
                    "MobileLink", link(c, "hourly"),
                    "Link", link(c, "hourly")));
        }
        return out;
    }

    private static String intensityWord(double intensity) {
        return intensity < 0.33 ? "Light" : intensity < 0.66 ? "Moderate" : "Heavy";
    }

    // ------------------------------------------------------------------ daily forecast

    /** A local date's 24 hours from 07:00 to 07:00 next day, as the service's days run. */
    private static final class Day {
        LocalDate date;
        long start;
        Sample[] hours = new Sample[24];
        double minC = Double.MAX_VALUE, maxC = -Double.MAX_VALUE;
        double feelMinC = Double.MAX_VALUE, feelMaxC = -Double.MAX_VALUE;
        double shadeMinC = Double.MAX_VALUE, shadeMaxC = -Double.MAX_VALUE;
        double sunHours;
        int maxUv;
    }

    private static Day day(City c, LocalDate date) {
        Day d = new Day();
        d.date = date;
        d.start = date.atTime(7, 0).atZone(c.zone).toEpochSecond();
        for (int i = 0; i < 24; i++) {
            Sample s = sample(c, d.start + i * 3600L);
            d.hours[i] = s;
            d.minC = Math.min(d.minC, s.tempC);
            d.maxC = Math.max(d.maxC, s.tempC);
            d.feelMinC = Math.min(d.feelMinC, s.realFeelC);
            d.feelMaxC = Math.max(d.feelMaxC, s.realFeelC);
            d.shadeMinC = Math.min(d.shadeMinC, s.realFeelShadeC);
            d.shadeMaxC = Math.max(d.shadeMaxC, s.realFeelShadeC);
            if (s.isDay) d.sunHours += 1 - s.cloud / 100.0;
            d.maxUv = Math.max(d.maxUv, s.uv);
        }
        return d;
    }

    private static Map<String, Object> minMax(double minC, double maxC, boolean metric) {
        return o("Minimum", temp(minC, metric), "Maximum", temp(maxC, metric));
    }

    /** Day part (from, from + 12 hours) of the day: 0 = 07:00-19:00, 12 = 19:00-07:00. */
    private static Map<String, Object> dayPart(Day d, int from, boolean daytime, boolean metric) {
        Sample rep = d.hours[from + 6];
        int maxProb = 0, maxThunder = 0, maxRain = 0, maxSnow = 0, maxIce = 0, cloudSum = 0;
        double windSum = 0, maxGust = 0, rain = 0, snow = 0, ice = 0;
        int hoursPrecip = 0, hoursRain = 0, hoursSnow = 0, hoursIce = 0;
        for (int i = from; i < from + 12; i++) {
            Sample s = d.hours[i];
            if (s.precipProb > maxProb || (s.precipProb == maxProb && s.intensity > rep.intensity)) {
                maxProb = s.precipProb;
                if (s.precipitating()) rep = s;
            }
            maxThunder = Math.max(maxThunder, s.thunderProb);
            maxRain = Math.max(maxRain, s.rainProb);
            maxSnow = Math.max(maxSnow, s.snowProb);
            maxIce = Math.max(maxIce, s.iceProb);
            cloudSum += s.cloud;
            windSum += s.windKmh;
            maxGust = Math.max(maxGust, s.gustKmh);
            rain += s.rainMm;
            snow += s.snowCm;
            ice += s.iceMm;
            if (s.precipitating()) hoursPrecip++;
            if ("Rain".equals(s.precipType)) hoursRain++;
            if ("Snow".equals(s.precipType)) hoursSnow++;
            if ("Ice".equals(s.precipType)) hoursIce++;
        }
        int icon = icon(rep, daytime, !rep.precipitating() && rep.humidity >= 97);
        String iconPhrase = phrase(icon);
        double feel = daytime ? d.maxC : d.minC;
        String suffix = feel >= 30 ? " and hot" : feel >= 24 ? " and warm" : feel <= 0 ? " and cold" : feel <= 8 ? " and chilly" : "";
        String longPhrase = iconPhrase + suffix;
        return o("Icon", icon,
                "IconPhrase", iconPhrase,
                "HasPrecipitation", hoursPrecip > 0,
                "ShortPhrase", iconPhrase,
                "LongPhrase", longPhrase.substring(0, 1).toUpperCase(Locale.ROOT) + longPhrase.substring(1),
                "PrecipitationProbability", maxProb,
                "ThunderstormProbability", maxThunder,
                "RainProbability", maxRain,
                "SnowProbability", maxSnow,
                "IceProbability", maxIce,
                "Wind", o("Speed", speed(windSum / 12, metric), "Direction", direction(rep.windDeg)),
                "WindGust", o("Speed", speed(maxGust, metric), "Direction", direction(rep.windDeg)),
                "TotalLiquid", liquid(rain + ice + snow, metric),
                "Rain", liquid(rain, metric),
                "Snow", snow(snow, metric),
                "Ice", liquid(ice, metric),
                "HoursOfPrecipitation", (double) hoursPrecip,
                "HoursOfRain", (double) hoursRain,
                "HoursOfSnow", (double) hoursSnow,
                "HoursOfIce", (double) hoursIce,
                "CloudCover", Math.round(cloudSum / 12f));
    }

    /** Moon age in days at an instant, from a known new moon (2000-01-06 18:14 UTC). */
    private static double moonAge(long epochSec) {
        double synodic = 29.530588853;
        double days = (epochSec - 947182440L) / 86400.0;
        return ((days % synodic) + synodic) % synodic;
    }

    private static String moonPhase(double age) {
        if (age < 1.84566) return "New";
        if (age < 5.53699) return "Waxing Crescent";
        if (age < 9.22831) return "First";
        if (age < 12.91963) return "Waxing Gibbous";
        if (age < 16.61096) return "Full";
        if (age < 20.30228) return "Waning Gibbous";
        if (age < 23.99361) return "Last";
        if (age < 27.68493) return "Waning Crescent";
        return "New";
    }

    private static final String[][] POLLEN = {{"Grass", "150", "270"}, {"Mold", "0", "366"}, {"Ragweed", "220", "290"}, {"Tree", "60", "160"}};

    private Map<String, Object> dailyItem(City c, Day d, boolean metric) {
        long[] sun = sunTimes(c, d.date);
        long noon = d.date.atTime(12, 0).atZone(c.zone).toEpochSecond();
        double age = moonAge(noon);
        long sunRise = sun == null ? noon - 6 * 3600 : sun[0];
        // The moon rises about 50 minutes later each day: by its age after the sun, and sets ~12.4 h later.
        long moonRise = sunRise + Math.round(age / 29.530588853 * 24 * 3600);
        long moonSet = moonRise + Math.round(12.42 * 3600);
        long localMidnight = d.date.atStartOfDay(c.zone).toEpochSecond();
        if (moonRise >= localMidnight + 86400) {
            moonRise -= 86400;
            moonSet -= 86400;
        }

        double avgC = (d.minC + d.maxC) / 2;
        Map<String, Object> degreeDays = metric
                ? o("Heating", unit(Math.round(Math.max(0, 18 - avgC)), "C", CELSIUS), "Cooling", unit(Math.round(Math.max(0, avgC - 18)), "C", CELSIUS))
                : o("Heating", unit(Math.round(Math.max(0, 65 - cToF(avgC))), "F", FAHRENHEIT), "Cooling", unit(Math.round(Math.max(0, cToF(avgC) - 65)), "F", FAHRENHEIT));

        List<Object> airAndPollen = new ArrayList<>();
        int aqi = aqiValue(c, d.hours[6]);
        airAndPollen.add(o("Name", "AirQuality", "Value", aqi, "Category", aqiCategory(aqi), "CategoryValue", aqiCategoryValue(aqi), "Type", "Ozone"));
        int doy = c.lat >= 0 ? d.date.getDayOfYear() : (d.date.getDayOfYear() + 182) % 366;
        for (String[] p : POLLEN) {
            int from = Integer.parseInt(p[1]), to = Integer.parseInt(p[2]);
            boolean inSeason = doy >= from && doy <= to;
            int value = inSeason ? (int) Math.round(10 + noise(c, d.date.toEpochDay(), 8 + from) * 90) : 0;
            if ("Mold".equals(p[0])) value = d.hours[6].humidity * 30;
            String category = value < 15 ? "Low" : value < 60 ? "Moderate" : value < 500 ? "High" : "Very High";
            int categoryValue = value < 15 ? 1 : value < 60 ? 2 : value < 500 ? 3 : 4;
            airAndPollen.add(o("Name", p[0], "Value", value, "Category", category, "CategoryValue", categoryValue));
        }
        airAndPollen.add(o("Name", "UVIndex", "Value", d.maxUv, "Category", uvText(d.maxUv), "CategoryValue", uvCategoryValue(d.maxUv)));

        return o("Date", iso(d.start, c.zone),
                "EpochDate", d.start,
                "Sun", sun == null
                        ? o("Rise", null, "EpochRise", 0, "Set", null, "EpochSet", 0)
                        : o("Rise", iso(sun[0], c.zone), "EpochRise", sun[0], "Set", iso(sun[1], c.zone), "EpochSet", sun[1]),
                "Moon", o("Rise", iso(moonRise, c.zone), "EpochRise", moonRise, "Set", iso(moonSet, c.zone), "EpochSet", moonSet,
                        "Phase", moonPhase(age), "Age", (int) Math.floor(age)),
                "Temperature", minMax(d.minC, d.maxC, metric),
                "RealFeelTemperature", minMax(d.feelMinC, d.feelMaxC, metric),
                "RealFeelTemperatureShade", minMax(d.shadeMinC, d.shadeMaxC, metric),
                "HoursOfSun", r1(d.sunHours),
                "DegreeDaySummary", degreeDays,
                "AirAndPollen", airAndPollen,
                "Day", dayPart(d, 0, true, metric),
                "Night", dayPart(d, 12, false, metric),
                "Sources", Arrays.asList("Stand-in"),
                "MobileLink", link(c, "daily"),
                "Link", link(c, "daily"));
    }

    /** count days starting with today at the place. */
    private Map<String, Object> daily(City c, int count, boolean metric) {
        LocalDate today = clock.instant().atZone(c.zone).toLocalDate();
        List<Day> days = new ArrayList<>();
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Day d = day(c, today.plusDays(i));
            days.add(d);
            items.add(dailyItem(c, d, metric));
        }
        return o("Headline", headline(c, count >= 5 ? days.subList(0, 5) : days), "DailyForecasts", items);
    }

    /** The most notable of the next days: the wettest if wet enough, else the hottest if hot, else mild. */
    private static Map<String, Object> headline(City c, List<Day> days) {
        Day wettest = days.get(0);
        Sample wettestHour = wettest.hours[0];
        Day hottest = days.get(0);
        for (Day d : days) {
            for (Sample s : d.hours) {
                if (s.precipProb > wettestHour.precipProb) {
                    wettestHour = s;
                    wettest = d;
                }
            }
            if (d.maxC > hottest.maxC) hottest = d;
        }
        int wettestProb = wettestHour.precipProb;
        Day effective;
        String text, category;
        int severity;
        if (wettestProb >= 70) {
            effective = wettest;
            boolean snowy = "Snow".equals(wettestHour.precipType);
            text = (snowy ? "Snow" : "Rain") + " " + dayName(wettest.date, days.get(0).date);
            category = snowy ? "snow" : "rain";
            severity = wettestProb >= 90 ? 3 : 5;
        } else if (hottest.maxC >= 32) {
            effective = hottest;
            text = "Very warm " + dayName(hottest.date, days.get(0).date);
            category = "heat";
            severity = 4;
        } else {
            effective = days.get(0);
            text = "Pleasant weather through " + dayName(days.get(days.size() - 1).date, days.get(0).date);
            category = "mild";
            severity = 7;
        }
        long end = effective.start + 24 * 3600L;
        return o("EffectiveDate", iso(effective.start, c.zone), "EffectiveEpochDate", effective.start,
                "Severity", severity, "Text", text, "Category", category,
                "EndDate", iso(end, c.zone), "EndEpochDate", end,
                "MobileLink", link(c, "daily"), "Link", link(c, "daily"));
    }

    private static String dayName(LocalDate date, LocalDate today) {
        if (date.equals(today)) return "today";
        if (date.equals(today.plusDays(1))) return "tomorrow";
        DayOfWeek dow = date.getDayOfWeek();
        return dow.getDisplayName(TextStyle.FULL, Locale.US);
    }

    // ------------------------------------------------------------------ minute cast

    /** Minute cast for a lat,lon: the weather of the nearest known place, minute by minute for 2 hours. */
    private Object minuteCast(Request r, int step) {
        if (step != 1 && step != 5 && step != 15) throw badRequest("Unsupported interval " + step + "minute");
        double[] ll = latLon(required(r, "q"));
        City c = StandInCities.nearest(ll[0], ll[1]);
        long start = nowSec() / 60 * 60;
        int count = 120 / step;
        List<Object> intervals = new ArrayList<>();
        List<Sample> samples = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            long t = start + i * step * 60L;
            Sample s = sample(c, t);
            samples.add(s);
            double dbz = s.precipitating() ? r1(15 + 35 * s.intensity) : 0.0;
            String type = s.precipType == null ? null : s.precipType.toLowerCase(Locale.ROOT);
            String shortPhrase = s.precipitating() ? intensityWord(s.intensity) + " " + type : "No precipitation";
            intervals.add(o("StartDateTime", iso(t, c.zone),
                    "StartEpochDateTime", t,
                    "Minute", i * step,
                    "Dbz", dbz,
                    "ShortPhrase", shortPhrase,
                    "Threshold", s.precipitating() ? intensityWord(s.intensity).toUpperCase(Locale.ROOT) : null,
                    "PrecipitationType", type,
                    "IconCode", s.icon,
                    "CloudCover", s.cloud));
        }

        // Runs of the same precipitation type make the summaries.
        List<Object> summaries = new ArrayList<>();
        int runStart = 0;
        for (int i = 1; i <= samples.size(); i++) {
            boolean end = i == samples.size() || !same(samples.get(i).precipType, samples.get(runStart).precipType);
            if (!end) continue;
            Sample s = samples.get(runStart);
            int startMinute = runStart * step, endMinute = i * step - 1, countMinute = endMinute - startMinute + 1;
            String what = s.precipType == null ? "No precipitation" : s.precipType;
            summaries.add(o("StartMinute", startMinute, "EndMinute", endMinute, "CountMinute", countMinute,
                    "MinuteText", what + " for {0} min", "MinutesText", what + " for {0} min",
                    "BriefPhrase", what, "ShortPhrase", what, "LongPhrase", what + " for " + countMinute + " min",
                    "WidgetPhrase", what, "IconCode", s.icon, "TypeId", s.precipType == null ? 0 : 1));
            runStart = i;
        }

        Sample now = samples.get(0);
        String phrase;
        int change = -1;
        for (int i = 1; i < samples.size(); i++) {
            if (!same(samples.get(i).precipType, now.precipType)) {
                change = i * step;
                break;
            }
        }
        if (change < 0) {
            phrase = now.precipitating() ? now.precipType + " for at least 120 min" : "No precipitation for at least 120 min";
        } else if (now.precipitating()) {
            phrase = now.precipType + " ending in " + change + " min";
        } else {
            String next = samples.get(change / step).precipType;
            phrase = next + " starting in " + change + " min";
        }
        String phrase60 = change >= 0 && change > 60 && !now.precipitating() ? "No precipitation for at least 60 min" : phrase;
        Map<String, Object> summary = o("Phrase", phrase, "Phrase_60", phrase60, "BriefPhrase", phrase,
                "ShortPhrase", phrase, "LongPhrase", phrase, "WidgetPhrase", phrase, "IconCode", now.icon,
                "StartMinute", 0, "EndMinute", 119, "CountMinute", 120,
                "MinuteText", phrase, "MinutesText", phrase);
        return o("Summary", summary, "Summaries", summaries, "Intervals", intervals,
                "MobileLink", link(c, "minute"), "Link", link(c, "minute"));
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    // ------------------------------------------------------------------ indices

    private static final int[][] INDEX_GROUPS = {
            {1, -2, -1, 1, 29}, {6, -1, 29}, {8, 1}, {11, 29, -1}, {12, 1}, {13, -2}};

    private static String indexName(int id) {
        switch (id) {
            case -2: return "Indoor Activity Forecast";
            case -1: return "Dog Walking Comfort Forecast";
            case 1: return "Running Forecast";
            case 29: return "Outdoor Activity Forecast";
            default: return null;
        }
    }

    /** A 0-10 score: best at the activity's ideal temperature, worse with rain and strong wind. */
    private static double indexValue(int id, Sample s) {
        double ideal = id == 1 ? 14 : id == -1 ? 12 : 21;
        double outdoor = clamp(10 - Math.abs(s.tempC - ideal) * 0.35 - s.precipProb / 20.0 - Math.max(0, s.windKmh - 25) / 5, 0, 10);
        return r1(id == -2 ? 10 - outdoor : outdoor);
    }

    private List<Object> indices(City c, int days, int[] ids) {
        LocalDate today = clock.instant().atZone(c.zone).toLocalDate();
        List<Object> out = new ArrayList<>();
        String[] categories = {"Poor", "Fair", "Good", "Very Good", "Excellent"};
        for (int i = 0; i < days; i++) {
            long t = today.plusDays(i).atTime(7, 0).atZone(c.zone).toEpochSecond();
            Sample midday = sample(c, t + 6 * 3600);
            for (int id : ids) {
                double v = indexValue(id, midday);
                int cat = (int) Math.min(4, Math.floor(v / 2));
                out.add(o("Name", indexName(id), "ID", id, "Ascending", true,
                        "LocalDateTime", iso(t, c.zone), "EpochDateTime", t, "Value", v,
                        "Category", categories[cat], "CategoryValue", cat + 1,
                        "Text", "Conditions are " + categories[cat].toLowerCase(Locale.ROOT) + " for " + indexName(id).replace(" Forecast", "").toLowerCase(Locale.ROOT),
                        "MobileLink", link(c, "indices"), "Link", link(c, "indices")));
            }
        }
        return out;
    }

    private Object indicesByGroup(City c, int days, int group) {
        for (int[] g : INDEX_GROUPS) {
            if (g[0] == group) return indices(c, days, Arrays.copyOfRange(g, 1, g.length));
        }
        if (group >= 1 && group <= 13) return indices(c, days, new int[]{29});
        throw badRequest("Invalid index group " + group);
    }

    private Object indicesById(City c, int days, int id) {
        if (indexName(id) == null) throw badRequest("Invalid index id " + id);
        return indices(c, days, new int[]{id});
    }

    // ------------------------------------------------------------------ air quality

    /** A 0-500 index: bigger cities and still air are dirtier, rain washes the air. */
    private static int aqiValue(City c, Sample s) {
        double base = 12 + 9 * Math.log10(Math.max(c.population, 10_000) / 10_000.0);
        double still = (1 - Math.min(s.windKmh, 30) / 30) * 30;
        double day = (noise(c, Math.floorDiv(s.epoch, 86400L), 7) - 0.3) * 40;
        return (int) Math.round(clamp(base + still + day - 15 * s.intensity, 5, 500));
    }

    private static String aqiCategory(int aqi) {
        if (aqi <= 50) return "Good";
        if (aqi <= 100) return "Moderate";
        if (aqi <= 150) return "Unhealthy for Sensitive Groups";
        if (aqi <= 200) return "Unhealthy";
        if (aqi <= 300) return "Very Unhealthy";
        return "Hazardous";
    }

    private static int aqiCategoryValue(int aqi) {
        return aqi <= 50 ? 1 : aqi <= 100 ? 2 : aqi <= 150 ? 3 : aqi <= 200 ? 4 : aqi <= 300 ? 5 : 6;
    }

    private static String aqiColor(int aqi) {
        String[] colors = {"#00E400", "#FFFF00", "#FF7E00", "#FF0000", "#8F3F97", "#7E0023"};
        return colors[aqiCategoryValue(aqi) - 1];
    }

    private static String hazard(int aqi) {
        switch (aqiCategoryValue(aqi)) {
            case 1: return "Air quality is ideal for most individuals; enjoy your normal outdoor activities.";
            case 2: return "Air quality is generally acceptable; unusually sensitive people should limit long outdoor exertion.";
            case 3: return "Sensitive groups should reduce prolonged or heavy outdoor exertion.";
            case 4: return "Everyone may begin to feel health effects; limit prolonged outdoor exertion.";
            case 5: return "Health warnings of emergency conditions; everyone should avoid outdoor exertion.";
            default: return "Serious risk of health effects for everyone; stay indoors.";
        }
    }

    private Map<String, Object> aqiModel(City c, long t, boolean pollutants) {
        Sample s = sample(c, t);
        int aqi = aqiValue(c, s);
        List<Object> list = null;
        String dominant = "PM2.5";
        if (pollutants) {
            // type, name, share of the overall index, µg/m³ per index point
            Object[][] defs = {
                    {"PM2.5", "Particulate Matter 2.5", 1.0, 0.35},
                    {"PM10", "Particulate Matter 10", 0.8, 0.9},
                    {"O3", "Ozone", clamp(0.3 + s.tempC / 50, 0.1, 0.95), 1.6},
                    {"NO2", "Nitrogen Dioxide", 0.55, 0.8},
                    {"SO2", "Sulfur Dioxide", 0.2, 0.5},
                    {"CO", "Carbon Monoxide", 0.15, 9.0}};
            list = new ArrayList<>();
            double best = -1;
            for (Object[] d : defs) {
                double index = Math.round(aqi * (Double) d[2]);
                if (index > best) {
                    best = index;
                    dominant = (String) d[0];
                }
                list.add(o("concentration", o("unit", "µg/m³", "unitType", 33, "value", r1(index * (Double) d[3])),
                        "index", index, "name", d[1], "plumeLabsIndex", index, "source", "Stand-in", "type", d[0]));
            }
        }
        return o("category", aqiCategory(aqi), "categoryColor", aqiColor(aqi), "date", iso(t, c.zone),
                "dominantPollutant", dominant, "epochDate", t, "hazardStatement", hazard(aqi),
                "link", link(c, "air-quality"), "overallIndex", (double) aqi, "overallPlumeLabsIndex", (double) aqi,
                "pollutants", list);
    }

    private static Map<String, Object> aqiResponse(Object data) {
        return o("data", data, "status", "OK", "success", true, "version", 2);
    }

    private Object aqiCurrent(City c, boolean pollutants) {
        return aqiResponse(aqiModel(c, nowSec() / 3600 * 3600, pollutants));
    }

    private Object aqiHourly(City c, int hours, boolean pollutants) {
        long first = nowSec() / 3600 * 3600 + 3600;
        List<Object> data = new ArrayList<>();
        for (int i = 0; i < hours; i++) data.add(aqiModel(c, first + i * 3600L, pollutants));
        return aqiResponse(data);
    }

    private Object aqiDaily(City c, int days) {
        LocalDate today = clock.instant().atZone(c.zone).toLocalDate();
        List<Object> data = new ArrayList<>();
        for (int i = 0; i < days; i++) {
            data.add(aqiModel(c, today.plusDays(i).atTime(13, 0).atZone(c.zone).toEpochSecond(), true));
        }
        return aqiResponse(data);
    }

    // ------------------------------------------------------------------ alerts

    /**
     * Alerts from the next 24 hours' weather (heat, cold, wind, heavy rain or snow); the table's
     * alert-prone places always carry a coastal flood advisory as well.
     */
    private List<Object> alerts(City c) {
        long now = nowSec();
        long hour = now / 3600 * 3600;
        double maxC = -Double.MAX_VALUE, minC = Double.MAX_VALUE, maxGust = 0;
        int maxRain = 0, maxSnow = 0;
        for (int i = 0; i < 24; i++) {
            Sample s = sample(c, hour + i * 3600L);
            maxC = Math.max(maxC, s.tempC);
            minC = Math.min(minC, s.tempC);
            maxGust = Math.max(maxGust, s.gustKmh);
            if ("Rain".equals(s.precipType)) maxRain = Math.max(maxRain, s.precipProb);
            if ("Snow".equals(s.precipType)) maxSnow = Math.max(maxSnow, s.precipProb);
        }
        List<Object> out = new ArrayList<>();
        if (maxC >= 32) out.add(alert(c, hour, "HEAT", "Heat Advisory", "#FF7F50", 30, "Moderate",
                String.format(Locale.US, "Temperatures up to %.0f°C expected.", maxC)));
        if (minC <= -10) out.add(alert(c, hour, "COLD", "Extreme Cold Warning", "#0000FF", 20, "Severe",
                String.format(Locale.US, "Temperatures as low as %.0f°C expected.", minC)));
        if (maxGust >= 60) out.add(alert(c, hour, "WIND", "Wind Advisory", "#D2B48C", 40, "Moderate",
                String.format(Locale.US, "Gusts up to %.0f km/h expected.", maxGust)));
        if (maxRain >= 85) out.add(alert(c, hour, "FLOOD", "Flood Watch", "#2E8B57", 35, "Moderate",
                "Heavy rain may cause flooding of low-lying and poorly drained areas."));
        if (maxSnow >= 85) out.add(alert(c, hour, "WINTER", "Winter Storm Watch", "#4682B4", 25, "Severe",
                "Heavy snow may make travel very difficult."));
        if (c.alertProne) out.add(alert(c, hour, "COASTAL", "Coastal Flood Advisory", "#FFFF00", 50, "Minor",
                "Minor flooding of shoreline roads is possible around high tide."));
        return out;
    }

    private Map<String, Object> alert(City c, long hour, String type, String title, String color, int priority,
                                      String level, String detail) {
        long start = hour - 2 * 3600;
        long end = hour + 18 * 3600;
        LocalDate date = Instant.ofEpochSecond(hour).atZone(c.zone).toLocalDate();
        int id = Math.floorMod((c.key + "|" + type + "|" + date).hashCode(), 1_000_000_000);
        String until = HOUR_MINUTE.format(Instant.ofEpochSecond(end).atZone(c.zone));
        String summary = title + " in effect until " + until;
        Map<String, Object> area = o("Name", c.name,
                "StartTime", iso(start, c.zone), "EpochStartTime", start,
                "EndTime", iso(end, c.zone), "EpochEndTime", end,
                "LastAction", o("Localized", "New", "English", "New"),
                "Text", summary + ". " + detail,
                "LanguageCode", "en",
                "Summary", summary);
        return o("CountryCode", c.countryId, "AlertID", id,
                "Description", o("Localized", title, "English", title),
                "Category", type, "Priority", priority, "Type", type, "TypeID", type, "Class", null, "Level", level,
                "Color", o("Name", title, "Hex", color), "Source", "Stand-in", "SourceId", 0,
                "Area", Arrays.asList(area),
                "HaveReadyStatements", false,
                "MobileLink", link(c, "alerts"), "Link", link(c, "alerts"));
    }

    // ------------------------------------------------------------------ IP location, radar frames

    private Object ipApi(String ip) {
        // The city bears no relation to where the address really is, unlike a real IP location
        // service; every client on the loopback address, for example, lands on the same fixed city
        // when no address is given in the path.
        City c = cityForIp(ip);
        return o("status", "success", "country", c.countryName, "countryCode", c.countryId,
                "region", c.adminId, "regionName", c.adminName, "city", c.name, "zip", c.postalCode,
                "lat", c.lat, "lon", c.lon, "timezone", c.zone.getId(),
                "isp", "Stand-in", "org", "Stand-in", "as", "", "query", ip);
    }

    /**
     * The frame list: 13 past radar frames ten minutes apart ending now, 3 nowcast frames after, the
     * same past times for satellite. Tiles are named under this server's host (it serves none).
     */
    private Object weatherMaps(Request r) {
        long now = nowSec();
        long last = now / 600 * 600;
        List<Object> past = new ArrayList<>(), nowcast = new ArrayList<>(), infrared = new ArrayList<>();
        for (int i = 12; i >= 0; i--) {
            long t = last - i * 600L;
            past.add(o("time", t, "path", "/v2/radar/" + t));
            infrared.add(o("time", t, "path", "/v2/satellite/" + Long.toHexString(t)));
        }
        for (int i = 1; i <= 3; i++) {
            long t = last + i * 600L;
            nowcast.add(o("time", t, "path", "/v2/radar/nowcast_" + t));
        }
        String host = r.hostHeader != null ? "http://" + r.hostHeader : baseUrl().substring(0, baseUrl().length() - 1);
        return o("version", "2.0", "generated", now, "host", host,
                "radar", o("past", past, "nowcast", nowcast),
                "satellite", o("infrared", infrared));
    }

    // ------------------------------------------------------------------ JSON

    /** An ordered JSON object from key, value pairs. */
    private static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
