/*
 * Runs queued LocalMessage objects one at a time. receiveMessage adds a message and, when the
 * service is idle, sends the head of the queue. send builds that message's scene class by
 * reflection, passing the message and this service as listener, then runs it. Completion results
 * are posted to the main looper, where completeMessage takes the matching head off the queue, may
 * hand the result to the bound ServiceCallback, and sends the next message. The queue, the busy
 * flag and the callback are shared by all these steps, and binding returns a CoreBinder wrapping
 * this service.
 */
package com.fad.androidlib.coreservice;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.fad.androidlib.entity.LocalMessage;
import com.fad.androidlib.scene.OnSceneCompleteListener;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 核心服务。 应用程序的核心代码由此服务提供。
 * 
 */
public class CoreService extends Service implements OnSceneCompleteListener {

	/**
	 * Set true when receiveMessage starts a send. Cleared only in sendNext once the queue is
	 * empty, so at most one message is with a scene at a time.
	 */
	private boolean busy = false; // 是否正在发送消息
	/**
	 * The head is the message whose scene is running; only completeMessage removes it, so sendNext
	 * peeks instead of polling.
	 */
	private Queue<LocalMessage> messageQueue;
	private ServiceCallback callback = null; // 服务回调，由服务的绑定者设置
	private Handler handler = new Handler(Looper.getMainLooper()); // Scene 结果回到主线程

	@Override
	public IBinder onBind(Intent intent) {
		Log.d("CoreService", "onBind");
		/* 由于绑定者需要使用到服务的服务，所以这里返回IBinder接口 */
		return new CoreBinder(this);
	}

	@Override
	public void onCreate() {
		Log.d("CoreService", "onCreate");
		super.onCreate();
		messageQueue = new LinkedList<LocalMessage>();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.d("CoreService", "onStartCommand");
		// START_STICKY asks the system to restart the service after it is killed; onCreate then
		// starts over with a new, empty queue.
		return START_STICKY;
	}
	
	@Override
	public boolean onUnbind(Intent intent) {
        Log.e("CoreService", "onUnbind");
        // Once the callback is dropped, results that finish after unbind are not forwarded;
        // returning true lets onRebind run for later binds.
        callback = null;
        return true;
	}

    @Override
	public void onRebind(Intent intent) {
		Log.d("CoreService", "onRebind");
		super.onRebind(intent);
	}
    
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

    /**
     * 当宿主Activity主动我解绑定时的回调
     */
    public void onBindActivityStop() {
        Log.d("CoreService", "onBindActivityStop");
    }

	/*************************************************************************
	 * OnSceneCompleteListener
	 * 接口实现：Scene 可能在工作线程回调，结果转到主线程处理
	 *****/

	@Override
	public void onSceneComplete(final int msgType, final Object param, final boolean resend) {
		// Posting moves completion handling onto the main looper, so completions change the queue
		// and the busy flag only from that thread.
		handler.post(new Runnable() {
			@Override
			public void run() {
				completeMessage(msgType, param, resend);
			}
		});
	}

	@Override
	public void callbackUiDirect(final int msgType, final Object param) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				forwardMessage(msgType, param);
			}
		});
	}

	private void completeMessage(int msgType, Object param, boolean resend) {
		// Only the head is dequeued, and only if its type matches. For example, with queue [3, 5]
		// and a completion for 5, message 3 stays at the head and sendNext builds its scene again.
		if (messageQueue.peek().getiMsgType() == msgType) {
			messageQueue.poll(); // 出列
			// With resend false, as used after a reflection failure, the message is dequeued
			// without telling the client.
			if (resend) {
				if (callback != null)
					callback.onMessage(msgType, param);
			}
		}
		sendNext();
	}

	private void forwardMessage(int msgType, Object param) {
		if (callback != null)
			callback.onMessage(msgType, param);
	}

	/**
	 * 发送下一条消息
	 */
	private void sendNext() {
		// The message stays at the head until its completion arrives.
		if (messageQueue.peek() != null) {
			send(messageQueue.peek());
		} else
			busy = false;
	}

	/**
	 * 按消息携带的 Scene 类创建 Scene 并执行，Scene 完成时回调 onSceneComplete
	 */
	private void send(LocalMessage message) {
		try {
			// getConstructor finds only a public (LocalMessage, OnSceneCompleteListener)
			// constructor, and run() executes on the calling thread.
			message.getSceneClass().getConstructor(LocalMessage.class, OnSceneCompleteListener.class)
					.newInstance(message, this).run();
		} catch (ReflectiveOperationException e) {
			Log.e("CoreService", "no scene for message " + message.getiMsgType(), e);
			// Routed through onSceneComplete with resend false, so the failed message is dequeued
			// on the main thread and the next one is still sent.
			onSceneComplete(message.getiMsgType(), null, false);
		}
	}

	/**************************************************************************
	 * 公共方法
	 *****/

	/**
	 * 设置回调服务
	 * @param service
	 *            服务
	 */
	public void setCallback(ServiceCallback service) {
		callback = service;
	}

	/**
	 * 绑定者销毁时取消它的回调
	 */
	public void removeCallback(ServiceCallback service) {
		// Identity check, so a binder that is going away cannot clear a callback that another
		// binder set after it.
		if (callback == service)
			callback = null;
	}

	/**
	 * 将消息加入发送队列，空闲时启动发送
	 */
	public boolean receiveMessage(LocalMessage message) {
		boolean result = messageQueue.offer(message);
		// LinkedList.offer always returns true. The busy check lets only a message arriving at an
		// idle service start the chain; later messages wait for completions.
		if (result && !busy) { // 启动发送过程
			busy = true;
			sendNext();
		}
		return result;
	}
}
