/*
 * Holds one clothing choice: an int resource and whether it is selected, each set and read through
 * plain accessors.
 */
package com.dornenor.camera.model.dressing;

public class Clothes {
    private int resouce;
    private boolean selected;

    public int getResouce() {
        return resouce;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setResouce(int resouce) {
        this.resouce = resouce;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
