package report

/** What a tracking call reports: the ad event or the video state it was made for. */
class ReportData {
    var event: String? = null
    var state: String? = null
}
