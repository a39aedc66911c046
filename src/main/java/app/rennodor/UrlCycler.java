/*
 * Chooses which URL to use from a primary and a backup list, going through the primaries first and
 * then switching to the backup list, which advanceUrl never leaves. Indexes start at -1 and are
 * read modulo the list size.
 */
package app.rennodor;

import java.util.ArrayList;
import java.util.List;

public final class UrlCycler {
    // 1 serves the primary list, 2 the backup list
    public int mode;
    public int backupIndex;
    public int primaryIndex;
    public final ArrayList<String> backupUrls;
    public final ArrayList<String> primaryUrls;

    public UrlCycler(List<String> primary, List<String> backup) {
        super();
        this.backupUrls = new ArrayList<>();
        this.primaryUrls = new ArrayList<>();
        this.backupIndex = -1;
        this.primaryIndex = -1;
        if (primary != null && !primary.isEmpty()) this.primaryUrls.addAll(primary);
        if (backup != null && !backup.isEmpty()) this.backupUrls.addAll(backup);
        // With no primaries it starts on the backup list.
        if (!this.primaryUrls.isEmpty()) {
            this.mode = 1;
        } else {
            this.mode = 2;
        }
    }

    public final String currentUrl() {
        switch (this.mode) {
            case 1: {
                if (this.primaryIndex < 0) this.primaryIndex = 0;
                return this.primaryUrls.get(this.primaryIndex % this.primaryUrls.size());
            }
            case 2: {
                if (this.backupIndex < 0) this.backupIndex = 0;
                return this.backupUrls.get(this.backupIndex % this.backupUrls.size());
            }
            default: { return null; }
        }
    }

    public final void advanceUrl() {
        // Example with primaries [a, b] and backups [x]: after a fails the index goes to 1 (b).
        // When b fails, index 1 is the last, so mode becomes 2 and backupIndex 0 (x). Later
        // failures raise backupIndex, which wraps back to x. With no backups the primary index
        // keeps rising and wraps.
        boolean canAdvancePrimary = this.mode == 1 && !this.primaryUrls.isEmpty()
                && (this.primaryIndex < this.primaryUrls.size() - 1 || this.backupUrls.isEmpty());
        if (canAdvancePrimary) { ++this.primaryIndex; return; }
        if (!this.backupUrls.isEmpty()) {
            ++this.backupIndex;
            this.mode = 2;
        }
    }
}
