/*
 * Holds a result record as a plain data object that Gson maps to and from JSON, each field bound
 * to the key in its @SerializedName annotation. Its fields are a String id, an Integer
 * serialNumber, a list of TestCaseResponseCurrentEnabledTests entries and twelve Boolean flags.
 * Scalars start null, while the list starts as an empty ArrayList so items can be appended at once
 * with addCurrentEnabledTestsItem. The list is stored and handed out by reference by the setter,
 * the chaining method and the getter, so whoever holds it shares it with this object. equals,
 * hashCode and toString cover all fifteen fields in one order.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TestCaseResponse {
  
  @SerializedName("id")
  private String id = null;

  @SerializedName("serialNumber")
  private Integer serialNumber = null;

  /**
   * Starting with an empty list rather than null lets addCurrentEnabledTestsItem work on a new
   * instance; an empty list and null are still different values to equals.
   */
  @SerializedName("currentEnabledTests")
  private List<TestCaseResponseCurrentEnabledTests> currentEnabledTests = new ArrayList<TestCaseResponseCurrentEnabledTests>();

  @SerializedName("flash")
  private Boolean flash = null;

  @SerializedName("accelerometer")
  private Boolean accelerometer = null;

  @SerializedName("gpsComms")
  private Boolean gpsComms = null;

  @SerializedName("buzzer")
  private Boolean buzzer = null;

  @SerializedName("ledRed")
  private Boolean ledRed = null;

  @SerializedName("ledGreen")
  private Boolean ledGreen = null;

  @SerializedName("ledBlue")
  private Boolean ledBlue = null;

  @SerializedName("externalVoltage")
  private Boolean externalVoltage = null;

  @SerializedName("usb")
  private Boolean usb = null;

  @SerializedName("ble")
  private Boolean ble = null;

  @SerializedName("button")
  private Boolean button = null;

  @SerializedName("fwDownload")
  private Boolean fwDownload = null;

  /**
   * Chaining form of setId that returns this, e.g. new
   * TestCaseResponse().serialNumber(7).flash(true) sets two fields and leaves the rest as they
   * were.
   */
  public TestCaseResponse id(String id) {
    this.id = id;
    return this;
  }

   /**
   * ID of this test case response
   * @return id
  **/
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public TestCaseResponse serialNumber(Integer serialNumber) {
    this.serialNumber = serialNumber;
    return this;
  }

   /**
   * Tracker serial number
   * @return serialNumber
  **/
  public Integer getSerialNumber() {
    return serialNumber;
  }

  public void setSerialNumber(Integer serialNumber) {
    this.serialNumber = serialNumber;
  }

  /**
   * Keeps the caller's list itself, so later changes the caller makes to that list appear here and
   * changes made here appear in the caller's list.
   */
  public TestCaseResponse currentEnabledTests(List<TestCaseResponseCurrentEnabledTests> currentEnabledTests) {
    this.currentEnabledTests = currentEnabledTests;
    return this;
  }

  /**
   * Appends to whatever list is currently held, keeping duplicates. On a fresh instance that is
   * the initial ArrayList. After the list has been set to null this throws NullPointerException,
   * and after an unmodifiable list has been set the add throws UnsupportedOperationException.
   */
  public TestCaseResponse addCurrentEnabledTestsItem(TestCaseResponseCurrentEnabledTests currentEnabledTestsItem) {
    this.currentEnabledTests.add(currentEnabledTestsItem);
    return this;
  }

  /**
   * Returns the live list, so adding to or clearing the result changes this response, its equality
   * and its hash.
   */
  public List<TestCaseResponseCurrentEnabledTests> getCurrentEnabledTests() {
    return currentEnabledTests;
  }

  public void setCurrentEnabledTests(List<TestCaseResponseCurrentEnabledTests> currentEnabledTests) {
    this.currentEnabledTests = currentEnabledTests;
  }

  public TestCaseResponse flash(Boolean flash) {
    this.flash = flash;
    return this;
  }

  public Boolean getFlash() {
    return flash;
  }

  public void setFlash(Boolean flash) {
    this.flash = flash;
  }

  public TestCaseResponse accelerometer(Boolean accelerometer) {
    this.accelerometer = accelerometer;
    return this;
  }

  public Boolean getAccelerometer() {
    return accelerometer;
  }

  public void setAccelerometer(Boolean accelerometer) {
    this.accelerometer = accelerometer;
  }

  public TestCaseResponse gpsComms(Boolean gpsComms) {
    this.gpsComms = gpsComms;
    return this;
  }

  public Boolean getGpsComms() {
    return gpsComms;
  }

  public void setGpsComms(Boolean gpsComms) {
    this.gpsComms = gpsComms;
  }

  public TestCaseResponse buzzer(Boolean buzzer) {
    this.buzzer = buzzer;
    return this;
  }

  public Boolean getBuzzer() {
    return buzzer;
  }

  public void setBuzzer(Boolean buzzer) {
    this.buzzer = buzzer;
  }

  public TestCaseResponse ledRed(Boolean ledRed) {
    this.ledRed = ledRed;
    return this;
  }

  public Boolean getLedRed() {
    return ledRed;
  }

  public void setLedRed(Boolean ledRed) {
    this.ledRed = ledRed;
  }

  public TestCaseResponse ledGreen(Boolean ledGreen) {
    this.ledGreen = ledGreen;
    return this;
  }

  public Boolean getLedGreen() {
    return ledGreen;
  }

  public void setLedGreen(Boolean ledGreen) {
    this.ledGreen = ledGreen;
  }

  public TestCaseResponse ledBlue(Boolean ledBlue) {
    this.ledBlue = ledBlue;
    return this;
  }

  public Boolean getLedBlue() {
    return ledBlue;
  }

  public void setLedBlue(Boolean ledBlue) {
    this.ledBlue = ledBlue;
  }

  public TestCaseResponse externalVoltage(Boolean externalVoltage) {
    this.externalVoltage = externalVoltage;
    return this;
  }

  public Boolean getExternalVoltage() {
    return externalVoltage;
  }

  public void setExternalVoltage(Boolean externalVoltage) {
    this.externalVoltage = externalVoltage;
  }

  public TestCaseResponse usb(Boolean usb) {
    this.usb = usb;
    return this;
  }

  public Boolean getUsb() {
    return usb;
  }

  public void setUsb(Boolean usb) {
    this.usb = usb;
  }

  public TestCaseResponse ble(Boolean ble) {
    this.ble = ble;
    return this;
  }

  public Boolean getBle() {
    return ble;
  }

  public void setBle(Boolean ble) {
    this.ble = ble;
  }

  public TestCaseResponse button(Boolean button) {
    this.button = button;
    return this;
  }

  public Boolean getButton() {
    return button;
  }

  public void setButton(Boolean button) {
    this.button = button;
  }

  public TestCaseResponse fwDownload(Boolean fwDownload) {
    this.fwDownload = fwDownload;
    return this;
  }

  public Boolean getFwDownload() {
    return fwDownload;
  }

  public void setFwDownload(Boolean fwDownload) {
    this.fwDownload = fwDownload;
  }

  
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The getClass comparison keeps subclass instances unequal to this class, so equals stays
    // symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TestCaseResponse testCaseResponse = (TestCaseResponse) o;
    // List equality is element by element in order, so the same entries in a different order make
    // two responses unequal.
    return Objects.equals(this.id, testCaseResponse.id) &&
        Objects.equals(this.serialNumber, testCaseResponse.serialNumber) &&
        Objects.equals(this.currentEnabledTests, testCaseResponse.currentEnabledTests) &&
        Objects.equals(this.flash, testCaseResponse.flash) &&
        Objects.equals(this.accelerometer, testCaseResponse.accelerometer) &&
        Objects.equals(this.gpsComms, testCaseResponse.gpsComms) &&
        Objects.equals(this.buzzer, testCaseResponse.buzzer) &&
        Objects.equals(this.ledRed, testCaseResponse.ledRed) &&
        Objects.equals(this.ledGreen, testCaseResponse.ledGreen) &&
        Objects.equals(this.ledBlue, testCaseResponse.ledBlue) &&
        Objects.equals(this.externalVoltage, testCaseResponse.externalVoltage) &&
        Objects.equals(this.usb, testCaseResponse.usb) &&
        Objects.equals(this.ble, testCaseResponse.ble) &&
        Objects.equals(this.button, testCaseResponse.button) &&
        Objects.equals(this.fwDownload, testCaseResponse.fwDownload);
  }

  @Override
  public int hashCode() {
    // The list's hash is computed from its elements, so a response stored in a HashSet or as a
    // HashMap key must not have its list or fields changed while stored.
    return Objects.hash(id, serialNumber, currentEnabledTests, flash, accelerometer, gpsComms, buzzer, ledRed, ledGreen, ledBlue, externalVoltage, usb, ble, button, fwDownload);
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class TestCaseResponse {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    serialNumber: ").append(toIndentedString(serialNumber)).append("\n");
    // The list prints in its bracketed form, e.g. [] when empty, and any line breaks in the
    // elements' own output are indented by toIndentedString.
    sb.append("    currentEnabledTests: ").append(toIndentedString(currentEnabledTests)).append("\n");
    sb.append("    flash: ").append(toIndentedString(flash)).append("\n");
    sb.append("    accelerometer: ").append(toIndentedString(accelerometer)).append("\n");
    sb.append("    gpsComms: ").append(toIndentedString(gpsComms)).append("\n");
    sb.append("    buzzer: ").append(toIndentedString(buzzer)).append("\n");
    sb.append("    ledRed: ").append(toIndentedString(ledRed)).append("\n");
    sb.append("    ledGreen: ").append(toIndentedString(ledGreen)).append("\n");
    sb.append("    ledBlue: ").append(toIndentedString(ledBlue)).append("\n");
    sb.append("    externalVoltage: ").append(toIndentedString(externalVoltage)).append("\n");
    sb.append("    usb: ").append(toIndentedString(usb)).append("\n");
    sb.append("    ble: ").append(toIndentedString(ble)).append("\n");
    sb.append("    button: ").append(toIndentedString(button)).append("\n");
    sb.append("    fwDownload: ").append(toIndentedString(fwDownload)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  
  /**
   * null becomes the text null; otherwise each newline gains four trailing spaces so multi-line
   * values such as list elements stay indented under their field.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
