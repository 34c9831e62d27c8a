package com.cylafen.huen;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("true");
}
