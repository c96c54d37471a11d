/*
 * Shows a screen with an animated Bluetooth image and a button. Pressing the button tries to turn
 * Bluetooth on. Both the button and the back key send BLENotificationService a dismiss request
 * with notifications disabled, then close the screen. ButterKnife wires the button and its click
 * handler in onCreate, so the views must already be inflated when that happens.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.services.BLENotificationService;

public class BLENotificationActivity extends AppCompatActivity {
    @BindView(R.id.buttonEnableBT) Button bluetoothButton;

    @Override
    public void onBackPressed() {
        final Intent startIntent = new Intent(this.getApplicationContext(),
                BLENotificationService.class);
        // indicate the sender
        startIntent.putExtra("SENDER_CLASS_NAME",
                BLENotificationActivity.class.getSimpleName());
        // indicate the action
        startIntent.setAction("za.co.calvozo.journeyorganizer.ACTION_DISMISS");
        // turn notifications off
        startIntent.putExtra("za.co.calvozo.journeyorganizer.EXTRA_NOTIFICATIONS_ENABLED",
                false);
        // startService hands the intent over asynchronously, so calling finish right after does
        // not cancel the request; finish is needed because super.onBackPressed is never called.
        startService(startIntent);
        finish();
    }

    @OnClick(R.id.buttonEnableBT)
    public void submit(View view){
        Snackbar snackbar = Snackbar.make(view, "Enabling Bluetooth", Snackbar.LENGTH_LONG);
        snackbar.setAction("Action", null).show();

        // first try to enable the bluetooth after clicking the button
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // enable() only asks for the change and the adapter switches on asynchronously, so
        // Bluetooth may still be off when the intent below is sent.
        mBluetoothAdapter.enable();

        final Intent startIntent = new Intent(this.getApplicationContext(),
                BLENotificationService.class);
        // indicate the sender
        startIntent.putExtra("SENDER_CLASS_NAME",
                BLENotificationActivity.class.getSimpleName());
        // indicate the action
        startIntent.setAction("za.co.calvozo.journeyorganizer.ACTION_DISMISS");
        // turn notifications off
        startIntent.putExtra("za.co.calvozo.journeyorganizer.EXTRA_NOTIFICATIONS_ENABLED",
                false);
        startService(startIntent);
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ble_notification);

        // This must follow setContentView, because binding looks up buttonEnableBT in the inflated
        // layout and attaches the submit click handler to it.
        ButterKnife.bind(this);

        // get the action bar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // set the toolbar
        setSupportActionBar(toolbar);
        AnimatedVectorDrawable drawable = (AnimatedVectorDrawable)
                getApplicationContext().getDrawable(R.drawable.bluetooth_scanning);
        // get the reference to the imageview
        ImageView bluetoothImage = (ImageView)
                findViewById(R.id.bluetooth_enable_image);
        bluetoothImage.setImageDrawable(drawable);
        // The cast above assumes bluetooth_scanning is an animated vector drawable; the animation
        // is started only after the drawable is on the ImageView.
        drawable.start();
    }
}
