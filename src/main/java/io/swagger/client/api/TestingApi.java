/*
 * Retrofit contract for tracker testing: list all tests or only the enabled ones, post a test
 * result for a tracker serial number, and fetch a serial number for a product id.
 */
package io.swagger.client.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.swagger.client.model.TestCaseRequest;
import io.swagger.client.model.TestCaseResponse;
import io.swagger.client.model.TestListResult;
import io.swagger.client.model.TestSerialNumberResult;

import java.util.List;

public interface TestingApi {
  @POST("tests/tracker/{serial_number}")
  Call<TestCaseResponse> addTestResult(@Path("serial_number") Integer serialNumber, @Body TestCaseRequest body);

  @GET("tests/enabled")
  Call<List<TestListResult>> getAllEnabledTests();

  @GET("tests")
  Call<List<TestListResult>> getAllTests();

  /**
   * The product id selects the product, and the response carries a serial number that
   * addTestResult can later use as its path key.
   */
  @GET("tests/{product_id}/tracker/serial")
  Call<TestSerialNumberResult> getSerialNumber(@Path("product_id") Integer productId);

}
