/*
 * Wraps one private SharedPreferences file, opened by name in the constructor, and every write
 * goes through apply, so the call returns before the value reaches disk. Models are stored as Gson
 * JSON strings under a key and parsed back into the class the caller gives. The static members
 * build paths under a seltarix folder at the root of external storage, and they create, test for
 * or delete files there.
 */
package com.seltarix.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.google.gson.Gson;

import java.io.File;

/**
 * Values saved in one SharedPreferences file (models as Gson JSON), and the app's folders on
 * external storage.
 */
public class FileUtils {

    /**
     * Resolved once when the class loads; each public path below ends with a slash so that a file
     * name can be appended directly.
     */
    private static final String ROOT = Environment.getExternalStorageDirectory().getPath() + "/seltarix/";
    public static final String downloadFile = ROOT + "download/";
    public static final String TbsReaderTemp = ROOT + "TbsReaderTemp/";
    public static final String FileTempDirvideos = ROOT + "videos/";

    private SharedPreferences sp;

    public FileUtils(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void saveBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void saveString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    /**
     * Shares keys with saveString, so it overwrites any string already saved under the same key.
     */
    public void setDataModel(String key, Object model) {
        saveString(key, new Gson().toJson(model));
    }

    /**
     * The model saved under key, or null when there is none or it cannot be read.
     */
    public <T> T getDataModel(String key, Class<T> clazz) {
        String json = sp.getString(key, null);
        if (json == null) {
            return null;
        }
        // Any parse failure, such as a saved string that is not JSON for clazz, gives null, just
        // as if nothing were saved.
        try {
            return new Gson().fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * After removal, the getters return the caller's default and getDataModel returns null.
     */
    public void getDel(String key) {
        sp.edit().remove(key).apply();
    }

    public static void createFolder(String path) {
        File file = new File(path);
        if (!file.exists()) {
            // mkdirs also creates any missing parent folders along the path.
            file.mkdirs();
        }
    }

    public static boolean isFileexist(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * True only when the file existed and was deleted.
     */
    public static boolean delFile(String path) {
        // Also false for a null path, and for a folder that still holds files.
        return path != null && new File(path).delete();
    }
}
