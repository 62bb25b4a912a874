/*
 * Test screen that requests a set of runtime permissions, copies bundled config folders out of
 * assets, and offers four buttons that open MainActivity with a ROM and a libretro core path. The
 * first two buttons go through startGame. It launches at once when the core file is already in the
 * app's cores directory. Otherwise it copies the core there from the external /arcade/cores/
 * folder on a background task while a progress dialog shows. showProgress and the copy task share
 * mProgressDialog: showProgress sets it before the task starts, and onPostExecute dismisses it.
 * The last two buttons put fixed /mnt/sdb/sdb1 paths and settings into the intent themselves.
 */
package com.vellerel.gameconsole;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.vellerel.gameconsole.emulator.EmulatorType;
import com.vellerel.gameconsole.util.AssetsUtils;
import com.vellerel.gameconsole.util.DebugUtil;
import com.vellerel.gameconsole.util.PermissionsUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class TextCopyFileActivity extends Activity {

    /**
     * Holds this activity once onCreate sets it; the permission callback, the button listeners and
     * the copy task's toast all read it.
     */
    private Context mContext;
    private static final String TAG = "TextCopyFileActivityTAG";

    /**
     * Passed to PermissionsUtils. A grant does nothing further and a refusal only shows a toast,
     * so onCreate goes on to wire buttons and copy assets either way.
     */
    PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {

        }

        @Override
        public void forbitPermissons() {
            Toast.makeText(TextCopyFileActivity.this.mContext, "Failed to obtain permissions!", Toast.LENGTH_SHORT).show();

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DebugUtil.i("EMULATORTAG", "Copy ac onCreate");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.textcopp_layout);

        // Set before the permission check so the refusal callback's toast has a context to use.
        mContext = this;

        //配置所需的危险权限
        String[] permission = new String[] {
                Manifest.permission.WRITE_EXTERNAL_STORAGE ,
                Manifest.permission.CHANGE_NETWORK_STATE,
                Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.WAKE_LOCK
        };

        // The outcome comes back through onRequestPermissionsResult below, which hands it to
        // PermissionsUtils. init and the asset copy run straight after this call without waiting
        // for that outcome.
        PermissionsUtils.getInstance().chekPermissions(
                this, permission, permissionsResult);

        init();

        DebugUtil.i(TAG, getFilesDir().getParent() + "/assets");

        checkAssetsFile();

    }

    /**
     * 检测assets文件夹下的配置文件
     */
    private void checkAssetsFile() {

        // Each folder name sits at the same index in destDir, so every asset folder keeps its own
        // name in the data directory.
        String[] srcFilePaths = {
                "autoconfig",
                "filters",
                "info",
                "ppsspp_config",
                "shaders"
        };
        String[] destDir = {
                "autoconfig",
                "filters",
                "info",
                "ppsspp_config",
                "shaders"
        };

        // Both callbacks only log, so a failed asset copy does not stop the activity or the
        // buttons.
        AssetsUtils.getInstance(this)
                .copyAssetsToDataDir(srcFilePaths,destDir)
                .setFileOperateCallback(new AssetsUtils.FileOperateCallback(){
                    @Override
                    public void onSuccess() {

                        DebugUtil.i(TAG, "onSuccess");


                    }

                    @Override
                    public void onFailed(String error) {
                        DebugUtil.i(TAG, "onFailed");
                    }
                });
    }

    /**
     * These lifecycle overrides only log a line and delegate to super.
     */
    @Override
    protected void onResume() {
        DebugUtil.i("EMULATORTAG", "Copy ac onResume");
        super.onResume();
    }

    @Override
    protected void onPause() {
        DebugUtil.i("EMULATORTAG", "Copy ac onPause");
        super.onPause();
    }

    @Override
    protected void onStop() {
        DebugUtil.i("EMULATORTAG", "Copy ac onStop");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        DebugUtil.i("EMULATORTAG", "Copy ac onDestroy");
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        DebugUtil.i("EMULATORTAG", "Copy ac onRestart");
        super.onRestart();
    }


    private Button btn1;
    private Button btn2;
    private Button btn3;
    private Button btn4;

    /**
     * Must run after setContentView, because findViewById looks the four buttons up in
     * textcopp_layout. A missing id would leave a field null, and its setOnClickListener call
     * would throw.
     */
    private void init() {

        btn1 = findViewById(R.id.btn1);
        btn2 = findViewById(R.id.btn2);
        btn3 = findViewById(R.id.btn3);
        btn4 = findViewById(R.id.btn4);

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The ROM comes from external storage and the core from the app's own cores
                // directory, which is the same directory startCopy fills when the core is missing.
                startGame(
                        Environment.getExternalStorageDirectory().getAbsolutePath() + "/arcade/rom/" + "kof97.zip",
                        TextCopyFileActivity.this.mContext.getFilesDir().getParent() + "/cores/" + "fbalpha2012_neogeo_libretro_android.so",
                        EmulatorType.NEOGEO);


            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startGame(
                        Environment.getExternalStorageDirectory().getAbsolutePath() + "/arcade/rom/" +"gigawing.zip",
                        TextCopyFileActivity.this.mContext.getFilesDir().getParent() + "/cores/" + "fbalpha2012_cps2_libretro_android.so",
                        EmulatorType.CPS2);


            }
        });



        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike startGame, this sets every extra directly: base path, ROM, core name and
                // path, screen mode 0 and device id -1.
                Intent i = new Intent(mContext,MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                i.putExtra("baseUsbPath", "/mnt/sdb/sdb1/");
                i.putExtra("romPath", "/mnt/sdb/sdb1/games/GBA/kdyg.gba");
                i.putExtra("coreName", "mgba_libretro_android.so");
                i.putExtra("screenMode", 0);
                i.putExtra("corePath", getFilesDir().getParent() + "/cores/" + "mgba_libretro_android.so");
                i.putExtra("first_device_id", -1);

                startActivity(i);

            }
        });

        btn4.setOnClickListener (new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {

                        // Same extras as button 3 but with no task flag and device id 7. finish()
                        // then removes this screen, so pressing back from MainActivity does not
                        // return here.
                        Intent i = new Intent(mContext,MainActivity.class);

                        i.putExtra("baseUsbPath", "/mnt/sdb/sdb1");
                        i.putExtra("romPath", "/mnt/sdb/sdb1/games/PSP/战神/God of War.cso");
                        i.putExtra("coreName", "ppsspp_libretro_android.so");
                        i.putExtra("screenMode", 0);
                        i.putExtra("corePath", getFilesDir().getParent() + "/cores/" + "ppsspp_libretro_android.so");
                        i.putExtra("first_device_id", 7);

                        startActivity(i);
                finish();



            }
        });

    }

    /**
     * Launches only when the core file already exists, and then passes just romPath and corePath.
     * Otherwise it maps the emulator type to a core file name and starts a copy without launching
     * the game, so the button must be pressed again after the copy finishes.
     */
    private void startGame(String romPath, String corePath,EmulatorType emulatorType){

        File corefile = new File(corePath);

        if(corefile.exists()){
            Intent i = new Intent(this,MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("romPath",romPath);
            i.putExtra("corePath",corePath);
            startActivity(i);
        }else{
            DebugUtil.i(TAG, "core 不存在");
            String filename = "";
              // A type with no case leaves filename empty, so no copy starts; a null emulatorType
              // throws NullPointerException at this switch. Example: NEOGEO gives
              // fbalpha2012_neogeo_libretro_android.so, which is copied from /arcade/cores/ on
              // external storage into the cores folder beside the app's files directory.
              switch (emulatorType){
                  case NES:
                      filename = "mesen_libretro_android.so";
                      break;
                  case CPS2:
                      filename = "fbalpha2012_cps2_libretro_android.so";
                      break;
                  case NEOGEO:
                      filename = "fbalpha2012_neogeo_libretro_android.so";
                      break;
                  case PS1:
                      filename = "ppsspp_libretro_android.so";
                      break;
                  case PSP:
                      filename = "ppsspp_libretro_android.so";
                      break;
              }
              if(!TextUtils.isEmpty(filename))
            startCopy(filename,getFilesDir().getParent() + "/cores/");
        }


    }

    private void showDialog(final String fileName, final String toPath){
        new AlertDialog.Builder(TextCopyFileActivity.this)
                .setTitle("Yes/No")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        startCopy(fileName,toPath);

                        dialog.dismiss();

                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setMessage("是否复制"+ fileName)
                .show();
    }

    /**
     * First creates the cores folder next to the files directory, which is the directory startGame
     * passes as toPath, so opening the output file there does not fail for want of a folder. The
     * copy runs in doInBackground off the main thread. onPostExecute runs on the main thread,
     * closes the progress dialog and shows a success or failure toast.
     */
    private void startCopy(final String fileName, final String toPath ){

        File file = new File(getFilesDir().getParent() + File.separator + "cores");
        if (!file.exists()) {
            file.mkdirs();
        }

        Log.i(TAG, "file=" + file.getPath());

        showProgress();

        AsyncTask<String, Integer, Boolean> asyncTask = new AsyncTask<String, Integer, Boolean>() {
            @Override
            protected Boolean doInBackground(String... strings) {
                // toPath ends with a slash, so toPath + fileName is the full destination path; the
                // string given to execute is not read.
                return copyFile(toPath + fileName,fileName);
            }

            @Override
            protected void onPostExecute(Boolean s) {
                Log.i(TAG, "onPostExecute");
                if(mProgressDialog != null){
                    mProgressDialog.dismiss();
                }

                Toast.makeText(mContext,s ? "核心安装完成" : "核心安装失败",Toast.LENGTH_SHORT).show();

                super.onPostExecute(s);
            }
        };

        asyncTask.execute("");

    }


    /**
     * 从源路径复制到目标路径
     *
     * @param filepath 目标路径
     * @param filename 源路径
     * @return 是否复制成功
     */
    private boolean copyFile(String filepath, String filename) {
        // Reads the source by file name from /arcade/cores/ on external storage and writes it to
        // filepath. Returns false when the source file is absent or when opening, reading or
        // writing throws, for example when the destination folder does not exist.
        Log.i(TAG, "copyFilefilepath=" + filepath + "filename=" + filename);

        // The external folder is created if absent, but an empty folder still leads to the false
        // return just below.
        File dir2 = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/arcade/cores/");
        if (!dir2.exists()) {
            dir2.mkdirs();
        }

        File file2 = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/arcade/cores/"+filename);
        if (!file2.exists()) {
            return false;
        }

        Log.i(TAG, "");
        // Append is false, so an existing destination file is truncated and replaced. Nothing
        // deletes a partly written file after an IOException.
        try (InputStream fosfrom = new FileInputStream(file2);
             BufferedOutputStream fosto = new BufferedOutputStream(new FileOutputStream(filepath,
                    false))) {
            byte[] bt = new byte[1024];
            int c;
            // read returns -1 at end of stream, which ends the loop. Each pass writes only the c
            // bytes just read, so a 2500-byte core is written as 1024, 1024, then 452 bytes.
            while ((c = fosfrom.read(bt)) > 0) {
                fosto.write(bt, 0, c);
            }
            fosfrom.close();
            fosto.flush();
            fosto.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Set by showProgress and dismissed by the copy task when it finishes; it stays null until the
     * first copy starts, which the null check in onPostExecute allows for.
     */
    ProgressDialog mProgressDialog;
    private void showProgress() {
        mProgressDialog = ProgressDialog.show(this, "核心安装", "正在安装核心。。。");
        mProgressDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * These remaining callbacks log a line and then keep the default behavior through super.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        DebugUtil.i(TAG, "onConfigurationChanged" + newConfig.toString());
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onAttachedToWindow() {
        DebugUtil.i(TAG, "onAttachedToWindow");
        super.onAttachedToWindow();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        DebugUtil.i(TAG, "onNewIntent");
        super.onNewIntent(intent);
    }

    @Override
    public void onLowMemory() {
        DebugUtil.i(TAG, "onLowMemory");
        super.onLowMemory();
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        DebugUtil.i(TAG, "onWindowAttributesChanged");
        super.onWindowAttributesChanged(params);
    }

    @Override
    public void onStateNotSaved() {
        DebugUtil.i(TAG, "onStateNotSaved");
        super.onStateNotSaved();
    }
}
