// Stand-in for citypickerview's CityBean (com.lljjcoder, liji.library.dev:citypickerview, not served by
// Maven Central): one city of the picker's list.
package com.lljjcoder.bean;

public class CityBean {
    private final String name;

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
