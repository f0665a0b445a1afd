/*
 * Shows a member card's detail records passed in through the intent. When the state extra is 115
 * the screen is titled as recharge details and the tip view is shown; otherwise it is titled as
 * fund details, and intoState passes that choice to the adapter.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.membership;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.adapters.RechargeFoundsDetailsAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.bean.MemberCardDetails;

import java.util.ArrayList;

public class RechargeFundsDetailsAtivity extends BaseActivity {

    TextView tv;
    TextView txv_toast;
    ListView lsv_details;

    private RechargeFoundsDetailsAdapter adapter;
    private ArrayList<MemberCardDetails.Details> list = new ArrayList<MemberCardDetails.Details>();

    boolean intoState ; //true 充值明细   false 资金明细

    String balance;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cardlistdetails;
    }

    @Override
    public void initView() {
        tv = (TextView) findViewById(R.id.tv_title);
    }

    @Override
    public void initData() {

        Intent intent = getIntent();
        // Replaces the empty initial list; the recharge extra must be present, since list.size()
        // below dereferences it.
        list = (ArrayList<MemberCardDetails.Details>) intent.getSerializableExtra("recharge");

        int size = list.size();
        // A missing state extra defaults to 0 and so takes the fund details branch.
        if (intent.getIntExtra("state",0)== 115){
            intoState = true;
            tv.setText("会员卡充值明细");
            txv_toast.setVisibility(View.VISIBLE);
        }else{
            tv.setText("会员卡资金明细");
            txv_toast.setVisibility(View.GONE);
            intoState = false;
        }

        adapter = new RechargeFoundsDetailsAdapter(this, list,intoState);
        lsv_details.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
