/*
 * Hands out SharedPreferences encrypted with AndroidX Security, first moving any plain values
 * stored under the same file name into encrypted form. getSharedPreferences runs that migration,
 * then returns an encrypted instance, or the plain file when the encrypted one cannot be created.
 * The plain and encrypted views are backed by the same named file, which is why the migration
 * first checks for the library's own keys before treating the contents as old plain data.
 */
package com.bravotra.loginandpaylib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class EncryptedPreferenceUtils {

    /**
     * 检查是否包含 androidx.security 的key
     */
    private static boolean containsAndroidxKey(Map<String, Object> dataMap) {
        // EncryptedSharedPreferences keeps its keysets as entries whose names contain this marker,
        // so finding one means the file is already in encrypted form.
        Set<String> keys = dataMap.keySet();
        for (String key : keys) {
            if (key.contains("__androidx_security")) {
                return true;
            }
        }
        return false;
    }


    /**
     * 创建加密的 SharedPreferences，失败时返回 null
     */
    private static SharedPreferences getEncryptedSharedPreferences(Context context,
                                                                   String sharedName) {
        try {
            // Keys are encrypted with AES-256-SIV, which is deterministic, so the same key name
            // always maps to the same stored name; values use AES-256-GCM.
            MasterKey.Builder masterKeyBuilder = new MasterKey.Builder(context);
            masterKeyBuilder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
            return EncryptedSharedPreferences.create(
                    //1. 上下文
                    context,
                    //2. 文件名
                    sharedName,
                    //3. MasterKey
                    masterKeyBuilder.build(),
                    //4. key 的加密方案
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    //5. value 的加密方案
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );
        } catch (GeneralSecurityException | IOException e) {
            // Key store and file errors are printed and become a null result, which the callers
            // check.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取 加密的 SharedPreferences 对象
     */
    public static SharedPreferences getSharedPreferences(Context context, String sharedName) {
        // 获取非加密的同名的 SharedPreferences 对象，将其值同步到加密的 SharedPreferences，然后将之清空
        migrateFromLegacyPreferences(context,sharedName);
        // When creation fails, the migration has stopped without removing anything, so the plain
        // fallback still holds every old value.
        if (getEncryptedSharedPreferences(context, sharedName) == null) {
            // No usable key store: the values stay in plain preferences of the same name.
            return context.getSharedPreferences(sharedName, Context.MODE_PRIVATE);
        }
        return getEncryptedSharedPreferences(context,sharedName);
    }

    /**
     * 迁移 未加密的老数据，将 未加密的老数据加密后，存入加密的，并且清空未加密的。
     */
    private static void migrateFromLegacyPreferences(Context context, String sharedPreferencesName) {
        // 获取未加密的数据
        SharedPreferences oldSharedPreferences = context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
        Map<String, ?> oldData = oldSharedPreferences.getAll();
        // A new or empty file has nothing to move.
        if (oldData.isEmpty()) {
            return;
        }

        // A copy is kept so the values survive the removals below.
        Map<String, Object> dataMap = new HashMap<>(oldSharedPreferences.getAll());
        // 如果本身就是加密的数据，则直接返回
        if (containsAndroidxKey(dataMap)) {
            return;
        }

        // 将老数据写入加密的 SharedPreferences
        SharedPreferences encryptedSharedPreferences = getEncryptedSharedPreferences(context, sharedPreferencesName);
        if (encryptedSharedPreferences == null) {
            return;
        }
        // 清空老数据
        SharedPreferences.Editor oldEditor = oldSharedPreferences.edit();
        for (String key : dataMap.keySet()) {
            oldEditor.remove(key);
        }
        oldEditor.apply();
        SharedPreferences.Editor encryptedEditor = encryptedSharedPreferences.edit();
        for (Map.Entry<String, Object> entry : dataMap.entrySet()) {
            Log.e("老数据加密", entry.getKey());
            Object value = entry.getValue();
            // Each value goes back through the typed setter for its runtime class, which covers
            // every type SharedPreferences stores. A Set is taken to hold strings, since
            // putStringSet is the only setter for sets.
            if (value instanceof String) {
                // 通过SharedPreferences拿对象的时候，类型为String，上面拿来的是Object ，需要强转一下，然后put
                encryptedEditor.putString(entry.getKey(), (String) value);
            } else if (value instanceof Integer) {
                encryptedEditor.putInt(entry.getKey(), (Integer) value);
            } else if (value instanceof Long) {
                encryptedEditor.putLong(entry.getKey(), (Long) value);
            } else if (value instanceof Float) {
                encryptedEditor.putFloat(entry.getKey(), (Float) value);
            } else if (value instanceof Boolean) {
                encryptedEditor.putBoolean(entry.getKey(), (Boolean) value);
            } else if (value instanceof Set) {
                @SuppressWarnings("unchecked")
                Set<String> stringSet = (Set<String>) value;
                encryptedEditor.putStringSet(entry.getKey(), stringSet);
            }
        }
        // 提交更改
        encryptedEditor.apply();
    }
}
