package com.fennevio.ia.internal;

public final class OIDTokenizer extends Exception {
    public OIDTokenizer() {
    }

    public OIDTokenizer(String str) {
        super(str);
    }
}
