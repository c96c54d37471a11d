/*
 * Asks the user to turn on location access; its two buttons get TurnOnListener and
 * NoThanksListener, and showPermissionDialog offers a three-button dialog.
 * onRequestPermissionsResult, for request code 101, decides the outcome: full access clears the
 * LOCATION_PERMISSION_FLAG preference and closes this screen, foreground-only access calls
 * quitApp, and a denial closes the task with finishAffinity.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import za.co.calvozo.journeyorganizer.R;

public class LocationPermissionActivity extends AppCompatActivity {
    @BindView(R.id.btn_view_location_nothanks)
    Button btnNoThanks;

    @BindView(R.id.btn_view_location_turnon)
    Button btnTurnOn;

    /**
     * Re-enables the turn-on button, then closes this activity together with those below it in the
     * task that share its affinity.
     */
    private void quitApp() {
        btnTurnOn.setEnabled(true);
        finishAffinity();
    }

    /**
     * Stores false under the permission flag with apply, which writes asynchronously, then closes
     * only this screen so the one below it resumes.
     */
    private void clearLocationPermissionFlag() {
        btnTurnOn.setEnabled(true);
        SharedPreferences prefInit = PreferenceManager.getDefaultSharedPreferences(LocationPermissionActivity.this);
        Log.d("handleLocation : ", String.valueOf(prefInit.getBoolean("za.co.calvozo.journeyorganizer.LOCATION_PERMISSION_FLAG", false)));
        SharedPreferences.Editor editor = prefInit.edit();
        editor.putBoolean("za.co.calvozo.journeyorganizer.LOCATION_PERMISSION_FLAG", false);
        editor.apply();
        finish();
    }

    /**
     * The dialog cannot be cancelled by back or an outside tap, so it closes only through one of
     * the three button listeners, each given this activity and the dialog.
     */
    public void showPermissionDialog(final Activity activity) {

        final Dialog permissionDialog = new Dialog(activity);
        permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        permissionDialog.setCancelable(false);
        permissionDialog.setContentView(R.layout.custom_location_dialog);

        final Button allowAllBtn = (Button) permissionDialog.findViewById(R.id.btn_view_location_allow_all);
        final Button allowInAppBtn = (Button) permissionDialog.findViewById(R.id.btn_view_location_allow_inapp);
        final Button denyBtn = (Button) permissionDialog.findViewById(R.id.btn_view_location_deny);

        allowAllBtn.setOnClickListener(new AllowAllListener(this, permissionDialog));
        allowInAppBtn.setOnClickListener(new AllowInAppListener(this, permissionDialog));
        denyBtn.setOnClickListener(new DenyLocationListener(this, permissionDialog));

        permissionDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back closes the activities of this task that share its affinity instead of returning to
        // a previous screen.
        finish();
        finishAffinity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_location);

        ButterKnife.bind(this);

        btnTurnOn.setEnabled(true);
        btnTurnOn.setOnClickListener(new TurnOnListener(this));
        btnNoThanks.setOnClickListener(new NoThanksListener(this));

    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results for any other request code are ignored once the superclass has seen them.
        if (requestCode != 101) {
            return;
        }
        boolean isForegroundAllowed = false;
        boolean isBackgroundAllowed = false;
        // Up to Q, background access is treated as granted from the start; on Q itself the
        // background branch below also runs.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            isBackgroundAllowed = true;
        }


        for (int i = 0; i < permissions.length; i++) {

            if (permissions[i].equalsIgnoreCase(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                // A negative result means denied (PERMISSION_DENIED is -1); a denied coarse
                // permission closes the task and stops reading the remaining results.
                if (grantResults[i] < 0) {
                    Toast.makeText(getApplicationContext(), "Location Permission denied", Toast.LENGTH_SHORT).show();
                    finishAffinity();
                    break;
                } else {
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                        isBackgroundAllowed = true;
                    }
                    Toast.makeText(getApplicationContext(), "Foreground location permission allowed", Toast.LENGTH_SHORT).show();
                    isForegroundAllowed = true;
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && permissions[i].equalsIgnoreCase(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                // Unlike the coarse branch there is no break here, so later entries are still read
                // after finishAffinity.
                if (grantResults[i] < 0) {
                    Toast.makeText(getApplicationContext(), "Background location permission is also required", Toast.LENGTH_SHORT).show();
                    finishAffinity();
                } else {
                    Toast.makeText(getApplicationContext(), "Background location permission allowed", Toast.LENGTH_SHORT).show();
                    isForegroundAllowed = true;
                    isBackgroundAllowed = true;
                }
            }
        }

        Log.d("Permission : ", isForegroundAllowed + " - " + isBackgroundAllowed);

        // Example: on Android R with coarse granted and no background entry, foreground is true
        // and background false, so quitApp runs; on Android P the same result clears the flag
        // instead.
        if(isForegroundAllowed) {
            if(isBackgroundAllowed) {
                clearLocationPermissionFlag();
            }
            else {
                quitApp();
            }
        }
    }
}
