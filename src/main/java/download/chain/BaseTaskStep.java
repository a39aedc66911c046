package download.chain;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import com.ss.android.socialbase.paidownloader.exception.BaseException;
import com.ss.android.socialbase.paidownloader.exception.DownloadRetryNeedlessException;
import com.ss.android.socialbase.paidownloader.model.DownloadInfo;

import ad.download.settings.SdkLogger;
import download.task.AbstractTaskStep;
import download.task.StepChain;
import download.task.TaskStep;

/**
 * Base of the steps that move bytes (the multi-source step and its chunk workers): an HTTP GET of
 * one byte range written into the task's file at its offset, with the progress counted through
 * write.
 */
public abstract class BaseTaskStep extends AbstractTaskStep {
    public DownloadInfo downloadInfo;
    public ChainContext context;

    @Override
    public TaskStep bind(ChainContext chainContext) {
        super.bind(chainContext);
        this.context = chainContext;
        this.downloadInfo = chainContext.info;
        return this;
    }

    /** A step that is not in a chain itself (a chunk worker) passes on. */
    @Override
    public void proceed(StepChain chain) throws BaseException {
        chain.runNext();
    }

    /** Paused or canceled. */
    public final boolean isCancelled() {
        return shouldStop();
    }

    /**
     * When the run ended through a file already there (the cache check set its name), the step
     * ends the chain here; with checkOnly it only answers.
     */
    public final boolean handleCache(StepChain chain, boolean checkOnly) {
        boolean ended = context.status == com.ss.android.socialbase.paidownloader.constants.RunStatus.RUN_STATUS_END_RIGHT_NOW
                || context.status == com.ss.android.socialbase.paidownloader.constants.RunStatus.RUN_STATUS_END_FOR_FILE_EXIST;
        if (ended && !checkOnly) {
            chain.cancelAll();
        }
        return ended;
    }

    /**
     * The request headers of a range: from start to end (inclusive; 0 or less: to the end of the
     * file). A chunk always names its end; otherwise a range is asked for only past the start.
     */
    public final ArrayList<String[]> buildUrlList(long start, long end, boolean chunk) {
        ArrayList<String[]> headers = new ArrayList<>();
        if (chunk || start > 0 || end > 0) {
            headers.add(new String[]{"Range", "bytes=" + start + "-" + (end > 0 ? String.valueOf(end) : "")});
        }
        headers.add(new String[]{"Accept-Encoding", "identity"});
        return headers;
    }

    /**
     * Fetches one range from url into the file at start. A length still unknown is taken from the
     * answer. Ends early, without error, when write asks to stop or the task is stopped.
     */
    public final void fetchChunk(String url, ArrayList<String[]> headers, long start) throws BaseException {
        if (TextUtils.isEmpty(url)) {
            throw new DownloadRetryNeedlessException(1021, "no download url");
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            for (String[] header : headers) {
                connection.setRequestProperty(header[0], header[1]);
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new BaseException(1047, "http response code " + code + " for " + url);
            }
            if (start > 0 && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new BaseException(1004, "the server ignored the range from " + start);
            }
            long length = connection.getContentLengthLong();
            if (downloadInfo.totalBytes <= 0) {
                downloadInfo.totalBytes = totalLength(connection.getHeaderField("Content-Range"), start, length);
                String lastModified = connection.getHeaderField("Last-Modified");
                if (!TextUtils.isEmpty(lastModified)) {
                    try {
                        downloadInfo.ensureHeaderJson().put("last-modified", lastModified);
                    } catch (Exception ignored) {
                    }
                }
            }
            long position = start;
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream()) {
                int read;
                while (!isCancelled() && (read = in.read(buffer)) != -1) {
                    context.outputWriter.write(position, buffer, read);
                    position += read;
                    if (write(read)) {
                        return;
                    }
                }
            }
            if (!isCancelled() && length >= 0 && position - start < length) {
                throw new BaseException(1051, "the connection ended after " + (position - start) + " of " + length + " bytes");
            }
            context.chunkStore.add(start, position);
        } catch (BaseException e) {
            throw e;
        } catch (IOException e) {
            if (isCancelled()) {
                return;
            }
            throw new BaseException(1023, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Counts delta more bytes on disk; true asks the fetch to stop. */
    public boolean write(long delta) throws BaseException {
        downloadInfo.addCurBytes(delta);
        eventSettings.onProgress();
        return isCancelled();
    }

    /**
     * The whole length is known: the output file is sized to it (when the task preallocates) so
     * the parts can be written at their offsets.
     */
    public final void downloadRange(long contentLength, boolean preallocate) throws BaseException {
        downloadInfo.totalBytes = contentLength;
        if (preallocate) {
            context.outputWriter.setLength(contentLength);
        }
    }

    /** A status line for the log; nothing is logged for null. */
    public static void reportStatus(String message) {
        if (message != null) {
            SdkLogger.reportError("BaseTaskStep", "status", message);
        }
    }

    private static long totalLength(String contentRange, long start, long length) {
        if (contentRange != null && contentRange.contains("/")) {
            String total = contentRange.substring(contentRange.lastIndexOf('/') + 1).trim();
            if (!"*".equals(total)) {
                try {
                    return Long.parseLong(total);
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return length >= 0 ? start + length : 0;
    }
}
