// Stand-in for the GalleryFinal image picker (not served by any registry here): the picker's
// feature switches. The stand-in offers neither camera nor preview, so both only get stored.
package cn.finalteam.galleryfinal;

public class FunctionConfig {
    final boolean enableCamera;
    final boolean enablePreview;

    private FunctionConfig(Builder b) {
        enableCamera = b.enableCamera;
        enablePreview = b.enablePreview;
    }

    public static class Builder {
        private boolean enableCamera;
        private boolean enablePreview;

        public Builder setEnableCamera(boolean enableCamera) {
            this.enableCamera = enableCamera;
            return this;
        }

        public Builder setEnablePreview(boolean enablePreview) {
            this.enablePreview = enablePreview;
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
