package util.config

/** The settings read for an embedded ad's URL (DownloadUtils.buildEmbeddedUrl). */
class ConfigValue
