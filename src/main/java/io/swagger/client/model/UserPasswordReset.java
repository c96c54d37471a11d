package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request to reset the password of an e-mail address.
 */
public class UserPasswordReset {
  @SerializedName("email")
  private String email = null;

  public void setEmail(String email) {
    this.email = email;
  }
}
