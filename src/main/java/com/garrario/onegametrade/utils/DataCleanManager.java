/*
 * Measures and empties the internal and external cache folders by walking them recursively;
 * getCacheSize turns the byte total into text.
 */
package com.garrario.onegametrade.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's internal and external cache folders together.
 */
public class DataCleanManager {

    public static String getCacheSize(Context context) {
        long size = size(context.getCacheDir()) + size(context.getExternalCacheDir());
        // The thresholds use 1024: 2048 bytes gives "2.00KB", 1048576 gives "1.00MB", and an empty
        // cache gives "0B".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        }
        return String.format(Locale.US, "%.2fMB", size / 1024.0 / 1024.0);
    }

    public static void clearIntExtCache(Context context) {
        clear(context.getCacheDir());
        clear(context.getExternalCacheDir());
    }

    private static long size(File file) {
        // listFiles is null for a plain file, and a null folder counts as zero, so the recursion
        // ends at files and their lengths.
        File[] files = file == null ? null : file.listFiles();
        if (files == null) {
            return file == null ? 0 : file.length();
        }
        long size = 0;
        for (File child : files) {
            size += size(child);
        }
        return size;
    }

    private static void clear(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File child : files) {
                // Children are cleared first so each folder is empty before its own delete; the
                // two cache roots themselves are kept.
                clear(child);
                child.delete();
            }
        }
    }
}
