/*
 * Retrofit contract that lists every parameter set's metadata or fetches one set by its integer
 * version.
 */
package io.swagger.client.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

import io.swagger.client.model.ParamMeta;

import java.util.List;

public interface ParameterApi {
  @GET("parameter")
  Call<List<ParamMeta>> getAllParameters();

  @GET("parameter/{version}")
  Call<ParamMeta> getParameterByVersion(@Path("version") Integer version);

}
