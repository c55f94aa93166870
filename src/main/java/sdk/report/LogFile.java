package sdk.report;

import java.io.File;

/**
 * A log file found on disk, waiting to be reported.
 */
public class LogFile {
    public final File file;
    public final String name;
    public final long size;

    public LogFile(File file) {
        this.file = file;
        this.name = file.getName();
        this.size = file.length();
    }
}
