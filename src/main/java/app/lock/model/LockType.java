/*
 * Lock kinds offered, PATTERN and PIN, each carrying a display label.
 */
package app.lock.model;

public enum LockType {

    PATTERN ("Pattern"),
    PIN     ("Pin");

    private String label;

    LockType(String label) {

        this.label = label;
    }


}
