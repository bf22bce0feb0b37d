/*
 * Static helpers for external storage. One returns the absolute path of the storage root. The
 * other opens a local file with a view intent, typed by the MIME type looked up from the file's
 * extension, or by a wildcard type when that lookup finds nothing.
 */
package belvotec.onlineexam.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;

public class StorageUtils {

    /**
     * The root of external storage, without a trailing slash.
     */
    public static String getpathCorrect() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * Opens a local file with the phone's viewer for its type.
     */
    public static void openFile(Context context, File file) {
        // The extension is taken from the bare file name, so "paper.pdf" is looked up as "pdf"; a
        // name with no extension gives a null type.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getName()));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
        context.startActivity(intent);
    }
}
