/*
 * File helpers for copying a stream into a file and for deleting a directory tree.
 */
package com.garlerio.ciso.mobile.app.android.common.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
  /**
   * Closes the source stream in every case, so callers must not reuse it afterwards.
   */
  public static File copyStreamToFile(File targetFile, InputStream source) throws IOException {
    OutputStream sink = null;
    try {
      byte[] data = new byte[4096];
      sink = new FileOutputStream(targetFile);
      while (true) {
        int cnt = source.read(data);
        if (cnt == -1)
          break;
        sink.write(data, 0, cnt);
      }
      sink.flush();

      return targetFile;
    } catch (IOException e) {
      targetFile.delete();
      return null;
    } finally {
      if (source != null)
        source.close();
      if (sink != null)
        sink.close();
    }
  }

  /**
   * Deletes children depth-first, so each directory is already empty when its own delete runs. The
   * return value reports only whether the top-level delete succeeded. A plain file is deleted
   * directly.
   */
  public static boolean deleteRecursively(File directory) {
    if (directory.isDirectory()) {
      for (String s : directory.list()) {
        File child = new File(directory, s);
        if (child.isDirectory()) {
          deleteRecursively(child);
        } else {
          child.delete();
        }
      }
    }
    return directory.delete();
  }
}
