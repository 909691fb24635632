// Stand-in for DataFixerUpper (the host's codec library): only what the mod calls.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

/** Either a result, or an error message with an optional partial result. */
public final class DataResult<R> {
    /**
     * Unlike DataFixerUpper's DataResult, no Lifecycle is kept alongside the value or the message.
     */
    private final R value;                 // the result, or the partial result of an error (may be null)
    private final Supplier<String> message; // null when this is a success

    private DataResult(R value, Supplier<String> message) {
        this.value = value;
        this.message = message;
    }

    public static <R> DataResult<R> success(R result) {
        return new DataResult<>(result, null);
    }

    public static <R> DataResult<R> error(Supplier<String> message) {
        return new DataResult<>(null, message);
    }

    public static <R> DataResult<R> error(Supplier<String> message, R partialResult) {
        return new DataResult<>(partialResult, message);
    }

    public boolean isSuccess() {
        return message == null;
    }

    public boolean isError() {
        return message != null;
    }

    public Optional<R> result() {
        return isSuccess() ? Optional.ofNullable(value) : Optional.empty();
    }

    public Optional<PartialResult<R>> error() {
        return isError() ? Optional.of(new PartialResult<>(message, value)) : Optional.empty();
    }

    public <R2> DataResult<R2> map(Function<? super R, ? extends R2> function) {
        if (isSuccess()) {
            return success(function.apply(value));
        }
        return new DataResult<>(value == null ? null : function.apply(value), message);
    }

    public <R2> DataResult<R2> flatMap(Function<? super R, ? extends DataResult<R2>> function) {
        if (isSuccess()) {
            return function.apply(value);
        }
        if (value == null) {
            return error(message);
        }
        DataResult<R2> next = function.apply(value);
        Supplier<String> combined = next.isError() ? () -> message.get() + "; " + next.message.get() : message;
        return new DataResult<>(next.value, combined);
    }

    public DataResult<R> mapError(UnaryOperator<String> function) {
        return isSuccess() ? this : new DataResult<>(value, () -> function.apply(message.get()));
    }

    /** The result; on error, reports the message, then returns the partial result if allowed, else throws. */
    public R getOrThrow(boolean allowPartial, Consumer<String> onError) {
        if (isSuccess()) {
            return value;
        }
        String text = message.get();
        onError.accept(text);
        if (allowPartial && value != null) {
            return value;
        }
        throw new IllegalStateException(text);
    }

    @Override
    public String toString() {
        return isSuccess() ? "DataResult.success[" + value + "]" : "DataResult.error[" + message.get() + "]";
    }

    /** The error side of a result. */
    public static final class PartialResult<R> {
        private final Supplier<String> message;
        private final R partialResult;

        PartialResult(Supplier<String> message, R partialResult) {
            this.message = message;
            this.partialResult = partialResult;
        }

        public String message() {
            return message.get();
        }

        public Optional<R> partialResult() {
            return Optional.ofNullable(partialResult);
        }

        @Override
        public String toString() {
            return "PartialResult[" + message() + "]";
        }
    }
}
