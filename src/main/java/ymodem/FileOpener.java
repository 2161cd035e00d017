/*
 * Opens the file at a given path as a stream with a 32 KiB buffer, throwing FileNotFoundException
 * when the file cannot be opened.
 */
package ymodem;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class FileOpener {
  InputStream openStream(Context context, String filePath) throws FileNotFoundException {
    return new BufferedInputStream(new FileInputStream(filePath), 32 * 1024);
  }
}
