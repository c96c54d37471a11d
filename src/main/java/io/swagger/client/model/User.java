package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * E-mail and password hash of a user, for a password change.
 */
public class User {
  @SerializedName("email")
  private String email = null;

  @SerializedName("password")
  private String password = null;

  public void setEmail(String email) {
    this.email = email;
  }

  public void setPassword(String password) {
    this.password = password;
  }
}
