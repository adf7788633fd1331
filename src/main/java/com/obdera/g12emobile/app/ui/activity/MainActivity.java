/*
 * Hosts the main screen: a bottom bar wired to a NavController whose graph NavGraphUtils builds at
 * startup, so each tab tap restyles the status bar and navigates to the item's id. On creation it
 * also starts three independent jobs: an app update check, a privacy-agreement timestamp check and
 * setup of the FunctionSetManage singleton. Network subscriptions go into a lazily created
 * CompositeDisposable that onDestroy clears. The back key first returns to the graph's start
 * destination and only there asks for a second press to exit.
 */
package com.obdera.g12emobile.app.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.obdera.dlconfig.core.log.ConfigLogger;
import com.pritaren.commonlib.utils.NetworkUtils;
import com.obdera.dlupdate.UpdateApp;
import com.obdera.dlupdate.UpdateStatusCallback;
import com.obdera.framework.util.AppExitUtil;
import com.obdera.framework.util.ClickFilter;
import com.obdera.framework.util.ToastUtil;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.ModelApplication;
import com.obdera.g12emobile.app.user.UserSession2;
import com.obdera.g12emobile.app.common.CookieUtils;
import com.obdera.g12emobile.app.common.ChannelUtils;
import com.obdera.g12emobile.app.entites.AgreementBean;
import com.obdera.g12emobile.app.model.AppClient;
import com.obdera.g12emobile.app.view.AppBottomBar;
import com.obdera.g12emobile.app.widget.AgreementUpdateDialog;
import com.obdera.g12emobile.utils.AppConfig;
import com.obdera.g12emobile.utils.NavGraphUtils;
import com.zalnotra.tools.CrashHandler;
import com.zalnotra.tools.FunctionSetManage;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class MainActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
    private static final String TAG = "MainActivity";
    private NavController navController;
    private AppBottomBar navView;
    /**
     * Created on the first addDisposable call and null until then, hence the null check in
     * onDestroy.
     */
    private CompositeDisposable compositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the layout is inflated and before any of the requests started below.
        CookieUtils.syncUuidCookie();
        setContentView(R.layout.activity_main);
        // Same style that onNavigationItemSelected applies for its first two titles, so the first
        // screen matches those tabs.
        ImmersionBar.with(this)
                .reset()
                .transparentStatusBar()
                .statusBarColor(R.color.white_ffffff)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.1f)
                .init();

        navView = findViewById(R.id.nav_view);
        Fragment navHostFragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        navController = NavHostFragment.findNavController(navHostFragment);
        // The graph is built on the host's child fragment manager; navigate in
        // onNavigationItemSelected and getGraph in onBackPressed both depend on this having run.
        NavGraphUtils.setupNavGraph(this,navHostFragment.getChildFragmentManager(), navController, navHostFragment.getId());
        // Registered only after the graph exists, so no selection reaches navController before it
        // has a graph.
        navView.setOnNavigationItemSelectedListener(this);
        //检查app更新
        checkUpdate();

        //检查用户隐私协议更新
        checkPrivate();
        // 初始化直播SDK配置
        initTalkLive();

        ModelApplication.showTips(this);
    }

    private void initTalkLive() {
        // SDK提示的app名称
        FunctionSetManage.getInstance().setAppName(R.string.app_name);
        FunctionSetManage.getInstance().setAppLogo(R.mipmap.ic_launcher);
        FunctionSetManage.getInstance().setCarshEnterprise("talk");
        // 首次进入教室不跳过"开始检测"界面
        FunctionSetManage.getInstance().setIsSkipDeviceTesting(this, false);
        // 跳过sdk闪退弹框
        FunctionSetManage.getInstance().setIsSkipCrashHandleDialog(true);
        // SDK展示“新手引导”
        FunctionSetManage.getInstance().setIsGuide(getApplicationContext(), true);
        // 直播间音频播放音量大小，范围在 0 - 1.0 之间
        FunctionSetManage.getInstance().setMaxVolume(0.5f);
        // 注册崩溃处理
        new CrashHandler(MainActivity.this);
    }

    /**
     * 检查隐私协议更新时间
     */
    private void checkPrivate() {
        // Errors and completion are ignored, so a failed request shows no dialog and leaves the
        // stored time unchanged for this launch.
        AppClient.getInstance().getAgreementUpdateTime(new Observer<AgreementBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(AgreementBean agreementBean) {
                // Example: on first launch the stored time is empty and the server sends T1, so
                // there is no dialog and T1 is stored. A later launch with T2 shows the dialog and
                // stores T2. A null bean, a null result or an empty time changes nothing.
                if (agreementBean != null && agreementBean.getResult() != null && !TextUtils.isEmpty(agreementBean.getResult().getTime())) {
                    if (!TextUtils.isEmpty(UserSession2.getInstance().getAgreementTime())) {   //非首次进入
                        if (!UserSession2.getInstance().getAgreementTime().equals(agreementBean.getResult().getTime())) {   //需要更新
                            AgreementUpdateDialog updateDialog = new AgreementUpdateDialog();
                            updateDialog.show(MainActivity.this, updateDialog);
                        }
                    }
                    // Stored whether or not the dialog was shown, so the same server time never
                    // shows the dialog twice.
                    UserSession2.getInstance().setAgreementTime(agreementBean.getResult().getTime());
                }

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Every onSubscribe in this class routes through here, so onDestroy can dispose all pending
     * requests at once.
     */
    public void addDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);

    }

    @Override
    protected void onDestroy() {
        if (compositeDisposable != null) {
            // clear disposes every added subscription, and it runs before super.onDestroy so
            // pending callbacks are cut off while the activity still exists.
            compositeDisposable.clear();
        }
        super.onDestroy();
    }

    // 检测更新
    private void checkUpdate() {
        // Skipped for channels that ChannelUtils marks to ignore updates and when no network is
        // available; both callbacks here only log.
        if (!ChannelUtils.isIgnoreUpdate(this)) {
            UpdateApp updateApp = new UpdateApp(this, "splash");
            if (NetworkUtils.isNetworkAvailable(this)) {
                updateApp.checkUpdate(new UpdateStatusCallback() {
                    @Override
                    public void onNeedUpdate() {
                        ConfigLogger.info(TAG, "需要升级，走异步升级流程");
                    }

                    @Override
                    public void onUnNeedUpdate() {
                        ConfigLogger.info(TAG, "不需要升级");
                    }
                });
            }
        }
    }

    // 不保存实例状态
    @Override
    protected void onSaveInstanceState(Bundle outState) {}

    /**
     * Runs for each tab tap and when onBackPressed selects the start item: initUmeng is called,
     * the status bar is restyled by title text, then the item id is navigated to.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        AppConfig.getDestConfig().entrySet().iterator();
        if(ModelApplication.getInstance() instanceof ModelApplication){
            ((ModelApplication)ModelApplication.getInstance()).initUmeng();
        }
        // Matching uses the literal title text, so a title outside these three cases keeps the
        // current status bar style.
        switch (item.getTitle().toString()){
            case "在线教研":
            case "首页":
                ImmersionBar.with(this)
                        .reset()
                        .transparentStatusBar()
                        .statusBarColor(R.color.white_ffffff)
                        .fitsSystemWindows(false)
                        .statusBarDarkFont(true, 0.1f)
                        .init();
                break;
            // This title gets a transparent color without transparentStatusBar(), unlike the other
            // two.
            case "我的":
                ImmersionBar.with(this)
                        .reset()
                        .statusBarColor(R.color.transparent)
                        .fitsSystemWindows(false)
                        .statusBarDarkFont(true, 0.1f)
                        .init();
                break;

        }
        // Menu item ids must equal destination ids in the graph; navigate throws for an id the
        // graph does not contain.
        navController.navigate(item.getItemId());
        // Returning true marks the item as selected in the bar. An empty title leaves the
        // highlight unchanged even though navigation has already happened.
        if (!TextUtils.isEmpty(item.getTitle())) return true;
        return false;
    }

    /**
     * 按钮事件分发处理
     *
     * @param event
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }
    /**
     * 返回键：当焦点不在首页时切换到首页，当焦点在首页时双击退出
     *
     */
    @Override
    public void onBackPressed() {
        // The start destination id is used as the start tab's menu item id; selecting that item
        // runs onNavigationItemSelected, which navigates there.
        int currentDestinationID = navController.getCurrentDestination().getId();
        int startDestinationID = navController.getGraph().getStartDestination();
        if (currentDestinationID != startDestinationID) {
            navView.setSelectedItemId(startDestinationID);
        }else {
            //双击退出客户端
            if (ClickFilter.isDoubleClick(3000)) {
                // Reached only on the start destination, when isDoubleClick reports a repeat
                // within its 3000 window; otherwise only the hint toast is shown.
                AppExitUtil.exit(this);
            } else {
                ToastUtil.showToast(com.obdera.g12emobile.utils.AppConfig.getApplicationContext(), R.string.click_back_button, 0);
            }
        }
    }
}
