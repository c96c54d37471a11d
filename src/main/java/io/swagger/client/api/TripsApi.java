/*
 * Retrofit contract for a user's trips. It covers reading, updating and deleting one trip, listing
 * trips page by page by modification date, reading a trip's telemetry, and merging or splitting
 * trips. Each path is scoped by the user id.
 */
package io.swagger.client.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.swagger.client.model.APISuccess;
import io.swagger.client.model.MergeTrip;
import io.swagger.client.model.SplitPointData;
import io.swagger.client.model.TripData;
import io.swagger.client.model.TripDataResponse;
import io.swagger.client.model.TripTelemetryResponse;

import java.util.List;

public interface TripsApi {
  /**
   * Arguments go trip id first, then user id, which is the reverse of getTripById. Swapping them
   * at a call site still compiles, because both are Strings.
   */
  @DELETE("trips/{id}/users/{user_id}")
  Call<APISuccess> deleteTripById(@Path("id") String id, @Path("user_id") String userId);

  @GET("trips/{id}/users/{user_id}")
  Call<TripDataResponse> getTripById(@Path("user_id") String userId, @Path("id") String id);

  /**
   * This maps the same endpoint as TelemetryApi.getTripTelemetryById. A null
   * lastTrackerTelemetryId drops the query parameter.
   */
  @GET("trips/{id}/telemetry/users/{user_id}")
  Call<List<TripTelemetryResponse>> getTripTelemetryById(@Path("id") String id, @Path("user_id") String userId, @Query("last_tracker_telemetry_id") Integer lastTrackerTelemetryId);

  /**
   * Both query values are optional, because a null omits them. The DateTime is turned into text by
   * the Retrofit instance's string conversion, which is toString unless a converter overrides it.
   */
  @GET("trips/users/{user_id}")
  Call<List<TripDataResponse>> getTripsByDate(@Path("user_id") String userId, @Query("limit") Integer limit, @Query("last_modified_date") org.joda.time.DateTime lastModifiedDate);

  @POST("trips/users/{user_id}/merge")
  Call<TripDataResponse> mergeTrips(@Path("user_id") String userId, @Body MergeTrip body);

  /**
   * The body names the split point inside trip id, and the reply lists the trips that result.
   */
  @POST("trips/{id}/split/users/{user_id}")
  Call<List<TripDataResponse>> splitTrips(@Path("id") String id, @Path("user_id") String userId, @Body SplitPointData body);

  @PUT("trips/{id}/users/{user_id}")
  Call<TripDataResponse> updateTripById(@Path("id") String id, @Path("user_id") String userId, @Body TripData body);

}
