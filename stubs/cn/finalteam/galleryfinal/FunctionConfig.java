/*
 * Stand-in for GalleryFinal (cn.finalteam.galleryfinal), which no registry serves: the picker's
 * switches, with the setters the app calls.
 */
package cn.finalteam.galleryfinal;

/**
 * Seven picker switches are set through a chained Builder and fixed on build; any switch never set
 * stays false, and this stub gives no way to read them back.
 */
public class FunctionConfig {

    private final boolean enableCamera;
    private final boolean enableEdit;
    private final boolean enableCrop;
    private final boolean enableRotate;
    private final boolean enablePreview;
    private final boolean forceCrop;
    private final boolean forceCropEdit;

    private FunctionConfig(Builder builder) {
        enableCamera = builder.enableCamera;
        enableEdit = builder.enableEdit;
        enableCrop = builder.enableCrop;
        enableRotate = builder.enableRotate;
        enablePreview = builder.enablePreview;
        forceCrop = builder.forceCrop;
        forceCropEdit = builder.forceCropEdit;
    }

    public static class Builder {
        private boolean enableCamera;
        private boolean enableEdit;
        private boolean enableCrop;
        private boolean enableRotate;
        private boolean enablePreview;
        private boolean forceCrop;
        private boolean forceCropEdit;

        public Builder setEnableCamera(boolean enable) {
            enableCamera = enable;
            return this;
        }

        public Builder setEnableEdit(boolean enable) {
            enableEdit = enable;
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            enableCrop = enable;
            return this;
        }

        public Builder setEnableRotate(boolean enable) {
            enableRotate = enable;
            return this;
        }

        public Builder setEnablePreview(boolean enable) {
            enablePreview = enable;
            return this;
        }

        public Builder setForceCrop(boolean force) {
            forceCrop = force;
            return this;
        }

        public Builder setForceCropEdit(boolean force) {
            forceCropEdit = force;
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
