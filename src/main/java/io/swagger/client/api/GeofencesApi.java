/*
 * Retrofit contract for a user's geofences, with create, list, read, update and delete calls.
 * Every path is scoped by the user id, and the single-item calls also take the geofence id. Create
 * and update send a Geofence body and get back a GeofenceResult.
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
import io.swagger.client.model.Geofence;
import io.swagger.client.model.GeofenceResult;

import java.util.List;

public interface GeofencesApi {
  @POST("geofences/users/{user_id}")
  Call<GeofenceResult> addGeofence(@Path("user_id") String userId, @Body Geofence body);

  @DELETE("geofences/{id}/users/{user_id}")
  Call<APISuccess> deleteGeofenceById(@Path("user_id") String userId, @Path("id") String id);

  @GET("geofences/users/{user_id}")
  Call<List<GeofenceResult>> getAllGeofences(@Path("user_id") String userId);

  @GET("geofences/{id}/users/{user_id}")
  Call<GeofenceResult> getGeofenceById(@Path("user_id") String userId, @Path("id") String id);

  /**
   * The geofence id in the path picks the record, and the body carries the new values.
   */
  @PUT("geofences/{id}/users/{user_id}")
  Call<GeofenceResult> updateGeofenceById(@Path("user_id") String userId, @Path("id") String id, @Body Geofence body);

}
