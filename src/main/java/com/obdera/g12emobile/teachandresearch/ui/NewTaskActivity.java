/*
 * Task create-and-edit screen. The "isAdd" extra picks the mode: add mode takes the theme id and
 * creator from the intent, and edit mode fills every field from a serialized TaskBean. Date fields
 * are edited through a picker dialog opened by the view model's pick event, where type 0 means
 * start and anything else means end. The screen is registered with EventBus between onCreate and
 * onDestroy, so a member posted with TAG_OBSERVABLE_FIELD_TRANSLATE becomes the task's manager.
 */
package com.obdera.g12emobile.teachandresearch.ui;

import android.app.Dialog;
import android.os.Bundle;

import com.obdera.accmobile.httpcapture.util.CollectionUtils;
import com.obdera.framework.util.ToastUtil;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.ui.activity.BaseViewModelActivity;
import com.obdera.g12emobile.databinding.ActivityNewTaskBinding;
import com.obdera.g12emobile.teachandresearch.entities.MemberBean;
import com.obdera.g12emobile.teachandresearch.entities.TaskBean;
import com.obdera.g12emobile.teachandresearch.viewmodel.NewTaskViewModel;
import com.obdera.g12emobile.teachandresearch.widget.mydatapicker.DatePickerDialog;
import com.obdera.g12emobile.teachandresearch.widget.mydatapicker.DatePickerUtils;

import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 新建任务页
 */

public class NewTaskActivity extends BaseViewModelActivity<ActivityNewTaskBinding, NewTaskViewModel> {
    private Dialog datePickerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initParams() {
        super.initParams();
    }

    @Override
    public void initViews() {
        super.initViews();
        // Defaults to add mode when the extra is missing.
        boolean isAdd = getIntent().getBooleanExtra("isAdd", true);

        if (isAdd) {
            viewModel.setThemeId(getIntent().getIntExtra("themeId", 0));
            viewModel.setCreateUser(getIntent().getIntExtra("createUser", 0));
            // Add mode only sets the new-task remark. Dates, name and manager start as whatever
            // the view model holds.
            viewModel.getRemark().set(getResources().getString(R.string.teach_new_task));
        } else {
            viewModel.getRemark().set(getResources().getString(R.string.teach_edit_task));
            viewModel.setCreateUser(getIntent().getIntExtra("createUser", 0));
            // Edit mode needs a "taskBean" extra. Its theme id, dates, name, description, inform
            // text and manager replace what add mode would read from separate extras.
            TaskBean taskBean = (TaskBean) getIntent().getSerializableExtra("taskBean");
            viewModel.getTask().set(taskBean);
            viewModel.setThemeId(taskBean.getThemeId());
            viewModel.getEndTime().set(taskBean.getEndTime());
            viewModel.getStartTime().set(taskBean.getStartTime());
            viewModel.getTaskName().set(taskBean.getTaskName());
            viewModel.getTaskDesc().set(taskBean.getTaskDesc());
            viewModel.getTaskInform().set(taskBean.getTaskInform());
            // The manager is rebuilt with the task's manager number and name; every other
            // MemberBean field keeps its default.
            MemberBean memberBean = new MemberBean();
            memberBean.setManageUser(taskBean.getManageUser());
            memberBean.setRealName(taskBean.getRealName());
            viewModel.getManager().set(memberBean);
        }
        viewModel.getPickEvent().observe(this, this::showDatePicker);
    }

    private void showDatePicker(Integer pickerType) {
        DatePickerDialog.DatePickerBuilder builder = new DatePickerDialog.DatePickerBuilder(NewTaskActivity.this);
        // Holds the parsed parts of the current start or end text. The picker opens on those parts
        // when there are any, and on a default year otherwise.
        List splitedDate = null;

        if (pickerType.intValue() == 0) {
            splitedDate = DatePickerUtils.splitToParts(viewModel.getStartTime().get());
        } else {
            splitedDate = DatePickerUtils.splitToParts(viewModel.getEndTime().get());

        }
        builder.setDateSelectListener(new DatePickerDialog.DateSelectListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onDateSelected(int[] date) {
                if (pickerType.intValue() == 0) {
                    // Pads month and day to two digits: month 3 and day 12 become "03" and "12",
                    // and month 10 stays "10". The ternary mixes an int and a String, and %s
                    // prints either one.
                    viewModel.getStartTime().set(String.format("%d-%s-%s", date[0], date[1] > 9 ? date[1] : "0" + date[1], date[2] > 9 ? date[2] : "0" + date[2]));
                } else {
                    // Builds the chosen end date with the same padding, then parses both dates as
                    // yyyy-MM-dd so they compare at day precision.
                    Date startDate = DatePickerUtils.parseDate(viewModel.getStartTime().get(), "yyyy-MM-dd");
                    Date endDate = DatePickerUtils.parseDate(String.format("%d-%s-%s", date[0], date[1] > 9 ? date[1] : "0" + date[1], date[2] > 9 ? date[2] : "0" + date[2]), "yyyy-MM-dd");
                    // An end date equal to or before the start shows a toast and leaves the old
                    // end time unchanged. Only a strictly later date is stored.
                    if(endDate.before(startDate)||endDate.getTime()== startDate.getTime()){
                        ToastUtil.showToast(NewTaskActivity.this, "截止时间必须大于开始时间");
                    }else{
                        viewModel.getEndTime().set(String.format("%d-%s-%s", date[0], date[1] > 9 ? date[1] : "0" + date[1], date[2] > 9 ? date[2] : "0" + date[2]));
                    }

                }
            }
        });
        if (!CollectionUtils.isEmpty(splitedDate)) {

            // Each parsed part is passed one lower than its value, so month 12 reaches the builder
            // as 11 and day 1 as 0. The fallback year follows the same minus-one rule.
            builder.setYear((int) splitedDate.get(0) - 1)
                    .setMonth((int) splitedDate.get(1) - 1)
                    .setDay((int) splitedDate.get(2) - 1);
        } else {
            builder.setYear(DatePickerUtils.getDefaultYear() - 1);
        }
        // Each pick builds and shows a new dialog. The field keeps only the latest one.
        datePickerDialog = builder.build();
        datePickerDialog.show();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_new_task;
    }

    @Override
    public int getVariableId() {
        return 31;
    }

    /**
     * The tag must match the poster. The received member replaces the current manager, including
     * the one rebuilt in edit mode, and is the one an update saves.
     */
    @Subscriber(tag = "TAG_OBSERVABLE_FIELD_TRANSLATE")
    public void translateObservableField(MemberBean memberBean) {
        viewModel.getManager().set(memberBean);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
