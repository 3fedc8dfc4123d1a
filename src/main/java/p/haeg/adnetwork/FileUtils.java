/*
 * Static helpers that write and read a text file under a directory path, creating the directory on
 * write when needed. I/O errors come back as false or null rather than as exceptions.
 */
package p.haeg.adnetwork;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtils {

    public static boolean writeFile(String path, String data, String fileName) {
        final File dir = getOrCreateDir(path);
        // Returns false for a directory that cannot be made or for a null or empty file name,
        // before any file is opened.
        if (dir == null || TextUtils.isEmpty(fileName)) return false;
        File file = new File(dir, fileName);
        // FileWriter truncates an existing file, so the data replaces the old contents.
        try (BufferedWriter reader = new BufferedWriter(new FileWriter(file))) {
            reader.write(data);
            reader.flush();
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    public static String readFile(String path, String fileName) throws Exception {
        File file = new File(path, fileName);
        if (file.exists()) {
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    // Every line gets a trailing newline, the last one included, so a file holding
                    // "a" with no terminator reads back as "a\n".
                    stringBuilder.append(line).append("\n");
                }
                return stringBuilder.toString();
            } catch (IOException e) {
                return null;
            }
        }
        // A missing file gives null, the same as a read error.
        return null;
    }

    public static File getOrCreateDir(String path) {
        File dir = new File(path);
        boolean created = true;
        // An existing path is returned as is, even when it names a file rather than a directory.
        if (!dir.exists())
            created = dir.mkdirs();
        if (created)
            return dir;
        else
            return null;
    }
}
