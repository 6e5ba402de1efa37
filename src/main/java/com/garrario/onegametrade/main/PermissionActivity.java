/*
 * Starts itself through the static request call and asks the system for the permissions passed in
 * the "permissions" extra. When the system answers, it finishes and then hands the combined result
 * to the stored callback.
 */
package com.garrario.onegametrade.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Asks for the permissions and reports over(true) only when all of them are granted.
 */
public class PermissionActivity extends Activity {
    /**
     * Holds only the latest request's callback, so a second request made before the first answers
     * replaces it.
     */
    private static PermissionCallback callback;

    public interface PermissionCallback {
        void over(boolean result);
    }

    public static void request(Context context, String[] permissions, PermissionCallback permissionCallback) {
        callback = permissionCallback;
        context.startActivity(new Intent(context, PermissionActivity.class).putExtra("permissions", permissions));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(getIntent().getStringArrayExtra("permissions"), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = true;
        for (int result : grantResults) {
            // Any one denial turns granted false for good, while an empty grantResults leaves it
            // true.
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        finish();
        callback.over(granted);
    }
}
