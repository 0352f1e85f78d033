/*
 * Debug click handler that logs the size of the shared AntData.selectedIds collection and its Gson
 * JSON form. It changes no state.
 */
package sys.com.shuoyishu.fragment;

import android.view.View;

import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.Utils.AntData;
import sys.com.shuoyishu.Utils.AntDataTag;

class CarDataDebugClickListener implements View.OnClickListener {
    final CarFragment cartFragment;

    CarDataDebugClickListener(CarFragment fragment) {
        cartFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Ant.i("this is  AntDataData----->" + AntData.selectedIds.size()+"    "+AntDataTag.gson.toJson(AntData.selectedIds));
    }
}
