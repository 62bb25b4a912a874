/*
 * Pulls the total, real and skip counts from anywhere in a log line and reformats them, so "x
 * total: 10, real: 8, skip: 2" becomes "Total: 10, Real: 8, Skip: 2"; other lines give null.
 */
package com.vellerel.gameconsole.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LogFilter {
    private static final Pattern LOG_PATTERN = Pattern.compile("total: (\\d+), real: (\\d+), skip: (\\d+)");

    public static String filterLog(String logLine) {
        Matcher matcher = LOG_PATTERN.matcher(logLine);
        if (matcher.find()) {
            return String.format("Total: %s, Real: %s, Skip: %s",
                    matcher.group(1), matcher.group(2), matcher.group(3));
        } else {
            return null; // 不匹配的日志返回null
        }
    }
}
