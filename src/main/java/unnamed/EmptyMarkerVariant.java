/*
 * Another empty final MarkerInterface implementation, a separate type with no members.
 */
package unnamed;

public final class EmptyMarkerVariant implements MarkerInterface {

}
