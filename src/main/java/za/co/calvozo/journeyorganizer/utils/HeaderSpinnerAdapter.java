/*
 * Wraps another SpinnerAdapter and inserts a header row at position 0 that cannot be selected,
 * shifting every delegate position up by one. Each positional call maps position p>0 to delegate
 * position p-1 and answers position 0 itself. The closed spinner shows a header inflated from
 * layoutResId, and the drop-down list shows dropDownLayoutResId or a blank View. Observer
 * registration, stable ids and emptiness pass straight to the delegate.
 */
package za.co.calvozo.journeyorganizer.utils;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

public class HeaderSpinnerAdapter implements SpinnerAdapter, ListAdapter {

    protected LayoutInflater inflater;
    protected SpinnerAdapter delegate;
    protected int layoutResId;
    protected int dropDownLayoutResId;
    protected Context context;

    public HeaderSpinnerAdapter(SpinnerAdapter delegate, int layoutResId, int dropDownLayoutResId, Context context) {

        this.delegate = delegate;
        this.context = context;
        this.layoutResId = layoutResId;
        this.dropDownLayoutResId = dropDownLayoutResId;
        inflater = LayoutInflater.from(context);
    }

    protected View inflateDropDownView(ViewGroup parent) {

        return inflater.inflate(dropDownLayoutResId, parent, false);
    }

    protected View inflateHeaderView(ViewGroup parent) {

        return inflater.inflate(layoutResId, parent, false);
    }

    @Override
    public int getCount() {

        int count = delegate.getCount();

        // The header is counted only when the delegate has items: 0 stays 0, and 3 becomes 4.
        return count == 0 ? count : count + 1;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        if (position == 0) {

            // -1 marks that there is no drop-down header layout, so an empty placeholder View
            // fills the row.
            return dropDownLayoutResId == -1 ? new View(this.context) : inflateDropDownView(parent);
        }

        // convertView is not forwarded, so the delegate gets no view to reuse and builds a new one
        // each time.
        return this.delegate.getDropDownView(position - 1, null, parent);
    }

    @Override
    public Object getItem(int position) {

        return position == 0 ? null : delegate.getItem(position - 1);
    }

    @Override
    public long getItemId(int position) {

        // The header row gets id -1 (0 - 1).
        return position >= 1 ? delegate.getItemId(position - 1) : position - 1;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        if (position == 0) {

            return inflateHeaderView(parent);
        }

        // Same position shift as the drop-down path, and again no view is passed for reuse.
        return this.delegate.getView(position - 1, null, parent);
    }

    @Override
    public boolean hasStableIds() {

        return this.delegate.hasStableIds();
    }

    @Override
    public boolean isEmpty() {

        return this.delegate.isEmpty();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

        this.delegate.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

        this.delegate.unregisterDataSetObserver(observer);
    }

    @Override
    public boolean areAllItemsEnabled() {

        // False because the header row at position 0 is disabled.
        return false;
    }

    @Override
    public int getItemViewType(int position) {

        return 0;
    }

    @Override
    public int getViewTypeCount() {

        return 1;
    }

    @Override
    public boolean isEnabled(int position) {

        // Only the header is disabled, so every delegate row stays selectable.
        return position != 0;
    }
}
