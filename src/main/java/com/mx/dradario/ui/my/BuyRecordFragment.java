/*
 * Loads the logged-in user's purchase records from the server and shows them in a list, with an
 * EmptyLayout that reports loading, empty and error states. onViewCreated finds the views,
 * attaches an adapter that starts with no data, fires the first request, and wires the back button
 * and the retry tap. requestData goes through perpareForBuyRecord, which needs a network
 * connection and a non-zero login id; when either is missing, the layout shows state 1 and no
 * request is sent. mHandlerBuyRecord parses the reply, then either fills the adapter through
 * updateView or sets the empty or error state.
 */
package com.mx.dradario.ui.my;

import android.content.Context;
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
import com.mx.dradario.bean.BuyRecordData;
import com.mx.dradario.bean.BuyRecordListDataBean;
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

public class BuyRecordFragment extends BaseFragment {



    private static final String TAG = "BuyRecordFragment";

    private ImageView mIvBack;
    private EmptyLayout mEmptyLayout;
    private RecyclerView mRvData;
    private BuyRecordAdapter mBuyRecordAdapter;

    /**
     * Login id, written by perpareForBuyRecord just before requestData sends it; 0 means no user
     * is logged in.
     */
    private int mIntUserID;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_buy_record, container, false);
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState){
        super.onViewCreated(view,savedInstanceState);
        TLog.log(TAG,"onViewCreated");
        initView(view);
        initData();
        onMyClick();
    }
    /**
     * The views must be bound here before initData runs, since initData sets the adapter on
     * mRvData.
     */
    private void initView(View mView){
        mIvBack=(ImageView)mView.findViewById(R.id.fragment_buy_record_iv_back);
        mEmptyLayout=(EmptyLayout)mView.findViewById(R.id.fragment_buy_record_empty_layout);
        mRvData=(RecyclerView)mView.findViewById(R.id.fragment_buy_record_rv);
        mRvData.setLayoutManager(new LinearLayoutManager(getActivity()));
    }
    private void initData(){
        // The adapter starts with a null list; rows appear only once updateView passes it the
        // parsed records.
        mBuyRecordAdapter=new BuyRecordAdapter(getActivity(),null);
        mRvData.setAdapter(mBuyRecordAdapter);
        requestData();
    }
    private void onMyClick(){
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the empty layout puts it in state 2 and then retries; if the checks fail
                // again, requestData moves it straight back to state 1.
                mEmptyLayout.setErrorType(2);
                requestData();
            }
        });
    }
    /**
     * Returns true when the request must not be sent, so the caller reads true as "stop". Offline,
     * it shows a network toast. When the login id is 0, it shows a toast asking the user to log in
     * and opens the login screen. Only a non-zero id gives false, and that id stays in mIntUserID
     * for requestData.
     */
    private boolean perpareForBuyRecord(){
        boolean isReturn=true;

        if (!TDvice.hasInternet())
        {
            AppContext.showToastShort(R.string.NetWorkException);
        }
        else{
            mIntUserID= AppContext.getInstance().getLoginUid();
            if (mIntUserID==0){
                AppContext.showToastShort("请先登录");
                UIHelper.showLoginActivity(getActivity());
            }
            else{
                isReturn=false;
            }
        }

        return isReturn;
    }
    private void requestData(){
        if (perpareForBuyRecord()){
            mEmptyLayout.setErrorType(1);
        }
        else {
            DradaRioApi.userBuyRecord(mIntUserID,mHandlerBuyRecord);
        }
    }
    /**
     * Success, failure and finish callbacks for the purchase record request; every outcome except
     * a non-empty record list leaves the empty layout in state 1 or 3.
     */
    private final JsonHttpResponseHandler mHandlerBuyRecord=new JsonHttpResponseHandler(){
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

            TLog.log("BuyRecord response="+response.toString());
            BuyRecordListDataBean mBuyRecordListDataBean=new BuyRecordListDataBean();
            List<BuyRecordData>mListData=new ArrayList<>();

            Gson gson=new Gson();
            try {
                // getBoolean and getString throw JSONException when the key is absent, so a reply
                // lacking IsSuccess or Message drops into the catch and shows state 1.
                boolean mIsSuccess=response.getBoolean("IsSuccess");
                response.getString("Message");
                if (mIsSuccess){
                    TLog.log("mIsSuccess="+mIsSuccess);
                    JSONArray mJsonArray=response.getJSONArray("Data");
                    // An empty Data array is detected from its text form: "[]" shows state 3 and
                    // skips the Gson parse.
                    if (mJsonArray.toString().trim().equalsIgnoreCase("[]")){
                        mEmptyLayout.setErrorType(3);
                    }
                    else{
                        // The whole response, not only Data, is mapped onto BuyRecordListDataBean,
                        // and the list is taken back out with getData; a mapping error here also
                        // lands in the catch.
                        mBuyRecordListDataBean=gson.fromJson(response.toString(),BuyRecordListDataBean.class);
                        mListData=mBuyRecordListDataBean.getData();
                        updateView(mListData);
                    }

                }
                else{
                    TLog.log("mIsSuccess false");
                    mEmptyLayout.setErrorType(1);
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

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // A non-JSON failure body is routed to the JSON overload with a null body, so both
            // kinds of failure show the same toast and state 1; the cast selects that overload.
            onFailure(statusCode, headers, throwable, (JSONObject) null);
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }
    };
    /**
     * Sets state 4 and hands the parsed list to the adapter.
     */
    private void updateView(List<BuyRecordData>mData){
        mEmptyLayout.setErrorType(4);
        mBuyRecordAdapter.updata(mData);
    }

    /**
     * Binds one BuyRecordData per row of item_buy_record: product name, pay type label, sell price
     * and order time.
     */
    private class BuyRecordAdapter extends CommonAdapter<BuyRecordData> {

        public BuyRecordAdapter(Context context, List<BuyRecordData> datas) {
            super(context, R.layout.item_buy_record, datas);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return super.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void convert(ViewHolder viewHolder, BuyRecordData item, int position) {
            viewHolder.setText(R.id.item_buy_record_tv_goods,item.getProductName());
            // Pay types 1, 2 and 3 are named; any other leaves the field empty.
            switch (item.getPayType()){
                case 1:
                    viewHolder.setText(R.id.item_buy_record_tv_pay_type,"话费支付");
                    break;
                case 2:
                    viewHolder.setText(R.id.item_buy_record_tv_pay_type,"微信支付");
                    break;
                case 3:
                    viewHolder.setText(R.id.item_buy_record_tv_pay_type,"支付宝支付");
                    break;
                default:
                    viewHolder.setText(R.id.item_buy_record_tv_pay_type,"");
                    break;
            }
            // The price is appended to an empty string so it is passed as text rather than as a
            // number.
            viewHolder.setText(R.id.item_buy_record_tv_money,item.getSellPrice()+"");
            viewHolder.setText(R.id.item_buy_record_tv_time,item.getOrderTime());
            myViewClick(viewHolder,item,position);

        }
        public void myViewClick(ViewHolder viewHolder,BuyRecordData item,int position){
            viewHolder.setOnClickListener(R.id.item_buy_record_main, new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }
}
