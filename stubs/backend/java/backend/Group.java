// Part of the stand-in for the app's backend (stubs/backend; see Backend.java), not of the app.
package backend;

/**
 * One group of endpoints. Backend.GROUPS lists them.
 */
public interface Group {
    void register(Router router);
}
