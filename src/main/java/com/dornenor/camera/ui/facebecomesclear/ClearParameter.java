/*
 * Immutable, Gson-mapped description of a screen. It holds a list of `ClearEvent`s, a list of
 * example items, and resource, anim, router and title strings. Instances come from the full
 * constructor or from the mask constructor, which fills defaults. Only events and router have
 * getters; `equals`, `hashCode` and `toString` cover all six fields.
 */
package com.dornenor.camera.ui.facebecomesclear;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ClearParameter {
    @SerializedName("anim")
    private final String anim;
    @SerializedName("event")
    private final List<ClearEvent> events;
    @SerializedName("examples")
    private final List<Object> examples;
    @SerializedName("resource")
    private final String resource;
    @SerializedName("router")
    private final String router;
    @SerializedName("title")
    private final String title;

    public ClearParameter() {
        this(null, null, null, null, null, null, 63, null);
    }

    /**
     * Mask bits 1 and 2 replace the two lists with empty lists; bits 4, 8, 16 and 32 replace
     * resource, anim, router and title with empty strings. The no-argument constructor passes 63,
     * which sets all six bits. For example, mask 12 (4 + 8) defaults only resource and anim.
     */
    public ClearParameter(List events, List examples, String resource, String anim, String router, String title, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? CollectionsKt.<ClearEvent>emptyList() : events, (mask & 2) != 0 ? CollectionsKt.emptyList() : examples, (mask & 4) != 0 ? "" : resource, (mask & 8) != 0 ? "" : anim, (mask & 16) != 0 ? "" : router, (mask & 32) != 0 ? "" : title);
    }

    public ClearParameter(List<ClearEvent> event, List<Object> examples, String resource, String anim, String router, String title) {
        // Every argument must be non-null, or a `NullPointerException` is thrown, so the getters
        // and `hashCode` never see null.
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(examples, "examples");
        Intrinsics.checkNotNullParameter(resource, "resource");
        Intrinsics.checkNotNullParameter(anim, "anim");
        Intrinsics.checkNotNullParameter(router, "router");
        Intrinsics.checkNotNullParameter(title, "title");
        // The lists are stored as the same references, so changes the caller makes to them later
        // show up in this object.
        this.events = event;
        this.examples = examples;
        this.resource = resource;
        this.anim = anim;
        this.router = router;
        this.title = title;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClearParameter)) {
            return false;
        }
        ClearParameter clearParameter = (ClearParameter) other;
        // Lists compare element by element through their own `equals`, so two parameters with
        // equal events in the same order are equal.
        if (!(Intrinsics.areEqual(this.events, clearParameter.events) && Intrinsics.areEqual(this.examples, clearParameter.examples) && Intrinsics.areEqual(this.resource, clearParameter.resource) && Intrinsics.areEqual(this.anim, clearParameter.anim) && Intrinsics.areEqual(this.router, clearParameter.router) && Intrinsics.areEqual(this.title, clearParameter.title))) {
            return false;
        }
        return true;
    }

    public final List<ClearEvent> getEvents() {
        return this.events;
    }

    public int hashCode() {
        // Chains the six field hashes with 31 in the field order `equals` uses.
        return (((((((((this.events.hashCode() * 31) + this.examples.hashCode()) * 31) + this.resource.hashCode()) * 31) + this.anim.hashCode()) * 31) + this.router.hashCode()) * 31) + this.title.hashCode();
    }

    public final String getRouter() {
        return this.router;
    }

    public String toString() {
        return "Parameter(event=" + this.events + ", examples=" + this.examples + ", resource=" + this.resource + ", anim=" + this.anim + ", router=" + this.router + ", title=" + this.title + ')';
    }
}
