package hostapi

/** The ad runtime's user service: the host's app info and login state. */
interface HostUserService {
    fun loadAppInfo()
    fun hasLogin(): Boolean
}
