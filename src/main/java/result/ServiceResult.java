package result;

/** What the download service answers to a start or stop. */
public final class ServiceResult {
}
