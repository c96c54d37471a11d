/*
 * Restores the holder's Bluetooth icon to the static drawable when an animation on it ends. It
 * then asks the adapter to reapply its accent tint to that holder through tintAccent.
 */
package app.journey.list;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

import za.co.calvozo.journeyorganizer.R;

class IconResetCallback extends Animatable2.AnimationCallback {
    final VehicleAdapter adapter;
    final VehicleAdapter.VehicleViewHolder holder;

    IconResetCallback(VehicleAdapter adapter, VehicleAdapter.VehicleViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd(Drawable drawable) {
        holder.bluetoothIcon.setImageDrawable(adapter.context.getDrawable(R.drawable.bluetooth_icon_static));
        adapter.tintAccent(holder);
    }
}
