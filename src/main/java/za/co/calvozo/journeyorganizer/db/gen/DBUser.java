/*
 * Holds one row of the user profile table as eleven nullable fields, with plain getters and
 * setters and no logic of its own. DBUserDao fills it in one of two ways: by position through the
 * full constructor, or field by field through the setters. It reads the fields back through the
 * getters when binding an insert or update.
 */
package za.co.calvozo.journeyorganizer.db.gen;

/**
 * Entity mapped to table "DBUSER".
 * The profile of the signed-in user; lastSynchronised holds the fetch time in epoch milliseconds.
 */
public class DBUser {

    /**
     * Null until the row is stored. A null id is left unbound on insert, so the database picks
     * one, and DBUserDao.updateKeyAfterInsert then writes that SQLite row id here.
     */
    private Long id;
    private String userId;
    private String email;
    private String firstName;
    private String middleName;
    private String lastName;
    private String taxNumber;
    private String unitSystem;
    private String phoneNumber;
    private String currencyCode;
    private Long lastSynchronised;

    public DBUser() {
    }

    /**
     * Key-only instance: every other field stays null.
     */
    public DBUser(Long id) {
        this.id = id;
    }

    /**
     * Argument order must match the column order 0 to 10, because DBUserDao.readEntity passes the
     * cursor values by position. Swapping two String parameters would still compile but would mix
     * up the columns.
     */
    public DBUser(Long id, String userId, String email, String firstName, String middleName, String lastName, String taxNumber, String unitSystem, String phoneNumber, String currencyCode, Long lastSynchronised) {
        this.id = id;
        this.userId = userId;
        this.email = email;
        this.firstName = firstName;
        this.middleName = middleName;
        this.lastName = lastName;
        this.taxNumber = taxNumber;
        this.unitSystem = unitSystem;
        this.phoneNumber = phoneNumber;
        this.currencyCode = currencyCode;
        this.lastSynchronised = lastSynchronised;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getTaxNumber() {
        return taxNumber;
    }

    public void setTaxNumber(String taxNumber) {
        this.taxNumber = taxNumber;
    }

    public String getUnitSystem() {
        return unitSystem;
    }

    public void setUnitSystem(String unitSystem) {
        this.unitSystem = unitSystem;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public Long getLastSynchronised() {
        return lastSynchronised;
    }

    public void setLastSynchronised(Long lastSynchronised) {
        this.lastSynchronised = lastSynchronised;
    }

}
