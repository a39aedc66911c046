package app.download2;

/** The parameters a queued download-library task carries (ClearTaskParams for the click-id cleanup). */
public interface TaskParams {
}
