package com.garriTro.kachunsung;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
