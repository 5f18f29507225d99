/*
 * Draws an image view into a new bitmap and writes it as a JPEG file, making the target folder
 * first when it is missing.
 */
package anda.travel.driver.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves what an image view shows as a JPEG file.
 */
public class BitmapUtil {

    /**
     * The view as drawn, on white, into the file at path (its folder is made when missing).
     */
    public static void saveImageView(Context context, ImageView view, String path) throws IOException {
        // The bitmap takes the view's laid-out size, so the view must already have been measured;
        // a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // JPEG keeps no alpha, so transparent parts of the view would otherwise come out black.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        File file = new File(path);
        File folder = file.getParentFile();
        if (folder != null && !folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot make " + folder);
        }
        // The stream is closed whether or not compress succeeds.
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                throw new IOException("cannot write " + path);
            }
        }
    }
}
