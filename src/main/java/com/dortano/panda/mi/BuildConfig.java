package com.dortano.panda.mi;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
