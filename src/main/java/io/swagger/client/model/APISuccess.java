package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * A plain success answer of the server.
 */
public class APISuccess {
  @SerializedName("message")
  private String message = null;
}
