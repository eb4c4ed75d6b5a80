// Stand-in for PictureSelector (not served here): the kind of media to pick.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    /** Pictures; the only kind callers ask for. */
    public static int ofImage() {
        return 1;
    }
}
