/*
 * An immutable record of eight string fields that Gson maps to and from "hd_"-prefixed JSON keys.
 * The public constructors refuse null, and the no-argument one sets every field to an empty
 * string, so any instance built by a constructor holds non-null fields. equals, hashCode and
 * toString all cover the same eight fields. Only module, title and tabName have getters, so the
 * other five fields are read through JSON or toString. Because a no-argument constructor exists,
 * Gson can use it, and keys missing from the JSON then keep their empty-string defaults.
 */
package com.dornenor.camera.ui.facebecomesclear;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class BuriedPoint {
    @SerializedName("hd_module")
    private final String module;

    @SerializedName("hd_name")
    private final String name;

    @SerializedName("hd_title")
    private final String title;

    @SerializedName("hd_tab_name")
    private final String tabName;

    @SerializedName("hd_aname")
    private final String aname;

    @SerializedName("hd_cashier_name")
    private final String cashierName;

    @SerializedName("hd_cashier_title")
    private final String cashierTitle;

    @SerializedName("hd_subitem")
    private final String subitem;

    public BuriedPoint() {
        // A mask of 255 has all eight low bits set, so every field becomes an empty string. The
        // marker argument is ignored.
        this(null, null, null, null, null, null, null, null, 255, null);
    }

    public BuriedPoint(String hdModule, String hdName, String hdTitle, String hdTabName, String hdAame,
                       String hdCashierName, String hdCashierTitle, String hdSubitem) {
        // Any null argument throws here, which keeps every field non-null; hashCode depends on
        // that.
        Intrinsics.checkNotNullParameter(hdModule, "hdModule");
        Intrinsics.checkNotNullParameter(hdName, "hdName");
        Intrinsics.checkNotNullParameter(hdTitle, "hdTitle");
        Intrinsics.checkNotNullParameter(hdTabName, "hdTabName");
        Intrinsics.checkNotNullParameter(hdAame, "hdAame");
        Intrinsics.checkNotNullParameter(hdCashierName, "hdCashierName");
        Intrinsics.checkNotNullParameter(hdCashierTitle, "hdCashierTitle");
        Intrinsics.checkNotNullParameter(hdSubitem, "hdSubitem");
        this.module = hdModule;
        this.name = hdName;
        this.title = hdTitle;
        this.tabName = hdTabName;
        this.aname = hdAame;
        this.cashierName = hdCashierName;
        this.cashierTitle = hdCashierTitle;
        this.subitem = hdSubitem;
    }

    // Each set bit in mask replaces the matching argument with an empty string
    public BuriedPoint(String module, String name, String title, String tabName, String aname, String cashierName, String cashierTitle, String subitem, int mask, DefaultConstructorMarker marker) {
        // For example, a mask of 5 (1 + 4) replaces module and title with empty strings and keeps
        // the other six arguments. The marker is never read.
        this(((mask & 1) != 0) ? "" : module, ((mask & 2) != 0) ? "" : name, ((mask & 4) != 0) ? "" : title, ((mask & 8) != 0) ? "" : tabName, ((mask & 16) != 0) ? "" : aname, ((mask & 32) != 0) ? "" : cashierName, ((mask & 64) != 0) ? "" : cashierTitle, ((mask & 128) != 0) ? "" : subitem);
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BuriedPoint)) {
            return false;
        }
        BuriedPoint buriedPoint = (BuriedPoint) obj;
        // Intrinsics.areEqual compares with equals and also treats two nulls as equal. Fields are
        // checked in declaration order, and the first mismatch returns false.
        if (!Intrinsics.areEqual(this.module, buriedPoint.module)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, buriedPoint.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, buriedPoint.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tabName, buriedPoint.tabName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.aname, buriedPoint.aname)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cashierName, buriedPoint.cashierName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cashierTitle, buriedPoint.cashierTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subitem, buriedPoint.subitem)) {
            return false;
        }
        return true;
    }

    public final String getModule() {
        return this.module;
    }

    @Override
    public int hashCode() {
        // The fields are combined with the multiplier 31 in the same order that equals compares
        // them, so equal objects always give equal hashes.
        return (((((((((((((this.module.hashCode() * 31) + this.name.hashCode()) * 31) + this.title.hashCode()) * 31) + this.tabName.hashCode()) * 31) + this.aname.hashCode()) * 31) + this.cashierName.hashCode()) * 31) + this.cashierTitle.hashCode()) * 31) + this.subitem.hashCode();
    }

    public final String getTabName() {
        return this.tabName;
    }

    @Override
    public String toString() {
        // The labels use the constructor's hd-prefixed parameter names rather than the field
        // names.
        return "BuriedPoint(hdModule=" + this.module + ", hdName=" + this.name + ", hdTitle=" + this.title + ", hdTabName=" + this.tabName + ", hdAame=" + this.aname + ", hdCashierName=" + this.cashierName + ", hdCashierTitle=" + this.cashierTitle + ", hdSubitem=" + this.subitem + ')';
    }
}
