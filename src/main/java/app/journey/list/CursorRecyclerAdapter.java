/*
 * A RecyclerView adapter backed by a Cursor, whose "_id" column supplies each row's stable ID for
 * getItemId. The cursor's data-set observer keeps dataValid in step, so an invalidated cursor
 * reports zero items and its old rows are removed from the view. swapCursor replaces the cursor
 * and hands the old one back unclosed, while changeCursor (called by CursorFilter on publish)
 * closes it. Subclasses supply bindView, which onBindViewHolder calls with the cursor already
 * moved to the row.
 */
package app.journey.list;

import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.widget.Filter;
import android.widget.FilterQueryProvider;
import android.widget.Filterable;

public abstract class CursorRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements Filterable, CursorFilter.CursorFilterClient {
    /**
     * Content changes are routed to onContentChanged, which does nothing here unless a subclass
     * overrides it.
     */
    private CursorContentObserver changeObserver;
    private DataSetObserver dataSetObserver;
    /**
     * False when there is no cursor or after the cursor reports invalidation; the row-reading
     * methods check it before touching the cursor.
     */
    private boolean dataValid;
    private Cursor cursor;
    private FilterQueryProvider filterQueryProvider;
    /**
     * Index of "_id" in the current cursor, or -1 when there is none.
     */
    private int rowIdColumn;
    private CursorFilter filter;

    public abstract void bindView(VH viewHolder, Cursor cursor);

    protected void onContentChanged(){

    }

    public CursorRecyclerAdapter(Cursor cursor) {
        setCursor(cursor);
    }

    /**
     * Fresh observers are created on every call. getColumnIndexOrThrow throws if the cursor has no
     * "_id" column.
     */
    void setCursor(Cursor cursor) {
        boolean cursorPresent = cursor != null;
        this.cursor = cursor;
        this.dataValid = cursorPresent;
        this.rowIdColumn = cursorPresent ? cursor.getColumnIndexOrThrow("_id") : -1;
        this.changeObserver = new CursorContentObserver();
        this.dataSetObserver = new CursorDataSetObserver();

        if (cursorPresent) {
            if (this.changeObserver != null) cursor.registerContentObserver(this.changeObserver);
            if (this.dataSetObserver != null) cursor.registerDataSetObserver(this.dataSetObserver);
        }
    }

    /**
     * Returns the replaced cursor for the caller to close, or null when the new cursor is the same
     * object, in which case nothing changes. Both observers move from the old cursor to the new
     * one.
     */
    public Cursor swapCursor(Cursor newCursor) {
        Cursor oldCursor = cursor;
        if (newCursor == oldCursor) {
            return null;
        }
        if (oldCursor != null) {
            if (changeObserver != null) {
                oldCursor.unregisterContentObserver(changeObserver);
            }
            if (dataSetObserver != null) {
                oldCursor.unregisterDataSetObserver(dataSetObserver);
            }
        }
        // The count is read before the field changes, so clearing to null reports exactly the rows
        // that were shown: 12 rows gives notifyItemRangeRemoved(0, 12).
        int oldCount = getItemCount();
        cursor = newCursor;
        if (newCursor != null) {
            if (changeObserver != null) {
                newCursor.registerContentObserver(changeObserver);
            }
            if(dataSetObserver != null) {
                newCursor.registerDataSetObserver(dataSetObserver);
            }
            rowIdColumn = newCursor.getColumnIndexOrThrow("_id");
            dataValid = true;
            notifyDataSetChanged();
        } else {
            rowIdColumn = -1;
            dataValid = false;
            notifyItemRangeRemoved(0, oldCount);
        }
        return oldCursor;
    }

    @Override
    public CharSequence convertToString(Cursor cursor) {
        // Uses the cursor object's toString rather than any column value, and "" for null.
        return cursor == null ? "" : cursor.toString();
    }

    @Override
    public Filter getFilter() {
        // Created lazily and then reused, so every caller shares one filter bound to this adapter.
        if (filter == null) filter = new CursorFilter(this);
        return filter;
    }

    @Override
    public int getItemCount() {
        if (dataValid && cursor != null) {
            return cursor.getCount();
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        // Returns 0 when there is no valid cursor or when moveToPosition fails for an out-of-range
        // position.
        if (dataValid && cursor != null && cursor.moveToPosition(position)) {
            return cursor.getLong(rowIdColumn);
        } else {
            return 0;
        }
    }

    /**
     * Throws instead of binding stale or missing data when the cursor is invalid or the position
     * cannot be reached.
     */
    public void onBindViewHolder(VH holder, int position) {
        if (!dataValid) throw new IllegalStateException ("this should only be called when the cursor is valid");
        if (!cursor.moveToPosition(position)) throw new IllegalStateException ("couldn't move cursor to position " + position);
        bindView(holder, cursor);
    }

    @Override
    public Cursor getCursor() {
        return cursor;
    }

    @Override
    public void changeCursor(Cursor cursor) {
        // Closes the old cursor; use swapCursor instead if the caller still needs it.
        Cursor oldCursor = swapCursor(cursor);
        if (oldCursor != null) {
            oldCursor.close();
        }
    }

    @Override
    public Cursor runQuery(CharSequence constraint) {
        // When filterQueryProvider is null the current cursor comes back unchanged, so
        // publishResults sees the same cursor and does nothing.
        if (filterQueryProvider != null) return filterQueryProvider.runQuery(constraint);
        return cursor;
    }

    private class CursorContentObserver extends ContentObserver {
        public CursorContentObserver() {
            // new Handler() binds to the looper of the constructing thread, so onChange arrives on
            // that thread, and that thread must have a Looper.
            super(new Handler());
        }

        @Override
        public boolean deliverSelfNotifications() {
            // Changes the cursor triggers itself are delivered as well.
            return true;
        }

        @Override
        public void onChange(boolean selfChange) {
            onContentChanged();
        }
    }

    private class CursorDataSetObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            // The cursor has fresh data again, so rows become readable and the whole list is
            // redrawn.
            dataValid = true;
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            // The count is taken while dataValid is still true, because getItemCount returns 0
            // once it is false.
            int count = getItemCount();
            dataValid = false;
            notifyItemRangeRemoved(0, count);
        }
    }
}
