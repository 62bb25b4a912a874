/*
 * Exercises the app's utility classes under Robolectric: the CRC checker, the logcat monitor, the
 * log view helper, FileUtils and AssetsUtils. Several of them finish their work on other threads
 * or through posted callbacks, so the tests collect results in lists and poll with waitFor, which
 * advances the main looper. A TemporaryFolder rule gives each test fresh files. The asset test
 * also writes to Robolectric's external storage directory.
 */
package com.vellerel.gameconsole.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.widget.ScrollView;
import android.widget.TextView;

import com.game.helper.util.file.FileUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.CRC32;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Polls up to 100 rounds. Each round moves the main looper's clock 50 ms and sleeps 50 ms of
     * real time, so background threads and posted callbacks both progress, for about five seconds
     * at most. It returns quietly on timeout, and the test's assertions then report the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    @Test
    public void checksACoreCrcAndReportsBadPaths() throws Exception {
        byte[] bytes = "a core library".getBytes(StandardCharsets.UTF_8);
        File core = tmp.newFile("fbneo_libretro_android.so");
        Files.write(core.toPath(), bytes);
        CRC32 crc = new CRC32();
        crc.update(bytes);
        List<String> results = new ArrayList<>();
        // The listener records a finished check as "coreCRC/defaultCRC" and an error as its code,
        // so one list holds both kinds of outcome in arrival order.
        CheckFileCRC check = new CheckFileCRC(RuntimeEnvironment.getApplication(), new CheckFileCRCListener() {
            @Override
            public void onCheckCoresCRCDone(String coreCRC, String defaultCRC) {
                results.add(coreCRC + "/" + defaultCRC);
            }

            @Override
            public void onCheckCoresCRCError(int errorCode) {
                results.add(String.valueOf(errorCode));
            }
        });
        // Three checks run: an empty path, a missing file and a real file. The assertion expects
        // -1, then -2, then the file's CRC32 with an empty default part, in the order of the
        // calls.
        check.check("");
        check.check(new File(tmp.getRoot(), "missing.so").getPath());
        check.check(core.getPath());
        waitFor(() -> results.size() == 3);
        assertEquals(Arrays.asList("-1", "-2", crc.getValue() + "/"), results);
    }

    @Test
    public void monitorShowsOnlyTheFrameCountLines() throws Exception {
        // Three logcat-style lines go to the file named by the LOGCAT_FILE environment variable.
        // Only the two total/real/skip lines are expected to appear, reformatted with capitalised
        // labels, one per line.
        Files.write(new File(System.getenv("LOGCAT_FILE")).toPath(), Arrays.asList(
                "12-13 10:00:00.000  100  101 I Engine  : total: 120, real: 100, skip: 20",
                "12-13 10:00:00.001  100  101 I Other   : nothing to see",
                "12-13 10:00:01.000  100  101 I Engine  : total: 60, real: 59, skip: 1"));
        Application app = RuntimeEnvironment.getApplication();
        TextView text = new TextView(app);
        // Gives the TextView a ScrollView parent, as it has in a layout.
        new ScrollView(app).addView(text);
        LogcatMonitor monitor = new LogcatMonitor();
        monitor.startMonitoring(text);
        waitFor(() -> text.getText().toString().contains("Total: 60"));
        monitor.stopMonitoring();
        assertEquals("Total: 120, Real: 100, Skip: 20\nTotal: 60, Real: 59, Skip: 1\n", text.getText().toString());
    }

    @Test
    public void logViewKeepsTheLastHundredLines() {
        TextView text = new TextView(RuntimeEnvironment.getApplication());
        LogViewHelper helper = new LogViewHelper(text);
        for (int i = 0; i < 105; i++) {
            helper.appendLog("line " + i);
        }
        shadowOf(Looper.getMainLooper()).idle();
        String[] lines = text.getText().toString().split("\n");
        assertEquals(100, lines.length);
        assertEquals("line 5", lines[0]);
        assertEquals("line 104", lines[99]);

        // Lines appended from another thread while the view shows the earlier ones.
        Thread writer = new Thread(() -> {
            for (int i = 0; i < 20000; i++) {
                helper.appendLog("more " + i);
            }
        });
        writer.start();
        // The main looper is drained while the writer runs, so posted updates interleave with new
        // appends. The final assertion then shows that the last of the 20000 lines is still the
        // view's last line.
        while (writer.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text.getText().toString().endsWith("more 19999\n"));
    }

    /**
     * Creates the folder if needed and an empty file in it.
     */
    private File touch(File dir, String name) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        new FileOutputStream(f).close();
        return f;
    }

    @Test
    public void fileUtilsFindsPlatformFoldersAndOnlineGames() throws Exception {
        File root = tmp.newFolder("games");
        // Of these four folders, the test expects only "NES" and "psp" to count as platform
        // folders. "music" and "nes_roms" must be ignored, and the matching must accept both upper
        // and lower case.
        for (String name : new String[]{"NES", "psp", "music", "nes_roms"}) {
            new File(root, name).mkdirs();
        }
        List<String> platforms = FileUtils.getAllEmulatorFiles(root.getPath());
        platforms.sort(null);
        assertEquals(Arrays.asList("NES", "psp"), platforms);
        assertNull(FileUtils.getAllEmulatorFiles(new File(root, "none").getPath()));

        File online = tmp.newFolder("online");
        new File(online, "folder").mkdirs();
        touch(online, "kof.zip");
        touch(online, "notes.txt");
        List<String> names = new ArrayList<>();
        // The listing should keep folders and .zip files and leave out the .txt file.
        for (File f : FileUtils.getOnlineFileList(online.getPath())) {
            names.add(f.getName());
        }
        names.sort(null);
        assertEquals(Arrays.asList("folder", "kof.zip"), names);
        // A path that exists but cannot be listed holds no games.
        assertTrue(FileUtils.getOnlineFileList(new File(online, "kof.zip").getPath()).isEmpty());

        // The extension helper returns the path without its last dot suffix, so "/g/a.b.nes" gives
        // "/g/a.b".
        assertEquals("/g/a.b", FileUtils.getExtensionName("/g/a.b.nes"));
        assertEquals("a.nes", FileUtils.getFileNameWithSuffix("/g/a.nes"));
        File copy = new File(tmp.getRoot(), "copy.zip");
        assertTrue(FileUtils.copyOtherFile(new File(online, "kof.zip").getPath(), copy.getPath()));
        assertTrue(copy.exists());
        // Copying to a bare relative name is expected to report false.
        assertTrue(!FileUtils.copyFile(copy.getPath(), "absent_core.so"));
    }

    @Test
    public void copiesAnAssetTreeToExternalStorage() throws Exception {
        // Clears the AssetsUtils singleton by reflection, so getInstance builds a new one with
        // this test's Application rather than one left by an earlier test.
        Field instance = AssetsUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        List<String> result = new ArrayList<>();
        AssetsUtils.FileOperateCallback callback = new AssetsUtils.FileOperateCallback() {
            @Override
            public void onSuccess() {
                result.add("ok");
            }

            @Override
            public void onFailed(String error) {
                result.add(error);
            }
        };
        // The callback is set after the copy starts. This works because the result arrives later,
        // and waitFor then polls until the callback has added an entry.
        AssetsUtils.getInstance(RuntimeEnvironment.getApplication()).copyAssetsToSD("shaders", "arcade/shaders")
                .setFileOperateCallback(callback);
        waitFor(() -> !result.isEmpty());
        assertArrayEquals(new String[]{"ok"}, result.toArray());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "arcade/shaders/shaders_glsl/xsal/2xsal.glslp").exists());

        // A folder where the first file should go: that file fails though later ones are copied.
        File blocked = new File(Environment.getExternalStorageDirectory(), "arcade/shaders/shaders_glsl/anti-aliasing/advanced-aa-slow.glslp");
        // Replaces a file that the first copy wrote with a folder of the same name, so writing
        // that file fails on the second copy. The first reported result is expected to be an error
        // naming it.
        assertTrue(blocked.delete() && blocked.mkdirs());
        result.clear();
        AssetsUtils.getInstance(RuntimeEnvironment.getApplication()).copyAssetsToSD("shaders", "arcade/shaders")
                .setFileOperateCallback(callback);
        waitFor(() -> !result.isEmpty());
        assertTrue(result.get(0).contains("advanced-aa-slow.glslp"));
    }
}
