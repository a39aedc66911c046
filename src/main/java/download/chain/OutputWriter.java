/*
 * Writes download bytes into the task's temp file at absolute offsets, and can grow that file to a
 * final length. Each call opens the file afresh, seeks, writes and closes it again, and both
 * public methods are synchronized on the writer so sharers take turns.
 */
package download.chain;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import com.ss.android.socialbase.paidownloader.exception.BaseException;
import com.ss.android.socialbase.paidownloader.model.DownloadInfo;

/**
 * Writes a task's bytes into its temp file at their offsets; the chunk workers share it.
 */
public final class OutputWriter {
    public final DownloadInfo info;

    public OutputWriter(DownloadInfo info) {
        this.info = info;
    }

    public synchronized void write(long position, byte[] data, int length) throws BaseException {
        try (RandomAccessFile file = open()) {
            file.seek(position);
            file.write(data, 0, length);
        } catch (IOException e) {
            throw new BaseException(1040, e);
        }
    }

    public synchronized void setLength(long length) throws BaseException {
        try (RandomAccessFile file = open()) {
            // Only grows the file: a file already longer keeps its length and its bytes.
            if (file.length() < length) {
                file.setLength(length);
            }
        } catch (IOException e) {
            throw new BaseException(1040, e);
        }
    }

    private RandomAccessFile open() throws IOException {
        File temp = info.getTempFile();
        File folder = temp.getParentFile();
        // Missing parent folders are made first; a failed mkdirs becomes an IOException and so
        // error 1040.
        if (folder != null && !folder.exists() && !folder.mkdirs()) {
            throw new IOException("can't create " + folder);
        }
        return new RandomAccessFile(temp, "rw");
    }
}
