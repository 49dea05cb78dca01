// Stand-in for citypickerview's DistrictBean (com.lljjcoder, liji.library.dev:citypickerview, not served by
// Maven Central): one district of the picker's list.
package com.lljjcoder.bean;

public class DistrictBean {
    private final String name;

    public DistrictBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
