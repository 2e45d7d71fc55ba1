// Stand-in for the GalleryFinal image picker (not served by any registry here): the picker's theme;
// the app sets nothing on it, and the stand-in's dialog uses the platform look.
package cn.finalteam.galleryfinal;

public class ThemeConfig {
    private ThemeConfig() {
    }

    public static class Builder {
        public ThemeConfig build() {
            return new ThemeConfig();
        }
    }
}
