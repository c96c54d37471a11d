/*
 * Retrofit contract with a single GET that fetches the full list of categories.
 */
package io.swagger.client.api;

import retrofit2.Call;
import retrofit2.http.GET;

import io.swagger.client.model.Category;

import java.util.List;

public interface CategoriesApi {
  @GET("categories")
  Call<List<Category>> getCategories();

}
