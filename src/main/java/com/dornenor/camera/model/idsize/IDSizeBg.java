/*
 * Background colour names kept as display strings; IDSizeType.getColorParam maps each one to a
 * parameter value and sends GRADUAL_BLUE and BLUE_GARDUAL to the same one.
 */
package com.dornenor.camera.model.idsize;

public interface IDSizeBg {
    String WHITE = "白";
    String BLUE = "蓝";
    String RED = "红";
    String DARK_GREEN = "墨绿";
    String FOG_HAZE_BLUE = "雾霾蓝";
    String GRADUAL_BLUE = "渐变蓝";
    String BLUE_GARDUAL = "蓝色渐变";
    String RED_VERMILION = "朱红";
    String RED_GRADUAL = "红色渐变";
    String GRAY_GRADUAL = "灰色渐变";
    String NAVY_BLUE = "藏青";
    String CHAMPAGNE = "香槟色";
}
