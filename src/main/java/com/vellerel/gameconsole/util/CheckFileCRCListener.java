/*
 * Receives CheckFileCRC results: the computed and expected CRC strings, or error code -1 or -2.
 */
package com.vellerel.gameconsole.util;

public interface CheckFileCRCListener {
    void onCheckCoresCRCDone(String coreCRC, String defaultCRC);

    void onCheckCoresCRCError(final int errorCode);
}
