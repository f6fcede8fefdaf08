// Stand-in for Task of Google Play services tasks (com.google.android.gms.tasks): here always an
// already finished task, holding either its result or the exception it failed with; it is never
// cancelled.
package com.google.android.gms.tasks;

/**
 * Factories sit on Task here, and on Tasks in the library.
 */
public class Task<TResult> {
    private final TResult result;
    private final Exception exception;

    private Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<>(result, null);
    }

    public static <TResult> Task<TResult> forException(Exception exception) {
        return new Task<>(null, exception);
    }

    /** The result; throws the failure when it is of the given type, else wraps it unchecked. */
    public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
        if (exception == null) {
            return result;
        }
        if (exceptionType.isInstance(exception)) {
            throw exceptionType.cast(exception);
        }
        // The library throws RuntimeExecutionException here; this stub throws
        // IllegalStateException.
        throw new IllegalStateException(exception);
    }

    /** The listener would run if the task were cancelled; a finished task never is. */
    public Task<TResult> addOnCanceledListener(OnCanceledListener listener) {
        return this;
    }
}
