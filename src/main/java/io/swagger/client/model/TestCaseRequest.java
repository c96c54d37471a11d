/*
 * Carries twelve Boolean flags plus one untyped meta value as a plain data object that Gson maps
 * to and from JSON by the keys in the @SerializedName annotations. Each flag starts as null, so a
 * request can leave a flag unset, set it true or set it false. Those three states stay distinct in
 * equals, hashCode and toString. Fields are written through chaining methods that return this or
 * through bean setters and read through getters, with no checks in between. The three Object
 * methods cover the same thirteen fields in the same order.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class TestCaseRequest {
  
  /**
   * Boolean rather than boolean: unboxing getFlash() into a boolean throws NullPointerException
   * while the flag is still unset.
   */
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
   * Any object can be stored here, and the whole request's equality, hash and printed form then
   * depend on that object's own equals, hashCode and toString.
   */
  @SerializedName("meta")
  private Object meta = null;

  /**
   * Returns this so flags can be chained, e.g. new TestCaseRequest().flash(true).usb(false) sets
   * two flags and leaves the other ten null.
   */
  public TestCaseRequest flash(Boolean flash) {
    this.flash = flash;
    return this;
  }

  public Boolean getFlash() {
    return flash;
  }

  public void setFlash(Boolean flash) {
    this.flash = flash;
  }

  public TestCaseRequest accelerometer(Boolean accelerometer) {
    this.accelerometer = accelerometer;
    return this;
  }

  public Boolean getAccelerometer() {
    return accelerometer;
  }

  public void setAccelerometer(Boolean accelerometer) {
    this.accelerometer = accelerometer;
  }

  public TestCaseRequest gpsComms(Boolean gpsComms) {
    this.gpsComms = gpsComms;
    return this;
  }

  public Boolean getGpsComms() {
    return gpsComms;
  }

  public void setGpsComms(Boolean gpsComms) {
    this.gpsComms = gpsComms;
  }

  public TestCaseRequest buzzer(Boolean buzzer) {
    this.buzzer = buzzer;
    return this;
  }

  public Boolean getBuzzer() {
    return buzzer;
  }

  public void setBuzzer(Boolean buzzer) {
    this.buzzer = buzzer;
  }

  public TestCaseRequest ledRed(Boolean ledRed) {
    this.ledRed = ledRed;
    return this;
  }

  public Boolean getLedRed() {
    return ledRed;
  }

  public void setLedRed(Boolean ledRed) {
    this.ledRed = ledRed;
  }

  public TestCaseRequest ledGreen(Boolean ledGreen) {
    this.ledGreen = ledGreen;
    return this;
  }

  public Boolean getLedGreen() {
    return ledGreen;
  }

  public void setLedGreen(Boolean ledGreen) {
    this.ledGreen = ledGreen;
  }

  public TestCaseRequest ledBlue(Boolean ledBlue) {
    this.ledBlue = ledBlue;
    return this;
  }

  public Boolean getLedBlue() {
    return ledBlue;
  }

  public void setLedBlue(Boolean ledBlue) {
    this.ledBlue = ledBlue;
  }

  public TestCaseRequest externalVoltage(Boolean externalVoltage) {
    this.externalVoltage = externalVoltage;
    return this;
  }

  public Boolean getExternalVoltage() {
    return externalVoltage;
  }

  public void setExternalVoltage(Boolean externalVoltage) {
    this.externalVoltage = externalVoltage;
  }

  public TestCaseRequest usb(Boolean usb) {
    this.usb = usb;
    return this;
  }

  public Boolean getUsb() {
    return usb;
  }

  public void setUsb(Boolean usb) {
    this.usb = usb;
  }

  public TestCaseRequest ble(Boolean ble) {
    this.ble = ble;
    return this;
  }

  public Boolean getBle() {
    return ble;
  }

  public void setBle(Boolean ble) {
    this.ble = ble;
  }

  public TestCaseRequest button(Boolean button) {
    this.button = button;
    return this;
  }

  public Boolean getButton() {
    return button;
  }

  public void setButton(Boolean button) {
    this.button = button;
  }

  public TestCaseRequest fwDownload(Boolean fwDownload) {
    this.fwDownload = fwDownload;
    return this;
  }

  public Boolean getFwDownload() {
    return fwDownload;
  }

  public void setFwDownload(Boolean fwDownload) {
    this.fwDownload = fwDownload;
  }

  public TestCaseRequest meta(Object meta) {
    this.meta = meta;
    return this;
  }

   /**
   * Meta data, as an untyped object.
   * @return meta
  **/
  public Object getMeta() {
    // Returns the stored reference itself, so changes made through it to a mutable meta object
    // show up in this request.
    return meta;
  }

  public void setMeta(Object meta) {
    this.meta = meta;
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
    TestCaseRequest testCaseRequest = (TestCaseRequest) o;
    // Objects.equals matches null with null, so two requests with the same flags set and the same
    // ones unset are equal, while a null flag never equals a false one.
    return Objects.equals(this.flash, testCaseRequest.flash) &&
        Objects.equals(this.accelerometer, testCaseRequest.accelerometer) &&
        Objects.equals(this.gpsComms, testCaseRequest.gpsComms) &&
        Objects.equals(this.buzzer, testCaseRequest.buzzer) &&
        Objects.equals(this.ledRed, testCaseRequest.ledRed) &&
        Objects.equals(this.ledGreen, testCaseRequest.ledGreen) &&
        Objects.equals(this.ledBlue, testCaseRequest.ledBlue) &&
        Objects.equals(this.externalVoltage, testCaseRequest.externalVoltage) &&
        Objects.equals(this.usb, testCaseRequest.usb) &&
        Objects.equals(this.ble, testCaseRequest.ble) &&
        Objects.equals(this.button, testCaseRequest.button) &&
        Objects.equals(this.fwDownload, testCaseRequest.fwDownload) &&
        Objects.equals(this.meta, testCaseRequest.meta);
  }

  @Override
  public int hashCode() {
    // Hashes the same thirteen fields that equals compares, so equal requests hash alike; changing
    // any field, including the contents of a mutable meta, changes the hash.
    return Objects.hash(flash, accelerometer, gpsComms, buzzer, ledRed, ledGreen, ledBlue, externalVoltage, usb, ble, button, fwDownload, meta);
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class TestCaseRequest {\n");
    
    // Each line is four spaces, the field name and its value, e.g. a request with only flash set
    // to true prints flash: true and null for the other twelve.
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
    sb.append("    meta: ").append(toIndentedString(meta)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  
  /**
   * null becomes the text null; otherwise every newline in the value's text is followed by four
   * spaces so nested output lines up beneath its field.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
