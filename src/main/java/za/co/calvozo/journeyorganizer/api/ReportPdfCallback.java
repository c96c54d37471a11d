package za.co.calvozo.journeyorganizer.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import za.co.calvozo.journeyorganizer.utils.AppLog;
import za.co.calvozo.journeyorganizer.utils.IOUtils;

/**
 * Answer of a report PDF download: the body is written to files/reports/REPORT_ID.pdf, where
 * ReportsActivity opens it. A failed download leaves no file, so the next report list refresh
 * asks again.
 */
class ReportPdfCallback implements Callback<ResponseBody> {
    final ApiManager sync;
    final String reportId;

    ReportPdfCallback(ApiManager sync, String reportId) {
        this.sync = sync;
        this.reportId = reportId;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            IOUtils.writeThumbnailOrReport(false, response.body().byteStream(), reportId + ".pdf", sync.context);
        } else {
            AppLog.log("Report PDF download failed: " + response.code());
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        AppLog.log("Report PDF download failed: " + t);
    }
}
