// Stand-in for the downloader library's request-header pair (paidownloader.model.KeyValueParam),
// not served by any registry: a name and a value (ClickIdInserter hands the click id on in one).
package com.ss.android.socialbase.paidownloader.model;

public final class KeyValueParam {
    private final String name;
    private final String value;

    public KeyValueParam(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
