/*
 * Holds the name of a custom C2D_MESSAGE permission as a constant.
 */
package com.ralnolor;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.ralnolor.permission.C2D_MESSAGE";
    }
}
