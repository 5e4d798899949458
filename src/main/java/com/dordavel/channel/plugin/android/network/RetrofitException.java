/*
 * Turns any Throwable from a request into one exception type. For a Retrofit HttpException it
 * keeps the status code, parses the error body with Gson, and uses the server's first error
 * message when there is one; any other failure gets status 0. ApiCaller and RestSubscriber both
 * convert errors through from.
 */
package com.dordavel.channel.plugin.android.network;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.global.Const;
import com.google.gson.Gson;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * A failed request. For an HTTP error answer it holds the status code and the server's error body
 * ({"errors":[{"path":..., "message":...}]}), and its message is the first error's message; for a
 * request that got no answer (no connection, a parse error) the status code is 0.
 */
public class RetrofitException extends RuntimeException {

    private final int statusCode;
    @Nullable
    private final ErrorResponse response;

    private RetrofitException(String message, Throwable cause, int statusCode, @Nullable ErrorResponse response) {
        super(message, cause);
        this.statusCode = statusCode;
        this.response = response;
    }

    public static RetrofitException from(Throwable throwable) {
        // Already converted, so it is returned unchanged, which keeps repeated conversion
        // harmless.
        if (throwable instanceof RetrofitException) return (RetrofitException) throwable;

        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            // With no response or no error body, the parsed response stays null.
            ErrorResponse response = parse(httpException.response() != null ? httpException.response().errorBody() : null);
            // Starts from HttpException's own message and swaps in the server's when one is
            // present.
            String message = httpException.getMessage();
            // For example, a body of {"errors":[{"message":"Invalid"}]} gives the message
            // "Invalid", while an empty errors list keeps HttpException's message.
            if (response != null && response.errors != null && !response.errors.isEmpty()
                    && response.errors.get(0).message != null) {
                message = response.errors.get(0).message;
            }
            return new RetrofitException(message, throwable, httpException.code(), response);
        }

        // Falls back to Const.ERROR_UNKNOWN when the cause has no message, so getMessage never
        // comes back null here.
        String message = throwable.getMessage() != null ? throwable.getMessage() : Const.ERROR_UNKNOWN;
        // Status 0 marks a failure that had no HTTP answer.
        return new RetrofitException(message, throwable, 0, null);
    }

    @Nullable
    private static ErrorResponse parse(@Nullable ResponseBody body) {
        if (body == null) return null;
        try {
            // Reads the body stream once. A body that isn't JSON of this shape throws and is
            // treated the same as having no body.
            return new Gson().fromJson(body.charStream(), ErrorResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The HTTP status code of the answer, or 0 when no answer came.
     */
    public int getStatusCode() {
        return statusCode;
    }

    @Nullable
    public HttpStatus getHttpStatus() {
        // For example, 401 gives UNAUTHORIZED, while 500 and 0 give null.
        return HttpStatus.fromCode(statusCode);
    }

    @Nullable
    public ErrorResponse getResponse() {
        return response;
    }

    public static class ErrorResponse {
        @Nullable
        private List<FieldError> errors;

        @Nullable
        public List<FieldError> getErrors() {
            return errors;
        }
    }

    public static class FieldError {
        @Nullable
        private String path;
        @Nullable
        private String message;

        @Nullable
        public String getPath() {
            return path;
        }

        @Nullable
        public String getMessage() {
            return message;
        }
    }
}
