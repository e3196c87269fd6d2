/*
 * A lazily created shared registry passes code and payload events on to every registered
 * IListener. Because the list is copy-on-write, sendBroadCast loops over a snapshot. A listener
 * can therefore register or unregister during a broadcast without disturbing the loop in progress.
 */
package com.meltavan.immigrationwh.function.kefu.helpdeskdemo.utils;

import com.meltavan.immigrationwh.function.kefu.helpdeskdemo.interfaces.IListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerManager {

    private List<IListener> iListenerList = new CopyOnWriteArrayList<>();
    public static ListenerManager instance;

    public static ListenerManager getInstance() {
        if (instance == null){
            instance = new ListenerManager();
        }
        return instance;
    }

    public void registerListener(IListener iListener){
        // A listener that is already in the list is not added again.
        if (!iListenerList.contains(iListener)){
            iListenerList.add(iListener);
        }
    }

    public void unRegisterListener(IListener iListener){
        if (iListenerList.contains(iListener)){
            iListenerList.remove(iListener);
        }
    }

    public void sendBroadCast(String code, Object obj){
        for (IListener iListener : iListenerList){
            iListener.notifyEvent(code, obj);
        }
    }
}
