/*
 * Holds a list of per-city entries, each pairing a city id with a stock value, both kept as
 * strings.
 */
package icl.com.xmmg.entity;

import java.util.List;

public class EventCityInfo {
    private List<CityInfo> data;

    public List<CityInfo> getData() {
        return data;
    }

    public static class CityInfo {
        private String cityId;
        private String stock;

        public String getCityId() {
            return cityId;
        }

        public String getStock() {
            return stock;
        }
    }
}
