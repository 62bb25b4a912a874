/*
 * Checks a set of permissions against an activity and reports the outcome to one callback. The
 * callback fires at once when nothing is missing; otherwise it fires after the system asks the
 * user and the activity forwards the answer. The single shared instance keeps only the latest
 * callback, so each check replaces the one before it.
 */
package com.vellerel.gameconsole.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;

/**
 * Asks for dangerous permissions. The answer comes to the activity's onRequestPermissionsResult,
 * which hands it to {@link #onRequestPermissionsResult}.
 */
public class PermissionsUtils {
    /**
     * Tags this class's requests so onRequestPermissionsResult can ignore answers to other
     * requests.
     */
    private static final int REQUEST_CODE = 100;
    /**
     * Created on the first getInstance call and never reset.
     */
    private static PermissionsUtils instance;
    private IPermissionsResult mPermissionsResult;

    public static PermissionsUtils getInstance() {
        if (instance == null) {
            instance = new PermissionsUtils();
        }
        return instance;
    }

    /**
     * Reports at once when every permission is granted; otherwise asks for the missing ones.
     */
    public void chekPermissions(Activity context, String[] permissions, IPermissionsResult permissionsResult) {
        // Stored before asking, since the answer arrives later through onRequestPermissionsResult.
        mPermissionsResult = permissionsResult;
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // An empty permissions array also passes at once.
        if (missing.isEmpty()) {
            permissionsResult.passPermissons();
        } else {
            // Only the missing permissions are requested; those already granted are not asked for
            // again.
            context.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || mPermissionsResult == null) {
            return;
        }
        // A single denial reports forbitPermissons once and stops; an empty grantResults array
        // reaches passPermissons.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                mPermissionsResult.forbitPermissons();
                return;
            }
        }
        mPermissionsResult.passPermissons();
    }

    public interface IPermissionsResult {
        void passPermissons();

        void forbitPermissons();
    }
}
