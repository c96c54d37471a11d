/*
 * Handles the report list. Each report is rebuilt from the server's fields, keeps the HTML path
 * already stored for it, and is saved with one shared timestamp. A completed report whose output
 * is missing is downloaded through fetchReportById, which in turn fetches its PDF. The caller gets
 * "OK" once the loop has started those downloads. On any other status it gets the status code as
 * failure text.
 */
package za.co.calvozo.journeyorganizer.api;

import android.text.TextUtils;

import io.swagger.client.model.APIError;
import io.swagger.client.model.UserReportResult;

import java.io.IOException;
import java.util.List;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import za.co.calvozo.journeyorganizer.api.ApiManager.ResultCallback;
import za.co.calvozo.journeyorganizer.db.gen.DBReport;

/**
 * Answer of the report list: each report is stored (its downloaded output is kept), and a
 * completed report that has no output yet is downloaded. The caller gets "OK", or the status code
 * as failure text.
 */
class UserReportsCallback implements Callback<List<UserReportResult>> {
    final ApiManager sync;
    /**
     * May be null, and every use is guarded.
     */
    final ResultCallback callback;

    UserReportsCallback(ApiManager sync, ResultCallback callback) {
        this.sync = sync;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<List<UserReportResult>> call, Response<List<UserReportResult>> response) {
        if (response.isSuccessful()) {
            sync.auth403Retries = 0;
            // One timestamp for the whole answer, so every report of this refresh is saved with
            // the same sync time.
            DateTime now = DateTime.now();
            for (UserReportResult result : response.body()) {
                DBReport report = new DBReport();
                report.setReportId(result.getId());
                report.setReportName(result.getReportName());
                report.setReportStatus(result.getStatus());
                report.setReportInputJSON(result.getInput());
                report.setReportCreatedAt(result.getCreatedAt().toDate());
                report.setReportUpdatedAt(result.getUpdatedAt().toDate());
                // The server's report has no output path, so the stored one is copied over.
                // Without this, saving would erase the path of an already downloaded report.
                DBReport stored = sync.dbHelper.getReportById(result.getId());
                if (stored != null) {
                    report.setReportOutputHTML(stored.getReportOutputHTML());
                }
                // The result of saveOrUpdateReport decides, together with the missing-HTML check,
                // whether a download is needed.
                boolean changed = sync.dbHelper.saveOrUpdateReport(now, report);
                boolean noPdf = !new java.io.File(sync.context.getFilesDir() + "/reports", report.getReportId() + ".pdf").exists();
                // && binds before ||. So a completed report is fetched when it changed and has no
                // HTML, or whenever its PDF file is missing. For example, a completed report with
                // HTML but no PDF is fetched again. A report that is not completed is never
                // fetched.
                if ("completed".equals(report.getReportStatus()) && (changed && TextUtils.isEmpty(report.getReportOutputHTML()) || noPdf)) {
                    // No callback, so the download's result is not reported. ReportByIdCallback
                    // guards its null callback.
                    sync.fetchReportById(report.getReportId(), null);
                }
            }
            if (callback != null) {
                // Sent once the downloads are started, not when they finish.
                callback.onSuccess("OK");
            }
        } else {
            String errorString = "";
            try {
                APIError error = sync.errorConverter.convert(response.errorBody());
                errorString = error.getMessage();
            } catch (IOException e) {
                e.printStackTrace();
            }
            int statusCode = response.code();
            sync.handleAuthError(statusCode, errorString);
            if (callback != null) {
                callback.onFailure(new Throwable(String.valueOf(statusCode)));
            }
        }
    }

    @Override
    public void onFailure(Call<List<UserReportResult>> call, Throwable t) {
        if (callback != null) {
            callback.onFailure(t);
        }
    }
}
