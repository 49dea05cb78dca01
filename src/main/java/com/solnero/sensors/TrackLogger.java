package com.solnero.sensors;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps a copy of every tracked event in a log file per day under the given folder, for the log
 * screens (LogActivity lists the files, LogDetailActivity shows one).
 */
public class TrackLogger {
    private final File dir;

    public TrackLogger(File dir) {
        this.dir = dir;
    }

    public synchronized void log(String line) {
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date());
        try (FileOutputStream out = new FileOutputStream(new File(dir, "track_" + day + ".log"), true)) {
            out.write((time + " " + line + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The log files, newest first; empty (never null) when nothing was logged. */
    public File[] getTrackLog() {
        File[] files = dir.listFiles((d, name) -> name.endsWith(".log"));
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files, (a, b) -> b.getName().compareTo(a.getName()));
        return files;
    }

    /** Text of one log file; "" when the path is null or unreadable. */
    public String getTrackLogDetail(String filePath) {
        if (filePath == null) {
            return "";
        }
        try {
            return new String(Files.readAllBytes(new File(filePath).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
