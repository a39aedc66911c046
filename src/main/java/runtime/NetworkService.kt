package runtime

import builtin.NetworkRequester

/** The ad runtime's network service. */
interface NetworkService {
    val requester: NetworkRequester?
}
