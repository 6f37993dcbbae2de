/*
 * Keeps serializable objects under a name in the app's private files directory, and maps
 * picked-image uris to file paths. saveObject2File, readObjectFromFile and removeObjectFile all
 * resolve the name through objectFile, so the same name always addresses the same file. Objects
 * are written with Java serialization and read back as Object for the caller to cast.
 * getRealFilePath reads the path straight from a file uri and otherwise queries the content
 * resolver for the media store's data column.
 */
package com.welsafen.android.flying_lines.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.selvenor.app.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Files of the app: objects kept in the app's files directory under a name, and image paths and
 * uris of the picture picker.
 */
public class FileUtils {

    private static File objectFile(String name) {
        // The name is a path relative to the files directory, taken from the application context
        // so no activity is needed.
        return new File(BaseApplication.getContext().getFilesDir(), name);
    }

    /**
     * Writes the object (serialized) to the named file, replacing what it held.
     */
    public static void saveObject2File(Serializable object, String name) {
        // FileOutputStream truncates an existing file before the write; try-with-resources closes
        // both streams.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(objectFile(name)))) {
            out.writeObject(object);
        } catch (IOException e) {
            // A failed write is only printed; the caller is not told.
            e.printStackTrace();
        }
    }

    /**
     * The object saved under the name, or null when there is none or it cannot be read.
     */
    public static Object readObjectFromFile(String name) {
        File file = objectFile(name);
        // A missing file gives null without opening a stream.
        if (!file.exists()) return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public static void removeObjectFile(String name) {
        // The boolean result of delete is ignored, so a missing file is no error.
        objectFile(name).delete();
    }

    public static Uri getStringToUri(Context context, String path) {
        return Uri.fromFile(new File(path));
    }

    /**
     * The file path of a picked image's uri (file: or content: from the media store), or null.
     */
    public static String getRealFilePath(Activity activity, Uri uri) {
        if (uri == null) return null;
        String scheme = uri.getScheme();
        // A uri without a scheme is taken as a bare path, just like a file uri.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        // Try-with-resources closes the cursor; a null cursor from the resolver is allowed there
        // and leaves path null.
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                // getColumnIndex gives -1 when the provider has no data column.
                if (index > -1) {
                    path = cursor.getString(index);
                }
            }
        }
        return path;
    }
}
