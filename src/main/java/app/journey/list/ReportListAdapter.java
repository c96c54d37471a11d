/*
 * Shows stored reports in a RecyclerView. Each bound row decodes the report's Base64 input to
 * UTF-8 JSON and shows its creation time. For four report names it also sets an icon, a title
 * built from the JSON and a start-end date line. It then colours the row by status and by whether
 * output HTML exists. The list is held by reference and swapped through setReports, which redraws
 * every row. A ReportClickListener made with the row position handles taps, and the listener
 * passed to setOnItemClickListener is kept in a package field.
 */
package app.journey.list;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import app.trip.data.DatabaseManager;
import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.application.MyApp;
import za.co.calvozo.journeyorganizer.db.gen.DBReport;

public class ReportListAdapter extends RecyclerView.Adapter<ReportListAdapter.ReportViewHolder> {

    /**
     * Filled by the application component's inject call in the constructor, so the context's
     * application must be MyApp.
     */
    DatabaseManager repository;
    /**
     * Set through setOnItemClickListener and null until then.
     */
    ItemClickListener listener;
    List<DBReport> reports;
    private final Context context;

    public ReportListAdapter(Context context, List<DBReport> reports) {
        this.context = context;
        this.reports = reports;
        MyApp myApp = (MyApp) context.getApplicationContext();
        myApp.getAppComponent().inject(this);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        if (reports != null) {
            return reports.size();
        } else {
            return 0;
        }
    }

    /**
     * Replaces the reference rather than copying; notifyDataSetChanged then rebinds all rows, and
     * a null list shows nothing.
     */
    public void setReports(List<DBReport> updatedReports) {
        reports = updatedReports;
        notifyDataSetChanged();
    }

    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reports_list_content, parent, false);
        return new ReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ReportViewHolder holder, final int position) {
        String encodedData = reports.get(position).getReportInputJSON();
        // The stored input is Base64 text; decoding gives UTF-8 bytes that are read as a JSON
        // object below.
        byte[] data = Base64.decode(encodedData, Base64.DEFAULT);
        String text = null;
        try {
            text = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // If parsing fails the error is printed and jsonObject stays null, which skips the date
        // lookup and every title branch below.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(text);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Uses the default locale and time zone: day without a leading zero, short month name,
        // four-digit year and 24-hour time.
        SimpleDateFormat sdf = new SimpleDateFormat("d MMM yyyy HH:mm:ss");
        String createdDate = sdf.format(reports.get(position).getReportCreatedAt());
        holder.createdDate.setText(createdDate);

        // If either key is missing getString throws before endDateString is set, so no range is
        // parsed below.
        String startDateString = null;
        String endDateString = null;
        try {
            if (jsonObject != null) {
                startDateString = jsonObject.getString("startDate");
                endDateString = jsonObject.getString("endDate");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reads timestamps with milliseconds and a literal Z as UTC; the output format below uses
        // the device time zone, so the shown day follows local time.
        SimpleDateFormat ISO8601DATEFORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        ISO8601DATEFORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date startDateD = null;
        Date endDateD = null;
        try {
            if (startDateString != null && endDateString != null) {
                startDateD = ISO8601DATEFORMAT.parse(startDateString);
                endDateD = ISO8601DATEFORMAT.parse(endDateString);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String startString = null;
        String endString = null;
        // Both dates must parse; otherwise startString and endString stay null when formatted into
        // the date line.
        if (startDateD != null && endDateD != null) {
            startString = new SimpleDateFormat("d MMM yyyy", Locale.US).format(startDateD);
            endString = new SimpleDateFormat("d MMM yyyy", Locale.US).format(endDateD);
        }
        // Built for every row, but only applied on rows whose name matches one of the branches
        // below.
        String reportDate = String.format(context.getResources().getString(R.string.report_date_start_end), startString, endString);

        // Both travel report names share the trip icon and a title of the vehicle name.
        if ((reports.get(position).getReportName().equals("user-travel-claim-report") && jsonObject != null)
                || (reports.get(position).getReportName().equals("user-travel-report") && jsonObject != null)) {
            holder.categoryIcon.setImageDrawable(context.getDrawable(R.drawable.report_trip_lk_white_238dp));
            try {
                holder.reportName.setText(jsonObject.getString("vehicleName"));
                holder.reportDate.setText(reportDate);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (reports.get(position).getReportName().equals("user-geofence-report") && jsonObject != null) {
            holder.categoryIcon.setImageDrawable(context.getDrawable(R.drawable.report_geofence_white_238dp));
            try {
                // Geofence rows show the vehicle name followed by the geofence name in
                // parentheses.
                holder.reportName.setText(jsonObject.getString("vehicleName") + " (" + jsonObject.getString("geofenceName") + ")");
                holder.reportDate.setText(reportDate);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Logbook rows use the vehicle icon and the vehicle name as title.
        if (reports.get(position).getReportName().equals("user-logbook-report") && jsonObject != null) {
            holder.categoryIcon.setImageDrawable(context.getDrawable(R.drawable.report_vehicle_lk_white_238dp));
            try {
                holder.reportName.setText(jsonObject.getString("vehicleName"));
                holder.reportDate.setText(reportDate);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Together with the next block the final colour is: failed uses trip_uncategorized, not
        // failed with empty output HTML uses background_splash, otherwise card_background_sanji.
        // The SDK check uses getColor with a theme from API level M on, where that overload
        // exists.
        if (reports.get(position).getReportStatus().equals("failed")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.mainHolder.setBackgroundColor(context.getResources().getColor(R.color.trip_uncategorized, context.getTheme()));
            } else {
                holder.mainHolder.setBackgroundColor(context.getResources().getColor(R.color.trip_uncategorized));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.mainHolder.setBackgroundColor(context.getResources().getColor(R.color.card_background_sanji, context.getTheme()));
            } else {
                holder.mainHolder.setBackgroundColor(context.getResources().getColor(R.color.card_background_sanji));
            }
        }

        if (reports.get(position).getReportStatus().equals("failed")) {
            // A failed report keeps the colour set above.
        } else if (TextUtils.isEmpty(reports.get(position).getReportOutputHTML())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.mainHolder.setBackgroundColor(context.getResources().getColor(R.color.background_splash, context.getTheme()));
            } else {
                holder.mainHolder.setBackgroundColor(context.getResources().getColor(R.color.background_splash));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.mainHolder.setBackgroundColor(context.getResources().getColor(R.color.card_background_sanji, context.getTheme()));
            } else {
                holder.mainHolder.setBackgroundColor(context.getResources().getColor(R.color.card_background_sanji));
            }
        }

        // A new listener per bind captures the position as it was at bind time.
        holder.root.setOnClickListener(new ReportClickListener(this, position));
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped view, the report's id as a string and whether the tap was a long press.
     */
    public interface ItemClickListener {
        void onItemClick(View view, String reportId, boolean isLongClick);
    }

    /**
     * Looks up the row's child views once when the holder is created, so binding only sets their
     * content.
     */
    protected class ReportViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout mainHolder;
        private final ImageView categoryIcon;
        private final TextView reportName;
        private final TextView reportDate;
        private final TextView createdDate;
        /**
         * The whole row view, used as the click target.
         */
        public final View root;

        public ReportViewHolder(View view) {
            super(view);
            root = view;
            mainHolder = (LinearLayout) itemView.findViewById(R.id.mainHolder);
            categoryIcon = (ImageView) itemView.findViewById(R.id.category_icon);
            reportName = (TextView) itemView.findViewById(R.id.report_name);
            reportDate = (TextView) itemView.findViewById(R.id.report_date);
            createdDate = (TextView) itemView.findViewById(R.id.created_date);

        }
    }
}
