/*
 * Holds one shared integer constant used as a default value.
 */
package app.download2;

public final class DefaultValues {
    public static final int DEFAULT_VALUE = 0x00000000;
}
