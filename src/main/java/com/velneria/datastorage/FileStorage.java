/*
 * Stores byte arrays as private files in the app's internal files directory, one file per key,
 * through the IStorage read and write calls. The key is used directly as the file name, so read,
 * write, fileExists, removeFile and the size lookup all resolve to the same path. cleanup prunes
 * files in that directory by last-modified time, up to a deletion limit.
 */
package com.velneria.datastorage;

import android.app.Application;
import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileStorage implements IStorage {

    protected Application appCtx;

    public FileStorage(Application appCtx) {
        this.appCtx = appCtx;
    }

    public void cleanup(int daysOld, int maxDelete) {
        // The cast to long comes before the multiplication so large day counts don't overflow int:
        // 30 days gives 2,592,000,000 ms, which is above the int maximum. For 7 days the offset is
        // 604,800,000 ms.
        long expirationTime = System.currentTimeMillis() - (long)daysOld * 24 * 60 * 60000;

        // Find files in directory and check
        File fileDir = new File(appCtx.getFilesDir().getAbsolutePath() + "/");
        if (fileDir.isDirectory()) {
            File[] files = fileDir.listFiles();
            if (files != null) {
                int deleted = 0;
                for (int i = 0; i < files.length; i++) {
                    try {
                        // If file is older than expiration time, delete
                        if (files[i].lastModified() < expirationTime) {
                            if (files[i].delete()) {
                                deleted++;
                                // The limit is checked only after a successful delete, so a
                                // maxDelete of zero or less still removes one expired file before
                                // returning.
                                if (deleted >= maxDelete) {
                                    // Only delete up to a maximum number
                                    return;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Ignore, file may have been deleted
                    }
                }
            }
        }
    }

    @Override
    public byte[] read(String key) throws IOException {
        // Stays null when openFileInput finds no file for the key; that null is the result for a
        // missing entry.
        byte[] data = null;
        try {
            FileInputStream is = appCtx.openFileInput(key);
            try {
                // The buffer is sized from the file length on disk, so an empty file yields a
                // zero-length array, not null.
                data = new byte[(int)getFileSize(key)];
                is.read(data);
            } finally {
                is.close();
            }
        } catch (FileNotFoundException e) {
            // file not in the system return null
        }
        return data;
    }

    @Override
    public void write(String key, byte[] data) throws IOException {
        // MODE_PRIVATE replaces any existing content for the key instead of appending to it.
        FileOutputStream fos = appCtx.openFileOutput(key, Context.MODE_PRIVATE);
        try {
            fos.write(data);
        } finally {
            fos.close();
        }
    }

    public boolean fileExists(String key) {
        File file = new File(getFileLocation(key));
        return file.exists();
    }

    public void removeFile(String key) {
        File file = new File(getFileLocation(key));
        file.delete();
    }

    /**
     * Must point at the same directory that openFileInput and openFileOutput use, or fileExists
     * and getFileSize would check a different file than read and write.
     */
    protected String getFileLocation(String key) {
        return appCtx.getFilesDir().getAbsolutePath() + "/" + key;
    }

    protected long getFileSize(String key) {
        return new File(getFileLocation(key)).length();
    }
}
