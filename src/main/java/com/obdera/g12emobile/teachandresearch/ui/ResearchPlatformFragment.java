/*
 * Drives the research platform tab: initViews checks membership for a logged-in user and
 * subscribes to view-model events. A finish event flips the membership flags and loads themes.
 * Each of three list events opens a dropdown popup whose chosen item and open state are written
 * back into view-model fields. EventBus broadcasts for login, logout and theme creation update the
 * same fields; the fragment registers in onCreate and unregisters in onDestroy, so these handlers
 * can run for the whole life of the fragment, not just its view.
 */
package com.obdera.g12emobile.teachandresearch.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.user.UserSession;
import com.obdera.g12emobile.app.ui.fragments.BaseViewModelFragment;
import com.obdera.g12emobile.databinding.ResearchPlatformFragmentBinding;
import com.obdera.g12emobile.teachandresearch.entities.TypeInfoBean;
import com.obdera.g12emobile.teachandresearch.viewmodel.ResearchPlatformViewModel;
import com.obdera.g12emobile.teachandresearch.widget.InfoListPopupWindow;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ResearchPlatformFragment extends BaseViewModelFragment<ResearchPlatformFragmentBinding , ResearchPlatformViewModel> {
    /**
     * Each popup is built on its first list event and then reused, so later list events reopen it
     * with the list it was built with; the list passed to those later events is not applied.
     */
    private InfoListPopupWindow unitPopup;
    private InfoListPopupWindow subjectPopup;
    private InfoListPopupWindow gradePopup;

    @Override
    public int getLayoutId(LayoutInflater inflater , @Nullable ViewGroup container , Bundle savedInstanceState) {
        return R.layout.research_platform_fragment;
    }

    @Override public int getVariableId() {
        return 33;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initViews() {
        super.initViews();

        // Logged-out users skip the membership check here; loginSuccess runs the same check once
        // the login broadcast arrives.
        if (UserSession.isLoggedIn()) {
            viewModel.checkMemberStatus();
        }

        // Observers are bound to the view lifecycle owner, so they stop receiving events once the
        // fragment's view is destroyed.
        viewModel.getFinishEvent().observe(getViewLifecycleOwner(), this::onRefreshed);
        viewModel.getWorkUnitsEvent().observe(getViewLifecycleOwner(), this::showUnitPopup);
        viewModel.getSubjectsEvent().observe(getViewLifecycleOwner(), this::showSubjectPopup);
        viewModel.getGradesEvent().observe(getViewLifecycleOwner(), this::showGradePopup);
    }

    /**
     * Marks the user a full member by setting the two state flags to opposite values, then loads
     * the theme list; the event payload is ignored.
     */
    private void onRefreshed(Object o) {
        viewModel.getNotFullMemberState().set(false);
        viewModel.getFullMemberState().set(true);
        viewModel.loadThemes();
    }

    /**
     * The unit popup uses type 0, so its rows show unit names, and it drops below thirdDivider;
     * the subject and grade popups below follow the same pattern with types 1 and 2 and the second
     * and first dividers.
     */
    private void showUnitPopup(List<TypeInfoBean> list) {
        if (unitPopup == null) {
            unitPopup = new InfoListPopupWindow(getActivity() , 0 , list);
            // The listener mirrors the popup into the view model: the tapped item goes into the
            // selected field, and the picker flag is set true on show and false on any dismissal.
            unitPopup.setListener(new InfoListPopupWindow.SelectionListener() {
                @Override
                public void onSelect(TypeInfoBean item) {
                    viewModel.getSelectedWorkUnit().set(item);
                }

                @Override
                public void onShow() {
                    viewModel.getShowWorkUnitPicker().set(true);
                }

                @Override
                public void onDismiss() {
                    viewModel.getShowWorkUnitPicker().set(false);
                }
            });
        }

        unitPopup.showAsDropDown(binding.thirdDivider);
    }

    private void showSubjectPopup(List<TypeInfoBean> list) {
        if (subjectPopup == null) {
            subjectPopup = new InfoListPopupWindow(getActivity() , 1 , list);
            subjectPopup.setListener(new InfoListPopupWindow.SelectionListener() {
                @Override
                public void onSelect(TypeInfoBean item) {
                    viewModel.getSelectedSubject().set(item);
                }

                @Override
                public void onShow() {
                    viewModel.getShowSubjectPicker().set(true);
                }

                @Override
                public void onDismiss() {
                    viewModel.getShowSubjectPicker().set(false);
                }
            });
        }

        subjectPopup.showAsDropDown(binding.secondDivider);
    }

    private void showGradePopup(List<TypeInfoBean> list) {
        if (gradePopup == null) {
            gradePopup = new InfoListPopupWindow(getActivity() , 2 , list);
            gradePopup.setListener(new InfoListPopupWindow.SelectionListener() {
                @Override
                public void onSelect(TypeInfoBean item) {
                    viewModel.getSelectedGrade().set(item);
                }

                @Override
                public void onShow() {
                    viewModel.getShowGradePicker().set(true);
                }

                @Override
                public void onDismiss() {
                    viewModel.getShowGradePicker().set(false);
                }
            });
        }

        gradePopup.showAsDropDown(binding.firstDivider);
    }

    @Subscriber(tag = "tag_login_out")
    public void loginOut(int eventCode) {
        viewModel.getLoggedIn().set(false);
        viewModel.getFullMemberState().set(false);
        viewModel.getNotFullMemberState().set(false);
    }

    /** A theme created from this tab (NewThemeActivity) shows at once, as after a pull to refresh. */
    @Subscriber(tag = "TAG_ADD_THEME_SUCCESS")
    public void themeAdded(int eventCode) {
        viewModel.getReloadCommand().trigger();
    }

    @Subscriber(tag = "tag_login_success")
    public void loginSuccess(int eventCode) {
        // Marks the session logged in, then runs the same membership check that initViews runs for
        // a user who is already logged in.
        viewModel.getLoggedIn().set(true);
        viewModel.checkMemberStatus();
    }
}
