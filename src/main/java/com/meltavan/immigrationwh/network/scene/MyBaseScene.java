/*
 * Base class for the app's scenes: it builds one network helper per scene from the message's
 * context and leaves run empty for each subclass to fill with its request.
 */
package com.meltavan.immigrationwh.network.scene;

import android.support.annotation.NonNull;

import com.meltavan.immigrationwh.network.CommonNetImp;
import com.meltavan.immigrationwh.network.CommonNetInterface;
import com.fad.androidlib.entity.LocalMessage;
import com.fad.androidlib.scene.BaseScene;
import com.fad.androidlib.scene.OnSceneCompleteListener;

/**
 * @className MyBaseScene
 * @description BaseScene
 */

public class MyBaseScene extends BaseScene {

    protected CommonNetInterface commonNetInterface = null;

    public MyBaseScene(@NonNull LocalMessage msg, OnSceneCompleteListener listener) {
        super(msg, listener);
        // This runs after the field's null initializer, so this assignment is the value the
        // subclasses see.
        commonNetInterface = new CommonNetImp(lmMsg.getContext());
    }

    @Override
    public void run() {

    }
}
