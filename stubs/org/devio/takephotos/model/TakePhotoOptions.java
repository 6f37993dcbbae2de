// Replacement for TakePhoto (org.devio.takephotos): picking options; accepted, the system picker is always used and images are not rotated.
package org.devio.takephotos.model;

public class TakePhotoOptions {

    public static class Builder {
        public Builder setWithOwnGallery(boolean withOwnGallery) {
            return this;
        }

        public Builder setCorrectImage(boolean correctImage) {
            return this;
        }

        public TakePhotoOptions create() {
            return new TakePhotoOptions();
        }
    }
}
