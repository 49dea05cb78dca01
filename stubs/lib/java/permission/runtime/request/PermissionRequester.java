// Stand-in for the runtime-permission library's PermissionRequester (permission.runtime.request, not
// served by Maven Central): asks the system for the permissions through a headless fragment and reports
// the outcome on the main thread.
package permission.runtime.request;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PermissionRequester {

    /** Result of one request: the permissions still denied and, of those, whether the system will ask again. */
    public interface Result {
        void onResult(List<String> denied, boolean canAskAgain);
    }

    public static void request(FragmentActivity activity, PermissionRequest request, PermissionCallback callback) {
        request(activity, request.getPermissions(), (denied, canAskAgain) -> {
            if (denied.isEmpty()) {
                callback.onPermissionGranted();
            } else {
                callback.onPermissionDenied(!canAskAgain);
            }
        });
    }

    public static void request(FragmentActivity activity, String[] permissions, Result result) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            result.onResult(missing, true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.result = result;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "permission_request").commitAllowingStateLoss();
    }

    public static class RequestFragment extends Fragment {
        String[] permissions;
        Result result;
        private ActivityResultLauncher<String[]> launcher;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            launcher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);
            if (permissions == null) {
                // recreated by the system without its request: nothing to do
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            launcher.launch(permissions);
        }

        private void onResult(Map<String, Boolean> granted) {
            List<String> denied = new ArrayList<>();
            boolean canAskAgain = true;
            for (String p : permissions) {
                if (!Boolean.TRUE.equals(granted.get(p))) {
                    denied.add(p);
                    if (!shouldShowRequestPermissionRationale(p)) {
                        canAskAgain = false;
                    }
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (result != null) {
                result.onResult(denied, canAskAgain);
            }
        }
    }
}
