/*
 * Gives the tab layout library a text-only tab: getTabTitle returns the title passed in, and both
 * icon getters return 0, meaning no icon resource.
 */
package com.dornenor.camera.model.order;

import com.flyco.tablayout.listener.CustomTabEntity;

public class TabEntity implements CustomTabEntity {
    public String title;

    public TabEntity(String title) {
        this.title = title;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
