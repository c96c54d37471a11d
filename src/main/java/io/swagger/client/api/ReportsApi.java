/*
 * Retrofit contract for per-user reports. Three POSTs create geofence, logbook or travel-claim
 * reports from typed request bodies. The other calls list a user's reports, download one as a
 * File, or resend an existing one. UserApi declares the same paths, so either interface reaches
 * these endpoints.
 */
package io.swagger.client.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.swagger.client.model.APISuccess;
import io.swagger.client.model.GeofenceReportRequest;
import io.swagger.client.model.LogbookReportRequest;
import io.swagger.client.model.TravelClaimReportRequest;
import io.swagger.client.model.UserReportResult;

import java.io.File;
import java.util.List;

public interface ReportsApi {
  @POST("users/{id}/reports/user-geofence-report")
  Call<UserReportResult> addUserGeofenceReport(@Path("id") String id, @Body GeofenceReportRequest body);

  @POST("users/{id}/reports/user-logbook-report")
  Call<UserReportResult> addUserLogbookReport(@Path("id") String id, @Body LogbookReportRequest body);

  @POST("users/{id}/reports/user-travel-claim-report")
  Call<UserReportResult> addUserTravelClaimReport(@Path("id") String id, @Body TravelClaimReportRequest body);

  @GET("users/{id}/reports/{report_id}")
  Call<File> getUserReportById(@Path("id") String id, @Path("report_id") String reportId);

  @GET("users/{id}/reports")
  Call<List<UserReportResult>> getUserReports(@Path("id") String id);

  /**
   * This uses the same path as getUserReportById, so only the HTTP method decides between
   * resending and downloading.
   */
  @POST("users/{id}/reports/{report_id}")
  Call<APISuccess> resendUserReportById(@Path("id") String id, @Path("report_id") String reportId);

}
