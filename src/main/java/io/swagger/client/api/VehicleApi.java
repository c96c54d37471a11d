/*
 * Retrofit contract for a user's vehicles, with add, list, read, update and delete calls, each
 * scoped by the user id. Writes send a Vehicle body.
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
import io.swagger.client.model.Vehicle;
import io.swagger.client.model.VehicleResponse;

import java.util.List;

public interface VehicleApi {
  @POST("vehicles/users/{user_id}")
  Call<VehicleResponse> addVehicle(@Path("user_id") String userId, @Body Vehicle body);

  @DELETE("vehicles/{id}/users/{user_id}")
  Call<APISuccess> deleteVehicleById(@Path("user_id") String userId, @Path("id") String id);

  @GET("vehicles/users/{user_id}")
  Call<List<VehicleResponse>> getAllUserVehicles(@Path("user_id") String userId);

  /**
   * Unlike the other vehicle calls, this one returns a Vehicle rather than a VehicleResponse, so
   * its result can't be handled the same way as theirs.
   */
  @GET("vehicles/{id}/users/{user_id}")
  Call<Vehicle> getVehicleById(@Path("user_id") String userId, @Path("id") String id);

  /**
   * The vehicle id in the path picks the record, and the body carries the new values.
   */
  @PUT("vehicles/{id}/users/{user_id}")
  Call<VehicleResponse> updateVehicleById(@Path("user_id") String userId, @Path("id") String id, @Body Vehicle body);

}
