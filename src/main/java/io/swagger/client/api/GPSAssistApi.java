/*
 * Retrofit contract for GPS assist data: list every metadata entry, or read the latest entry's
 * metadata or download its binary.
 */
package io.swagger.client.api;

import retrofit2.Call;
import retrofit2.http.GET;

import io.swagger.client.model.BinaryMeta;

import java.io.File;
import java.util.List;

public interface GPSAssistApi {
  @GET("assist")
  Call<List<BinaryMeta>> getAllMeta();

  @GET("assist/latest/download")
  Call<File> getLatestAssistData();

  @GET("assist/latest")
  Call<BinaryMeta> getLatestAssistMeta();

}
