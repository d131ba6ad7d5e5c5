/*
 * Shows the logged-in user's collected courses in a list and opens a course's detail page when a
 * row is tapped. Once the view exists, the views are looked up, an adapter with no data is
 * attached and one request is sent. The response handler parses the JSON and then does one of two
 * things: it sets an error type on the EmptyLayout, or it passes the parsed list to the adapter.
 * Every request first checks for a network connection and a non-zero login id. Tapping the
 * EmptyLayout sets type 2 and sends the request again.
 */
package com.mx.dradario.ui.my;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.mx.dradario.AppContext;
import com.mx.dradario.R;
import com.mx.dradario.api.remote.DradaRioApi;
import com.mx.dradario.base.BaseFragment;
import com.mx.dradario.bean.CollectionData;
import com.mx.dradario.bean.CollectionListDataBean;
import com.mx.dradario.ui.empty.EmptyLayout;
import com.mx.dradario.utils.TDvice;
import com.mx.dradario.utils.TLog;
import com.mx.dradario.utils.UIHelper;
import com.mx.dradario.view.recyclerview.CommonAdapter;
import com.mx.dradario.view.recyclerview.base.ViewHolder;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyCollectionFragment extends BaseFragment {

    private static final String TAG = "MyCollectionFragment";

    private ImageView               mIvBack;
    private EmptyLayout             mEmptyLayout;
    private RecyclerView            mRvMain;

    /**
     * Login id read by the pre-request check. It stays 0 until a check passes, and it is the id
     * sent to the server.
     */
    private int mIntUserID;

    /**
     * Created with a null list in initData, so rows appear only after updateView hands it parsed
     * data.
     */
    private MyCollectionAdapter mMyCollectionAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_my_collection, container, false);
    }

    /**
     * The order matters: initView must run first because initData and onMyClick use the views it
     * finds, and initData sends the first request.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TLog.log(TAG, "onViewCreated");
        initView(view);
        initData();
        onMyClick();
    }

    private void initView(View mView) {
        mIvBack = (ImageView) mView.findViewById(R.id.fragment_my_collection_iv_back);
        mEmptyLayout = (EmptyLayout) mView.findViewById(R.id.fragment_my_collection_empty_layout);
        mRvMain = (RecyclerView) mView.findViewById(R.id.fragment_my_collection_rv);
        mRvMain.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void initData() {
        mMyCollectionAdapter = new MyCollectionAdapter(getActivity(),null);
        mRvMain.setAdapter(mMyCollectionAdapter);
        requestMyCollection();
    }

    private void onMyClick() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 2 is set before the retry, so the layout changes at once while the new
                // request runs. If the pre-request check fails again, it is overwritten with type
                // 1.
                mEmptyLayout.setErrorType(2);
                requestMyCollection();
            }
        });
    }

    /**
     * Returns true when the request must not be sent, the reverse of a success flag. With no
     * connection it shows a toast. A login id of 0 counts as not logged in, so it shows a prompt
     * and opens the login screen. Only when both checks pass does mIntUserID hold the id to send.
     */
    private boolean perpareForMyollection() {
        boolean isFailed = true;
        if (!TDvice.hasInternet()) {
            AppContext.showToastShort(R.string.NetWorkException);
        } else {
            mIntUserID = AppContext.getInstance().getLoginUid();
            if (mIntUserID == 0) {
                AppContext.showToastShort("请先登录");
                UIHelper.showLoginActivity(getActivity());
            } else {
                isFailed = false;
            }
        }
        return isFailed;
    }

    /**
     * Every path leaves the empty layout in a set state: type 1 at once if the check fails,
     * otherwise the handler sets it when the response arrives.
     */
    private void requestMyCollection() {
        if (perpareForMyollection()) {
            mEmptyLayout.setErrorType(1);
        } else {
            DradaRioApi.myCollection(mIntUserID,mHandlerMyCollection);
        }
    }

    /**
     * One handler instance serves every request from this fragment, retries included.
     */
    private final JsonHttpResponseHandler mHandlerMyCollection = new JsonHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            TLog.log("my collection response="+response.toString());
            CollectionListDataBean mCollectionListDataBean = new CollectionListDataBean();
            List<CollectionData> mListData = new ArrayList<>();
            final Gson gson = new Gson();
            try {
                // A missing IsSuccess, Message or Data key throws JSONException and lands in the
                // catch, which sets type 1 just as a false IsSuccess does.
                boolean mIsSuccess = response.getBoolean("IsSuccess");
                final String mStrMessage = response.getString("Message");
                if (!mIsSuccess) {
                    TLog.log("mIsSuccess false");
                    mEmptyLayout.setErrorType(1);
                } else {
                    TLog.log("mIsSuccess="+mIsSuccess);
                    JSONArray mJsonArray = response.getJSONArray("Data");
                    // An empty array is detected by its text form. A Data of [] gives type 3 and
                    // leaves the adapter untouched, while a non-empty array goes on to be parsed.
                    if (mJsonArray.toString().trim().equalsIgnoreCase("[]")) {
                        mEmptyLayout.setErrorType(3);
                    } else {
                        // The whole response, not just the array, is parsed again with Gson into
                        // the bean, and the bean's data list is what reaches the adapter. A Gson
                        // failure is caught below as type 1.
                        mCollectionListDataBean = gson.fromJson(response.toString(),CollectionListDataBean.class);
                        mListData = mCollectionListDataBean.getData();
                        updateView(mListData);
                    }
                }
            } catch (Exception e) {
                TLog.log("Exception");
                mEmptyLayout.setErrorType(1);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            TLog.log("statusCode="+statusCode);
            AppContext.showToast("获取数据失败");
            mEmptyLayout.setErrorType(1);
        }

        // Responses that are not JSON arrive here and are routed to the JSON overload with a null
        // body, so both failure paths show the same toast and set type 1.
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            onFailure(statusCode, headers, throwable, (JSONObject) null);
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }
    };

    /**
     * Type 4 is set on the layout before the list is handed to the adapter's updata call.
     */
    private void updateView(List<CollectionData> mData) {
        mEmptyLayout.setErrorType(4);
        mMyCollectionAdapter.updata(mData);
    }

    /**
     * Binds each CollectionData to an item_my_collection row through the CommonAdapter base.
     */
    private class MyCollectionAdapter extends CommonAdapter<CollectionData> {

        public MyCollectionAdapter(Context context, List<CollectionData> datas) {
            super(context, R.layout.item_my_collection,datas);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return super.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void convert(final ViewHolder viewHolder, final CollectionData item, int position) {
            // Fills in the image from its url, the name, the price, the lesson count and the
            // learner count; the two counts get a text suffix.
            viewHolder.setSimpleDraweeViewByUrl(R.id.item_my_collection_iv_head, item.getPic());
            viewHolder.setText(R.id.item_my_collection_tv_name,item.getClassName());
            //isfree 0 收费 1免费
            if (item.getIsFree() == 0) {
                viewHolder.setText(R.id.item_my_collection_tv_price,"¥"+item.getSalesPrice());
                viewHolder.setTextColor(R.id.item_my_collection_tv_price, Color.parseColor("#ee5f2a"));
            } else {
                viewHolder.setText(R.id.item_my_collection_tv_price,"免费");
                viewHolder.setTextColor(R.id.item_my_collection_tv_price, Color.parseColor("#2bc278"));
            }
            viewHolder.setText(R.id.item_my_collection_tv_time,item.getPeriodNum()+"课时");
            viewHolder.setText(R.id.item_my_collection_tv_persons,item.getLearnNum()+"人学过");
            myViewClick(viewHolder,item,position);
        }

        /**
         * The listener captures this row's item, so the bundle carries that item's ClassID. UserID
         * is read from AppContext at tap time, not taken from the fragment's stored id.
         */
        public void myViewClick(ViewHolder viewHolder, final CollectionData item, final int position) {
            viewHolder.setOnClickListener(R.id.item_my_collection_ll_main, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("ClassID", item.getClassID());
                    mBundle.putInt("UserID", AppContext.getInstance().getLoginUid());
                    UIHelper.showCourseDetailActivity(mContext,mBundle);
                }
            });
        }
    }
}
