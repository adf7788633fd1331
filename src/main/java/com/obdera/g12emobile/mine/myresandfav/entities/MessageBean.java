/*
 * Response wrapper whose BaseBean result type is ResultBean, a holder for a list of push messages.
 */
package com.obdera.g12emobile.mine.myresandfav.entities;

import com.obdera.dljpush.model.PushMessage;
import com.obdera.g12emobile.app.entites.BaseBean;

import java.util.List;

/**
 * Description ：消息实体类
 */
public class MessageBean extends BaseBean<MessageBean.ResultBean> {
    public static class ResultBean {

        /**
         * Stays null until set, so readers must check for null as well as empty.
         */
        private List<PushMessage> pushMsgList;


        public List<PushMessage> getPushMsgList() {
            return pushMsgList;
        }

        public void setPushMsgList(List<PushMessage> pushMsgList) {
            this.pushMsgList = pushMsgList;
        }
    }
}
