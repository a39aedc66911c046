package counter

/** A count shown somewhere, kept within its bounds by its clicker, then shown again. */
interface CounterHolder {
    var count: Int

    fun refresh()
}
