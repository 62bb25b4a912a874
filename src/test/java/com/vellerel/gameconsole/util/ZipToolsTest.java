/*
 * Checks the two archive helpers with files in a TemporaryFolder. ZipUtil is tested for a folder
 * round trip, a replay record extraction, an archive without folder entries and an entry whose
 * path leaves the target. Zip4JUtil is tested for plain and password-protected archives and for
 * rejecting a wrong password. tree() builds the shared input: tree/a.txt holding "alpha" and
 * tree/sub/b.txt holding "beta".
 */
package com.vellerel.gameconsole.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import net.lingala.zip4j.exception.ZipException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipToolsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File tree() throws IOException {
        File root = tmp.newFolder("tree");
        new File(root, "sub").mkdirs();
        Files.write(new File(root, "a.txt").toPath(), "alpha".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(root, "sub/b.txt").toPath(), "beta".getBytes(StandardCharsets.UTF_8));
        return root;
    }

    private static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void zipUtilRoundTripsATree() throws Exception {
        File zip = new File(tmp.getRoot(), "tree.zip");
        // The extracted paths start with "tree/", so zipFolder stores the source folder's own name
        // as the top entry.
        ZipUtil.zipFolder(tree().getPath(), zip.getPath());
        File out = tmp.newFolder("out");
        ZipUtil.unzipFile(zip.getPath(), out.getPath());
        assertEquals("alpha", read(new File(out, "tree/a.txt")));
        assertEquals("beta", read(new File(out, "tree/sub/b.txt")));

        // The record helper returns the path of the extracted file, which is expected to end in
        // tempReplay.record.
        String record = ZipUtil.unzipRecordFile(zip.getPath(), tmp.newFolder("record").getPath());
        assertTrue(record.endsWith("tempReplay.record"));

        // An archive that names a file in a folder without an entry for the folder.
        File flat = new File(tmp.getRoot(), "flat.zip");
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(flat))) {
            // The archive has no entry for "dir/", so the unzip must create the parent folder
            // itself before writing c.txt.
            zos.putNextEntry(new ZipEntry("dir/c.txt"));
            zos.write("gamma".getBytes(StandardCharsets.UTF_8));
            zos.closeEntry();
        }
        File flatOut = tmp.newFolder("flat");
        ZipUtil.unzipFile(flat.getPath(), flatOut.getPath());
        assertEquals("gamma", read(new File(flatOut, "dir/c.txt")));
    }

    @Test
    public void zipUtilRefusesAnEntryOutsideTheTarget() throws Exception {
        File zip = new File(tmp.getRoot(), "evil.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // The name "../evil.txt" resolves to the parent of the target folder, which is tmp's
            // root.
            out.putNextEntry(new ZipEntry("../evil.txt"));
            out.write(1);
            out.closeEntry();
        }
        File target = tmp.newFolder("target");
        try {
            ZipUtil.unzipFile(zip.getPath(), target.getPath());
            fail("an entry outside the target was written");
        } catch (IOException expected) {
            // Besides the IOException, nothing may have been written one level above the target.
            assertFalse(new File(tmp.getRoot(), "evil.txt").exists());
        }
    }

    @Test
    public void zip4jRoundTripsWithAndWithoutAPassword() throws Exception {
        File src = tree();
        // A null password makes a plain archive, and unZip with null reads it back.
        Zip4JUtil.zip(src.getPath(), new File(tmp.getRoot(), "plain.zip").getPath(), null);
        File plain = tmp.newFolder("plain");
        Zip4JUtil.unZip(new File(tmp.getRoot(), "plain.zip").getPath(), plain.getPath(), null);
        assertEquals("beta", read(new File(plain, "tree/sub/b.txt")));

        String locked = new File(tmp.getRoot(), "locked.zip").getPath();
        Zip4JUtil.compress(locked, "123", new File(src, "a.txt").getPath());
        // deCompress returns the extracted files; one input file gives an array of length 1.
        File[] files = Zip4JUtil.deCompress(locked, tmp.newFolder("open").getPath(), "123");
        assertEquals(1, files.length);
        assertEquals("alpha", read(files[0]));

        // A bare file name is a destination in the working folder.
        assertEquals("bare.zip", Zip4JUtil.buildDestFileName(src, "bare.zip"));
    }

    @Test
    public void zip4jRefusesAWrongPassword() throws Exception {
        File src = tree();
        String locked = new File(tmp.getRoot(), "locked.zip").getPath();
        Zip4JUtil.zip(new File(src, "a.txt").getPath(), locked, "123");
        try {
            // The archive was locked with "123", so opening it with "456" must throw ZipException.
            Zip4JUtil.unZip(locked, tmp.newFolder("wrong").getPath(), "456");
            fail("a wrong password opened the zip");
        } catch (ZipException expected) {
            // refused
        }
    }
}
