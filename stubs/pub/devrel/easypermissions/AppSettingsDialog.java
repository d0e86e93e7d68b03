// Small stand-in for the (unserved) EasyPermissions 1.x library, written from this app's callers.
package pub.devrel.easypermissions;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;

/** Dialog that sends the user to this app's system settings page to grant a permission. */
public class AppSettingsDialog {
    /** Request code of the settings page; the fragment's onActivityResult gets it back. */
    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final Fragment host;

    private AppSettingsDialog(Fragment host) {
        this.host = host;
    }

    public void show() {
        new AlertDialog.Builder(host.getActivity())
                .setTitle("需要权限")
                .setMessage("此功能需要的权限已被拒绝，请在设置中打开。")
                .setPositiveButton("去设置", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", host.getActivity().getPackageName(), null));
                    host.startActivityForResult(intent, DEFAULT_SETTINGS_REQ_CODE);
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public static class Builder {
        private final Fragment host;

        public Builder(Fragment host) {
            this.host = host;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(host);
        }
    }
}
