/*
 * Dialog button handler bound to one cart row position. A click asks CarFragment to delete that
 * row through deleteItem.
 */
package sys.com.shuoyishu.fragment;

import android.content.DialogInterface;

class CarDeleteItemDialogListener implements DialogInterface.OnClickListener {
    final CarFragment cartFragment;
    final int position;

    CarDeleteItemDialogListener(CarFragment cartFragment, int position) {
        this.cartFragment = cartFragment;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        cartFragment.deleteItem(position);
    }
}
