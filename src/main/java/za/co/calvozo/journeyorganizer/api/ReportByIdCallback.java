/*
 * Handles the answer to a report download. On a 2xx it writes the body to REPORT_ID.html through
 * IOUtils and records that path on the stored report, if there is one. It then starts the PDF
 * download and gives the caller the path. On any other status it passes the server's message to
 * the auth handling and fails the caller with the status code as text.
 */
package za.co.calvozo.journeyorganizer.api;

import io.swagger.client.model.APIError;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import za.co.calvozo.journeyorganizer.api.ApiManager.ResultCallback;
import za.co.calvozo.journeyorganizer.db.gen.DBReport;
import za.co.calvozo.journeyorganizer.utils.IOUtils;

/**
 * Answer of a report download: the body (Base64 of the report's HTML) is written to
 * files/reports/REPORT_ID.html, and that path is stored as the report's output.
 */
class ReportByIdCallback implements Callback<ResponseBody> {
    final ApiManager sync;
    final String reportId;
    /**
     * May be null. UserReportsCallback starts downloads with null, and every use here is guarded.
     */
    final ResultCallback callback;

    ReportByIdCallback(ApiManager sync, String reportId, ResultCallback callback) {
        this.sync = sync;
        this.reportId = reportId;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            sync.auth403Retries = 0;
            // For reportId "r1" the file is r1.html, and the path becomes
            // FILES_DIR/reports/r1.html.
            String fileName = reportId + ".html";
            IOUtils.writeThumbnailOrReport(false, response.body().byteStream(), fileName, sync.context);
            // The path is rebuilt here rather than returned by the writer, so it has to match the
            // folder writeThumbnailOrReport uses for reports.
            String path = new File(sync.context.getFilesDir() + "/reports", fileName).getPath();
            DBReport report = sync.dbHelper.getReportById(reportId);
            // A report that is not in the database yet gets no stored path, but the file is still
            // written and the path is still returned.
            if (report != null) {
                report.setReportOutputHTML(path);
                sync.dbHelper.saveOrUpdateReport(DateTime.now(), report);
            }
            // Starts the PDF download after every successful HTML download, whether or not a
            // report row exists.
            sync.fetchReportPdf(reportId);
            if (callback != null) {
                callback.onSuccess(path);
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
                // For example "404". The server's message is not passed on.
                callback.onFailure(new Throwable(String.valueOf(statusCode)));
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (callback != null) {
            callback.onFailure(t);
        }
    }
}
