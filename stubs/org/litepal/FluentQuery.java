/*
 * Stand-in for LitePal's query builder (org.litepal), which no registry here serves.
 */
package org.litepal;

import java.util.Arrays;
import java.util.List;

public class FluentQuery {
    private final String where;
    private final String[] args;

    FluentQuery(String[] conditions) {
        where = conditions.length > 0 ? conditions[0] : null;
        args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
    }

    /**
     * Sorted by id here; LitePal's find sorts only after order().
     */
    public <T> List<T> find(Class<T> modelClass) {
        return LitePal.query(modelClass, where, args, 0);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> found = LitePal.query(modelClass, where, args, 1);
        return found.isEmpty() ? null : found.get(0);
    }
}
