package com.dornenor.camera.model.http.bean;

/**
 * Answer of /wap_pay/ab_test: the page url to open and the test data, whose timetamp is when the
 * answer stops being valid (server seconds).
 */
public class ABTestBean {

    private String url;
    private AbTestTypeData ab_test_type_data;

    public String getUrl() {
        return url;
    }

    public AbTestTypeData getAb_test_type_data() {
        return ab_test_type_data;
    }

    public static class AbTestTypeData {

        private long timetamp;

        public long getTimetamp() {
            return timetamp;
        }
    }
}
