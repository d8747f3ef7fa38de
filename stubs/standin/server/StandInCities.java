// The small city table shipped with the stand-in weather server (WeatherStandInServer): the places
// it knows, in several countries, with invented location keys. Names are given in English only, so
// LocalizedName equals EnglishName for every language.
package standin.server;

import java.text.Normalizer;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class StandInCities {

    static final class City {
        final String key;
        final String name;
        final String countryId;
        final String countryName;
        final String adminId;
        final String adminName;
        final String adminType;
        final String regionId;
        final String regionName;
        final double lat;
        final double lon;
        final int elevationM;
        final ZoneId zone;
        final int population;
        final String postalCode;
        /** Coastal or storm-prone: always under at least one alert (see the server's alert rules). */
        final boolean alertProne;

        City(String key, String name, String countryId, String countryName, String adminId, String adminName,
             String adminType, String regionId, String regionName, double lat, double lon, int elevationM,
             String zone, int population, String postalCode, boolean alertProne) {
            this.key = key;
            this.name = name;
            this.countryId = countryId;
            this.countryName = countryName;
            this.adminId = adminId;
            this.adminName = adminName;
            this.adminType = adminType;
            this.regionId = regionId;
            this.regionName = regionName;
            this.lat = lat;
            this.lon = lon;
            this.elevationM = elevationM;
            this.zone = ZoneId.of(zone);
            this.population = population;
            this.postalCode = postalCode;
            this.alertProne = alertProne;
        }

        /** Bigger cities get smaller ranks, as the service ranks them (10 = largest). */
        int rank() {
            if (population >= 10_000_000) return 10;
            if (population >= 5_000_000) return 15;
            if (population >= 2_000_000) return 20;
            if (population >= 1_000_000) return 25;
            if (population >= 500_000) return 30;
            return 35;
        }
    }

    private static final String NAM = "NAM", EUR = "EUR", ASI = "ASI", SAM = "SAM", OCN = "OCN", AFR = "AFR";

    /**
     * Only these 30 places exist, so any name, key or position outside them finds nothing or falls
     * back to one of them, whereas the real location service knows a great many more places.
     */
    static final List<City> ALL = Collections.unmodifiableList(Arrays.asList(
            new City("900101", "New York", "US", "United States", "NY", "New York", "State", NAM, "North America", 40.7128, -74.0060, 10, "America/New_York", 8336817, "10007", false),
            new City("900102", "Los Angeles", "US", "United States", "CA", "California", "State", NAM, "North America", 34.0522, -118.2437, 89, "America/Los_Angeles", 3898747, "90012", false),
            new City("900103", "Chicago", "US", "United States", "IL", "Illinois", "State", NAM, "North America", 41.8781, -87.6298, 181, "America/Chicago", 2746388, "60602", false),
            new City("900104", "San Francisco", "US", "United States", "CA", "California", "State", NAM, "North America", 37.7749, -122.4194, 16, "America/Los_Angeles", 808437, "94102", false),
            new City("900105", "Seattle", "US", "United States", "WA", "Washington", "State", NAM, "North America", 47.6062, -122.3321, 53, "America/Los_Angeles", 749256, "98104", false),
            new City("900106", "Miami", "US", "United States", "FL", "Florida", "State", NAM, "North America", 25.7617, -80.1918, 2, "America/New_York", 449514, "33130", true),
            new City("900201", "Toronto", "CA", "Canada", "ON", "Ontario", "Province", NAM, "North America", 43.6532, -79.3832, 76, "America/Toronto", 2794356, "M5H", false),
            new City("900202", "Vancouver", "CA", "Canada", "BC", "British Columbia", "Province", NAM, "North America", 49.2827, -123.1207, 70, "America/Vancouver", 662248, "V6B", false),
            new City("900301", "London", "GB", "United Kingdom", "ENG", "England", "Country", EUR, "Europe", 51.5074, -0.1278, 11, "Europe/London", 8799800, "SW1A", false),
            new City("900302", "Manchester", "GB", "United Kingdom", "ENG", "England", "Country", EUR, "Europe", 53.4808, -2.2426, 38, "Europe/London", 552000, "M1", false),
            new City("900401", "Paris", "FR", "France", "IDF", "Île-de-France", "Region", EUR, "Europe", 48.8566, 2.3522, 35, "Europe/Paris", 2102650, "75001", false),
            new City("900402", "Lyon", "FR", "France", "ARA", "Auvergne-Rhône-Alpes", "Region", EUR, "Europe", 45.7640, 4.8357, 173, "Europe/Paris", 522250, "69001", false),
            new City("900403", "Marseille", "FR", "France", "PAC", "Provence-Alpes-Côte d'Azur", "Region", EUR, "Europe", 43.2965, 5.3698, 12, "Europe/Paris", 873076, "13001", false),
            new City("900501", "Berlin", "DE", "Germany", "BE", "Berlin", "State", EUR, "Europe", 52.5200, 13.4050, 34, "Europe/Berlin", 3755251, "10117", false),
            new City("900502", "Munich", "DE", "Germany", "BY", "Bavaria", "State", EUR, "Europe", 48.1351, 11.5820, 519, "Europe/Berlin", 1512491, "80331", false),
            new City("900503", "Hamburg", "DE", "Germany", "HH", "Hamburg", "State", EUR, "Europe", 53.5511, 9.9937, 6, "Europe/Berlin", 1892122, "20095", false),
            new City("900601", "Madrid", "ES", "Spain", "MD", "Madrid", "Autonomous Community", EUR, "Europe", 40.4168, -3.7038, 657, "Europe/Madrid", 3332035, "28013", false),
            new City("900701", "Moscow", "RU", "Russia", "MOW", "Moscow", "Federal City", EUR, "Europe", 55.7558, 37.6173, 156, "Europe/Moscow", 13010112, "101000", false),
            new City("900801", "Tokyo", "JP", "Japan", "13", "Tokyo", "Prefecture", ASI, "Asia", 35.6762, 139.6503, 40, "Asia/Tokyo", 14094034, "100-0001", true),
            new City("900802", "Osaka", "JP", "Japan", "27", "Osaka", "Prefecture", ASI, "Asia", 34.6937, 135.5023, 12, "Asia/Tokyo", 2752412, "530-0001", false),
            new City("900901", "Beijing", "CN", "China", "BJ", "Beijing", "Municipality", ASI, "Asia", 39.9042, 116.4074, 44, "Asia/Shanghai", 21893095, "100000", false),
            new City("900902", "Shanghai", "CN", "China", "SH", "Shanghai", "Municipality", ASI, "Asia", 31.2304, 121.4737, 4, "Asia/Shanghai", 24870895, "200000", false),
            new City("901001", "Mumbai", "IN", "India", "MH", "Maharashtra", "State", ASI, "Asia", 19.0760, 72.8777, 14, "Asia/Kolkata", 12442373, "400001", true),
            new City("901002", "Delhi", "IN", "India", "DL", "Delhi", "Union Territory", ASI, "Asia", 28.7041, 77.1025, 216, "Asia/Kolkata", 16787941, "110001", false),
            new City("901101", "São Paulo", "BR", "Brazil", "SP", "São Paulo", "State", SAM, "South America", -23.5505, -46.6333, 760, "America/Sao_Paulo", 11451245, "01000-000", false),
            new City("901102", "Rio de Janeiro", "BR", "Brazil", "RJ", "Rio de Janeiro", "State", SAM, "South America", -22.9068, -43.1729, 5, "America/Sao_Paulo", 6211423, "20000-000", false),
            new City("901201", "Sydney", "AU", "Australia", "NSW", "New South Wales", "State", OCN, "Oceania", -33.8688, 151.2093, 58, "Australia/Sydney", 5312163, "2000", true),
            new City("901202", "Melbourne", "AU", "Australia", "VIC", "Victoria", "State", OCN, "Oceania", -37.8136, 144.9631, 31, "Australia/Melbourne", 5078193, "3000", false),
            new City("901301", "Cairo", "EG", "Egypt", "C", "Cairo", "Governorate", AFR, "Africa", 30.0444, 31.2357, 23, "Africa/Cairo", 10025657, "11511", false),
            new City("901401", "Cape Town", "ZA", "South Africa", "WC", "Western Cape", "Province", AFR, "Africa", -33.9249, 18.4241, 25, "Africa/Johannesburg", 4772846, "8001", false)
    ));

    private StandInCities() {
    }

    static City byKey(String key) {
        for (City c : ALL) {
            if (c.key.equals(key)) return c;
        }
        return null;
    }

    /** Lower case without accents, so "sao" finds "São Paulo". */
    static String fold(String s) {
        String n = Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return n.toLowerCase(Locale.ROOT).trim();
    }

    /** Cities whose name starts with the query (case and accents ignored), biggest first. */
    static List<City> searchByName(String query) {
        String q = fold(query);
        List<City> out = new ArrayList<>();
        if (q.isEmpty()) return out;
        for (City c : ALL) {
            if (fold(c.name).startsWith(q)) out.add(c);
        }
        out.sort(BY_POPULATION);
        return out;
    }

    static final Comparator<City> BY_POPULATION = (a, b) -> Integer.compare(b.population, a.population);

    /** Great-circle distance in kilometres. */
    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * Always returns one of the table's cities, however far away the point is, so a point in
     * mid-ocean still gets a city that may be thousands of kilometres off; a real geoposition
     * lookup works from a far denser set of places.
     */
    static City nearest(double lat, double lon) {
        City best = null;
        double bestKm = Double.MAX_VALUE;
        for (City c : ALL) {
            double d = distanceKm(lat, lon, c.lat, c.lon);
            if (d < bestKm) {
                bestKm = d;
                best = c;
            }
        }
        return best;
    }

    /** The other cities, nearest first. */
    static List<City> neighbours(City of, int max) {
        List<City> out = new ArrayList<>(ALL);
        out.remove(of);
        out.sort(Comparator.comparingDouble(c -> distanceKm(of.lat, of.lon, c.lat, c.lon)));
        return out.subList(0, Math.min(max, out.size()));
    }
}
