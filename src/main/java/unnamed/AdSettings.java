package unnamed;

/** The options of an ad request, passed from its handler to the loaders it creates. */
public class AdSettings {
}
