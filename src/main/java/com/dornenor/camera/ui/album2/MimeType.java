/*
 * Enumerates image and video formats, and each constant holds a MIME string that toString and
 * getMimeType return, so a constant prints as "image/jpeg" rather than JPEG. The static helpers
 * isImage and isVideo sort any MIME string by its leading text. They never look at the constants,
 * so they also accept types that are not in the list.
 */
package com.dornenor.camera.ui.album2;

import java.util.Arrays;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg", extensionsOf("jpg", "jpeg")),
    PNG("image/png", extensionsOf("png")),
    HEIC("image/heic", extensionsOf("HEIC")),
    GIF("image/gif", extensionsOf("gif")),
    BMP("image/x-ms-bmp", extensionsOf("bmp")),
    WEBP("image/webp", extensionsOf("webp")),
    RAW("image/x-panasonic-raw", extensionsOf("raw")),
    RAW2("image/x-dcraw", extensionsOf("raw")),
    ARW("image/x-sony-arw", extensionsOf("arw")),
    RW2("image/x-panasonic-rw2", extensionsOf("rw2")),
    CR2("image/x-canon-cr2", extensionsOf("cr2")),
    CRW("image/x-canon-crw", extensionsOf("arw")),
    DCR("image/x-kodak-dcr", extensionsOf("dcr")),
    DNG("image/x-adobe-dng", extensionsOf("dng")),
    DNG2("image/DNG", extensionsOf("dng")),
    DNG3("image/x-dng", extensionsOf("dng")),
    ERF("image/x-epson-erf", extensionsOf("erf")),
    K25("image/x-kodak-k25", extensionsOf("k25")),
    KDC("image/x-kodak-kdc", extensionsOf("arw")),
    MRW("image/x-minolta-mrw", extensionsOf("mrw")),
    NEF("image/x-nikon-nef", extensionsOf("nef")),
    ORF("image/x-olympus-orf", extensionsOf("orf")),
    PEF("image/x-pentax-pef", extensionsOf("pef")),
    RAF("image/x-fuji-raf", extensionsOf("raf")),
    SR2("image/x-sony-sr2", extensionsOf("sr2")),
    SRF("image/x-sony-srf", extensionsOf("srf")),
    X3F("image/x-sigma-x3f", extensionsOf("x3f")),
    MPEG("video/mpeg", extensionsOf("mpeg", "mpg")),
    MP4("video/mp4", extensionsOf("mp4", "m4v")),
    QUICKTIME("video/quicktime", extensionsOf("mov")),
    THREEGPP("video/3gpp", extensionsOf("3gp", "3gpp")),
    THREEGPP2("video/3gpp2", extensionsOf("3g2", "3gpp2")),
    MKV("video/x-matroska", extensionsOf("mkv")),
    WEBM("video/webm", extensionsOf("webm")),
    TS("video/mp2ts", extensionsOf("ts")),
    OGG("video/ogg", extensionsOf("ogv")),
    FLV("video/x-flv", extensionsOf("flv")),
    F4V("video/x-f4v", extensionsOf("f4v")),
    AVI("video/avi", extensionsOf("avi"));

    /**
     * 媒体类型
     */
    private final String mimeType;

    MimeType(String mimeType, Set<String> extensions) {
        this.mimeType = mimeType;
    }

    /**
     * Copies the varargs into a new mutable HashSet, so a repeated extension collapses to one
     * entry and the given order is not kept.
     */
    private static Set<String> extensionsOf(String... extensions) {
        return new java.util.HashSet<>(Arrays.asList(extensions));
    }

    /**
     * @param mimeType the MimeType needs to be check
     * @return true if  MimeType is a image,otherwise false
     */
    public static boolean isImage(String mimeType) {
        // A null type is never an image; otherwise the check is a case-sensitive prefix match, so
        // "image/heic" gives true while "IMAGE/PNG" gives false.
        if (mimeType == null) return false;
        return mimeType.startsWith("image");
    }

    /**
     * @param mimeType the MimeType needs to be check
     * @return true if  MimeType is a video,otherwise false
     */
    public static boolean isVideo(String mimeType) {
        // Same rule as isImage with the "video" prefix: "video/mp4" gives true, while "audio/mp4"
        // and null give false.
        if (mimeType == null) return false;
        return mimeType.startsWith("video");
    }


    /**
     * Returns the MIME string rather than the constant name, so string concatenation and logging
     * show the media type.
     */
    @Override
    public String toString() {
        return mimeType;
    }

    /**
     * 获取 媒体类型
     *
     * @return the MimeType name;
     */
    public String getMimeType() {
        return mimeType;
    }
}
