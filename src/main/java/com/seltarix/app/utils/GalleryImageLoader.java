package com.seltarix.app.utils;

import cn.finalteam.galleryfinal.ImageLoader;

/**
 * The image loader handed to the picker, which asks it for nothing.
 */
public class GalleryImageLoader implements ImageLoader {
}
