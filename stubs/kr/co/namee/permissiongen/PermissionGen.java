package kr.co.namee.permissiongen;

import android.app.Activity;

/**
 * Stand-in for the PermissionGen library (kr.co.namee.permissiongen, served by no registry):
 * the calls MainActivity makes. request() asks the platform for the permissions with the
 * request code given.
 */
public class PermissionGen {

    private final Activity activity;
    private int requestCode;
    private String[] permissions = new String[0];

    private PermissionGen(Activity activity) {
        this.activity = activity;
    }

    public static PermissionGen with(Activity activity) {
        return new PermissionGen(activity);
    }

    public PermissionGen addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionGen permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request() {
        activity.requestPermissions(permissions, requestCode);
    }
}
