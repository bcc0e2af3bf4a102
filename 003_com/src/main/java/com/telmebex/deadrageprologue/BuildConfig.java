package com.telmebex.deadrageprologue;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
