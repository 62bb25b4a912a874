/*
 * Runs "logcat -v threadtime" as a child process on a background thread. Each line that LogFilter
 * accepts is appended to a TextView on the main thread. stopMonitoring clears the flag and
 * destroys the process. The TextView must sit directly inside a ScrollView, because updateTextView
 * casts its parent and scrolls it to the bottom after each line.
 */
package com.vellerel.gameconsole.util;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class LogcatMonitor {
    private Process logcatProcess;
    private boolean isMonitoring = false;
    private BufferedReader reader;
    private TextView logTextView;

    public void startMonitoring(TextView logTextView) {
        this.logTextView = logTextView;
        isMonitoring = true;

        new Thread(() -> {
            try {
                logcatProcess = Runtime.getRuntime().exec("logcat -v threadtime");
                reader = new BufferedReader(new InputStreamReader(logcatProcess.getInputStream()));

                String logLine;
                // The loop ends when the flag is found cleared before a read or when the process
                // output ends.
                while (isMonitoring && (logLine = reader.readLine()) != null) {
                    // 处理日志数据
                    String filteredLog = LogFilter.filterLog(logLine); // 使用封装的过滤器
                    if (filteredLog != null) {
                        updateTextView(filteredLog);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
    }

    private void updateTextView(String logLine) {
        new Handler(Looper.getMainLooper()).post(() -> {
            logTextView.append(logLine + "\n");
            ((ScrollView) logTextView.getParent()).fullScroll(View.FOCUS_DOWN);
        });
    }

    public void stopMonitoring() {
        isMonitoring = false;
        if (logcatProcess != null) {
            logcatProcess.destroy();
        }
    }
}
