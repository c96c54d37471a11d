package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * An error answer of the server: its message text.
 */
public class APIError {
  @SerializedName("message")
  private String message = null;

  public String getMessage() {
    return message;
  }
}
