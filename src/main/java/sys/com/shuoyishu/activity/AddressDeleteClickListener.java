/*
 * Handles an address row's delete button. A row whose default_address equals "1" is refused with a
 * short toast. Any other row gets a yes/no dialog: yes calls the activity's deleteAddress through
 * AddressDeleteConfirmListener, and no just closes the dialog.
 */
package sys.com.shuoyishu.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;


class AddressDeleteClickListener implements View.OnClickListener {

    final PersonAddressActivity.AddressAdapter adapter;

    final int position;

    AddressDeleteClickListener(PersonAddressActivity.AddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        if (adapter.activity.addresses.get(position).default_address.equals("1")) {
            Toast.makeText(adapter.activity, "默认地址不可以删除", Toast.LENGTH_SHORT).show();
        } else {
            // The index handed to the dialog is read from the clicked view's tag, which must hold
            // an Integer or the cast throws.
            int position = (Integer) v.getTag();
            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
            builder.setMessage("是否确认删除");
            builder.setPositiveButton("是", new AddressDeleteConfirmListener(this, position));
            builder.setNegativeButton("否", new AddressDeleteCancelListener(this));
            builder.create().show();
        }
    }
}
