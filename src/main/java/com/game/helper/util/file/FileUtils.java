/*
 * Static helpers that scan game folders and copy files. The listing methods return null when the
 * path does not exist; the two list builders return an empty list when the folder exists but
 * nothing in it qualifies. Every copy method runs the same loop: read up to 1024 bytes, write them
 * through a buffered stream, and truncate any existing target first. A missing source, a null
 * stream or an IOException is reported by returning false. The two string helpers work on the path
 * text alone and never touch the file system.
 */
package com.game.helper.util.file;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class FileUtils {
    private static final String TAG = "FileUtilsTAG";

    /**
     * 返回path下所有子文件以及文件夹list
     */
    public static String[] getFileNumbers(String path) {

        File file = new File(path);

        if (!file.exists()) {
            return null;
        }

        // File.list also gives null when the path is a plain file or cannot be read, so callers
        // must handle null even when the path exists.
        return file.list();
    }


    /**
     * 去掉最后一个 '.' 及其后的扩展名
     *
     * @param file 文件全称
     * @return 不含扩展名的文件名
     */
    public static String getExtensionName(String file) {
        if ((file != null) && (file.length() > 0)) {
            // The last dot anywhere in the string is used, so a dot in a directory part counts
            // too: "NES/a.b.nes" gives "NES/a.b", and "dir.v1/game" gives "dir". A string with no
            // dot comes back unchanged, as does null or empty input.
            int dot = file.lastIndexOf('.');
            if ((dot > -1) && (dot < (file.length()))) {
                return file.substring(0, dot);
            }
        }
        return file;
    }

    /**
     * 获取模拟器所有游戏
     */
    public static ArrayList<String> getAllEmulatorFiles(String path) {
        ArrayList<String> list = new ArrayList<>();

        File file = new File(path);
        // A missing path yields null rather than the empty list built above, so callers see two
        // different kinds of empty result.
        if (!file.exists()) {
            return null;
        }

        String[] files = file.list();
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                // Only bare child names are compared, case-insensitively, and files and folders
                // alike: "nes" and "Nes" both match, while "nes.zip" does not.
                if (isEmulator(files[i])) {
                    list.add(files[i]);
                }
            }
        }

        return list;
    }

    private static boolean isEmulator(String file) {
        String[] commonGame;
        // On API level 19 and lower the list lacks three entries that newer releases accept, so
        // the same folder can be listed on one device and skipped on another.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            commonGame = "NES,FC,CPS,ARCADE,ARCADE2,PGM,FBA,FBAHACK,FC,NES,GB,GBA,GBC,GG,MAME,MD,NGPC,NEOGEO,PCE,PCENGINE,PS1,SFC,SNES,SMS,WONDERSWAN,ATARI2600,COMMODORE64,CPS1,CPS2,CPS3".split(",");
        } else {
            commonGame = "NES,FC,CPS,ARCADE,ARCADE2,PGM,FBA,FBAHACK,FC,NES,GB,GBA,GBC,GG,MAME,MD,NGPC,NEOGEO,PCE,PCENGINE,PS1,SFC,SNES,SMS,WONDERSWAN,PSP,DREAMCAST,ATARI2600,COMMODORE64,CPS1,CPS2,CPS3,SATURN".split(",");
        }
        boolean isEmulator = false;
        for (int i = 0; i < commonGame.length; i++) {
            if (file.equalsIgnoreCase(commonGame[i])) {
                isEmulator = true;
                break;
            }
        }

        return isEmulator;
    }

    /**
     * 在线游戏文件过滤
     */
    public static ArrayList<File> getOnlineFileList(String path) {
        ArrayList<File> list = new ArrayList<>();

        File file = new File(path);
        if (!file.exists()) {
            return null;
        }

        // File.list returns null if the path cannot be listed; it then holds no games.
        String[] files = file.list();
        for (int i = 0; files != null && i < files.length; i++) {
            // Children are rebuilt from the parent path, so the returned File objects carry the
            // full path, not just the name.
            File childFile = new File(path, files[i]);
            if (childFile.exists()) {
                // Subdirectories are kept without looking inside them.
                if (childFile.isDirectory()) {
                    list.add(childFile);
                } else {
                    String filename = childFile.getName();
                    // Only the text after the last dot is checked, case-sensitively, against five
                    // lowercase extensions: "game.nes" and "pack.v2.zip" are kept, "game.NES" is
                    // skipped, and a name with no dot is compared whole.
                    String[] arr = filename.split("\\.");
                    if ((arr == null) || (!arr[arr.length - 1].equals("zip") && !arr[arr.length - 1].equals("nes") && !arr[arr.length - 1].equals("smc") && !arr[arr.length - 1].equals("md") && !arr[arr.length - 1].equals("fba"))) {
                        continue;
                    }

                    list.add(childFile);
                }
            }
        }

        return list;
    }

    /**
     * 复制外部存储 /arcade/cores/ 目录中的文件到指定路径
     *
     * @param desPath    目标路径
     * @param assetsPath /arcade/cores/ 中的文件名
     * @return 拷贝是否成功
     */
    public static boolean copyFile(String desPath, String assetsPath) {
        Log.i(TAG, "copyFilefrom=" + desPath + "\nto=" + assetsPath);
        // Creating the missing source folder cannot make the requested file exist, so on a device
        // without that folder the first call returns false.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/arcade/cores/");
        if (!file.exists()) {
            file.mkdirs();
        }
        File harfile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/arcade/cores/" + assetsPath);
        if (!harfile.exists()) {
            return false;
        } else {
            Log.i(TAG, "");
            // The target opens with append set to false, so an existing file is truncated before
            // any byte is copied.
            try (InputStream is = new FileInputStream(harfile);
                 BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(desPath, false))) {
                byte[] bt = new byte[1024];
                int count;

                // Copies in 1024-byte chunks until read reports end of stream; the streams are
                // closed on every path.
                while ((count = is.read(bt)) > 0) {
                    bos.write(bt, 0, count);
                }

                is.close();

                bos.flush();
                bos.close();

            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }

            return true;
        }
    }

    /**
     * 拷贝文件用于重复覆盖
     *
     * @param srcPath  源文件路径
     * @param filepath 目标文件路径
     * @return 拷贝是否成功
     */
    public static boolean copyOtherFile(String srcPath, String filepath) {
        Log.i(TAG, "copyFilefrom=" + srcPath + "\nto=" + filepath);
        File orignalFile = new File(srcPath);
        // The target's folder is not created here; if it is missing, opening the output throws and
        // the method returns false.
        if (!orignalFile.exists()) {
            return false;
        }
        Log.i(TAG, "start 111");
        // Truncation happens as the target opens, so a failure partway through leaves a shortened
        // target and not the old content.
        try (InputStream is = new FileInputStream(orignalFile);
             BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(filepath, false))) {
            byte[] bt = new byte[1024];
            int count;

            while ((count = is.read(bt)) > 0) {
                bos.write(bt, 0, count);
            }

            is.close();
            bos.flush();
            bos.close();

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Copies srcPath to filepath with the same steps and results as copyOtherFile: false for a
     * missing source or any IOException, true once every byte is written and flushed.
     */
    public static boolean copyFileByPath(String srcPath, String filepath) {
        Log.i(TAG, "copyFilefrom=" + srcPath + "\nto=" + filepath);
        File orignalFile = new File(srcPath);
        if (!orignalFile.exists()) {
            return false;
        }
        Log.i(TAG, "start 111");
        try (InputStream is = new FileInputStream(orignalFile);
             BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(filepath, false))) {
            byte[] bt = new byte[1024];
            int count;

            while ((count = is.read(bt)) > 0) {
                bos.write(bt, 0, count);
            }

            is.close();
            bos.flush();
            bos.close();

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * The caller hands over the stream; it is closed here whether or not the copy succeeds.
     */
    public static boolean copyFile(InputStream is, String filepath) {
        Log.i(TAG, "copyFiletoPath=" + filepath);

        // A null stream returns false before the target is opened, so no file is created or
        // truncated.
        if (is == null) {
            return false;
        } else {
            Log.i(TAG, "");
            try (is; BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(filepath, false))) {
                byte[] bt = new byte[1024];
                int count;

                while ((count = is.read(bt)) > 0) {
                    bos.write(bt, 0, count);
                }

                is.close();

                bos.flush();
                bos.close();

            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }

            return true;
        }
    }

    /**
     * Works like copyFile(InputStream, String) but for a FileInputStream: the try block closes the
     * stream, and null returns false without touching the target.
     */
    public static boolean copyFileByFileInputStream(FileInputStream is, String filepath) {
        Log.i(TAG, "copyFiletoPath=" + filepath);

        if (is == null) {
            return false;
        } else {
            Log.i(TAG, "");
            try (is; BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(filepath, false))) {
                byte[] bt = new byte[1024];
                int count;

                while ((count = is.read(bt)) > 0) {
                    bos.write(bt, 0, count);
                }

                is.close();

                bos.flush();
                bos.close();

            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }

            return true;
        }
    }

    /**
     * 返回带后缀文件名
     *
     * @return 如果传入01/jp/NES/红白机/珍珠妹妹.nes，返回珍珠妹妹.nes；不含 "/" 时返回空串
     */
    public static String getFileNameWithSuffix(String file) {
        if (TextUtils.isEmpty(file)) {
            return "";
        }

        // Splits on the last forward slash only: "a/b/c.nes" gives "c.nes", a path ending in "/"
        // gives an empty string, and backslashes are not treated as separators.
        int index = file.lastIndexOf("/");
        if (index != -1) {
            return file.substring(index + 1);
        }

        return "";
    }
}
