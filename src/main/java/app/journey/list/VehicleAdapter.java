/*
 * Lists vehicles with their name, licence plate and a Bluetooth icon showing connection state. Two
 * externally set vehicles pick the icon: the connected one gets an accent-tinted static icon, and
 * other vehicles with a tracker serial get a grey one. The connecting vehicle gets an animated
 * accent icon that overrides both. The setters only store the vehicle, so the caller must notify
 * the adapter before rows change; clicks go to VehicleClickListener with the row position.
 */
package app.journey.list;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import app.trip.data.DatabaseManager;
import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.application.MyApp;
import za.co.calvozo.journeyorganizer.db.gen.DBVehicle;

public class VehicleAdapter extends RecyclerView.Adapter<VehicleAdapter.VehicleViewHolder> {
    /**
     * Filled by dependency injection while the constructor runs.
     */
    DatabaseManager repository;
    final Context context;
    /**
     * Must not be null, since getItemCount calls size without a check.
     */
    List<DBVehicle> vehicles;
    /**
     * Matched against rows by vehicle ID, not by reference.
     */
    private DBVehicle connectedVehicle2;

    private DBVehicle connectingVehicle;


    public VehicleAdapter(Context context, List<DBVehicle> vehicles){
        this.context          = context;
        this.vehicles         = vehicles;

        // load injected resources
        ((MyApp) context.getApplicationContext())
                .getAppComponent()
                .inject(this);
    }

    @Override
    public int getItemCount() {
        return vehicles.size();
    }

    /**
     * Stores the vehicle only; no rows are redrawn until the adapter is notified.
     */
    public void setConnectedVehicle(DBVehicle connectedVehicle) {
        connectedVehicle2 = connectedVehicle;
    }

    @Override
    public VehicleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vehicles_list_content, parent, false);

        return new VehicleViewHolder(view);
    }

    /**
     * A grey tint marks a vehicle that has a tracker but is not connected.
     */
    private void tintUncategorized(VehicleViewHolder holder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            holder.bluetoothIcon.setColorFilter(context.getResources().getColor(R.color.trip_uncategorized, context.getTheme()), PorterDuff.Mode.SRC_IN);
        } else {
            holder.bluetoothIcon.setColorFilter(context.getResources().getColor(R.color.trip_uncategorized), PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Stores the vehicle only, like setConnectedVehicle.
     */
    public void setConnectingVehicle(DBVehicle connectingVehicle) {
        this.connectingVehicle = connectingVehicle;
    }


    @Override
    public void onBindViewHolder(final VehicleViewHolder holder, int position) {
        holder.nameView.setText(vehicles.get(position).getAlias());
        holder.plateView.setText(vehicles.get(position).getLicensePlateNumber());
        final String vehicleId = vehicles.get(position).getVehicleId();
        // With a null or empty ID none of the icon branches run, so a recycled row keeps its
        // previous icon state.
        if (!TextUtils.isEmpty(vehicleId)) {
            if (connectedVehicle2 != null && vehicleId.equals(connectedVehicle2.getVehicleId())) {
                holder.bluetoothIcon.setVisibility(View.VISIBLE);
                holder.bluetoothIcon.setImageDrawable(context.getDrawable(R.drawable.bluetooth_icon_static));
                tintAccent(holder);
            } else if (vehicles.get(position).getTrackerSerialNumber() != null) {
                holder.bluetoothIcon.setVisibility(View.VISIBLE);
                holder.bluetoothIcon.setImageDrawable(context.getDrawable(R.drawable.bluetooth_icon_static));
                tintUncategorized(holder);
            } else {
                // INVISIBLE keeps the icon's space in the layout, so the text does not shift.
                holder.bluetoothIcon.setVisibility(View.INVISIBLE);
            }

            // Checked after the connected and tracker branches, so the connecting state overrides
            // either icon when a vehicle matches both.
            if (connectingVehicle != null && vehicleId.equals(connectingVehicle.getVehicleId())) {
                // A new drawable on every bind keeps rows from sharing animation state.
                final AnimatedVectorDrawable drawable = (AnimatedVectorDrawable) (context.getDrawable(R.drawable.bluetooth_icon_animated));
                holder.bluetoothIcon.setVisibility(View.VISIBLE);
                holder.bluetoothIcon.setImageDrawable(drawable);
                tintAccent(holder);
                drawable.start();

                // The callback API exists only from M on; earlier versions play the animation once
                // and register nothing.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    drawable.registerAnimationCallback(new IconResetCallback(this, holder));
                }
            }
        }

        // The click listener keeps the position as it was at bind time.
        holder.rootView.setOnClickListener(new VehicleClickListener(this, position));
    }

    /**
     * An accent tint marks the connected and the connecting vehicle.
     */
    void tintAccent(VehicleViewHolder holder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            holder.bluetoothIcon.setColorFilter(context.getResources().getColor(R.color.accent, context.getTheme()), PorterDuff.Mode.SRC_IN);
        } else {
            holder.bluetoothIcon.setColorFilter(context.getResources().getColor(R.color.accent), PorterDuff.Mode.SRC_IN);
        }
    }

    protected class VehicleViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final LinearLayout mainHolder;
        public final RelativeLayout placeNameHolder;
        public final TextView nameView;
        public final TextView plateView;
        public final ImageView bluetoothIcon;

        public VehicleViewHolder (View view) {
            super(view);
            // itemView is the same view as rootView, so lookups through view and through itemView
            // find the same children.
            this.rootView           = view;
            this.mainHolder         = (LinearLayout) itemView.findViewById(R.id.mainHolder);
            this.bluetoothIcon      =                view.findViewById(R.id.bluetooth_icon);
            this.placeNameHolder    = (RelativeLayout) itemView.findViewById(R.id.placeNameHolder);
            this.nameView           =             view.findViewById(R.id.vehicle_name);
            this.plateView          =            view.findViewById(R.id.vehicle_licence_plate);
        }
    }
}
