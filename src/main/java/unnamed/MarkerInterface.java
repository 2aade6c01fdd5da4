package unnamed;

/** Marks a class; it has no members. */
public interface MarkerInterface {
}
