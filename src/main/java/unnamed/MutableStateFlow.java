package unnamed;

/** A state flow whose value its owner may change. */
public interface MutableStateFlow<T> extends StateFlow<T> {
}
