/*
 * Backs a user profile screen. It loads the user's profile into observable fields for data
 * binding, and lets the user change name, gender, identity, grade, subject and avatar. Each edit
 * gets its value from a command or a wheel picker and builds a parameter map seeded by
 * UserSession.addUserNoTo. It then calls postUserInfo, whose change constant is both the request
 * type and the selector for the field to update once the server reports success. Picked values
 * wait in fields such as genderValue until that reply arrives. Name and avatar changes are also
 * posted on the EventBus under TAG_USER_INFO_EDIT, and a name change closes the screen.
 */
package com.obdera.g12emobile.mine.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField
import cn.qqtheme.framework.picker.OptionPicker
import cn.qqtheme.framework.picker.WheelPicker
import cn.qqtheme.framework.widget.WheelView
import com.obdera.g12emobile.R
import com.obdera.g12emobile.app.common.PhoneMaskUtils
import com.obdera.g12emobile.app.user.UserSession
import com.obdera.g12emobile.home.entities.DoubleTeacherGradeEntity
import com.obdera.g12emobile.mine.entities.EditUserInfoEntity
import com.obdera.g12emobile.mine.entities.EditUserInfoEvent
import com.obdera.g12emobile.mine.entities.UserInfoEntity
import com.obdera.g12emobile.mine.myresandfav.entities.UploadImgBean
import com.obdera.g12emobile.mine.myresandfav.view.activities.MineSchoolActivity
import com.obdera.g12emobile.mine.set.UserInfoModel
import com.obdera.g12emobile.mine.userinfo.EditUserInfoItemActivity
import com.pritaren.commonlib.base.ApiResponse
import com.pritaren.commonlib.base.BaseDataSubscriber
import com.pritaren.commonlib.base.BaseNetViewModel
import com.pritaren.commonlib.base.BaseRequest
import com.pritaren.commonlib.binding.CommandAction
import com.pritaren.commonlib.binding.ConditionalCallback
import com.pritaren.commonlib.utils.AppUtils
import com.pritaren.commonlib.utils.ErrorCode
import org.simple.eventbus.EventBus
import java.io.File
import java.util.HashMap
import java.util.WeakHashMap

/**
 *  用户信息
 */
private const val NAME_TYPE_CHANGE = 1
/**
 * Each change constant is passed to UserInfoModel as the request type. It is also matched in
 * postUserInfo's success handler to choose which field to update. The two load calls use 7 and 8,
 * which none of these share.
 */
private const val SEX_TYPE_CHANGE = 2
private const val IDENTITY_TYPE_CHANGE = 3
private const val GRADE_TYPE_CHANGE = 4
private const val SCHOOL_TYPE_CHANGE = 5
private const val SUBJECT_TYPE_CHANGE = 6
private const val ICON_TYPE_CHANGE = 10

class UserInfoViewModel(application: Application) : BaseNetViewModel(application) {
    /**
     * Both lifecycle overrides are empty, so this class adds no work when the screen stops or is
     * destroyed.
     */
    override fun onDestroy() {
    }

    override fun onStop() {
    }

    /**
     * The casts of model to UserInfoModel throughout this class hold only while the model is a
     * UserInfoModel, as built by createApi here.
     */
    override fun createModel(): BaseRequest {
        return createApi()
    }

    protected fun createApi(): UserInfoModel {
        return UserInfoModel()
    }

    /**
     * 用户头像
     */
    val iconPath = ObservableField<String>()
    /**
     * 用户昵称
     */
    val nickNameText = ObservableField<String>()

    val editItemCommand = ConditionalCallback<Any>(
        object : CommandAction {
            override fun execute() {
                startActivity(EditUserInfoItemActivity::class.java)
            }
        }
    )

    /**
     * Seeds the parameters with the user number and goes through onLoadWithParams with request
     * type 7, so the same handler serves any caller that passes 7 directly.
     */
    fun loadUserInfo() {
        val param = WeakHashMap<String, Any>()
        UserSession.addUserNoTo(param)
        onLoadWithParams(7, param)
    }

    /**
     * Calls the base implementation first, then attaches a subscriber only for request type 7. Any
     * other type gets no handling here beyond the superclass.
     */
    override fun onLoadWithParams(requestType: Int, param: WeakHashMap<String, Any>) {
        super.onLoadWithParams(requestType, param)

        when (requestType) {
            7 -> {
                (model as UserInfoModel)
                    .setRequestParam(requestType, param, requestTag(), object : BaseDataSubscriber<ApiResponse<UserInfoEntity>>() {
                        override fun onResponseError(exception: ErrorCode?) {
                        }

                        override fun onResponseSuccess(obj: ApiResponse<UserInfoEntity>?) {
                            onUserInfoResponse(obj)
                        }

                        protected fun onUserInfoResponse(entity: ApiResponse<UserInfoEntity>?) {

                            // A null response or null result leaves every field as it was. The
                            // nickname goes through PhoneMaskUtils.maskNickName before display, so
                            // nickNameText does not hold the raw server value.
                            if (entity != null && entity.result != null) {
                                nickNameText.set(PhoneMaskUtils.maskNickName(entity.result.nickName))
                                gradeText.set(entity.result.grade)
                                // userType 1, 2 and 3 map to the teacher, student and parent
                                // labels, and any other value leaves identityText unchanged.
                                // identityCommand sends position + 1, so picker row 0 corresponds
                                // to 1.
                                when (entity.result.userType) {
                                    1 -> identityText.set("老师")
                                    2 -> identityText.set("学生")
                                    3 -> identityText.set("家长")
                                }

                                // gender 0 shows the female label and 1 the male label. This
                                // matches genderCommand, which sends the picker row itself. Other
                                // values leave genderText unchanged.
                                when (entity.result.gender) {
                                    0 -> genderText.set("女")
                                    1 -> genderText.set("男")
                                }
                                /**
                                 * 学校
                                 */
                                schoolText.set(entity.result.school)

                                /**
                                 * 学科
                                 */
                                subjectText.set(entity.result.subject)

                                iconPath.set(entity.result.iconPath)
                            }
                        }
                    })
            }
        }
    }


    /**
     * The success handler reads the value stored before the request (genderValue, identityValue,
     * gradeValue, subjectValue, iconUrl or nameInput), not anything in the response. Each caller
     * must therefore set that field before calling here, as every picker listener does.
     */
    private fun postUserInfo(requestType: Int, param: WeakHashMap<String, Any>?) {
        (model as UserInfoModel)
            .setRequestParam(requestType, param, requestTag(), object : BaseDataSubscriber<ApiResponse<EditUserInfoEntity>>() {
                override fun onResponseError(exception: ErrorCode) {
                    showToast(AppUtils.getString3(R.string.str_edit_error))
                }

                override fun onResponseSuccess(obj: ApiResponse<EditUserInfoEntity>?) {
                    onEditResponse(obj)
                }

                protected fun onEditResponse(entity: ApiResponse<EditUserInfoEntity>?) {
                    // A null response or success false shows the edit error toast. A successful
                    // reply with a null result returns silently and updates nothing.
                    if (entity == null || !entity.success) {
                        showToast(AppUtils.getString3(R.string.str_edit_error))
                        return
                    }

                    if (entity.result == null) {
                        return
                    }
                    when (requestType) {
                        // Only a name change both notifies other listeners and closes the screen.
                        // nameInput is read again here, at reply time, not when the request was
                        // sent.
                        NAME_TYPE_CHANGE -> {
                            EventBus.getDefault().post(
                                EditUserInfoEvent().apply {
                                    setResult(nameInput.get())
                                    setStatus(NAME_TYPE_CHANGE)
                                },
                                "TAG_USER_INFO_EDIT"
                            )
                            finish()
                        }
                        SEX_TYPE_CHANGE -> {
                            genderText.set(genderValue)
                        }
                        IDENTITY_TYPE_CHANGE -> {
                            identityText.set(identityValue)
                        }
                        GRADE_TYPE_CHANGE -> {
                            gradeText.set(gradeValue)
                        }
                        SCHOOL_TYPE_CHANGE -> {
                            schoolText.set(gradeValue)
                        }
                        SUBJECT_TYPE_CHANGE -> {
                            subjectText.set(subjectValue)
                        }
                        // The avatar branch updates the local iconPath and also posts the same url
                        // with status 10, so other screens can refresh.
                        ICON_TYPE_CHANGE -> {
                            iconPath.set(iconUrl)
                            EventBus.getDefault().post(
                                EditUserInfoEvent().apply {
                                    setResult(iconUrl)
                                    setStatus(ICON_TYPE_CHANGE)
                                },
                                "TAG_USER_INFO_EDIT"
                            )
                        }
                        else -> {

                        }
                    }
                }
            })
    }

    /**
     * 昵称
     */
    val nameCommand = ConditionalCallback<Any>(
        object : CommandAction {
            override fun execute() {
                // TextUtils.isEmpty treats both null and an empty string as missing, so no request
                // is sent for either.
                if (TextUtils.isEmpty(nameInput.get())) {
                    showToast("请输入您的姓名")
                    return
                }
                val param = WeakHashMap<String, Any>()
                UserSession.addUserNoTo(param)
                (param as MutableMap<String, Any?>)["nickName"] = nameInput.get()
                postUserInfo(NAME_TYPE_CHANGE, param)
            }
        }
    )

    /**
     * 性别
     */
    val genderText = ObservableField<String>()
    /**
     * lateinit and never assigned in this class, so genderCommand throws
     * UninitializedPropertyAccessException if it runs before the picker is set. The same holds for
     * identityPicker.
     */
    lateinit var sexPicker: OptionPicker
    var genderValue = ""
    val genderCommand = ConditionalCallback<Any>(
        object : CommandAction {
            override fun execute() {
                // The isShowing guard keeps a second tap from reconfiguring a picker already on
                // screen. Each open preselects index 1 whatever the stored gender is, and only
                // this picker disables cycling.
                if (!sexPicker.isShowing) {
                    configurePicker(sexPicker)
                    sexPicker.selectedIndex = 1
                    sexPicker.setCycleDisable(true)
                    sexPicker.setOnOptionPickListener { position, item ->
                        genderValue = item
                        val param = WeakHashMap<String, Any>()
                        UserSession.addUserNoTo(param)
                        // Gender is sent as the raw row: row 0 goes out as 0, which the load
                        // handler shows as the female label.
                        param["gender"] = position
                        postUserInfo(SEX_TYPE_CHANGE, param)
                    }
                    sexPicker.show()
                }
            }
        }
    )

    /**
     * 身份
     */
    val identityText = ObservableField<String>()
    lateinit var identityPicker: OptionPicker
    var identityValue = ""
    val identityCommand = ConditionalCallback<Any>(
        object : CommandAction {
            override fun execute() {
                if (!identityPicker.isShowing) {
                    configurePicker(identityPicker)
                    identityPicker.selectedIndex = 1
                    identityPicker.setCycleDisable(false)
                    identityPicker.setOnOptionPickListener { position, item ->
                        identityValue = item
                        val param = WeakHashMap<String, Any>()
                        UserSession.addUserNoTo(param)
                        // The offset makes row 0 go out as userType 1, shown by the load handler
                        // as the teacher label. Row 2 goes out as 3, shown as the parent label.
                        param["userType"] = position + 1
                        postUserInfo(IDENTITY_TYPE_CHANGE, param)
                    }
                    identityPicker.show()
                }
            }
        }
    )

    /**
     * 年级
     */
    val gradeText = ObservableField<String>()
    /**
     * Unlike the lateinit pickers, a null grade or subject picker only makes its show method do
     * nothing.
     */
    var gradePicker: OptionPicker? = null
    /**
     * gradeNames and gradeEntities are filled together in loadGrades, so index i in one matches
     * index i in the other.
     */
    val gradeNames = arrayListOf<String>()
    val gradeEntities = arrayListOf<DoubleTeacherGradeEntity?>()
    var gradeValue: String? = ""
    val gradeCommand = ConditionalCallback<Any>(
        object : CommandAction {
            override fun execute() {
                // The first tap, or any tap after a load produced no usable grades, fetches the
                // list, and the picker then opens from that load's success handler. Later taps
                // reuse the cached names without reloading.
                if (gradeNames.isEmpty()) {
                    loadGrades()
                } else {
                    showGradePicker()
                }
            }
        }
    )

    /**
     * 学校
     */
    val schoolText = ObservableField<String>()
    /**
     * Only opens the school list screen. schoolText is not changed by this command.
     */
    val schoolCommand = ConditionalCallback<Any>(
        object : CommandAction {
            override fun execute() {
                // 学校列表
                startActivity(MineSchoolActivity::class.java)
            }
        }
    )

    /**
     * 完成
     */
    val finishCommand = ConditionalCallback<Any>(
        object : CommandAction {
            override fun execute() {
                finish()
            }
        }
    )
    /**
     * Declared above the init block so it already exists when init calls set on it. Kotlin runs
     * property initializers and init blocks in source order.
     */
    val nameInput = ObservableField<String>()

    /**
     * 学科
     */
    val subjectText = ObservableField<String>()
    /**
     * Assigned only in the init block below, which must stay after this declaration.
     */
    val subjectIds: HashMap<String, Int>

    /**
     * 学科选择
     */
    init {
        // Keys must match the subject picker's item text exactly, since the picked string is the
        // lookup key. IDs run 1 to 9, then 11 to 13, so 音乐 is sent as 11.
        subjectIds =
            hashMapOf(
                "语文" to 1,
                "数学" to 2,
                "英语" to 3,
                "物理" to 4,
                "化学" to 5,
                "生物" to 6,
                "政治" to 7,
                "地理" to 8,
                "历史" to 9,
                "音乐" to 11,
                "美术" to 12,
                "体育" to 13
            )
        // Starts as an empty string rather than null, and nameCommand still rejects it until text
        // is entered.
        nameInput.set("")
    }

    var subjectValue: String? = ""
    var subjectPicker: OptionPicker? = null
    val subjectCommand = ConditionalCallback<Any>(
        object : CommandAction {
            override fun execute() {
                showSubjectPicker()
            }
        }
    )

    /**
     * Applies the shared styling and is re-run on every open. It sets no items, selection or
     * listener; each caller supplies those after calling it.
     */
    fun configurePicker(picker: WheelPicker) {
        picker.setCanceledOnTouchOutside(true)
        picker.setSubmitText(R.string.str_sure)
        val color = ContextCompat.getColor(getApplication(), R.color.color_FF1085FD)
        picker.setSubmitTextColor(color)
        val color1 = ContextCompat.getColor(getApplication(), R.color.white_ffffff)
        picker.setTopBackgroundColor(color1)
        picker.setHeight(AppUtils.getDimensionPixelSize2(R.dimen.px_232))
        picker.setTopLineVisible(false)
        picker.setDividerVisible(true)
        picker.setCancelText(R.string.str_cancel)
        picker.setCancelTextColor(ContextCompat.getColor(getApplication(), R.color.color_FF999999))
        val dividerConfig = WheelView.DividerConfig()
        dividerConfig.setColor(ContextCompat.getColor(getApplication(), R.color.color_ffdddddd))
        // The divider thickness is half a dp converted to pixels and passed as a float.
        dividerConfig.setThick(AppUtils.dpToPx(0.5f).toFloat())
        dividerConfig.setRatio(0.04f)
        picker.setDividerConfig(dividerConfig)
        picker.setLineSpaceMultiplier(3.0f)
        val color2 = ContextCompat.getColor(getApplication(), R.color.white_ffffff)
        picker.setBackgroundColor(color2)
        picker.setTextColor(ContextCompat.getColor(getApplication(), R.color.color_222222),
            ContextCompat.getColor(getApplication(), R.color.color_FF999999))
        picker.setTextSize(16)
    }

    private fun showGradePicker() {
        // A local copy lets the null check and the later calls use one reference.
        val picker = gradePicker
        if (picker != null && !picker.isShowing) {
            configurePicker(picker)
            picker.selectedIndex = 1
            picker.setCycleDisable(false)
            picker.setOnOptionPickListener { position, item ->
                gradeValue = item
                val param = WeakHashMap<String, Any>()
                UserSession.addUserNoTo(param)
                // position indexes gradeEntities through the alignment kept by loadGrades. The
                // entity is sent by its gradeID, while the picked name stays in gradeValue for
                // display after success.
                val gradeEntity = gradeEntities[position]
                param["gradeID"] = gradeEntity!!.gradeID
                postUserInfo(GRADE_TYPE_CHANGE, param)
            }
            picker.show()
        }
    }

    private fun showSubjectPicker() {
        val subjectPickers = subjectPicker
        // Same null and isShowing guards as the grade picker. A null subjectPicker leaves
        // subjectCommand with no effect.
        if (subjectPickers != null && !subjectPickers.isShowing) {
            configurePicker(subjectPickers)
            subjectPickers.selectedIndex = 1
            subjectPickers.setCycleDisable(false)
            subjectPickers.setOnOptionPickListener { position, item ->
                subjectValue = item
                val param = WeakHashMap<String, Any>()
                UserSession.addUserNoTo(param)
                // an item missing from subjectIds is sent as null
                (param as MutableMap<String, Any?>)["subjectID"] = subjectIds[item]
                postUserInfo(SUBJECT_TYPE_CHANGE, param)
            }
            subjectPickers.show()
        }
    }

    /**
     * Uses request type 8. On success it replaces the cached lists, refreshes the picker's items
     * and shows the picker. The error handler is empty, so the caches stay as they were and
     * nothing opens.
     */
    fun loadGrades() {
        val param = WeakHashMap<String, Any>()
        // The grade request sets userNo directly, not through UserSession.addUserNoTo.
        param["userNo"] = UserSession.getUserNo()
        (model as UserInfoModel)
            .setRequestParam(
                8,
                param,
                requestTag(),
                object : BaseDataSubscriber<ApiResponse<List<DoubleTeacherGradeEntity>>>() {
                    override fun onResponseError(exception: ErrorCode) {
                    }

                    override fun onResponseSuccess(obj: ApiResponse<List<DoubleTeacherGradeEntity>>?) {
                        onGradesResponse(obj!!)
                    }

                    protected fun onGradesResponse(entity: ApiResponse<List<DoubleTeacherGradeEntity>>) {
                        val result = entity.result
                        // A null result leaves the previous lists and picker untouched and opens
                        // nothing.
                        if (result != null) {
                            // Both lists are cleared and filled together, skipping null entries
                            // and entries without a gradeName, to keep indices aligned. For
                            // example, a result of [A named 一年级, B with no name, C named 三年级]
                            // yields two rows, and picking row 1 sends C's gradeID.
                            gradeEntities.clear()
                            gradeNames.clear()
                            result.forEach {
                                if (it != null && it.gradeName != null) {
                                    gradeEntities.add(it)
                                    gradeNames.add(it.gradeName!!)
                                }
                            }

                            // Skipped when gradePicker is null, and in that case showGradePicker
                            // below also does nothing.
                            gradePicker?.apply {
                                setItems(gradeNames)
                            }

                            // Showing the picker here completes the first gradeCommand tap once
                            // the items are in place.
                            showGradePicker()
                        }
                    }
                })
    }

    /**
     * Holds the uploaded url between the upload reply and the profile update, whose success
     * handler reads it back.
     */
    var iconUrl: String? = ""
    fun uploadAvatar(file: File) {
        // The loading indicator is hidden on both the error and success paths, before the reply is
        // examined.
        showLoading(null)
        (model as UserInfoModel)
            .uploadAvatar(requestTag(), file, object : BaseDataSubscriber<ApiResponse<UploadImgBean>>() {
                override fun onResponseError(exception: ErrorCode?) {
                    hideLoading()
                }

                override fun onResponseSuccess(obj: ApiResponse<UploadImgBean>?) {
                    hideLoading()
                    onUploadResponse(obj)
                }

                protected fun onUploadResponse(entity: ApiResponse<UploadImgBean>?) {
                    if (entity == null || entity.result == null) {
                        return
                    }
                    // A missing result or a null sArray ends the flow with no profile update.
                    if (entity.result.getsArray() == null) {
                        return
                    }
                    val sArrayBeen = entity.result.getsArray()
                    // Only the first entry's url is used, and an empty array sends nothing.
                    if (sArrayBeen.size > 0) {
                        iconUrl = sArrayBeen[0].url
                        val param = WeakHashMap<String, Any>()
                        UserSession.addUserNoTo(param)
                        (param as MutableMap<String, Any?>)["iconPath"] = iconUrl
                        postUserInfo(ICON_TYPE_CHANGE, param)
                    }
                }
            })
    }
}
