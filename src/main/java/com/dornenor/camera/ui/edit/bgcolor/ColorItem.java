/*
 * Mutable name and checked flag for one adapter row; checkUpTo sets the flag and bind reads both.
 */
package com.dornenor.camera.ui.edit.bgcolor;

public class ColorItem {
    private String name;

    private boolean checked;

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }
}
