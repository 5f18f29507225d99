/*
 * Stand-in for GalleryFinal (cn.finalteam.galleryfinal), which no registry serves: keeps the
 * configuration and makes its photo folders.
 */
package cn.finalteam.galleryfinal;

public final class GalleryFinal {

    private static CoreConfig coreConfig;

    private GalleryFinal() {
    }

    public static void init(CoreConfig config) {
        coreConfig = config;
        if (config.editPhotoCacheFolder != null) {
            config.editPhotoCacheFolder.mkdirs();
        }
        if (config.takePhotoFolder != null) {
            config.takePhotoFolder.mkdirs();
        }
    }
}
