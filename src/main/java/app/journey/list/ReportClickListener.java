/*
 * Sends a click on a report row to the adapter's listener, except when the report status is
 * "failed", which gets no callback. The flag passed along is true when the report already has HTML
 * output and false when it has none.
 */
package app.journey.list;

import android.text.TextUtils;
import android.view.View;

import za.co.calvozo.journeyorganizer.db.gen.DBReport;

class ReportClickListener implements View.OnClickListener {

    // parent objects
    final ReportListAdapter adapter;
    final int position;

    ReportClickListener(ReportListAdapter adapter, int position) {
        this.adapter    = adapter;
        this.position   = position;
    }

    @Override
    public void onClick(View v) {
        // The two conditions differ only in the HTML check, so at most one call fires per click.
        // The position is fixed at bind time, and a null status throws here.
        if (!adapter.reports.get(position).getReportStatus().equals("failed") && !TextUtils.isEmpty(adapter.reports.get(position).getReportOutputHTML()))
            adapter.listener.onItemClick(v, adapter.reports.get(position).getReportId(), true);

        if (!adapter.reports.get(position).getReportStatus().equals("failed") && TextUtils.isEmpty(adapter.reports.get(position).getReportOutputHTML()))
            adapter.listener.onItemClick(v, adapter.reports.get(position).getReportId(), false);
    }
}
