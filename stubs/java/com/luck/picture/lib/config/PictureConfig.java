// Stand-in for PictureSelector (not served here): the request code and selection mode callers pass.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int MULTIPLE = 2;
    public static final int CHOOSE_REQUEST = 188;
}
