/*
 * Per-chunk retry budget: used counts retries taken against the fixed ceiling max.
 */
package app.rennodor;

public final class Attempts {
    public int used;
    public final int max;

    public Attempts(int maxRetries) {
        super();
        this.max = maxRetries;
    }
}
