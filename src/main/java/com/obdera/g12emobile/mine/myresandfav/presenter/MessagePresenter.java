/*
 * Fetches push messages from the server, saves each one to local storage through PushManager as
 * unread, and then reads a page back from local storage into messages. The list shown therefore
 * always comes from the local store rather than straight from the reply. Paging is driven by
 * public fields that are not changed in this class: pageNum (sent to the server as pageNum + 1),
 * pageSize, queryCount, and the isRefresh and isLoadMore flags. Those flags suppress the full
 * loading indicator and decide whether messages is replaced or appended.
 */
package com.obdera.g12emobile.mine.myresandfav.presenter;

import com.obdera.dlconfig.core.log.ConfigLogger;
import com.obdera.dlconfig.common.util.ListUtil;
import com.obdera.framework.util.ToastUtil;
import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.dljpush.PushManager;
import com.obdera.dljpush.model.PushMessage;
import com.obdera.g12emobile.mine.myresandfav.MineResAndFavController;
import com.obdera.g12emobile.mine.myresandfav.model.MineResAndFavApi;
import com.obdera.g12emobile.mine.myresandfav.view.contracts.MessageView;
import com.obdera.mvp.Controller;
import com.obdera.mvp.Presenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessagePresenter extends Presenter {

    public MineResAndFavController getController() {
        return MineResAndFavController.getInstance();
    }

    @Override
    public Controller createController() {
        return getController();
    }

    public boolean isRefresh;
    public boolean isLoadMore;
    public int pageNum = 0;
    public int pageSize = 30;
    public int queryCount = 30;
    public List<PushMessage> messages = new ArrayList<>();


    public void loadMessages() {
        // With pageNum 0 and pageSize 30 the request sends fromNum 1 and toNum 30; with pageNum 2
        // it sends fromNum 3 and toNum 30.
        MineResAndFavApi.getInstance().loadPushMessages(pageNum + 1, pageSize, new Observer<String>() {

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(tag, d);
                // Only a first load shows the loading view; refresh and load-more are ended
                // through finishRefresh and finishLoadMore instead.
                if (!isRefresh && !isLoadMore) {
                    ((MessageView) view).showLoading();
                }
            }

            @Override
            public void onNext(String s) {
                onResult(s);
            }

            @Override
            public void onError(Throwable e) {
                ((MessageView) view).finishRefresh();
                ((MessageView) view).finishLoadMore();
                ((MessageView) view).hideLoading();
                // Errors are only logged; messages keeps its content and no error view is shown.
                ConfigLogger.error("MessagePresenter", e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            /**
             * 结果回调
             */
            public void onResult(String s) {
                ((MessageView) view).finishRefresh();
                ((MessageView) view).finishLoadMore();
                ((MessageView) view).hideLoading();
                try {
                    JSONObject main = new JSONObject(s);
                    // A missing or false success flag shows the server's errorMsg as a toast, then
                    // the error view.
                    if (main.optBoolean("success", false)) {
                        JSONObject result = main.optJSONObject("result");
                        JSONArray pushMsgList = result.optJSONArray("pushMsgList");
                        if (pushMsgList != null && pushMsgList.length() > 0) {
                            ((MessageView) view).setLoadMoreEnabled(pushMsgList.length() == 30);
                            for (int i = 0; i < pushMsgList.length(); i++) {
                                JSONObject jsonObject = pushMsgList.optJSONObject(i);
                                PushMessage message = new PushMessage();
                                // optString returns an empty string for absent keys, so incomplete
                                // items are still saved; the server's userID becomes the message
                                // uid.
                                message.setPushID(jsonObject.optString("pushID"));
                                message.setPushData(jsonObject.optString("pushData"));
                                message.setPushTitle(jsonObject.optString("pushTitle"));
                                message.setPushContent(jsonObject.optString("pushContent"));
                                message.setAction(jsonObject.optString("action"));
                                message.setPushDate(jsonObject.optString("pushDate"));
                                message.setPushAction(jsonObject.optString("pushAction"));
                                message.setCategoryName(jsonObject.optString("categoryName"));
                                message.setPushCategory(jsonObject.optString("pushCategory"));
                                message.setUrl(jsonObject.optString("url"));
                                message.setUid(jsonObject.optString("userID"));
                                // Each saved message is marked unread.
                                message.setIsRead(0);
                                PushManager.getInstance().saveMessage(message);
                            }
                        }
                        // This local name hides the field, hence MessagePresenter.this.messages
                        // below; the local query runs even when the server sent nothing, so stored
                        // messages still show.
                        List<PushMessage> messages = queryLocalMessages();

                        if (!ListUtil.isEmpty(messages)) {
                            // Initial loads and refreshes replace the list; load-more appends the
                            // new local page.
                            if (!isLoadMore) {
                                MessagePresenter.this.messages.clear();
                            }
                            MessagePresenter.this.messages.addAll(messages);
                            ((MessageView) view).refreshMessages();
                        } else {
                            ((MessageView) view).showLoadError();
                        }
                    } else {
                        ToastUtil.showToast(AppConfig2.getApplicationContext(), main.optString("errorMsg"));
                        ((MessageView) view).showLoadError();
                    }
                } catch (JSONException e) {
                    // A malformed reply is only printed; the indicators were already finished at
                    // the start of onResult.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 查询本地的消息（登录时 PushManager.setUid 设置的用户）
     */
    private List<PushMessage> queryLocalMessages() {
        // Reads with the local 0-based pageNum and queryCount as strings, not the pageNum + 1 sent
        // to the server.
        return PushManager.getInstance().getMessages("" + pageNum, "" + queryCount);
    }

}
