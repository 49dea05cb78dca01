// Stand-in for citypickerview's ProvinceBean (com.lljjcoder, liji.library.dev:citypickerview, not served by
// Maven Central): one province of the picker's list.
package com.lljjcoder.bean;

public class ProvinceBean {
    private final String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
