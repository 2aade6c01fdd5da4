/*
 * Consumer that maps each incoming element to a Spliterator and pushes every remaining element of
 * it into the downstream consumer, flattening one level.
 */
package unnamed;

import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.Function;

public final class FlatMapConsumer implements Consumer {
    public final Function mapper;
    public final Consumer downstream;

    /**
     * The mapper's result must be a Spliterator; any other result fails the cast with
     * ClassCastException.
     */
    @Override
    public final void accept(Object obj) {
        ((Spliterator) this.mapper.apply(obj)).forEachRemaining(this.downstream);
    }

    public FlatMapConsumer(Function mapper, Consumer downstream) {
        this.mapper = mapper;
        this.downstream = downstream;
    }
}
