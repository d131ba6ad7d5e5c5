/*
 * Shows a learning-record screen built from one outer RecyclerView with three fixed rows: a grade
 * filter grid, a term filter grid, and a record list with three sort tabs. The current filters
 * live in fragment fields (mIntGradeID, mIntTermID, mIntState). Every filter click overwrites them
 * and calls requestRecordData, which copies them into the request bean. Login status decides
 * whether the empty layout prompts for login or the first load starts. A broadcast receiver
 * registered in onCreate handles logout and user change. Responses are parsed with Gson and
 * written straight into the cached third-row holder myViewHolder3, which also shows empty and
 * error states.
 */
package com.mx.dradario.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.mx.dradario.AppContext;
import com.mx.dradario.R;
import com.mx.dradario.api.remote.DradaRioApi;
import com.mx.dradario.base.BaseFragment;
import com.mx.dradario.bean.AllGradeData;
import com.mx.dradario.bean.AllGradeListBean;
import com.mx.dradario.bean.HomeRecordRequsetBean;
import com.mx.dradario.bean.LearnRecordDataBean;
import com.mx.dradario.bean.LearnRecordListDataBean;
import com.mx.dradario.bean.MxConstants;
import com.mx.dradario.bean.TermRequsetBean;
import com.mx.dradario.bean.User;
import com.mx.dradario.ui.empty.EmptyLayout;
import com.mx.dradario.utils.DensityUtil;
import com.mx.dradario.utils.TLog;
import com.mx.dradario.utils.UIHelper;
import com.mx.dradario.view.XRecyclerView;
import com.mx.dradario.view.recyclerview.CommonAdapter;
import com.mx.dradario.view.recyclerview.base.ViewHolder;
import com.mx.dradario.view.swipyrefreshlayout.SwipyRefreshLayoutDirection;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 学习记录栏目
 *
 */
public class RecordFragment extends BaseFragment {

	private static final String TAG = "RecordFragment";
	private XRecyclerView mRvMain;
	private EmptyLayout mEmptyLayout;
	private MainAdapter mainAdapter;

	private boolean mIsWatingLogin;
	private User mInfo;

	private String[] gradeName = new String[]{"年级", "一年级", "二年级", "三年级", "四年级", "五年级", "六年级"};//年级列表
	/**
	 * Index i becomes term ID i - 1 in requestTermData, so 全部 maps to -1 (sent as null), 上册 to 0
	 * and 下册 to 1.
	 */
	private String[] mListTermName = new String[]{"全部", "上册", "下册"};//学期列表
	/**
	 * Selection flags kept index-aligned with mListGradeData and the GradeAdapter positions; after
	 * a grade click only the clicked index is true.
	 */
	private List<Boolean> isClicksGrade;
	/**
	 * Selection flags for the three term cells, rebuilt as [true, false, false] on every bind of
	 * the term row.
	 */
	private List<Boolean> isClicksTerm;
	/**
	 * Term filter copied into each request; null when 全部 is selected, otherwise the clicked term's
	 * ID (0 or 1).
	 */
	private Integer mIntTermID;
	/**
	 * Sort filter copied into each request: the tabs set 0 for all, 20 for done and 10 for not
	 * done, and RecordAdapter treats state 20 as completed.
	 */
	private int mIntState;
	/**
	 * Starts as the logged-in user's grade number, is replaced by the clicked grade's ID, and
	 * becomes null when the prepended 全年级 entry is clicked.
	 */
	private Integer mIntGradeID;
	/**
	 * Re-read from AppContext before each grade or record request, so a user switch is picked up
	 * on the next call.
	 */
	private int mIntUserID;
	/**
	 * Grade entries shown in the grid: the synthetic 全年级 entry at index 0, then the server's
	 * grades in their received order.
	 */
	private ArrayList<AllGradeData> mListGradeData;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		IntentFilter filter = new IntentFilter(MxConstants.INTENT_ACTION_LOGOUT);

		filter.addAction(MxConstants.INTENT_ACTION_USER_CHANGE);
		// onReceive uses mEmptyLayout and mainAdapter, which are only set once onViewCreated has
		// run; onDestroy unregisters this same receiver instance.
		getActivity().registerReceiver(mReceiver, filter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(mReceiver);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_record, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		//初始化控件
		TLog.log(TAG, "onViewCreated");
		// Order matters: initData uses mRvMain and mEmptyLayout from initView, and onMyClick needs
		// mEmptyLayout as well.
		initView(view);
		//初始化数据
		initData();
		//初始化事件
		onMyClick();
	}

	/**
	 * 初始化控件
	 *
	 * @param mView
	 */
	public void initView(final View mView) {
		mEmptyLayout = (EmptyLayout) mView.findViewById(R.id.fragment_learning_record_empty_layout);
		mRvMain = (XRecyclerView) mView.findViewById(R.id.fragment_learning_record_rv);

		//初始化布局
		mRvMain.setDirection(SwipyRefreshLayoutDirection.TOP);
		// Refresh only by pulling from the top, with auto load-more off, so postRequest below is
		// the only reload path the list itself triggers.
		mRvMain.setAutoLoadEnable(false);
		mRvMain.setLayoutManager(new LinearLayoutManager(getActivity()));
	}

	/**
	 * 初始化数据
	 */
	public void initData() {
		//初始化适配器
		mainAdapter = new MainAdapter(getActivity());
		// The adapter always reports three rows, so the grade, term and record rows are all bound
		// from this single adapter.
		mRvMain.setAdapter(mainAdapter);

		//设置监听,刷新时请求学习记录
		mRvMain.setSimpleXRecyclerViewListener(new XRecyclerView.OnNeedPostRequestListener() {
			@Override
			public void postRequest() {
				// Pull-to-refresh reruns the record query with the current filters; the response
				// handler ends the spinner with stopRefreshAndLoadMore.
				mainAdapter.requestRecordData();
			}
		});

		//判断是否登录
		//未登录
		if (!AppContext.getInstance().isLogin()) {
			mIsWatingLogin = true;
			// Error type 6 is the same value the logout broadcast sets; a tap on the layout in
			// this state opens the login screen (see onMyClick).
			mEmptyLayout.setErrorType(6);
		} else {
			//已登录
			mEmptyLayout.setErrorType(4);
			mIsWatingLogin = false;
			mInfo = AppContext.getInstance().getLoginUser();

			//初始化列表请求的用户信息
			if (mInfo != null) {
				// The user's grade number seeds the grade filter, while a null term and state 0
				// match the default 全部 selections in the term row and sort tabs; if mInfo is null
				// all three fields keep their Java defaults (null, null, 0).
				mIntGradeID = mInfo.getGradeNum();
				mIntTermID = null;
				mIntState = 0;
			}

			//加载数据
			mainAdapter.requestRecordData();
		}

	}

	/**
	 * 初始化广播,用于监听登录变化
	 */
	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();
			// Only the two actions added to the filter in onCreate reach this receiver; any other
			// action falls through with no effect.
			switch (action) {
				case MxConstants.INTENT_ACTION_LOGOUT:
					//登出
					mEmptyLayout.setErrorType(6);
					break;
				case MxConstants.INTENT_ACTION_USER_CHANGE:
					//登录
					//更新数据
					mEmptyLayout.setErrorType(4);
					// Reloads with the filter fields as they currently stand; they are not
					// re-seeded from the new user's grade here.
					mainAdapter.requestRecordData();
					break;
			}
		}
	};

	//初始化事件
	private void onMyClick() {
		//已登录时点击重新请求数据，未登录时跳转登录
		mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Login is checked at click time, not read from mIsWatingLogin, so the branch
				// follows the current session.
				if (!AppContext.getInstance().isLogin()) {
					UIHelper.showLoginActivity(getActivity());
				} else {
					mEmptyLayout.setErrorType(4);
					mainAdapter.requestRecordData();
				}
			}

		});
	}

	/**
	 * Outer adapter with exactly three rows. It owns the three inner adapters, the two HTTP
	 * handlers and the cached holders the handlers write into.
	 */
	private class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		//定义viewType常量
		public static final int TYPE_1 = 0xff01;//筛选列表-年级
		public static final int TYPE_2 = 0xff02;//筛选列表-学期
		public static final int TYPE_3 = 0xff03;//学习记录列表
		//定义ViewHolder
		public MyViewHolder1 myViewHolder1;
		public MyViewHolder2 myViewHolder2;
		public MyViewHolder3 myViewHolder3;

		/**
		 * Fixed row count: grade row, term row and record row; it never changes.
		 */
		private int mIntSize = 3;
		private Context mContext;

		/**
		 * Each inner adapter is recreated with no data on every bind of its row and filled later
		 * by the matching update method.
		 */
		private GradeAdapter mGradeAdapter;
		private TermAdapter mTermAdapter;
		private RecordAdapter mRecordAdapter;

		public MainAdapter(Context context) {
			mContext = context;
		}


		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

			RecyclerView.ViewHolder holder = null;
			switch (viewType) {
				case TYPE_1:
					// The holder is built once and reused on later calls, so myViewHolder3, which
					// mHandlerCourse writes into, refers to the row that is actually on screen.
					if (myViewHolder1 == null) {
						myViewHolder1 = new MyViewHolder1(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_learning_record_grade, parent, false));
					}
					holder = myViewHolder1;
					break;
				case TYPE_2:
					if (myViewHolder2 == null) {
						myViewHolder2 = new MyViewHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_learning_record_term, parent, false));
					}
					holder = myViewHolder2;
					break;
				case TYPE_3:
					if (myViewHolder3 == null) {
						myViewHolder3 = new MyViewHolder3(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_learning_record_sort, parent, false));
					}
					holder = myViewHolder3;
					break;
				default:
					//类型不匹配
					TLog.log("error", "viewholder is null");
					break;
			}
			// getItemViewType only returns the three constants, so the default branch is not
			// reached from this adapter.
			return holder;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// Dispatch goes by holder class, which matches the position mapping in
			// getItemViewType.
			if (holder instanceof MyViewHolder1) {
				bindType1((MyViewHolder1) holder, position);
			} else if (holder instanceof MyViewHolder2) {
				bindType2((MyViewHolder2) holder, position);
			} else if (holder instanceof MyViewHolder3) {
				bindType3((MyViewHolder3) holder, position);
			}
		}

		@Override
		public int getItemCount() {
			return mIntSize;
		}

		//第一项为年级，第二项为学期，其余为学习记录
		@Override
		public int getItemViewType(int position) {
			// Example: position 0 gives TYPE_1 (grades), 1 gives TYPE_2 (terms), and 2, the last
			// row, gives TYPE_3 (records).
			return position == 0 ? TYPE_1 : position == 1 ? TYPE_2 : TYPE_3;
		}

		//定义viewHolder的视图
		public class MyViewHolder1 extends RecyclerView.ViewHolder {

			public RecyclerView mRvGrade;


			public MyViewHolder1(View itemView) {
				super(itemView);
				mRvGrade = (RecyclerView) itemView.findViewById(R.id.layout_learning_record_grade_rv);
				// The decoration is added in the constructor, so it is added once per holder;
				// adding it on bind would stack another 15/10 dp offset on each rebind.
				mRvGrade.addItemDecoration(new GradeSpacesItemDecoration(mContext));
			}
		}


		public class MyViewHolder2 extends RecyclerView.ViewHolder {

			public RecyclerView mRvTerm;

			public MyViewHolder2(View itemView) {

				super(itemView);
				mRvTerm = (RecyclerView) itemView.findViewById(R.id.layout_learning_record_term_rv);

				// Added once here for the same reason as the grade row: each call to
				// addItemDecoration stacks another left offset.
				mRvTerm.addItemDecoration(new TermSpacesItemDecoration(mContext));
			}
		}


		public class MyViewHolder3 extends RecyclerView.ViewHolder {
			public TextView mTvAll;
			public TextView mTvHasDone;
			public TextView mTvNotDone;
			/**
			 * Empty layout for the record list alone, separate from the fragment's page-level
			 * mEmptyLayout.
			 */
			public EmptyLayout mEmptyLayout;
			public RecyclerView mRvCourse;

			public MyViewHolder3(View itemView) {

				super(itemView);

				mTvAll = (TextView) itemView.findViewById(R.id.layout_learning_record_sort_tv_all);
				mTvHasDone = (TextView) itemView.findViewById(R.id.layout_learning_record_sort_tv_has);
				mTvNotDone = (TextView) itemView.findViewById(R.id.layout_learning_record_sort_tv_not);
				mEmptyLayout = (EmptyLayout) itemView.findViewById(R.id.layout_learning_record_sort_empty_layout);
				mRvCourse = (RecyclerView) itemView.findViewById(R.id.layout_learning_record_sort_recyclerview);

			}
		}


		//填充ViewHolder的数据
		//TYPE1
		private void bindType1(MyViewHolder1 holder, int position) {
			//初始化布局
			holder.mRvGrade.setLayoutManager(new GridLayoutManager(mContext, 4));
			// The new adapter starts with no data; requestGradeData fills it when the server
			// replies, through updateGrade.
			mGradeAdapter = new GradeAdapter(mContext, null);
			holder.mRvGrade.setAdapter(mGradeAdapter);

			//禁止嵌套滑动
			holder.mRvGrade.setNestedScrollingEnabled(false);

			// The grade list is fetched again on every bind of this row, which also resets the
			// grade highlight to the user's own grade.
			requestGradeData();


		}

		private void bindType2(MyViewHolder2 holder, int position) {
			//初始化布局
			holder.mRvTerm.setLayoutManager(new GridLayoutManager(mContext, 4));
			mTermAdapter = new TermAdapter(mContext, null);
			holder.mRvTerm.setAdapter(mTermAdapter);

			// Turning off nested scrolling keeps the inner grid from taking scroll gestures from
			// the outer list.
			holder.mRvTerm.setNestedScrollingEnabled(false);
			//请求数据并更新
			requestTermData();
		}

		private void bindType3(final MyViewHolder3 holder, int position) {
			//初始化布局
			holder.mRvCourse.setLayoutManager(new LinearLayoutManager(mContext));
			mRecordAdapter = new RecordAdapter(mContext, null);
			// Binding replaces the record adapter, so any earlier records stay hidden until the
			// request below returns.
			holder.mRvCourse.setAdapter(mRecordAdapter);
			//初始化数据
			requestRecordData();

			//设置排序的点击事件
			//全部
			holder.mTvAll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Each tab sets its state code, recolors all three tabs so only the tapped one
					// is green, then reloads with the other filters unchanged.
					mIntState = 0;
					setSortClick(true, holder.mTvAll);
					setSortClick(false, holder.mTvHasDone);
					setSortClick(false, holder.mTvNotDone);

					//更新数据
					requestRecordData();
				}
			});

			//已经完成
			holder.mTvHasDone.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					mIntState = 20;
					setSortClick(false, holder.mTvAll);
					setSortClick(true, holder.mTvHasDone);
					setSortClick(false, holder.mTvNotDone);

					//更新数据
					requestRecordData();
				}
			});

			//未完成
			holder.mTvNotDone.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					mIntState = 10;
					setSortClick(false, holder.mTvAll);
					setSortClick(false, holder.mTvHasDone);
					setSortClick(true, holder.mTvNotDone);

					//更新数据
					requestRecordData();
				}
			});

			//当请求错误或为空的时候，需要调用此事件进行点击重新加载
			holder.mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Sets type 2 before reloading; the handler then replaces it with 3 (empty
					// list), 4 (data) or 1 (failure).
					holder.mEmptyLayout.setErrorType(2);
					requestRecordData();
				}

			});
		}


		/**
		 * 请求年级数据
		 */
		private void requestGradeData() {
			// mInfo is refreshed here because updateGrade compares each grade ID against
			// mInfo.getGradeNum().
			mInfo = AppContext.getInstance().getLoginUser();
			mIntUserID = AppContext.getInstance().getLoginUid();

			DradaRioApi.gradeListSearch(null, mIntUserID, mHandlerAllGrade);

		}

		//获取年级数据列表
		private JsonHttpResponseHandler mHandlerAllGrade = new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				TLog.log("mHandlerAllGrade response=" + response.toString());
				AllGradeListBean mAllGradeListBean = new AllGradeListBean();
				Gson gson = new Gson();
				List<AllGradeData> mListAllGradeData = new ArrayList<>();
				try {
					// getBoolean and getString throw if IsSuccess or Code is missing; the catch
					// below then drops the reply and the grade grid stays empty.
					boolean mIsSuccess = response.getBoolean("IsSuccess");
					response.getString("Code");
					if (mIsSuccess) {
						mAllGradeListBean = gson.fromJson(response.toString(), AllGradeListBean.class);
						mListAllGradeData = mAllGradeListBean.getData();
						updateGrade(mListAllGradeData);
					}
				} catch (Exception e) {

				}
			}

			// A failed grade request leaves the grid without data; no empty or error state is
			// shown for this row.
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

			}

			@Override
			public void onFinish() {
				super.onFinish();
			}
		};


		//更新年级的列表
		private void updateGrade(List<AllGradeData> mListData) {
			// Both lists are rebuilt together on each reply, so the data and flag lists keep the
			// same length and indexes.
			mListGradeData = new ArrayList<>();
			isClicksGrade = new ArrayList<>();
			//在首位添加"全年级"选项
			AllGradeData mAllGrade = new AllGradeData();
			mAllGrade.setBuyType(0);
			mAllGrade.setGradeNum(0);
			mAllGrade.setType(2);
			mAllGrade.setGradeName("全年级");
			// The null ID is what clears the grade filter: clicking this entry sets mIntGradeID to
			// null.
			mAllGrade.setGradeID(null);
			mListGradeData.add(mAllGrade);

			for (int i = 0; i < mListData.size(); i++) {
				mListGradeData.add(mListData.get(i));
			}

			//查找当前用户的年级
			for (int i = 0; i < mListGradeData.size(); i++) {
				// Example: user grade number 3 and the list [全年级(null), ID 1, ID 2, ID 3] give the
				// flags [false, false, false, true]; the null check keeps 全年级 from ever matching.
				if (mListGradeData.get(i).getGradeID() != null && mListGradeData.get(i).getGradeID().intValue() == mInfo.getGradeNum()) {
					isClicksGrade.add(i, true);
				} else {
					isClicksGrade.add(i, false);

				}
			}
			// mGradeAdapter is the adapter created by the most recent bindType1, so the data goes
			// to the grid on screen.
			mGradeAdapter.updata(mListGradeData);
		}

		//请求学期数据
		private void requestTermData() {

			//默认设置全部
			isClicksTerm = new ArrayList<>();
			for (int i = 0; i < mListTermName.length; i++) {
				// Only index 0 (全部) starts selected, matching the null mIntTermID set in initData.
				if (i == 0) {
					isClicksTerm.add(i, true);
				} else {
					isClicksTerm.add(i, false);
				}
			}

			//数据更新
			List<TermRequsetBean> mListTerm = new ArrayList<>();
			for (int i = 0; i < mListTermName.length; i++) {
				TermRequsetBean mTermRequsetBean = new TermRequsetBean();
				mTermRequsetBean.setTermName(mListTermName[i]);
				// Example: i = 0, 1, 2 gives term IDs -1, 0, 1; the click handler turns -1 back
				// into null.
				mTermRequsetBean.setTermID(i - 1);
				mListTerm.add(mTermRequsetBean);
			}
			updateTerm(mListTerm);
		}

		//更新学期的列表
		private void updateTerm(List<TermRequsetBean> mListData) {
			mTermAdapter.updata(mListData);


		}

		//设置排序的的点击事件
		private void setSortClick(boolean mIsTrue, TextView mTvView) {
			// Green marks the active sort tab and gray the others; the caller sets all three tabs
			// on each click.
			if (mIsTrue) {
				mTvView.setTextColor(Color.parseColor("#2bc27d"));
			} else {
				mTvView.setTextColor(Color.parseColor("#666666"));
			}
		}

		/**
		 * 请求数据
		 */
		private void requestRecordData() {
			//获取请求参数
			mIntUserID = AppContext.getInstance().getLoginUid();
			// Null grade and term values pass into the bean unchanged.
			HomeRecordRequsetBean mHomeRecordRequsetBean = new HomeRecordRequsetBean();
			mHomeRecordRequsetBean.setUserID(mIntUserID);
			mHomeRecordRequsetBean.setGradeID(mIntGradeID);
			mHomeRecordRequsetBean.setTerm(mIntTermID);
			mHomeRecordRequsetBean.setState(mIntState);

			//请求
			DradaRioApi.userWatchRecordSearch(mHomeRecordRequsetBean, mHandlerCourse);

		}


		/**
		 * One handler is shared by every record request and writes into myViewHolder3. Each branch
		 * ends the pull-to-refresh spinner and sets the row's empty layout.
		 */
		private JsonHttpResponseHandler mHandlerCourse = new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				TLog.log("userWatchRecordSearch response=" + response.toString());
				LearnRecordListDataBean mLearnRecordListDataBean = new LearnRecordListDataBean();
				Gson gson = new Gson();
				List<LearnRecordDataBean> mListLearnRecordDataBean = new ArrayList<>();
				try {
					// Same parsing pattern as the grade handler: IsSuccess picks the branch, and a
					// missing IsSuccess or Code throws into the catch below.
					boolean mIsSuccess = response.getBoolean("IsSuccess");
					response.getString("Code");
					if (mIsSuccess) {
						mLearnRecordListDataBean = gson.fromJson(response.toString(), LearnRecordListDataBean.class);
						mListLearnRecordDataBean = mLearnRecordListDataBean.getData();


						//关闭刷新
						mRvMain.stopRefreshAndLoadMore();
						// An empty ArrayList prints as "[]", so this tests for an empty result; a
						// null data list throws here and lands in the catch, which shows type 1.
						if (mListLearnRecordDataBean.toString().equalsIgnoreCase("[]")) {
							TLog.log("mListCourseBean.getData() null");
							//设置空布局状态
							myViewHolder3.mEmptyLayout.setErrorType(3);
							myViewHolder3.mRvCourse.setVisibility(View.GONE);
						} else {
							TLog.log("mListCourseBean.getData()");
							//设置空布局状态
							myViewHolder3.mEmptyLayout.setErrorType(4);
							myViewHolder3.mRvCourse.setVisibility(View.VISIBLE);
							//更新列表
							updateRecord(mListLearnRecordDataBean);
						}

					} else {
						//关闭刷新
						mRvMain.stopRefreshAndLoadMore();
						//设置空布局状态
						myViewHolder3.mEmptyLayout.setErrorType(1);
						myViewHolder3.mRvCourse.setVisibility(View.GONE);

					}
				} catch (Exception e) {
					// Reached on JSON key errors, Gson parse errors or null data; it leaves the
					// row in the same state as a server failure.
					TLog.log("Exception=" + e.getMessage());
					//关闭刷新
					mRvMain.stopRefreshAndLoadMore();
					//设置空布局状态
					myViewHolder3.mEmptyLayout.setErrorType(1);
					myViewHolder3.mRvCourse.setVisibility(View.GONE);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				// Network or HTTP failure: the same reset as a server-side failure, so every
				// failure path ends the spinner.
				TLog.log("userWatchRecordSearch", "onFailure");

				//关闭刷新
				mRvMain.stopRefreshAndLoadMore();
				//设置空布局状态
				myViewHolder3.mEmptyLayout.setErrorType(1);
				myViewHolder3.mRvCourse.setVisibility(View.GONE);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				// Non-JSON error bodies are sent to the JSON overload with a null body, so both
				// failure kinds share one UI reset.
				onFailure(statusCode, headers, throwable, (JSONObject) null);
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}
		};

		//更新学习记录的列表
		private void updateRecord(List<LearnRecordDataBean> mListData) {
			mRecordAdapter.updata(mListData);
		}

		//学习记录的适配器
		private class RecordAdapter extends CommonAdapter<LearnRecordDataBean> {

			public RecordAdapter(Context context, List<LearnRecordDataBean> datas) {
				super(context, R.layout.item_learning_record_detail, datas);
			}

			@Override
			public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


				return super.onCreateViewHolder(parent, viewType);
			}

			@Override
			public void convert(ViewHolder viewHolder, final LearnRecordDataBean mLearnRecordDataBean, int position) {

				//头像
				if (!TextUtils.isEmpty(mLearnRecordDataBean.getPic())) {
					// Loads the picture URL when there is one, or shows the built-in no-picture
					// image instead.
					viewHolder.setSimpleDraweeViewByUrl(R.id.item_learning_record_detail_iv_head, mLearnRecordDataBean.getPic());
				} else {
					viewHolder.setImageResource(R.id.item_learning_record_detail_iv_head, R.mipmap.course_nopic);
				}

				//课程名
				viewHolder.setText(R.id.item_learning_record_detail_tv_name, mLearnRecordDataBean.getClassName());
				//上次学习时间
				viewHolder.setText(R.id.item_learning_record_detail_tv_time, "上次学习：" + mLearnRecordDataBean.getCreateTime());
				//已完成情况
				if (mLearnRecordDataBean.getState() == 20) {
					//已经完成,只显示已完成的条目
					viewHolder.setVisible(R.id.item_learning_record_detail_ll_not_done, false);
					viewHolder.setVisible(R.id.item_learning_record_detail_ll_has_done, true);

				} else {
					//未完成，展示已完成几节课

					viewHolder.setVisible(R.id.item_learning_record_detail_ll_not_done, true);
					viewHolder.setVisible(R.id.item_learning_record_detail_ll_has_done, false);
					viewHolder.setText(R.id.item_learning_record_detail_tv_degree, "已完成" + mLearnRecordDataBean.getProgress() + "课");

				}

				// The listener is set again on every bind so it captures this row's bean rather
				// than one from a recycled row.
				myViewClick(viewHolder, mLearnRecordDataBean, position);
			}

			//设置点击事件
			public void myViewClick(ViewHolder viewHolder, final LearnRecordDataBean mLearnRecordDataBean, int position) {


				viewHolder.setOnClickListener(R.id.item_learning_record_detail_ll_main, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Bundle mBundle = new Bundle();
						//打包点击项的课程ID，用于给详情页做数据初始化
						mBundle.putInt("ClassID", mLearnRecordDataBean.getClassID());
						//传递上用户信息，根据课程ID和用户ID来请求课程详情
						mBundle.putInt("UserID", AppContext.getInstance().getLoginUid());

						UIHelper.showCourseDetailActivity(mContext,mBundle);
					}
				});
			}

		}

		//学期的适配器
		private class TermAdapter extends CommonAdapter<TermRequsetBean> {

			public TermAdapter(Context context, List<TermRequsetBean> datas) {
				super(context, R.layout.item_learning_record_term, datas);
			}

			@Override
			public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


				return super.onCreateViewHolder(parent, viewType);
			}

			@Override
			public void convert(ViewHolder viewHolder, TermRequsetBean mTermRequsetBean, int position) {
				viewHolder.setText(R.id.item_learning_record_term_tv_name, mTermRequsetBean.getTermName());

				// position indexes isClicksTerm directly, so the flags must hold one entry per
				// term in the same order.
				if (isClicksTerm.get(position)) {
					viewHolder.setBackgroundRes(R.id.item_learning_record_term_tv_name, R.drawable.frame_gray_white);
					viewHolder.setTextColor(R.id.item_learning_record_term_tv_name, Color.parseColor("#2bc27a"));

				} else {
					viewHolder.setBackgroundRes(R.id.item_learning_record_term_tv_name, R.color.white);
					viewHolder.setTextColor(R.id.item_learning_record_term_tv_name, Color.parseColor("#666666"));

				}
				myViewClick(viewHolder, mTermRequsetBean, position);
			}

			//设置点击事件
			public void myViewClick(ViewHolder viewHolder, final TermRequsetBean mTermRequsetBean, final int position) {
				viewHolder.setOnClickListener(R.id.item_learning_record_term_tv_name, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Marks only the clicked cell, maps term ID -1 to null, redraws the
						// highlight and reloads; e.g. tapping 上册 at position 1 sets mIntTermID to
						// 0.
						isClicksTerm.set(position, true);
						for (int i = 0; i < isClicksTerm.size(); i++) {
							if (i != position) {
								isClicksTerm.set(i, false);
							}
						}
						//修改筛选条件的学期ID
						mIntTermID = mTermRequsetBean.getTermID() == -1 ? null : mTermRequsetBean.getTermID();
						notifyDataSetChanged();
						//更新学习记录的列表
						requestRecordData();

					}
				});
			}

		}

		//年级的适配器
		private class GradeAdapter extends CommonAdapter<AllGradeData> {

			public GradeAdapter(Context context, List<AllGradeData> datas) {
				super(context, R.layout.item_learning_record_grade, datas);
			}

			@Override
			public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


				return super.onCreateViewHolder(parent, viewType);
			}

			@Override
			public void convert(ViewHolder viewHolder, AllGradeData mAllGradeData, int position) {
				viewHolder.setText(R.id.item_learning_record_grade_tv_name, mAllGradeData.getGradeName());

				//是否被选中
				if (isClicksGrade.get(position)) {
					viewHolder.setTextColor(R.id.item_learning_record_grade_tv_name, Color.parseColor("#2bc27a"));
				} else {
					viewHolder.setTextColor(R.id.item_learning_record_grade_tv_name, Color.parseColor("#333333"));
				}

				myViewClick(viewHolder, mAllGradeData, position);
			}

			//设置点击事件
			public void myViewClick(ViewHolder viewHolder, final AllGradeData mAllGradeData, final int position) {
				viewHolder.setOnClickListener(R.id.item_learning_record_grade_tv_name, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Same selection pattern as the term grid, using the flags built in
						// updateGrade.
						isClicksGrade.set(position, true);
						for (int i = 0; i < isClicksGrade.size(); i++) {
							if (i != position) {
								isClicksGrade.set(i, false);
							}
						}

						// Takes the entry's grade ID as the filter; for 全年级 this is null, so the
						// next request has no grade value.
						mIntGradeID = mAllGradeData.getGradeID();
						notifyDataSetChanged();
						//更新学习记录的列表
						requestRecordData();

					}
				});
			}

		}



	}

	//年级列表的间距
	public class GradeSpacesItemDecoration extends RecyclerView.ItemDecoration {

		private int space;
		private Context mContext;

		public GradeSpacesItemDecoration(Context myContext) {

			mContext = myContext;

		}

		@Override
		public void getItemOffsets(Rect outRect, View view,
		                           RecyclerView parent, RecyclerView.State state) {

			//设置顶部和底部偏移
			outRect.top = DensityUtil.dip2px(mContext, 15);
			outRect.bottom = DensityUtil.dip2px(mContext, 10);

		}

	}

	//学期列表的间距
	public class TermSpacesItemDecoration extends RecyclerView.ItemDecoration {

		private int space;
		private Context mContext;

		public TermSpacesItemDecoration(Context myContext) {

			mContext = myContext;

		}

		@Override
		public void getItemOffsets(Rect outRect, View view,
		                           RecyclerView parent, RecyclerView.State state) {

			// Each term cell gets a 15 dp left gap, converted to pixels; no other side is changed.
			outRect.left = DensityUtil.dip2px(mContext, 15);

		}

	}
}
