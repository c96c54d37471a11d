/*
 * A read-only Gson model of a user. Gson fills its four String fields from the keys in their
 * SerializedName annotations, and each getter returns its field, which is null when the key was
 * absent.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * A user as the server returns it.
 */
public class UserResult {
  @SerializedName("id")
  private String id = null;

  @SerializedName("email")
  private String email = null;

  @SerializedName("firstName")
  private String firstName = null;

  @SerializedName("lastName")
  private String lastName = null;

  public String getId() {
    return id;
  }

  public String getEmail() {
    return email;
  }

  public String getFirstName() {
    return firstName;
  }

  public String getLastName() {
    return lastName;
  }
}
