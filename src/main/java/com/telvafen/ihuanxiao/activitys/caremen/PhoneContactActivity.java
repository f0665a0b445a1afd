/*
 * Loads the device's phone contacts in the background, keeps one entry per contact, and shows them
 * in a list sorted and grouped by the first pinyin letter of each name, with a search box that
 * narrows the list. initDatas sets up the handler, the header and the adapter, then init starts
 * the query. MyAsyncQueryHandler fills contactEntityList and copies a sorted, lettered version
 * into adpeterList, the list the adapter was built over. Each edit in the search box rebuilds
 * adpeterList from contactEntityList and, for a non-empty key, hands filterData's matches to the
 * adapter. tv_nodata is shown whenever the list being shown ends up empty.
 */
package com.telvafen.ihuanxiao.activitys.caremen;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.LogUtil;
import com.telvafen.ihuanxiao.Utils.Pinyin4jUtil;
import com.telvafen.ihuanxiao.adapters.ContactListAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.bean.ContactEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;

/**
 * 手机联系人
 */
public class PhoneContactActivity extends BaseActivity {

    @BindView(R.id.lv_contact)
    ListView lv_contact;
    @BindView(R.id.et_serch)
    EditText et_serch;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_nodata)
    TextView tv_nodata;

    private AsyncQueryHandler asyncQuery;
    private ContactListAdapter mAdapter = null;

    /**
     * Every contact from the query, one per contact id and without a first letter; each search
     * starts again from this list.
     */
    private ArrayList<ContactEntity> contactEntityList = new ArrayList<>();
    /**
     * The list the adapter was created with; it is cleared and refilled in place, so the adapter
     * sees the new contents after notifyDataSetChanged.
     */
    private ArrayList<ContactEntity> adpeterList = new ArrayList<>();

    @Override
    protected void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        // Panning instead of resizing keeps the list layout fixed when the keyboard opens for the
        // search box.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams. SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_contact;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.phone_contact);
    }

    @Override
    public void initData() {
        initDatas();
    }


    private void initDatas() {
        // The handler must exist before init(), which starts the query on it. The result can
        // arrive at once, so the query starts only after mAdapter below has been assigned.
        asyncQuery = new MyAsyncQueryHandler(getContentResolver());
        View headerView= LayoutInflater.from(this).inflate(R.layout.city_header, null);
        // Added before setAdapter, since older ListView versions reject header views added after
        // an adapter is set.
        lv_contact.addHeaderView(headerView);
        mAdapter = new ContactListAdapter(this, adpeterList);
        lv_contact.setAdapter(mAdapter);
        init();

        et_serch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                String keyStr = et_serch.getText().toString().trim();
                int length = keyStr.length();
                // Starting over from the full contact set on every keystroke means deleting
                // characters widens the results again instead of filtering a list that is already
                // narrowed.
                ArrayList<ContactEntity> datas =  filledData(contactEntityList);
                adpeterList.clear();
                adpeterList.addAll(datas);
                // For a key, filterData scans adpeterList, which now holds every contact, so a
                // match can come from anywhere in the full list.
                if (length > 0) {
                    filterData(keyStr);
                } else {
                    mAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
    }

    /**
     * 为ListView填充数据
     */
    private ArrayList<ContactEntity> filledData(ArrayList<ContactEntity> date) {
        // Builds fresh copies, so the entities in contactEntityList never get a first letter and
        // are not reordered by the sort below.
        ArrayList<ContactEntity> mSortList = new ArrayList<>();

        for (int i = 0; i < date.size(); i++) {
            ContactEntity city=new ContactEntity();
            city.setName(date.get(i).getName());
            city.setSortKey(date.get(i).getSortKey());
            city.setPhoneNumber(date.get(i).getPhoneNumber());
            String pinyin = Pinyin4jUtil.converterToFirstSpell(date.get(i).getName());
            LogUtil.d("mytest", date.get(i).getName() + " pin yin ：" + pinyin);
            // The group letter is the uppercased first character of the name's first-spell string:
            // a string starting with "z" puts the name under "Z", while a first character outside
            // A to Z, such as "3", puts it under "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                city.setFirstLetter(sortString.toUpperCase());
            } else {
                city.setFirstLetter("#");
            }
            mSortList.add(city);
        }
        // The order comes from ContactEntity's own natural ordering.
        Collections.sort(mSortList);
        if (mSortList.size()>0){
            tv_nodata.setVisibility(View.GONE);
        } else {
            tv_nodata.setVisibility(View.VISIBLE);
        }
        return mSortList;

    }

    /**
     * 根据输入的值过滤列表：名字中包含该值，或名字的拼音首字母以该值开头，则显示。
     */
    private void filterData(String filterStr) {
        // An empty key yields no matches, but the text watcher only calls this with a trimmed,
        // non-empty key.
        List<ContactEntity> filterDateList = new ArrayList<>();

        if (!TextUtils.isEmpty(filterStr)) {
            for (ContactEntity sortModel : adpeterList) {
                String name = sortModel.getName();
                if (name.indexOf(filterStr) != -1
                        || Pinyin4jUtil.converterToFirstSpell(name).startsWith(filterStr)) {
                    filterDateList.add(sortModel);
                }
            }
        }
        if (filterDateList.size()>0){
            tv_nodata.setVisibility(View.GONE);
        } else {
            tv_nodata.setVisibility(View.VISIBLE);
        }
        // 排序
        Collections.sort(filterDateList);
        // The filtered result goes to the adapter through updateListView rather than into
        // adpeterList, so the next keystroke still starts from the full list.
        mAdapter.updateListView(filterDateList);
    }

    /**
     * The projection's order fixes the column indexes read in onQueryComplete: 1 name, 2 number, 3
     * sort key, 4 contact id, 5 photo id, 6 lookup key; reordering it breaks those reads. The
     * callback does not check token 0 or the null cookie.
     */
    private void init() {
        //获取联系人信息的Uri
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        //要查询的联系人信息列
        String[] projection = {
                Phone._ID,
                Phone.DISPLAY_NAME,
                Phone.NUMBER,
                Phone.SORT_KEY_PRIMARY,
                Phone.CONTACT_ID,
                Phone.PHOTO_ID,
                Phone.LOOKUP_KEY,
        };
        //按照sort_key升序查詢
        asyncQuery.startQuery(0, null, uri, projection, null, null,
                "sort_key COLLATE LOCALIZED asc");
    }
    //创建内部异步私有类
    private class MyAsyncQueryHandler extends AsyncQueryHandler {

        public MyAsyncQueryHandler(ContentResolver cr) {
            super(cr);
        }


        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
            // AsyncQueryHandler delivers this callback on the thread that created the handler,
            // here the UI thread, so views and the adapter can be updated directly.
            if (cursor != null && cursor.getCount() > 0) {
                // For a contact with several numbers, the number kept is the one on the first row
                // returned: for rows (id 7, 111) then (id 7, 222), only 111 is kept.
                Map<Integer, ContactEntity> contactIdMap = new HashMap<>();
                cursor.moveToFirst();
                for (int j = 0; j < cursor.getCount(); j++) {
                    cursor.moveToPosition(j);
                    String name = cursor.getString(1);
                    String number = cursor.getString(2);
                    String sortKey = cursor.getString(3);
                    int contactId = cursor.getInt(4);
                    Long photoId = cursor.getLong(5);
                    String lookUpKey = cursor.getString(6);
                    //同一联系人可能有多条号码记录，按contact_id只保留第一条
                    if (!contactIdMap.containsKey(contactId)) {
                        //创建联系人对象
                        ContactEntity contact = new ContactEntity();
                        contact.setName(name);
                        contact.setSortKey(sortKey);
                        contact.setPhoneNumber(number);
                        contactEntityList.add(contact);
                        contactIdMap.put(contactId, contact);
                    }
                }
                ArrayList<ContactEntity> datas =  filledData(contactEntityList);
                adpeterList.clear();
                adpeterList.addAll(datas);
                mAdapter.notifyDataSetChanged();
            } else {
                // A null or empty result leaves both lists untouched and only shows the no-data
                // text.
                tv_nodata.setVisibility(View.VISIBLE);
            }
            // Closed in both branches, after all reads from the cursor are done.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
