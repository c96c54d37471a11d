/*
 * Retrofit contract that uploads a batch of telemetry samples for a user and reads back a trip's
 * telemetry. The trip read maps the same endpoint as TripsApi.getTripTelemetryById.
 */
package io.swagger.client.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.swagger.client.model.Telemetry;
import io.swagger.client.model.TelemetryResult;
import io.swagger.client.model.TripTelemetryResponse;

import java.util.List;

public interface TelemetryApi {
  /**
   * The whole list travels as one request body. Retrofit leaves out any query argument passed as
   * null, so the serial number, batch id and category id are each optional on the wire.
   */
  @POST("telemetry/users/{user_id}")
  Call<TelemetryResult> addTelemetryArray(@Body List<Telemetry> body, @Path("user_id") String userId, @Query("tracker_serial_number") Integer trackerSerialNumber, @Query("batch_id") Long batchId, @Query("category_id") Integer categoryId);

  @GET("trips/{id}/telemetry/users/{user_id}")
  Call<List<TripTelemetryResponse>> getTripTelemetryById(@Path("id") String id, @Path("user_id") String userId, @Query("last_tracker_telemetry_id") Integer lastTrackerTelemetryId);

}
