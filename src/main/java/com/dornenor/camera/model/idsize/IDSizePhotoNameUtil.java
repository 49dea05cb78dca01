/*
 * Builds and parses photo file names: hd_<millis> for the full image and hd_pb_<millis> for its
 * compressed partner, so both files of a pair share one timestamp. newFileName creates a pair.
 * getTimeMillisFromName strips the prefixes and extension to recover the timestamp, and
 * obtainPbNameByTimeMillis rebuilds the partner name from it.
 */
package com.dornenor.camera.model.idsize;

import java.util.regex.Pattern;

public class IDSizePhotoNameUtil {


    /**
     * 根据图片路径拿到图片名
     *
     * @param path
     * @return 图片名
     */
    public static String getFileName(String path) {
        // With no slash, lastIndexOf gives -1, so the whole path is returned; a null path throws
        // NullPointerException.
        int start = path.lastIndexOf("/");
        return path.substring(start + 1);
    }

    /**
     * 根据图片名，拿到创建图片的时间戳
     * 图片名：hd_1682306954136.png
     * 时间戳：1682306954136
     *
     * @param fileName 图片名
     * @return 时间戳
     */
    public static String getTimeMillisFromName(String fileName) {
        if (fileName == null) {
            return null;
        }
        // hd_pb_ is removed before hd_; the other order would leave "pb_" in front of the
        // timestamp.
        return fileName.replaceAll(".png", "").replaceAll("hd_pb_", "").replaceAll("hd_", "");
    }


    /**
     * 是否证件照原图
     *
     * @param path 图片路径
     * @return 是否原图
     */
    public static boolean isIDPhoto(String path) {
        String fileName = path.substring(path.lastIndexOf("/") + 1);
        // Requires thirteen digits with no leading zero, so hd_pb_ names and other extensions do
        // not match.
        String regex = "hd_[1-9][0-9]{12}\\.png";
        return Pattern.compile(regex).matcher(fileName).matches();
    }


    /**
     * 证件照命名规则：
     * 证件照原图前缀：hd_时间戳
     * 证件照压缩前缀：hd_pb_时间戳
     *
     * @return
     */
    public static String[] newFileName() {
        // One clock read feeds both names, so they share the same timestamp.
        long timeMillis = System.currentTimeMillis();
        String idPhotoFileName = "hd_" + timeMillis + ".jpeg";
        String compareIdPhotoFileName = "hd_pb_" + timeMillis + ".jpeg";
        return new String[]{idPhotoFileName, compareIdPhotoFileName};
    }

    /**
     * 根据时间戳拼出对应的压缩文件名
     *
     * @param timeMillis 时间戳
     * @return 压缩文件名
     */
    public static String obtainPbNameByTimeMillis(String timeMillis) {
        return "hd_pb_" + timeMillis + ".png";
    }


}
