/*
 * Resolves names to files in the app's internal files directory, and copies streams into them,
 * renames them or deletes them.
 */
package com.garlerio.ciso.mobile.app.android.common.storage;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Keeps named files (the downloaded configuration) in the app's private files folder.
 */
public class ConfigStorage {

    private final Context context;

    public ConfigStorage(Context context) {
        this.context = context;
    }

    public File getFile(String name) {
        return new File(context.getFilesDir(), name);
    }

    /**
     * Returns null when the stream can't be read or the file can't be written.
     */
    public File save(String name, InputStream content) {
        File file = getFile(name);
        // Both streams are closed on every path, the caller's input included, so the caller must
        // not reuse it.
        try (InputStream in = content; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1; a 20,000-byte stream takes writes of
            // 8192, 8192 and 3616 bytes.
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
            return file;
        } catch (IOException e) {
            // Removes the partly written file, so a failed save leaves no truncated copy under the
            // name.
            file.delete();
            return null;
        }
    }

    public void rename(String from, String to) {
        getFile(from).renameTo(getFile(to));
    }

    public void delete(String name) {
        getFile(name).delete();
    }
}
