package monitorapi

/** The ad runtime's monitoring service. */
interface MonitorService {
    fun registerMonitor()
}
