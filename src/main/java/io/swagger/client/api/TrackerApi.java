/*
 * Retrofit contract for a user's trackers, with create, list, read, update and delete calls, plus
 * a check of whether a tracker can be used by a given user. Every path is scoped by the user id.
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
import io.swagger.client.model.Tracker;

import java.util.List;

public interface TrackerApi {
  @POST("trackers/users/{user_id}")
  Call<Tracker> addTracker(@Path("user_id") String userId, @Body Tracker body);

  /**
   * The trailing slash is part of the request path that Retrofit builds. The result arrives as an
   * APISuccess body rather than a boolean.
   */
  @GET("trackers/{id}/canbeusedby/users/{user_id}/")
  Call<APISuccess> canUseTracker(@Path("user_id") String userId, @Path("id") String id);

  /**
   * The tracker id here is an Integer, as in getTrackerById, while updateTracker and canUseTracker
   * take it as a String. Callers must convert the id to suit each method.
   */
  @DELETE("trackers/{id}/users/{user_id}")
  Call<APISuccess> deleteTracker(@Path("user_id") String userId, @Path("id") Integer id);

  @GET("trackers/users/{user_id}")
  Call<List<Tracker>> getAllUserTrackers(@Path("user_id") String userId);

  @GET("trackers/{id}/users/{user_id}")
  Call<Tracker> getTrackerById(@Path("user_id") String userId, @Path("id") Integer id);

  @PUT("trackers/{id}/users/{user_id}")
  Call<Tracker> updateTracker(@Path("user_id") String userId, @Path("id") String id, @Body Tracker body);

}
