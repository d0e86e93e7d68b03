// Small stand-in for the (unserved) JS bridge library, written from this app's callers.
package com.github.lzyzsd.jsbridge;

/** Native handler for a page's call; answers through the given function. */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
