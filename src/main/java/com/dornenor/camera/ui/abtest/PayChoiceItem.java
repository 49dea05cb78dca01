/*
 * Immutable title and subtitle pair shown by PayChoiceAdapter; the constructor's second argument
 * becomes the subtitle.
 */
package com.dornenor.camera.ui.abtest;

public class PayChoiceItem {
    private String title;
    private String subtitle;

    public PayChoiceItem(String title, String second) {
        this.title = title;
        this.subtitle = second;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
