/*
 * Empty package-private class; it declares no members or behavior.
 */
package za.co.calvozo.journeyorganizer.ble.values;

class ValueHelper {
}
