/*
 * Declares a byte output: write a given count of bytes, then flush or close, each of which may
 * throw IOException.
 */
package download.stats;

import java.io.IOException;

public interface ByteSink {
    void write(byte[] data, int length) throws IOException;

    void flush() throws IOException;

    void close() throws IOException;
}
