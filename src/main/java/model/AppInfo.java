package model;

/**
 * The host app as the download library knows it (also model.ChannelInfo, hostinfo.HostAppInfo).
 */
public final class AppInfo {
    public String appId;
    public String channel;

    public AppInfo(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }
}
