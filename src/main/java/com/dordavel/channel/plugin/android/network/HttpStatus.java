/*
 * Maps the numeric HTTP codes that callers react to onto named constants. fromCode returns null
 * for every other code.
 */
package com.dordavel.channel.plugin.android.network;

import androidx.annotation.Nullable;

/**
 * The HTTP answers that callers tell apart (see RetrofitException.getHttpStatus()).
 */
public enum HttpStatus {
    UNAUTHORIZED(401),
    UNPROCESSABLE_ENTITY(422);

    private final int code;

    HttpStatus(int code) {
        this.code = code;
    }

    @Nullable
    public static HttpStatus fromCode(int code) {
        for (HttpStatus status : values()) {
            if (status.code == code) return status;
        }
        // Any other code gives null, for example 500, or the 0 that RetrofitException uses when no
        // answer came.
        return null;
    }
}
