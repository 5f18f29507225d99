/*
 * Stand-in for the app's GalleryFinal image loader (cn.finalteam.galleryfinal.anda), which is
 * not in the tree: the two photo folders that Application hands to GalleryFinal.
 */
package cn.finalteam.galleryfinal.anda;

import android.os.Environment;

import cn.finalteam.galleryfinal.ImageLoader;

import java.io.File;

public class GlideImageLoader implements ImageLoader {

    /** Folder for edited photos. */
    public static final String EDIT_FOLDER = new File(Environment.getExternalStorageDirectory(), "anda/edit").getPath();
    /** Folder for photos taken with the camera. */
    public static final String PHOTO_FOLDER = new File(Environment.getExternalStorageDirectory(), "anda/photo").getPath();
}
