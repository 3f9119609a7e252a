package com.huawei.hmf.tasks;

/**
 * Stand-in for the Huawei task API's OnSuccessListener: Huawei sign-in can't be reached here, and nothing calls
 * the listener.
 */
public interface OnSuccessListener {
}
