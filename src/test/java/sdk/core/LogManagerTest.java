/*
 * Starts the log module for live logs, reports once with a business id and room, releases the
 * module, then reads the log file under the app's storage directory and expects open, firstExecute
 * and execute events in it.
 */
package sdk.core;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.report.LogReporter;
import sdk.util.FileUtils;

/** Unused by app code: the log module started for live logs writes the open and execute events to its log file. */
@RunWith(RobolectricTestRunner.class)
public class LogManagerTest {

    @Test
    public void liveLogRecordsOpenAndExecute() throws Exception {
        LogManager.getInstance().init(RuntimeEnvironment.getApplication(), false, false, LogType.LIVE);
        LogReporter.getInstance().setBusiness("2001", "room1");
        LogReporter.getInstance().report();
        LogManager.getInstance().release();

        // The live folder in this path goes with the LogType.LIVE given to init.
        File log = new File(FileUtils.getStorageDir(RuntimeEnvironment.getApplication()) + "/bokecc/log/live/sdk.log");
        String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("event open") && text.contains("event firstExecute") && text.contains("event execute"));
    }
}
