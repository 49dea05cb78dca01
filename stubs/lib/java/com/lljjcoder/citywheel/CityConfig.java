// Stand-in for citypickerview's CityConfig (com.lljjcoder, not served by Maven Central): what the
// picker shows and where it starts.
package com.lljjcoder.citywheel;

public class CityConfig {
    public enum WheelType {
        PRO, PRO_CITY, PRO_CITY_DIS
    }

    final String title;
    final int visibleItems;
    final String defaultProvinceName;
    final String defaultCityName;
    final String defaultDistrict;
    final boolean provinceCyclic;
    final boolean cityCyclic;
    final boolean districtCyclic;
    final WheelType wheelType;
    final int customItemLayout;
    final int customItemTextViewId;
    final boolean showGAT;
    final String titleTextColor;

    private CityConfig(Builder b) {
        title = b.title;
        visibleItems = b.visibleItems;
        defaultProvinceName = b.defaultProvinceName;
        defaultCityName = b.defaultCityName;
        defaultDistrict = b.defaultDistrict;
        provinceCyclic = b.provinceCyclic;
        cityCyclic = b.cityCyclic;
        districtCyclic = b.districtCyclic;
        wheelType = b.wheelType;
        customItemLayout = b.customItemLayout;
        customItemTextViewId = b.customItemTextViewId;
        showGAT = b.showGAT;
        titleTextColor = b.titleTextColor;
    }

    public String getTitle() {
        return title;
    }

    public String getDefaultProvinceName() {
        return defaultProvinceName;
    }

    public String getDefaultCityName() {
        return defaultCityName;
    }

    public String getDefaultDistrict() {
        return defaultDistrict;
    }

    public boolean isProvinceCyclic() {
        return provinceCyclic;
    }

    public boolean isCityCyclic() {
        return cityCyclic;
    }

    public boolean isDistrictCyclic() {
        return districtCyclic;
    }

    public WheelType getWheelType() {
        return wheelType;
    }

    public boolean isShowGAT() {
        return showGAT;
    }

    public String getTitleTextColor() {
        return titleTextColor;
    }

    public static class Builder {
        private String title = "";
        private int visibleItems = 5;
        private String defaultProvinceName;
        private String defaultCityName;
        private String defaultDistrict;
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        private WheelType wheelType = WheelType.PRO_CITY_DIS;
        private int customItemLayout;
        private int customItemTextViewId;
        private boolean showGAT;
        private String titleTextColor = "#000000";

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * Stored but never read, because this stub has no getter for it and the NumberPicker
         * wheels choose their own number of rows, while the real library uses it to set how many
         * rows each wheel shows.
         */
        public Builder visibleItemsCount(int visibleItems) {
            this.visibleItems = visibleItems;
            return this;
        }

        public Builder province(String name) {
            this.defaultProvinceName = name;
            return this;
        }

        public Builder city(String name) {
            this.defaultCityName = name;
            return this;
        }

        public Builder district(String name) {
            this.defaultDistrict = name;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            this.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            this.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            this.districtCyclic = cyclic;
            return this;
        }

        public Builder setCityWheelType(WheelType wheelType) {
            this.wheelType = wheelType;
            return this;
        }

        /** Item layout of the real wheels; the NumberPicker wheels here draw their own items. */
        public Builder setCustomItemLayout(int layout) {
            this.customItemLayout = layout;
            return this;
        }

        public Builder setCustomItemTextViewId(int id) {
            this.customItemTextViewId = id;
            return this;
        }

        public Builder setShowGAT(boolean showGAT) {
            this.showGAT = showGAT;
            return this;
        }

        public Builder titleTextColor(String color) {
            this.titleTextColor = color;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
