/*
 * Maps between display strings and internal codes for photo specs. getTypeFromName turns a
 * category title into one of five fixed type ids, and getColorParam turns an IDSizeBg background
 * name into a lowercase parameter string. Both methods fall back to a default instead of failing
 * on unknown input.
 */
package com.dornenor.camera.model.idsize;

import android.text.TextUtils;

public class IDSizeType {

    /**
     * 证件类型
     * 1热门 2 常规 3 护照 4考试 5生活，类型id与名称固定对应
     */
    public static final int HOT = 1;
    public static final int NORMAL = 2;
    public static final int PASSPORT = 3;
    public static final int TEST = 4;
    public static final int OTHER = 5;

    public static final String HOT_STR = "热门规格";
    public static final String NORMAL_STR = "常规尺寸";
    public static final String PASSPORT_STR = "护照签证";
    public static final String TEST_STR = "考试照片";
    public static final String OTHER_STR = "生活其他";

    /**
     * Unknown names fall through to "white". A null name throws NullPointerException, since a
     * switch on a String calls its hashCode. GRADUAL_BLUE and BLUE_GARDUAL both give
     * "blue_gradual".
     */
    public static String getColorParam(String colorName) {
        switch (colorName) {
            case IDSizeBg.WHITE:
                return "white";
            case IDSizeBg.DARK_GREEN:
                return "dark_green";
            case IDSizeBg.BLUE:
                return "blue";
            case IDSizeBg.NAVY_BLUE:
                return "navy_blue";
            case IDSizeBg.GRADUAL_BLUE:
            case IDSizeBg.BLUE_GARDUAL:
                return "blue_gradual";
            case IDSizeBg.GRAY_GRADUAL:
                return "gray_gradual";
            case IDSizeBg.RED_GRADUAL:
                return "red_gradual";
            case IDSizeBg.RED_VERMILION:
                return "red_vermilion";
            case IDSizeBg.RED:
                return "red";
            case IDSizeBg.CHAMPAGNE:
                return "champagne";
            case IDSizeBg.FOG_HAZE_BLUE:
                return "fog_haze_blue";

        }
        return "white";
    }

    /**
     * 根据规格标题返回本地类型id
     *
     * @param name
     * @return
     */
    public static int getTypeFromName(String name) {
        // Trimming lets " 护照签证 " still map to PASSPORT; a null name throws here before
        // TextUtils.equals is reached. Any unmatched title falls back to HOT.
        name = name.trim();
        if (TextUtils.equals(name, HOT_STR)) {
            return HOT;
        }
        if (TextUtils.equals(name, NORMAL_STR)) {
            return NORMAL;
        }
        if (TextUtils.equals(name, PASSPORT_STR)) {
            return PASSPORT;
        }
        if (TextUtils.equals(name, TEST_STR)) {
            return TEST;
        }
        if (TextUtils.equals(name, OTHER_STR)) {
            return OTHER;
        }
        return HOT;
    }


}
