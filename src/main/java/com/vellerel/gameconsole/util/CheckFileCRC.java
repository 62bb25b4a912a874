/*
 * Computes the CRC32 of a file on a worker thread and hands it to a CheckFileCRCListener together
 * with an expected CRC looked up by the file's name. check validates the path and reports error
 * codes synchronously. Otherwise it records the path and name, creates a Handler on the calling
 * thread's looper, and starts a thread that executes run. run computes both values and posts them
 * in a Bundle, so onCheckCoresCRCDone runs on the thread that called check. Comparing the two
 * values is left to the listener.
 */
package com.vellerel.gameconsole.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.vellerel.gameconsole.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

public class CheckFileCRC implements Runnable {

    private static final String TAG = "CheckFileCRCTAG";
    private Context mContext;
    private CheckFileCRCListener mListener;
    /**
     * Set by check before the thread starts and read by run.
     */
    private String mPath;
    private Thread mThread;
    private Handler mHandler;
    /**
     * File name without its directory, used as the key for the expected CRC lookup.
     */
    private String mCoreName;

    public CheckFileCRC(Context context, CheckFileCRCListener listener) {// Take the listener
        mContext = context;
        mListener = listener;
    }

    public void check(String path) {
        DebugUtil.i(TAG, "check" + path);
        // Errors found here are reported at once on the calling thread and no thread is started:
        // -1 for a null or empty path, -2 for a path that does not exist.
        if (TextUtils.isEmpty(path)) {
            mListener.onCheckCoresCRCError(-1);
            return;
        }
        mPath = path;

        //check if file exists
        File f = new File(path);
        if (!f.exists()) {
            mListener.onCheckCoresCRCError(-2);
            return;
        }

        this.mCoreName = f.getName();

        // The handler must exist before the thread starts, since run posts to it.
        init();

        mThread = new Thread(this);
        mThread.setPriority(Thread.MAX_PRIORITY);
        mThread.start();
    }

    private void init() {
        // Looper.myLooper() is the calling thread's looper, so check must be called from a thread
        // that has one, such as the main thread; the result is delivered back on that thread.
        mHandler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                if (msg.what == 0) {
                    Bundle b = msg.getData();

                    if (b != null) {
                        // These keys must match the ones written in run.
                        long fileCRC = b.getLong("filecrc");
                        String defaultCRC = b.getString("default_crc");

                        if (mListener != null) {
                            // The CRC is sent as a decimal string of an unsigned 32-bit value, so
                            // a CRC of 255 becomes "255"; the expected value is passed as stored
                            // in resources, or "" for an unknown name.
                            mListener.onCheckCoresCRCDone("" + fileCRC, defaultCRC);
                        }
                    }
                }

            }
        };
    }

    @Override
    public void run() {

        // Both the file read and the resource lookup happen here on the worker thread, off the
        // calling thread.
        long checkCRC = ChecksumCRC32(mPath);
        String defCrc = getDefaultCRC(this.mCoreName);
        DebugUtil.i(TAG, "path=" + mPath + "\ncheckCrc=" + checkCRC + "defCrc=" + defCrc);

        // init sets mHandler before the thread starts, so this guard only matters when run is
        // called without check.
        if (mHandler != null) {
            Message msg = new Message();
            msg.what = 0;
            Bundle b = new Bundle();
            b.putLong("filecrc", checkCRC);
            b.putString("default_crc", defCrc);
            msg.setData(b);
            mHandler.sendMessage(msg);
        }

    }


    /**
     * CheckedInputStream feeds every byte read into the CRC32, so once read returns -1 at end of
     * file, chksum holds the CRC of the whole file. If the file cannot be opened the result is 0;
     * a read error returns the CRC of the bytes read so far.
     */
    public long ChecksumCRC32(String path) {
        File folderOrFile = new File(path);
        long chksum = 0;

        try (CheckedInputStream cis = new CheckedInputStream(new FileInputStream(folderOrFile), new CRC32())) {
            byte[] tempBuf = new byte[1024];
            while ((cis.read(tempBuf)) >= 0) {
                chksum = cis.getChecksum().getValue();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return chksum;
    }

    /**
     * Maps an exact, case-sensitive file name to the expected CRC stored as a string resource; any
     * other name returns "", which the listener then receives as defaultCRC.
     */
    private String getDefaultCRC(String coreName) {

        if (coreName.equals("fbneo_libretro_android.so")) {
            return mContext.getResources().getString(R.string.fbneo_libretro_android);
        } else if (coreName.equals("fceumm_libretro_android.so")) {
            return mContext.getResources().getString(R.string.fceumm_libretro_android);
        } else if (coreName.equals("mame2010_libretro_android.so")) {
            return mContext.getResources().getString(R.string.mame2010_libretro_android);
        } else if (coreName.equals("snes9x2010_libretro_android.so")) {
            return mContext.getResources().getString(R.string.snes9x2010_libretro_android);
        } else if (coreName.equals("mgba_libretro_android.so")) {
            return mContext.getResources().getString(R.string.mgba_libretro_android);
        } else if (coreName.equals("tgbdual_libretro_android.so")) {
            return mContext.getResources().getString(R.string.tgbdual_libretro_android);
        } else if (coreName.equals("genesis_plus_gx_wide_libretro_android.so")) {
            return mContext.getResources().getString(R.string.genesis_plus_gx_wide_libretro_android);
        } else if (coreName.equals("mednafen_ngp_libretro_android.so")) {
            return mContext.getResources().getString(R.string.mednafen_ngp_libretro_android);
        } else if (coreName.equals("mednafen_pce_libretro_android.so")) {
            return mContext.getResources().getString(R.string.mednafen_pce_libretro_android);
        } else if (coreName.equals("pcsx_rearmed_libretro_android.so")) {
            return mContext.getResources().getString(R.string.pcsx_rearmed_libretro_android);
        } else if (coreName.equals("smsplus_libretro_android.so")) {
            return mContext.getResources().getString(R.string.smsplus_libretro_android);
        } else if (coreName.equals("mednafen_wswan_libretro_android.so")) {
            return mContext.getResources().getString(R.string.mednafen_wswan_libretro_android);
        } else if (coreName.equals("ppsspp_libretro_android.so")) {
            return mContext.getResources().getString(R.string.ppsspp_libretro_android);
        } else if (coreName.equals("mupen64plus_next_gles2_libretro_android.so")) {
            return mContext.getResources().getString(R.string.mupen64plus_next_gles2_libretro_android);
        } else if (coreName.equals("mupen64plus_next_gles3_libretro_android.so")) {
            return mContext.getResources().getString(R.string.mupen64plus_next_gles3_libretro_android);
        } else if (coreName.equals("flycast_libretro_android.so")) {
            return mContext.getResources().getString(R.string.flycast_libretro_android);
        } else if (coreName.equals("stella_libretro_android.so")) {
            return mContext.getResources().getString(R.string.stella_libretro_android);
        } else if (coreName.equals("vice_x64_libretro_android.so")) {
            return mContext.getResources().getString(R.string.vice_x64_libretro_android);
        } else if (coreName.equals("picodrive_libretro_android.so")) {
            return mContext.getResources().getString(R.string.picodrive_libretro_android);
        } else if (coreName.equals("fbalpha2012_libretro_android.so")) {
            return mContext.getResources().getString(R.string.fbalpha2012_libretro_android);
        } else if (coreName.equals("fbalpha2012_cps1_libretro_android.so")) {
            return mContext.getResources().getString(R.string.fbalpha2012_cps1_libretro_android);
        } else if (coreName.equals("fbalpha2012_cps2_libretro_android.so")) {
            return mContext.getResources().getString(R.string.fbalpha2012_cps2_libretro_android);
        } else if (coreName.equals("fbalpha2012_cps3_libretro_android.so")) {
            return mContext.getResources().getString(R.string.fbalpha2012_cps3_libretro_android);
        } else if (coreName.equals("fbalpha2012_neogeo_libretro_android.so")) {
            return mContext.getResources().getString(R.string.fbalpha2012_neogeo_libretro_android);
        } else if (coreName.equals("fbalpha_libretro_android.so")) {
            return mContext.getResources().getString(R.string.fbalpha_libretro_android);
        } else if (coreName.equals("fbalpha2012_hi_libretro_android.so")) {
            return mContext.getResources().getString(R.string.fbalpha2012_hi_libretro_android);
        } else {
            return "";

        }
    }

}
