package com.huawei.hmf.tasks;

/**
 * Stand-in for the Huawei task API's OnFailureListener (see Task): told a task's failure.
 */
public interface OnFailureListener {
    void onFailure(Exception e);
}
