// Small stand-in for the (unserved) JS bridge library, written from this app's callers.
package com.github.lzyzsd.jsbridge;

/** Receives the answer of the other side. */
public interface CallBackFunction {
    void onCallBack(String data);
}
