/*
 * Retrofit contract for user accounts. It covers signup, login, logout, password reset, reading,
 * updating and deleting a user, and creating, reading or updating the user's profile. The user id
 * keys most paths. It also repeats the report calls of ReportsApi on the same paths, so both
 * interfaces reach the same endpoints.
 */
package io.swagger.client.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import io.swagger.client.model.APISuccess;
import io.swagger.client.model.GeofenceReportRequest;
import io.swagger.client.model.LogbookReportRequest;
import io.swagger.client.model.LogoutResult;
import io.swagger.client.model.TravelClaimReportRequest;
import io.swagger.client.model.User;
import io.swagger.client.model.UserLogin;
import io.swagger.client.model.UserLoginResult;
import io.swagger.client.model.UserNew;
import io.swagger.client.model.UserPasswordReset;
import io.swagger.client.model.UserProfile;
import io.swagger.client.model.UserProfileResponse;
import io.swagger.client.model.UserReportResult;
import io.swagger.client.model.UserResult;

import java.io.File;
import java.util.List;

public interface UserApi {
  /**
   * This is the same endpoint and signature as ReportsApi.addUserGeofenceReport.
   */
  @POST("users/{id}/reports/user-geofence-report")
  Call<UserReportResult> addUserGeofenceReport(@Path("id") String id, @Body GeofenceReportRequest body);

  @POST("users/{id}/reports/user-logbook-report")
  Call<UserReportResult> addUserLogbookReport(@Path("id") String id, @Body LogbookReportRequest body);

  @POST("users/{id}/reports/user-travel-claim-report")
  Call<UserReportResult> addUserTravelClaimReport(@Path("id") String id, @Body TravelClaimReportRequest body);

  @POST("users")
  Call<UserResult> createUser(@Body UserNew body);

  @POST("users/{id}/profile")
  Call<UserProfileResponse> createUserProfile(@Path("id") String id, @Body UserProfile body);

  /**
   * The response body is typed only as Object, so its shape depends on the converter, and callers
   * must inspect it themselves.
   */
  @DELETE("users/{id}")
  Call<Object> deleteUserById(@Path("id") String id);

  @GET("users/{id}")
  Call<UserResult> getUserById(@Path("id") String id);

  @GET("users/{id}/profile")
  Call<UserProfileResponse> getUserProfileById(@Path("id") String id);

  @GET("users/{id}/reports/{report_id}")
  Call<File> getUserReportById(@Path("id") String id, @Path("report_id") String reportId);

  @GET("users/{id}/reports")
  Call<List<UserReportResult>> getUserReports(@Path("id") String id);

  /**
   * The credentials travel in the POST body, and the reply is a UserLoginResult.
   */
  @POST("users/login")
  Call<UserLoginResult> loginUser(@Body UserLogin body);

  /**
   * The method takes no arguments, so any session or token the server needs has to come from how
   * the Retrofit client is set up.
   */
  @GET("users/logout")
  Call<LogoutResult> logoutUser();

  @POST("users/reset_password")
  Call<APISuccess> passwordReset(@Body UserPasswordReset body);

  @POST("users/{id}/reports/{report_id}")
  Call<APISuccess> resendUserReportById(@Path("id") String id, @Path("report_id") String reportId);

  /**
   * Updates send a full User body, while creation uses the separate UserNew type.
   */
  @PUT("users/{id}")
  Call<UserResult> updateUserById(@Path("id") String id, @Body User body);

  @PUT("users/{id}/profile")
  Call<UserProfileResponse> updateUserProfile(@Path("id") String id, @Body UserProfile body);

}
