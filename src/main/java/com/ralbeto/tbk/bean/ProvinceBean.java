package com.ralbeto.tbk.bean;

import java.util.List;

/**
 * A province with its cities and their counties, for the address wheels.
 */
public class ProvinceBean {

    private int id;
    private String name;
    /**
     * Null until set, so a province, city or county may lack its list; check each level before
     * walking down.
     */
    private List<CityBean> city;

    /**
     * The name, shown as the row text of the address wheels.
     */
    @Override
    public String toString() {
        // Returns null, not empty text, when name was never set.
        return name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCity() {
        return city;
    }

    public void setCity(List<CityBean> city) {
        this.city = city;
    }

    /**
     * A city with its counties.
     */
    public static class CityBean {
        private int id;
        private String name;
        /**
         * Null until set, the same as city on the province.
         */
        private List<CountyBean> county;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<CountyBean> getCounty() {
            return county;
        }

        public void setCounty(List<CountyBean> county) {
            this.county = county;
        }

        /**
         * The name, shown as the row text of the address wheels.
         */
        @Override
        public String toString() {
            // Returns null when name was never set.
            return name;
        }
    }

    /**
     * A county.
     */
    public static class CountyBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * The name, shown as the row text of the address wheels.
         */
        @Override
        public String toString() {
            // Returns null when name was never set.
            return name;
        }
    }
}
