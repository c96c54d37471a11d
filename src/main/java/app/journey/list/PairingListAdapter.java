/*
 * Shows BLE devices in a RecyclerView, one row per device. Each row's label is a serial-number
 * string built from the device priority. When the database holds a tracker with the device's MAC
 * address, that tracker's alias is added to the label. The database manager is injected during
 * construction through the application's component. Each bind attaches a
 * PairingDeviceClickListener that reports the row's address and priority to the registered
 * OnItemClickListener.
 */
package app.journey.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import app.trip.data.DatabaseManager;
import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.application.MyApp;
import za.co.calvozo.journeyorganizer.ble.BleDevice;
import za.co.calvozo.journeyorganizer.db.gen.DBTracker;

public class PairingListAdapter extends RecyclerView.Adapter<PairingListAdapter.PairingViewHolder> {

    DatabaseManager tripRepository;
    Context context;
    private List<BleDevice> devices;
    private String filterText;
    OnItemClickListener itemClickListener;


    public PairingListAdapter(Context context, List<BleDevice> devices) {

        // The injection below casts the application context to MyApp, so any other application
        // type fails with ClassCastException.
        this.context = context;
        // Keeps the caller's list reference, so clearDevices empties that same list.
        this.devices = devices;
        ((MyApp)context.getApplicationContext()).getAppComponent().inject(this);


    }

    public void clearDevices() {
        // Removes from the end backwards so each notified index still names the row just removed;
        // with three devices it removes 2, then 1, then 0.
        for (int i = devices.size() - 1; i >= 0; i--) {
            devices.remove(i);
            notifyItemRemoved(i);
        }
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    public void setFilterText(String filterText) {
        this.filterText = filterText;
    }

    @Override
    public PairingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.pairing_item_list_content, parent, false);
        return new PairingViewHolder(view);
    }

    /**
     * Replaces the list reference and redraws every row, whereas clearDevices notifies each
     * removal one at a time.
     */
    public void setDevices(List<BleDevice> devices) {
        this.devices = devices;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(PairingViewHolder holder, int position) {


        // Stored on the holder so the click listener can read the device when the row is tapped.
        holder.device = devices.get(position);

        // Priority is turned into text by concatenation; for example, 42 becomes "42", which the
        // padding below turns into "000042", while seven or more digits pass through unchanged.
        String deviceSequence = devices.get(position).getPriority() + "";
        // Zero-pad the serial number to six digits
        deviceSequence = String.format("%6s", deviceSequence).replace(' ', '0');


        // The label is the serial_no string followed directly by the padded number.
        String deviceName = context.getString(R.string.serial_no) + deviceSequence;
        holder.placeName.setText(deviceName);
        // One database lookup runs per bind; when no tracker matches this address, the plain
        // serial label set above stays.
        DBTracker devTracker =tripRepository.getTrackerByMacAddress(devices.get(position).getAddress());
        if (devTracker != null) {
            String mAlias = devTracker.getAlias();

           // Overwrites the label with the alias added in brackets; for example, alias Home gives
           // the serial label followed by " (Home)".
           holder.placeName.setText(String.format("%s (%s)", deviceName, mAlias));

        }

        // A new listener is created on every bind, replacing the one left on this recycled view by
        // its previous device.
        holder.rootView.setOnClickListener(new PairingDeviceClickListener(this,holder));

    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Inner (non-static) class, so each holder keeps a reference to its adapter.
     */
    public class PairingViewHolder extends RecyclerView.ViewHolder {


        public BleDevice device;
        public final TextView placeName;
        public LinearLayout mainHolder;
        public LinearLayout placeNameHolder;
        public final View rootView;

        public PairingViewHolder(View view) {

            super(view);
            rootView = view;
            mainHolder = (LinearLayout) itemView.findViewById(R.id.mainHolder);
            placeNameHolder = (LinearLayout) itemView.findViewById(R.id.placeNameHolder);
            // Views are looked up once per holder here rather than on every bind.
            placeName = (TextView) view.findViewById(R.id.placeName);

        }
    }

    /**
     * Callback for clicks on a device row.
     */
    public interface OnItemClickListener {
        /**
         * type receives the device priority, as PairingDeviceClickListener passes it.
         */
        void onItemClick(View view, String macAddress, int type);
    }
}
