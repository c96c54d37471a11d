/*
 * A write-only Gson body of four strings, each set by a plain setter. Fields never set stay null
 * and Gson leaves them out of the JSON. setPassword stores its argument unchanged.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * A new user to sign up.
 */
public class UserNew {
  @SerializedName("email")
  private String email = null;

  @SerializedName("password")
  private String password = null;

  @SerializedName("firstName")
  private String firstName = null;

  @SerializedName("lastName")
  private String lastName = null;

  public void setEmail(String email) {
    this.email = email;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }
}
