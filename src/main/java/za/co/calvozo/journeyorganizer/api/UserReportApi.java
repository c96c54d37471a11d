package za.co.calvozo.journeyorganizer.api;

import io.swagger.client.model.APISuccess;

import org.json.JSONObject;

public interface UserReportApi {


    /**
     * Posts a report request for the given user and report id.
     */
    @retrofit2.http.POST("users/{id}/reports/{report_id}")
    retrofit2.Call<APISuccess> submitUserReport(@retrofit2.http.Path("id") String userId, @retrofit2.http.Path("report_id") String reportId, @retrofit2.http.Body JSONObject jObj);

    /**
     * Reads from the same path that submitUserReport uses, with the same user and report ids.
     */
    @retrofit2.http.GET("users/{id}/reports/{report_id}")
    retrofit2.Call<okhttp3.ResponseBody> getUserReportById(@retrofit2.http.Path("id") String userId, @retrofit2.http.Path("report_id") String reportId);

    /**
     * The PDF form of the same report.
     */
    @retrofit2.http.GET("users/{id}/reports/{report_id}/pdf")
    retrofit2.Call<okhttp3.ResponseBody> getUserReportPdfById(@retrofit2.http.Path("id") String userId, @retrofit2.http.Path("report_id") String reportId);
}
