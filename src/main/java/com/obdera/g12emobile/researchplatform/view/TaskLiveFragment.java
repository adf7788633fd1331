/*
 * Backs one tab of the task detail screen. It asks its view model to load content for its tab
 * position and task id, then reacts to two view-model events by entering RoomClient. A recording
 * event plays an MP4 or opens a playback room, and a live event joins a live room. Only the
 * position-0 instance registers itself with the RoomClient singleton for both callback interfaces,
 * and clears that registration in onDestroy. Those callbacks turn error, kick-out and warning
 * codes into toasts and logs; the rest are empty.
 */
package com.obdera.g12emobile.researchplatform.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ToastUtil;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.databinding.TaskFragmentBinding;
import com.obdera.g12emobile.researchplatform.entities.LiveEntity;
import com.obdera.g12emobile.researchplatform.entities.RecordUrlEntity;
import com.obdera.g12emobile.researchplatform.viewmodel.TaskFragmentViewModel;
import com.pritaren.commonlib.base.BaseFragment;
import com.pritaren.commonlib.utils.ToastUtils;
import com.zalnotra.interfaces.JoinmeetingCallBack;
import com.zalnotra.interfaces.MeetingNotify;
import com.zalnotra.room.RoomClient;

import java.util.HashMap;

public class TaskLiveFragment extends BaseFragment<TaskFragmentBinding, TaskFragmentViewModel> implements JoinmeetingCallBack, MeetingNotify {
    private static final String TAG = "TaskLiveFragment";
    private RecyclerView recyclerView;

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.task_fragment;
    }

    // 数据绑定变量 id
    @Override
    public int getVariableId() {
        return 39;
    }

    @Override
    public void initParam() {
        // Looks up the view in the activity's hierarchy, not in this fragment's own layout.
        recyclerView = getActivity().findViewById(R.id.recycle_view);
        // Tab position 0, 1 or 2, as set by TaskDetailActivity.
        int currentItem = getArguments().getInt("position");

        int taskId = getArguments().getInt("taskId");
        if (currentItem == 0) {
            // Only the first tab registers, so room callbacks arrive at that instance alone.
            RoomClient.getInstance().regiestInterface(this, this);
        }

        viewModel.loadPage(currentItem, taskId, 1);
        //处理 一些点击事件的回调
        viewModel.getRecordUrlEvent().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                // Raw Observer: the cast assumes this event only emits RecordUrlEntity values; any
                // other type throws ClassCastException.
                RecordUrlEntity recordUrlEntity = (RecordUrlEntity) o;
                onRecordChanged(recordUrlEntity);
            }

            // An MP4 URL takes precedence; otherwise a play path is required, and with neither the
            // user gets a "no playback" toast and nothing opens.
            public void onRecordChanged(RecordUrlEntity recordUrlEntity) {
                String videoplayback_mp4 = recordUrlEntity.getVideoplayback_mp4();
                if (!TextUtils.isEmpty(videoplayback_mp4)) {
                    RoomClient.getInstance().joinPlayMp4Back(getActivity(), videoplayback_mp4);
                } else {
                    if (TextUtils.isEmpty(recordUrlEntity.getPlaypath())) {
                        ToastUtils.show("暂无回放记录");
                        return;
                    }
                    // RoomClient reads this map by key name, so the key strings must stay as
                    // written; type is fixed at 3.
                    HashMap<String, Object> recordMap = new HashMap<>();
                    recordMap.put("host", recordUrlEntity.getHost());
                    recordMap.put("domain", recordUrlEntity.getDomain());
                    recordMap.put("path", recordUrlEntity.getPlaypath());
                    recordMap.put("type", 3);
                    recordMap.put("serial", recordUrlEntity.getSerial());
                    recordMap.put("recordtitle", recordUrlEntity.getRecordtitle());
                    RoomClient.getInstance().joinPlayBackRoom(getActivity(), recordMap);
                }
            }
        });
        viewModel.getLiveEvent().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                // Same raw-Observer cast, here assuming LiveEntity values only.
                LiveEntity liveEntity = (LiveEntity) o;
                onLiveChanged(liveEntity);
            }

            public void onLiveChanged(LiveEntity liveEntity) {
                // Builds the join map from the live entity, with port fixed at 443, clientType "2"
                // and userid taken from getpId.
                HashMap<String, Object> liveMap = new HashMap<>();
                liveMap.put("serial", liveEntity.getSerial());
                liveMap.put("password", liveEntity.getPassword());
                liveMap.put("host", liveEntity.getHost());
                liveMap.put("port", 443);
                liveMap.put("nickname", liveEntity.getNickname());
                liveMap.put("userrole", liveEntity.getUserrole());
                liveMap.put("userid", liveEntity.getpId());
                liveMap.put("clientType", "2");
                RoomClient.getInstance().joinRoom(getActivity(), liveMap);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Mirrors the registration in initParam: only position 0 clears RoomClient's interfaces by
        // passing null for both, so destroying other tabs leaves the registration in place; null
        // arguments skip it.
        if (getArguments() != null && getArguments().getInt("position") == 0) {
            RoomClient.getInstance().regiestInterface(null, null);
        }
        super.onDestroy();
    }

    @Override
    public void joinRoomComplete() {

    }

    @Override
    public void onEnterRoomFailed(int code, String message) {
    }

    @Override
    public void callBack(int code) {
        Logger.i(TAG, "callBack live_code ==  " + code);

        // Code 2 asks the user to retry, the listed network codes share one message, and any other
        // code only gets logged.
        switch (code) {
            case 2:
                ToastUtils.showLong(getResources().getString(R.string.live_retry));
                break;
            // 网络相关错误
            case 1:
            case 3:
            case 11:
            case 801:
            case 802:
            case 1502:
                ToastUtils.showLong(getResources().getString(R.string.live_net_error));
                break;
            default:
                break;
        }
    }

    @Override
    public void onLeftRoomComplete() {

    }

    @Override
    public void onCameraDidOpenError() {

    }

    @Override
    public void onKickOut(int reason, String message) {
        // Each known reason shows a toast through the AppConfig2 application context rather than
        // the fragment, and logs the same text; unknown reasons do nothing.
        switch (reason) {
            case 0:
                ToastUtil.show(AppConfig2.getApplicationContext(), "您已被老师请出教室");
                Logger.i(TAG, "onKickOut " + "您已被老师请出教室");
                break;

            case 1:
                ToastUtil.show(AppConfig2.getApplicationContext(), "有相同身份的用户进入");
                Logger.i(TAG, "onKickOut " + "有相同身份的用户进入");
                break;

            case 401:
                ToastUtil.show(AppConfig2.getApplicationContext(), "当前课程已结束");
                Logger.i(TAG, "onKickOut " + "当前课程已结束");
                break;

            case 402:
                ToastUtil.show(AppConfig2.getApplicationContext(), "当前课程已被取消");
                Logger.i(TAG, "onKickOut " + "当前课程已被取消");
                break;

            default:
                break;
        }
    }

    @Override
    public void onClassBegin() {
    }

    @Override
    public void onClassDismiss() {
    }

    @Override
    public void onWarning(int code) {

        // Codes other than 1 and 2 pass through the switch with no effect.
        switch (code) {
            // 没有视频权限
            case 1:
                ToastUtil.show(AppConfig2.getApplicationContext(), "没有视频权限");
                Logger.i(TAG, "onWarning " + "没有视频权限");
                break;

            // 没有音频权限
            case 2:
                ToastUtil.show(AppConfig2.getApplicationContext(), "没有音频权限");
                Logger.i(TAG, "onWarning " + "没有音频权限");
                break;
        }

    }

}
