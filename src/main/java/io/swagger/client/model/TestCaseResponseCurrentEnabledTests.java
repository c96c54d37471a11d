/*
 * A Gson model of an id and a test name; neither field has an accessor.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * One enabled factory test.
 */
public class TestCaseResponseCurrentEnabledTests {
  @SerializedName("id")
  private String id = null;

  @SerializedName("testName")
  private String testName = null;
}
