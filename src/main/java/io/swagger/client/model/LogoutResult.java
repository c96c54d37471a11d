/*
 * A Gson model holding the server's message, with no accessor to read it.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of users/logout.
 */
public class LogoutResult {
  @SerializedName("message")
  private String message = null;
}
