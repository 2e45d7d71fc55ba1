// Stand-in for the GalleryFinal image picker (not served by any registry here): the picker's
// feature switches. The stand-in offers neither camera nor preview, so both are ignored.
package cn.finalteam.galleryfinal;

public class FunctionConfig {
    private FunctionConfig() {
    }

    public static class Builder {
        public Builder setEnableCamera(boolean enableCamera) {
            return this;
        }

        public Builder setEnablePreview(boolean enablePreview) {
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig();
        }
    }
}
