/*
 * A write-only Gson body of two strings. setPassword stores its argument unchanged, so the caller
 * passes the already hashed value.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * Login credentials: e-mail and password hash.
 */
public class UserLogin {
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
