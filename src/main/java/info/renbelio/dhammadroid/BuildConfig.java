package info.renbelio.dhammadroid;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
