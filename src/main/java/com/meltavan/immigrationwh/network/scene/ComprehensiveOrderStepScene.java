/*
 * Serves four steps of booking an appointment from one scene: available working days, service
 * halls for a date, time slots for a hall and date, and submitting the booking. The message type
 * picks both the endpoint and the result class the reply is parsed into. Every branch posts the
 * message's params and file name and then normalizes the reply the same way. It maps a null code
 * to "-1" with a server-error message and raises ALREADY_LOGIN on "-9999". A message type outside
 * these four cases sends nothing and reports no completion.
 */
package com.meltavan.immigrationwh.network.scene;

import android.support.annotation.NonNull;
import android.util.Log;

import com.meltavan.immigrationwh.function.person_order.bean.result.OrderInfoResult;
import com.meltavan.immigrationwh.function.person_order.bean.result.TransactDateResult;
import com.meltavan.immigrationwh.function.person_order.bean.result.TransactPlaceResult;
import com.meltavan.immigrationwh.function.person_order.bean.result.TransactTimesResult;
import com.meltavan.immigrationwh.tools.constants.MessageType;
import com.fad.androidlib.entity.LocalMessage;
import com.fad.androidlib.network.CommonNetRequestListener;
import com.fad.androidlib.scene.OnSceneCompleteListener;
import com.google.gson.Gson;

public class ComprehensiveOrderStepScene extends MyBaseScene {

    public ComprehensiveOrderStepScene(@NonNull LocalMessage localMessage, OnSceneCompleteListener onSceneCompleteListener) {
        super(localMessage, onSceneCompleteListener);
    }

    @Override
    public void run() {
        // The same type value used to pick the endpoint is later passed to onSceneComplete, so the
        // caller can tell which step answered.
        switch (lmMsg.getiMsgType()) {
            case MessageType.GET_TRANSACT_DATE_DATA:
                // First step, which fetches the working days that can be booked.
                commonNetInterface.commonRequst(lmMsg.getMapParams(), lmMsg.getFileName(), "/grbzyy/qmyyyysb/getCxkyygzr.do", new CommonNetRequestListener() {
                    @Override
                    public void onCommonNetRequestCallback(String ret) {
                        Log.e("查询可预约工作日====", ret);
                        TransactDateResult result = new Gson().fromJson(ret, TransactDateResult.class);
                        // Code is set to "-1" here when missing, which keeps the equals calls
                        // below from meeting null.
                        if (result.getCode() == null) {
                            result.setCode("-1");
                            result.setMsg("服务器错误");
                        }
                        if (result.getCode() != null && result.getCode().equals("-9999")) {
                            // The UI gets ALREADY_LOGIN before the message text is changed, and
                            // the normal completion still follows.
                            lisSceneComplete.callbackUiDirect(MessageType.ALREADY_LOGIN, result);
                            result.setMsg("重复登陆");
                        }
                        // Completion is reported after the login check, whether or not it matched.
                        lisSceneComplete.onSceneComplete(lmMsg.getiMsgType(), result, true);
                    }
                });
                break;
            case MessageType.GET_TRANSACT_PLACE_DATA:
                // Second step, which fetches the service halls open on the date given in params.
                commonNetInterface.commonRequst(lmMsg.getMapParams(), lmMsg.getFileName(), "/grbzyy/qmyyyysb/getYysByDate.do", new CommonNetRequestListener() {
                    @Override
                    public void onCommonNetRequestCallback(String ret) {
                        Log.e("查询服务大厅====", ret);
                        TransactPlaceResult result = new Gson().fromJson(ret, TransactPlaceResult.class);
                        if (result.getCode() == null) {
                            result.setCode("-1");
                            result.setMsg("服务器错误");
                        }
                        // There is no null check here, because the block above has already
                        // guaranteed a non-null code.
                        if (result.getCode().equals("-9999")) {
                            lisSceneComplete.callbackUiDirect(MessageType.ALREADY_LOGIN, result);
                            result.setMsg("重复登陆");
                        }
                        lisSceneComplete.onSceneComplete(lmMsg.getiMsgType(), result, true);
                    }
                });
                break;
            case MessageType.GET_TRANSACT_TIMES_DATA:
                // Third step, which fetches the time slots for the chosen hall and date.
                commonNetInterface.commonRequst(lmMsg.getMapParams(), lmMsg.getFileName(), "/grbzyy/qmyyyysb/getYysByFjAndDate.do", new CommonNetRequestListener() {
                    @Override
                    public void onCommonNetRequestCallback(String ret) {
                        Log.e("查询服务大厅预约时间段====", ret);
                        TransactTimesResult result = new Gson().fromJson(ret, TransactTimesResult.class);
                        if (result.getCode() == null) {
                            result.setCode("-1");
                            result.setMsg("服务器错误");
                        }
                        // The code is non-null at this point for the same reason as in the other
                        // branches.
                        if (result.getCode().equals("-9999")) {
                            lisSceneComplete.callbackUiDirect(MessageType.ALREADY_LOGIN, result);
                            result.setMsg("重复登陆");
                        }
                        lisSceneComplete.onSceneComplete(lmMsg.getiMsgType(), result, true);
                    }
                });
                break;
            case MessageType.SUBMIT_ORDER:
                // Final step, which posts the booking and parses the reply into an
                // OrderInfoResult.
                commonNetInterface.commonRequst(lmMsg.getMapParams(), lmMsg.getFileName(), "/grbzyy/appgrbzyy/yyxx/save", new CommonNetRequestListener() {
                    @Override
                    public void onCommonNetRequestCallback(String ret) {
                        Log.e("提交预约信息====", ret);
                        OrderInfoResult result = new Gson().fromJson(ret, OrderInfoResult.class);
                        if (result.getCode() == null) {
                            result.setCode("-1");
                            result.setMsg("服务器错误");
                        }
                        // A "-9999" reply to the submission raises the same ALREADY_LOGIN callback
                        // as the queries.
                        if (result.getCode().equals("-9999")) {
                            lisSceneComplete.callbackUiDirect(MessageType.ALREADY_LOGIN, result);
                            result.setMsg("重复登录");
                        }
                        lisSceneComplete.onSceneComplete(lmMsg.getiMsgType(), result, true);
                    }
                });
                break;
        }
    }

}
