/*
 * A Gson model of id and name, with no accessor for either field.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * A trip category (1 = Private, 2 = Business).
 */
public class Category {
  @SerializedName("id")
  private Integer id = null;

  @SerializedName("name")
  private String name = null;
}
