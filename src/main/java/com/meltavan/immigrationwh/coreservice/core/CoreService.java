package com.meltavan.immigrationwh.coreservice.core;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.meltavan.immigrationwh.coreservice.control.message.MessageListener;
import com.meltavan.immigrationwh.coreservice.control.message.MessageSender;
import com.meltavan.immigrationwh.tools.bean.LocalMessage;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 核心服务。 应用程序的核心代码由此服务提供。
 * 
 */
public class CoreService extends Service implements MessageListener {

	/**
	 * Set true when enqueueMessage starts a send. Cleared only in sendNext once the queue is
	 * empty, so at most one message is with messageSender at a time.
	 */
	private boolean busy = false; // 是否正在发送消息
	private MessageSender messageSender; // 发送消息
	private Queue<LocalMessage> messageQueue;
	private ServiceCallback callback = null; // 服务回调，由服务的绑定者设置
	
	/**
	 * Registered in onCreate and unregistered in onDestroy. The two calls must stay paired, or the
	 * receiver leaks or unregisterReceiver throws.
	 */
	private BroadcastReceiver receiver = new JPushReceiver(this);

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
		messageSender = new MessageSender(this);
		
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addCategory("com.meltavan.immigrationwh");
		intentFilter.addAction("cn.jpush.android.intent.REGISTRATION");
        intentFilter.addAction("cn.jpush.android.intent.UNREGISTRATION");
        intentFilter.addAction("cn.jpush.android.intent.MESSAGE_RECEIVED");
        intentFilter.addAction("cn.jpush.android.intent.NOTIFICATION_RECEIVED");
        intentFilter.addAction("cn.jpush.android.intent.NOTIFICATION_RECEIVED_PROXY");
        intentFilter.addAction("cn.jpush.android.intent.NOTIFICATION_OPENED");
        intentFilter.addAction("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK");
        intentFilter.addAction("cn.jpush.android.intent.CONNECTION");
		registerReceiver(receiver, intentFilter);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.d("CoreService", "onStartCommand");
		// START_STICKY asks the system to recreate the service after it is killed. onStartCommand
		// may then get a null intent, which this method does not read.
		return START_STICKY;
	}
	
	@Override
	public boolean onUnbind(Intent intent) {
        Log.e("CoreService", "onUnbind");
        // With the callback cleared, replies that arrive while nothing is bound are dropped.
        // Returning true makes the next bind go through onRebind.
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
		unregisterReceiver(receiver);
	}

    /**
     * 当宿主Activity主动我解绑定时的回调
     */
    public void onBindActivityStop() {
        Log.d("CoreService", "onBindActivityStop");
    }

	/*************************************************************************
	 * MessageListener
	 * 接口实现
	 *****/

	@Override
	public void completeMessage(int msgType, Object param, boolean resend) {
		// The head is removed only when its type matches msgType. Otherwise it stays queued and
		// sendNext below hands the same message to the sender again. The callback hears of a
		// matched reply only when resend is true.
		if (messageQueue.peek().getiMsgType() == msgType) {
			messageQueue.poll(); // 出列
			if (resend) {
				if (callback != null)
					callback.onMessage(msgType, param);
			}
		}
		sendNext();
	}

	@Override
	public void forwardMessage(int msgType, Object param) {
		if (callback != null)
			callback.onMessage(msgType, param);
	}

	/**
	 * 发送下一条消息
	 */
	private void sendNext() {
		// The head is sent without being removed. completeMessage polls it after the reply, so the
		// queue head is always the message in flight.
		if (messageQueue.peek() != null) {
			messageSender.send(messageQueue.peek());
		} else
			busy = false;
	}

	/**************************************************************************
	 * 静态方法
	 *****/


	static String bundleToString(Bundle bAtom) {
		StringBuilder sb = new StringBuilder();

        // Each entry goes on its own line. EXTRA_EXTRA holds JSON text and is expanded to one line
        // per JSON key: {"a":"1"} gives "key:<extra key>, value: [a - 1]". An empty extra or
        // unparsable JSON adds nothing for that key.
        for (String key : bAtom.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)){
				sb.append("\nkey:" + key + ", value:" + bAtom.getInt(key));
			}else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)){
				sb.append("\nkey:" + key + ", value:" + bAtom.getBoolean(key));
			}else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
				if (bAtom.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
					Log.i("CoreService", "This message has no Extra data");
					continue;
				}

				try {
					JSONObject json = new JSONObject(bAtom.getString(JPushInterface.EXTRA_EXTRA));
					Iterator<String> it =  json.keys();

					while (it.hasNext()) {
						String myKey = it.next().toString();
						sb.append("\nkey:" + key + ", value: [" +
								myKey + " - " +json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					Log.e("CoreService", "Get message extra JSON error!");
				}

			} else {
				sb.append("\nkey:" + key + ", value:" + bAtom.getString(key));
			}
		}
		return sb.toString();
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
	 * 将消息加入发送队列，空闲时启动发送
	 */
	public boolean enqueueMessage(LocalMessage message) {
		boolean result = messageQueue.offer(message);
		// Only an enqueue while idle starts sending. Later messages wait for completeMessage to
		// move on to them.
		if (result && !busy) { // 启动发送过程
			busy = true;
			sendNext();
		}
		return result;
	}
}
