/*
 * Stands in for a Play services Task whose outcome is fixed when it is built, so code that
 * attaches listeners is called back at once instead of waiting. The plain and Activity-scoped
 * listener methods run the callback on the calling thread before they return. The Executor
 * variants pass the callback to the executor. Cancel listeners are kept nowhere and never called,
 * matching isCanceled being false.
 */
package com.valnedor.reusablecodes.agesignal.network.util

import android.app.Activity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.Executor

/**
 * A [Task] that is already complete, holding either a fixed result or a fixed exception.
 * Continuations are not supported.
 */
class FakeTask<TResult>(private val result: TResult? = null, private val exception: Exception? = null) : Task<TResult>() {

    /**
     * Dropped without being stored, since this task can never be cancelled.
     */
    override fun addOnCanceledListener(listener: OnCanceledListener): Task<TResult> {
        return this
    }

    override fun addOnCompleteListener(listener: OnCompleteListener<TResult>): Task<TResult> {
        // Runs before this method returns, and the listener sees isComplete true.
        listener.onComplete(this)
        return this
    }

    override fun addOnFailureListener(listener: OnFailureListener): Task<TResult> {
        if (exception != null) {
            listener.onFailure(exception)
        }
        return this
    }

    override fun addOnSuccessListener(listener: OnSuccessListener<in TResult?>): Task<TResult> {
        // Only a non-null result triggers success listeners, so FakeTask() with neither value
        // reports isSuccessful true yet never calls one; only complete listeners hear of it.
        if (result != null) {
            listener.onSuccess(result)
        }
        return this
    }

    override fun <TContinuationResult> continueWith(continuation: Continuation<TResult?, TContinuationResult?>): Task<TContinuationResult?> {
        // Any code that chains with continueWith or continueWithTask fails at once when given this
        // task.
        throw UnsupportedOperationException("continueWith not implemented for FakeTask")
    }

    override fun getException(): Exception? {
        return exception
    }

    override fun getResult(): TResult? {
        // The stored exception is wrapped, not rethrown, so callers get a RuntimeException whose
        // cause is it.
        if (exception != null) {
            throw RuntimeException(exception)
        }
        return result
    }

    override fun <TContinuationResult> continueWithTask(continuation: Continuation<TResult?, Task<TContinuationResult?>?>): Task<TContinuationResult?> {
        throw UnsupportedOperationException("continueWithTask not implemented for FakeTask")
    }

    override fun isCanceled(): Boolean {
        return false
    }

    override fun isComplete(): Boolean {
        return true
    }

    override fun isSuccessful(): Boolean {
        // Depends only on the exception, so FakeTask("x", IOException()) reports false and
        // getResult throws, while addOnSuccessListener still delivers "x".
        return exception == null
    }

    override fun addOnCanceledListener(executor: Executor, listener: OnCanceledListener): Task<TResult> {
        return this
    }

    override fun addOnCompleteListener(executor: Executor, listener: OnCompleteListener<TResult>): Task<TResult> {
        // With an executor that runs work inline this behaves like the plain overload; otherwise
        // the callback comes later, on the executor's thread.
        executor.execute {
            listener.onComplete(this)
        }
        return this
    }

    /**
     * The activity is ignored, so the callback is not tied to its lifecycle and runs immediately.
     */
    override fun addOnFailureListener(activity: Activity, listener: OnFailureListener): Task<TResult> {
        if (exception != null) {
            listener.onFailure(exception)
        }
        return this
    }

    override fun addOnSuccessListener(activity: Activity, listener: OnSuccessListener<in TResult?>): Task<TResult> {
        if (result != null) {
            listener.onSuccess(result)
        }
        return this
    }

    override fun <TContinuationResult> continueWith(executor: Executor, continuation: Continuation<TResult?, TContinuationResult?>): Task<TContinuationResult?> {
        throw UnsupportedOperationException("continueWith not implemented for FakeTask")
    }

    override fun <TContinuationResult> continueWithTask(executor: Executor, continuation: Continuation<TResult?, Task<TContinuationResult?>?>): Task<TContinuationResult?> {
        throw UnsupportedOperationException("continueWithTask not implemented for FakeTask")
    }

    override fun addOnFailureListener(executor: Executor, listener: OnFailureListener): Task<TResult> {
        executor.execute {
            if (exception != null) {
                listener.onFailure(exception)
            }
        }
        return this
    }

    override fun addOnSuccessListener(executor: Executor, listener: OnSuccessListener<in TResult?>): Task<TResult> {
        executor.execute {
            if (result != null) {
                listener.onSuccess(result)
            }
        }
        return this
    }

    /**
     * exceptionType is ignored; this throws the same wrapped exception as getResult().
     */
    override fun <X : Throwable?> getResult(exceptionType: Class<X?>): TResult? {
        if (exception != null) {
            throw RuntimeException(exception)
        }
        return result
    }
}
