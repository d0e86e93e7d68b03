// Small stand-in for the (unserved) JS bridge library, written from this app's callers.
package com.github.lzyzsd.jsbridge;

/** Handler for page calls naming no registered handler: answers the page with null data. */
public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        function.onCallBack(null);
    }
}
