/*
 * Holds the app's custom C2D_MESSAGE permission name as a string constant.
 */
package info.renbelio.dhammadroid;

public final class Manifest {
    public final static class permission {
        public final static String C2D_MESSAGE="info.renbelio.dhammadroid.permission.C2D_MESSAGE";
    }
}
