// Stand-in for the GalleryFinal image picker (not served by any registry here): the image loader the
// app plugs in through CoreConfig.Builder; the stand-in's picker shows no pictures, so it asks nothing.
package cn.finalteam.galleryfinal;

public interface ImageLoader {
}
