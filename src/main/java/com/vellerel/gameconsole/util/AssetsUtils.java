/*
 * Copies a file or a whole directory tree from the app's assets to external storage or to the
 * app's data directory on a background thread, then reports the outcome on the main thread. Each
 * public copy method starts a thread that sets the shared isSuccess flag and runs one of the two
 * recursive copiers. The thread then posts SUCCESS, or FAILED with errorStr, to the main-looper
 * handler, which forwards it to the FileOperateCallback. The copy methods return the instance, so
 * setFileOperateCallback can be chained after them.
 */
package com.vellerel.gameconsole.util;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class AssetsUtils {
    private static final String TAG = "AssetsUtilsTAG";
    private Context context;
    /**
     * Shared by every copy call on this instance: set at the start of a run and cleared by any
     * file or directory that fails in it.
     */
    private volatile boolean isSuccess = false;
    /**
     * Message of the latest exception caught by either copier; each failure overwrites it, so only
     * the last one in a run reaches onFailed.
     */
    private String errorStr;
    private static final int SUCCESS = 1;
    private static final int FAILED = 0;
    private static AssetsUtils instance;
    private FileOperateCallback callback;
    /**
     * Bound to the main looper, so onSuccess and onFailed run on the UI thread even though the
     * copy threads post the messages; the callback field is read only when a message is handled.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (callback != null) {
                if (msg.what == SUCCESS) {
                    callback.onSuccess();
                }
                if (msg.what == FAILED) {
                    // FAILED messages carry errorStr as obj, which is null for an exception
                    // without a message.
                    callback.onFailed(String.valueOf(msg.obj));
                }
            }
        }
    };

    private AssetsUtils(Context context) {
        this.context = context;
    }

    /**
     * Creates the single instance on the first call; later calls return it and do not use their
     * context argument.
     */
    public static AssetsUtils getInstance(Context context) {
        if (instance == null) {
            instance = new AssetsUtils(context);
        }
        return instance;
    }

    /**
     * copy 文件到 sd 卡
     */
    public AssetsUtils copyAssetsToSD(final String srcPath, final String sdPath) {
        // Each call starts its own thread and returns at once; the result arrives later through
        // the handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                isSuccess = true;
                copyAssetsToDst(context, srcPath, sdPath);
                if (isSuccess) {
                    handler.obtainMessage(SUCCESS).sendToTarget();
                } else {
                    handler.obtainMessage(FAILED, errorStr).sendToTarget();
                }
            }
        }).start();
        return this;
    }

    /**
     * copy  文件到 data 目录里
     */
    public AssetsUtils copyAssetsToDataDir(final String[] srcPath, final String[] dataPath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // When the arrays are null, empty or of different lengths nothing is copied and
                // success is reported.
                isSuccess = true;
                if (srcPath != null && srcPath.length > 0 && dataPath != null && srcPath.length == dataPath.length) {
                    for (int i = 0; i < srcPath.length; i++) {
                        // Pairs are matched by index, and a failing pair does not stop the ones
                        // after it.
                        copyAssetsToData(context, srcPath[i], dataPath[i]);
                    }
                }
                // Any pair that failed makes the whole copy fail.
                if (isSuccess) {
                    handler.obtainMessage(SUCCESS).sendToTarget();
                } else {
                    handler.obtainMessage(FAILED, errorStr).sendToTarget();
                }
            }
        }).start();
        return this;
    }

    /**
     * copy  文件到 data 目录里
     */
    public AssetsUtils copyAssetsToDataDir(final String srcPath, final String dataPath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                isSuccess = true;
                copyAssetsToData(context, srcPath, dataPath);
                if (isSuccess) {
                    handler.obtainMessage(SUCCESS).sendToTarget();
                } else {
                    handler.obtainMessage(FAILED, errorStr).sendToTarget();
                }
            }
        }).start();
        return this;
    }


    /**
     * assets中的文件复制到sd卡
     *
     * @param context
     * @param srcPath assets中的路径
     * @param sdPath  sd卡里的路径
     */
    private void copyAssetsToDst(Context context, String srcPath, String sdPath) {
        try {
            // An empty listing is taken to mean srcPath is a file. For a directory, each child
            // recurses with the separator appended to both paths: srcPath "fonts" and sdPath
            // "app/fonts" give "fonts/a.ttf" and "app/fonts/a.ttf" for child "a.ttf". For srcPath
            // "" the assets root is listed and each child is passed by its bare name, so no
            // leading separator is added.
            String[] fileNames = context.getAssets().list(srcPath);//获取assets目录下的所有文件及目录名
            if (fileNames.length > 0) {//如果是目录
                // The destination is resolved against the external storage root, and the directory
                // is created with any missing parents before its children are copied into it.
                File outFile = new File(Environment.getExternalStorageDirectory(), sdPath);
                if (!outFile.exists()) outFile.mkdirs();
                for (String fileName : fileNames) {
                    if (!srcPath.equals("")) {//源路径非空时拼接分隔符
                        copyAssetsToDst(context, srcPath + File.separator + fileName, sdPath + File.separator + fileName);
                    } else {//源路径为空时直接使用文件名
                        copyAssetsToDst(context, fileName, sdPath + File.separator + fileName);
                    }
                }
            } else {//如果是文件则进行读写操作
                File outFile = new File(Environment.getExternalStorageDirectory(), sdPath);
                DebugUtil.i(TAG, "outFile=" + outFile.getAbsolutePath());
                // Copies in 1024-byte chunks and writes only the len bytes each read returned, so
                // the last partial chunk is not padded; the try block closes both streams even on
                // failure.
                try (InputStream is = context.getAssets().open(srcPath);
                     FileOutputStream fos = new FileOutputStream(outFile)) {
                    int len = -1;
                    byte[] buffer = new byte[1024];
                    while ((len = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                    fos.flush();
                    is.close();
                    fos.close();
                }
            }
        } catch (Exception e) {
            // The failure is recorded and the method returns normally, so a caller looping over
            // siblings goes on copying the rest.
            e.printStackTrace();
            isSuccess = false;
            errorStr = e.getMessage();
        }
    }


    /**
     * assets中的文件复制到data目录下
     *
     * @param context
     * @param srcPath assets中的路径
     * @param dataPath  data目录下的路径
     */
    private void copyAssetsToData(Context context, String srcPath, String dataPath) {
        try {
            String[] fileNames = context.getAssets().list(srcPath);//获取assets目录下的所有文件及目录名
            if (fileNames.length > 0) {//如果是目录
                // Same walk as copyAssetsToDst, but paths resolve against the parent of
                // getFilesDir(), the app's data directory, instead of external storage.
                File outFile = new File(context.getFilesDir().getParent(), dataPath);
                DebugUtil.i(TAG, "" + outFile.getAbsolutePath());
                if (!outFile.exists()) outFile.mkdirs();
                for (String fileName : fileNames) {
                    if (!srcPath.equals("")) {//源路径非空时拼接分隔符
                        copyAssetsToData(context, srcPath + File.separator + fileName, dataPath + File.separator + fileName);
                    } else {//源路径为空时直接使用文件名
                        copyAssetsToData(context, fileName, dataPath + File.separator + fileName);
                    }
                }
            } else {//如果是文件则进行读写操作
                File outFile = new File(context.getFilesDir().getParent(), dataPath);
                DebugUtil.i(TAG, "outFile="+outFile.getAbsolutePath());
                try (InputStream is = context.getAssets().open(srcPath);
                     FileOutputStream fos = new FileOutputStream(outFile)) {
                    int len = -1;
                    byte[] buffer = new byte[1024];
                    while ((len = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                    fos.flush();
                    is.close();
                    fos.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            isSuccess = false;
            errorStr = e.getMessage();
        }
    }

    /**
     * Replaces any earlier callback; it can be set after a copy starts, as long as that happens
     * before the result message is handled.
     */
    public void setFileOperateCallback(FileOperateCallback callback) {
        this.callback = callback;
    }

    /**
     * Called on the main thread once per copy run; onFailed gets the last error message.
     */
    public interface FileOperateCallback {
        public void onSuccess();

        public void onFailed(String error);
    }
}
