/*
 * Stores string values as UTF-8 files named by their key under files/ACache, through one shared
 * instance; ints are stored as their decimal text. Account entries get an "account_" prefix on the
 * file name, keeping them apart from plain keys of the same name. I/O failures are swallowed: a
 * failed write only prints the stack trace and a failed read returns null.
 */
package org.melrodor.mvp.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * A small persistent key-value store: one file per key in the app's files folder. The account
 * is kept apart from the other keys.
 */
public class ACache {

    private static final String ACCOUNT_PREFIX = "account_";
    private static ACache instance;
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static synchronized ACache get(Context context) {
        File dir = new File(context.getFilesDir(), "ACache");
        // Builds a new instance when the files folder path differs from the cached one, so a
        // different files directory never reuses a stale dir.
        if (instance == null || !instance.dir.equals(dir)) {
            instance = new ACache(dir);
        }
        return instance;
    }

    public void put(String key, String value) {
        write(key, value);
    }

    public void put(String key, int value) {
        write(key, String.valueOf(value));
    }

    /**
     * @return the value, or null when the key is absent
     */
    public String getAsString(String key) {
        return read(key);
    }

    public void putAccount(String key, String value) {
        write(ACCOUNT_PREFIX + key, value);
    }

    public String getAccountAsString(String key) {
        return read(ACCOUNT_PREFIX + key);
    }

    /**
     * The delete result is ignored, so removing an absent key does nothing.
     */
    public void removeAccount(String key) {
        new File(dir, ACCOUNT_PREFIX + key).delete();
    }

    private synchronized void write(String key, String value) {
        // Recreates the folder in case it was deleted after construction, since FileOutputStream
        // fails when the parent directory is missing.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, key))) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private synchronized String read(String key) {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // Sized from the file length; the loop stops at end of stream and only the n bytes
            // read are decoded, so a file that shrinks from 10 to 6 bytes mid-read yields 6 bytes
            // of text.
            byte[] data = new byte[(int) file.length()];
            int n = 0;
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) {
                    break;
                }
                n += r;
            }
            return new String(data, 0, n, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
