package com.fennevio.ia.internal;

public final class LocaleUtil extends Exception {
    public LocaleUtil(String str) {
        super(str);
    }
}
