// Stand-in for the Huawei task API's Task, part of Huawei's sign-in SDK that can't be reached
// here: a task that is already done, with a result or an exception, and tells its listeners at once.
package com.huawei.hmf.tasks

class Task<T> private constructor(private val value: T?, val exception: Exception?) {
    val isSuccessful get() = exception == null
    val result: T? get() = value

    fun addOnSuccessListener(listener: OnSuccessListener<T>) = apply { if (isSuccessful) listener.onSuccess(value as T) }

    fun addOnFailureListener(listener: OnFailureListener) = apply { exception?.let { listener.onFailure(it) } }

    companion object {
        @JvmStatic fun <T> forResult(value: T) = Task(value, null)
        @JvmStatic fun <T> forException(e: Exception) = Task<T>(null, e)
    }
}
