/*
 * Stand-in for the save-bitmap-and-share library: saves a bitmap as a PNG file and opens the system share
 * chooser for it. Written for this project from the app's calls, not the library's code.
 */
package savebitmapandsharelib;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class SaveAndShare {

    private static final String TAG = "SaveAndShare";

    private SaveAndShare() {
    }

    /**
     * Saves {@code bitmap} as {@code fileName}.png and starts a share chooser (ACTION_SEND, image/png) with
     * the image as EXTRA_STREAM (a file:// Uri), {@code title} as EXTRA_SUBJECT and chooser title, and
     * {@code message} as EXTRA_TEXT.
     *
     * @param keepCopy true keeps the image in the app's external Pictures folder (getExternalFilesDir);
     *                 false writes it to the app's cache folder, where the system may delete it later.
     *                 Either way the share chooser opens. If the image cannot be saved, the text alone is
     *                 shared.
     */
    public static void save(AppCompatActivity activity, Bitmap bitmap, String fileName, String title,
                            String message, boolean keepCopy) {
        File dir = keepCopy ? activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES) : null;
        if (dir == null) {
            dir = new File(activity.getCacheDir(), "shared_images");
        }
        Uri imageUri = null;
        if (bitmap != null) {
            File file = new File(dir, fileName + ".png");
            try {
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    throw new IOException("Cannot create " + dir);
                }
                try (FileOutputStream out = new FileOutputStream(file)) {
                    if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                        throw new IOException("PNG encoding failed");
                    }
                }
                imageUri = Uri.fromFile(file);
            } catch (IOException e) {
                Log.e(TAG, "Could not save " + file, e);
            }
        }

        Intent send = new Intent(Intent.ACTION_SEND);
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, message);
        if (imageUri != null) {
            send.setType("image/png");
            send.putExtra(Intent.EXTRA_STREAM, imageUri);
        } else {
            send.setType("text/plain");
        }
        activity.startActivity(Intent.createChooser(send, title));
    }
}
