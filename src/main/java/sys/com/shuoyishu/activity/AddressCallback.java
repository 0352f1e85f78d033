/*
 * Handles the address-list reply for CreateOrderActivity. It parses the JSON into an
 * AddresAntModel stored on the activity, finds the entry flagged as the default, and writes that
 * entry's consignee, mobile and address into the activity's two text views. Failures are only
 * logged.
 */
package sys.com.shuoyishu.activity;

import org.json.JSONObject;

import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.bean.AddresAntModel;
import sys.com.shuoyishu.net.ResponseListener;

class AddressCallback implements ResponseListener {
    final CreateOrderActivity activity;

    AddressCallback(CreateOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String tag) {
        // Replies with any other tag are ignored, so the model and views keep their old values.
        if ("tag".equals(tag)) {
            Ant.e("address data is ==" + jsonObject.toString());
            activity.addressModel = ActivityConstants.GSON.fromJson(
                    jsonObject.toString(), AddresAntModel.class);
            // -1 means no default was found. The loop keeps the last index flagged 1, so with
            // defaults at 0 and 2, index 2 is shown.
            int showIndex = -1;
            for (int i = 0; i < activity.addressModel.getData().size(); i++) {
                AddresAntModel.DataEntity dataEntity = activity.addressModel
                        .getData().get(i);
                if (1 == dataEntity.getDefault_address()) {
                    Ant.i(dataEntity.getDefault_address() + "   this is ");
                    showIndex = i;

                }
            }
            // Without a default entry the views are left untouched, though addressModel has
            // already been replaced.
            if (-1 != showIndex) {
                AddresAntModel.DataEntity dataEntity = activity.addressModel
                        .getData().get(showIndex);
                activity.consigneeView.setText(dataEntity.getConsignee()
                        + "   " + dataEntity.getMobile());
                activity.addressView.setText(dataEntity.getAddress());
            }

        }


    }

    @Override
    public void onFailure(com.squareup.okhttp.Request httpError, String s) {
        Ant.i("address downloading is error ant");

    }
}
