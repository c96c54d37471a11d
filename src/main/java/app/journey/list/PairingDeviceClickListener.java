/*
 * Forwards a row click to the adapter's item listener, passing the bound device's address and
 * priority.
 */
package app.journey.list;

import android.view.View;

class PairingDeviceClickListener implements View.OnClickListener {

    final PairingListAdapter owner;
    final PairingListAdapter.PairingViewHolder holder;

    PairingDeviceClickListener(PairingListAdapter pairingListAdapter, PairingListAdapter.PairingViewHolder pairingViewHolder) {
        owner = pairingListAdapter;
        holder = pairingViewHolder;
    }

    @Override
    public void onClick(View v) {

        // Reads holder.device at click time, so it reports whichever device was bound to this
        // holder last; itemClickListener must be set first, or this throws NullPointerException.
        owner.itemClickListener.onItemClick(v, holder.device.getAddress(), holder.device.getPriority());

    }

}
