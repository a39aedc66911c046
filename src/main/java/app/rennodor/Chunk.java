/*
 * Byte range for one worker, with inclusive start and end offsets and its index in dispense order.
 */
package app.rennodor;

public final class Chunk {
    public int index; public long start, end;
}
