package com.milevo.SKLEGIONZUS;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
