/*
 * Tests the address screens: the list, editing and deleting in ReviseAddressActivity, the checks
 * made when adding, and choosing an address for an order. editDefaultAddress goes from the list to
 * a row tap, captures the intent and opens the edit screen with it, so the edit and delete tests
 * start from the intent the list really sends. The empty-list case builds its own controller so it
 * can run the screen through a restart and check the reload.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.address;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.activitys.order.ServicesCase;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.AddList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressScreensTest extends ServicesCase {

    /**
     * Lays out the list and builds the row view for the position straight from the adapter, clicks
     * the child with the given id, then settles so posted work runs before assertions.
     */
    private static void tapRow(ListView list, int position, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        list.getAdapter().getView(position, null, list).findViewById(id).performClick();
        settle();
    }

    private static ReviseAddressActivity editDefaultAddress() {
        AddressActivity addresses = open(AddressActivity.class);
        ListView list = addresses.findViewById(R.id.address_list);
        // The list answer holds two addresses; row 0 has id 71, passed as a string extra.
        assertEquals(2, list.getAdapter().getCount());
        tapRow(list, 0, R.id.adress_beijing);
        Intent it = nextIntent();
        assertEquals("71", it.getStringExtra("Id"));
        return open(ReviseAddressActivity.class, it);
    }

    @Test
    public void addressIsEditedAndSaved() {
        ReviseAddressActivity revise = editDefaultAddress();
        assertEquals("林晓燕", text(revise, R.id.address_change_et_name));
        ((EditText) revise.findViewById(R.id.address_change_et_name)).setText("林晓红");
        click(revise, R.id.change_head_comfirm);
        // The expected text is a prefix holding id 71 and the new contact name, so the fields
        // after the name are not compared.
        assertEquals(1, requested("modifyAddress {token=8f3c2a71d94e4b06a5e1c7d2b9f04e63, id=71, mobilePhone=13850012345, contactMan=林晓红"));
        assertEquals("修改成功!", toast());
        assertTrue(revise.isFinishing());
    }

    @Test
    public void addressIsDeletedAfterConfirming() {
        ReviseAddressActivity revise = editDefaultAddress();
        click(revise, R.id.address_change_et_delete);
        confirm();
        assertEquals(1, requested("deleteAddress {token=8f3c2a71d94e4b06a5e1c7d2b9f04e63, mobilePhone=13850012345, id=71}"));
        assertEquals("删除成功!", toast());
    }

    @Test
    public void firstAddedAddressHidesTheNoDataHint() {
        // An empty list answer must make the no-data hint visible.
        server.answers.put("/app/ihuanxiao/v53/member/addressList", "{\"success\":true,\"list\":[]}");
        ActivityController<AddressActivity> controller = Robolectric.buildActivity(AddressActivity.class).setup();
        settle();
        AddressActivity addresses = controller.get();
        assertEquals(View.VISIBLE, addresses.findViewById(R.id.warm_no_data).getVisibility());
        click(addresses, R.id.btn_address);
        assertEquals(NewAddrActivity.class.getName(), next());
        // Clearing the overrides drops the empty-list answer, so the reload after the restart gets
        // the stock answer with two entries and the hint must hide.
        server.answers.clear();
        controller.pause().stop().restart().start().resume();
        settle();
        assertEquals(2, ((ListView) addresses.findViewById(R.id.address_list)).getAdapter().getCount());
        assertEquals(View.GONE, addresses.findViewById(R.id.warm_no_data).getVisibility());
    }

    @Test
    public void newAddressNeedsValidPhoneAndArea() {
        NewAddrActivity add = open(NewAddrActivity.class, "my_address", false);
        ((EditText) add.findViewById(R.id.address_add_et_name)).setText("林国华");
        ((EditText) add.findViewById(R.id.address_add_et_phone)).setText("1390600");
        click(add, R.id.add_head_comfirm);
        assertEquals("请输入正确的手机号", toast());
        ((EditText) add.findViewById(R.id.address_add_et_phone)).setText("13906001234");
        click(add, R.id.add_head_comfirm);
        assertEquals("请选择完整的省市区", toast());
        assertEquals(0, requested("addAddress"));
    }

    @Test
    public void orderAddressIsChosenFromList() {
        AdressSHActivity choose = open(AdressSHActivity.class, "serve_state", false);
        ListView list = choose.findViewById(R.id.address_list);
        // Row 1 is address 72. Picking it returns RESULT_OK with the AddList, and also sets
        // PgyApplication.addressId and the static xuzedizhi.
        shadowOf(list).performItemClick(1);
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        AddList picked = (AddList) shadowOf(choose).getResultIntent().getSerializableExtra("AddList");
        assertEquals("72", picked.getOrderaddrid());
        assertEquals("72", PgyApplication.addressId);
        assertFalse(AdressSHActivity.xuzedizhi == null);
    }
}
