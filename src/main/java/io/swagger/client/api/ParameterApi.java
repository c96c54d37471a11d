package io.swagger.client.api;

import h.Call;
import h.b.GET;
import h.b.Path;

import io.swagger.client.model.ParamMeta;

import java.util.List;

public interface ParameterApi {
  @GET("parameter")
  Call<List<ParamMeta>> getAllParameters();

  /**
   * The version is an Integer path segment, unlike the String ids used elsewhere.
   */
  @GET("parameter/{version}")
  Call<ParamMeta> getParameterByVersion(@Path("version") Integer version);

}
