/*
 * Holds the full name of the app's JPush message permission as a constant.
 */
package com.galrirex.tiantiancaiqiu;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE="com.galrirex.tiantiancaiqiu.permission.JPUSH_MESSAGE";
    }
}
