/*
 * Holds the app's own permission names as string constants, each prefixed with the application id:
 * one for cloud-to-device messages and one for receiving maps.
 */
package com.brarotix.bartelldrugs;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.brarotix.bartelldrugs.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE = "com.brarotix.bartelldrugs.permission.MAPS_RECEIVE";
    }
}
