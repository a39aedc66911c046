package applink;

/**
 * The deep link of an ad: the URL that opens the installed app, the web page to fall back to and
 * the download URL.
 */
public final class AppLinkInfo {
    public String openUrl;
    public String webUrl;
    public String downloadUrl;

    public AppLinkInfo(String openUrl, String webUrl) {
        this.openUrl = openUrl;
        this.webUrl = webUrl;
    }
}
