package com.ralterel.squarenoid;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
