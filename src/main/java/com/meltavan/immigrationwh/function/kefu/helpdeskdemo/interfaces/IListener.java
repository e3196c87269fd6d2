/*
 * Callback for events identified by a string code and carrying an untyped payload.
 */
package com.meltavan.immigrationwh.function.kefu.helpdeskdemo.interfaces;

public interface IListener {
    void notifyEvent(String code, Object obj);
}
