/*
 * waitForResult always throws a NullPointerException, since throwing null throws one.
 */
package za.co.calvozo.journeyorganizer.ble;

class StubThread extends Thread {

    public void waitForResult() {
        throw null;
    }
}
