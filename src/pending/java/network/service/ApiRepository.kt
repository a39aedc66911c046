/*
 * Specializes BaseApiService with ApiService as its type argument and adds no members.
 */
package network.service

import network.api.ApiService
import network.base.BaseApiService

class ApiRepository : BaseApiService<ApiService>() {
}
