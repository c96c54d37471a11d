/*
 * Pairs a String id and testName with a Boolean testEnabled as a Gson-mapped data object, with
 * chaining and bean setters, getters, and equals, hashCode and toString over all three fields.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class TestListResult {
  
  @SerializedName("id")
  private String id = null;

  @SerializedName("testName")
  private String testName = null;

  /**
   * Boolean keeps unset (null) apart from false; unboxing an unset value into boolean throws
   * NullPointerException.
   */
  @SerializedName("testEnabled")
  private Boolean testEnabled = null;

  public TestListResult id(String id) {
    this.id = id;
    return this;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public TestListResult testName(String testName) {
    this.testName = testName;
    return this;
  }

  public String getTestName() {
    return testName;
  }

  public void setTestName(String testName) {
    this.testName = testName;
  }

  public TestListResult testEnabled(Boolean testEnabled) {
    this.testEnabled = testEnabled;
    return this;
  }

  public Boolean getTestEnabled() {
    return testEnabled;
  }

  public void setTestEnabled(Boolean testEnabled) {
    this.testEnabled = testEnabled;
  }

  
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TestListResult testListResult = (TestListResult) o;
    // Two nulls compare equal, so two blank results are equal.
    return Objects.equals(this.id, testListResult.id) &&
        Objects.equals(this.testName, testListResult.testName) &&
        Objects.equals(this.testEnabled, testListResult.testEnabled);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, testName, testEnabled);
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class TestListResult {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    testName: ").append(toIndentedString(testName)).append("\n");
    sb.append("    testEnabled: ").append(toIndentedString(testEnabled)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  
  /**
   * Prints null as the text null and indents each embedded newline by four spaces.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
