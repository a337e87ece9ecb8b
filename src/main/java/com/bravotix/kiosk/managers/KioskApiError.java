/*
 * Checked exceptions for kiosk API calls, split into a transport failure, a non-success HTTP reply
 * that keeps its status code and body, and a reply that could not be used.
 */
package com.bravotix.kiosk.managers;

public abstract class KioskApiError extends Exception {
    public KioskApiError(String message) {
        super(message);
    }

    public static final class NetworkError extends KioskApiError {
        public NetworkError(String message) {
            super(message);
        }
    }

    public static final class HttpError extends KioskApiError {
        public final int statusCode;
        public final String body;

        public HttpError(String body, int statusCode) {
            // The message drops the body when it is empty: status 503 with "" gives "HTTP 503",
            // and with "Busy" gives "HTTP 503: Busy". A null body throws here.
            super(body.length() == 0 ? "HTTP " + statusCode : "HTTP " + statusCode + ": " + body);
            this.statusCode = statusCode;
            this.body = body;
        }
    }

    public static final class InvalidResponse extends KioskApiError {
        public static final InvalidResponse INSTANCE = new InvalidResponse("Invalid server response.");

        public InvalidResponse(String message) {
            super(message);
        }

        /**
         * Equality ignores the message, so every InvalidResponse equals every other, and the
         * constant hash keeps that consistent.
         */
        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof InvalidResponse;
        }

        @Override
        public final int hashCode() {
            return 726355737;
        }

        @Override
        public final String toString() {
            return "InvalidResponse";
        }
    }
}
