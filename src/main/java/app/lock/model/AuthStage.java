/*
 * Two stages, SETUP and AUTH, that a lock flow can be in.
 */
package app.lock.model;

public enum AuthStage {

    SETUP,
    AUTH;
}
