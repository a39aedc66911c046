// Stand-in for the video engine (TTVideoEngine with its player and media loader: com.ss.ttvideoengine,
// com.ss.ttm, com.ss.mediakit, com.bytedance.vcloud), which no registry serves. The app's VOD code
// calls it under renamed packages (events., engine., enginecore., player.PlayerConfig) and
// obfuscated member names; only the members it calls.
package enginecore;

/** A playback error: its domain, code, inner code and text. */
public class PlayerError {
    public final String domain;
    public final int code;
    public final int internalCode;
    public final String description;

    public PlayerError(String domain, int code, int internalCode, String description) {
        this.domain = domain;
        this.code = code;
        this.internalCode = internalCode;
        this.description = description;
    }

    @Override
    public String toString() {
        return "PlayerError{domain=" + domain + ", code=" + code + ", internalCode=" + internalCode
                + ", description=" + description + "}";
    }
}
