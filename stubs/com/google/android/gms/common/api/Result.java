// Stand-in for the sign-in service's call result.
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
