/*
 * Empty final implementation of MarkerInterface with no state or behaviour.
 */
package unnamed;

public final class EmptyMarkerImplementation implements MarkerInterface {
}
