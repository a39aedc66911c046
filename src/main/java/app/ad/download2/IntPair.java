/*
 * A mutable pair of ints, both starting at 0.
 */
package app.ad.download2;

/**
 * 简单的整数对
 */
public final class IntPair {
    public int first = 0;
    public int second = 0;
}
