/*
 * Shows a dialog for reporting a problem in the current room: the user ticks questions fetched
 * from the server, may type extra text, and in some roles picks a member from a drop-down list
 * before submitting. The constructor sizes the window, starts the question request in initData and
 * wires the views in initView. The request's callback fills the list that the adapter from
 * initView is already bound to, then narrows the window. Submitting calls commitReportRequest and
 * dismiss. dismiss clears all selections so the same instance can be shown again. After a
 * successful submit, show is refused for one minute.
 */
package com.zalnotra.ui.dialogFragment;

import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmeno.Config;
import com.talmeno.http.HttpHelp;
import com.talmeno.http.ResponseCallBack;
import com.loopj.android.http.RequestParams;
import com.zalnotra.R;
import com.zalnotra.adapter.BaseRecyclerViewAdapter;
import com.zalnotra.adapter.ReportProblemAdapter;
import com.zalnotra.adapter.ReportStudentsAdapter;
import com.zalnotra.entity.ReportProblemBean;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomSession;
import com.zalnotra.room.RoomVariable;
import com.zalnotra.tools.GetSystenLanguageUtil;
import com.zalnotra.tools.KeyBoardUtil;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.tools.TKToast;
import com.zalnotra.tools.Tools;
import com.talkcloud.room.RoomUser;
import com.talkcloud.room.TKRoomManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportProblemDialog extends Dialog implements View.OnClickListener,BaseRecyclerViewAdapter.OnItemClickListener {
	public static final int LOCATION_CODE = 1005;
	/**
	 * Set to false after a successful submit and back to true by a background thread 60 seconds
	 * later; show reads it to block a repeat report.
	 */
	private boolean checkIsCanShow = true;
	private ImageView ivtype1, ivtype2;
	private TextView tvType1, tvType2;
	private TextView tvStudent;
	private ImageView ivStudent;
	private CardView cvStudentList;
	private RecyclerView rvStudentList;
	/**
	 * Question beans parsed from the server response; the adapter gets this list and selectList,
	 * whose contents are sent as the questionid field on submit.
	 */
	private List<ReportProblemBean> list;
	private EditText editText;
	private ReportProblemAdapter adapter;
	private Context mContext;
	private List<String> selectList;
	private LocationManager locationManager;
	private String locationProvider;
	private RecyclerView recyclerView;
	private GridLayoutManager questionLaymag;
	private LinearLayoutManager rvStuLaymag;
	private ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(1);
	private String city;
	private String country;
	private View rootView;

	public ReportProblemDialog(Context context) {
		this(context, R.style.ReportDialogStyle);
	}

	public ReportProblemDialog(Context context, int themeResId) {
		super(context, themeResId);
		mContext = context;
		Window window = getWindow();
		android.view.WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
		// Height is 550/768 of the screen height, times 1.2 off tablets; width keeps a 600:475
		// ratio. For example, on a 768 px tall phone: 550 * 1.2 = 660 high and 660 * 600 / 475 =
		// 833 wide.
		int height = (int) ((ScreenScale.getScreenHeight() * 550) / 768 * (Tools.isPad(mContext) ? 1.0 : 1.2));
		p.width = height * 600 / 475;
		p.height = height;
		p.gravity = Gravity.CENTER;
		window.setAttributes(p);
		setCanceledOnTouchOutside(false);
		// initData runs before initView, but its callback uses adapter, recyclerView and
		// questionLaymag, so it relies on the response arriving after initView has set them.
		initData();
		initView();
	}

	private void initData() {
		selectList = new ArrayList<>();
		list = new ArrayList<>();
		String url = Config.REQUEST_HEADERS + RoomVariable.host + ":"
				+ RoomVariable.port + "/ClientAPI/workOrderQuestion";
		String language = GetSystenLanguageUtil.getSysytemLanguage(mContext);
		RequestParams json = new RequestParams();
		// An empty system language sends no lang parameter; any language other than zh-CN or zh-TW
		// maps to "en".
		if (!TextUtils.isEmpty(language)) {
			if (language.contains("zh-CN")) {
				json.put("lang", "zh");
			} else if (language.contains("zh-TW")) {
				json.put("lang", "zh-TW");
			} else {
				json.put("lang", "en");
			}
		}
		HttpHelp.getInstance().post(url, json, new ResponseCallBack() {
			@Override
			public void success(int statusCode, JSONObject response) {
				try {
					// Only result 0 is handled; any other result, and failure, leave the question
					// list empty.
					if (response.getInt("result") == 0) {
						JSONArray jsonArray = response.getJSONArray("data");
						int maxIndex = 0;
						int maxWidth = 0;
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jb = jsonArray.getJSONObject(i);
							ReportProblemBean bean = new ReportProblemBean();
							bean.setCheck(false);
							bean.setQuestionId(jb.getString("questionid"));
							bean.setTitle(jb.getString("title"));
							// Tracks the longest title by character count; the strict comparison
							// keeps the first one on a tie, and its index is used to measure the
							// widest cell.
							if (maxWidth < bean.getTitle().length()) {
								maxWidth = bean.getTitle().length();
								maxIndex = i;
							}
							list.add(bean);
						}
						adapter.notifyDataSetChanged();
						final int indexl = maxIndex;
						// Posted so the grid has laid out the new items before the widest cell is
						// measured.
						recyclerView.post(new Runnable() {
							@Override
							public void run() {
								int contentWidth = 0;
								// findViewByPosition returns null when that item has no view yet,
								// which leaves contentWidth at 0 and keeps the window size
								// unchanged.
								if (questionLaymag.findViewByPosition(indexl) != null && questionLaymag.findViewByPosition(indexl).findViewById(R.id.tv_content) != null) {
									contentWidth =  questionLaymag.findViewByPosition(indexl).findViewById(R.id.tv_content).getMeasuredWidth();
								}
								if (contentWidth == 0){
									return;
								}
								Window window = getWindow();
								WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
								int width = p.width;
								// Changes the width by the gap between the grid's width and two
								// widest cells plus an sp margin. Example: grid 600 px, cell 200
								// px, margin 300 px gives 600 - 700 = -100, so the window grows by
								// 100 px.
								width = width - (recyclerView.getMeasuredWidth()-(contentWidth*2+ KeyBoardUtil.sp2px(mContext, Tools.isPad(mContext)?90.0F:110.0F)));
								p.width = width;
								window.setAttributes(p);
							}
						});
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void failure(int statusCode, Throwable error, JSONObject errorResponse) {
			}
		});
	}

	@Override
	public void show() {
		// Blocked for 60 seconds after a successful submit; a toast is shown instead.
		if (checkIsCanShow) {
			super.show();
		} else {
			TKToast.showToast(mContext.getApplicationContext(), mContext.getString(R.string.repeat_operation_message));
		}
	}

	private void initView() {
		rootView = View.inflate(mContext,R.layout.dialog_problem_report,null);
		setContentView(rootView);
		recyclerView = findViewById(R.id.recyclerView);
		editText = findViewById(R.id.et_other_content);
		RelativeLayout rlTeaControl = findViewById(R.id.rl_tea_contorl);
		ivtype1 = findViewById(R.id.iv_select_type1);
		ivtype2 = findViewById(R.id.iv_select_type2);
		tvType1 = findViewById(R.id.tv_select_type1);
		tvType2 = findViewById(R.id.tv_select_type2);
		NestedScrollView scrollView = findViewById(R.id.scrollView);
		// Any scroll closes an open student drop-down, because that card is positioned from the
		// scroll view's offsets at the moment it opens.
		scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
			@Override
			public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
				if (cvStudentList.getVisibility() == View.VISIBLE){
					cvStudentList.setVisibility(View.GONE);
					ivStudent.setImageResource(R.drawable.tk_iv_report_down);
				}
			}
		});
		tvStudent = findViewById(R.id.tv_report_tudents);
		ivStudent = findViewById(R.id.iv_report_tudents);
		cvStudentList = findViewById(R.id.cv_student_list);
		rvStudentList = findViewById(R.id.rv_student_list);
		// Role 0 gets the two-type tab bar with type 1 preselected and the student picker wired
		// up. The roles listed in the else-if hide the free-text field.
		if (TKRoomManager.getInstance().getMySelf().role == 0) {
			ivtype1.setSelected(true);
			rvStuLaymag = new LinearLayoutManager(mContext);
			rvStudentList.setLayoutManager(rvStuLaymag);
			rlTeaControl.setVisibility(View.VISIBLE);
			ivtype1.setOnClickListener(this);
			tvType1.setOnClickListener(this);
			ivtype2.setOnClickListener(this);
			tvType2.setOnClickListener(this);
			tvStudent.setOnClickListener(this);
			ivStudent.setOnClickListener(this);
		} else if (TKRoomManager.getInstance().getMySelf().role == 2 || TKRoomManager.getInstance().getMySelf().role == 98 || TKRoomManager.getInstance().getMySelf().role == 6 || TKRoomManager.getInstance().getMySelf().role == 4) {
			editText.setVisibility(View.GONE);
		}
		findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// A report needs at least one ticked question or some typed text.
				if (selectList.size() <= 0 && TextUtils.isEmpty(editText.getText().toString())) {
					TKToast.showToast(mContext.getApplicationContext(), mContext.getString(R.string.please_add_the_problem));
					return;
				}
				// The student label is visible only on the type 2 tab, where a student must be
				// chosen.
				if (ReportProblemDialog.this.tvStudent.getVisibility() == View.VISIBLE && ReportProblemDialog.this.stuSelect < 0) {
					TKToast.showToast(mContext.getApplicationContext(), mContext.getString(R.string.tk_report_select_stu));
					return;
				}
				commitReportRequest();
				// Dismissing right after sending is safe for the request, because its parameters
				// were copied into RequestParams before dismiss clears the fields.
				dismiss();


			}
		});

		questionLaymag = new GridLayoutManager(mContext, 2);
		recyclerView.setLayoutManager(questionLaymag);
		adapter = new ReportProblemAdapter(mContext);
		adapter.setData(list, selectList);
		recyclerView.setAdapter(adapter);
	}

	private void commitReportRequest() {

		String url = Config.REQUEST_HEADERS + RoomVariable.host + ":"
				+ RoomVariable.port + "/ClientAPI/subWorkOrder";
		String editTextStr = editText.getText().toString();
		RequestParams json = new RequestParams();
		json.put("serial", RoomInfo.getInstance().getSerial());
		json.put("questionid", selectList);
		json.put("companyid", RoomInfo.getInstance().getCompanyid());
		// Role 0 or 4 sends its own details as teaInfo. The other listed roles send the first
		// role-0 user found in the room as teaInfo, if any, and themselves as stuInfo.
		if (TKRoomManager.getInstance().getMySelf().role == 0 || TKRoomManager.getInstance().getMySelf().role == 4) {
			json.put("teaInfo", getUserJson(TKRoomManager.getInstance().getMySelf()));
		} else if (TKRoomManager.getInstance().getMySelf().role == 2 || TKRoomManager.getInstance().getMySelf().role == 98 || TKRoomManager.getInstance().getMySelf().role == 6) {
			if (TKRoomManager.getInstance().getUsers().size() > 0) {
				for (RoomUser user : TKRoomManager.getInstance().getUsers().values()) {
					if (user.role == 0) {
						json.put("teaInfo", getUserJson(user));
						break;
					}
				}
			}
			json.put("stuInfo", getUserJson(TKRoomManager.getInstance().getMySelf()));
		}
		json.put("roomInfo", getRoomJson());

		// A picked student adds studentUserid and, if that user is still in the room, replaces any
		// stuInfo set above.
		if (stuSelect >= 0) {
			json.put("studentUserid", reportStumBeans.get(stuSelect).getQuestionId());
			RoomUser stuUser = TKRoomManager.getInstance().getUser(reportStumBeans.get(stuSelect).getQuestionId());
			if (stuUser != null) {
				json.put("stuInfo", getUserJson(stuUser));
			}
		}
		json.put("userid", TKRoomManager.getInstance().getMySelf().peerId);
		json.put("subRole", TKRoomManager.getInstance().getMySelf().role);
		json.put("nickname", TKRoomManager.getInstance().getMySelf().nickName);

		if (!TextUtils.isEmpty(editTextStr)) {
			json.put("content", editTextStr);
		}

		HttpHelp.getInstance().post(url, json, new ResponseCallBack() {
			@Override
			public void success(int statusCode, JSONObject response) {
				try {
					if (response.getInt("result") == 0) {
						TKToast.showToast(mContext.getApplicationContext(), mContext.getString(R.string.tk_report_commit_msg));
						// Sets the flag that show reads, then a plain thread waits 60 seconds
						// before re-enabling it.
						checkIsCanShow = false;
						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									Thread.sleep(1000 * 60);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								checkIsCanShow = true;
							}
						}).start();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void failure(int statusCode, Throwable error, JSONObject errorResponse) {

			}
		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		// On touch down outside the open list and its two toggle views, the list closes. The event
		// is still passed on, so a tap on a toggle reaches onClick, which closes the list.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			if (cvStudentList.getVisibility() == View.VISIBLE) {
				boolean isInView = Tools.isInView(ev, cvStudentList);
				boolean isInView1 = Tools.isInView(ev,tvStudent);
				boolean isInView2 = Tools.isInView(ev, ivStudent);
				if (!isInView && !isInView1&& !isInView2) {
					cvStudentList.setVisibility(View.GONE);
					ivStudent.setImageResource(R.drawable.tk_iv_report_down);
				}
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void dismiss() {
		// Only role 0 has the tab and student state to reset: it returns to type 1 and clears the
		// chosen student.
		if (TKRoomManager.getInstance().getMySelf().role == 0) {
			onTabUi(true);
			tvStudent.setText(mContext.getString(R.string.tk_report_select_stu));
			stuSelect = -1;
		}
		NestedScrollView scrollView = findViewById(R.id.scrollView);
		scrollView.scrollTo(0,0);
		editText.setText("");
		editText.clearFocus();
		if (cvStudentList.getVisibility() == View.VISIBLE){
			cvStudentList.setVisibility(View.GONE);
			ivStudent.setImageResource(R.drawable.tk_iv_report_down);
		}
		// Unchecks every question and empties selectList so the next show starts with nothing
		// ticked.
		for (ReportProblemBean bean : list) {
			bean.setCheck(false);
		}
		selectList.clear();
		adapter.setData(list, selectList);
		adapter.notifyDataSetChanged();
		super.dismiss();
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();

	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();

	}

	/**
	 * Builds the user block sent in the report. With org.json, putting a null value removes the
	 * key, so properties the user lacks are simply absent.
	 */
	private JSONObject getUserJson(RoomUser roomUser) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("nickName", roomUser.nickName);
			jsonObject.put("role", roomUser.role);
			jsonObject.put("userid", roomUser.peerId);
			jsonObject.put("deviceModel", (String) roomUser.properties.get("deviceModel"));
			jsonObject.put("systemversion", (String) roomUser.properties.get("systemversion"));
			jsonObject.put("tk_area", (String) roomUser.properties.get("tk_area"));
			jsonObject.put("tk_ip", (String) roomUser.properties.get("tk_ip"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	/**
	 * Room block for the report, read from the RoomInfo singleton at submit time.
	 */
	private JSONObject getRoomJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("roomid", RoomInfo.getInstance().getSerial());
			jsonObject.put("roomname", RoomInfo.getInstance().getRoomName());
			jsonObject.put("roomtype", RoomInfo.getInstance().getRoomType());
			jsonObject.put("starttime", RoomInfo.getInstance().starttime);
			jsonObject.put("endtime", RoomInfo.getInstance().getEndtime());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	private ReportStudentsAdapter reportStudentsAdapter;
	private List<ReportProblemBean> reportStumBeans;
	/**
	 * -1 means no student is chosen. Any other value indexes reportStumBeans as it was built when
	 * the list was last opened.
	 */
	private int stuSelect = -1; // 选择的学生索引


	@Override
	public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
		// Skips the placeholder row added when no members qualify, since its id is empty.
		if (!TextUtils.isEmpty(reportStumBeans.get(position).getQuestionId())) {
			// Tapping the chosen row deselects it. Tapping another row unchecks the previous one
			// and selects the new one. Example: stuSelect 2 and tap 2 gives -1 and the default
			// label; tap 3 instead unchecks 2 and checks 3.
			if (this.stuSelect == position) {
				this.stuSelect = -1;
			} else {
				if (this.stuSelect >= 0) {
					reportStumBeans.get(stuSelect).setCheck(false);
					reportStudentsAdapter.notifyItemChanged(stuSelect);
				}
				this.stuSelect = position;
			}
			tvStudent.setText(this.stuSelect >= 0 ? reportStumBeans.get(position).getTitle() : mContext.getString(R.string.tk_report_select_stu));
			reportStumBeans.get(position).setCheck(this.stuSelect == -1 ? false : true);
			reportStudentsAdapter.notifyItemChanged(position);
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == ivStudent.getId() || view.getId() == tvStudent.getId()) {
			if (cvStudentList.getVisibility() == View.GONE) {
				if (reportStumBeans == null){
					reportStumBeans = new ArrayList<>();
				}
				reportStumBeans.clear();
				// Refreshes RoomSession.memberList, which the loop below reads as a static field.
				RoomSession.getInstance().getMemberList();
				for (int i = 0; i< RoomSession.memberList.size(); i++) {
					if (RoomSession.memberList.get(i).role != 1) {
						// Before each add, the list size equals the new item's index, so only the
						// item at the saved stuSelect index is marked checked.
						reportStumBeans.add(new ReportProblemBean(RoomSession.memberList.get(i).peerId, RoomSession.memberList.get(i).nickName, stuSelect == reportStumBeans.size()));
					}
				}
				if(reportStumBeans.size() == 0){
						reportStumBeans.add(new ReportProblemBean( "",mContext.getString(R.string.tk_report_notstu),false));
				}
				reportStudentsAdapter = new ReportStudentsAdapter(mContext, reportStumBeans,R.layout.tk_item_report_user);
				rvStudentList.setAdapter( reportStudentsAdapter );
				// INVISIBLE rather than VISIBLE lets the card be measured before it is positioned
				// and revealed in the posted runnable.
				cvStudentList.setVisibility(View.INVISIBLE);
				cvStudentList.post(new Runnable() {
					@Override
					public void run() {
						RelativeLayout.LayoutParams parmas = (RelativeLayout.LayoutParams) cvStudentList.getLayoutParams();

						// Caps the list height at (552 - 12 - 236) / 551 of the root height. For
						// example, a 551 px root gives 304 px at most.
						if (cvStudentList.getMeasuredHeight()>rootView.getHeight()*(552-12-236)/551){
							parmas.height = rootView.getHeight()*(552-12-236)/551;
						}
						// Right-aligns the card with the arrow icon and places it just below it.
						// It adds the scroll view's offset and half of 19 dp, because the icon's
						// bounds are relative to its parent.
						parmas.leftMargin = ivStudent.getRight() - cvStudentList.getMeasuredWidth() +findViewById(R.id.scrollView).getLeft() +KeyBoardUtil.dp2px(getContext(),19.0F)/2;
						parmas.topMargin = ivStudent.getBottom()+findViewById(R.id.scrollView).getTop() +KeyBoardUtil.dp2px(getContext(),19.0F)/2;
						cvStudentList.setLayoutParams(parmas);
						cvStudentList.setVisibility(View.VISIBLE);
						if (stuSelect >= 0) {
							rvStuLaymag.scrollToPosition(stuSelect);
						}

					}
				});
				// The listener is set on each newly built adapter; onItemClick relies on
				// reportStudentsAdapter being this latest one.
				reportStudentsAdapter.setOnItemClickListener(this);
			} else {
				cvStudentList.setVisibility(View.GONE);
			}
			ivStudent.setImageResource(cvStudentList.getVisibility()==View.VISIBLE?R.drawable.tk_iv_report_up:R.drawable.tk_iv_report_down);
		} else if (view.getId() == ivtype1.getId() || view.getId() == tvType1.getId()) {
			// The student icon is visible only on the type 2 tab, so leaving it drops the chosen
			// student.
			if (ivStudent.getVisibility() == View.VISIBLE) {
				stuSelect = -1;
				tvStudent.setText(mContext.getString(R.string.tk_report_select_stu));
			}
			onTabUi(true);
		} else if (view.getId() == ivtype2.getId() || view.getId() == tvType2.getId()) {
			onTabUi(false);
		}

	}

	/**
	 * Shows the student picker only for type 2, marks the chosen tab as selected, and swaps the
	 * two tab text colours.
	 */
	private void onTabUi(boolean isType1) {
		ivStudent.setVisibility(isType1 ? View.GONE:View.VISIBLE);
		tvStudent.setVisibility(isType1 ? View.GONE:View.VISIBLE);
		ivtype2.setSelected(!isType1);
		ivtype1.setSelected(isType1);
		tvType1.setTextColor(getContext().getColor(isType1 ? R.color.tk_report_type2:R.color.tk_report_type1));
		tvType2.setTextColor(getContext().getColor(isType1 ? R.color.tk_report_type1:R.color.tk_report_type2));
	}
}
