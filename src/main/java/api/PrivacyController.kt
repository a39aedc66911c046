package api

/** The device facts the app lets the target-ad SDK send with an ad request (empty for what it withholds). */
interface PrivacyController {
    val imei: String
    val oaid: String
    val androidId: String
    val uuid: String
    val mac: String
    val wifiMac: String
    val phoneName: String
    val romVersion: String
    val sysCompilingTime: String
    /** The device type (1 phone, 2 tablet). */
    val type: Long
    val osVersion: String
    val vendor: String
    val model: String
    val language: String
    val screenWidth: Long
    val screenHeight: Long
    val cpuNum: Long
    val authStatus: Long
    val localTzName: String
    val carrier: String
    val userAgent: String
}
