/*
 * Backs the home screen with three bindable commands that open the search, scan and message
 * screens, and issues a recommendation request whenever a request starts. The base class gets its
 * model through createModel, which returns a RecommendModel. onRequestStart then calls
 * onLoadWithArgs with task 1, which casts that model back to RecommendModel and hands it the
 * parameters, the lifecycle tag and the subscriber. The cast works only while createModel keeps
 * returning a RecommendModel.
 */
package com.obdera.g12emobile.home.viewmodel;

import android.app.Application;

import com.obdera.g12emobile.app.user.UserSession;
import com.obdera.g12emobile.home.data.RecommendModel;
import com.obdera.g12emobile.home.entities.ItemRecommendInfoEntity;
import com.obdera.g12emobile.home.ui.activity.ScanMainActivity;
import com.obdera.g12emobile.login.view.activities.LoginMainActivity;
import com.obdera.g12emobile.mine.myresandfav.view.activities.MessageActivity;
import com.obdera.g12emobile.mine.myresandfav.view.activities.SearchActivity;
import com.pritaren.commonlib.base.BaseDataSubscriber;
import com.pritaren.commonlib.base.BaseNetViewModel;
import com.pritaren.commonlib.base.BaseRequest;
import com.pritaren.commonlib.binding.Callback2;
import com.pritaren.commonlib.binding.ConditionalCallback;
import com.pritaren.commonlib.utils.ErrorCode;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.WeakHashMap;

public class HomeViewModel extends BaseNetViewModel {

    public ConditionalCallback searchCommand;

    public ConditionalCallback scanCommand;

    public ConditionalCallback messageCommand;

    public HomeViewModel(Application application) {
        super(application);
        searchCommand = new ConditionalCallback(new Callback2() {
            @Override
            public void execute() {
                navigateTo(SearchActivity.class);
            }
        });
        scanCommand = new ConditionalCallback(new Callback2() {
            @Override
            public void execute() {
                navigateTo(ScanMainActivity.class);
            }
        });
        // Only the message command depends on login state: a signed-in user reaches
        // MessageActivity, and anyone else is sent to LoginMainActivity instead.
        messageCommand = new ConditionalCallback(new Callback2() {
            @Override
            public void execute() {
                if (UserSession.isLoggedIn()){
                    navigateTo(MessageActivity.class);
                }else{
                    navigateTo(LoginMainActivity.class);
                }
            }
        });
    }

    @Override
    public void onStop() {

    }

    @Override
    protected BaseRequest createModel() {
        return createRecommendModel();
    }

    @Override
    public void onCleared() {

    }

    @Override
    public void onRequestStart() {
        super.onRequestStart();
        // Task id 1 is the only id onLoadWithArgs acts on, so any other id falls through and does
        // nothing.
        onLoadWithArgs(1);
    }

    @Override
    public void onLoadWithArgs(int taskId, String... args) {
        // task 1 loads the recommendation list
        if (taskId == 1){
            // The rxlifecycle provider from requestTag is passed along with the request, and the
            // parameter map is empty for this call.
            LifecycleProvider tag = requestTag();
            WeakHashMap<String, Object> params = new WeakHashMap<>();
            BaseDataSubscriber subscriber = new BaseDataSubscriber<ItemRecommendInfoEntity>() {
                @Override
                protected void onResponseSuccess(ItemRecommendInfoEntity data) {

                }

                @Override
                protected void onResponseError(ErrorCode errorCode) {

                }
            };

            RecommendModel model = (RecommendModel) this.model;
            model.setRequestParam(taskId,params,tag,subscriber);
        }
    }

    /**
     * createModel delegates here, and the object returned must stay a RecommendModel because
     * onLoadWithArgs casts this.model to that type.
     */
    protected RecommendModel createRecommendModel(){
        return new RecommendModel();
    }
}
