/* Stand-in for the maker's framework: the first candidate that is not null wins; later ones are not evaluated. */
package com.braletor.framework.util.function;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class FinderStream<T> {

    private T found;

    private int step;

    private FinderStream(T first) {
        this.found = first;
    }

    public static <T> FinderStream<T> requireNotNull(T firstCandidate) {
        return new FinderStream<>(firstCandidate);
    }

    /** onMiss gets the number of the step when the candidate is empty. */
    public FinderStream<T> nextOptional(Optional<T> candidate, Consumer<Integer> onMiss) {
        step++;
        if (found == null) {
            if (candidate.isPresent()) {
                found = candidate.get();
            } else {
                onMiss.accept(step);
            }
        }
        return this;
    }

    public FinderStream<T> next(Supplier<T> candidate) {
        step++;
        if (found == null) {
            found = candidate.get();
        }
        return this;
    }

    public Optional<T> find() {
        return Optional.ofNullable(found);
    }
}
