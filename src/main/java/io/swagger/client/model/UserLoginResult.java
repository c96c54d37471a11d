/*
 * Carries the apiKey and userId that Gson maps to the JSON keys "api_key" and "userId". Because
 * the snake-case key differs from the field name, the annotation, not the field, decides the name
 * used in the JSON. Values can be set through chaining methods or void setters. equals, hashCode
 * and toString all use both fields.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class UserLoginResult {
  @SerializedName("api_key")
  private String apiKey = null;

  @SerializedName("userId")
  private String userId = null;

  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * User API Key
   * @param apiKey
  **/
  public UserLoginResult apiKey(String apiKey) {
    this.apiKey = apiKey;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Only an object of exactly this class can match. Two null fields compare as equal.
    if (o == null || UserLoginResult.class != o.getClass()) {
      return false;
    }
    UserLoginResult userLoginResult = (UserLoginResult) o;
    return Objects.equals(this.apiKey, userLoginResult.apiKey) &&
        Objects.equals(this.userId, userLoginResult.userId);
  }

  /**
   * User API Key
   * @return apiKey
  **/
  public String getApiKey() {
    return apiKey;
  }

  /**
   * User Id
   * @return userId
  **/
  public String getUserId() {
    return userId;
  }

  @Override
  public int hashCode() {
    return Objects.hash(apiKey, userId);
  }

  public void setApiKey(String apiKey) {
    this.apiKey = apiKey;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class UserLoginResult {\n");
    sb.append("    apiKey: ").append(toIndentedString(apiKey)).append("\n");
    sb.append("    userId: ").append(toIndentedString(userId)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * User Id
   * @param userId
  **/
  public UserLoginResult userId(String userId) {
    this.userId = userId;
    return this;
  }
}
