/*
 * Retrofit contract for firmware images, keyed by an integer version: list the metadata of every
 * build, read one build's metadata, or download its binary.
 */
package io.swagger.client.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

import io.swagger.client.model.BinaryMeta;

import java.io.File;
import java.util.List;

public interface FirmwareApi {
  @GET("firmware")
  Call<List<BinaryMeta>> getAllFirmwareMeta();

  /**
   * The version is turned into text and placed in the path, and the Call yields the response body
   * converted to a File by the configured converter.
   */
  @GET("firmware/{version}/download")
  Call<File> getFirmwareBinByVersion(@Path("version") Integer version);

  @GET("firmware/{version}")
  Call<BinaryMeta> getFirmwareMetaByVersion(@Path("version") Integer version);

}
