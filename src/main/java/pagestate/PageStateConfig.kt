package pagestate

/** What a list page shows instead of its list. */
class PageStateConfig {
    class Builder {
        /** Shown while the list is empty; 0 for nothing. */
        var emptyLayout: Int = 0
    }
}
