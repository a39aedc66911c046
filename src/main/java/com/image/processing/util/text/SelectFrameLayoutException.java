/*
 * Unchecked exception with an optional message and a fixed serial version id.
 */
package com.image.processing.util.text;

public class SelectFrameLayoutException extends RuntimeException {
    private static final long serialVersionUID = 20210317L;

    public SelectFrameLayoutException() {
        super();
    }

    public SelectFrameLayoutException(String message) {
        super(message);
    }
}
