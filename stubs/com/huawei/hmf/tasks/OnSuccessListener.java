package com.huawei.hmf.tasks;

/**
 * Stand-in for the Huawei task API's OnSuccessListener (see Task): told a task's result.
 */
public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
