package com.normezo.sdk;

import android.util.Base64;

/**
 * Base64 text encoding of binary data (no line breaks).
 */
final class TextCodec {

    private static final TextCodec INSTANCE = new TextCodec();

    private TextCodec() {
    }

    static TextCodec getInstance() {
        return INSTANCE;
    }

    String encode(byte[] data) {
        // NO_WRAP gives one line, and decoding with DEFAULT reads wrapped and unwrapped text
        // alike.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    byte[] decode(byte[] text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
