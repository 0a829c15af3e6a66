package com.fenreto.shaurya;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
