/*
 * Keeps the latest log lines and, after each change, redraws a TextView with all of them on the
 * main thread, scrolled to the end. appendLog and clear may be called from any thread, because the
 * instance lock guards the list.
 */
package com.vellerel.gameconsole.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.util.LinkedList;

public class LogViewHelper {
    private final LinkedList<String> logLines = new LinkedList<>();
    private static final int MAX_LINES = 100; // 最大行数
    private final TextView logTextView;

    public LogViewHelper(TextView textView) {
        this.logTextView = textView;
    }

    public synchronized void appendLog(String line) {
        logLines.add(line);
        // Adding the 101st line drops the oldest, so the list never holds more than MAX_LINES.
        if (logLines.size() > MAX_LINES) {
            logLines.removeFirst();
        }
        updateTextView();
    }

    private void updateTextView() {
        new Handler(Looper.getMainLooper()).post(() -> {
            StringBuilder builder = new StringBuilder();
            // Iterates the list under the same lock that appendLog and clear hold.
            synchronized (LogViewHelper.this) {
                for (String line : logLines) {
                    builder.append(line).append("\n");
                }
            }
            logTextView.setText(builder.toString());

            if (logTextView.getLayout() != null) {
                // Scrolls so the bottom of the last line meets the bottom of the view: text 1200
                // px tall in a 400 px view scrolls to 800, while shorter text scrolls back to 0.
                // Scrolling is skipped while the view has no layout yet.
                int scrollAmount = logTextView.getLayout().getLineTop(logTextView.getLineCount()) - logTextView.getHeight();
                if (scrollAmount > 0) {
                    logTextView.scrollTo(0, scrollAmount);
                } else {
                    logTextView.scrollTo(0, 0);
                }
            }
        });
    }

    public synchronized void clear() {
        logLines.clear();
        updateTextView();
    }
}
