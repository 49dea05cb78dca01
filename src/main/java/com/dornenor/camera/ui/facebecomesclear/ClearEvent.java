/*
 * Immutable, Gson-mapped record that pairs a `BuriedPoint` with a keyword and an int trigger.
 * `PhotoMaskParallelResultModel.findBuriedPoint` finds events by trigger and returns their
 * `BuriedPoint`. `equals`, `hashCode` and `toString` cover all three fields.
 */
package com.dornenor.camera.ui.facebecomesclear;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class ClearEvent {
    @SerializedName("buriedPoint")
    private final BuriedPoint buriedPoint;
    @SerializedName("keyword")
    private final String keyword;
    @SerializedName("keyword")
    private final int trigger;

    public ClearEvent() {
        this(null, null, 0, 7, null);
    }

    /**
     * Each set mask bit swaps an argument for its default: bit 1 gives an empty `BuriedPoint`, bit
     * 2 an empty keyword, and bit 4 a zero trigger. The no-argument constructor passes 7, so all
     * three take their defaults.
     */
    public ClearEvent(BuriedPoint buriedPoint, String keyword, int trigger, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? new BuriedPoint(null, null, null, null, null, null, null, null, 255, null) : buriedPoint, (mask & 2) != 0 ? "" : keyword, (mask & 4) != 0 ? 0 : trigger);
    }

    public ClearEvent(BuriedPoint buriedPoint, String keyword, int trigger) {
        // Nulls for `buriedPoint` or `keyword` throw `NullPointerException`; `trigger` is a
        // primitive and needs no check.
        Intrinsics.checkNotNullParameter(buriedPoint, "buriedPoint");
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        this.buriedPoint = buriedPoint;
        this.keyword = keyword;
        this.trigger = trigger;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClearEvent)) {
            return false;
        }
        ClearEvent clearEvent = (ClearEvent) other;
        if (!Intrinsics.areEqual(this.buriedPoint, clearEvent.buriedPoint) || !Intrinsics.areEqual(this.keyword, clearEvent.keyword) || this.trigger != clearEvent.trigger) {
            return false;
        }
        return true;
    }

    public final BuriedPoint getBuriedPoint() {
        return this.buriedPoint;
    }

    public int hashCode() {
        // Combines the fields with 31 in the same order `equals` compares them, so equal events
        // hash alike.
        return (((this.buriedPoint.hashCode() * 31) + this.keyword.hashCode()) * 31) + this.trigger;
    }

    public final int getTrigger() {
        return this.trigger;
    }

    public String toString() {
        return "Event(buriedPoint=" + this.buriedPoint + ", keyword=" + this.keyword + ", trigger=" + this.trigger + ')';
    }
}
