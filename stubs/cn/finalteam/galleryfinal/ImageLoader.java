/*
 * Stand-in for GalleryFinal (cn.finalteam.galleryfinal), which no registry serves: the type of
 * the loader that CoreConfig takes. The app calls none of its members.
 */
package cn.finalteam.galleryfinal;

public interface ImageLoader {
}
